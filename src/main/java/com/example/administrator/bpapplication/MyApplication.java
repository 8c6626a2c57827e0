/*
 * Sets up the libraries the whole app needs when the process starts, and keeps a static list of
 * open pages so that exit() can close them together. Pages add themselves in onCreate.
 * BaseActivity's idle countdown, the payment-success page and its home button call exit() to fall
 * back to the welcome page.
 */
package com.example.administrator.bpapplication;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.example.administrator.bpapplication.activity.SettingUrlActivity;
import com.example.administrator.bpapplication.utils.CrashHandler;
import com.lzy.okgo.OkGo;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * 打开的页面,回首页时全部关闭;欢迎页不在其中
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // OkGo needs this init before any page makes its OkGo.post calls.
        OkGo.getInstance().init(this);
        // Must run before any page sends a request, because it replaces ServiceUrl.BASEURL with
        // the address saved in SettingUrlActivity. When nothing is saved, the current value is
        // kept.
        SettingUrlActivity.loadUrl(this);
        Bugly.init(getApplicationContext(), "bpapplication", BuildConfig.DEBUG);
        CrashHandler.getInstance().init(this);
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 关闭所有加入的页面,回到欢迎页
     */
    public static void exit() {
        for (Activity activity : activities) {
            // Skips pages that are already closing, so a page added twice, or one that finished
            // itself, is not finished again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop rather than inside it, since removing from the list while
        // iterating over it would throw ConcurrentModificationException.
        activities.clear();
    }
}
