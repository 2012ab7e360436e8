/*
 * Renders the user's plan summaries and turns taps on each row's two buttons into action codes for
 * one listener. convert fills the image, name, fee, description, action label and detail label
 * from a PlanDigest. initListener attaches click handlers that read the same status and certFlag
 * fields again at tap time. So the label a row shows and the code its tap sends come from two
 * copies of one status mapping, and a change to one must be made to the other. The listener is set
 * through setOnPlanActionCallback and receives the code plus the adapter position.
 */
package com.renvarix.edu.wwyx.adapter.plan;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.plan.PlanDigest;
import com.renvarix.edu.wwyx.constant.Constant;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.GlideUtils;

import java.util.List;

/**
 * 我的计划摘要
 */
public class PlanDigestAdapter extends CommonRcyAdapter<PlanDigest> {

    /**
     * Receives every button tap; it stays null until setOnPlanActionCallback is called, and while
     * it is null both click handlers return without doing anything.
     */
    private OnPlanActionCallback mCallback;

    public PlanDigestAdapter(Context context, List<PlanDigest> data, int layout) {
        super(context, data, layout);
    }

    /**
     * 创建Holder
     *
     * @param parent   parent
     * @param viewType viewType
     * @return holder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only delegates to the base class and returns its holder unchanged.
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        return holder;
    }

    /**
     * 设置按钮点击事件
     *
     * @param viewHolder holder
     */
    @Override
    protected void initListener(ViewHolder viewHolder) {
        super.initListener(viewHolder);
        // The row is looked up at tap time through getAdapterPosition rather than a captured
        // position, so the handler follows whatever item the holder is bound to when tapped.
        viewHolder.getView(R.id.tv_action).setOnClickListener(v -> {//操作按钮

            if (mCallback == null) {
                return;
            }

            int position = viewHolder.getAdapterPosition();
            PlanDigest planDigest = getData().get(position);
            String status = planDigest.getStatus();


            // The fallback for a non-empty status that matches no case, e.g. status "30" falls
            // through the switch and sends ACTION_SELECT_COURSE.
            int action = OnPlanActionCallback.ACTION_SELECT_COURSE;

            if (!TextUtils.isEmpty(status)) {
                switch (status) {
                    case "00":
                    case "20":
                        action = OnPlanActionCallback.ACTION_BUY;//进行缴费
                        break;
                    case "10":
                        action = OnPlanActionCallback.ACTION_STUDY;//进入学习
                        break;
                    case "11":
                        action = OnPlanActionCallback.ACTION_SELECT_COURSE;//选课
                        break;
                }

                // The call sits inside the non-empty check, so a row with a null or empty status
                // sends nothing when its action button is tapped.
                mCallback.onAction(action, position);
            }

        });

        // Unlike the action button, this one reports for every row once a callback is set,
        // whatever the status is.
        viewHolder.getView(R.id.tv_detail).setOnClickListener(v -> {//查看详情

            if (mCallback == null) {
                return;
            }

            int position = viewHolder.getAdapterPosition();
            PlanDigest planDigest = getData().get(position);
            boolean certFlag = planDigest.isCertFlag();

            int detail = certFlag ? OnPlanActionCallback.ACTION_SEE_CERTIFICATE :
                    OnPlanActionCallback.ACTION_SEE_DETAIL;
            mCallback.onAction(detail, position);
        });

    }


    /**
     * 计划摘要数据处理
     *
     * @param viewHolder holder
     * @param data       dataBean
     * @param position   位置
     */
    @Override
    public void convert(ViewHolder viewHolder, PlanDigest data, int position) {

        //图
        ImageView ivImg = (ImageView) viewHolder.getView(R.id.iv_img);
        //计划名称
        TextView tvPlanName = (TextView) viewHolder.getView(R.id.tv_plan_name);
        //费用信息
        TextView tvCost = (TextView) viewHolder.getView(R.id.tv_cost);
        //摘要
        TextView tvDigest = (TextView) viewHolder.getView(R.id.tv_digest);
        //操作按钮
        TextView tvAction = (TextView) viewHolder.getView(R.id.tv_action);
        //查看详情
        TextView tvDetail = (TextView) viewHolder.getView(R.id.tv_detail);

        /*图片*/
        String trainImg = data.getImgPath();

        //访问本地路径，需拼接图片地址
        if (trainImg != null && !trainImg.contains("http:") && !trainImg.contains("https:")) {
            // Relative paths get the host prefix, e.g. "/img/a.png" becomes Constant.HOST +
            // "/img/a.png". The test is contains, not startsWith, so a path with http: or https:
            // anywhere in it is left as is; a null path skips this and is passed on as null.
            trainImg = Constant.HOST + trainImg;
        }

        GlideUtils.loadImageAsBitmap(mContext, trainImg, ivImg);

        /*计划名称*/
        String planName = data.getName();
        // A null name shows as empty, so a recycled view never keeps an earlier plan's text. The
        // same applies to the description below.
        if (planName != null) {
            tvPlanName.setText(planName);
        } else {
            tvPlanName.setText("");
        }

        /*费用信息*/
        String cost = data.getExtraText();
        // A null fee becomes empty text, so the fixed label still shows, just with nothing after
        // it.
        if (cost == null) {
            cost = "";
        }

        SpanUtils spanUtils = new SpanUtils();
        // Two spans in one text: the fixed label in dark grey, then the fee in the theme colour.
        spanUtils.append("培训费用：").setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append(cost).setForegroundColor(ContextCompat.getColor(mContext, R.color.themeColor));

        tvCost.setText(spanUtils.create());

        /*摘要*/
        String planDigest = data.getDescription();
        if (planDigest != null) {
            tvDigest.setText(planDigest);
        } else {
            tvDigest.setText("");
        }

        /*操作状态*/
        String status = data.getStatus();

        String action = "";
        if (!TextUtils.isEmpty(status)) {
            // The theme colour is set first as the base, so "11" and any unmatched code keep it,
            // while "00"/"20" and "10" override it; an unmatched code also shows an empty label.
            tvAction.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));

            switch (status) {
                case "00":
                case "20":
                    action = "进行缴费";
                    tvAction.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff7414));
                    break;
                case "10":
                    action = "进入学习";
                    tvAction.setTextColor(ContextCompat.getColor(mContext, R.color.green_90c31f));
                    break;
                case "11":
                    action = "培训选课";
                    break;
            }

            tvAction.setText(action);
        }

        /*查看详情*/
        boolean certFlag = data.isCertFlag();
        // The label follows the same certFlag test as the tap handler, so "查看证书" always pairs with
        // ACTION_SEE_CERTIFICATE.
        String detail = certFlag ? "查看证书" : "培训详情";

        tvDetail.setText(detail);
    }



    /**
     * Replaces any earlier callback; passing null stops both buttons from reporting taps.
     */
    public void setOnPlanActionCallback(OnPlanActionCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Codes passed to onAction; position is the adapter position of the tapped row, which indexes
     * getData().
     */
    public interface OnPlanActionCallback {
        int ACTION_BUY = 0;//进行缴费
        int ACTION_SELECT_COURSE = 1;//选课
        int ACTION_STUDY = 2;//进入学习
        int ACTION_SEE_DETAIL = 3;//查看详情
        int ACTION_SEE_CERTIFICATE = 4;//查看证书

        void onAction(int action, int position);
    }

}
