/*
 * Static helpers plus a base type for tasks that finish or get cancelled. The helpers start a
 * worker thread from a flag word, close a resource without masking an earlier failure, read the
 * claims of a JWT, size a hash map and wrap a pair in a map. decodeJwtPayload passes the middle
 * segment of the token to decodeBase64 before parsing it as JSON. closeFinally uses sneakyThrow to
 * rethrow whatever escapes.
 */
package app.core.util;

import android.util.Base64;

import app.concurrent.PriorityThread;

import es.elvano.app.domain.models.certificate.CertificateItem;
import es.elvano.app.domain.models.certificate.IrpfCertificateItem;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CoroutineUtils {
    /**
     * Static holders shared by every caller in the process; nothing in this class sets or clears
     * them.
     */
    public static CertificateItem certificate;
    public static IrpfCertificateItem irpfCertificate;

    public static void startThread(boolean start, Function0 activityFunction, int flags) {
        int priority;
        // Bit 1 of flags forces start to true even when the caller passed false.
        if ((flags & 1) != 0) {
            start = true;
        }
        if ((flags & 16) != 0) {
            priority = -1;
        } else {
            priority = 0;
        }
        Thread thread = new PriorityThread(activityFunction);
        if (priority > 0) {
            thread.setPriority(priority);
        }
        if (start) {
            thread.start();
        }
    }

    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                // With no earlier failure, a close error is rethrown as the primary exception
                // through the outer catch.
                if (th == null) {
                    closeable.close();
                    return;
                }
                // With a failure already pending, a close error is attached to it as suppressed,
                // so the caller still sees the original exception.
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow declares a RuntimeException return so it can follow throw, yet it
            // rethrows the original throwable unchanged, checked ones included.
            throw sneakyThrow(thrown);
        }
    }

    public static JSONObject decodeJwtPayload(String jwt) {
        Intrinsics.checkNotNullParameter(jwt, "JWTEncoded");
        JSONObject jSONObject = null;
        try {
            String TOKEN_DELIMITER = "\\.";
            Intrinsics.checkNotNullExpressionValue(Pattern.compile(TOKEN_DELIMITER), "compile(pattern)");
            // Splits on every literal dot and keeps empty pieces: "a.b.c" gives ["a","b","c"],
            // "a..c" gives ["a","","c"], and a token with no dot gives a one-element list.
            Matcher matcher = Pattern.compile(TOKEN_DELIMITER).matcher(jwt);
            List parts;
            if (!matcher.find()) {
                parts = CollectionsKt.listOf(jwt.toString());
            } else {
                ArrayList pieces = new ArrayList(10);
                int start = 0;
                do {
                    pieces.add(jwt.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                pieces.add(jwt.subSequence(start, jwt.length()).toString());
                parts = pieces;
            }
            Object[] array = parts.toArray(new String[0]);
            // Index 1 is the payload segment, so the token must contain at least one dot; only
            // JSONException is caught, and then the method returns null.
            String decodedBytes = decodeBase64((String) array[1]);
            JSONObject jSONObject2 = new JSONObject(decodedBytes);
            return jSONObject2;
        } catch (JSONException e) {
            e.printStackTrace();
            return jSONObject;
        }
    }

    public static String decodeBase64(String encoded) {
        // Flag 8 is Base64.URL_SAFE, which reads '-' and '_' in place of '+' and '/' as JWT
        // segments use; trailing '=' padding is optional for this decoder.
        byte[] decodedBytes = Base64.decode(encoded, 8);
        Intrinsics.checkNotNullExpressionValue(decodedBytes, "decodedBytes");
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        return new String(decodedBytes, charset);
    }

    // Capacity for a hash map that holds the given number of entries without resizing.
    public static int mapCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            // Worked values: 0 becomes 1 and 2 becomes 3; 12 becomes (int)(12 / 0.75 + 1) = 17,
            // and 17 * 0.75 = 12.75 still fits 12 entries. Negative sizes come back unchanged, and
            // 2^30 or more gives Integer.MAX_VALUE.
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    public static Map pairToMap(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        // The result is immutable with exactly one entry, so a later put throws
        // UnsupportedOperationException.
        Map<Object, Object> singletonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.getFirst(), pair.getSecond())");
        return singletonMap;
    }

    public void onReady() {
    }

    public boolean isSelectable() {
        return false;
    }

    /**
     * Subclasses must implement both completion callbacks; onReady and isSelectable above only
     * need overriding to change their defaults.
     */
    public abstract void onCancelled();

    public abstract void onFinished();

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
