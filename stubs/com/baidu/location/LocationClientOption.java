// Stand-in for the Baidu location SDK (a device).
package com.baidu.location;

public class LocationClientOption {
    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
