// Stand-in for easypermissions (served only for AndroidX): a dialog that opens the app's settings.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    public static class Builder extends AlertDialog.Builder {
        private final Fragment host;

        public Builder(Fragment host) {
            super(host.getActivity());
            this.host = host;
        }

        public Builder setRationale(String rationale) {
            setMessage(rationale);
            return this;
        }

        public Builder setPositiveButton(String text) {
            setPositiveButton(text, (d, w) -> host.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", host.getActivity().getPackageName(), null))));
            return this;
        }

        public Builder setNegativeButton(String text) {
            setNegativeButton(text, null);
            return this;
        }

        /**
         * Gives a plain AlertDialog here; the easypermissions build returns an AppSettingsDialog,
         * which is shown through its own activity.
         */
        public AlertDialog build() {
            return create();
        }
    }
}
