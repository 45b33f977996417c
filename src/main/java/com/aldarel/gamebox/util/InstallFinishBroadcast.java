/*
 * Receives package broadcasts, logs each intent's data string under the tag "aaa", and prints a
 * message when an app is removed.
 */
package com.aldarel.gamebox.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;

public class InstallFinishBroadcast extends BroadcastReceiver {

    private final File file;
    private final String name;

    public InstallFinishBroadcast(File file, String name) {
        this.file = file;
        this.name = name;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("aaa", intent.getDataString());
        intent.getAction().equals("android.intent.action.PACKAGE_ADDED");

        if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {//接收到删除应用的广播,拿到包名
            // For package broadcasts the data string has the form "package:" followed by the
            // package name, so it is printed with that prefix.
            String data = intent.getDataString();
            System.out.println("卸载了:" + data + "包名的程序");
        }

    }
}
