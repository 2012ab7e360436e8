/*
 * Binds courseware items to rows of the common recycler adapter, showing each item's name,
 * duration and progress as a percentage. Both convert and convertItemViewHolder set the row's
 * pressed state from the item's playing flag, so the playing item is highlighted.
 * convertItemViewHolder sets it after the base class call, so whatever that call does to the
 * pressed state is overridden.
 */
package com.renvarix.edu.wwyx.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.CoursewareInfo;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.util.List;

/**
 * 课程摘要
 */

public class CoursewareAdapter extends CommonRcyAdapter<CoursewareInfo> {
    public CoursewareAdapter(Context context, List<CoursewareInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CoursewareInfo coursewareInfo, int position) {
        TextView tvProgress = holder.getView(R.id.tv_progress);
        TextView tvCoursewareName = holder.getView(R.id.tv_courseware_name);
        TextView tvCoursewareDuration = holder.getView(R.id.tv_courseware_duration);
        tvCoursewareName.setText(coursewareInfo.getCwname());
        // For example, a lesson process of 40 shows as "40%".
        tvProgress.setText(coursewareInfo.getLessonprocess() + "%");
        tvCoursewareDuration.setText(coursewareInfo.getTime());
        holder.itemView.setPressed(coursewareInfo.isPlaying());
    }

    @Override
    protected void convertItemViewHolder(ViewHolder holder, CoursewareInfo itemsBean, final int position) {
        super.convertItemViewHolder(holder, itemsBean, position);
        holder.itemView.setPressed(itemsBean.isPlaying());
    }
}
