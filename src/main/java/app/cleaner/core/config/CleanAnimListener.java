package app.cleaner.core.config;

/**
 * The app's listener of a clean page.
 */
public interface CleanAnimListener {

    void onAnimStart();

    void onAnimEnd();

    void onCleanComplete();

    void onAdClosed();

    void onClose();
}
