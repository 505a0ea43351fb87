/*
 * ThreadFactory that wraps each task so any Throwable it throws goes to Glide's default
 * uncaught-throwable strategy, shared through ThreadConstants. It builds the thread through a
 * delegate factory and renames it with a per-factory counter.
 */
package app.concurrent;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final ThreadFactory delegate;
    public final String prefix;
    public final GlideExecutor.UncaughtThrowableStrategy preventNetworkOperations;
    public final AtomicInteger threadIndex = new AtomicInteger();

    public NamedThreadFactory(ThreadFactory delegate, String prefix, boolean daemon) {
        GlideExecutor.UncaughtThrowableStrategy stats = ThreadConstants.stats;
        this.delegate = delegate;
        this.prefix = prefix;
        this.preventNetworkOperations = stats;
        this.daemon = daemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // Catching Throwable here keeps failures away from the thread's own uncaught-exception
        // handler and routes them to the strategy instead.
        Runnable wrapper = () -> { try { runnable.run(); } catch (Throwable t) { preventNetworkOperations.handle(t); } };
        Thread newThread = this.delegate.newThread(wrapper);
        // getAndIncrement makes numbering start at 0 and stay unique across threads. For example,
        // prefix "source" yields "glide-source-thread-0", then "glide-source-thread-1".
        int threadNumber = this.threadIndex.getAndIncrement();
        StringBuilder nameBuilder = new StringBuilder("glide-");
        nameBuilder.append(this.prefix);
        nameBuilder.append("-thread-");
        nameBuilder.append(threadNumber);
        newThread.setName(nameBuilder.toString());
        return newThread;
    }
}
