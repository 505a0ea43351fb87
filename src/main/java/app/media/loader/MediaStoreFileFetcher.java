/*
 * Resolves a MediaStore content Uri to the File on disk by reading the row's DATA column through
 * the ContentResolver, then hands the File or a failure to Glide's DataCallback. The whole lookup
 * runs synchronously inside loadData, so cleanup and cancel have nothing to release or stop.
 */
package app.media.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Fetcher to get data from MediaStore Uris.
 */
public final class MediaStoreFileFetcher implements DataFetcher {

    public static final String[] PROJECTION = {MediaStore.MediaColumns.DATA};

    public final Context context;
    public final Uri uri;

    public MediaStoreFileFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        String filePath = null;
        // If the provider returns a null cursor, filePath stays null and the load ends in
        // onLoadFailed below.
        Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
        if (cursor != null) {
            try {
                // Only the first row is read, and an empty result also leaves filePath null.
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } finally {
                cursor.close();
            }
        }

        // A null path and an empty path both count as not found, so the callback gets exactly one
        // of onLoadFailed or onDataReady.
        if (TextUtils.isEmpty(filePath)) {
            callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
        } else {
            callback.onDataReady(new File(filePath));
        }
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    public Class<File> getDataClass() {
        return File.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
