/*
 * Full-width popup showing a cart summary: total price, struck-through original price, an item
 * count, a calculate button and a scan input. Every change to the popup's input is copied into the
 * host activity's scan field. The host updates prices and count through the setters. It hears
 * calculate clicks through OnCalculationListener, and clicks made before a listener is set are
 * ignored. The clear icon dismisses the popup and gives focus back to the editText passed in.
 */
package com.example.administrator.bpapplication.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.activity.PayBySelfActivity;

/**
 * 自定义的弹框
 */

public class TakePhotoPopWin extends PopupWindow {

        private Context mContext;
        private EditText editText;
        private final TextView sum_price;
        private final TextView num;
        private final TextView preview_price;
        private View view;
        private TextView btn_cancel;
        private OnCalculationListener onCalculationListener;
        private final EditText scanEdit;
        private final PayBySelfActivity payBySelfActivity;

        public void setSumPriceStr(String priceStr) {
                this.sum_price.setText(priceStr);
        }
        public void setSumPriceStrVisible(boolean visible){
                this.sum_price.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        public void setPreviewPriceStr(String priceStr) {
                this.preview_price.setText(priceStr);
        }
        public void setPreViewPriceStrVisible(boolean visible){
                this.preview_price.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        public TakePhotoPopWin(EditText editText, Context mContext, View.OnClickListener itemsOnClick, String sumPriceStr, String previewPriceStr) {
                this.editText=editText;
                // The view is inflated with a null parent, so the root's XML layout params are not
                // applied. The size comes from setWidth and setHeight below.
                view = LayoutInflater.from(mContext).inflate(R.layout.shopping_car_layout, null);
                sum_price = view.findViewById(R.id.sum_price);
                num = view.findViewById(R.id.imageView7);
                sum_price.setText(sumPriceStr);

                preview_price = view.findViewById(R.id.preview_price);
                // 原价加删除线
                preview_price.setPaintFlags(preview_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                preview_price.setText(previewPriceStr);
                view.findViewById(R.id.calculation_btn).setOnClickListener(v->{
                        if (onCalculationListener!=null){
                                onCalculationListener.clickCalculation();
                        }

                });

                scanEdit = view.findViewById(R.id.scan_edit);
                // The context must be a PayBySelfActivity; any other context makes this cast throw
                // ClassCastException.
                payBySelfActivity = (PayBySelfActivity) mContext;

                // 同步扫码内容到页面的输入框
                scanEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                                // Each change, including clearing, overwrites the activity's field
                                // with the whole current text, so the two fields stay equal.
                                payBySelfActivity.getScanEdit().setText(s.toString());
                        }
                                });
                // TYPE_NULL keeps the soft keyboard from opening, so text arrives through hardware
                // key events rather than on-screen typing.
                scanEdit.setInputType(EditorInfo.TYPE_NULL);

                ImageView clear_image = view.findViewById(R.id.clear_image);
                clear_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                dismiss();
                                // The editText argument may be null; in that case the popup just
                                // closes without moving focus.
                                if (editText !=null){
                                        haveFocus(editText);

                                }
                        }
                });

//                 设置外部可点击
                this.setOutsideTouchable(true);
                // Outside-touchable, together with the focusable flag and the background drawable
                // set below, lets a touch outside the popup dismiss it.
                this.setContentView(view);
                // 设置弹出窗口特征尺寸
                this.setHeight(LayoutParams.WRAP_CONTENT);
                this.setWidth(LayoutParams.FILL_PARENT);
                // 设置弹出窗口可获取焦点
                this.setFocusable(true);
                // 实例化一个ColorDrawable颜色为半透明
                ColorDrawable dw = new ColorDrawable(0xb0000000);
                // 设置弹出窗口的背景
                this.setBackgroundDrawable(dw);
                // 设置弹出窗口动画
                this.setAnimationStyle(R.style.take_photo_anim);
        }

        public void setNumTest(String num){
                // String.valueOf leaves a String unchanged, except that null becomes the text
                // "null".
                this.num.setText(String.valueOf(num));
        }

        public EditText getEditText() {
                // Returns the popup's own scan input, not the editText passed to the constructor.
                return scanEdit;
        }

        public void setOnCalculationListener(OnCalculationListener onCalculationListener) {
                this.onCalculationListener = onCalculationListener;
        }

        public interface OnCalculationListener {
                void clickCalculation();

                void textChange(String str);
        }
        /**
         * 让editText有焦点
         */
        private void haveFocus(EditText editText) {

                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                // The input type is reset to TYPE_NULL after focusing so the regained focus does
                // not bring up the soft keyboard.
                editText.setInputType(EditorInfo.TYPE_NULL);

        }


}
