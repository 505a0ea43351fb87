package app.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import com.bumptech.glide.d_2;
import com.google.android.material.R;
import com.google.android.material.color.ColorResourcesOverride;
import com.google.android.material.color.ThemeUtils;

import java.util.Map;

/**
 * Applies the personalized-colors overlay to the given context only when d_2.a returns true;
 * otherwise the context is left untouched.
 */
public final class PersonalizedColorOverride implements ColorResourcesOverride {
    @Override
    public final boolean applyIfPossible(Context context, Map map) {
        if (d_2.a(context, map)) {
            ThemeUtils.applyThemeOverlay(context, R.style.ThemeOverlay_Material3_PersonalizedColors);
            return true;
        }
        return false;
    }

    @Override
    public final Context wrapContextIfPossible(Context context, Map map) {
        // An empty override configuration still gives the wrapper its own Resources object,
        // separate from the base context's. It must be set before the wrapper's resources are
        // first read.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.ThemeOverlay_Material3_PersonalizedColors);
        contextThemeWrapper.applyOverrideConfiguration(new Configuration());
        // When d_2.a returns false, the wrapper is dropped and the original context is returned.
        return d_2.a(contextThemeWrapper, map) ? contextThemeWrapper : context;
    }
}
