/*
 * Binds the course details screen's views to fields of CourseDetailsActivity and later clears
 * them. The one-argument constructor searches the activity window's whole decor view, and the
 * two-argument one searches any given root. Every lookup must succeed before the activity can use
 * its fields. unbind may be called only once, and afterwards all bound fields are null.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.pagerslidingTabStrip.PagerSlidingTabStrip;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CourseDetailsActivity target;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view is not of the
    // given type, so a layout change fails here at binding time rather than later in the activity.
    target.ivCourseCoverage = Utils.findRequiredViewAsType(source, R.id.iv_course_coverage, "field 'ivCourseCoverage'", ImageView.class);
    target.pstsTabs = Utils.findRequiredViewAsType(source, R.id.psts_tabs, "field 'pstsTabs'", PagerSlidingTabStrip.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseYear = Utils.findRequiredViewAsType(source, R.id.tv_course_year, "field 'tvCourseYear'", TextView.class);
    target.lgsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.lgsy_video_player, "field 'lgsyVideoPlayer'", ListGSYVideoPlayer.class);
    // Bound as a plain View, so no type check applies to it.
    target.vPlaceHolder = Utils.findRequiredView(source, R.id.v_place_holder, "field 'vPlaceHolder'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llCourseDetailToolbar = Utils.findRequiredViewAsType(source, R.id.ll_course_detail_toolbar, "field 'llCourseDetailToolbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the activity no longer holds references to its views after
    // unbinding.
    target.ivCourseCoverage = null;
    target.pstsTabs = null;
    target.vpContainer = null;
    target.tvCourseTime = null;
    target.tvCourseType = null;
    target.tvCourseName = null;
    target.tvCourseYear = null;
    target.lgsyVideoPlayer = null;
    target.vPlaceHolder = null;
    target.ivBack = null;
    target.llCourseDetailToolbar = null;
  }
}
