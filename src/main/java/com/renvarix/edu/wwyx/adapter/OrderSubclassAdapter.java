/*
 * Shows the user's orders through CommonRcyAdapter and turns the cancel, pay and delete buttons
 * into calls on an OnOperateCallback. initListener attaches the three button handlers to a holder,
 * and each handler passes the holder's adapter position and an operation code. convert fills a row
 * from an OrderInfoEntity and uses the order status code to choose the status text, its colour and
 * which buttons show. The callback decides what each operation does; the adapter itself changes no
 * order data.
 */
package com.renvarix.edu.wwyx.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.mine.OrderInfoEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.GlideUtils;

import java.util.List;

/**
 * 功能：订单 adapter
 */

public class OrderSubclassAdapter extends CommonRcyAdapter<OrderInfoEntity> {
    public static String siteId = Constant.SITEID;
    public static String orderId = null;
    /**
     * Set by setOnOperateCallback; while it is null, button taps are ignored.
     */
    private OnOperateCallback mCallback;

    public OrderSubclassAdapter(Context context, List<OrderInfoEntity> myOrderList, int layoutId) {
        super(context, myOrderList, layoutId);
    }



    @Override
    protected void initListener(ViewHolder holder) {
        super.initListener(holder);
        Button cancelOrder = (Button) holder.getView(R.id.cancel_order);
        Button btnPay = (Button) holder.getView(R.id.btn_pay);
        Button btnDelete = (Button) holder.getView(R.id.delete_order);
        // The position is read when the button is tapped, so it matches the row the holder shows
        // at that moment.
        cancelOrder.setOnClickListener(v -> {
            if (mCallback != null) {
                int position = holder.getAdapterPosition();
                mCallback.onOperate(position, OnOperateCallback.CANCLE_ORDER);
            }
        });

        btnPay.setOnClickListener(v -> {
            if (mCallback != null) {
                int position = holder.getAdapterPosition();
                mCallback.onOperate(position, OnOperateCallback.PAY_ORDER);
            }
        });

        btnDelete.setOnClickListener(v -> {
            if (mCallback != null) {
                int position = holder.getAdapterPosition();
                mCallback.onOperate(position, OnOperateCallback.DELETE_ORDER);
            }
        });
    }



    @Override
    public void convert(ViewHolder holder, OrderInfoEntity orders, int position) {
        TextView orderId = (TextView) holder.getView(R.id.order_number);
        TextView payState = (TextView) holder.getView(R.id.pay_state);
        TextView committer = (TextView) holder.getView(R.id.tv_plan_name);
        TextView time = (TextView) holder.getView(R.id.tv_time);
        ImageView cover = (ImageView) holder.getView(R.id.iv_plan_cover);
        TextView amount = (TextView) holder.getView(R.id.course_price);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_actions);
        Button cancelOrder = (Button) holder.getView(R.id.cancel_order);
        Button btnPay = (Button) holder.getView(R.id.btn_pay);
        Button btnDelete = (Button) holder.getView(R.id.delete_order);


        // The local orderId TextView hides the static orderId field inside this method.
        orderId.setText("订单编号 " + orders.getOrdno());
        // Reset to visible on every bind, because statuses "20" and "70" hide the action row and a
        // recycled holder would otherwise keep it hidden.
        linearLayout.setVisibility(View.VISIBLE);
        // Builds the price as one styled string, with the ￥ sign at 13dp and the sum at 16dp, so a
        // sum of 99 shows as ￥99.
        amount.setText(new SpanUtils().append("￥").setFontSize(13, true).append("" + orders.getOrdSum()).setFontSize(16, true).create());
        committer.setText(orders.getPlanName());
        time.setText(orders.getCreatetime());
        String imgUrl = orders.getPlanImg();

        // 相对路径补全为完整地址
        if (!TextUtils.isEmpty(imgUrl)) {
            // Paths without "http:" or "https:" get Constant.HOST in front, so "img/a.png" becomes
            // HOST + "img/a.png"; full URLs and empty or null values go to GlideUtils unchanged.
            if (!imgUrl.contains("http:") && !imgUrl.contains("https:")) {
                imgUrl = Constant.HOST + "" + imgUrl;
            }

        }

        GlideUtils.loadImage(mContext, imgUrl, cover, R.drawable.default_icon);

        // Each listed status sets the text, its colour and all three buttons. "01" and "30" are
        // awaiting payment and show cancel and pay; "40" is cancelled and shows only delete; "20"
        // (paid) and "70" (refunded) hide the whole action row. INVISIBLE keeps a button's space
        // in the row, unlike GONE.
        switch (orders.getOrdstatus()) {
            case "01":      //待支付
                payState.setText("待支付");
                payState.setTextColor(ContextCompat.getColor(mContext, R.color.red_ed0b2b));
                btnDelete.setVisibility(View.INVISIBLE);   //隐藏
                cancelOrder.setVisibility(View.VISIBLE);        // 显示
                btnPay.setVisibility(View.VISIBLE);
                break;
            case "20":      //已支付
                linearLayout.setVisibility(View.GONE);
                payState.setText("已支付");
                payState.setTextColor(ContextCompat.getColor(mContext, R.color.green_90c31f));
                cancelOrder.setVisibility(View.INVISIBLE);
                btnPay.setVisibility(View.INVISIBLE);
                btnDelete.setVisibility(View.INVISIBLE);   //隐藏
                break;
            case "30":
                payState.setText("等待支付");
                payState.setTextColor(ContextCompat.getColor(mContext, R.color.red_ed0b2b));
                btnDelete.setVisibility(View.INVISIBLE);   //隐藏
                cancelOrder.setVisibility(View.VISIBLE);
                btnPay.setVisibility(View.VISIBLE);
                break;
            case "40":
                payState.setText("已取消");
                payState.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));
                cancelOrder.setVisibility(View.INVISIBLE);
                btnPay.setVisibility(View.INVISIBLE);
                btnDelete.setVisibility(View.VISIBLE);   // 显示
                break;
            case "70":
                linearLayout.setVisibility(View.GONE);
                payState.setText("已退款");
                payState.setTextColor(ContextCompat.getColor(mContext, R.color.green_90c31f));
                cancelOrder.setVisibility(View.INVISIBLE);
                btnPay.setVisibility(View.INVISIBLE);
                btnDelete.setVisibility(View.INVISIBLE);   //隐藏
                break;
        }
    }


    /**
     * onOperate receives the tapped row's adapter position and one of the three codes, so the
     * implementer looks up the order itself.
     */
    public interface OnOperateCallback {
        int CANCLE_ORDER = 0;
        int DELETE_ORDER = 1;
        int PAY_ORDER = 2;

        void onOperate(int position, int operate);
    }

    public void setOnOperateCallback(OnOperateCallback callback) {
        this.mCallback = callback;
    }
}
