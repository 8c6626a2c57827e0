/*
 * Connects PayActivity's annotated fields and click method to the views of its layout. The
 * constructor looks up each id under a root view and assigns the result to the matching field. It
 * gives the two logo views debouncing click listeners that forward to onViewClicked. unbind
 * reverses this by nulling the fields and the listeners, and may run only once.
 */
package com.example.administrator.bpapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.bpapplication.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses its null value to detect a second call.
   */
  private PayActivity target;

  /**
   * The two logo views are kept so that unbind can detach their click listeners after the fields
   * are cleared.
   */
  private View view2131296860;

  private View view2131296305;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as root, so the layout must already be set; PayActivity binds
    // right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has another view type; the message names the field so the
    // failing binding is clear.
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.homeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'homeImage'", ImageView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", TextView.class);
    // Looked up and cast in two steps because the same view is also kept for its listener.
    view = Utils.findRequiredView(source, R.id.wechatPay_logo, "field 'wechatPayLogo' and method 'onViewClicked'");
    target.wechatPayLogo = Utils.castView(view, R.id.wechatPay_logo, "field 'wechatPayLogo'", ImageView.class);
    view2131296860 = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap on a logo reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_logo, "field 'alipayLogo' and method 'onViewClicked'");
    target.alipayLogo = Utils.castView(view, R.id.alipay_logo, "field 'alipayLogo'", ImageView.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payEdit = Utils.findRequiredViewAsType(source, R.id.pay_edit, "field 'payEdit'", EditText.class);
    target.payText = Utils.findRequiredViewAsType(source, R.id.pay_text, "field 'payText'", TextView.class);
    target.backFramelayout = Utils.findRequiredViewAsType(source, R.id.back_framelayout, "field 'backFramelayout'", FrameLayout.class);
    target.homeFramelayout = Utils.findRequiredViewAsType(source, R.id.home_framelayout, "field 'homeFramelayout'", FrameLayout.class);
    target.showRecycler = Utils.findRequiredViewAsType(source, R.id.show_recycler, "field 'showRecycler'", RecyclerView.class);
    target.llyLine = Utils.findRequiredViewAsType(source, R.id.llyLine, "field 'llyLine'", LinearLayout.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payBtn = null;
    target.backImage = null;
    target.homeImage = null;
    target.totalPrice = null;
    target.numberText = null;
    target.wechatPayLogo = null;
    target.alipayLogo = null;
    target.payEdit = null;
    target.payText = null;
    target.backFramelayout = null;
    target.homeFramelayout = null;
    target.showRecycler = null;
    target.llyLine = null;
    target.countDown = null;

    // Removing the listeners stops the logo views from keeping a reference to the activity through
    // them.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
