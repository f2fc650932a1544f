package com.obleria.cleananimuilibrary.listener;

import com.obleria.cleananimuilibrary.ad.AdInterstitialNewHelper;

/**
 * What a clean page tells the one who opened it.
 */
public interface CleanAnimActivityListener {

    /**
     * The opener shows the full-screen ad and answers the page through adListener.
     */
    void showInterstitialAd(AdInterstitialNewHelper.InterstitialAdListener adListener);

    long getTotalSize();

    void onAnimStart();

    void onAnimEnd();

    void onCleanComplete(String cleanType);

    void onAdClosed(String adId);

    void onClose();
}
