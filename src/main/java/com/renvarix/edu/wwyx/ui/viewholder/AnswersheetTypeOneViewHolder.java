/*
 * Shows a topic-type heading for one TopicRecord row: the constructor caches the name TextView
 * once, and bindHolder copies the record's type name into it.
 */
package com.renvarix.edu.wwyx.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.TopicRecord;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;

public class AnswersheetTypeOneViewHolder extends TypeAbstractViewHolder<TopicRecord> {


    private TextView tvTopicTypeName;

    public AnswersheetTypeOneViewHolder(View itemView) {
        super(itemView);
        tvTopicTypeName = itemView.findViewById(R.id.tv_topic_type_name);
    }

    @Override
    public void bindHolder(TopicRecord data) {
        String topicTypeName = data.getTopicTypeName();
        // An empty or null name leaves the TextView holding whatever text it already had.
        if (!TextUtils.isEmpty(topicTypeName))
            tvTopicTypeName.setText(topicTypeName);
    }
}
