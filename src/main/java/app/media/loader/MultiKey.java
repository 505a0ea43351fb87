package app.media.loader;

import java.util.ArrayDeque;

/**
 * A pooled key of an object and two sizes
 */
public final class MultiKey {
    public static final ArrayDeque POOL;

    static {
        POOL = new ArrayDeque(0);
    }

    public int width;
    public int height;
    public Object key;

    /**
     * Takes a key from the pool, or creates one, for the given object
     *
     * @param key the object
     * @return a multi-key
     */
    public static MultiKey obtain(Object key){
        MultiKey instance;
        // The pool is shared across threads, so only the poll needs its lock. An instance taken
        // from the pool belongs to this caller alone.
        synchronized (POOL) {
            instance = (MultiKey) POOL.poll();
        }
        if (instance == null) {
            instance = new MultiKey();
        }
        instance.key = key;
        instance.height = 0;
        instance.width = 0;
        return instance;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiKey) {
            MultiKey other = (MultiKey) o;
            // key must be non-null, because both equals and hashCode dereference it.
            return height == other.height && width == other.width && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = width;
        result = 31 * result + height;
        result = 31 * result + key.hashCode();
        return result;
    }
}
