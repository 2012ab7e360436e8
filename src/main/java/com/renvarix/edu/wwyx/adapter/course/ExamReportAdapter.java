/*
 * Lists exam report questions as TopicRecord rows in a RecyclerView, picking one of two holder
 * layouts by each record's data type. Tapping a type-two row reads that record's index and hands
 * it to OnSeeTopicResolveCallback. Binding is left to the holder's bindHolder.
 */
package com.renvarix.edu.wwyx.adapter.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.TopicRecord;
import com.renvarix.edu.wwyx.ui.viewholder.AnswersheetTypeOneViewHolder;
import com.renvarix.edu.wwyx.ui.viewholder.PaperReportTypeTwoViewHolder;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;

import java.util.List;

/**
 * 考试报告试题解析适配器
 */

public class ExamReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String tag = getClass().getSimpleName();

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<TopicRecord> topicRecords;

    public ExamReportAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Needs to run before the adapter is attached. Item count, view type and the tap handler all
     * read this list directly, and a null list would throw.
     */
    public void setTopicRecords(List<TopicRecord> topicRecords) {
        this.topicRecords = topicRecords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // A data type other than TYPE_ONE or TYPE_TWO returns a null holder.
        switch (viewType) {
            case TopicRecord.TYPE_ONE:
                viewHolder = new AnswersheetTypeOneViewHolder(mLayoutInflater.inflate(R.layout.item_answersheet_one, parent, false));
                break;
            case TopicRecord.TYPE_TWO:
                final PaperReportTypeTwoViewHolder typeTwoHolder = new PaperReportTypeTwoViewHolder(mLayoutInflater.inflate(R.layout.item_ansersheet_two, parent, false));
                typeTwoHolder.itemView.setOnClickListener(view -> {
                    // Looked up at tap time so the index matches the row this recycled holder now
                    // shows. Nothing is sent when no callback is set.
                    int adapterPosition = typeTwoHolder.getAdapterPosition();
                    int topicSort = topicRecords.get(adapterPosition).getIndex();
                    if (mCallback != null) {
                        mCallback.onSeeTopicResolve(topicSort);
                    }
                });
                viewHolder = typeTwoHolder;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder classes used above are bound through TypeAbstractViewHolder, so the cast
        // holds for every holder this adapter creates.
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

    private OnSeeTopicResolveCallback mCallback;


    public void setOnSeeTopicResolveCallback(OnSeeTopicResolveCallback callback) {
        mCallback = callback;
    }

    /**
     * Receives the record's getIndex value, not the adapter position.
     */
    public interface OnSeeTopicResolveCallback {
        void onSeeTopicResolve(int index);
    }
}
