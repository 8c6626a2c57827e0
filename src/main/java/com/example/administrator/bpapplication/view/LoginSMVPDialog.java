/*
 * Login dialog that asks for a password and checks it against the server for the station code held
 * in Constant.STATIONCODE. The constructor builds a full-width, centred window that can't be
 * cancelled by back press or an outside tap, then calls init to wire the two buttons. Confirm with
 * non-empty input posts the password and shows a progress dialog until the request finishes. A
 * reply with code 200 opens PrintTicketActivity and closes this dialog; any other reply shows its
 * error message and leaves the dialog open.
 */
package com.example.administrator.bpapplication.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.activity.PrintTicketActivity;
import com.example.administrator.bpapplication.utils.Constant;
import com.example.administrator.bpapplication.utils.ServiceUrl;
import com.example.administrator.bpapplication.utils.StringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class LoginSMVPDialog extends Dialog {

    private Context context;
    private EditText editText;

    public LoginSMVPDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_login_smvp);
        // Back press and outside taps are both blocked, so tvConfirm (on success) and tvCancel are
        // the only ways this dialog closes itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // init must run after setContentView, because it looks up views in the layout set there.
        init();
    }

    /**
     * Resets the input for reuse: it applies the given focusability, asks for focus and clears any
     * earlier text, so a second attempt starts empty.
     */
    public void Focusable(boolean focusable) {
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
        editText.requestFocus();
        editText.setText("");
    }

    private void init() {
        editText = findViewById(R.id.edtInput);
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // An empty field does nothing at all, with no request and no message shown.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                // The progress dialog is a local that the callback captures, so onFinish can
                // dismiss exactly the one shown for this request.
                ProgressDialog progressDialog = ProgressDialog.show(context, "提示", "正在登陆中...");
                OkGo.<String>post(ServiceUrl.BASEURL + "/app/order/orderHistoryVoByStation")
                        .params("stationCode", Constant.STATIONCODE)
                        .params("password", editText.getText().toString())
                        .execute(new StringCallBack() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // onFinish dismisses the spinner whether the request succeeded or
                                // failed, so it is not left on screen after an error.
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                super.onSuccess(response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // Only code 200 counts as success; any other code shows the
                                    // server's errMsg and keeps the dialog open for another try.
                                    if (jsonObject.getInt("code") == 200) {
                                        context.startActivity(new Intent(context, PrintTicketActivity.class)
                                                .putExtra("jsonStr", jsonObject.toString()));
                                        dismiss();
                                    } else {
                                        ToastUtils.showShort(jsonObject.getString("errMsg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dismiss();
        });
    }
}
