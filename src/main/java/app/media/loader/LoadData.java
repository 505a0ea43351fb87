package app.media.loader;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.Key;

/**
 * Holds the {@link DataFetcher} and {@link Key} used to load the data
 */
public final class LoadData {
    /**
     * Key of the source data.
     */
    public final Key sourceKey;

    /**
     * Alternate keys; always empty here.
     */
    public final List alternateKeys;

    /**
     * Fetcher used to load the data
     */
    public final DataFetcher fetcher;

    /**
     * Creates the {@link LoadData}
     *
     * @param sourceKey  source key
     * @param fetcher    fetcher to find the data
     */

    public LoadData(Key sourceKey, DataFetcher fetcher) {
        // alternateKeys is always the immutable empty list, so adding to it throws
        // UnsupportedOperationException.
        List alternateKeys = Collections.emptyList();
        // A null source key is rejected. The fetcher is stored unchecked and may be null.
        if (sourceKey == null) {
            throw new NullPointerException("Argument must not be null");
        } else {
            this.sourceKey = sourceKey;
            if (alternateKeys == null) {
                throw new NullPointerException("Argument must not be null");
            } else {
                this.alternateKeys = alternateKeys;
                this.fetcher = fetcher;
            }
        }
    }
}
