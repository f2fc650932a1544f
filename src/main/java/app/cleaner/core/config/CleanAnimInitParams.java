/*
 * Holds the two values handed to CleanAnimHelp.init, the tag manager and the clean config, both
 * fixed at construction and readable as fields or through the getters.
 */
package app.cleaner.core.config;

import com.obleria.cleananimlibrary.track.ITagManager;

/**
 * What the app hands to CleanAnimHelp.init.
 */
public class CleanAnimInitParams {

    public final ITagManager tagManager;
    public final CleanConfig cleanConfig;

    public CleanAnimInitParams(ITagManager tagManager, CleanConfig cleanConfig) {
        this.tagManager = tagManager;
        this.cleanConfig = cleanConfig;
    }

    public ITagManager getTagManager() {
        return tagManager;
    }

    public CleanConfig getCleanConfig() {
        return cleanConfig;
    }
}
