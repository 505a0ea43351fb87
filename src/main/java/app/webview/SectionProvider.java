package app.webview;

/**
 * Tells SectionHeaderDecoration which adapter positions start a section.
 */
public interface SectionProvider {
    boolean isSectionStart(int position);
}
