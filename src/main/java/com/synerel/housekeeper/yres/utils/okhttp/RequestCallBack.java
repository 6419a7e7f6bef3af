/*
 * Callback for HttpUtilNew.send; both methods run on the main thread.
 */
package com.synerel.housekeeper.yres.utils.okhttp;

public interface RequestCallBack<T> {
    void onFailure(Exception e, String message);

    void onResponse(T response);
}
