/*
 * Wraps the AndroidX multiple-permission launcher behind a single callback slot.
 * requestPermissions stores the caller's callback. Below API 23 it answers at once with every
 * permission granted; from API 23 on it launches the system request, whose result goes to the
 * PermissionResultHandler registered in the constructor.
 */
package app.webview;

import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PermissionRequester {
    public ActivityResultCallback permissionCallback;
    public ActivityResultLauncher launcher;
    public PermissionRequester(ComponentActivity activityFragment) {
        Intrinsics.checkNotNullParameter(activityFragment, "activityFragment");
        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
        PermissionResultHandler handler = new PermissionResultHandler(this, 1);
        // registerForActivityResult has to be called before the activity reaches STARTED, so this
        // object must be created early in the activity's lifecycle.
        launcher = activityFragment.registerForActivityResult(contract, handler);
    }
    public final void requestPermissions(String[] permissions, ActivityResultCallback callback) {
        // Only one callback is kept; a second request made before the first is answered replaces
        // it.
        permissionCallback = callback;
        // Before runtime permissions every requested permission counts as granted
        if (Build.VERSION.SDK_INT < 23) {
            HashMap map = new HashMap();
            for(String permission : permissions) {
                map.put(permission, Boolean.TRUE);
            }
            ActivityResultCallback pending = permissionCallback;
            if (pending != null) {
                pending.onActivityResult(map);
            }
        }
        else {
            ActivityResultLauncher current = launcher;
            if (current != null) {
                current.launch(permissions);
            }
        }
    }

    /**
     * This constructor registers nothing. launcher stays null, so requests on API 23 and above do
     * nothing.
     */
    public PermissionRequester() {}
}
