/*
 * Immutable holder for one request URL read from the URL config.
 */
package com.synerel.housekeeper.yres.bean;

public class URLData {
    private final String url;

    public URLData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
