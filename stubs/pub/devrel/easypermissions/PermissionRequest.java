// Stand-in for easypermissions (served only for AndroidX): shows no rationale.
package pub.devrel.easypermissions;

import android.support.v4.app.Fragment;

public class PermissionRequest {
    Fragment host;
    int requestCode;
    String[] perms;

    public static class Builder extends PermissionRequest {
        public Builder(Fragment host, int requestCode, String... perms) {
            this.host = host;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        /**
         * These three setters are ignored here; easypermissions uses them in its rationale dialog.
         */
        public Builder setRationale(String rationale) {
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            return this;
        }

        public PermissionRequest build() {
            return this;
        }
    }
}
