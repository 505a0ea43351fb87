package app.ui.listeners;

/**
 * Receiver of the drawer menu's row taps (the main web view activity).
 */
public interface MenuListener {
}
