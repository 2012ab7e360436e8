/*
 * Renders one numbered answer-sheet cell for a TopicRecord: the constructor caches the TextView,
 * and each bind sets the cell's number and picks its colors from the record's status.
 */
package com.renvarix.edu.wwyx.ui.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.TopicRecord;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;

public class AnswersheetTypeTwoViewHolder extends TypeAbstractViewHolder<TopicRecord> {


    private TextView tvTopicRecord;


    public AnswersheetTypeTwoViewHolder(View itemView) {
        super(itemView);
        tvTopicRecord = itemView.findViewById(R.id.tv_topic_record);

    }

    @Override
    public void bindHolder(TopicRecord data) {
        int index = data.getIndex();
        // Concatenating with an empty string turns the int into text; passing the int directly
        // would make TextView.setText treat it as a string resource id.
        tvTopicRecord.setText(index + "");

        int status = data.getStatus();

        Context context = itemView.getContext();
        // STATUS_UNDO and STATUS_UNSUPPORT share a gray outlined look; every other status,
        // including any unknown value, gets white text on the theme-colored fill.
        switch (status) {
            case TopicRecord.STATUS_UNDO:
            case TopicRecord.STATUS_UNSUPPORT:
                tvTopicRecord.setTextColor(ContextCompat.getColor(context, R.color.gray_969696));
                tvTopicRecord.setBackgroundResource(R.drawable.shape_rectangle_80_transparent_corner_10_stoke_gray);
                break;

            default:
                tvTopicRecord.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvTopicRecord.setBackgroundResource(R.drawable.shape_rectangle_80_themecolor_corner_10);
                break;
        }

    }
}
