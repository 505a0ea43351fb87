/*
 * Scales the alpha of the text paint and of its background colour by a fixed factor when drawn,
 * keeping the background's RGB; a factor of 0.5 turns alpha 200 into 100.
 */
package app.text;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class AlphaSpan extends CharacterStyle {

    public final float alpha;

    public AlphaSpan(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        int alpha = textPaint.getAlpha();
        float f = this.alpha;
        textPaint.setAlpha((int) (((float) alpha) * f));
        int i = textPaint.bgColor;
        textPaint.bgColor = Color.argb((int) (((float) Color.alpha(i)) * f), Color.red(i), Color.green(i), Color.blue(i));
    }
}
