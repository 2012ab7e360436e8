/*
 * Lists the coursewares of a course and starts playback of the one the user picks. newInstance
 * stores the course status and id as arguments. The list comes in through setCoursewareInfos
 * before initData builds the adapter, and later lists arrive through notifyItemChanges. A click
 * runs a chain of checks (repeat click, login token, course status, video path). Only when every
 * check passes does it mark the row as playing and post a CoursewareVideoPlayEvent with the row
 * position over EventBus. Each item's playing flag works both as a click guard and as the
 * highlighted row, and notifySomeItemChange keeps at most one row flagged.
 */
package com.renvarix.edu.wwyx.ui.fragment.course;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.CoursewareAdapter;
import com.renvarix.edu.wwyx.bean.course.CoursewareInfo;
import com.renvarix.edu.wwyx.bean.course.CoursewareVideoPlayEvent;
import com.renvarix.edu.wwyx.ui.activity.loginreg.LoginActivity;
import com.renvarix.edu.wwyx.ui.fragment.BaseLazyFragment;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.utlil.ToastUtils;

import java.util.List;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程详情页面-----课件-子页面
 */

public class CourewaresFragment extends BaseLazyFragment{
    @BindView(R.id.recuclerview)
    RecyclerView rcvCoursewares;
    private List<CoursewareInfo> coursewareInfos;
    private CoursewareAdapter coursewareAdapter;
    /**
     * create a new instance.
     * @param courseId 课程ID
     * @return
     */
    public static CourewaresFragment newInstance(String courseStatus, String courseId){
        CourewaresFragment fragment = new CourewaresFragment();
        Bundle arguments = new Bundle();
        arguments.putString("courseStatus",courseStatus);
        arguments.putString("courseId", courseId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setCoursewareInfos(List<CoursewareInfo> coursewareInfos) {
        this.coursewareInfos = coursewareInfos;
    }

    public List<CoursewareInfo> getCoursewareInfos() {
        return coursewareInfos;
    }

    @Override
    protected void initView(Bundle bundle) {
        rcvCoursewares.setLayoutManager(new LinearLayoutManager(mContext));
        LinerlayoutSpaceItemDecoration deviderLine = new LinerlayoutSpaceItemDecoration(0, 10);
        deviderLine.setHasHeader(true);
        rcvCoursewares.addItemDecoration(deviderLine);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coure_catelog_fragment;
    }

    @Override
    protected void initData() {
        // The adapter is built from whatever list the setter has stored by now, so
        // setCoursewareInfos must be called before initData for the first list to show.
        coursewareAdapter = new CoursewareAdapter(getActivity(), coursewareInfos,
                R.layout.item_courseware_digest);
        rcvCoursewares.setAdapter(coursewareAdapter);
        coursewareAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int position) {
                CoursewareInfo coursewareInfo = coursewareAdapter.getData().get(position);
                // An already playing row is marked again as the only playing one and is not
                // started twice. Otherwise the flag is raised before the checks, so every
                // rejection path below must lower it again or the row stays blocked.
                if (coursewareInfo.isPlaying()){
                    notifySomeItemChange(position, true);
                    ToastUtils.showToast(mContext,"请勿重复点击");
                    return;
                } else {
                    coursewareInfo.setPlaying(true);
                }
                String token = PreferencesUtils.getString(mContext, "token");
                if (TextUtils.isEmpty(token)) { // 没登录
                    LoginActivity.openLogin(getActivity());
                    coursewareInfo.setPlaying(false);
                    return;
                }
                // Reading the arguments assumes the fragment was created through newInstance.
                String courseStatus = getArguments().getString("courseStatus");
                if (TextUtils.isEmpty(courseStatus)){
                    coursewareInfo.setPlaying(false);
                    return;
                }
                // "01" to "03" refuse playback with a toast. "04" to "06", and any other non-empty
                // value, go on to the video checks because the switch has no default.
                switch (courseStatus){
                    case "01":
                    case "02":
                    case "03":
                        coursewareInfo.setPlaying(false);
                        ToastUtils.showToast(mContext,"请到培训学习页面，选择该课程");
                        return;
                    case "04":
                    case "05":
                    case "06":
                        break;
                }

                String cwreleasedir = coursewareInfo.getCwreleasedir();
                if (TextUtils.isEmpty(cwreleasedir)){
                    ToastUtils.showToast(mContext,"该课件没有视屏");
                    coursewareInfo.setPlaying(false);
                    return;
                }
                // The test ignores case and matches ".mp4" anywhere in the path, so for example
                // "a/B.MP4?x=1" passes.
                if (!cwreleasedir.toLowerCase().contains(".mp4")){
                    ToastUtils.showToast(mContext,"视屏格式有误，暂不支持");
                    coursewareInfo.setPlaying(false);
                    return;
                }
                // Clears every other row's flag so that only this row shows as playing before the
                // event goes out.
                notifySomeItemChange(position, true);

                CoursewareVideoPlayEvent cvpe = new CoursewareVideoPlayEvent();
                cvpe.setPosition(position);
                // The event carries only the position, so its handler must read the item in the
                // same list order.
                EventBus.getDefault().post(cvpe);
            }
        });
    }

    /**
     * Clears all flags, then sets the flag of one row. Any exception is caught and printed, such
     * as a null adapter before initData or a position past the end. With a bad position, the flags
     * are already all cleared but the adapter is not notified.
     */
    public void notifySomeItemChange(int position, boolean isPlaying) {
        try {
            List<CoursewareInfo> data = coursewareAdapter.getData();
            for (CoursewareInfo coursewareInfoX : data) {
                coursewareInfoX.setPlaying(false);
            }
            CoursewareInfo coursewareInfo = data.get(position);
            coursewareInfo.setPlaying(isPlaying);
            coursewareAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initPrepare() {

    }

    /**
     * Before initData the adapter is null and the new list is dropped. Otherwise reloadData
     * receives the list with true as its second argument.
     */
    public void notifyItemChanges(List<CoursewareInfo> coursewareInfos){
        if (coursewareAdapter!=null){
            coursewareAdapter.reloadData(coursewareInfos, true);
        }
    }
}
