/*
 * Downloads GIF bytes off the main thread for a WinSplashAd. On completion it tells the ad's
 * listener about success or failure while the ad is not yet ready, and writes the bytes to a cache
 * file on a new thread when it is ready.
 */
package ads.web;

import android.os.AsyncTask;

import app.splash.AdError;
import app.splash.WinSplashAd;

import java.io.File;

public class GifLoadTask  extends AsyncTask {
    public final WinSplashAd source;
    public final String url;

    public GifLoadTask(WinSplashAd source, String url) {
        this.source = source;
        this.url = url;
    }

    @Override
    public Object doInBackground(final Object[] params) {
        byte[] bytes = null;
        // execute must be called with a String array whose first element is the download URL; any
        // other argument type fails this cast.
        String downloadUrl = ((String[]) params)[0];
        if(downloadUrl != null) {
            try {
                bytes = AdUtils.download(downloadUrl);
            } catch (OutOfMemoryError ex) {
                bytes = null;
            }
        }

        return bytes;
    }

    @Override
    public void onPostExecute(final Object obj) {
        byte[] bytes = (byte[])obj;
        if(bytes == null) {
            // The listener is only told once the ad is not yet ready, and setDisplayed(true)
            // follows either outcome.
            if(this.source.listener != null && !this.source.ready) {
                this.source.listener.onFail(AdError.IMAGE_LOAD_FAILED);
                WinSplashAd.setDisplayed(this.source, true);
            }
        } else {
            if(this.source.listener != null && !this.source.ready) {
                this.source.gifBytes = bytes;
                this.source.listener.onLoaded();
                WinSplashAd.setDisplayed(this.source, true);
            }
        }

        if(bytes != null) {
            // Caching happens only when the ready flag is already true. The file lands at
            // <appDir>/win/<name from url>.gif and is written by a separate FileWriteTask thread
            // so the UI thread is not blocked.
            if(this.source.ready) {
                this.source.gifFile = new File(AdUtils.getAppDir(WinSplashAd.getContext(this.source)) + File.separator + "win" + File.separator + AdUtils.toFileName(this.url) + ".gif");
                String gifPath = this.source.gifFile.getPath();
                Thread writer = new Thread(new FileWriteTask(bytes, gifPath));
                writer.start();
            }
        }
    }
}
