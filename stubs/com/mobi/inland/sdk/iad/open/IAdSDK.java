/*
 * Stand-in for the interstitial ad SDK (an outside ad service that is not rebuilt here). It fills
 * no ad, so every load fails, unless a test's own call to FullScreenVideo.setFill(true) makes it
 * fill; then a load reports loaded and ready, and show reports shown and then closed.
 */
package com.mobi.inland.sdk.iad.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class IAdSDK {

    public static class FullScreenVideo {

        private static final Handler HANDLER = new Handler(Looper.getMainLooper());
        private static final Map<String, IAdListener.FullScreenVideoAdListener> LOADED = new HashMap<>();
        private static boolean fill;

        /** For tests only: whether loads are filled. */
        public static void setFill(boolean fill) {
            FullScreenVideo.fill = fill;
            LOADED.clear();
        }

        public static void load(Activity activity, String slotId, IAdListener.FullScreenVideoAdListener listener) {
            HANDLER.post(() -> {
                if (!fill) {
                    listener.a(-1, "no fill");
                    return;
                }
                LOADED.put(slotId, listener);
                listener.e();
                listener.f();
            });
        }

        public static boolean isLoaded(Activity activity, String slotId) {
            return LOADED.containsKey(slotId);
        }

        public static void show(Activity activity, String slotId) {
            IAdListener.FullScreenVideoAdListener listener = LOADED.remove(slotId);
            if (listener != null) {
                listener.c();
                HANDLER.post(listener::b);
            }
        }

        public static void destroy(Activity activity, String slotId) {
            LOADED.remove(slotId);
        }
    }
}
