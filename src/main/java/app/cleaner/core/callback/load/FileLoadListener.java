package app.cleaner.core.callback.load;

import app.cleaner.core.database.entity.FileInfo;

import java.util.List;

/**
 * Reports the loading of one clean type's files; every call comes on the main thread.
 */
public interface FileLoadListener {

    /** The total size found so far. */
    void onProgress(int cleanType, long size);

    /**
     * Called once per matching file, right before onProgress with the new total.
     */
    void onFileLoaded(int cleanType, FileInfo fileInfo);

    /**
     * Called once, after the files are stored, and followed by onFinish. A cancelled load calls
     * neither.
     */
    void onFilesLoaded(int cleanType, List<FileInfo> files, long totalSize);

    void onFinish();
}
