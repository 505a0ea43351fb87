/*
 * Groups mutable start, pause and elapsed times and a runnable with a Handler bound to the main
 * looper, so anything posted through it runs on the UI thread.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

public final class TimerState {
    public long startedAt;
    public Runnable runnable;
    public long elapsed;
    public long pausedAt;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long timeout = 840000;
}
