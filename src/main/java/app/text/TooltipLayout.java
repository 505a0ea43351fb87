/*
 * Holds paints, alignments and positions for a tooltip's title and body, and builds their two text
 * layouts from a TooltipModel. layoutText wraps each non-null string to maxWidth, truncated to
 * whole pixels. It stores null for a missing string, so anything reading titleLayout or bodyLayout
 * must handle null.
 */
package app.text;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils;

public final class TooltipLayout {

    public RectF bounds;

    public Rect padding;

    public StaticLayout titleLayout;

    public StaticLayout bodyLayout;

    public TextPaint titlePaint;

    public TextPaint bodyPaint;

    public Layout.Alignment titleAlignment;

    public Layout.Alignment bodyAlignment;

    public float titleY;

    public float titleX;

    public float bodyY;

    public float bodyX;

    public float bodyWidth;

    public float bodyHeight;

    public boolean rtl;

    /**
     * Each layout is rebuilt on every call with the current paint and alignment, so set those
     * fields before calling; factor passes unchanged to PromptUtils.
     */
    public final void layoutText(TooltipModel model, float maxWidth, float factor) {

        String title = model.title;
        StaticLayout l;
        if (title != null) {
            l = PromptUtils.createStaticTextLayout(title, titlePaint, (int) maxWidth, titleAlignment, factor);
        } else {
            l = null;
        }
        this.titleLayout = l;

        String description = model.description;
        StaticLayout lb;
        if (description != null) {
            lb = PromptUtils.createStaticTextLayout(description, bodyPaint, (int) maxWidth, bodyAlignment, factor);
        } else {
            lb = null;
        }
        this.bodyLayout = lb;

    }
}
