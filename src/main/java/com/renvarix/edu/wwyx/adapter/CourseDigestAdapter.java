/*
 * Feeds a list-based view with rows summarising online courses, each showing name, type, lesson
 * hours, price and a cover image. getView reuses a row and its holder through the view tag, and
 * fillValue then writes one course's data into it. setCheckItem records one selected position and
 * redraws all rows. fillValue then colours that row's name as selected and every other row's name
 * as unselected. The course list is kept by reference as passed to the constructor.
 */
package com.renvarix.edu.wwyx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.CurriculumListBean;
import com.renvarix.edu.wwyx.constant.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 在线学习课程摘要Adapter
 */

public class CourseDigestAdapter extends BaseAdapter {
    private Context context;
    private List<CurriculumListBean.DataBean> dataBeen;
    /**
     * Null until setCheckItem is first called; while null, no row is shown as selected.
     */
    private Integer checkItemPosition;

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public CourseDigestAdapter(Context context, List<CurriculumListBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public int getCount() {
        // Rows map one to one onto list indices, and getItemId returns that same index as the id.
        return dataBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            // A recycled row already carries its holder in the tag, set below when it was first
            // inflated, so the view lookups are not repeated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_curriculum_title, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder, parent);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder, ViewGroup vGroup) {
        CurriculumListBean.DataBean dataBean = dataBeen.get(position);
        holder.course_name.setText(dataBean.getCname()); //传送标题
        holder.course_type.setText(dataBean.getBaseCourseTypeName()); //传送课程类型
        // For example, a credit number of 2 becomes "2" followed by the hours suffix.
        holder.course_time.setText(String.valueOf(dataBean.getCreditnum() + "课时")); //传送学习课时
        // For example, a cost of 30 shows as "￥30".
        holder.course_amount.setText("￥" + String.valueOf(dataBean.getCcost()));

        // Evicts any cached copy of this image before loading, so the cover is fetched again on
        // each bind; the placeholder shows until it arrives.
        Picasso.with(context).invalidate(Constant.HOST + dataBeen.get(position).getCimage());
        Picasso.with(context).load(Constant.HOST + dataBeen.get(position).getCimage())
                .placeholder(R.drawable.default_icon)
                .into(holder.course_image);

        // Every branch sets a colour because a recycled row may still carry the selected colour
        // from the position it showed before.
        if (checkItemPosition != null) {
            if (checkItemPosition == position) {
                holder.course_name.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
            } else {
                holder.course_name.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            }
        } else {
            holder.course_name.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
        }
    }

    /**
     * Holds the five views of one row. Its constructor binds them through ButterKnife, so the
     * layout must contain all five ids.
     */
    static class ViewHolder {
        @BindView(R.id.course_name)
        TextView course_name; //视频标题

        @BindView(R.id.course_image)
        ImageView course_image; //视频封面

        @BindView(R.id.course_type)
        TextView course_type; //课程类型

        @BindView(R.id.course_time)
        TextView course_time; //学习课时

        @BindView(R.id.course_amount)
        TextView course_amount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
