/*
 * Hosts one PrivilegeFragment1 that fills the activity's content area; the activity itself adds
 * nothing else.
 */
package com.synerel.housekeeper.yres.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.synerel.housekeeper.yres.fragment.PrivilegeFragment1;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace, not add: when onCreate runs again after recreation, the new fragment takes the
        // place of any restored one instead of stacking on it.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PrivilegeFragment1()).commit();
    }
}
