/*
 * Reusable, non-cancelable confirmation dialog with a title, body text and three controls:
 * confirm, cancel and a close icon. Callers set the texts and an optional OnClickListener after
 * construction. Each control first calls its matching listener method, if one is set, and then
 * dismisses the dialog.
 */
package com.example.administrator.bpapplication.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.bpapplication.R;

public class TipsDialog extends Dialog {

    /**
     * Each method matches one control, so callers can tell confirm, cancel and the close icon
     * apart even though all three close the dialog.
     */
    public interface OnClickListener {
        void confirm();

        void cancel();

        void close();
    }

    private Context context;
    private TextView textView;
    private TextView tvContent;
    private TextView confirm;
    private TextView cancel;

    public TipsDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_tips);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        init();
    }

    /**
     * This overloads Dialog's setTitle(CharSequence) and writes to the layout's tvTips view
     * instead of the window title.
     */
    public void setTitle(String strTips) {
        textView.setText(strTips);
    }

    /**
     * Takes a CharSequence, so styled text such as spans can be shown in the body.
     */
    public void setContent(CharSequence strContent) {
        tvContent.setText(strContent);
    }

    public void setConfirmText(String text) {
        confirm.setText(text);
    }

    public void setCancelText(String text) {
        cancel.setText(text);
    }


    private void init() {
        textView = findViewById(R.id.tvTips);
        tvContent = findViewById(R.id.tvContent);
        confirm = findViewById(R.id.tvConfirm);
        findViewById(R.id.ivClose).setOnClickListener(v -> {
            // The listener field is read at click time, so setOnClickListener may be called after
            // construction; with no listener set, each control just dismisses.
            if (onClickListener != null) {
                onClickListener.close();
            }
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.confirm();
            }
            dismiss();
        });
        cancel = findViewById(R.id.tvCancel);
        cancel.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.cancel();
            }
            dismiss();
        });
    }

    /**
     * Optional, and may stay null; each click handler checks it before calling.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
