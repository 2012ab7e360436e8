/*
 * Shows a course's comments with their total and lets the user send a rating and a comment.
 * initData asks the presenter for the comments of the course whose id newInstance stored. The
 * results return through onGetComments, which refills the adapter built in initView. The comment
 * button shows only when the canComment argument is true. It opens a dialog whose callback sends a
 * JSON comment through the same presenter. onSendCommentOk hides the button, posts a
 * CourseCommentOkEvent and reloads the list. Both requests call createPresenter first, so a
 * presenter with this view attached exists before execute runs.
 */
package com.renvarix.edu.wwyx.ui.fragment.course;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.CourseCommentsAdapter;
import com.renvarix.edu.wwyx.bean.course.CourseCommentData;
import com.renvarix.edu.wwyx.bean.course.CourseCommentEntity;
import com.renvarix.edu.wwyx.bean.course.CourseCommentOkEvent;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.course.CourseCommentsPresenter;
import com.renvarix.edu.wwyx.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.wwyx.ui.viewinterface.course.CourseCommentsView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情页面-----评论-子页面
 */

public class CourseCommentsFragment extends BaseLazyFragment<CourseCommentsPresenter> implements CourseCommentsView {
    @BindView(R.id.rcv_items)
    RecyclerView recyclerView;
    @BindView(R.id.srb_avarage)
    SimpleRatingBar srbAvarage;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_to_comment)
    TextView tvToComment;
    private CourseCommentsAdapter coureCommetAdapter;

    /**
     * create a new instance.
     *
     * @param courseId 课程ID
     * @return
     */
    public static CourseCommentsFragment newInstance(String courseId, boolean isCanComment) {
        CourseCommentsFragment fragment = new CourseCommentsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("courseId", courseId);
        arguments.putBoolean("canComment", isCanComment);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initView(Bundle bundle) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The spacing is 5 dp converted to pixels for the current screen density.
        int dividerDp = CommonUtil.dip2px(mContext, 5);
        LinerlayoutSpaceItemDecoration deviderLine = new LinerlayoutSpaceItemDecoration(0, dividerDp);
        deviderLine.setHasHeader(true);
        recyclerView.addItemDecoration(deviderLine);
        // The adapter starts with an empty list so that onGetComments can reload into it.
        coureCommetAdapter = new CourseCommentsAdapter(mContext, new ArrayList<CourseCommentEntity>(),
                R.layout.item_course_comment);
        recyclerView.setAdapter(coureCommetAdapter);

        boolean canComment = getArguments().getBoolean("canComment", false);
        tvToComment.setVisibility(canComment?View.VISIBLE:View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvToComment.setOnClickListener(view -> {
            CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
            commentDialogFragment.show(getFragmentManager(), "commentDialogFragment");
            // The callback is set after show. show commits the dialog asynchronously, so the
            // callback is in place before the user can send.
            commentDialogFragment.setOnSendCommentCallback((rating, comment) -> sendComment(rating, comment));
        });
    }

    private void sendComment(int rating, String comment) {
        createCommProgressDialog();
        cpd.setMessage("发送中...");
        cpd.show();
        createPresenter();
        try {
            Map<String, String> body = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            // The payload is a JSON string with the keys satisfaction, content and courseid,
            // stored under the single key "body". A JSONException is only printed, and no request
            // is sent.
            jsonObject.put("satisfaction", rating);
            jsonObject.put("content", comment);
            jsonObject.put("courseid", getArguments().getString("courseId"));
            body.put("body", jsonObject.toString());
            basePresenter.execute(Constant.SEND_COURSE_COMMENT, Constant.SEND_COURSE_COMMENT_CODE, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coure_commet_fragment;
    }

    @Override
    protected void initData() {
        getCourseComments();
    }

    private void getCourseComments() {
        String courseId = getArguments().getString("courseId");
        Map<String, String> body = new HashMap<>();
        // Unlike sendComment, the course id is sent here as plain text under "body", not wrapped
        // in JSON.
        body.put("body", courseId);
        createPresenter();
        basePresenter.execute(Constant.COMMENT, Constant.GET_COURSE_COMMENTS_CODE, body);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // The presenter is created only once, and this view is attached only when it is not
        // already attached, so repeated requests reuse one presenter.
        if (basePresenter == null) {
            basePresenter = new CourseCommentsPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    public void onGetComments(CourseCommentData courseCommentData) {
        // The total is formatted with %d into the count text, and the returned rows replace the
        // adapter's content.
        tvCommentNum.setText(String.format("（%d）份评价", courseCommentData.getTotal()));
        List<CourseCommentEntity> comments = courseCommentData.getRows();
        coureCommetAdapter.reloadData(comments, true);
    }

    @Override
    public void onSendCommentOk() {
        // 发送评论成功，这时候就不需要显示按钮了
        ToastUtils.showToast(mContext, "评论成功了");

        tvToComment.setVisibility(View.GONE);
        EventBus.getDefault().post(new CourseCommentOkEvent());
        // Fetches the list again so the new comment and the updated total appear.
        getCourseComments();
    }
}
