/*
 * Connects the eight view fields of CoureDetailsBriefFragment to views in its inflated root, and
 * later clears them. The constructor looks up each id with findRequiredViewAsType, which fails
 * when a view is missing or has another type. unbind sets the same eight fields back to null, so
 * the fragment holds no views once its binding has been released.
 */
package com.renvarix.edu.wwyx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.ExpandableTextView;

public class CoureDetailsBriefFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private CoureDetailsBriefFragment target;

  @UiThread
  public CoureDetailsBriefFragment_ViewBinding(CoureDetailsBriefFragment target, View source) {
    this.target = target;

    target.expandable_text = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandable_text'", TextView.class);
    target.expand_collapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expand_collapse'", ImageButton.class);
    target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);
    target.lecturer_detail = Utils.findRequiredViewAsType(source, R.id.lecturer_detail, "field 'lecturer_detail'", WebView.class);
    target.lecturer_name = Utils.findRequiredViewAsType(source, R.id.lecturer_name, "field 'lecturer_name'", TextView.class);
    target.lecturer_introduction = Utils.findRequiredViewAsType(source, R.id.lecturer_introduction, "field 'lecturer_introduction'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.for_years = Utils.findRequiredViewAsType(source, R.id.for_years, "field 'for_years'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureDetailsBriefFragment target = this.target;
    // A repeat call throws instead of doing nothing, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment.
    this.target = null;

    target.expandable_text = null;
    target.expand_collapse = null;
    target.expand_text_view = null;
    target.lecturer_detail = null;
    target.lecturer_name = null;
    target.lecturer_introduction = null;
    target.year = null;
    target.for_years = null;
  }
}
