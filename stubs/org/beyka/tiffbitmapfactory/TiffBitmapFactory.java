/*
 * Reads the whole file into memory and decodes the page picked by inDirectoryNumber in pure Java.
 * Only uncompressed pages decode, whereas the library also decodes compressed ones such as LZW.
 */
package org.beyka.tiffbitmapfactory;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for io.github.beyka:Android-TiffBitmapFactory (not served by any registry; its real
 * decoder is native code). A small pure-Java decoder of baseline TIFF: every page (IFD), 8-bit
 * grey or RGB(A), uncompressed strips, both byte orders. Other files decode to null (or throw when
 * inThrowException is set).
 */
public final class TiffBitmapFactory {

    public static final class Options {
        public boolean inJustDecodeBounds;
        public boolean inThrowException;
        public CompressionScheme outCompressionScheme;
        public int outDirectoryCount;
        public int inDirectoryNumber;
        public int outWidth;
        public int outHeight;
        public int inSampleSize = 1;
        /**
         * Never read here, so decoding has no memory cap, unlike the library, which uses this
         * value to limit the memory a decode may take.
         */
        public long inAvailableMemory = -1L;
    }

    private TiffBitmapFactory() {
    }

    public static Bitmap decodeFile(File file, Options options) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return decode(data, options);
        } catch (IOException | RuntimeException e) {
            if (options.inThrowException) {
                throw new IllegalArgumentException("Cannot decode TIFF " + file, e);
            }
            return null;
        }
    }

    private static Bitmap decode(byte[] d, Options o) {
        boolean le = d[0] == 'I';
        if (num(d, 2, 2, le) != 42) {
            throw new IllegalArgumentException("not a TIFF file");
        }
        int ifd = (int) num(d, 4, 4, le);
        int count = 0;
        int wanted = 0;
        while (ifd != 0) {
            if (count == o.inDirectoryNumber) {
                wanted = ifd;
            }
            count++;
            ifd = (int) num(d, ifd + 2 + 12 * (int) num(d, ifd, 2, le), 4, le);
        }
        o.outDirectoryCount = count;
        int width = 0, height = 0, compression = 1, samples = 1, rowsPerStrip = Integer.MAX_VALUE;
        long[] offsets = new long[0];
        int entries = (int) num(d, wanted, 2, le);
        for (int i = 0; i < entries; i++) {
            int e = wanted + 2 + 12 * i;
            int tag = (int) num(d, e, 2, le);
            int type = (int) num(d, e + 2, 2, le);
            int n = (int) num(d, e + 4, 4, le);
            int size = type == 3 ? 2 : type == 4 ? 4 : 1;
            int at = n * size > 4 ? (int) num(d, e + 8, 4, le) : e + 8;
            long value = num(d, at, size, le);
            if (tag == 256) width = (int) value;
            else if (tag == 257) height = (int) value;
            else if (tag == 259) compression = (int) value;
            else if (tag == 277) samples = (int) value;
            else if (tag == 278) rowsPerStrip = (int) value;
            else if (tag == 273) {
                offsets = new long[n];
                for (int k = 0; k < n; k++) offsets[k] = num(d, at + k * size, size, le);
            }
        }
        o.outWidth = width;
        o.outHeight = height;
        // Any scheme other than LZW is reported as NONE here, while the library reports the page's
        // actual scheme.
        o.outCompressionScheme = compression == 5 ? CompressionScheme.LZW : CompressionScheme.NONE;
        if (o.inJustDecodeBounds) {
            return null;
        }
        if (compression != 1) {
            throw new IllegalArgumentException("compression " + compression + " not supported");
        }
        int step = Math.max(1, o.inSampleSize);
        int outW = Math.max(1, width / step), outH = Math.max(1, height / step);
        int[] pixels = new int[outW * outH];
        for (int y = 0; y < outH; y++) {
            int row = y * step;
            int strip = Math.min(row / rowsPerStrip, offsets.length - 1);
            int base = (int) offsets[strip] + (row - strip * rowsPerStrip) * width * samples;
            for (int x = 0; x < outW; x++) {
                int p = base + x * step * samples;
                int r = d[p] & 0xff;
                int g = samples >= 3 ? d[p + 1] & 0xff : r;
                int b = samples >= 3 ? d[p + 2] & 0xff : r;
                int a = samples >= 4 ? d[p + 3] & 0xff : 0xff;
                pixels[y * outW + x] = a << 24 | r << 16 | g << 8 | b;
            }
        }
        return Bitmap.createBitmap(pixels, outW, outH, Bitmap.Config.ARGB_8888);
    }

    private static long num(byte[] d, int at, int size, boolean le) {
        long v = 0;
        for (int i = 0; i < size; i++) {
            int b = d[at + (le ? size - 1 - i : i)] & 0xff;
            v = v << 8 | b;
        }
        return v;
    }
}
