/*
 * Shows one news category as a list that the user can pull to refresh and page through, backed by
 * a RecyclerView inside a SwipeToLoadLayout. The category id is passed through newInstance and
 * read back in onViewCreated. Refresh and load-more both call information(), which posts this
 * fragment's toString() as the request body. A successful response clears or extends
 * newslistBeanList, then a Handler message hands the list to the adapter. The calls must come in
 * this order: onCreate builds the handler, onCreateView finds the views, onViewCreated builds the
 * adapter, and onActivityCreated starts the first refresh.
 */
package com.renvarix.edu.wwyx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.NewSubclassAdapter;
import com.renvarix.edu.wwyx.bean.InformationBean;
import com.renvarix.edu.wwyx.bean.MessageDataEvent;
import com.renvarix.edu.wwyx.bean.Pager;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.ui.activity.NewsDetailsAcitivity;
import com.renvarix.edu.wwyx.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.wwyx.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.wwyx.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class NewsSubclassFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    private SwipeToLoadLayout swipeToLoadLayout;
    private static final String ARG_DATASOURCE = "dataSource";
    RecyclerView newRecycerview;
    private Handler mImagesProgressHandler;
    /**
     * The only copy of the loaded items. A refresh clears it and a load-more appends to it, and
     * the handler then passes the whole list to the adapter.
     */
    List<InformationBean.DataBean.NewslistBean> newslistBeanList=new ArrayList<>();
    private NewSubclassAdapter newSubclassAdapter;
    /**
     * The category id, which is sent inside the request body.
     */
    public String id = "";
    /**
     * Set to 1 after a refresh response and raised by one after each load-more response; its value
     * is copied into pager.
     */
    private int page = 0;//页数
    /**
     * Its text form is part of the request body, so its page decides which page the server
     * returns.
     */
    Pager pager = new Pager();

    public static Fragment newInstance(String dataSource) {
        NewsSubclassFragment newsSubclassFragment = new NewsSubclassFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DATASOURCE,dataSource);
        newsSubclassFragment.setArguments(bundle);
        return newsSubclassFragment;
    }

    // 作为请求的 body 参数
    @Override
    public String toString() {
        // For example, with id "7" the body is "{pager=" plus the pager's text, then ", id='7'}".
        return "{" +
                "pager=" + pager.toString() +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler built without a Looper uses the current thread's Looper, which is the main
        // thread in onCreate, so the adapter updates run on the UI thread. This file only ever
        // sends what = 1; any other value shows a data error toast.
        mImagesProgressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        newSubclassAdapter.allList(newslistBeanList);
                        newSubclassAdapter.notifyDataSetChanged();
                        break;
                    default:
                        ToastUtils.toastS(getActivity(), "数据错误");
                }
                super.handleMessage(msg);
            }
        };
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_subclass_fragments, container, false);
        // The RecyclerView is the child with the swipe_target id inside the swipe layout.
        newRecycerview = view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments exist only when the fragment was made with newInstance. init must run
        // after onCreateView has found the views.
        id = getArguments().getString(ARG_DATASOURCE);

        init();
    }

    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newRecycerview.setLayoutManager(linearLayoutManager);
        newSubclassAdapter = new NewSubclassAdapter(getActivity());
        newRecycerview.setAdapter(newSubclassAdapter);
        // 滑到底部自动加载更多
        newRecycerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically with direction 1 is false once the list cannot move further
                // down, so reaching the bottom while idle switches the layout to its loading-more
                // state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        newSubclassAdapter.setOnItemClickListener(new NewSubclassAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, InformationBean.DataBean.NewslistBean data) {
                // The detail screen receives the tapped item's id under the key "id".
                startActivity(new Intent(getActivity(), NewsDetailsAcitivity.class)
                        .putExtra("id", data.getId()));
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting defers the call until the view has been through the message queue, so the
        // refresh indicator is turned on once the view is attached.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }


    public void information(final boolean mrefresh) {


        // The server gets two form fields: the body text from toString() and the site id.
        Map<String, String> params = new HashMap<>();
        params.put("body", toString());
        params.put("siteId", Constant.SITEID);

        OkHttpUtils.post().url(Constant.INFORMATION_LIST).params(params)
                .build().execute(new GenericsCallback<InformationBean>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the page counter and list stay as they were, and only the two
                // indicators are turned off.
                ToastUtils.toastL(App.getInstance(), e.getMessage());
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onResponse(InformationBean response, int id) {

                // Code "100" means the account was logged in elsewhere, as the toast says. Other
                // screens hear about it through the event, and the host activity, if this list is
                // still in one, closes without touching the list.
                if ("100".equals(response.getCode())) {
                    ToastUtils.toastS(App.getInstance(), "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    // Page numbers are updated after a response, so each request carries the value
                    // the previous response left. For example, a refresh sends page 0 and sets 1,
                    // the next load-more sends 1 and sets 2, and the one after that sends 2.
                    if (mrefresh) {//刷新
                        newslistBeanList.clear();
                        page = 1;
                        pager.setPage(1);
                    } else {//加载更多
                        int nextPage = page + 1;
                        page = nextPage;
                        pager.setPage(page);
                    }
                    // When the data is null nothing is added, but the page still advances and the
                    // adapter is still notified.
                    if (response.getData() != null) {
                        newslistBeanList.addAll(response.getData().getNewslist());
                    }
                    // The adapter is updated through handler case 1, not directly from this
                    // callback.
                    Message message = Message.obtain();
                    message.what = 1;
                    mImagesProgressHandler.sendMessage(message);
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }


                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        information(false);

    }

    @Override
    public void onRefresh() {
        // Resetting to 0 before the request makes the refresh body ask for the first page.
        pager.setPage(0);
        information(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops either indicator that is still running when the fragment pauses; a later response
        // also turns them off.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
