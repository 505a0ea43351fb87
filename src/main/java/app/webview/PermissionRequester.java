package app.webview;

import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.d0_2;

import contract.MultiplePermissionsContract;
import app.core.util.Intrinsics;

import java.util.HashMap;

public final class PermissionRequester {
    public ActivityResultCallback permissionCallback;
    public ActivityResultLauncher launcher;
    public PermissionRequester(d0_2 activityFragment) {
        Intrinsics.checkNotNullParameter(activityFragment, "activityFragment");
        MultiplePermissionsContract contract = new MultiplePermissionsContract();
        PermissionResultHandler handler = new PermissionResultHandler(this, 1);
        String key = "activity_rq#" + activityFragment.o.getAndIncrement();
        launcher = activityFragment.p_3.c(key, activityFragment, contract, handler);
    }
    public final void requestPermissions(String[] permissions, ActivityResultCallback callback) {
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

    public PermissionRequester() {}
}
