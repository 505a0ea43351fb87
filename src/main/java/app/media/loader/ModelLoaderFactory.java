/*
 * Factory contract that builds a ModelLoader from Glide's MultiModelLoaderFactory.
 */
package app.media.loader;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory modelType);
}
