/*
 * Shows one status tab of the user's courses as a list. newInstance stores the tab index, and
 * onCreateView maps it through STUDY_STATUS into the request body, posts it with the site id and
 * the stored token, and returns the list at once; the adapter is attached only when the response
 * arrives. Because the request is made in onCreateView, each new view of the fragment fetches the
 * list again.
 */
package com.renvarix.edu.wwyx.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.MyCourseFragmentAdapter;
import com.renvarix.edu.wwyx.bean.MyCourseBean;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.wwyx.utils.UserInfosUtil;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

/**
 * One tab of my courses: all (type 0), not started (1), studying (2) or done (3), from
 * course/getUserCourse. A row opens the course on its catalogue.
 */
public class MyCourseFragment extends Fragment {
    /**
     * Indexed by the type argument, so the type must be 0 to 3; type 0 sends an empty status,
     * which the class comment calls all.
     */
    private static final String[] STUDY_STATUS = {"", "01", "02", "03"};

    public static MyCourseFragment newInstance(int type) {
        MyCourseFragment fragment = new MyCourseFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_my_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        Map<String, String> params = new HashMap<>();
        // Example: type 2 gives {studystatus='02', pageNum='0', Rows='50'}; only this first page
        // of at most 50 rows is asked for.
        params.put("body", "{studystatus='" + STUDY_STATUS[getArguments().getInt("type")] + "', pageNum='0', Rows='50'}");
        params.put("siteId", Constant.SITEID);
        params.put("token", PreferencesUtils.getString(getContext(), "token"));
        OkHttpUtils.post().url(Constant.MYCOURSE).params(params).build()
                .execute(new GenericsCallback<MyCourseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(getActivity(), "请求失败");
                    }

                    @Override
                    public void onResponse(MyCourseBean response, int id) {
                        // loggedOutElsewhere finishes the activity on code "100" and returns true,
                        // so the list stays without an adapter; a null data leaves it the same
                        // way.
                        if (!UserInfosUtil.loggedOutElsewhere(getActivity(), response.getCode())
                                && response.getData() != null) {
                            MyCourseFragmentAdapter adapter = new MyCourseFragmentAdapter(getActivity(),
                                    response.getData().getResult().getRows());
                            // Each row opens the course details with the fixed "2" and the row's
                            // id.
                            adapter.setOnItemClickListener((view, data, rowsBean) ->
                                    CourseDetailsActivity.openCourseDetail(getActivity(), "2", rowsBean.getId()));
                            list.setAdapter(adapter);
                        }
                    }
                });
        return list;
    }
}
