package app.ui

/**
 * A screen that can show its loading overlay.
 */
interface ScreenLayout {
    fun showLoading(blockTouch: Boolean)
}
