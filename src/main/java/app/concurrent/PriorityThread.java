/*
 * Thread whose run behaviour is chosen by its constructor. The ThreadFactory constructor sets mode
 * 0, which runs the given Runnable at a lowered priority. The Function0 constructor sets mode 1,
 * which invokes the function.
 */
package app.concurrent;

import android.os.Process;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.ThreadFactory;

public final class PriorityThread extends Thread {
    // 0: runs the given runnable at background priority, 1: invokes the task
    public final int priority;
    public final Object task;

    public PriorityThread(Function0 task) {
        super();
        this.priority = 1;
        this.task = task;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.priority) {
            case 0:
                // Android niceness 9 sits just above the background level of 10.
                Process.setThreadPriority(9);
                // Thread.run runs the Runnable passed to the constructor.
                super.run();
                return;
            default:
                ((Function0) this.task).invoke();
                return;
        }
    }

    public PriorityThread(ThreadFactory factory, Runnable runnable) {
        super(runnable);
        this.priority = 0;
        this.task = factory;
    }
}
