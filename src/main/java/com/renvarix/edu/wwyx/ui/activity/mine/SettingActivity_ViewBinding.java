/*
 * Wires SettingActivity to its layout: each annotated field is found by id and cast to its type,
 * and three views get debounced click listeners. The clear-cache and sign-out rows both call
 * signout(View), and the back row calls back(). Those three views are also kept in fields of their
 * own, so unbind can remove their listeners after clearing every field on the activity.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.renvarix.edu.wwyx.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View layoutClearCacheView;

  private View signoutView;

  private View moreBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout has to be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // findRequiredView throws when the id is absent, and the description names both the field and
    // the method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "field 'layoutClearCache' and method 'signout'");
    target.layoutClearCache = Utils.castView(view, R.id.layout_clear_cache, "field 'layoutClearCache'", LinearLayout.class);
    layoutClearCacheView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has gone through, so
    // a quick double tap is handled as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signout(p0);
      }
    });
    target.appUpdate = Utils.findRequiredViewAsType(source, R.id.app_update, "field 'appUpdate'", LinearLayout.class);
    target.appInfo = Utils.findRequiredViewAsType(source, R.id.app_info, "field 'appInfo'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.latest_version = Utils.findRequiredViewAsType(source, R.id.latest_version, "field 'latest_version'", LinearLayout.class);
    target.newest = Utils.findRequiredViewAsType(source, R.id.newest, "field 'newest'", LinearLayout.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.signout, "field 'signout' and method 'signout'");
    target.signout = Utils.castView(view, R.id.signout, "field 'signout'", Button.class);
    signoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signout(p0);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    moreBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCacheSize = null;
    target.layoutClearCache = null;
    target.appUpdate = null;
    target.appInfo = null;
    target.tvVersionName = null;
    target.latest_version = null;
    target.newest = null;
    target.switch_button = null;
    target.signout = null;
    target.progressbar = null;
    target.more_back = null;
    target.title = null;

    // Listeners are detached through the saved views, since the activity's fields were just
    // cleared and can no longer reach them.
    layoutClearCacheView.setOnClickListener(null);
    layoutClearCacheView = null;
    signoutView.setOnClickListener(null);
    signoutView = null;
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
