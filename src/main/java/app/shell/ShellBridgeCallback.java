package app.shell;

/**
 * The Application's start steps that ShellBridge runs for the process it finds itself in.
 */
public interface ShellBridgeCallback {

    /** The main process, first. */
    void initHopeSDK();

    /** The main process, after initHopeSDK. */
    void initOtherSDK();

    /** Any other process of the app. */
    void initNewProcessSDK();
}
