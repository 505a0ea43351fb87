/*
 * OkHttp interceptor that adds the stored user name to JSON request bodies. It copies the body
 * into a buffer, parses it as a JSON object, adds a username field when the request carries an
 * Authorization header, and sends the rebuilt body on. The user name is read from preferences on
 * every request.
 */
package app.network;

import android.content.Context;

import es.elvano.app.core.util.AppUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public final class UsernameInterceptor implements Interceptor {
    public final Context context;

    public UsernameInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String storedString = AppUtils.getStoredString(context, "userName");
        try {
            // An absent body leaves the buffer empty, so the parse below throws and the request
            // goes on unchanged.
            Buffer body = new Buffer();
            RequestBody body2 = chain.request().body();
            if (body2 != null) {
                body2.writeTo(body);
            }
            JSONObject params = new JSONObject(body.readUtf8());
            if (storedString.length() > 0) {
                Request request2 = chain.request();
                Headers headers = request2 != null ? request2.headers() : null;
                String authorization = headers != null ? headers.get("Authorization") : null;
                // Only authenticated requests get the user name added
                if (authorization != null && authorization.length() != 0) {
                    params.put("username", storedString);
                }
            }
            RequestBody.Companion companion = RequestBody.Companion;
            String paramsJson = params.toString();
            Intrinsics.checkNotNullExpressionValue(paramsJson, "params.toString()");
            // The request is rebuilt with post(), so it always leaves as a POST with a
            // re-serialized JSON body, even when no username was added.
            return chain.proceed(chain.request().newBuilder().post(companion.create(paramsJson, MediaType.Companion.parse("application/json; charset=utf-8"))).build());
        } catch (JSONException e) {
            // A body that is not a JSON object, such as form data or an array, is sent as the
            // original request.
            e.printStackTrace();
            return chain.proceed(chain.request());
        }
    }
}
