package app.ui2;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.v0_2;

public final class TimerState {
    public long startTime;
    public v0_2 refreshTask;
    public long elapsed;
    public long lastTime;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whatever thread created
     * this state.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long timeoutMillis = 840000;
}
