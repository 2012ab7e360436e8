/*
 * Fills each payment-channel row with the channel's name and shows the channel's icon to the left
 * of the name. It also sets the row's divider to a height of 1dp, converted to pixels for the
 * device.
 */
package com.renvarix.edu.wwyx.adapter.plan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.plan.PayChannelEntity;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;

import java.util.List;

/**
 * 支付渠道
 */
public class PayChannelAdapter extends CommonRcyAdapter<PayChannelEntity> {

    public PayChannelAdapter(Context context, List<PayChannelEntity> data, int layout) {
        super(context, data, layout);
    }


    @Override
    public void convert(ViewHolder holder, PayChannelEntity data, int position) {

        TextView tvFuncName = (TextView) holder.getView(R.id.tv_function_name);
        View vDivider = holder.getView(R.id.v_divider);

        tvFuncName.setText(data.getChannelName());

        int channelRes = data.getChannelRes();
        // channelRes must be a valid drawable id; the drawable is drawn at its intrinsic size in
        // the left slot, and the top, right and bottom slots are cleared.
        tvFuncName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(channelRes),
                null, null, null);

        ViewGroup.LayoutParams layoutParams = vDivider.getLayoutParams();
        // The cast needs the divider's parent in the row layout to be a LinearLayout; with any
        // other parent the layout params have another type and this line throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;

        /*dp转px 1dp*/
        params.height = CommonUtils.dp2px(mContext, 1.0F);
    }


}
