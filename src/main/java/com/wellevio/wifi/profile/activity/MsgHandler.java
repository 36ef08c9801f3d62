/*
 * Shows a long toast for a string resource id 300 ms after showMessage is called, by sending
 * itself a message with what 1 and the id in arg1; other message codes are ignored.
 */
package com.wellevio.wifi.profile.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.wellevio.helpers.MainHelper;

public class MsgHandler extends Handler {

    Context context;

    public MsgHandler(Context context) {
        this.context = context;
    }

    public void showMessage(int message) {
        Message msg = this.obtainMessage(1, message, 0);
        this.sendMessageDelayed(msg, 300);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                MainHelper.showToastLong(context, msg.arg1);
            }
            break;
            default:
        }
    }
}
