/*
 * A character sequence that reports its source's length but answers every position with one fixed
 * mask character. source must be set before length or subSequence is called.
 */
package app.webview;

public final class MaskedCharSequence implements CharSequence {
    public CharSequence source;

    @Override
    public final char charAt(int index) {
        return (char) 183;
    }

    @Override
    public final int length() {
        return this.source.length();
    }

    @Override
    public final CharSequence subSequence(int startIndex, int endIndex) {
        MaskedCharSequence masked = new MaskedCharSequence();
        masked.source = this.source.subSequence(startIndex, endIndex);
        return masked;
    }
}
