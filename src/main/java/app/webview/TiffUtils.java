/*
 * Turns a multi-page TIFF into one bitmap. decodeTiffPages reads each page, downsampled by powers
 * of two when it is larger than 600 by 800, and combineVertically stacks the pages top to bottom
 * on one canvas.
 */
package app.webview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

import org.beyka.tiffbitmapfactory.CompressionScheme;
import org.beyka.tiffbitmapfactory.TiffBitmapFactory;

public abstract class TiffUtils {
    public static final Bitmap combineVertically(ArrayList arrayList) {
        int width = 0;
        int height = 0;
        // Callers must pass at least one page of nonzero size, because an empty list gives a width
        // and height of 0, which createBitmap rejects.
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            // The combined image is as wide as the widest page
            width = Math.max(width, ((Bitmap) arrayList.get(index)).getWidth());
            height += ((Bitmap) arrayList.get(index)).getHeight();
            index++;
        }
        Bitmap combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(combinedBitmap, "createBitmap(w, h, Bitmap.Config.ARGB_8888)");
        Canvas canvas = new Canvas(combinedBitmap);
        int topOffset = 0;
        int size2 = arrayList.size();
        for (int page = 0; page < size2; page++) {
            Log.d("HTML", "Combine: " + page + '/' + arrayList.size() + "1");
            // Each page is drawn at x 0, below the sum of all earlier page heights: with pages 0
            // and 1 at heights 100 and 150, page 2 starts at y 250.
            if (page == 0) {
                topOffset = 0;
            } else {
                topOffset += ((Bitmap) arrayList.get(page - 1)).getHeight();
            }
            canvas.drawBitmap((Bitmap) arrayList.get(page), 0.0F, topOffset, null);
        }
        return combinedBitmap;
    }

    public static final ArrayList decodeTiffPages(File file) {
        int sampleSize;
        ArrayList bitmapPages = new ArrayList();
        TiffBitmapFactory.Options options = new TiffBitmapFactory.Options();
        // The first call reads only the bounds, to learn how many pages (directories) the file
        // holds; a count of zero gives an empty list.
        options.inJustDecodeBounds = true;
        options.inThrowException = false;
        options.outCompressionScheme = CompressionScheme.LZW;
        int page = 0;
        TiffBitmapFactory.decodeFile(file, options);
        int directoryCount = options.outDirectoryCount;
        while (page < directoryCount) {
            options.inDirectoryNumber = page;
            TiffBitmapFactory.decodeFile(file, options);
            int width = options.outWidth;
            int height = options.outHeight;
            // Pages within 600 wide and 800 high decode at full size. Larger pages double the
            // sample size while both halved sides still exceed those limits. For 1500 by 2000, the
            // halves 750 and 1000 are both over, so sampleSize becomes 2; then 375 and 500 stop
            // the loop, and the page decodes at 750 by 1000.
            if (height <= 800 && width <= 600) {
                sampleSize = 1;
            } else {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                sampleSize = 1;
                while (halfHeight / sampleSize > 800 && halfWidth / sampleSize > 600) {
                    sampleSize *= 2;
                }
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            options.inAvailableMemory = -1L;
            Bitmap bitmap = TiffBitmapFactory.decodeFile(file, options);
            // A page that fails to decode is skipped, so the list can be shorter than the page
            // count.
            if (bitmap != null) {
                bitmapPages.add(bitmap);
            }
            page++;
        }
        return bitmapPages;
    }
}
