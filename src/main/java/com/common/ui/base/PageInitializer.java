package com.common.ui.base;

import android.os.Bundle;

import com.obleria.cleananimuilibrary.ad.AdInterstitialNewHelper;

/**
 * The steps of a clean page: its views and data, then the interstitial ad and the result.
 */
public interface PageInitializer {

    void initView();

    void initData();

    /**
     * CleanFragment calls this with its arguments bundle as savedState.
     */
    void showInterstitialAd(Bundle savedState, AdInterstitialNewHelper.InterstitialAdListener listener);

    void showResult(Bundle savedState);
}
