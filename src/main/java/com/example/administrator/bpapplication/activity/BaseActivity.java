/*
 * Gives pages an idle timeout. Once a subclass sets a TimerListener, a 60-second CountDownTimer
 * runs and reports the whole seconds left. At zero, MyApplication.exit() closes all registered
 * pages. Any touch or key, and every onResume, restarts it from 60, while onPause cancels it, so
 * each page holds at most one timer and only the page in front counts down.
 */
package com.example.administrator.bpapplication.activity;

import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.bpapplication.MyApplication;

/**
 * 页面基类:调用了 setOnTimerListener 的页面无操作倒计时,归零回首页
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Receives the seconds left, from 60 down to 0.
     */
    public interface TimerListener {
        void time(long time);
    }

    private static final long COUNT_DOWN_SECONDS = 60;
    private TimerListener timerListener;
    private CountDownTimer countDownTimer;

    public void setOnTimerListener(TimerListener timerListener) {
        this.timerListener = timerListener;
        // The countdown starts as soon as a listener is set; it does not wait for onResume.
        startCountDown();
    }

    /**
     * 重新开始倒计时
     */
    public void startCountDown() {
        // Without a listener, onResume and onUserInteraction do nothing, so pages that never call
        // setOnTimerListener have no timeout.
        if (timerListener == null) {
            return;
        }
        // Cancelling first keeps a single timer; a leftover one would still reach onFinish and
        // close the pages.
        cancelCountDown();
        // Shows the full 60 at once instead of waiting for the first tick.
        timerListener.time(COUNT_DOWN_SECONDS);
        countDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the display never reads 0 before onFinish: 59400 ms gives (59400 +
                // 999) / 1000 = 60, and 1 ms gives 1.
                timerListener.time((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                timerListener.time(0);
                // Also finishes this page if it was added with MyApplication.addActivity.
                MyApplication.exit();
            }
        }.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        startCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCountDown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A page that is covered or in the background must not time out; onResume starts the full
        // 60 seconds again.
        cancelCountDown();
    }
}
