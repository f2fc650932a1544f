package app.shell;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import e.q.a.a.b.a.SessionConfig;
import e.q.a.a.b.a.SessionReporter;
import e.q.a.a.c.b.Reporter;
import e.q.a.a.c.b.ReporterConfig;
import e.q.b.a.ActivityBridge;
import e.q.b.a.h.AdConfig;
import e.q.b.a.h.AppInfo;
import e.q.b.a.h.BaseConfig;
import e.q.b.a.h.CrashConfig;
import e.q.b.a.h.DestroyListener;
import e.q.b.a.h.HostConfig;
import e.q.b.a.h.PushConfig;
import e.q.b.a.h.ResumeListener;
import e.q.b.a.h.SdkConfig;
import e.q.b.a.h.StatsConfig;
import e.q.b.a.h.TrackerConfig;
import e.q.b.b.AppStrings;
import e.q.b.b.f.Lifecycle;
import e.q.b.b.g.AdEvents;
import e.q.b.b.g.SdkCore;
import app.prefs.PrefsHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o.b.a.f.Analytics;
import o.b.a.f.AnalyticsConfig;
import o.c.a.c.LogConfig;
import o.c.a.c.Logger;
import o.d.a.b.RuntimeSetup;

/**
 * SDK 总入口 Application 基类。
 */
public abstract class SdkApplication extends MultiDexApplication
{


    public static final String logTag = AppStrings.a("");

    /** 当前激活的 Activity 弱引用。 */
    public WeakReference<Activity> currentActivity;
    /** 全局单例。 */
    public static SdkApplication instance;
    /** 隐私结果回调写入的状态，未回调时为 null。 */
    public Boolean privacyAccepted = null;
    /** Activity 创建或恢复时通知的监听列表。 */
    public final List<WeakReference<ResumeListener>> resumeListeners = new ArrayList<>();
    /** onDestroy 监听列表。 */
    public final List<WeakReference<DestroyListener>> destroyListeners = new ArrayList<>();
    /** 已启动的 Activity 列表（用于查找）。 */
    public final List<WeakReference<Activity>> startedActivities = new ArrayList<>();
    /** 子类提供的配置，首次使用时创建。 */
    public SdkConfig sdkConfig;
    public AppInfo appInfo;
    public TrackerConfig trackerConfig;
    public CrashConfig crashConfig;
    public AdConfig adConfig;
    public PushConfig pushConfig;
    public HostConfig hostConfig;
    public BaseConfig baseConfig;
    public StatsConfig statsConfig;
    public String bridgeClassName;


    /** 返回当前 SDK 运行模式。子类必须实现。 */
    @NonNull
    public abstract int getSdkMode();

    /** 由子类提供各项配置。 */
    @NonNull
    public abstract BaseConfig createBaseConfig();

    @NonNull
    public abstract TrackerConfig createTrackerConfig();

    @NonNull
    public abstract StatsConfig createStatsConfig();

    @NonNull
    public abstract AppInfo createAppInfo();

    @NonNull
    public abstract CrashConfig createCrashConfig();

    @NonNull
    public abstract SdkConfig createSdkConfig();

    @Nullable
    public abstract HostConfig createHostConfig();

    @NonNull
    public abstract AdConfig createAdConfig();

    @NonNull
    public abstract PushConfig createPushConfig();

    /** 获取全局 SdkApplication 单例。 */
    public static SdkApplication getInstance()
    {
        return instance;
    }

    private BaseConfig getBaseConfig()
    {
        if (baseConfig == null) {
            baseConfig = createBaseConfig();
        }
        return baseConfig;

    }

    private TrackerConfig getTrackerConfig()
    {
        if (trackerConfig == null) {
            trackerConfig = createTrackerConfig();
        }
        return trackerConfig;
    }

    private AppInfo getAppInfo()
    {
        if (appInfo == null) {
            appInfo = createAppInfo();
        }
        return appInfo;
    }

    private CrashConfig getCrashConfig()
    {
        if (crashConfig == null) {
            crashConfig = createCrashConfig();
        }
        return crashConfig;
    }

    private SdkConfig getSdkConfig()
    {
        if (sdkConfig == null) {
            sdkConfig = createSdkConfig();
        }
        return sdkConfig;
    }

    private PushConfig getPushConfig()
    {
        if (pushConfig == null) {
            pushConfig = createPushConfig();
        }
        return pushConfig;
    }

    private void initTrackerSdk()
    {
        try {

            ReporterConfig.Builder builder = new ReporterConfig.Builder()
                    .setSdkKey(getAppInfo().getSdkKey())
                    .setDeviceId(getBaseConfig().getDeviceId())
                    .setOsVersion(getBaseConfig().getOsVersion())
                    .setUserId(getBaseConfig().getUserId())
                    .setRegion(getBaseConfig().getRegion())
                    .setLanguage(getBaseConfig().getLanguage())
                    .setProductName(getBaseConfig().getProductName())
                    .setModel(getBaseConfig().getModel())
                    .setBrand(getBaseConfig().getBrand())
                    .setTimezone(getBaseConfig().getTimezone());
            try {
                builder.setLogLevel(getBaseConfig().getLogLevel());
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.error(AppStrings.a(""));
            }
            ReporterConfig config = builder.build();
            Reporter.start(getInstance(), config);
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    private void initAppInfoSdk()
    {
        try {
            AnalyticsConfig analyticsConfig = new AnalyticsConfig.Builder()
                    .setAppId(getAppInfo().getAppId())
                    .setAppKey(appInfo.getAppKey())
                    .setChannel(appInfo.getChannel())
                    .build();
            Analytics.init(getInstance(), analyticsConfig);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initLogSdk()
    {
        try {
            if (getTrackerConfig() == null)
                return;
            SdkCore.ModuleInit.initTracker(getTrackerConfig().getTrackerKey());
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    private void initStatsSdk()
    {
        try {
            SessionConfig sessionConfig = new SessionConfig.Builder()
                    .setSdkKey(getAppInfo().getSdkKey())
                    .setUserId(getBaseConfig().getUserId())
                    .setUploadUrl(getStatsConfig().getUploadUrl())
                    .setUploadToken(getStatsConfig().getUploadToken())
                    .setUploadInterval(getStatsConfig().getUploadInterval())
                    .build();
            SessionReporter.start(getInstance(), sessionConfig);
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    private void initDeviceSdk()
    {
        try {
            SdkCore.init(getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initCrashSdk()
    {
        try {

            SdkCore.ModuleInit.initCrash(getCrashConfig().getCrashAppId(), getCrashConfig().getCrashUrl(),
                    getCrashConfig().getCrashToken(), getCrashConfig().getCrashVersion(),
                    getCrashConfig().getCrashDir(), getCrashConfig().getCrashUserId());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void initLogging()
    {
        Integer logMaxCount = getSdkConfig().getMaxFileCount();
        Long logMaxFileSize = getSdkConfig().getMaxFileSize();
        boolean debugFileExist = new File(Environment.getExternalStorageDirectory(), AppStrings.a("")).exists();
        try {
            RuntimeSetup.setDebugMode(debugFileExist || getSdkConfig().isLoggingEnabled());
        } catch (Throwable e) {
            e.printStackTrace();

        }

        Logger.init(LogConfig.builder(this)
                .setLogDirectory(getSdkConfig().getLogDirectory())
                .setFileName(getSdkConfig().getLogFileName())
                .setFormat(getSdkConfig().getLogFormat())
                .setLevelAndTag(getSdkConfig().getLogLevel(), getSdkConfig().getLogTag())
                .setConsole(debugFileExist || getSdkConfig().isLoggingEnabled())
                .setMaxFiles(logMaxCount == null ? 5 : logMaxCount)
                .setMaxFileSize(logMaxFileSize == null ? 1024 * 1024 : logMaxFileSize)
                .build());
    }

    private void applyHostConfig()
    {
        if (getHostConfig() == null)
            return;
        SdkCore.HostSettings.setSetting1(getHostConfig().getSetting1());
        SdkCore.HostSettings.setSetting2(getHostConfig().getSetting2());
        SdkCore.HostSettings.setSetting3(getHostConfig().getSetting3());
        SdkCore.HostSettings.setSetting4(getHostConfig().getSetting4());
        SdkCore.HostSettings.setSetting5(getHostConfig().getSetting5());
        SdkCore.HostSettings.setSetting6(getHostConfig().getSetting6());
        SdkCore.HostSettings.setSetting7(getHostConfig().getSetting7());
        SdkCore.HostSettings.setSetting8(getHostConfig().getSetting8());
        SdkCore.HostSettings.setSetting9(getHostConfig().getSetting9());
        SdkCore.HostSettings.setSetting10(getHostConfig().getSetting10());
        SdkCore.HostSettings.setSetting11(getHostConfig().getSetting11());
        SdkCore.HostSettings.setSetting12(getHostConfig().getSetting12());
        SdkCore.HostSettings.setSetting13(getHostConfig().getSetting13());
        SdkCore.HostSettings.apply();
        SdkCore.HostSettings.commit();
    }

    /** 获取 HostConfig。 */
    public HostConfig getHostConfig()
    {
        if (hostConfig == null) {
            hostConfig = createHostConfig();
        }
        return hostConfig;
    }

    /** 获取 AdConfig。 */
    public AdConfig getAdConfig()
    {
        if (adConfig == null) {
            adConfig = createAdConfig();
        }
        return adConfig;
    }

    private void initAdSdk()
    {
        try {
            if (getAdConfig() == null)
                return;
            SdkCore.AdInit.init(getInstance(), getAdConfig().getAdAppKey(), getAdConfig().getAdUnitId(), getAdConfig().getAdSource(), context -> getAdConfig().initWithContext(context));
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        startSdk();
    }

    /** SDK 启动入口：预初始化 → 判断桥接类是否可用 → 选择初始化路径。 */
    private void startSdk()
    {
        Analytics.preInit(this);
        if (isBridgeAvailable() && !TextUtils.isEmpty(getAppInfo().getBridgeClassName())) {
            initSdkWithBridge();
        } else {
            initSdkWithoutBridge();
        }
    }

    private void initSdkWithBridge()
    {
        try {
            ShellBridge.setUpActivityBridge(new ActivityBridge());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        ShellBridge.initApplicationOnCreate(this, new ShellBridgeCallback()
        {
            @Override
            public void initHopeSDK()
            {
                initLogging();
                registerLifecycleCallbacks();
                initAppInfoSdk();
                initSecuritySdk();
                applyOptionalFlag();
                SdkCore.initWithKey(SdkApplication.this, getAppInfo().getSdkKey());
                if (getSdkConfig().isLoggingEnabled()) {
                    Lifecycle.getInstance().register(SdkApplication.this);
                }

                if (!SdkApplication.this.isAgreementRequired() && getAppInfo().isEnabled()) {
                    SdkCore.PrivacyInit.request(SdkApplication.this, new AdEvents.Listener()
                    {
                        @Override
                        public void onAccept()
                        {
                            Logger.debug(AppStrings.a(""));
                            privacyAccepted = true;
                        }

                        @Override
                        public void onRefuse()
                        {
                            Logger.debug(AppStrings.a(""));
                            privacyAccepted = false;
                        }
                    });
                }
                if (shouldInitFullSdk()) {
                    SdkApplication.this.initAllSdks();
                }
            }

            @Override
            public void initNewProcessSDK()
            {
                if (shouldInitFullSdk()) {
                    SdkApplication.this.initNewProcessFull();
                }
                SdkApplication.getInstance().initNewProcessCore();
            }

            @Override
            public void initOtherSDK()
            {
                if (shouldInitFullSdk()) {
                    SdkApplication.this.initOtherFull();
                }
                SdkApplication.getInstance().initOtherCore();
            }
        });
    }

    private void initSdkWithoutBridge()
    {
        initLogging();
        registerLifecycleCallbacks();
        initAppInfoSdk();
        initSecuritySdk();
        applyOptionalFlag();
        getInstance().initOtherCore();
        getInstance().initNewProcessCore();
        if (shouldInitFullSdk()) {
            initAllSdks();
            initOtherFull();
            initNewProcessFull();
        }
    }

    /** 向运行时模块设置 SDK Key。 */
    private void initSecuritySdk()
    {
        try {
            RuntimeSetup.setSdkKey(getAppInfo().getSdkKey());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** 集中初始化本 SDK 内全部子模块（上报/会话/崩溃/推送/日志/广告/设备/Host 配置项）。 */
    public void initAllSdks()
    {
        initTrackerSdk();
        initStatsSdk();
        initCrashSdk();
        initPushSdk();
        initLogSdk();
        initAdSdk();
        initDeviceSdk();
        applyHostConfig();
    }

    /** 初始化推送 SDK。 */
    private void initPushSdk()
    {
        try {
            SdkCore.ModuleInit.initPush(getPushConfig().getPushAppId(), getPushConfig().getPushAppKey(), getPushConfig().getPushSecret());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** 判断当前是否需要走完整初始化路径。 */
    private boolean shouldInitFullSdk()
    {
        if (isAgreementRequired()) {
            return true;
        }
        if (getAppInfo().isEnabled()) {
            return false;
        }
        return getSdkMode() == 0;
    }

    /** 为 true 时在会话配置中写入可选标记。 */
    @NonNull
    public abstract boolean isBridgeEnabled();

    /** 读取会话配置中的协议标记。 */
    public boolean isAgreementRequired()
    {
        return PrefsHolder.getInstance().getSessionPrefs().isAgreementRequired();
    }

    /** 判断桥接类是否可加载。 */
    public boolean isBridgeAvailable()
    {
        try {
            bridgeClassName = ShellBridge.class.getName();
            System.out.println(bridgeClassName);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /** 获取隐私回调结果，未回调时为 null。 */
    @Nullable
    public Boolean getPrivacyAccepted()
    {
        return privacyAccepted;
    }

    /** 是否已启用。 */
    public boolean isSdkEnabled()
    {
        return getAppInfo().isEnabled();
    }

    /** 注册 Activity 生命周期回调（内部使用弱引用收集 Activity）。 */
    private void registerLifecycleCallbacks()
    {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks()
        {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle)
            {
                Logger.debug(AppStrings.a(""), activity.getClass().getSimpleName());
                currentActivity = new WeakReference<>(activity);
                pruneDeadListeners();
                for (WeakReference<ResumeListener> ref : resumeListeners) {
                    if (ref.get() != null) {
                        ref.get().onResumed(activity);
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity)
            {
                Logger.debug(AppStrings.a(""), activity.getClass().getSimpleName());
                startedActivities.add(new WeakReference<>(activity));
            }

            @Override
            public void onActivityResumed(Activity activity)
            {
                Logger.debug(AppStrings.a(""), activity.getClass().getSimpleName());
                currentActivity = new WeakReference<>(activity);
                pruneDeadListeners();
                for (WeakReference<ResumeListener> ref : resumeListeners) {
                    if (ref.get() != null) {
                        ref.get().onResumed(activity);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity)
            {
                Logger.debug(AppStrings.a(""), activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStopped(Activity activity)
            {
                Logger.debug(AppStrings.a(""), activity.getClass().getSimpleName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
            {
                Logger.debug(AppStrings.a(""), activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {
                Logger.debug(AppStrings.a(""), activity.getClass().getSimpleName());
                pruneDeadListeners();
                Iterator<WeakReference<Activity>> iter = startedActivities.iterator();
                while (iter.hasNext()) {
                    WeakReference<Activity> ref = iter.next();
                    if (ref.get() == null || ref.get() == activity) {
                        iter.remove();
                    }
                }
                for (WeakReference<DestroyListener> ref : destroyListeners) {
                    if (ref.get() != null) {
                        Logger.debug(AppStrings.a(""), activity.getClass().getSimpleName());
                        ref.get().onDestroyed(activity);
                    }
                }
            }
        });
    }

    /** 清理已被 GC 回收的弱引用监听器，避免泄漏。 */
    private void pruneDeadListeners()
    {
        Logger.builder().message(AppStrings.a("") + resumeListeners.size());
        Iterator<WeakReference<ResumeListener>> rIter = resumeListeners.iterator();
        while (rIter.hasNext()) {
            if (rIter.next().get() == null) {
                rIter.remove();
            }
        }
        Iterator<WeakReference<DestroyListener>> dIter = destroyListeners.iterator();
        while (dIter.hasNext()) {
            if (dIter.next().get() == null) {
                dIter.remove();
            }
        }
    }

    /** 获取当前激活的 Activity 实例。 */
    @Nullable
    public Activity getCurrentActivity()
    {
        return currentActivity == null ? null : currentActivity.get();
    }

    /** 添加 Activity 创建/恢复监听器。 */
    public void addResumeListener(ResumeListener listener)
    {
        resumeListeners.add(new WeakReference<>(listener));
    }

    /** 添加 onDestroy 监听器（已存在则忽略）。 */
    public void addDestroyListener(DestroyListener listener)
    {
        for (WeakReference<DestroyListener> ref : destroyListeners) {
            if (ref.get() != null && ref.get() == listener) {
                return;
            }
        }
        destroyListeners.add(new WeakReference<>(listener));
    }

    /** 按类查找已启动的 Activity。 */
    @Nullable
    public Activity findActivity(Class<? extends Activity> clazz)
    {
        for (WeakReference<Activity> ref : startedActivities) {
            if (ref.get() != null && ref.get().getClass().equals(clazz)) {
                return ref.get();
            }
        }
        return null;
    }

    /**
     * 运行一段任务：
     * <ul>
     *   <li>未启用 → 立即运行</li>
     *   <li>privacyAccepted 已明确 → 立即运行</li>
     *   <li>其余情况 → 按 appInfo 的延迟时间在主线程运行</li>
     * </ul>
     */
    public void runWhenReady(Runnable runnable)
    {
        if (!getAppInfo().isEnabled()) {
            Logger.debug(AppStrings.a(""));
            runnable.run();
            return;
        }
        if (privacyAccepted != null) {
            Logger.debug(AppStrings.a(""));
            runnable.run();
        } else {
            Logger.debug(AppStrings.a(""),
                    getAppInfo().getDelayMillis());
            new Handler(Looper.getMainLooper()).postDelayed(runnable, getAppInfo().getDelayMillis());
        }
    }

    public void idleLoopKr()
    {
        for (int i=23;i-->0;){}
    }

    public void idleLoopKm()
    {
        for (int i=38;i-->0;){}
    }

    public void idleLoopKy()
    {
        for (int i=7;i-->0;){}
    }

    public void idleLoopJs()
    {
        for (int i=79;i-->0;){}
    }

    public void idleLoopLf()
    {
        for (int i=44;i-->0;){}
    }

    public void idleLoopKd()
    {
        for (int i=26;i-->0;){}
    }

    public abstract void initNewProcessFull();
    public abstract void initOtherFull();
    public abstract void initNewProcessCore();
    public abstract void initOtherCore();

    private void applyOptionalFlag()
    {
        if(isBridgeEnabled()) {
            PrefsHolder.getInstance()
                    .getSessionPrefs()
                    .setOptionalFlag(true);
        }
    }

    private StatsConfig getStatsConfig()
    {
        if (statsConfig == null) {
            statsConfig = createStatsConfig();
        }
        return statsConfig;
    }

    @Override
    public void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        if (isBridgeAvailable()) {
            ShellBridge.initApplicationAttachBaseContext(base, getAppInfo().getBridgeClassName());
        }
    }

}
