/*
 * Shows a cleaning animation, then swaps it for a result screen, passing data into the activity
 * through static fields set before it starts. launch stores the result fragment and callback in
 * static fields and forwards its bundle as intent extras. initData reads the clean type from those
 * extras, and initView asks CleanFragments to build the animation fragment in fl_clean_content.
 * When the ad listener reports close or failure, showResult replaces that fragment with the result
 * fragment in fl_clean_result. The callback is told about ad requests, the ad closing and the
 * activity finishing.
 */
package com.obleria.cleananimuilibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obleria.cleananimuilibrary.R;
import com.obleria.cleananimuilibrary.ad.AdInterstitialNewHelper;
import com.obleria.cleananimuilibrary.base.BaseAnimActivity;
import com.obleria.cleananimuilibrary.databinding.ActivityCleanAnimBinding;
import com.obleria.cleananimuilibrary.fragment.CleanResultFragment;
import com.obleria.cleananimuilibrary.listener.CleanAnimActivityListener;

import cleanlib.anim.core.fragment.CleanFragments;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 说明:  清理动画
 */
public class CleanAnimActivity extends BaseAnimActivity<ActivityCleanAnimBinding> {


    /**
     * Static, so launch can set it before the activity exists; onDestroy clears it, and showResult
     * creates a CleanResultFragment when it is still null.
     */
    public static Fragment resultFragment;
    public String cleanType;
    public Fragment contentFragment;
    public AdInterstitialNewHelper.InterstitialAdListener adListener;

    /**
     * When empty, showInterstitialAd fails a non-null listener at once instead of asking the
     * callback.
     */
    public static String adId = "";

    public static void setAdId(String id) {
        adId = id;
    }

    public Bundle pendingBundle;
    /**
     * Static; launch only replaces it with a non-null listener, so a later launch that passes null
     * keeps the previous callback.
     */
    public static CleanAnimActivityListener cleanCallback;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_clean_anim;
    }

    @Override
    public void initData() {
        // savedState is a field of the base class; it holds the bundle given to launch, or null
        // when none was passed.
        savedState = getIntent().getExtras();
        if (savedState != null) {
            cleanType = savedState.getString("extra_clean_type");
        }
    }

    @Override
    public Fragment createContentFragment() {
        // Returns whatever fragment launch stored, which may be null.
        return resultFragment;
    }


    /**
     * The static fields are written before startActivity because initView reads cleanCallback and
     * showResult reads resultFragment.
     */
    public static void launch(final Context context, Fragment fragment, final Bundle savedState, CleanAnimActivityListener cleanAnimActivityListener) {
        if (context == null) {
            return;
        }
        if (cleanAnimActivityListener != null) {
            cleanCallback = cleanAnimActivityListener;
        }
        resultFragment = fragment;

        final Intent intent = new Intent();
        if (savedState != null) {
            intent.putExtras(savedState);
        }
        intent.setClass(context, CleanAnimActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        initAdListener();
        // initAdListener runs first, so getAdListener already returns a listener once the content
        // fragment exists.
        contentFragment = CleanFragments.createFragment(cleanType, savedState, cleanCallback);
        switchFragment(R.id.fl_clean_content, null, contentFragment, "");
    }

    @Override
    public void showInterstitialAd(Bundle savedState, AdInterstitialNewHelper.InterstitialAdListener listener) {
        // Stored before the empty-id check so that a fail sent to adListener still shows the
        // result with this bundle.
        pendingBundle = savedState;
        if (TextUtils.isEmpty(adId) && listener != null) {
            listener.fail(-1,"广告ID为空");
            return;
        }
        if (cleanCallback != null) {
            cleanCallback.showInterstitialAd(listener);
        }
    }

    @Override
    public void showResult(Bundle savedState) {
        if (cleanCallback != null) {
            cleanCallback.onAdClosed(adId);
        }
        // The animation container is hidden, and the result fragment takes the bundle as its
        // arguments before replacing the content fragment.
        binding.contentLayout.setVisibility(View.GONE);
        if (resultFragment == null) {
            resultFragment = new CleanResultFragment(null);
        }
        resultFragment.setArguments(savedState);
        switchFragment(R.id.fl_clean_result, contentFragment, resultFragment, "");
    }

    public AdInterstitialNewHelper.InterstitialAdListener getAdListener() {
        return adListener;
    }

    private void initAdListener() {
        // Close and fail both lead to showResult, so the result appears whether or not an ad was
        // shown.
        adListener = new AdInterstitialNewHelper.InterstitialAdListener() {
            @Override
            public void show() {
                //广告展示了
            }

            @Override
            public void close() {
                showResult(pendingBundle);
            }

            @Override
            public void fail(int errorCode, String message) {
                showResult(pendingBundle);
            }
        };

    }

    @Override
    public void onBackPressed() {
        // Back finishes only when there is no animation fragment or CleanFragments allows it for
        // this clean type; otherwise the press does nothing.
        if (contentFragment == null || CleanFragments.canFinish(contentFragment, cleanType)) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.common_bg)
                .init();
    }

    @Override
    public void onDestroy() {
        if (resultFragment != null) {
            resultFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every finish, including one from back, tells the callback before the activity closes.
        if (cleanCallback != null) {
            cleanCallback.onClose();
        }
        super.finish();
    }
}
