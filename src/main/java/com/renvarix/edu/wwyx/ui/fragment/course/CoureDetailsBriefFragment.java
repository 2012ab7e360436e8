/*
 * Fills the brief tab of a course details page from one CourseDetailsEntity. The caller hands the
 * entity in through the setter. initData then writes the description, the year line, the teacher
 * name and the teacher's HTML profile into the bound views. The entity must be set before initData
 * runs, because initData reads it without a null check.
 */
package com.renvarix.edu.wwyx.ui.fragment.course;

import android.os.Bundle;
import android.text.Html;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.CourseDetailsEntity;
import com.renvarix.edu.wwyx.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.wwyx.widget.ExpandableTextView;

/**
 * 课程详情页面-----简介-子页面
 */


public class CoureDetailsBriefFragment extends BaseLazyFragment {
    @BindView(R.id.expand_collapse)
    ImageButton expand_collapse;
    @BindView(R.id.etv_digest)
    ExpandableTextView etvDigest;
    @BindView(R.id.lecturer_detail)
    WebView lecturer_detail;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.lecturer_introduction)
    TextView lecturer_introduction;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.for_years)
    TextView for_years;

    private CourseDetailsEntity courseDetailsEntity;

    public void setCourseDetailsEntity(CourseDetailsEntity courseDetailsEntity) {
        this.courseDetailsEntity = courseDetailsEntity;
    }

    @Override
    protected void initView(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.coure_details_brief_fragment;
    }

    @Override
    protected void initData() {
        // The description holds HTML markup, which Html.fromHtml turns into styled text. A null
        // description shows fixed placeholder text instead.
        String desc = courseDetailsEntity.getDescStr();
        if (desc!=null){
            etvDigest.setText(Html.fromHtml(desc));
        } else {
            etvDigest.setText("暂无介绍");
        }

        String yearsStr = courseDetailsEntity.getBaseCourseTypeName();
        // A null type name shows a fixed message. Otherwise the credit year and the type name are
        // joined by string concatenation with no separator between them.
        if (yearsStr == null){
            year.setText("没有可申报的年份");
        } else {
            year.setText(courseDetailsEntity.getCreditYear()+yearsStr);
        }

        tvTeacherName.setText(courseDetailsEntity.getTeachername());
        lecturer_detail.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        String teacherDesc = courseDetailsEntity.getTeacherDesc();
        // The profile is loaded as UTF-8 HTML with a null base URL and a null history URL.
        lecturer_detail.loadDataWithBaseURL(null, teacherDesc, "text/html", "UTF-8", null);

    }

    @Override
    protected void initPrepare() {
    }
}
