/*
 * Logs in with a card number and password through HttpUtilNew, which also sends the stored ssid.
 * On a zero result the returned ssid is saved for later requests, and a RefreshDataEvent with the
 * caller's type is posted on the default EventBus. Otherwise the server's msg is toasted.
 */
package com.synerel.housekeeper.yres.utils;

import android.content.Context;

import com.synerel.housekeeper.yres.bean.RefreshDataEvent;
import com.synerel.housekeeper.yres.utils.okhttp.*;

import org.greenrobot.eventbus.EventBus;
import org.json.*;

public class HelpInfo {
    public static void toSubmitData(final Context context, final int type, String cardno, String cardpwd) {
        RequestParams params = new RequestParams();
        params.put("cardno", cardno);
        params.put("cardpwd", cardpwd);
        HttpUtilNew.send(context, UrlConfigManager.getURLData(context, "login"), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(Exception e, String message) {
                ToastUtil.showShort(context, "网络异常，请稍后尝试");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt gives 0 for a missing result, so a reply like {"ssid":"S2"} counts as
                    // success.
                    if (object.optInt("result") == 0) {
                        PreferencesUtils.putString(context, "ssid", object.getString("ssid"));
                        EventBus.getDefault().post(new RefreshDataEvent(type));
                    } else {
                        ToastUtil.showShort(context, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // An unparsable body, or a missing ssid or msg, ends here with only a stack
                    // trace: nothing is stored, toasted or posted.
                    e.printStackTrace();
                }
            }
        });
    }
}
