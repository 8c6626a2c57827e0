/*
 * Handles broadcasts by toasting the current network type, and a boot-completed broadcast also
 * launches the welcome screen. Every broadcast goes through the connectivity check, whatever its
 * action.
 */
package com.example.administrator.bpapplication.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.example.administrator.bpapplication.activity.WelcomeActivity;

/**
 * 网络广播接收器
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        System.out.println("网络状态发生变化");
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            try {
                Intent i = new Intent(context, WelcomeActivity.class);
                // Starting an activity from a receiver's context needs NEW_TASK, because there is
                // no calling activity task to join.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any exception from the system service or from showing a toast is printed and swallowed,
        // so the receiver returns normally.
        try {
            ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
            // A null active network and one reported as unavailable both count as offline. Network
            // types other than wifi and mobile pass through the switch without a toast.
            if (networkInfo != null && networkInfo.isAvailable()) {
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        Toast.makeText(context, "正在使用wifi上网", Toast.LENGTH_SHORT).show();
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        Toast.makeText(context, "正在使用2G/3G/4G网络", Toast.LENGTH_SHORT).show();
                        break;
                }
            } else {
                Toast.makeText(context, "当前无网络连接", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //提示
    private void showTips(String tips, Context context) {
        try {
            // Prefixing with an empty string turns a null tips into the text "null" instead of
            // passing null to makeText.
            Toast.makeText(context, "" + tips, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
