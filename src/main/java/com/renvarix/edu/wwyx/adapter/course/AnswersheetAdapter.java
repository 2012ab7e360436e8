/*
 * Shows an answer sheet as a RecyclerView list of TopicRecord rows, choosing one of two holder
 * layouts from each record's data type. Tapping a type-two row looks up that record's index and
 * passes it to the registered OnSeeTopicCallback. Binding is handed to each holder's bindHolder.
 */
package com.renvarix.edu.wwyx.adapter.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.TopicRecord;
import com.renvarix.edu.wwyx.ui.viewholder.AnswersheetTypeOneViewHolder;
import com.renvarix.edu.wwyx.ui.viewholder.AnswersheetTypeTwoViewHolder;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;

import java.util.List;

/**
 * 答题卡适配器
 */

public class AnswersheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String tag = getClass().getSimpleName();

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<TopicRecord> topicRecords;

    public AnswersheetAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be called before the adapter is attached, because getItemCount, getItemViewType and the
     * click handler read this list with no null check. The list is kept by reference.
     */
    public void setTopicRecords(List<TopicRecord> topicRecords) {
        this.topicRecords = topicRecords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only TYPE_ONE and TYPE_TWO build a holder; any other data type leaves viewHolder null.
        switch (viewType) {
            case TopicRecord.TYPE_ONE:
                viewHolder = new AnswersheetTypeOneViewHolder(mLayoutInflater.inflate(R.layout.item_answersheet_one, parent, false));
                break;
            case TopicRecord.TYPE_TWO:
                final AnswersheetTypeTwoViewHolder typeTwoHolder = new AnswersheetTypeTwoViewHolder(mLayoutInflater.inflate(R.layout.item_ansersheet_two, parent, false));
                typeTwoHolder.itemView.setOnClickListener(view -> {
                    // The position is read at tap time rather than captured at creation, because
                    // RecyclerView reuses this holder for different rows.
                    int adapterPosition = typeTwoHolder.getAdapterPosition();
                    int topicSort = topicRecords.get(adapterPosition).getIndex();
                    if (mCallback != null) {
                        mCallback.onSeeTopic(topicSort);
                    }
                });
                viewHolder = typeTwoHolder;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder types built above are bound through this common base type, so each must
        // extend TypeAbstractViewHolder.
        TypeAbstractViewHolder viewHolder = (TypeAbstractViewHolder) holder;
        viewHolder.bindHolder(topicRecords.get(position));
    }

    @Override
    public int getItemCount() {
        return topicRecords.size();
    }

    @Override
    public int getItemViewType(int position) {
        return topicRecords.get(position).getDataType();
    }

    public List<TopicRecord> getTopicRecords() {
        return topicRecords;
    }

    private OnSeeTopicCallback mCallback;

    public void setOnSeeTopicCallback(OnSeeTopicCallback callback) {
        mCallback = callback;
    }

    public interface OnSeeTopicCallback {
        void onSeeTopic(int index);
    }
}
