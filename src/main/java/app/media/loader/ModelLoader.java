/*
 * Contract for turning a model into Glide load data at a requested size.
 */
package app.media.loader;

import com.bumptech.glide.load.Options;

public interface ModelLoader {
    LoadData buildLoadData(Object model, int width, int height, Options options);

    boolean handles(Object model);
}
