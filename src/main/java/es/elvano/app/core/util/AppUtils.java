package es.elvano.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import es.elvano.app.R;

/**
 * The session preferences: user name, tokens, FCM token, cookies and the token expiry, all in one
 * preferences file.
 */
public final class AppUtils {
    // MainWebViewViewModel reads the expiry straight from this file.
    public static final String PREFS = "r3.b";

    private AppUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    // "" when the key is absent
    public static String getStoredString(Context context, String key) {
        String value = prefs(context).getString(key, "");
        return value != null ? value : "";
    }

    public static void saveCookies(Context context, String cookies) {
        saveString(context, "accessCookies", cookies);
    }

    public static String getCookies(Context context) {
        return getStoredString(context, "accessCookies");
    }

    public static void clearCookies(Context context) {
        removeKey(context, "accessCookies");
        removeKey(context, "sapAccessCookies");
    }

    public static void saveSapCookies(Context context, String cookies) {
        saveString(context, "sapAccessCookies", cookies);
    }

    public static String getSapCookies(Context context) {
        return getStoredString(context, "sapAccessCookies");
    }

    // Seconds since the epoch, as the JWT "exp" claim
    public static void saveTokenExpiry(Context context, long expiry) {
        prefs(context).edit().putLong("expirationTimestamp", expiry).apply();
    }

    public static void clearPreferences(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static void removeKey(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    // May be called from any thread; the toast is shown on the main thread.
    public static void showError(Context context) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, R.string.error_generic, Toast.LENGTH_LONG).show());
    }
}
