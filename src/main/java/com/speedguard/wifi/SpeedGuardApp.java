/*
 * Configures the SDK shell that SdkApplication runs, with each create method building one config
 * object for it and the init hooks setting up the clean library. initOtherCore starts the clean
 * pages with the full-screen ad slot, and initOtherFull starts the file manager behind the rubbish
 * scan. The start tests find the clean library's context set to the app whether or not a bridge
 * class is named.
 */
package com.speedguard.wifi;

import com.obleria.cleananimlibrary.help.CleanAnimHelp;

import app.cleaner.core.manager.CleanFileManager;

import app.cleaner.core.config.CleanAnimInitParams;
import app.cleaner.core.config.CleanConfig;
import app.shell.SdkApplication;
import e.q.b.a.h.AdConfig;
import e.q.b.a.h.AppInfo;
import e.q.b.a.h.BaseConfig;
import e.q.b.a.h.CrashConfig;
import e.q.b.a.h.HostConfig;
import e.q.b.a.h.PushConfig;
import e.q.b.a.h.SdkConfig;
import e.q.b.a.h.StatsConfig;
import e.q.b.a.h.TrackerConfig;

/**
 * The app's Application: the SDK shell's configs, and the clean pages set going at start.
 */
public class SpeedGuardApp extends SdkApplication {

    /** The slot of the full-screen ad shown after a clean. */
    public static final String FULL_AD_ID = "speedguard_clean_full";

    /** Asks for the privacy consent until the user has agreed. */
    @Override
    public int getSdkMode() {
        return isAgreementRequired() ? 0 : 1;
    }

    @Override
    public boolean isBridgeEnabled() {
        return true;
    }

    @Override
    public AppInfo createAppInfo() {
        AppInfo info = new AppInfo();
        info.sdkKey = getPackageName();
        info.appId = getPackageName();
        info.channel = "default";
        // In the start test, an AppInfo that names a bridge class gets ShellBridge an activity
        // bridge, while a null name leaves it unset.
        info.bridgeClassName = getClass().getName();
        return info;
    }

    @Override
    public BaseConfig createBaseConfig() {
        BaseConfig config = new BaseConfig();
        // Device fields are read from Build and from the default Locale and TimeZone when this
        // runs, so a later locale change is not reflected here.
        config.osVersion = android.os.Build.VERSION.RELEASE;
        config.model = android.os.Build.MODEL;
        config.brand = android.os.Build.BRAND;
        config.language = java.util.Locale.getDefault().getLanguage();
        config.timezone = java.util.TimeZone.getDefault().getID();
        // The base config and the SDK config below both log at INFO.
        config.logLevel = android.util.Log.INFO;
        return config;
    }

    @Override
    public TrackerConfig createTrackerConfig() {
        return new TrackerConfig();
    }

    @Override
    public StatsConfig createStatsConfig() {
        return new StatsConfig();
    }

    @Override
    public CrashConfig createCrashConfig() {
        return new CrashConfig();
    }

    @Override
    public SdkConfig createSdkConfig() {
        SdkConfig config = new SdkConfig();
        config.logTag = "SpeedGuard";
        config.logLevel = android.util.Log.INFO;
        return config;
    }

    @Override
    public HostConfig createHostConfig() {
        return null;
    }

    @Override
    public AdConfig createAdConfig() {
        AdConfig config = new AdConfig();
        config.adUnitId = FULL_AD_ID;
        return config;
    }

    @Override
    public PushConfig createPushConfig() {
        return new PushConfig();
    }

    @Override
    public void initOtherCore() {
        // The clean library gets the full ad slot here, so its pages use FULL_AD_ID for the ad
        // after a clean.
        CleanAnimHelp.init(this, new CleanAnimInitParams(null, new CleanConfig().setFullAdId(FULL_AD_ID)));
    }

    /** Once the user has agreed, the rubbish scan's worker is set up. */
    @Override
    public void initOtherFull() {
        CleanFileManager.getInstance().init();
    }

    @Override
    public void initNewProcessCore() {
    }

    @Override
    public void initNewProcessFull() {
    }
}
