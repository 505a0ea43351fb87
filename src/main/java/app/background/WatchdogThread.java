/*
 * Daemon-style idle thread named "GmsDynamite": its single mode, 0, lowers its own priority and
 * then blocks on its own monitor until interrupted, after which run returns and the thread ends.
 */
package app.background;

import android.os.Process;

public final class WatchdogThread extends Thread {
    // 0: idle low-priority thread that waits until interrupted
    public final int mode;

    public WatchdogThread(ThreadGroup threadGroup) {
        super(threadGroup, "GmsDynamite");
        this.mode = 0;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // 19 is the lowest thread priority Android accepts.
                Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            // The loop sends every notify or spurious wakeup back into wait(), so
                            // only an interrupt ends it.
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
        }
    }
}
