/*
 * Binds nine view fields of MemberLoginActivity to views found by id under the activity's decor
 * view, or under a given root view, and clears them in unbind. Each lookup throws at once, naming
 * the quoted field, if a view is missing or has another type, so the layout must contain every id
 * before binding. unbind clears its own target reference first, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.example.administrator.bpapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.bpapplication.R;

public class MemberLoginActivity_ViewBinding implements Unbinder {
  private MemberLoginActivity target;

  @UiThread
  public MemberLoginActivity_ViewBinding(MemberLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberLoginActivity_ViewBinding(MemberLoginActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.homeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'homeImage'", ImageView.class);
    target.backFramelayout = Utils.findRequiredViewAsType(source, R.id.back_framelayout, "field 'backFramelayout'", FrameLayout.class);
    target.homeFramelayout = Utils.findRequiredViewAsType(source, R.id.home_framelayout, "field 'homeFramelayout'", FrameLayout.class);
    // scanEdit and scanText are the pair the activity's text watcher and handler use to collect
    // and then send the scanned text.
    target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", EditText.class);
    target.scanText = Utils.findRequiredViewAsType(source, R.id.scan_text, "field 'scanText'", TextView.class);
    target.llyFaceLogin = Utils.findRequiredViewAsType(source, R.id.llyFaceLogin, "field 'llyFaceLogin'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below still
    // reaches the activity.
    MemberLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.homeImage = null;
    target.backFramelayout = null;
    target.homeFramelayout = null;
    target.scanEdit = null;
    target.scanText = null;
    target.llyFaceLogin = null;
    target.tvTips = null;
    target.countDown = null;
  }
}
