package app.media.loader;

import imageload.LoadOptions;

/**
 * buildLoadData may return null to decline a model or size.
 */
public interface ModelLoader {
    LoadData buildLoadData(Object model, int width, int height, LoadOptions options);

    boolean handles(Object model);
}
