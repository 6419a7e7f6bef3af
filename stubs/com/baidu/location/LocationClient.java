// Stand-in for the Baidu location SDK: reports Android's last GPS fix, else Double.MIN_VALUE.
package com.baidu.location;

import android.content.Context;
import android.location.*;
import android.os.*;

public class LocationClient {
    private final Context context;
    private BDAbstractLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored here; the Baidu SDK applies it to its location requests.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
    }

    public void start() {
        started = true;
        Location fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation("gps");
        BDLocation location = fix == null ? new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE) : new BDLocation(fix.getLatitude(), fix.getLongitude());
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveLocation(location));
    }
}
