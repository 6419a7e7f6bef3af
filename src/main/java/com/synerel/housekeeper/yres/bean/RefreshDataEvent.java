/*
 * Event carrying the caller's type, which HelpInfo posts after a successful login.
 */
package com.synerel.housekeeper.yres.bean;

public class RefreshDataEvent {
    private final int type;

    public RefreshDataEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
