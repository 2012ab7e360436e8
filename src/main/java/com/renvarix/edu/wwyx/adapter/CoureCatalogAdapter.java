/*
 * Shows the coursewares of the course held in App as RecyclerView rows and forwards row taps to an
 * optional listener. The list is read from App once, in the constructor, so App must already hold
 * the course details by then. Each row shows the courseware's name, progress and length, and
 * getItemCount treats a null list as empty.
 */
package com.renvarix.edu.wwyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.CourseDeatilsBean;

import java.util.List;

/**
 * The coursewares of the course held in App, for the older catalogue: name, progress and
 * length; a tap hands the courseware to the listener.
 */
public class CoureCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Taken from App when the adapter is built. It may be null, which getItemCount reports as zero
     * rows.
     */
    private final List<CourseDeatilsBean.DataBean.CourseBean.ListBean> coursewares;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public CoureCatalogAdapter(Context context) {
        this.context = context;
        // Throws a NullPointerException if App holds no course details, or if any getter along
        // this chain returns null.
        this.coursewares = App.getInstance().getCourseDeatilsBean().getData().getCourse().getList();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_courseware_digest, parent, false);
        // An empty anonymous subclass, needed because RecyclerView.ViewHolder is abstract.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The click listener is set once per holder and reads getAdapterPosition when the tap
        // happens, so it uses the row the holder is bound to now. The data string is the row
        // view's tag, which this adapter never sets.
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, (String) v.getTag(),
                        coursewares.get(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseDeatilsBean.DataBean.CourseBean.ListBean courseware = coursewares.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_courseware_name)).setText(courseware.getCwname());
        ((TextView) holder.itemView.findViewById(R.id.tv_progress)).setText(courseware.getLessonprocess() + "%");
        ((TextView) holder.itemView.findViewById(R.id.tv_courseware_duration)).setText(courseware.getTime());
    }

    @Override
    public int getItemCount() {
        return coursewares == null ? 0 : coursewares.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data, CourseDeatilsBean.DataBean.CourseBean.ListBean listBean);
    }
}
