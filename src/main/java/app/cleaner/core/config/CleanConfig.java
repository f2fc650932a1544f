package app.cleaner.core.config;

public class CleanConfig {

    /** The slot id of the full-screen ad shown after a clean. */
    public String fullAdId;

    /**
     * Returns this, so setters can be chained.
     */
    public CleanConfig setFullAdId(String fullAdId) {
        this.fullAdId = fullAdId;
        return this;
    }

    public String getFullAdId() {
        return fullAdId;
    }
}
