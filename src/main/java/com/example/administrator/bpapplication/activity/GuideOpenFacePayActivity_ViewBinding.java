/*
 * Binds seven view fields of the guide screen to their layout views, and clears them again in
 * unbind. The one-argument constructor uses the activity's window decor view as the search root.
 * The two-argument constructor looks up each id under that root and stores the cast view on the
 * activity. Binding needs the layout to be set first, and unbind may run only once.
 */
package com.example.administrator.bpapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.bpapplication.R;

public class GuideOpenFacePayActivity_ViewBinding implements Unbinder {
  private GuideOpenFacePayActivity target;

  @UiThread
  public GuideOpenFacePayActivity_ViewBinding(GuideOpenFacePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideOpenFacePayActivity_ViewBinding(GuideOpenFacePayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the quoted field if the id is missing
    // under source or belongs to a different view type, so a layout change makes binding fail at
    // once instead of leaving a null field.
    target.backFramelayout = Utils.findRequiredViewAsType(source, R.id.back_framelayout, "field 'backFramelayout'", FrameLayout.class);
    target.homeFramelayout = Utils.findRequiredViewAsType(source, R.id.home_framelayout, "field 'homeFramelayout'", FrameLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.textView79 = Utils.findRequiredViewAsType(source, R.id.textView79, "field 'textView79'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.homeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'homeImage'", ImageView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideOpenFacePayActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFramelayout = null;
    target.homeFramelayout = null;
    target.backImage = null;
    target.textView79 = null;
    target.textView2 = null;
    target.homeImage = null;
    target.countDown = null;
  }
}
