/*
 * Base adapter for a topic's answer options. It creates rows and attaches the inherited click
 * handling only outside resolve mode. It also stores the available item width for subclasses. For
 * FlexibleDividerDecoration it gives a transparent 10dp paint, so rows are spaced apart without a
 * visible line. Binding is left to subclasses through convert, which is empty here.
 */
package com.renvarix.edu.wwyx.adapter.course;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.TopicModel;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.decoration.FlexibleDividerDecoration;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;

import java.util.List;

public class TopicOptionAdapter extends CommonRcyAdapter<TopicModel.Option> implements FlexibleDividerDecoration.PaintProvider {

    /**
     * 0 means the width is unknown; SingleTopicOptionAdapter then falls back to the screen width.
     */
    private int itemViewWidth = 0;
    protected boolean isTopicResolve;

    public TopicOptionAdapter(Context context, List<TopicModel.Option> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    public void setTopicResolve(boolean topicResolve) {
        isTopicResolve = topicResolve;
    }

    //内容宽度
    public void setItemViewWidth(int itemViewWidth) {
        this.itemViewWidth = itemViewWidth;
    }

    public int getItemViewWidth() {
        return itemViewWidth;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.get(mContext, parent, mLayoutId);
        // In resolve mode rows get no click listener, so options cannot be tapped. The flag must
        // be set before holders are created, because existing holders keep what they got.
        if (!isTopicResolve){
            viewHolder.itemView.setOnClickListener(this);
        }
        return viewHolder;
    }

    @Override
    public void convert(ViewHolder holder, TopicModel.Option entity, int position) {

    }

    @Override
    public Paint dividerPaint(int position, RecyclerView mParent) {
        Paint paint = new Paint();
        //设置画笔颜色(无色)
        paint.setColor(ContextCompat.getColor(mContext, R.color.transparent));
        //设置分割线宽度
        paint.setStrokeWidth(CommonUtils.dp2px(mContext, 10));
        return paint;
    }
}
