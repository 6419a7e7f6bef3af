/*
 * Runs MainActivity against a live local server with a stored card. It advances real and looper
 * time so replies can arrive, then dumps the text on screen.
 */
package com.synerel.housekeeper.yres;

import android.app.*;
import android.view.*;
import android.widget.TextView;
import com.synerel.housekeeper.yres.activity.MainActivity;
import com.synerel.housekeeper.yres.utils.PreferencesUtils;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// With stubs/server.py running: stores a card, starts the app and prints what it shows.
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MainActivityTest shows these stored values being sent in a login after two replies with
        // result 97.
        PreferencesUtils.putString(app, "cardno", "10001");
        PreferencesUtils.putString(app, "cardpwd", "123456");
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // 100 passes of a 20 ms sleep plus 20 ms of main-looper time give OkHttp threads about 2 s
        // to answer and let their posted callbacks run.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        print(activity.findViewById(R.id.refefresh_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was shown; the decor view holds the dialog's
        // texts.
        if (dialog != null) print(dialog.getWindow().getDecorView());
        System.out.println(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Prints every TextView's text depth first, children in index order; other leaves print
     * nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
