/*
 * Writes each cookie string of a WebModel into the WebView's CookieManager when the earlier cookie
 * operation calls back. Each cookie gets its own CookieCompletionCallback, so onDone runs once per
 * cookie set, not once for the whole list.
 */
package app.webview;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import es.elvano.app.domain.models.login.WebModel;

import java.util.Iterator;
import java.util.List;

public final class CookieSyncCallback implements ValueCallback {
    public final WebModel webModel;
    public final CookieManager cookieManager;
    public final Runnable onDone;
    public CookieSyncCallback(WebModel webModel, CookieManager manager, Runnable onDone) {
        this.webModel = webModel;
        cookieManager = manager;
        this.onDone = onDone;
    }
    @Override
    public final void onReceiveValue(Object obj) {
        WebModel webModel = this.webModel;
        Intrinsics.checkNotNullParameter(webModel, "$webModel");
        Iterator cookieIterator = webModel.getCookies().iterator();
        while (cookieIterator.hasNext()) {
            String cookieStr = (String) cookieIterator.next();
            // The cookie's domain attribute is used as the URL it is set for
            String domain = "";
            // The string is split on ';' and the last segment containing "domain="
            // (case-sensitive) wins. For example "a=1; domain=.x.example; path=/" gives
            // ".x.example". With no such segment the URL stays empty.
            for (String part : (List<String>) StringsKt.split(cookieStr, new String[]{";"}, false, 0)) {
                if (StringsKt.contains(part, "domain=", false)) {
                    String domainValue = StringsKt.replace(part, "domain=", "", false);
                    domain = StringsKt.trim((CharSequence) domainValue).toString();
                }
            }
            ValueCallback setCookie = new CookieCompletionCallback(onDone);
            cookieManager.setCookie(domain, cookieStr, setCookie);
        }
    }
}
