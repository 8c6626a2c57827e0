/*
 * Wires a page's navigation bar to the given activity: a countdown label, a back button and a home
 * button. The activity reports the remaining time to the timer listener. Back defers to the
 * activity's own back handling, and home calls the application's exit.
 */
package com.example.administrator.bpapplication.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.administrator.bpapplication.MyApplication;
import com.example.administrator.bpapplication.activity.BaseActivity;

public class BackAndHomeUtils {

    /**
     * 封装了返回和首页以及页面回到首页的时间
     */

    public static void backAndHome(final BaseActivity context, FrameLayout back, FrameLayout home, final Class goHome, final TextView textView) {
        //返回时间的监听
        BaseActivity.TimerListener timerListener = new BaseActivity.TimerListener() {
            @Override
            public void time(long time) {
                // A reported value of 30 is shown as "30秒".
                textView.setText(String.valueOf(time) + "秒");
            }
        };
        context.setOnTimerListener(timerListener);
        //返回的监听
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.onBackPressed();
            }
        });
        //回首页的监听
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.exit();
            }
        });
    }
}
