/*
 * Walks the external storage tree on one background thread to find files whose names match a clean
 * type, replaces that type's FileInfo rows with the result, and later deletes those files on
 * request. Each load posts progress per file and then its final list to the main thread through a
 * Handler. A new load of the same type cancels the running one through its Future, and init, which
 * loadFiles and deleteFiles both call, creates the executor before any use.
 */
package app.cleaner.core.manager;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.obleria.cleananimlibrary.help.CleanAnimHelp;

import app.cleaner.core.callback.load.FileLoadListener;
import app.cleaner.core.database.dao.FileInfoDao;
import app.cleaner.core.database.entity.FileInfo;
import app.cleaner.core.manager.constant.CleanFileConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Finds the rubbish files of each clean type on the device's storage off the main thread, keeps
 * them in the FileInfo table and deletes them on request.
 */
public class CleanFileManager {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile CleanFileManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The running load of each clean type, kept so destroy can cancel it; a finished load's Future
     * stays until replaced or removed.
     */
    private final Map<Integer, Future<?>> loadings = new ConcurrentHashMap<>();
    private ExecutorService executor;

    public static CleanFileManager getInstance() {
        if (instance == null) {
            synchronized (CleanFileManager.class) {
                if (instance == null) {
                    instance = new CleanFileManager();
                }
            }
        }
        return instance;
    }

    /** Sets up the worker thread that loads and deletes the files. */
    public synchronized void init() {
        if (executor == null) {
            // One thread, so loads and deletes run one after another in the order they were handed
            // in.
            executor = Executors.newSingleThreadExecutor();
        }
    }

    private FileInfoDao dao() {
        return CleanAnimHelp.getInstance().getAppDatabase().getFileInfoDao();
    }

    public void loadFiles(final int cleanType, final FileLoadListener listener) {
        init();
        // Cancels any earlier load of this type, interrupting it so that scan stops at its next
        // interrupt check.
        destroy(cleanType);
        loadings.put(cleanType, executor.submit(() -> {
            List<FileInfo> files = new ArrayList<>();
            // A one-element array, because the lambda cannot assign a captured local but can
            // change the array's contents.
            long[] total = {0};
            scan(Environment.getExternalStorageDirectory(), cleanType, files, total, listener);
            // A load cancelled during the scan ends here, leaving the table untouched and calling
            // neither onFilesLoaded nor onFinish.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            FileInfoDao dao = dao();
            // The type's old rows are removed before the new ones go in, so a completed load
            // leaves only its own scan for that type.
            dao.deleteByCleanType(cleanType);
            dao.insertAll(files);
            long totalSize = total[0];
            mainHandler.post(() -> {
                listener.onFilesLoaded(cleanType, files, totalSize);
                listener.onFinish();
            });
        }));
    }

    private void scan(File dir, int cleanType, List<FileInfo> files, long[] total, FileLoadListener listener) {
        // listFiles gives null for a path that cannot be listed; such a directory adds nothing.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            if (child.isDirectory()) {
                scan(child, cleanType, files, total, listener);
            } else if (CleanFileConstants.cleanTypeOf(child.getName()) == cleanType) {
                FileInfo info = new FileInfo();
                info.name = child.getName();
                info.path = child.getAbsolutePath();
                info.size = child.length();
                info.lastModified = child.lastModified();
                info.cleanType = cleanType;
                info.updateDataTime = System.currentTimeMillis();
                files.add(info);
                total[0] += info.size;
                // Copied into a local so the posted lambda reports the running total at this file
                // rather than a later value.
                long soFar = total[0];
                mainHandler.post(() -> {
                    listener.onFileLoaded(cleanType, info);
                    listener.onProgress(cleanType, soFar);
                });
            }
        }
    }

    /** Deletes the files found for these clean types, and their rows. */
    public void deleteFiles(Integer[] types) {
        init();
        executor.execute(() -> {
            FileInfoDao dao = dao();
            for (Integer type : types) {
                for (FileInfo info : dao.getFilesByCleanType(type)) {
                    new File(info.path).delete();
                }
                dao.deleteByCleanType(type);
            }
        });
    }

    /** Stops the loading of this clean type. */
    public void destroy(int type) {
        Future<?> loading = loadings.remove(type);
        if (loading != null) {
            loading.cancel(true);
        }
    }
}
