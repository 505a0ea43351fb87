/*
 * OkHttp interceptor that sends the stored SAP cookies as the request's Cookie header. It reads
 * them from preferences on every request, so a newly saved value applies to the next call.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import es.elvano.app.core.util.AppUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SapCookieInterceptor implements Interceptor {
    public final Context context;

    public SapCookieInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder requestBuilder = chain.request().newBuilder();
        String cookiesSap = AppUtils.getSapCookies(this.context);
        // Any existing Cookie header is removed first, so exactly one is sent. With no stored
        // value, the request goes out unchanged.
        if (!TextUtils.isEmpty(cookiesSap)) {
            requestBuilder.removeHeader("Cookie");
            requestBuilder.addHeader("Cookie", cookiesSap);
        }
        Request build = requestBuilder.build();
        return chain.proceed(build);
    }
}
