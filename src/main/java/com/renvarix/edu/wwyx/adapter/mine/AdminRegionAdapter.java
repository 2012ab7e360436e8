/*
 * Lists administrative regions by code name. Rows whose entity reports pressed get a light gray
 * background, all others white. Binding a pressed row also records its position in
 * currentPosition, which callers read through the getter.
 */
package com.renvarix.edu.wwyx.adapter.mine;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.mine.AdminRegionEntity;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.util.List;

public class AdminRegionAdapter extends CommonRcyAdapter<AdminRegionEntity>{

    /**
     * Stays -1 until a pressed entity is bound; binding unpressed rows never clears it, so it
     * holds the last pressed row that was bound.
     */
    private int currentPosition = -1;

    public AdminRegionAdapter(Context context, List<AdminRegionEntity> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void convert(ViewHolder holder, AdminRegionEntity entity, int position) {
        TextView regionNameTv = holder.getView(R.id.tv_region_name);
        regionNameTv.setText(entity.getCodeName());
    }

    @Override
    protected void convertItemViewHolder(ViewHolder viewHolder, AdminRegionEntity entity, int position) {
        super.convertItemViewHolder(viewHolder, entity, position);
        // The background is set after the inherited binding, on every bind, so a reused row loses
        // an old highlight.
        if (entity.isPressed()) {
            currentPosition = position;
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_f4f7fa));
        } else {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

    }

}
