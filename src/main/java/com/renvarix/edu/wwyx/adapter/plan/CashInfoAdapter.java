/*
 * Binds each CashInfoEntity of a payment-details list to a key/value row. The key text is shown as
 * given. The value is plain dark text, except for the payment-amount key, where it is orange and
 * has a currency sign in front. All the per-row work happens in convert.
 */
package com.renvarix.edu.wwyx.adapter.plan;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.plan.CashInfoEntity;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.util.List;

/**
 * 现金购买-支付详细信息
 */
public class CashInfoAdapter extends CommonRcyAdapter<CashInfoEntity> {

    /**
     * The layout id passed here is the row layout; it must contain tv_cash_key and tv_cash_value,
     * which convert looks up by id.
     */
    public CashInfoAdapter(Context context, List<CashInfoEntity> data, int layout) {
        super(context, data, layout);
    }


    @Override
    public void convert(ViewHolder holder, CashInfoEntity data, int position) {

        TextView tvKey = (TextView) holder.getView(R.id.tv_cash_key);
        TextView tvValue = (TextView) holder.getView(R.id.tv_cash_value);

        String key = data.getKey();
        String value = data.getValue();

        tvKey.setText(key);
        // The match is an exact string compare against the label, full-width colon included, so a
        // key that differs in any character takes the plain branch; TextUtils.equals also accepts
        // a null key without throwing.
        if (TextUtils.equals("缴费金额：", key)) {//缴费金额需特殊处理，标色
            tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff7414));

            //拼接￥符号
            SpanUtils spanUtils = new SpanUtils();
            // The sign is one size smaller than the amount, e.g. value "120.00" shows as a 13-unit
            // "￥" followed by a 14-unit "120.00".
            spanUtils.append("￥").setFontSize(13, true).append(value).setFontSize(14, true);
            tvValue.setText(spanUtils.create());

        } else {
            // Both branches set the colour, so a reused row that showed an amount earlier does not
            // keep the orange colour.
            tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
            tvValue.setText(value);
        }
    }


}
