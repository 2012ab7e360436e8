/*
 * Shows course rows in a RecyclerView, each with a cover image, name, type, credit hours and
 * study-status label, and passes a tap on a row to a listener set from outside. onCreateViewHolder
 * inflates a row, binds its views and attaches a click handler; onBindViewHolder fills the views
 * from the RowsBean at that position. The adapter keeps the list reference passed to its
 * constructor, so edits to that list appear once the adapter is notified.
 */
package com.renvarix.edu.wwyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.MyCourseBean;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.widget.clickListener.NoDoubleClickListener;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

public class MyCourseFragmentAdapter extends RecyclerView.Adapter<MyCourseFragmentAdapter.MyViewHolder> {
    Context context;
    List<MyCourseBean.DataBean.ResultBean.RowsBean> rowsBeen;
    int position;
    /**
     * Receives row taps; while it is null, taps do nothing after the row lookup.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public MyCourseFragmentAdapter(Context context, List<MyCourseBean.DataBean.ResultBean.RowsBean> rowsBeen) {
        this.context = context;
        this.rowsBeen = rowsBeen;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data, MyCourseBean.DataBean.ResultBean.RowsBean rowsBean);
    }

    /**
     * 将秒转换为时分秒返回
     */
    private String toTimeStr(int duration) {
        // Splits a count of seconds into hours, minutes and seconds. For example, 3725 first gives
        // minute 62 and second 5, then hour 1 and minute 2, so it returns "01:02:05".
        int hour = 0;
        int minute = 0;
        int second = duration;
        if (duration > 60) {
            minute = duration / 60;
            second = duration % 60;
            if (minute > 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
        }
        Logger.d("SweatLAU----------------" + zero(hour) + ":" + zero(minute) + ":" + zero(second));
        return zero(hour) + ":" + zero(minute) + ":" + zero(second);
    }

    /**
     * 时分秒如果为个位数，补零处理
     */
    private Serializable zero(int Time) {
        // A value below 10 comes back as a String with a leading "0", and a larger one as the
        // Integer itself; both print the same way when concatenated, so 5 becomes "05" and 42
        // stays 42.
        return Time >> 0 < 10 ? "0" + Time : Time;
    }

    @Override
    public MyCourseFragmentAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_course_fragment_item, parent, false);
        final MyCourseFragmentAdapter.MyViewHolder holder = new MyCourseFragmentAdapter.MyViewHolder(view);

        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The position is read when the click happens, not when the row is bound, so it
                // still matches after rows move. A row on its way out has none.
                int pos = holder.getAdapterPosition(); // 得到当前被点击item的位置
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Reads the bean from the shared list at the click-time position.
                MyCourseBean.DataBean.ResultBean.RowsBean rowsBean = (MyCourseBean.DataBean.ResultBean.RowsBean) rowsBeen.get(pos);
                // The String argument is the row view's tag cast to String; nothing in this
                // adapter sets a tag.
                if (mOnItemClickListener != null) {
                    // 通过回调，将数据传出去，交给外面处理
                    mOnItemClickListener.onItemClick(view, (String) view.getTag(), rowsBean);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyCourseFragmentAdapter.MyViewHolder holder, final int position) {
        // The image URL is Constant.HOST followed by the bean's image path, and default_icon shows
        // while it loads; a new Picasso load into the same ImageView replaces an earlier pending
        // one.
        Picasso.with(context).load(Constant.HOST + rowsBeen.get(position).getCimage()).placeholder(R.drawable.default_icon).into(holder.courseImage);
        holder.courseName.setText(rowsBeen.get(position).getCname());
        // Codes "01", "02" and "03" map to not started, in progress and finished; the label goes
        // into courseAmount.
        switch (rowsBeen.get(position).getStudystatus()) {
            case "01":
                holder.courseAmount.setText("未学习");
                break;
            case "02":
                holder.courseAmount.setText("学习中");
                break;
            case "03":
                holder.courseAmount.setText("已学习");
                break;
        }
        holder.courseType.setText(rowsBeen.get(position).getBaseCourseTypeName());
        // The credit count gets the 课时 (class hours) suffix, so 4 shows "4课时".
        holder.courseTime.setText(rowsBeen.get(position).getCreditnum() + "课时");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return rowsBeen != null ? rowsBeen.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows move.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_image)
        ImageView courseImage;
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.course_type)
        TextView courseType;
        @BindView(R.id.course_time)
        TextView courseTime;
        @BindView(R.id.course_amount)
        TextView courseAmount;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
