/*
 * Draws one numbered cell of a paper report for a TopicRecord, setting its number and then
 * coloring it by the record's status.
 */
package com.renvarix.edu.wwyx.ui.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.TopicRecord;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;

public class PaperReportTypeTwoViewHolder extends TypeAbstractViewHolder<TopicRecord> {

    private TextView tvTopicRecord;

    public PaperReportTypeTwoViewHolder(View itemView) {
        super(itemView);
        tvTopicRecord = itemView.findViewById(R.id.tv_topic_record);
    }

    @Override
    public void bindHolder(TopicRecord data) {
        int index = data.getIndex();
        // Appending "" makes the number into text; setText(int) would look it up as a string
        // resource id.
        tvTopicRecord.setText(index + "");

        int status = data.getStatus();

        Context context = itemView.getContext();
        // Status 0 falls through to 5 for a gray outline, 3 is white on the theme fill, and 1 is
        // white on red; any other value sets nothing, so the cell keeps the colors and background
        // it already had.
        switch (status) {
            case 0:

            case 5:
                tvTopicRecord.setTextColor(ContextCompat.getColor(context, R.color.gray_969696));
                tvTopicRecord.setBackgroundResource(R.drawable.shape_rectangle_80_transparent_corner_10_stoke_gray);
                break;

            case 3:
                tvTopicRecord.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvTopicRecord.setBackgroundResource(R.drawable.shape_rectangle_80_themecolor_corner_10);
                break;
            case  1:
                tvTopicRecord.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvTopicRecord.setBackgroundResource(R.drawable.shape_rectangle_80_red_corner_10);
                break;
            default:

                break;
        }

    }
}
