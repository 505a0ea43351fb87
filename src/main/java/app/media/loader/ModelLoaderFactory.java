package app.media.loader;

/**
 * Builds the ModelLoader used for models of the given type.
 */
public interface ModelLoaderFactory {
    ModelLoader build(ModelType modelType);
}
