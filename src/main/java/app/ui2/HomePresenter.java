package app.ui2;

/**
 * Listener of the home fragment's news button (the main web view activity).
 */
public interface HomePresenter {
    void onViewNews();
}
