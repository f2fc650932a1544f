package com.obleria.cleananimlibrary.track;

/**
 * The app's event tagging, handed to CleanAnimHelp.init.
 */
public interface ITagManager {
}
