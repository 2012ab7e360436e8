/*
 * Shows the explanations for a course's completed questions in a swipeable pager. The intent
 * carries the course id, a flag to keep only wrongly answered questions, and the page to open.
 * getTopics requests the questions; onGetTopics filters them through the presenter, fills the
 * pager and jumps to that page. Empty, login and error results switch the status view to the
 * matching state.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.course.TopicContentPagerAdapter;
import com.renvarix.edu.wwyx.bean.course.TopicEntity;
import com.renvarix.edu.wwyx.bean.course.TopicModel;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.course.TopicResolvePresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.viewinterface.course.TopicResolveView;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.ui.widget.NonSlipViewPager;
import com.torvetec.common.utlil.NetUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业解析
 */
public class TopicResolveActivity extends BaseActivity2<TopicResolvePresenter> implements TopicResolveView {

    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.msv)
    MultipleStatusView msv;
    @BindView(R.id.vp_container)
    NonSlipViewPager vpContent;
    /**
     * Null until onGetTopics; after that it holds only the questions that passed the wrong-only
     * filter.
     */
    private List<TopicModel> mTopicModels;

    /**
     * The three extras are read back in getTopics and onGetTopics.
     */
    public static void openTopicResolve(Context context, String courseId, boolean onlyWrongTopic, int index) {
        Intent intent = new Intent(context, TopicResolveActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("onlyWrongTopics", onlyWrongTopic);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_resolve;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Swiping is on from the start, since this screen has no description page to lock.
        vpContent.setScroll(true);
    }

    @Override
    protected void initData() {
        super.initData();
        getTopics();
    }


    private void getTopics() {
        // Without a connection, the screen shows the no-network state and sends no request.
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
            return;
        }
        msv.showLoading();
        Map<String, String> params = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject();
            // Same body format as the exam room request: courseid in a JSON string under the key
            // body.
            jsonObject.put("courseid", getIntent().getStringExtra("courseId"));
            params.put("body", jsonObject.toString());

            createPresenter();
            // Request code 0; the reply comes back through onGetTopics, onDataEmpty or the error
            // callbacks.
            basePresenter.execute(Constant.GET_EXAM_TOPICS_DONE, 0, params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Creates and attaches the presenter only when the base class left it null, so repeated
        // calls reuse it.
        if (basePresenter == null) {
            basePresenter =   new TopicResolvePresenter();
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onGetTopics(List<TopicEntity> topicEntities) {
        msv.showContent();
        Intent intent = getIntent();
        boolean onlyWrongTopics = intent.getBooleanExtra("onlyWrongTopics", false);
        // The onlyWrongTopics flag defaults to false, which keeps every question.
        mTopicModels = basePresenter.integrateTopics(topicEntities, onlyWrongTopics);
        TopicContentPagerAdapter topicContentPagerAdapter = new TopicContentPagerAdapter(
                getSupportFragmentManager(), null, mTopicModels);
        topicContentPagerAdapter.setTopicResolve(true);
        vpContent.setAdapter(topicContentPagerAdapter);
        // Opens the requested page, defaulting to 0.
        int index = intent.getIntExtra("index", 0);
        vpContent.setCurrentItem(index, true);
    }

    @Override
    public void onDataEmpty(int code) {
        super.onDataEmpty(code);
        // Shows the empty state after the base handling.
        msv.showEmpty();
    }

    @Override
    public void toLogin(String msg, int code) {
        super.toLogin(msg, code);
        // After the base handling, the status view switches to its error state.
        msv.showError();
    }

    @Override
    public void showErrMsg(String msg, int code) {
        super.showErrMsg(msg, code);
        msv.showError();
    }

    public int getTopicCount() {
        // Returns 0 until the questions have loaded.
        return mTopicModels==null?0:mTopicModels.size();
    }
}
