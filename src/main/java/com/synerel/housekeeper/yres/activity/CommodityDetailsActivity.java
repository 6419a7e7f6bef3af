/*
 * Empty activity; the tests expect goods taps to open it with a goodsid extra.
 */
package com.synerel.housekeeper.yres.activity;

import android.app.Activity;

public class CommodityDetailsActivity extends Activity {
}
