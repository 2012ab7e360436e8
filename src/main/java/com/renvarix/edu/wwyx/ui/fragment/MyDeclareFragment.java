/*
 * Lists one status tab of the user's credit declarations, reloaded on each resume and on each year
 * picked. The tab index picks a code from CREDIT_STATUS and mYearId narrows the year; getCredits
 * builds the request from both and replaces the list's adapter with each response. The fragment is
 * registered with EventBus from onCreate to onDestroy, so a picked year reaches every tab alive at
 * that time, not only the visible one.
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
import com.renvarix.edu.wwyx.adapter.DeclareAdapter;
import com.renvarix.edu.wwyx.bean.DeclareBean;
import com.renvarix.edu.wwyx.bean.EventBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One tab of my credit declarations: all (index 0), not declared (1), refused (2) or declared
 * (3), from course/courseCredit, for the year picked on the screen (all years at first). It
 * loads again when it comes back in front, so a declaration just made shows.
 */
public class MyDeclareFragment extends Fragment {
    /**
     * Indexed by the index argument, which must be 0 to 3; the order differs from the codes: index
     * 2 sends "09" and index 3 sends "02".
     */
    private static final String[] CREDIT_STATUS = {"", "01", "09", "02"};
    private RecyclerView mList;
    /**
     * Null until a year is picked, and sent as an empty yearId then.
     */
    private String mYearId;

    public static MyDeclareFragment newInstance(int index) {
        MyDeclareFragment fragment = new MyDeclareFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onCreateView means an event can arrive before the list
        // exists, which is why mList is checked in the response.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mList = (RecyclerView) inflater.inflate(R.layout.fragment_my_list, container, false);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        return mList;
    }

    @Override
    public void onResume() {
        super.onResume();
        getCredits();
    }

    @Subscribe
    public void onYearPicked(EventBean event) {
        // Example: an event with id "7" on tab 2 sends {creditstatus='09', yearId='7'}, and the
        // year stays for later resumes.
        mYearId = event.getId();
        getCredits();
    }

    private void getCredits() {
        Map<String, String> params = new HashMap<>();
        params.put("body", "{creditstatus='" + CREDIT_STATUS[getArguments().getInt("index")]
                + "', yearId='" + (mYearId == null ? "" : mYearId) + "'}");
        params.put("siteId", Constant.SITEID);
        params.put("token", PreferencesUtils.getString(getContext(), "token"));
        OkHttpUtils.post().url(Constant.COURSECREDIT).params(params).build()
                .execute(new GenericsCallback<DeclareBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(getActivity(), "请求失败");
                    }

                    @Override
                    public void onResponse(DeclareBean response, int id) {
                        // On code "100" the screen closes and the list is left as it was;
                        // otherwise each response replaces the whole adapter, so the reply that
                        // arrives last decides what is shown.
                        if (!UserInfosUtil.loggedOutElsewhere(getActivity(), response.getCode())
                                && mList != null && response.getData() != null) {
                            mList.setAdapter(new DeclareAdapter(getActivity(), response.getData().getCreditList()));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
