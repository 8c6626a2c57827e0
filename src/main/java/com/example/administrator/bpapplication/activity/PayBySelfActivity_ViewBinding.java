/*
 * Looks up the activity's views by resource id and stores each one into the matching field of the
 * activity, then sets those same fields back to null on unbind. The one-argument constructor
 * searches the whole window, while the two-argument one searches under any root view it is given.
 * Each binding object can be unbound once only, because a second unbind call throws.
 */
package com.example.administrator.bpapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.bpapplication.R;
import com.flyco.tablayout.SegmentTabLayout;

public class PayBySelfActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null so a repeated unbind can be detected.
   */
  private PayBySelfActivity target;

  @UiThread
  public PayBySelfActivity_ViewBinding(PayBySelfActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it, provided the content view was set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBySelfActivity_ViewBinding(PayBySelfActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing under source or
    // the view is not of the given class; imageView7, for example, must be a TextView in the
    // layout.
    target.calculationBtn = Utils.findRequiredViewAsType(source, R.id.calculation_btn, "field 'calculationBtn'", Button.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", TextView.class);
    target.sumPrice = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sumPrice'", TextView.class);
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", ImageView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.homeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'homeImage'", ImageView.class);
    target.previewPrice = Utils.findRequiredViewAsType(source, R.id.preview_price, "field 'previewPrice'", TextView.class);
    target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", EditText.class);
    target.scanText = Utils.findRequiredViewAsType(source, R.id.scan_text, "field 'scanText'", TextView.class);
    target.backFramelayout = Utils.findRequiredViewAsType(source, R.id.back_framelayout, "field 'backFramelayout'", FrameLayout.class);
    target.homeFramelayout = Utils.findRequiredViewAsType(source, R.id.home_framelayout, "field 'homeFramelayout'", FrameLayout.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.clyShopCar = Utils.findRequiredViewAsType(source, R.id.clyShopCar, "field 'clyShopCar'", ConstraintLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first is what makes the second call hit the
    // IllegalStateException.
    PayBySelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding references to its views after they are
    // released.
    target.calculationBtn = null;
    target.recycler = null;
    target.imageView7 = null;
    target.sumPrice = null;
    target.shoppingCar = null;
    target.backImage = null;
    target.homeImage = null;
    target.previewPrice = null;
    target.scanEdit = null;
    target.scanText = null;
    target.backFramelayout = null;
    target.homeFramelayout = null;
    target.countDown = null;
    target.clyShopCar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
