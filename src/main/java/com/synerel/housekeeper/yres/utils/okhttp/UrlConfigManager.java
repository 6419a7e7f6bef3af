/*
 * Looks up a request URL by key among the attributes of the url XML resource, reparsing the
 * resource on every call.
 */
package com.synerel.housekeeper.yres.utils.okhttp;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.synerel.housekeeper.yres.R;
import com.synerel.housekeeper.yres.bean.URLData;

public class UrlConfigManager {
    public static URLData getURLData(Context context, String key) {
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.url)) {
            parser.next();
            parser.nextTag();
            // A key absent from the element gives a URL of null.
            return new URLData(parser.getAttributeValue(null, key));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
