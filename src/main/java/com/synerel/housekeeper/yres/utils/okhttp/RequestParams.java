/*
 * Insertion-ordered string map, so form fields go out in the order they were put.
 */
package com.synerel.housekeeper.yres.utils.okhttp;

import java.util.LinkedHashMap;

public class RequestParams extends LinkedHashMap<String, String> {
}
