/*
 * Holds one process-wide AtomicInteger, starting at zero, for atomic counting from any thread.
 */
package app.webview;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestCounter {
    public static final AtomicInteger counter = new AtomicInteger(0);
}
