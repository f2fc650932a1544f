/*
 * Wraps a RewardedLoader for one ad code ID and drives it through load, readiness check and show.
 * The loader holds all the state: the closed, pending and loaded flags, the cached adInfo and a
 * lazily built VideoController. load() reuses a cached ad that is still effective and not yet
 * shown, and otherwise asks the controller to fetch one. show() needs a network connection and a
 * loader that is ready; it then marks the ad shown, saves it, tracks it and presents it. reset()
 * clears the flags so the same loader can be used again.
 */
package app.splash;

import android.content.Context;

import com.coriariaceae.AdPresenter;

import ads.web.AdRegistry;
import ads.web.AdRequestHelper;
import ads.web.AdTracker;
import ads.web.AdUtils;
import ads.web.RewardedLoader;
import ads.web.RewardListener;
import ads.web.VideoCallback;
import ads.web.VideoController;
import ads.web.VideoType;

public class RewardedVideoAd implements AdSource {
    public RewardedLoader loader;
    public RewardedAdListener listener;//监听器
    public String codeId;

    public RewardedVideoAd(Context context, String codeId) {
        // Only the application context is kept, so the loader does not hold on to an Activity.
        context = context.getApplicationContext();
        this.codeId = codeId;
        loader = new RewardedLoader(context, codeId);
        //回调处理器
        loader.listener = new RewardListener(this);
    }

    public String getCodeId() {
        return codeId;
    }

    /**
     * Clears the three flags and stops any running video, so isReady() is false until a new load
     * succeeds.
     */
    public void reset() {
        loader.closed = false;
        loader.pending = false;
        loader.loaded = false;
        if (loader.videoController != null) {
            loader.videoController.stop();
        }
    }

    /**
     * 判断广告是否已经准备好
     *
     * @return 是否准备好
     */
    public boolean isReady() {
        // Because && binds tighter than ||, isAvailable() alone is enough; the chain after || is
        // used only when it is false.
        return loader.isAvailable() || loader.loaded
                && !loader.closed
                && loader.hasAdInfo()
                && !loader.adInfo.isShown()
                && loader.adInfo.isEffective();
    }

    /**
     * 加载广告
     */
    public void load() {
        // A cached ad that is still effective and not yet shown is reported as loaded again
        // without a network request.
        if (loader.hasAdInfo() && loader.adInfo.isEffective()
                && !loader.adInfo.isShown()) {
            loader.onAdLoaded(loader.adInfo);
        } else {
            if (loader.videoController == null) {
                loader.videoController = new VideoController(loader.context, loader.codeId, VideoType.Video);
            }
            // A new VideoCallback is attached on every load, even when the controller is reused.
            loader.videoController.callback = new VideoCallback(loader);
            loader.videoController.load();
        }
    }

    public void show() {
        if (!AdUtils.isNetworkAvailable(loader.context)) {
            if (null != loader.listener) {
                loader.listener.onRewardedShowFail(AdError.NO_NETWORK.getMessage());
            }
            return;
        }
        // A failed check returns silently; only the missing network case is reported.
        if (loader.canShow() && loader.isAvailable() && loader.hasAdInfo()) {
            loader.pending = false;
            String req = AdRequestHelper.buildKey(loader.adInfo.getTraceid(), loader.adInfo.getId(), loader.adInfo.getPid());
            AdRequestHelper.getInstance().register(req, loader.callback);
            // The ad is marked shown before it is presented, so later load() and isReady() calls
            // will not reuse it.
            loader.adInfo.setShown(true);
            AdUtils.saveShownAd(loader.context, loader.adInfo);
            AdTracker.getInstance().track(
                    AdRequestHelper.buildKey(loader.adInfo.getTraceid(), loader.adInfo.getId(), loader.codeId), loader.adInfo);
            AdPresenter.show(loader.context, loader.adInfo, loader.codeId);
            // The key is the ad ID joined to the code ID.
            AdRegistry.put(loader.adInfo.getId() + loader.codeId, loader);
        }

    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }
}
