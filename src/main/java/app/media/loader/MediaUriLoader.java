/*
 * Glide model loader for MediaStore content Uris whose behaviour is fixed by an int mode. Mode 0
 * resolves the Uri to a File through MediaStoreFileFetcher, mode 1 builds image thumbnail fetchers
 * and mode 2 builds video thumbnail fetchers. handles decides from the Uri path whether this mode
 * accepts a model. buildLoadData then returns a LoadData, or null when a thumbnail mode declines
 * the requested size.
 */
package app.media.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Generic loader for MediaStore URI.
 * Mode 0 loads the file path, mode 1 image thumbnails and mode 2 video thumbnails.
 */
public final class MediaUriLoader implements ModelLoader {
    public final Context context;
    public final int mode;

    /**
     * The thumbnail modes keep the application context instead of the caller's context. Mode 0 and
     * any other value keep the context as given.
     */
    public MediaUriLoader(Context context, int mode) {
        this.mode = mode;
        switch (this.mode) {
            case 2:
                this.context = context.getApplicationContext();
                break;
            case 1:
                this.context = context.getApplicationContext();
                break;
            default:
                this.context = context;
        }
    }

    @Override
    public boolean handles(Object object) {
        switch (mode) {
            case 2:
                return isUriHandled((Uri) object);
            case 1:
                return isUriHandled((Uri) object);
            default:
                return isUriHandled((Uri) object);
        }
    }

    @Override
    public LoadData buildLoadData(Object object, int width, int height, Options options) {
        switch (mode) {
            case 2:
                return buildLoadDataForUri((Uri) object, width, height, options);
            case 1:
                return buildLoadDataForUri((Uri) object, width, height, options);
            default:
                return buildLoadDataForUri((Uri) object, width, height, options);
        }
    }

    public LoadData buildLoadDataForUri(Uri uri, int width, int height, Options options) {
        switch (mode) {
            case 2:
                // Thumbnails only for known sizes up to 512x384
                if (width != Integer.MIN_VALUE &&
                        height != Integer.MIN_VALUE &&
                        width <= 512 && height <= 384) {
                    // Integer.MIN_VALUE is Glide's marker for the original size, and it fails the
                    // size check. The fetcher is built only when TARGET_FRAME is present and
                    // equals -1. A missing option or any other frame value falls through to null.
                    Long frame = (Long) options.get(VideoDecoder.TARGET_FRAME);
                    if (frame != null && frame == -1L) {
                        return new LoadData(new ObjectKey(uri),
                                ThumbFetcher.buildVideoFetcher(context, uri));
                    }
                }
                return null;
            case 1:
                return width != Integer.MIN_VALUE &&
                        height != Integer.MIN_VALUE &&
                        width <= 512 && height <= 384
                        ? new LoadData(new ObjectKey(uri),
                        ThumbFetcher.buildImageFetcher(context, uri))
                        : null;
            default:
                return new LoadData(new ObjectKey(uri),
                        new MediaStoreFileFetcher(context, uri));
        }
    }

    public boolean isUriHandled(Uri uri) {
        switch (mode) {
            case 2:
                return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
            case 1:
                return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
            default:
                return MediaStoreUtil.isMediaStoreUri(uri);
        }
    }
}
