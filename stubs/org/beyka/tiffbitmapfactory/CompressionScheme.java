package org.beyka.tiffbitmapfactory;

/**
 * Stand-in for io.github.beyka:Android-TiffBitmapFactory (not served by any registry; its real
 * decoder is native code). Only the members the app uses.
 */
public enum CompressionScheme {
    NONE,
    LZW
}
