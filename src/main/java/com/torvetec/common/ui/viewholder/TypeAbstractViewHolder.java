package com.torvetec.common.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one row type of a multi-type list; bindHolder fills it from its item.
 */
public abstract class TypeAbstractViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context mContext;

    public TypeAbstractViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public abstract void bindHolder(T data);
}
