/*
 * Shows one full-screen video ad slot through IAdSDK for one activity at a time, from a
 * process-wide singleton. init binds the activity and a fresh listener map. show stores a single
 * caller listener under a key and then does one of three things: it posts a ready message, or it
 * starts a load, or it waits on a load already running. A 7-second timeout is armed whenever show
 * has to wait. The load callbacks clear loading, cancel the timeout, and report to the waiting
 * listener through show, fail or close. The main-thread handler and the SDK callbacks share
 * loading, adReady, currentKey and listeners.
 */
package com.obleria.cleananimuilibrary.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Keep;

import com.obleria.cleananimuilibrary.ui.CleanAnimActivity;
import com.mobi.inland.sdk.iad.open.IAdListener;
import com.mobi.inland.sdk.iad.open.IAdSDK;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 插屏管理类
 */
public class AdInterstitialNewHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile AdInterstitialNewHelper instance;

    /**
     * This is read once, when the singleton is built, so a later change to CleanAnimActivity.adId
     * is not picked up.
     */
    public final String adSlotId = CleanAnimActivity.adId;

    public Activity activity;
    /**
     * True from the start of a load until the failure or ready callback; preload, show and loadAd
     * all refuse to start a second load while it is set.
     */
    public boolean loading = false;
    /**
     * Set by the ready callback and cleared on close; show and isReady also require isLoaded, so
     * this flag alone never decides.
     */
    public boolean adReady = false;
    /**
     * Delay in ms between show beginning to wait and the waiting listener being failed.
     */
    public long timeoutMillis = 7000L;
    public static final int MSG_SHOW_TIMEOUT = 100;
    public static final int MSG_SHOW_READY = 101;
    /**
     * show clears the map before putting, so right after a show it holds exactly one entry.
     */
    public ConcurrentHashMap<String, InterstitialAdListener> listeners;
    /**
     * Every callback and handler branch looks up the listener by this key, so only the caller from
     * the latest show is reached.
     */
    public String currentKey;

    public static AdInterstitialNewHelper getInstance() {
        if (instance == null) {
            synchronized (AdInterstitialNewHelper.class) {
                if (instance == null) {
                    instance = new AdInterstitialNewHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the main looper, so the ready and timeout messages run on the main thread whichever
     * thread called show.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_TIMEOUT:
                    // Timeout path: the waiting listener is failed and the map is emptied. A ready
                    // callback that arrives later finds no listener and only marks the ad ready
                    // for the next show.
                    InterstitialAdListener listener = listeners.get(currentKey);
                    if (listener != null) {
                        listener.fail(Integer.MIN_VALUE, "显示超时");
                    }
                    listeners.clear();
                    break;
                case MSG_SHOW_READY:
                    // The activity is checked again here because it may have finished after the
                    // message was queued; then the waiting listener is failed.
                    InterstitialAdListener readyListener = listeners.get(currentKey);
                    if (activity != null && !activity.isFinishing()) {
                        if (readyListener != null) {
                            IAdSDK.FullScreenVideo.show(activity, adSlotId);
                            readyListener.show();
                        }
                    } else if (readyListener != null) {
                        readyListener.fail(Integer.MIN_VALUE, "activity 已释放");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Setting activity to null makes later show calls fail with the released-activity message
     * until init runs again.
     */
    public void destroy() {
        if (listeners != null) {
            listeners.clear();
        }
        if (activity != null) {
            IAdSDK.FullScreenVideo.destroy(activity, adSlotId);
            activity = null;
        }
    }

    /**
     * 初始化
     */
    public void init(Activity activity, boolean isPreLoad) {
        // Must run before show or preload. Until then listeners is null, and show would end in
        // its catch branch.
        currentKey = "";
        listeners = new ConcurrentHashMap<>();
        // A load left running for an earlier activity does not block loads for this one.
        loading = false;
        this.activity = activity;
        if (isPreLoad) {
            loadAd(0, "Main");
        }
    }

    /**
     * 显示
     */
    public void show(final InterstitialAdListener listener, String data) {
        // A null listener returns silently, without scheduling a timeout or starting a load.
        if (listener == null) {
            return;
        }
        // Only one caller is served at a time. A new show replaces any earlier listener and key.
        this.currentKey = data;
        try {
            if (activity != null && !activity.isFinishing()) {
                listeners.clear();
                listeners.put(currentKey, listener);

                // Cancels a timeout armed by an earlier show so it cannot fire against this new
                // listener.
                removeTimeout();

                // Example: show is called while a preload is still running. That takes the last
                // branch, so only the timeout is armed. If the ready callback comes within 7000 ms
                // it shows the ad; otherwise the timeout fails the listener.
                if (adReady && IAdSDK.FullScreenVideo.isLoaded(activity, adSlotId)) {
                    handler.sendEmptyMessage(MSG_SHOW_READY);
                } else if (!loading) {
                    scheduleTimeout();
                    loadAd(1, currentKey);
                } else {
                    scheduleTimeout();
                }
            } else {
                listener.fail(Integer.MIN_VALUE, "activity 已释放");
            }
        } catch (Exception e) {
            // Any exception is turned into a fail callback, not thrown to the caller.
            listener.fail(Integer.MIN_VALUE, "未知异常");
            e.printStackTrace();
        }
    }

    /**
     * 预加载广告
     */
    public void preload(String key) {
        // Preloads only when the activity is live, no load is running, and no loaded ad is already
        // usable.
        if (activity != null && !activity.isFinishing() && !loading && (!adReady || !IAdSDK.FullScreenVideo.isLoaded(activity, adSlotId))) {
            loadAd(0, key);
        }
    }

    private void loadAd(int type, String key) {
        if (activity == null || activity.isFinishing() || loading) {
            if (listeners != null) {
                InterstitialAdListener listener = listeners.get(currentKey);
                if (listener != null) {
                    listener.fail(Integer.MIN_VALUE, "activity 已释放 2");
                }
            }
            return;
        }

        // Set before calling the SDK so that overlapping preload or show calls do not start a
        // second load.
        loading = true;
        IAdSDK.FullScreenVideo.load(activity, adSlotId, new IAdListener.FullScreenVideoAdListener() {
            @Override
            public void a(int errCode, String errMsg) {
                // 加载失败
                Log.i("AdInterstitialHelper", "onFailedToLoad = " + errMsg);
                // Clearing loading lets the next show or preload retry. The listener is removed
                // so a later callback cannot reach it again.
                loading = false;
                // Removing the timeout here stops the same listener from being failed a second
                // time by the handler.
                removeTimeout();
                if (listeners != null) {
                    InterstitialAdListener listener = listeners.get(currentKey);
                    if (listener != null) {
                        listener.fail(errCode, errMsg);
                    }
                    listeners.remove(currentKey);
                }
            }

            @Override
            public void b() {
                // 已关闭
                Log.i("AdInterstitialHelper", "onClosed");
                // The shown ad is spent, so the next show has to see a fresh ready callback.
                adReady = false;
                if (listeners != null) {
                    InterstitialAdListener listener = listeners.get(currentKey);
                    if (listener != null) {
                        listener.close();
                    }
                    listeners.remove(currentKey);
                    // Reloads at once after close so that a later show may take the first branch,
                    // though only when listeners exists.
                    loadAd(0, "AdDismiss");
                }
            }

            @Override
            public void c() {
                // 已开始播放
                Log.i("AdInterstitialHelper", "onShow");
            }

            @Override
            public void d() {
                // 已经跳过
                Log.i("AdInterstitialHelper", "onAdSkip");
            }

            @Override
            public void e() {
                // 已经加载成功
                Log.i("AdInterstitialHelper", "onLoaded");
            }

            @Override
            public void f() {
                // 广告准备成功
                Log.i("AdInterstitialHelper", "onReady");

                // When no listener is waiting, as after a preload, the ad is only marked ready for
                // a later show. Otherwise it is shown immediately.
                loading = false;
                adReady = true;

                // Without this removal, a listener that has just been shown would still be failed
                // when the 7000 ms timeout expires.
                removeTimeout();

                if (listeners != null) {
                    InterstitialAdListener listener = listeners.get(currentKey);
                    if (listener != null && activity != null && !activity.isFinishing()) {
                        IAdSDK.FullScreenVideo.show(activity, adSlotId);
                        // The listener stays in the map after show so that the close callback can
                        // find it and call close.
                        listener.show();
                    }
                }
            }

            @Override
            public void a() {
                // 已点击
                Log.i("AdInterstitialHelper", "onClick");
            }
        });
    }

    private void scheduleTimeout() {
        handler.sendEmptyMessageDelayed(MSG_SHOW_TIMEOUT, timeoutMillis);
    }

    private void removeTimeout() {
        handler.removeMessages(MSG_SHOW_TIMEOUT);
    }

    /**
     * After removal, callbacks for this key find nothing and skip the caller.
     */
    public void removeListener(String key) {
        if (listeners != null) {
            listeners.remove(key);
        }
    }

    /**
     * The same test as show's immediate-show branch, plus a check that the activity is still live.
     */
    public boolean isReady() {
        return activity != null && !activity.isFinishing() && adReady && IAdSDK.FullScreenVideo.isLoaded(activity, adSlotId);
    }

    @Keep
    public interface InterstitialAdListener {
        void show();

        void fail(int code, String message);

        void close();
    }
}
