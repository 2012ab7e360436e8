/*
 * Lists courses waiting to be studied, each with a study button and, for required courses, a test
 * button. The test button's color, text and clickability come from the course's study and exam
 * status. Taps become OnOperateCallback.onGetIntent calls carrying the row position and one of
 * three action codes. convert decides whether the test button can be tapped, and the click
 * listener decides which action it reports.
 */
package com.renvarix.edu.wwyx.adapter.course;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.CourseDigestEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.GlideUtils;

import java.util.List;

/**
 * 待学习适配器
 */
public class PlanCourseStudyAdapter extends CommonRcyAdapter<CourseDigestEntity> {

    public PlanCourseStudyAdapter(Context context, List<CourseDigestEntity> list, int layoutId) {
        super(context, list, layoutId);
    }


    @Override
    protected void initListener(ViewHolder holder) {
        // Keeps the base adapter's row listeners and adds the two button listeners once per
        // holder.
        super.initListener(holder);

        // Reports ACTION_STUDY whenever a callback is set, reading the position at tap time.
        holder.getView(R.id.tv_study).setOnClickListener(view -> {
            if (mCallback != null) {
                int adapterPosition = holder.getAdapterPosition();
                mCallback.onGetIntent(adapterPosition, OnOperateCallback.ACTION_STUDY);
            }
        });

        holder.getView(R.id.tv_test).setOnClickListener(view -> {
            if (mCallback != null) {
                int adapterPosition = holder.getAdapterPosition();
                // examstatus "01" (never taken) and "03" report ACTION_TEST and "02" reports
                // ACTION_SEE_RESOLVE. Any other status sends no callback.
                String examstatus = getData().get(adapterPosition).getExamstatus();
                if (TextUtils.equals("01", examstatus) || TextUtils.equals("03", examstatus)) {
                    mCallback.onGetIntent(adapterPosition, OnOperateCallback.ACTION_TEST);
                } else if (TextUtils.equals("02", examstatus)) {
                    mCallback.onGetIntent(adapterPosition, OnOperateCallback.ACTION_SEE_RESOLVE);
                }
            }
        });
    }

    @Override
    public void convert(ViewHolder viewHolder, CourseDigestEntity courseDigestEntity, int position) {
        ImageView ivImg = viewHolder.getView(R.id.iv_img);
        TextView tvCourseName = viewHolder.getView(R.id.tv_course_name);
        TextView tvCourseTime = viewHolder.getView(R.id.tv_course_time);
        TextView tvStudy = viewHolder.getView(R.id.tv_study);
        TextView tvTest = viewHolder.getView(R.id.tv_test);

        //图片
        String cimage = courseDigestEntity.getCimage();
        // Relative image paths get Constant.HOST in front, while addresses containing http: or
        // https: load unchanged, with default_course_cover as the placeholder.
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

        //学时
        float creditnum = courseDigestEntity.getCreditnum();
        // The float hours are joined to text directly, so 1.5 shows as 1.5学时 and 2 as 2.0学时.
        tvCourseTime.setText(creditnum + "学时");

        //课程科目状态
        String studystatus = courseDigestEntity.getStudystatus();
        //考试按钮颜色设置为灰色
        tvTest.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
        // Each bind first resets the test button to gray, the default text and not clickable, so a
        // recycled row does not keep an enabled state; only the status branches below turn it back
        // on. Clearing clickable after initListener attached its listener keeps taps on a gray
        // button from reaching it.
        tvTest.setText("考试");
        tvTest.setClickable(false);

        // Visibility and the study button's top gravity are reset here too, since the non-required
        // branch at the end changes both.
        tvTest.setVisibility(View.VISIBLE);
        ((LinearLayout.LayoutParams) (tvStudy.getLayoutParams())).gravity = Gravity.TOP;

        String courseTypeName = courseDigestEntity.getCourseTypeName();
        if (!TextUtils.isEmpty(studystatus)) {
            // Only study status 03 changes the test button; 01, 02, 04 and unknown values keep the
            // gray default.
            switch (studystatus) {
                case "01":
                    break;
                case "02":
                    break;
                case "03":
                    String examstatus = courseDigestEntity.getExamstatus();
                    if (!TextUtils.isEmpty(examstatus)) {
                        switch (examstatus) {
                            case "01":
                            case "03":
                                tvTest.setText("考试");
                                //查询剩余考试次数
                                int canTestCount = courseDigestEntity.getExamSpareCnt();
                                // For example, exam status 01 with 2 tries left makes the button
                                // theme-colored and clickable; with 0 left it stays gray and
                                // cannot be tapped.
                                if (canTestCount > 0) {
                                    tvTest.setBackgroundColor(ContextCompat.getColor(mContext, R.color.themeColor));
                                    tvTest.setClickable(true);
                                }
                                break;
                            // Status 02 switches the button to viewing answers, matching the
                            // ACTION_SEE_RESOLVE the listener reports.
                            case "02":
                                tvTest.setBackgroundColor(ContextCompat.getColor(mContext, R.color.themeColor));
                                tvTest.setClickable(true);
                                tvTest.setText("查看答案");
                                break;
                        }
                    }
                    break;
                case "04":
                    break;
            }
        }

        //非必修课程隐藏考试按钮
        if (!TextUtils.equals("必修", courseTypeName)) {
            tvTest.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) (tvStudy.getLayoutParams())).gravity = Gravity.CENTER_VERTICAL;
        }
    }

    private OnOperateCallback mCallback;


    public void setOnOperateCallback(OnOperateCallback callback) {
        mCallback = callback;
    }

    /**
     * Action codes sent to onGetIntent alongside the adapter position; the interface also carries
     * the inherited onListItemClick.
     */
    public interface OnOperateCallback extends OnListItemClickListener {
        int ACTION_STUDY = 0;
        int ACTION_TEST = 1;
        int ACTION_SEE_RESOLVE = 2;

        void onGetIntent(int pos, int action);
    }
}
