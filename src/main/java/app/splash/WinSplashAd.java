/*
 * Shows a full-screen splash ad whose creative is either a JPEG bitmap or GIF bytes, with an
 * optional logo area and a countdown skip button. requestAd() resets the state flags, posts a
 * delayed message to the main-thread timeoutHandler, and reloads any existing video controller.
 * loadJpg() and loadGif() fill bitmap or gifBytes, from the "win" cache directory or from the
 * network, and report through the listener. show() needs a network connection and a creative in
 * memory; it inflates the layout, sizes the logo, starts the countdown and passes the container to
 * adLoader. The static setters let other code change the ready, canSkip, failed and displayed
 * flags, and destroy() releases the bitmap, cache files, handler and task.
 */
package app.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.olsspace.R;
import com.olsspace.core.TTInfo;
import com.olsspace.image.gif2.TTGifImageView;
import com.olsspace.views.TTCircleProgressbar;

import ads.web.AdEvent;
import ads.web.AdLoader;
import ads.web.AdManager;
import ads.web.AdResult;
import ads.web.AdSettings;
import ads.web.AdUtils;
import ads.web.CountdownListener;
import ads.web.GifLoadTask;
import ads.web.ImageDownloader;
import ads.web.ImageLoadCallback;
import ads.web.ProgressType;
import ads.web.RewardCallback;
import ads.web.SkipClickListener;
import ads.web.TimeoutHandler;
import ads.web.VideoController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class WinSplashAd implements AdDisplay {
    /**
     * 上下文引用
     */
    public Context context;
    /**
     * 开屏监听器
     */
    public WinSplashListener listener;
    /**
     * Holds the request and its AdResult; isReady() and show() both delegate to it.
     */
    public AdLoader adLoader;
    /**
     * 是否可以跳过，即是否可以手动关闭
     */
    public boolean canSkip = false;
    /**
     * 是否已加载完成
     */
    public boolean displayed = false;
    /**
     * 默认倒计时时长（毫秒）
     */
    public int timeoutMillis = 5000;
    public TTCircleProgressbar countdownView;
    // 进度条宽度
    public int progressLineWidth = 6;
    /**
     * Set through setReady(); while true, a cache hit in loadJpg() or loadGif() does not load the
     * creative again.
     */
    public boolean ready = false;
    public boolean failed = false;
    public ViewGroup container;
    /**
     * The GIF download started by loadGif(); a running one is cancelled before a new one starts
     * and in destroy().
     */
    public GifLoadTask loadTask;
    //图片
    public Bitmap bitmap;
    //动图数据
    public byte[] gifBytes;
    //bit map file
    public File bitmapFile = null;
    //gif file
    public File gifCacheFile = null;
    /**
     * Cache path for the GIF, built from the URL hash; show() copies it into gifCacheFile so
     * destroy() deletes only a file that was actually shown.
     */
    public File gifFile;
    /**
     * Cache path for the JPEG; show() copies it into bitmapFile for the same reason.
     */
    public File jpgFile;
    public View logoView;
    public float logoHeight = 0;
    public float logoWidth = 0;
    /**
     * Static, so it is shared by every instance; requestAd() sets it back to false.
     */
    public static boolean sAdShown;
    public CountdownListener countdownListener = new CountdownListener(this);
    /**
     * Bound to the main looper; requestAd() posts the timeout message here, and destroy() sets it
     * to null, so requestAd() must not be called after destroy().
     */
    public Handler timeoutHandler = new TimeoutHandler(this, Looper.getMainLooper());

    @Override
    public void show(ViewGroup container) {
        this.container = container;
        // The network is checked before readiness, so an offline device always gets NO_NETWORK,
        // even when no creative has loaded.
        if (!AdUtils.isNetworkAvailable(context)) {
            if (null != listener) {
                listener.onDisplayError(AdError.NO_NETWORK);
            }
            return;
        }
        if (!isReady()) {
            if (null != listener) {
                listener.onDisplayError(AdError.NOT_READY);
            }
            return;
        }
        // Any content type other than "image" takes the GIF path.
        if (adLoader.getContentType().equals("image")) {
            container.removeAllViews();
            View splashLayout = LayoutInflater.from(context)
                    .inflate(R.layout.tx_layout_win_splash, container);
            ImageView splashIv = splashLayout.findViewById(R.id.win_splash_iv);
            layoutLogo(splashLayout);
            splashIv.setVisibility(View.VISIBLE);
            setupSkipButton(splashLayout);
            splashIv.setImageBitmap(bitmap);
            bitmapFile = jpgFile;
            adLoader.show(container, null);
        } else {
            container.removeAllViews();
            View splashLayout = LayoutInflater.from(context)
                    .inflate(R.layout.tx_layout_win_splash, container);
            layoutLogo(splashLayout);
            TTGifImageView gifImage = splashLayout.findViewById(R.id.win_gifImageView);
            gifImage.setVisibility(View.VISIBLE);
            // With no GIF bytes the view is still shown, but empty, and gifCacheFile stays null,
            // so destroy() deletes nothing.
            if (gifBytes != null) {
                gifImage.setBytes(gifBytes);
                gifImage.startPlay();
                gifCacheFile = gifFile;
            }
            setupSkipButton(splashLayout);
            adLoader.show(container, null);
        }
    }

    public final void layoutLogo(View splashLayout) {
        // Returns when either size is zero or less, which is the case unless setLogoSize() was
        // called with positive values; the default layout is then kept.
        if (logoHeight <= 0 || logoWidth <= 0) {
            return;
        }
        try {
            RelativeLayout logoLayout =
                    splashLayout.findViewById(R.id.win_splash_logo);
            logoLayout.removeAllViews();
            if (logoView != null) {
                logoLayout.addView(logoView);
            }
            View content = splashLayout.findViewById(R.id.win_splash_view);
            float halfHeightPx = AdUtils.getScreenHeight(context) / 2f;
            float halfWidthPx =
                    context.getResources().getDisplayMetrics().widthPixels / 2f;
            float realHeightPx = AdUtils.dp2px(context, logoHeight);
            float realWidthPx = AdUtils.dp2px(context, logoWidth);
            // Each side is at least half the screen; for example, a converted height of 300 px on
            // a 1920 px screen becomes 960 px.
            if (realHeightPx < halfHeightPx) {
                realHeightPx = halfHeightPx;
            }

            if (realWidthPx < halfWidthPx) {
                realWidthPx = halfWidthPx;
            }
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams((int) realWidthPx, (int) realHeightPx);
            content.setLayoutParams(lps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加skip按钮
     *
     * @param splashLayout 根视图
     */
    public final void setupSkipButton(View splashLayout) {
        long skipTime = 0;
        AdResult result = adLoader.adResult;
        // The ad's own countdown is used only once its result is loaded; otherwise skipTime stays
        // 0 and timeoutMillis (5000) applies.
        if (result != null && result.isLoaded()) {
            // The ad's countdown is passed to setTimeMillis unchanged, so a value of zero or less
            // falls back to timeoutMillis.
            skipTime = result.info.getCountdown();
        }
        this.countdownView = splashLayout.findViewById(R.id.win_splash_skip);
        this.countdownView.setOutLineColor(0);
        this.countdownView.setInCircleColor(Color.parseColor(context.getString(R.string.win_cyclecolor)));
        this.countdownView.setProgressColor(Color.parseColor(context.getString(R.string.win_cyc_process_color)));
        this.countdownView.setProgressLineWidth(progressLineWidth);
        this.countdownView.setProgressType(ProgressType.COUNT_BACK);
        if (skipTime <= 0) {
            this.countdownView.setTimeMillis(timeoutMillis);
        } else {
            this.countdownView.setTimeMillis(skipTime);
        }
        this.countdownView.start();
        // The listener is registered after start(), with 1 as its ID.
        this.countdownView.setCountdownProgressListener(1, countdownListener);
        // Reset to false on every show; in this class only setCanSkip() sets it again.
        this.canSkip = false;
        countdownView.setOnClickListener(new SkipClickListener(this));
    }

    /**
     * 构造
     *
     * @param context 上下文引用
     * @param codeId  应用广告ID
     */
    public WinSplashAd(Context context, String codeId) {
        this.context = context;
        try {
            // Stored logo sizes are set to zero so that sizes saved earlier in AdSettings do not
            // apply to this ad; a failure here is only logged.
            AdSettings.setLogoHeight(context, 0);
            AdSettings.setLogoWidth(context, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.adLoader = new AdLoader(context, codeId);
    }

    public void destroy() {
        try {
            // The JPEG cache file is deleted only when a bitmap was held, and the bitmap is
            // recycled first.
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
                if (bitmapFile != null) {
                    try {
                        File file = new File(bitmapFile.getPath());
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The GIF cache file is deleted only when GIF bytes were loaded; gifBytes itself is
            // not cleared.
            if (gifBytes != null) {
                if (gifCacheFile != null) {
                    try {
                        File file = new File(gifCacheFile.getPath());
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (timeoutHandler != null) {
                // Removing all messages drops a timeout that has not fired yet.
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler = null;
            }
            // A task is cancelled only while it is RUNNING, and without interrupting it.
            if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(false);
                loadTask = null;
            }
            if (adLoader != null) {
                AdResult res = adLoader.adResult;
                TTInfo info = null;
                // An AdEvent is sent only for a result that finished loading, before the loader is
                // destroyed.
                if (res != null && res.isLoaded()) {
                    info = res.info;
                }
                if (info != null) {
                    AdManager.getInstance(context).add(new AdEvent(info)).send();
                }
                adLoader.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置开屏广告超时时间
     *
     * @param timeout 超时时间
     */
    public void setTimeout(long timeout) {
        // Stored in AdSettings; requestAd() uses it only when it is not below the default timeout.
        AdSettings.setTimeout(context, timeout);
    }

    /**
     * 设置广告下方的LOGO并展示广告
     *
     * @param container 放置广告的容器
     * @param logo      LOGO视图
     */
    public void setLogo(ViewGroup container, View logo) {
        this.logoView = logo;
        // Shows at once, so the logo size must already be set with setLogoSize() for layoutLogo()
        // to place it.
        show(container);
    }

    /**
     * 设置logo的尺寸（在Show之前设置）
     */
    public void setLogoSize(float w, float h) {
        // Keeps the raw sizes for layoutLogo(), and stores the pixel sizes, at least half the
        // screen, in AdSettings.
        this.logoHeight = h;
        this.logoWidth = w;
        try {
            //图标尺寸小于屏幕一半时取屏幕一半
            if (w > 0) {
                float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                float realWidth = AdUtils.dp2px(context, logoWidth);
                float halfWidth = screenWidth / 2f;
                if (realWidth < halfWidth) {
                    realWidth = halfWidth;
                }
                AdSettings.setLogoWidth(context, realWidth);
            }
            if (h > 0) {
                float screenHeight = AdUtils.getScreenHeight(context);
                float realHeight = AdUtils.dp2px(context, logoHeight);
                float halfHeight = screenHeight / 2f;
                if (realHeight < halfHeight) {
                    realHeight = halfHeight;
                }
                AdSettings.setLogoHeight(context, realHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isReady() {

        // Ready requires a creative in memory, bitmap or GIF bytes, and also a ready loader.
        if (adLoader != null && bitmap != null) {
            return adLoader.isReady();
        } else if (adLoader != null && gifBytes != null) {
            return adLoader.isReady();
        }
        return false;
    }

    /**
     * 设置倒计时广告监听
     *
     * @param listener 监听引用，处理广告各种事件
     */
    public void setListener(WinSplashListener listener) {
        this.listener = listener;
        // A RewardCallback is installed on the loader only here.
        adLoader.callback = new RewardCallback(this);
    }

    /**
     * 请求广告
     */
    public void requestAd() {
        if (!AdUtils.isNetworkAvailable(context)) {
            if (null != listener) {
                listener.onFail(AdError.NO_NETWORK);
            }
            return;
        }
        if (adLoader != null) {
            // The flags are reset only when the network is up; when it is not, the earlier flags
            // stay and no timeout is posted.
            displayed = false;
            ready = false;
            failed = false;
            sAdShown = false;
            Message timeoutMessage = Message.obtain();
            //显示广告的超时任务
            long timeOut = 2000;
            try {
                timeOut = AdSettings.getTimeout(context) >= AdSettings.getDefaultTimeout(context) ? AdSettings.getTimeout(context) : AdSettings.getDefaultTimeout(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty message; the time-out work is done by TimeoutHandler when it receives it.
            timeoutHandler.sendMessageDelayed(timeoutMessage, timeOut);
            AdResult res = adLoader.adResult;
            // Only an existing video controller is reloaded here; nothing else in this method
            // starts a request.
            if (res != null) {
                VideoController controller = res.videoController;
                if (controller != null) {
                    controller.load();
                }
            }
        }
    }

    public final void loadGif(String gifurl) {
        try {
            // Path is <cache>/win/<hash of URL>.gif, so the same URL always maps to the same file.
            gifFile = new File(AdUtils.getCachePath(context) + File.separator + "win" + File.separator + AdUtils.hashKey(gifurl) + ".gif");
            if (gifFile == null || !gifFile.exists()) {
                // Cancels a running earlier download, with interruption, before starting the new
                // one.
                if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    loadTask.cancel(true);
                }
                loadTask = new GifLoadTask(this, gifurl);
                loadTask.execute(gifurl);
            } else {
                // A cached file is read only when a listener is set and the ad is not already
                // ready; otherwise nothing happens.
                if (listener != null && !ready) {
                    // 读取缓存的gif数据后删除缓存文件
                    byte[] content = null;
                    try {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        FileInputStream in = new FileInputStream(gifFile);
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        in.close();
                        out.close();
                        // An empty file gives a zero-length array, which is not null, so
                        // onLoaded() is still called.
                        content = out.toByteArray();
                        if (gifFile.exists()) {
                            // The cache file is deleted once it has been read, so the next load of
                            // the same URL downloads it again.
                            gifFile.delete();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    gifBytes = content;
                    if (gifBytes != null) {
                        listener.onLoaded();
                        // Set only when the bytes were read; a read failure calls neither
                        // onLoaded() nor onFail().
                        displayed = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //load jpg
    public final void loadJpg(String imgUrl) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // format.name() is "JPEG", so the file ends in ".jpeg".
        jpgFile = new File(AdUtils.getCachePath(context) + File.separator + "win" + File.separator + AdUtils.hashKey(imgUrl) + "."
                + format.name().toLowerCase());
        if (jpgFile.exists()) {
            if (listener != null && !ready) {
                // A failed decode leaves bitmap null and is reported as a failed image load.
                bitmap = jpgFile.exists() && !jpgFile.isDirectory() ? BitmapFactory.decodeFile(jpgFile.getAbsolutePath()) : null;
                if (bitmap != null) {
                    listener.onLoaded();
                } else {
                    listener.onFail(AdError.IMAGE_LOAD_FAILED);
                }
                // Set after both success and failure, unlike the GIF path.
                displayed = true;
            }
        } else {
            // On a cache miss the download runs through ImageDownloader, and ImageLoadCallback
            // receives this ad and the JPEG format.
            ImageDownloader downloader = new ImageDownloader(new ImageLoadCallback(this, format));
            downloader.download(imgUrl, false);
        }
    }

    /**
     * Static accessor that returns the context of the given ad.
     */
    public static Context getContext(WinSplashAd winSplashAd) {
        return winSplashAd.context;
    }

    /**
     * The static setters each assign the flag and return the new value.
     */
    public static boolean setReady(WinSplashAd winSplashAd, boolean ready) {
        winSplashAd.ready = ready;
        return winSplashAd.ready;
    }

    public static boolean setCanSkip(WinSplashAd winSplashAd, boolean canSkip) {
        winSplashAd.canSkip = canSkip;
        return winSplashAd.canSkip;
    }

    public static boolean setFailed(WinSplashAd winSplashAd, boolean failed) {
        winSplashAd.failed = failed;
        return winSplashAd.failed;
    }

    public static boolean setDisplayed(WinSplashAd winSplashAd, boolean displayed) {
        winSplashAd.displayed = displayed;
        return winSplashAd.displayed;
    }
}
