package app.core.ui;

import androidx.appcompat.app.c_2;

import app.media.loader.ImageCache;

import model.AppBarModel;

public abstract class AppBarFactory {

    /**
     * A single ImageCache, built once, is handed to every app bar this factory creates.
     */
    public static final ImageCache sharedCache = new ImageCache(16);

    public static c_2 createAppBar(int orientation, AppBarCallback callback) {
        AppBarModel model = new AppBarModel(orientation);
        return new c_2(model, 10, callback, sharedCache);
    }
}
