/*
 * Base listener for WZHttp replies: subclasses must handle the data text in onSuccess. onFail by
 * default passes the message to showShort, which posts a CallbackDispatchTask built from this
 * listener and the message to the main thread, with null replaced by empty text.
 */
package com.garsafen.network.callback;

import android.os.Handler;
import android.os.Looper;

import com.garsafen.base.utils.ToastUtils;

import unnamed.CallbackDispatchTask;

public abstract class RequestResponseListener {

    public abstract void onSuccess(String data);

    public void onFail(int code, String msg) {
        showShort(msg);
    }

    public void showShort(String msg) {
        new Handler(Looper.getMainLooper()).post(new CallbackDispatchTask(this, msg == null ? "" : msg));
    }

    /**
     * ToastUtils ignores null or empty text and can be called from any thread.
     */
    public static void showToast(RequestResponseListener listener, String msg) {
        ToastUtils.INSTANCE.showShort(msg);
    }
}
