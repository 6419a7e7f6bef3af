/*
 * Empty activity; the tests expect tool taps to open it with lat, lng and cate extras.
 */
package com.synerel.housekeeper.yres.activity;

import android.app.Activity;

public class OilActivity extends Activity {
}
