/*
 * Lists a course's lessons and, when one is tapped, asks the server to start it and then opens the
 * video screen. The tap handler first requires a stored token and the course status argument that
 * newInstance stores; statuses "01" to "03" stop with a toast. It then writes the course id and
 * lesson id into the static courseid and id fields. getBody reads those fields to build the
 * request body, which is posted together with the token and site id. On success the response is
 * stored on the App instance. If the lesson's release path contains ".mp4", VideoViewActivity
 * starts with the lesson's name, ids and progress, and the host activity finishes.
 */
package com.renvarix.edu.wwyx.ui.fragment.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.CoureCatalogAdapter;
import com.renvarix.edu.wwyx.bean.CourseDeatilsBean;
import com.renvarix.edu.wwyx.bean.MessageDataEvent;
import com.renvarix.edu.wwyx.bean.VideoBean;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.ui.activity.course.VideoViewActivity;
import com.renvarix.edu.wwyx.ui.activity.loginreg.LoginActivity;
import com.renvarix.edu.wwyx.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程目录
 */
public class CoureCatalogFragment extends Fragment {
    @BindView(R.id.recuclerview)
    RecyclerView rcvCoursewares;
    private Unbinder unbinder;
    private View rootView;
    private CoureCatalogAdapter coureCatalogAdapter;
    /**
     * Static, so it is shared by every instance and outlives this fragment. The tap handler
     * overwrites it before each request, and the video extras read it back from here.
     */
    public static String courseid;

    /**
     * Builds a brace-wrapped key='value' text from the static courseid and id, the site id and the
     * stored uid. For example, course C, lesson L, site S and uid U give {courseid='C', id='L',
     * siteid='S', userid='U'}. A null value is written as null. It reads preferences through
     * mContext, so it only works after onAttach.
     */
    public String getBody(){
        String uid = PreferencesUtils.getString(mContext, "uid");
        String siteId = Constant.SITEID;
        String body = "{courseid='" + courseid + "'" + ", id='" + id + "'" + ", siteid='" + siteId + "'" + ", userid='" + uid + "'" + "}";
        return body;
    }

    public static String id;
    /**
     * Set in onAttach and used for preferences and for toasts, including inside request callbacks.
     */
    private Context mContext;

    /**
     * The status is kept in the arguments so it survives when the system re-creates the fragment;
     * the tap handler reads it back from there.
     */
    public static CoureCatalogFragment newInstance(String status){
        CoureCatalogFragment coureCatalogFragment = new CoureCatalogFragment();
        Bundle args = new Bundle();
        args.putString("courseStatus",status);
        coureCatalogFragment.setArguments(args);
        return coureCatalogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
       this.mContext=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coure_catelog_fragment, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds the adapter and click listener once the views and the activity exist. onResume
        // calls init again, so each resume installs a new adapter and listener.
        init();

    }

    private void init() {
        coureCatalogAdapter = new CoureCatalogAdapter(getActivity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvCoursewares.setLayoutManager(layoutManager);
        rcvCoursewares.setAdapter(coureCatalogAdapter);
        coureCatalogAdapter.setOnItemClickListener(new CoureCatalogAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, CourseDeatilsBean.DataBean.CourseBean.ListBean listBean) {
                final String token = PreferencesUtils.getString(mContext, "token");
                // Without a stored token, a tap opens the login screen and sends no request.
                if (TextUtils.isEmpty(token)) {
                    LoginActivity.openLogin(getActivity());
                    return;
                }
                String status = getArguments().getString("courseStatus");
                // An absent or empty status makes the tap do nothing.
                if(TextUtils.isEmpty(status)){
                    return;
                }

                // these statuses must be started from the training page
                switch (status){
                    case "01":
                    case "02":
                    case "03":
                        ToastUtils.toastL(mContext,"请到培训学习页面，选择该课程");
                        return;
                    // Statuses "04" to "06" and any other value fall through to the request.
                    case "04":
                    case "05":
                    case "06":
                    default:
                        break;
                }

                // Both static fields must be set before getBody, because it reads them instead of
                // taking parameters.
                courseid = App.getInstance().getCourseDeatilsBean().getData().getCourse().getId();
                id = listBean.getId();
                Map<String, String> map = new HashMap<>();
                String mBody = getBody();
                map.put("body", mBody);
                // The token is sent as its own parameter. The site id goes out twice: inside the
                // body and as siteid.
                map.put("token", token);
                String siteId = Constant.SITEID;
                map.put("siteid", siteId);
                OkHttpUtils
                        .post()
                        .url(Utils.andUrl(Constant.STARTPLAYCOURSE))
                        .params(map)
                        .build()
                        .execute(new GenericsCallback<VideoBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The catalog may be gone by now, so its context is used.
                                ToastUtils.toastS(mContext,"请求失败");
                            }

                            @Override
                            public void onResponse(VideoBean response, int id) {
                                // Code "100" shows the re-login toast, posts a MessageDataEvent
                                // and finishes the activity. Any other code, null included, is
                                // treated as success.
                                if("100".equals(response.getCode())){
                                    ToastUtils.toastS(mContext,"您的账号在其它端口登录,请重新登录");
                                    EventBus.getDefault().post(new MessageDataEvent("100"));
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }else{
                                    try {
                                        // The response is stored before the video checks run, so a
                                        // lesson rejected below still replaces the App's stored
                                        // VideoBean.
                                        App.getInstance().setVideoBean(response);
                                        //视屏列表点击事件
                                        Bundle bundle = new Bundle();
                                        String Cwno = listBean.getCwreleasedir();
                                        if(TextUtils.isEmpty(Cwno)){
                                            ToastUtils.toastL(mContext,"该课件没有视屏");
                                            return;
                                        }
                                        // This is a case-insensitive substring test, so paths such
                                        // as "a/B.MP4" or "x.mp4?v=1" pass. A path without ".mp4"
                                        // stops here with a toast.
                                        if(!Cwno.toLowerCase().contains(".mp4")){
                                            ToastUtils.toastL(mContext,"视屏格式有误，暂不支持");
                                            return;
                                        }
                                        bundle.putString("Cwno", Cwno);
                                        bundle.putString("Cwname", listBean.getCwname());
                                        bundle.putString("courseId",CoureCatalogFragment.courseid);
                                        bundle.putString("coursewareid", listBean.getId());
                                        bundle.putString("studystatus",listBean.getStudystatus());
                                        bundle.putInt("lessonlocation",listBean.getLessonlocation());
                                        bundle.putInt("lessonprocess",listBean.getLessonprocess());
                                        // VideoViewActivity receives the lesson's path, name,
                                        // course and courseware ids, study status, saved location
                                        // and progress as extras; the catalog's activity then
                                        // finishes.
                                        startActivity(new Intent(getActivity(), VideoViewActivity.class).putExtras(bundle));
                                        getActivity().finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        });
    }

    public interface OneClickListener {
        void click(int postion);
    }

    public static OneClickListener oneClickListener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CoureCatalogFragment");
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CoureCatalogFragment");
    }

    public static String from ;
}
