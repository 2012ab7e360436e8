/*
 * Lists course summaries in a RecyclerView. An empty data list shows a single placeholder row;
 * otherwise there is one course row per entry, filled by convert. supportSelect is fixed at
 * construction and decides both the listeners and the row padding. In select mode, taps on the
 * check button and on the course area go to OnCourseSelectCallback; otherwise the base adapter's
 * listener setup is used.
 */
package com.renvarix.edu.wwyx.adapter.course;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.CourseDigestEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.GlideUtils;

import java.util.List;

/**
 * 课程列表适配器
 */

public class CourseDigestAdapter extends CommonRcyAdapter<CourseDigestEntity> {

    private boolean supportSelect;

    public CourseDigestAdapter(Context ctx, List<CourseDigestEntity> lists, int layoutId, boolean supportSelect) {
        super(ctx, lists, layoutId);
        this.supportSelect = supportSelect;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row can appear. For example, 0
        // courses gives a count of 1, and 3 courses gives 3.
        if (mData.isEmpty()) {
            return 1;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the placeholder and 1 is a course row. The position is not consulted, because
        // the list is either empty or holds only courses.
        if (mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return ViewHolder.get(mContext, parent, R.layout.layout_no_course_tip);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The placeholder has no entity to bind, so only course rows are passed on to the base
        // binding.
        if (getItemViewType(position) == 1) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void initListener(ViewHolder holder) {
        // Listeners are attached once per holder. Both read the adapter position at tap time, so a
        // recycled holder reports its current row.
        if (supportSelect) {
            holder.getView(R.id.ib_status).setOnClickListener((v) -> {
                if (mCallback != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    mCallback.onCourseSelect(adapterPosition);
                }
            });

            holder.getView(R.id.ll_course_click).setOnClickListener(view -> {
                if (mCallback != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    mCallback.onListItemClick(view, adapterPosition);
                }
            });
        } else {
            super.initListener(holder);
        }

    }

    @Override
    public void convert(ViewHolder viewHolder, CourseDigestEntity courseDigestEntity, int position) {

        ImageButton ibStatus = viewHolder.getView(R.id.ib_status);
        ImageView ivImg = viewHolder.getView(R.id.iv_img);
        TextView tvCourseName = viewHolder.getView(R.id.tv_course_name);
        TextView tvTeacherName = viewHolder.getView(R.id.tv_teacher_name);
        TextView tvCourseTime = viewHolder.getView(R.id.tv_course_time);
        ImageView ivCourseType = viewHolder.getView(R.id.iv_course_type);

        //图片
        String cimage = courseDigestEntity.getCimage();
        // A relative path gets Constant.HOST prefixed, while any address containing http: or
        // https: is loaded as is, with default_course_cover as the placeholder.
        if (!TextUtils.isEmpty(cimage)) {
            try {
                if (!cimage.contains("http:") && !cimage.contains("https:")) {
                    cimage = Constant.HOST + cimage;
                }
                GlideUtils.loadImage(mContext, cimage, ivImg, R.drawable.default_course_cover);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //课程名
        String cname = courseDigestEntity.getCname();
        if (cname != null) {
            tvCourseName.setText(cname);
        }
        //主讲老师
        String teachername = courseDigestEntity.getTeachername();
        // A missing teacher name still shows the label with nothing after it.
        if (teachername == null) {
            teachername = "";
        }
        tvTeacherName.setText("主讲：" + teachername);

        //学时
        float creditnum = courseDigestEntity.getCreditnum();
        // The label is drawn in black_333 and the number in the theme color. The float is turned
        // into text directly, so 2 hours shows as 2.0.
        SpannableStringBuilder ssb = new SpanUtils().append("学时：").setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333)).append(creditnum + "").setForegroundColor(ContextCompat.getColor(mContext, R.color.themeColor)).create();
        tvCourseTime.setText(ssb);

        //课程属性
        String courseTypeName = courseDigestEntity.getCourseTypeName();
        if ("必修".equals(courseTypeName)) {
            ivCourseType.setVisibility(View.VISIBLE);
            ivCourseType.setImageResource(R.drawable.major_course_mark);
        } else if ("选修".equals(courseTypeName)) {
            ivCourseType.setVisibility(View.VISIBLE);
            ivCourseType.setImageResource(R.drawable.minor_course_mark);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space in the layout.
            ivCourseType.setVisibility(View.INVISIBLE);
        }

        ibStatus.setVisibility(supportSelect ? View.VISIBLE : View.GONE);
        int padding = CommonUtils.dp2px(mContext, 10);
        int paddingLeft = CommonUtils.dp2px(mContext, 5);
        // Select mode drops the left padding to zero where the check button is shown; otherwise
        // the row gets 10dp on the left. Top and bottom are 10dp either way.
        if (supportSelect) {
            viewHolder.itemView.setPadding(0, padding, 0, padding);
            ibStatus.setImageResource(courseDigestEntity.isSelected() ? R.drawable.check_mark : R.drawable.uncheck_mark);
        } else {
            viewHolder.itemView.setPadding(padding, padding, 0, padding);
        }
    }

    private OnCourseSelectCallback mCallback;

    public void setOnCourseSelectCallback(OnCourseSelectCallback callback) {
        mCallback = callback;
    }

    /**
     * Adds the check-button tap to the inherited onListItemClick; both receive the adapter
     * position of the tapped row.
     */
    public interface OnCourseSelectCallback extends OnListItemClickListener {
        void onCourseSelect(int pos);
    }

}
