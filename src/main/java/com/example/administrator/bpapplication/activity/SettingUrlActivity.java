/*
 * Lets the server base address be edited at run time. loadUrl, called from MyApplication.onCreate,
 * copies the saved address from private preferences into the static ServiceUrl.BASEURL. The save
 * button trims the input, rejects it if empty, then updates that static and stores the value.
 */
package com.example.administrator.bpapplication.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.utils.CancelTitleAndStatus;
import com.example.administrator.bpapplication.utils.ServiceUrl;

/**
 * 服务器地址设置(调试版长按欢迎页打开),保存后下次启动仍然使用
 */
public class SettingUrlActivity extends BaseActivity {

    /**
     * Preference file and key; renaming either makes a previously saved address unreadable, so the
     * fallback is used again.
     */
    private static final String PREFS = "setting_url";
    private static final String KEY_URL = "baseUrl";

    /**
     * 启动时读取保存的服务器地址
     */
    public static void loadUrl(Context context) {
        // The current BASEURL is the fallback, so before anything is saved the built-in address
        // stays in use.
        ServiceUrl.BASEURL = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_URL, ServiceUrl.BASEURL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CancelTitleAndStatus.setNoTitleAndStatus(this);
        setContentView(R.layout.activity_setting_url);
        EditText edtUrl = findViewById(R.id.edtUrl);
        edtUrl.setText(ServiceUrl.BASEURL);
        findViewById(R.id.btnSave).setOnClickListener(v -> {
            // Trimmed first, so input made only of spaces counts as empty.
            String url = edtUrl.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showShort("服务器地址不能为空");
                return;
            }
            // Updating the static first makes requests sent after this point use the new address
            // without a restart.
            ServiceUrl.BASEURL = url;
            // apply writes in the background, rather than blocking the main thread as commit
            // would.
            getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_URL, url).apply();
            finish();
        });
    }
}
