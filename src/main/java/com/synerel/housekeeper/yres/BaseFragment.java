/*
 * Empty base class for support-library fragments; it adds nothing to Fragment.
 */
package com.synerel.housekeeper.yres;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
