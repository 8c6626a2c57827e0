/*
 * Installs a process-wide handler for uncaught throwables. It shows a toast, reports the error,
 * pauses two seconds, then relaunches the welcome screen in a fresh task and kills the process.
 * init must run first, because it stores the application used to start the activity and saves the
 * previous default handler. handleException returns true for any non-null throwable, so the saved
 * handler is reached only for a null one.
 */
package com.example.administrator.bpapplication.utils;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.bpapplication.MyApplication;
import com.example.administrator.bpapplication.activity.WelcomeActivity;
import com.pgyersdk.crash.PgyCrashManager;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler mDefautHandler;
    /**
     * CrashHandler实例
     */
    private static CrashHandler INSTANCE = null;
    /**
     * 上下文对象
     */
    private MyApplication application;


    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        // The single instance is created lazily. The second null check inside the lock keeps two
        // threads that both passed the first check from each creating one.
        if (INSTANCE == null) {
            synchronized (CrashHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CrashHandler();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && mDefautHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefautHandler.uncaughtException(thread, ex);
        } else {
            ToastUtils.showShort("程序发生错误, 正在重启!");
            if (ex instanceof Exception) {
                PgyCrashManager.reportCaughtException((Exception) ex);
            }
            try {
                // An interruption of this pause is ignored, and the restart goes ahead anyway.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }

            //重新启动app
            restartApp();

        }
    }

    // 重新启动Activity
    private void restartApp() {
        Intent intent = new Intent(application, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TASK together with NEW_TASK starts the welcome screen as the root of a fresh task,
        // dropping the activities left from the crashed run.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(intent);
        // 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 初始化,注册Context对象,获取系统默认的UncaughtException处理器,设置该CrashHandler为程序的默认处理器
     */
    public void init(MyApplication application) {
        this.application = application;
        mDefautHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 判断是否由本类处理该异常.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        return true;
    }


}
