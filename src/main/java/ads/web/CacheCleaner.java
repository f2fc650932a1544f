/*
 * Runnable that deletes the ad cache directory once its total size grows too large. It reports any
 * failure, including errors, to the stack trace rather than rethrowing.
 */
package ads.web;

import android.content.Context;

import java.io.File;

public final class CacheCleaner implements Runnable {
    public final Context context;

    public CacheCleaner(Context context) {
        this.context = context;
    }

	@Override
    public void run() {
        try {
            String cacheDir = AdUtils.getCacheDir(this.context);
            File dir = new File(cacheDir);
            if (dir.exists() && dir.isDirectory()) {
                long dirBytes = AdUtils.getDirSize(dir);
                // The limit is 100 * 1024 * 1024 = 104,857,600 bytes. The directory is removed
                // only when it is strictly larger, for example 104,857,601 bytes.
                if (100 * 1024 * 1024 < dirBytes) {
                    AdUtils.deleteFile(dir);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
	}
}
