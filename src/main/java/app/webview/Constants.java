/*
 * Holds one int constant, NONE, equal to zero.
 */
package app.webview;

public abstract class Constants {
    public static final int NONE = 0;
}
