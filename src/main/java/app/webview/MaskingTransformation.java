/*
 * Masks text fields by wrapping the live source in a MaskedCharSequence, so every character shows
 * as the same mask character as soon as it is typed.
 */
package app.webview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class MaskingTransformation extends PasswordTransformationMethod {
    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        MaskedCharSequence maskedCharSequence = new MaskedCharSequence();
        maskedCharSequence.source = source;
        return maskedCharSequence;
    }
}
