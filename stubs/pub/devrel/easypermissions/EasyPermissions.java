// Stand-in for easypermissions (served only for AndroidX): hands Android's answer to the callbacks.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.*;
import android.support.v4.content.ContextCompat;
import java.util.*;

public class EasyPermissions {
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) if (ContextCompat.checkSelfPermission(context, perm) != 0) return false;
        return true;
    }

    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        // The rationale is ignored here; easypermissions shows it first when Android says a
        // rationale is due.
        host.requestPermissions(perms, requestCode);
    }

    public static void requestPermissions(PermissionRequest request) {
        requestPermissions(request.host, null, request.requestCode, request.perms);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] perms, int[] results, Object... receivers) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) (results[i] == 0 ? granted : denied).add(perms[i]);
        // Only the first receiver is called here, and it must implement the callbacks;
        // easypermissions skips receivers that don't.
        PermissionCallbacks callbacks = (PermissionCallbacks) receivers[0];
        if (!granted.isEmpty()) callbacks.onPermissionsGranted(requestCode, granted);
        if (!denied.isEmpty()) callbacks.onPermissionsDenied(requestCode, denied);
    }

    // Android shows no rationale for a permission denied with "don't ask again".
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> perms) {
        for (String perm : perms) if (!ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) return true;
        return false;
    }
}
