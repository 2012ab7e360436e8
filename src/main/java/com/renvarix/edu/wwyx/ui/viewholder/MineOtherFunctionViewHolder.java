/*
 * Binds one settings-style row of a MineFunctionEntity list: the name with its icon on the left,
 * then a divider whose height, color and left margin depend on the entity's divider type.
 */
package com.renvarix.edu.wwyx.ui.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.mine.MineFunctionEntity;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;
import com.torvetec.common.utlil.CommonUtils;

public class MineOtherFunctionViewHolder extends TypeAbstractViewHolder<MineFunctionEntity> {


    public MineOtherFunctionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(MineFunctionEntity data) {
        TextView tvFuncName = itemView.findViewById(R.id.tv_function_name);
        View divider = itemView.findViewById(R.id.v_divider);

        tvFuncName.setText(data.getName());
        int imgRes = data.getImgRes();

        Drawable leftDrawable = mContext.getResources().getDrawable(imgRes);
        tvFuncName.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,null,null,null);

        int dividerType = data.getDividerType();
        // The cast requires the divider to sit inside a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
        // Type 100 gives a 10dp gray band from the left edge, and 101 gives a 1dp line indented by
        // the icon width plus 20dp. For example, a 72px icon at 3x density starts the line at 72 +
        // 60 = 132px. Any other type keeps the previous params.
        switch (dividerType){
            case 100:
                layoutParams.height = CommonUtils.dp2px(mContext,10);
                divider.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_f4f7fa));
                layoutParams.leftMargin =0;
                break;
            case 101:
                layoutParams.height = CommonUtils.dp2px(mContext,1);
                divider.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_ddd));
                int interval = CommonUtils.dp2px(mContext, 20);
                int i = leftDrawable.getIntrinsicWidth() + interval;
                layoutParams.leftMargin = i;
                break;

        }


    }
}
