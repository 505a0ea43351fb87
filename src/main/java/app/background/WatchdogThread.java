package app.background;

import android.os.Process;

import java.util.concurrent.locks.Lock;

import timeout.TimeoutNode;
import timeout.TimeoutQueue;

public final class WatchdogThread extends Thread {
    // 0: idle low-priority thread that waits until interrupted, 1: timeout watchdog
    public final int mode;

    public WatchdogThread(ThreadGroup threadGroup) {
        super(threadGroup, "GmsDynamite");
        this.mode = 0;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            // Waiting in a loop keeps the thread parked through spurious wakeups.
                            // Only an interrupt ends it, and the thread then returns.
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            default:
                while (true) {
                    try {
                        TimeoutNode.Companion.getClass();
                        // The shared lock guards the queue head. It is released in finally before
                        // timedOut() runs, so timeout callbacks never run while holding it.
                        Lock lock = TimeoutNode.access$getLock$cp();
                        lock.lock();
                        TimeoutNode node;
                        try {
                            node = TimeoutQueue.awaitTimeout();
                            // Getting the head node back ends this watchdog: head is cleared and
                            // the thread returns.
                            if (node == TimeoutNode.access$getHead$cp()) {
                                TimeoutNode.access$setHead$cp(null);
                                return;
                            }
                        } finally {
                            lock.unlock();
                        }
                        // A null result skips the callback, and the loop waits again.
                        if (node != null) {
                            node.timedOut();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
        }
    }

    public WatchdogThread() {
        super("Okio Watchdog");
        this.mode = 1;
        // Daemon, so this thread never keeps the process from exiting.
        setDaemon(true);
    }
}
