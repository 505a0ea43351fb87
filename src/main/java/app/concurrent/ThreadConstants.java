/*
 * Exposes Glide's default uncaught-throwable strategy to the thread factories.
 */
package app.concurrent;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

public interface ThreadConstants {
    public static final GlideExecutor.UncaughtThrowableStrategy stats = GlideExecutor.UncaughtThrowableStrategy.DEFAULT;
}
