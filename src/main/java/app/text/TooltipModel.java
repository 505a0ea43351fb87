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

import app.tooltip.DialogActionListener;
import app.tooltip.MaterialDialog;
import app.tooltip.ResourceProvider;
import app.tooltip.body.BodyPaintHolder;
import app.tooltip.title.TitlePaintHolder;

/**
 * Tooltip settings; createRenderer turns them into a MaterialDialog and pushes colours and flags
 * into the paint holders.
 */
public abstract class TooltipModel {

    public ResourceProvider shape;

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
    public DialogActionListener enterAnimation;

    @Nullable
    public DialogActionListener exitAnimation;

    public int anchorX;

    public int anchorY;


    public boolean isFocusable;


    public boolean isTouchable;

    public boolean animating;

    public TitlePaintHolder titlePaint;

    public BodyPaintHolder bodyPaint;

    public TooltipLayout layoutHelper;


    public int width;

    public int height;

    public PorterDuff.Mode tintMode;

    public View targetView;

    @Nullable
    public final MaterialDialog createRenderer() {
        // Returns null unless an anchor has made the tooltip visible and there is a title or a
        // description.
        if (!(this.visible && (this.title != null || this.description != null))) return null;
        MaterialDialog dialog = new MaterialDialog(this);

        // Created once and kept, so later calls reuse the same interpolator.
        if (this.interpolator == null) {
            this.interpolator = new AccelerateDecelerateInterpolator();
        }

        TitlePaintHolder titleHolder = this.titlePaint;
        // Title paint colour comes from backgroundAlpha; its alpha byte is also stored in the
        // holder so holder and paint agree.
        int color = this.backgroundAlpha;
        titleHolder.paint.setColor(color);
        titleHolder.paint.setAlpha(titleHolder.alpha = Color.alpha(color));

        BodyPaintHolder bodyHolder = this.bodyPaint;
        int bodyPaintColor = this.bodyColor;
        bodyHolder.paint.setColor(bodyPaintColor);
        bodyHolder.paint.setAlpha(bodyHolder.alpha = Color.alpha(bodyPaintColor));
        // Body duration is always 150, whatever the model holds.
        bodyHolder.duration = 150;
        bodyHolder.animated = this.animated;
        bodyHolder.cornerRadius = this.cornerRadius;

        return dialog;
    }

    @NonNull
    public final String getAccessibilityText() {
        String str = this.customText;
        if (str != null) return str;
        // Used only when no custom text is set; a null part prints as "null", so title "Hi"
        // without a description gives "Hi. null".
        return String.format("%s. %s", title, description);
    }

    /**
     * shape must be set first; this replaces any title set as plain text.
     */
    public final void setTitleRes(@StringRes int resId) {
        this.title = this.shape.getString(resId);
    }

    public final void setDescriptionRes(@StringRes int resId) {
        this.description = this.shape.getString(resId);
    }

    /**
     * A null anchor hides the tooltip, and any non-null anchor makes it visible again.
     */
    public final void setAnchorView(@Nullable View view) {
        this.anchorView = view;
        this.visible = view != null;
    }

}
