/*
 * Holds the settings and runtime state of a tap-target tooltip: texts, typefaces, colours,
 * margins, animation listeners, anchor and size. Strings can be set directly or resolved from
 * resource ids through the shape finder. The accessibility text falls back to the title and
 * description joined. Being abstract, it is used only through subclasses.
 */
package app.text;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.ResourceFinder;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal;

/**
 * Tooltip settings of a MaterialTapTargetPrompt.
 */
public abstract class TooltipModel {

    public ResourceFinder shape;

    @Nullable
    public View anchorView;

    public boolean dismissOnTouch;

    public boolean visible;

    /**
     * The title text.
     */
    @Nullable
    public String title;

    /**
     * The description text.
     */
    @Nullable
    public String description;

    /**
     * Replaces the accessibility text built from title and description.
     */
    @Nullable
    public String customText;

    @Nullable
    public Typeface titleTypeface;

    @Nullable
    public Typeface bodyTypeface;

    @ColorInt
    public int textColor;

    @ColorInt
    public int titleColor;

    @ColorInt
    public int bodyColor;

    @ColorInt
    public int backgroundAlpha;


    public float marginLeft;


    public float marginTop;


    public float marginRight;


    public float marginBottom;

    public float cornerRadius;

    public boolean animated;

    public float arrowSize;

    public float elevation;

    public boolean clipped;

    @Nullable
    public AccelerateDecelerateInterpolator interpolator;

    @Nullable
    public MaterialTapTargetPrompt.PromptStateChangeListener enterAnimation;

    @Nullable
    public MaterialTapTargetPrompt.PromptStateChangeListener exitAnimation;

    public int anchorX;

    public int anchorY;


    public boolean isFocusable;


    public boolean isTouchable;

    public boolean animating;

    public PromptBackground titlePaint;

    public PromptFocal bodyPaint;

    public TooltipLayout layoutHelper;


    public int width;

    public int height;

    public PorterDuff.Mode tintMode;

    public View targetView;

    /**
     * Returns customText when set. Otherwise it formats the text as title, a full stop and the
     * description, and String.format writes a missing one as the text null.
     */
    @NonNull
    public final String getAccessibilityText() {
        String text = this.customText;
        if (text != null) return text;
        return String.format("%s. %s", title, description);
    }

    public final void setTitleRes(@StringRes int resId) {
        // Resolves through the shape field, which must be set before this call.
        this.title = this.shape.getString(resId);
    }

    public final void setDescriptionRes(@StringRes int resId) {
        // Same resource lookup as setTitleRes, filling the description instead.
        this.description = this.shape.getString(resId);
    }

    /**
     * Visible is set to true exactly when an anchor is given, so passing null also clears visible.
     */
    public final void setAnchorView(@Nullable View view) {
        this.anchorView = view;
        this.visible = view != null;
    }

}
