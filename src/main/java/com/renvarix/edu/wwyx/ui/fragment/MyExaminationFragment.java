/*
 * Lists one status tab of the user's exams. onCreateView only builds the empty list; onResume
 * sends the request each time the fragment comes to the front, so the list is fetched again after
 * returning from another screen, and every response replaces the adapter with the data as
 * returned.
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
import com.renvarix.edu.wwyx.adapter.MyExaminationAdapter;
import com.renvarix.edu.wwyx.bean.MyExaminationBean;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.utils.UserInfosUtil;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

/**
 * One tab of my exams: all (type 0), not taken (1), failed (2) or passed (3), from
 * course/usercourse. It loads again each time it comes back in front, so a finished exam shows.
 */
public class MyExaminationFragment extends Fragment {
    /**
     * Indexed by the type argument, which must be 0 to 3; type 2 (failed) sends "03" and type 3
     * (passed) sends "02", so the array does not follow the code order.
     */
    private static final String[] EXAM_STATUS = {"", "01", "03", "02"};
    private RecyclerView mList;

    public static MyExaminationFragment newInstance(int type) {
        MyExaminationFragment fragment = new MyExaminationFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mList = (RecyclerView) inflater.inflate(R.layout.fragment_my_list, container, false);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is the fragment's whole view, so the layout's root must be a RecyclerView or
        // the cast above throws.
        return mList;
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> params = new HashMap<>();
        // Example: type 1 gives {examstatus='01'} and type 0 an empty status; unlike the course
        // and credit tabs, no page or year is sent.
        params.put("body", "{examstatus='" + EXAM_STATUS[getArguments().getInt("type")] + "'}");
        params.put("siteId", Constant.SITEID);
        params.put("token", PreferencesUtils.getString(getContext(), "token"));
        OkHttpUtils.post().url(Constant.MYEXAMINATION).params(params).build()
                .execute(new GenericsCallback<MyExaminationBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(getActivity(), "请求失败");
                    }

                    @Override
                    public void onResponse(MyExaminationBean response, int id) {
                        // mList is set in onCreateView, which runs before onResume; on code "100"
                        // the screen closes and no adapter is set.
                        if (!UserInfosUtil.loggedOutElsewhere(getActivity(), response.getCode())
                                && mList != null) {
                            mList.setAdapter(new MyExaminationAdapter(getActivity(), response.getData()));
                        }
                    }
                });
    }
}
