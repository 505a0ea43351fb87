/*
 * Prepares the result of a multiple-permission request before handing it to the requester's
 * permissionCallback. It copies the map of permission names to grant flags, forces the storage
 * permissions to granted on API 29 and later, and forwards the copy. Both caseIndex branches run
 * the same steps.
 */
package app.webview;

import android.os.Build;

import androidx.activity.result.ActivityResultCallback;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PermissionResultHandler implements ActivityResultCallback {
    public final int caseIndex;
    /**
     * Supplies permissionCallback, which is read at result time, so a callback set after
     * construction is still used.
     */
    public final PermissionRequester requester;

    public PermissionResultHandler(PermissionRequester permissionRequester, int caseIndex) {
        this.caseIndex = caseIndex;
        this.requester = permissionRequester;
    }

    @Override
    public final void onActivityResult(Object it) {
        int caseIndex = this.caseIndex;
        PermissionRequester requester = this.requester;
        switch (caseIndex) {
            case 0:
                Map results = (Map) it;
                Intrinsics.checkNotNullParameter(requester, "requester");
                Intrinsics.checkNotNullExpressionValue(results, "it");
                // Copying leaves the incoming result map unmodified.
                Map map = MapsKt.toMutableMap(results);
                // Storage permissions are not needed from Android 10 on, so they count as granted
                if (Build.VERSION.SDK_INT >= 29) {
                    Boolean bool = Boolean.TRUE;
                    // These entries are added even when those permissions were never requested, so
                    // the callback may see keys it did not ask for.
                    map.put("android.permission.WRITE_EXTERNAL_STORAGE", bool);
                    map.put("android.permission.READ_EXTERNAL_STORAGE", bool);
                }
                ActivityResultCallback activityResultCallback = requester.permissionCallback;
                // With no callback set, the result is dropped.
                if (activityResultCallback != null) {
                    activityResultCallback.onActivityResult(map);
                    return;
                }
                return;
            // Any index other than 0 lands here, and its steps match case 0.
            default:
                Map grantResults = (Map) it;
                Intrinsics.checkNotNullParameter(requester, "requester");
                Intrinsics.checkNotNullExpressionValue(grantResults, "it");
                Map map2 = MapsKt.toMutableMap(grantResults);
                if (Build.VERSION.SDK_INT >= 29) {
                    Boolean bool2 = Boolean.TRUE;
                    map2.put("android.permission.WRITE_EXTERNAL_STORAGE", bool2);
                    map2.put("android.permission.READ_EXTERNAL_STORAGE", bool2);
                }
                ActivityResultCallback activityResultCallback2 = requester.permissionCallback;
                if (activityResultCallback2 != null) {
                    activityResultCallback2.onActivityResult(map2);
                    return;
                }
                return;
        }
    }
}
