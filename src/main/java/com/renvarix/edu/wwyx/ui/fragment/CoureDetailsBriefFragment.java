/*
 * Fills a course's brief page from the course details cached on the App instance. It shows the
 * HTML description, a line joining the credit year and course type, the teacher's name, and an
 * HTML memo rendered in a WebView. Views are bound to the inflated layout in onCreateView, filled
 * by init from onViewCreated, and unbound in onDestroyView, so init only runs while the bindings
 * are live. onResume and onPause report the page to the analytics agent.
 */
package com.renvarix.edu.wwyx.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.CourseDeatilsBean;
import com.renvarix.edu.wwyx.widget.ExpandableTextView;
import com.umeng.analytics.MobclickAgent;

/**
 * 文件描述：课程详情简介
 *
 */
public class CoureDetailsBriefFragment extends Fragment {
    @BindView(R.id.expand_collapse)
    ImageButton expand_collapse;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expand_text_view;
    @BindView(R.id.expandable_text)
    TextView           expandable_text;
    @BindView(R.id.year)
    TextView              year;
    @BindView(R.id.for_years)
    TextView              for_years;
    @BindView(R.id.lecturer_detail)
    WebView lecturer_detail;
    @BindView(R.id.lecturer_name)
    TextView lecturer_name;
    @BindView(R.id.lecturer_introduction)
    TextView lecturer_introduction;
    private View rootView;
    /**
     * Holds the binding made in onCreateView. onDestroyView releases it, after which the bound
     * view fields are null.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own root layout attributes are not
        // resolved against the container.
        rootView = inflater.inflate(R.layout.coure_details_brief_fragment_old, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void init() {
        CourseDeatilsBean bean = App.getInstance().getCourseDeatilsBean();
        // The description is HTML, so Html.fromHtml turns its tags into styled text. A null
        // description shows a fixed placeholder instead.
        if(bean.getData().getDescStr()!=null){
            expand_text_view.setText(Html.fromHtml(bean.getData().getDescStr()));
        }else{
            expand_text_view.setText("暂无介绍");
        }
        if(bean.getData().getCourse().getBaseCourseTypeName()!=null){

            // The two values are joined with no separator, so year Y and type T show as "YT". A
            // null type name selects the fixed placeholder, whatever the year holds.
            year.setText(bean.getData().getCourse().getCreditYear()+bean.getData().getCourse().getBaseCourseTypeName());
        }else{
            year.setText("没有可申报的年份");
        }
        lecturer_name.setText(bean.getData().getCourse().getTeachername());
        WebSettings settings = lecturer_detail.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // A null base URL makes the memo render as a standalone HTML document, decoded as UTF-8.
        lecturer_detail.loadDataWithBaseURL(null, bean.getData().getMemo(), "text/html", "UTF-8", null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CoureDetailsBriefFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CoureDetailsBriefFragment");
    }
}
