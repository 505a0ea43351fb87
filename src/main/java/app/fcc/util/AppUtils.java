/*
 * Static helpers for files, numbers, dates, URLs and the main WebView, plus a small RxJava
 * callback object. The file helpers build image, download and PNG files, copy files, and open
 * files through a content-provider URI. The text helpers parse and format numbers, count days and
 * pull file names and hosts out of URLs. configureWebView puts the permission requester and
 * listener into WebViewState statics and clears session cookies. It then either loads a
 * notification URL in the WebView (when isTrustedUrl, via extractDomain and isHostInDomain,
 * accepts its host) or hands it to an external app. Instances act as Consumer, Function and
 * Action, and kind decides what accept and toString do.
 */
package app.fcc.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import es.elvano.app.R;
import es.elvano.app.domain.models.login.WebModel;
import es.elvano.app.domain.models.notifications.NotificationModel;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;

import androidx.core.content.FileProvider;

import app.core.util.CoroutineUtils;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import app.viewmodel.UserSession;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.webview.CookieSyncCallback;
import app.webview.FullscreenChromeClient;
import app.webview.MainWebViewClient;
import app.webview.PermissionRequester;
import app.webview.WebViewListener;
import app.webview.WebViewState;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.Format;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.internal.Util;

/**
 * Static helpers; instances also act as no-op, identity or error-reporting Rx callbacks selected by {@code kind}.
 */
public final class AppUtils implements Consumer, Function, Action {
    /**
     * Read only by accept and toString; apply and run behave the same for every value.
     */
    public int kind;

    public AppUtils(int kind) {
        this.kind = kind;
    }

    public static final File createImageFile(Activity activity) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String prefix = "IMG_".concat(timeStamp);
        String directory = Environment.DIRECTORY_PICTURES;
        // From API 29 the app-specific pictures directory is used, otherwise the shared public
        // one. createTempFile inserts a random part between prefix and suffix, so two calls in the
        // same second still get distinct names. If the directory argument is null, createTempFile
        // uses the system temporary directory.
        return File.createTempFile(prefix, ".jpg", Build.VERSION.SDK_INT >= 29 ? activity.getExternalFilesDir(directory) : Environment.getExternalStoragePublicDirectory(directory));
    }

    public static void clearSessionCookies(WebView webView, WebModel webModel, Runnable runnable) {
        CookieManager instance = CookieManager.getInstance();
        // Cookie acceptance is switched on before the asynchronous removal starts.
        // CookieSyncCallback gets the model, the manager and the runnable, so any follow-up runs
        // after the removal completes rather than after this method returns.
        instance.setAcceptCookie(true);
        instance.removeSessionCookies(new CookieSyncCallback(webModel, instance, runnable));
    }

    /**
     * Element-access check, 0 <= index < size: index 3 with size 3 throws.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * Position check, which also allows index == size (the slot after the last element): index 3
     * with size 3 passes, 4 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void copyFile(File file, File file2) throws IOException {
        // The input is opened first and closed last. The output file is created or truncated by
        // FileOutputStream.
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                byte[] buffer = new byte[8192];
                int read = fileInputStream.read(buffer);
                // read returns -1 only at end of file; each chunk of up to 8192 bytes is written
                // with its real length, so the final partial chunk is not padded.
                while (read >= 0) {
                    fileOutputStream.write(buffer, 0, read);
                    read = fileInputStream.read(buffer);
                }
            } catch (Throwable e) {
                // The pending error is handed to closeFinally with the stream and then rethrown,
                // so the copy failure is what the caller sees.
                CoroutineUtils.closeFinally(fileOutputStream, e);
                throw e;
            }
            CoroutineUtils.closeFinally(fileOutputStream, null);
        } catch (Throwable e) {
            CoroutineUtils.closeFinally(fileInputStream, e);
            throw e;
        }
        CoroutineUtils.closeFinally(fileInputStream, null);
    }

    public static String formatNumber(String amount) {
        try {
            // Uses the device locale's grouping and at most three fraction digits, e.g. "1234.5"
            // gives "1,234.5" in an English locale and "1.23456" gives "1.235".
            Format numberInstance = NumberFormat.getNumberInstance(Locale.getDefault());
            Double number = null;
            try {
                if (StringsKt.toDoubleOrNull(amount) != null) {
                    number = Double.parseDouble(amount);
                }
            } catch (NumberFormatException e) {
                // not a number: formatting null below fails and the input is returned
            }
            String format = numberInstance.format(number);
            return format;
        } catch (Exception e) {
            // Any failure, including non-numeric text, returns the input unchanged.
            e.printStackTrace();
            return amount;
        }
    }

    public static String extractFileName(String contentDisposition, String url) {
        String fileName;
        String[] quoteDelimiters = {"\""};
        // isNullOrBlank treats only null or "" as blank, so a header made only of spaces takes the
        // quote-splitting branch.
        if (isNullOrBlank(contentDisposition)) {
            String[] slashDelimiters = {"/"};
            // Without a header, the last segment after '/' is used; only %20 and three specific
            // accented-letter escapes are decoded. "docs/Payslip%20May.pdf" gives "Payslip
            // May.pdf", and any other %XX stays as is.
            List parts = StringsKt.split(url, new String[]{slashDelimiters[0]}, false, 0);
            if (parts.size() >= 1) {
                String urlText = (String) parts.get(parts.size() - 1);
                if (StringsKt.contains(urlText, "%20", false)) {
                    fileName = urlText.replace("%20", " ");
                } else {
                    fileName = urlText;
                }
                if (StringsKt.contains(urlText, "%C3%B3", false)) {
                    fileName = fileName.replace("%C3%B3", "ó");
                }
                if (StringsKt.contains(urlText, "%C3%89", false)) {
                    fileName = fileName.replace("%C3%89", "É");
                }
                if (StringsKt.contains(urlText, "%C3%AD", false)) {
                    fileName = fileName.replace("%C3%AD", "í");
                }
            } else {
                fileName = "document";
            }
        } else {
            List parts = StringsKt.split(contentDisposition, new String[]{quoteDelimiters[0]}, false, 0);
            // Takes the text between the first and second double quote: attachment;
            // filename="a.pdf" splits into ["attachment; filename=", "a.pdf", ""] and yields
            // "a.pdf". With no quote at all the result is "filename.pdf".
            fileName = parts.size() >= 1 && parts.size() > 1 ? (String) parts.get(1) : "filename.pdf";
        }
        // An empty name, e.g. from a URL ending in "/" or from filename="", becomes
        // "document_<current millis>.pdf".
        return (fileName == null || fileName.length() == 0) ? "document_" + System.currentTimeMillis() + ".pdf" : fileName;
    }

    /**
     * Flag bits: 2 uses the default pattern, 4 the US locale, 8 retries with an ISO pattern on parse failure.
     */
    public static long daysSince(String date, String pattern, Locale locale, int flags) {
        // Without bit 2 the caller's pattern is used, and without bit 4 the caller's locale; a
        // null pattern or locale left in place makes the SimpleDateFormat constructor throw before
        // the try.
        if ((flags & 2) != 0) {
            pattern = "E MMM dd HH:mm:ss z yyyy";
        }
        if ((flags & 4) != 0) {
            locale = Locale.US;
        }
        boolean fallback = (flags & 8) != 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);
        // Text without an explicit zone is read as GMT.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        long days = 0;
        // Null or empty input returns 0 without parsing.
        if (date != null && date.length() != 0) {
            try {
                Date parse = simpleDateFormat.parse(date);
                if (parse == null) {
                    parse = new Date();
                }
                // Computed as parsed time minus now, so past dates give negative counts. convert
                // truncates toward zero: 36 hours ahead gives 1, and 36 hours ago gives -1.
                days = TimeUnit.DAYS.convert(parse.getTime() - new Date().getTime(), TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
                if (fallback) {
                    // The retry passes flags 4, which replaces the null locale with Locale.US and
                    // leaves bit 8 clear. So at most one retry happens; if it also fails, the
                    // result is 0. The Z in the pattern expects a numeric offset such as +0100.
                    return daysSince(date, "yyyy-MM-dd'T'HH:mm:ssZ", null, 4);
                }
            }
        }
        return days;
    }

    public static String extractDomain(String url) {
        try {
            // Returns null for unparsable URLs and for URIs without a host, such as relative paths
            // or mailto: links.
            String host = new URI(url).getHost();
            if (host == null) {
                return null;
            }
            if (StringsKt.startsWith(host, "www.", false)) {
                String substring = host.substring(4);
                host = substring.toLowerCase(Locale.ROOT);
            } else {
                String lowerCase = host.toLowerCase(Locale.ROOT);
                host = lowerCase;
            }
            return host;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public static File getDownloadsDir(Context context) {
        String directory = Environment.DIRECTORY_DOWNLOADS;
        // Same API 29 split as createImageFile. getExternalFilesDir can return null when external
        // storage is not available.
        return Build.VERSION.SDK_INT >= 29 ? context.getExternalFilesDir(directory) : Environment.getExternalStoragePublicDirectory(directory);
    }

    public static Intent createViewFileIntent(Context context, File file) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared for the app whose paths cover the file, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        String absolutePath = file.getAbsolutePath();
        String absolutePath2 = file.getAbsolutePath();
        int dotIndex = absolutePath2.lastIndexOf(".");
        // The extension is taken after the last dot of the whole path: "/x/report.pdf" gives "pdf"
        // and so application/pdf. With no dot anywhere, the whole path is looked up and the type
        // is usually null.
        String substring = absolutePath.substring(dotIndex + 1);
        intent.setDataAndType(uri, singleton.getMimeTypeFromExtension(substring));
        // Lets the receiving app read the content URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static long parseDigitsToLong(String text) {
        Pattern compile = Pattern.compile("[^0-9]");
        // Every non-digit is dropped, including a minus sign and a decimal separator: "-1.234,56"
        // becomes "123456".
        String replaceAll = compile.matcher(text).replaceAll("");
        // Empty or overflowing digit strings give 0.
        return Util.toLongOrDefault(replaceAll, 0L);
    }

    public static String getPayrollTypeName(Context context, String type) {
        String lowerCase = StringsKt.trim((CharSequence) type).toString().toLowerCase();
        // Input is trimmed and lower-cased, so " A " selects the type-a name; any other value,
        // including empty text, gets the regular name.
        return Intrinsics.areEqual(lowerCase, "a") ? context.getString(R.string.payroll_type_a_name) : context.getString(R.string.payroll_type_regular_name);
    }

    public static boolean configureWebView(MainWebViewActivity mainWebViewActivity, MainWebViewViewModel mainWebViewViewModel, WebView webView, WebModel webModel, NotificationModel notificationModel, PermissionRequester permissionRequester, WebViewListener webViewListener) {
        // Stored in WebViewState statics before the clients are created; the unavailable-listener
        // branch below reads the listener back from there.
        WebViewState.permissionRequester = permissionRequester;
        WebViewState.listener = webViewListener;
        webView.setWebViewClient(new MainWebViewClient(mainWebViewActivity, webView, mainWebViewViewModel));
        webView.setWebChromeClient(new FullscreenChromeClient(mainWebViewActivity, webView));
        // Appends to the current user agent, so configuring the same WebView twice appends the
        // marker twice.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "/APPMOBILE");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (Build.VERSION.SDK_INT >= 23) {
            // setOffscreenPreRaster exists only from API 23.
            webView.getSettings().setOffscreenPreRaster(true);
        }
        // Cookie removal is asynchronous, so the loadUrl below can start before it finishes.
        clearSessionCookies(webView, webModel, null);
        String url = notificationModel != null ? notificationModel.getUrl() : null;
        if (url == null) {
            url = "";
        }
        // A notification URL is acted on only when it is non-empty and the session has not marked
        // notifications as handled; otherwise the method returns false.
        if (url.length() > 0 && !UserSession.get().notificationHandled) {
            String url2 = notificationModel != null ? notificationModel.getUrl() : null;
            // A trusted host is loaded in this WebView, and that is the only path that returns
            // true.
            if (isTrustedUrl(url2 == null ? "" : url2)) {
                String url3 = notificationModel != null ? notificationModel.getUrl() : null;
                webView.loadUrl(url3 == null ? "" : url3);
                return true;
            }
            UserSession session = UserSession.get();
            // Untrusted URL and session not loaded: open it in an external app. The listener must
            // be a MainWebViewActivity, or the cast throws ClassCastException; an unset listener
            // throws the uninitialized-property exception.
            if (!session.loaded) {
                WebViewListener webViewListener2 = WebViewState.listener;
                if (webViewListener2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                if (notificationModel != null) {
                    url = notificationModel.getUrl();
                }
                Context context = (MainWebViewActivity) webViewListener2;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url != null ? url : ""));
                // NEW_TASK is added because the start goes through the listener object used as a
                // plain Context. If no app handles the URL, the exception is swallowed and nothing
                // is shown.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            } else {
                // If the session was loaded, nothing is opened and the flag is reset, so the next
                // call with the same URL opens it externally.
                session.loaded = false;
            }
        }
        return false;
    }

    public static boolean isTrustedUrl(String url) {
        String host = extractDomain(url);
        // The host must equal one of five fixed domains or be a subdomain of one; an unparsable
        // URL gives a null host and false.
        return isHostInDomain(host, "corp.example") || isHostInDomain(host, "onboarding.example") || isHostInDomain(host, "group.example") || isHostInDomain(host, "portal-prd.example") || isHostInDomain(host, "portal-uat.example");
    }

    private static boolean isHostInDomain(String host, String domain) {
        // The leading dot in the suffix keeps "xcorp.example" from matching "corp.example", while
        // "a.corp.example" matches.
        return host != null && (host.equals(domain) || host.endsWith("." + domain));
    }

    public static boolean isNullOrBlank(String text) {
        // A case-insensitive compare with "" is just an emptiness test, so "  " returns false.
        return text == null || StringsKt.equals(text, "", true);
    }

    public static void openPdf(Activity activity, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            Intent intent = new Intent("android.intent.action.VIEW");
            // The type is fixed to PDF whatever the file's extension. NO_HISTORY drops the viewer
            // from the back stack once the user leaves it.
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing viewer is caught; an IllegalArgumentException from getUriForFile
            // still reaches the caller.
            Toast.makeText(activity, "No activity found to open this document.", Toast.LENGTH_LONG).show();
        }
    }

    public static String removeDiacritics(String text) {
        String normalize = Normalizer.normalize(text, Normalizer.Form.NFD);
        Pattern compile = Pattern.compile("[\\p{InCombiningDiacriticalMarks}]");
        // NFD splits accented letters into a base letter plus combining marks, which are then
        // removed: "Éxito" becomes "Exito" and "ñ" becomes "n". Letters with no decomposition,
        // such as "ø", are kept.
        String replaceAll = compile.matcher(normalize).replaceAll("");
        return replaceAll;
    }

    public static File saveBitmapAsPng(Activity activity, Bitmap bitmap, String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole PNG is built in memory first; PNG is lossless, so the quality value has no
        // effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        File file = new File(getDownloadsDir(activity) + "/" + name + ".png");
        // createNewFile returns false for an existing file, and the stream then overwrites it, so
        // an earlier file with the same name is replaced.
        file.createNewFile();
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(bytes.toByteArray());
            bytes.flush();
        }
        return file;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 15 ignores its argument and kind 17 passes the Throwable straight to
        // RxJavaPlugins.onError. Most other kinds wrap it in OnErrorNotImplementedException first,
        // as RxJava does for a missing error handler. For those kinds the argument must be a
        // Throwable or the cast fails.
        switch (this.kind) {
            case 15:
                return;
            case 17:
                RxJavaPlugins.onError((Throwable) obj);
                return;
            case 20:
                Objects.requireNonNull(obj);
                throw null;
            default:
                RxJavaPlugins.onError(new OnErrorNotImplementedException((Throwable) obj));
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Identity for every kind.
        switch (this.kind) {
            default:
                return obj;
        }
    }

    @Override
    public final void run() {
        // Does nothing for every kind.
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public final String toString() {
        // Only kinds 14, 15 and 19 have names; kind 13 from the no-argument constructor uses
        // Object's default.
        switch (this.kind) {
            case 14:
                return "EmptyAction";
            case 15:
                return "EmptyConsumer";
            case 19:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }

    // Kinds outside 1..12 and 24..29 fall back to 0.
    public AppUtils(int kind, int ignored) {
        // The second argument is not used. (5, x) keeps 5 and (15, x) becomes 0, so this
        // constructor cannot produce kinds 13 to 23.
        this((kind >= 1 && kind <= 12) || (kind >= 24 && kind <= 29) ? kind : 0);
    }

    public AppUtils() {
        // Kind 13 gets the wrapping default in accept and the default toString.
        this(13);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, is thrown
        // unchanged without being declared; the return type exists only so a caller can write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }
}
