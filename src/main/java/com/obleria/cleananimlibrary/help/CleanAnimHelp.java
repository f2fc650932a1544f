/*
 * Serves as the entry point for the clean-animation screens. init stores the context, config, tag
 * manager and full-screen ad id, then creates the single instance, which builds the Room database.
 * Each show method fills a Bundle with a clean type, a title, a best-state flag from preferences
 * and a displayed figure, then launches CleanAnimActivity through showCleanAnimActivity, whose
 * listener drives ad preloading and forwards events to the caller. The rubbish screen needs the
 * permissions in PermissionConstants.PERMISSIONS: when they are missing, it saves its arguments
 * and requests them, and onRequestPermissionsResult replays the launch later. Before that screen
 * opens, loadCleanFileData sums file sizes into mTotalSize, and a finished rubbish clean deletes
 * the files.
 */
package com.obleria.cleananimlibrary.help;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.obleria.cleananimlibrary.database.AppRoomDatabase;
import com.obleria.cleananimlibrary.track.ITagManager;
import com.obleria.cleananimlibrary.utils.PermissionUtils;
import com.obleria.cleananimlibrary.utils.StringUtil;
import com.obleria.cleananimuilibrary.ad.AdInterstitialNewHelper;
import com.obleria.cleananimuilibrary.preferences.SPManager;
import com.obleria.cleananimuilibrary.ui.CleanAnimActivity;

import androidx.annotation.NonNull;
import androidx.room.Room;

import app.cleaner.core.callback.load.FileLoadListener;
import app.cleaner.core.config.CleanAnimInitParams;
import app.cleaner.core.config.CleanAnimListener;
import app.cleaner.core.config.CleanConfig;
import app.cleaner.core.constant.PermissionConstants;
import app.cleaner.core.database.entity.FileInfo;
import app.cleaner.core.manager.CleanFileManager;
import app.cleaner.core.manager.constant.CleanFileConstants;
import com.obleria.cleananimuilibrary.listener.CleanAnimActivityListener;

import java.util.List;

@Keep
public class CleanAnimHelp {

    public static final String TAG = CleanAnimHelp.class.getName();
    /**
     * Set once by getInstance; because init ends by calling getInstance, the instance exists once
     * init returns.
     */
    public static CleanAnimHelp mCleanAnimHelp;
    public AppRoomDatabase mAppDatabase;
    /**
     * Written by init and read by the constructor and the preference helpers; init must run before
     * the first getInstance, because the constructor builds the database from mContext.
     */
    public static Context mContext;
    public static ITagManager mITagManager;
    public static CleanConfig mCleanConfig;
    public static String mFullAdId;
    /**
     * Sum of FileInfo sizes gathered by loadCleanFileData, reset to 0 at the start of each load.
     */
    public long mTotalSize;
    /**
     * 2 * 1024 * 1024 is evaluated as an int (2097152) and then multiplied by 1024L as a long,
     * giving 2147483648 (2 GiB); the max is worked the same way and gives 4294967296 (4 GiB). An
     * int-only product here would overflow.
     */
    public static final long RANDOM_RUBBISH_MIN = 2 * 1024 * 1024 * 1024L;
    public static final long RANDOM_RUBBISH_MAX = 4 * 1024 * 1024 * 1024L;

    public CleanAnimHelp() {
        initAppRoomDataBase();
    }

    /**
     * The first call creates the instance and with it the database; the second null check inside
     * the lock keeps two threads from building two instances.
     */
    public static CleanAnimHelp getInstance() {
        if (null == mCleanAnimHelp) {
            synchronized (CleanAnimHelp.class) {
                if (null == mCleanAnimHelp) {
                    mCleanAnimHelp = new CleanAnimHelp();
                }
            }
        }
        return mCleanAnimHelp;
    }

    /**
     * A null parameter object only replaces the context and leaves the tag manager, config and ad
     * id as they were; a failure in CleanAnimActivity.setAdId is logged and does not stop the
     * instance from being created.
     */
    public static void init(Context context, CleanAnimInitParams cleanAnimInitParams) {
        mContext = context;
        if (cleanAnimInitParams != null) {
            mITagManager = cleanAnimInitParams.getTagManager();
            mCleanConfig = cleanAnimInitParams.getCleanConfig();
            if (mCleanConfig != null) {
                mFullAdId = mCleanConfig.getFullAdId();
                try {
                    CleanAnimActivity.setAdId(mFullAdId);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        getInstance();
    }


    /**
     * The builder allows queries on the main thread, and a version change with no migration drops
     * and recreates the tables.
     */
    private void initAppRoomDataBase() {
        // The database file is cleanAnim_room_dev.db in the app's own storage; the builder
        // calls here run before the final call that builds it.
        mAppDatabase = Room
                .databaseBuilder(mContext, AppRoomDatabase.class, "cleanAnim_room_dev.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public AppRoomDatabase getAppDatabase() {
        return mAppDatabase;
    }

    /**
     * Request code used by showRubbishActivity when asking for permissions and matched in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_CLEAN = 3001;

    /**
     * 展示清理页面
     */
    public void showRubbishActivity(Context context, Fragment fragment, CleanAnimListener animListener) {
        // Below Android 6.0 permissions are granted at install, so the screen opens directly; from
        // 6.0 on, missing permissions divert to the request flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.checkPermissions(context, PermissionConstants.PERMISSIONS)) {
                // The arguments are kept in fields so that onRequestPermissionsResult can replay
                // showRubbish; here the context must be an Activity, because it is cast for the
                // request.
                mRubbishContext = context;
                mRubbishResultFragment = fragment;
                mRubbishAnimListener = animListener;
                CleanAnimHelp.showPermissionPromptDialog((Activity) context, REQUEST_CODE_CLEAN);
            } else {
                showRubbish(context, fragment, animListener);
            }
        } else {
            showRubbish(context, fragment, animListener);
        }
    }

    /**
     * Pending rubbish-screen arguments, saved while permissions are requested; a later request
     * overwrites them.
     */
    public Context mRubbishContext;

    public Fragment mRubbishResultFragment;

    public CleanAnimListener mRubbishAnimListener;

    public static void showPermissionPromptDialog(Activity activity, int requestCode) {
        // A null activity, or a device below 6.0, makes this call do nothing.
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(PermissionConstants.PERMISSIONS, requestCode);
        }
    }

    private void showRubbish(Context context, Fragment fragment, CleanAnimListener animListener) {
        if (context == null) {
            return;
        }
        loadCleanFileData();
        Bundle bundle = new Bundle();
        bundle.putString("extra_clean_type", "rubbish_clean_type");
        // The displayed size comes from preferences or from a new random value between 2 GiB and 4
        // GiB, not from the file scan.
        bundle.putLong("extra_rubbish_size", getRubbishRandomNum());
        bundle.putString("extra_action_title", "垃圾清理");
        bundle.putBoolean("is_best_state", SPManager.getInstance(context).getCleanTimePreferences().isBestRubbish());
        showCleanAnimActivity(context, fragment, bundle, animListener, "rubbish_clean_type");
    }

    /**
     * 展示手机加速页面
     */
    public void showSpeedActivity(Context context, Fragment fragment, CleanAnimListener animListener) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_clean_type", "phone_speed_type");
        // The speed figure is saved on first use, so repeated visits show the same number.
        bundle.putInt("extra_speed_num", getSpeedRandomNum());
        bundle.putString("extra_action_title", "手机加速");
        bundle.putBoolean("is_best_state", SPManager.getInstance(context).getCleanTimePreferences().isBestMemory());
        showCleanAnimActivity(context, fragment, bundle, animListener, "phone_speed_type");
    }

    /**
     * 展示手机降温页面
     */
    public void showCpuCoolActivity(Context context, Fragment fragment, CleanAnimListener animListener) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_clean_type", "cup_cool_type");
        // The CPU and battery figures are drawn fresh on each call, so they change between visits.
        bundle.putInt("extra_cpu_cool_num", getCpuCoolRandomNum());
        bundle.putString("extra_action_title", "手机降温");
        bundle.putBoolean("is_best_state", SPManager.getInstance(context).getCleanTimePreferences().isBestCpu());
        showCleanAnimActivity(context, fragment, bundle, animListener, "cup_cool_type");
    }

    /**
     * 展示强力省电页面
     */
    public void showBatteryActivity(Context context, Fragment fragment, CleanAnimListener animListener) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_clean_type", "save_battery_type");
        bundle.putBoolean("is_best_state", SPManager.getInstance(context).getCleanTimePreferences().isBestBattery());
        bundle.putString("extra_action_title", "强力省电");
        bundle.putInt("extra_battery_num", getBatteryRandomNum());
        showCleanAnimActivity(context, fragment, bundle, animListener, "save_battery_type");
    }


    /**
     * Adapts CleanAnimActivityListener to the caller's CleanAnimListener; every forwarded call
     * checks listener for null, so a caller may pass none. This method's cleanType keys the ad
     * preload, while onCleanComplete tests its own cleanType argument, which hides this one.
     */
    public void showCleanAnimActivity(Context context, Fragment fragment, Bundle bundle, CleanAnimListener listener, final String cleanType) {
        CleanAnimActivity.launch(context, fragment, bundle, new CleanAnimActivityListener() {
            @Override
            public void showInterstitialAd(AdInterstitialNewHelper.InterstitialAdListener adListener) {
                AdInterstitialNewHelper.getInstance().show(adListener, TAG);
            }

            @Override
            public long getTotalSize() {
                return CleanAnimHelp.this.getTotalSize();
            }

            @Override
            public void onAnimStart() {
                try {
                    // Preloading happens when the animation starts; if it throws, the error is
                    // logged and the listener still gets onAnimStart.
                    AdInterstitialNewHelper.getInstance().preload(cleanType);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
                if (listener != null) {
                    listener.onAnimStart();
                }
            }

            @Override
            public void onAdClosed(String adId) {
                try {
                    // Errors from removing the ad listener are dropped, so onAdClosed still
                    // reaches the caller.
                    AdInterstitialNewHelper.getInstance().removeListener(adId);
                } catch (Exception e) {

                }
                if (listener != null) {
                    listener.onAdClosed();
                }

            }

            @Override
            public void onAnimEnd() {
                if (listener != null) {
                    listener.onAnimEnd();
                }
            }

            @Override
            public void onCleanComplete(String cleanType) {

                if (listener != null) {
                    listener.onCleanComplete();
                }

                // Only the rubbish flow deletes files; the other clean types only notify the
                // listener.
                if (cleanType.equals("rubbish_clean_type")) {
                    deleteFiles();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onClose();
                }
            }

        });

    }

    /**
     * 删除
     */
    public void deleteFiles() {
        CleanFileManager.getInstance().deleteFiles(CleanFileConstants.CLEAN_TYPES);
    }

    public void initCleanFileManager() {

        CleanFileManager.getInstance().init();
    }

    public void loadCleanFileData() {
        // Reset first, so each load starts from zero instead of adding to the previous total.
        mTotalSize = 0;

        for (final int cleanType : CleanFileConstants.CLEAN_TYPES) {
            // Each type in CLEAN_TYPES gets its own listener, and the sizes from every type add
            // into the one mTotalSize.
            CleanFileManager.getInstance().loadFiles(cleanType, new FileLoadListener() {

                @Override
                public void onProgress(int type, long size) {

                }

                @Override
                public void onFinish() {
                    // The manager's state for this type is released once loading for it finishes.
                    CleanFileManager.getInstance().destroy(cleanType);
                }

                @Override
                public void onFileLoaded(int type, FileInfo fileInfo) {

                }

                @Override
                public void onFilesLoaded(int type, List<FileInfo> files, long totalSize) {
                    // Each file's size is added in turn, and the totalSize argument is only
                    // logged; for example, files of 100 and 250 bytes add 350 to mTotalSize.
                    for (FileInfo fileInfo : files) {

                        mTotalSize += fileInfo.getSize();
                    }
                    Log.e(TAG, "加载到的数据大小为：" + totalSize);
                }
            });
        }
        Log.e(TAG, "加载到的数据大小为结果：" + mTotalSize);
    }

    /**
     * Returns the running total; the activity reads it through the listener built in
     * showCleanAnimActivity.
     */
    public long getTotalSize() {
        Log.e(TAG, "加载到的数据大小为：---->getTotalSize:" + mTotalSize);
        return mTotalSize;
    }

    /**
     * 摧毁
     */
    public void destroyCleanFile(int type) {
        CleanFileManager.getInstance().destroy(type);
    }

    /**
     * 获取随机数据
     */
    public long getRubbishRandomNum() {
        long num = SPManager.getInstance(mContext).getCleanTimePreferences().getRubbishRandomNum();
        // A stored 0 means no value has been saved yet, so the first call draws a value from the 2
        // GiB and 4 GiB bounds and saves it, and later calls return that same number.
        if (num == 0) {
            num = StringUtil.getRandomLong(RANDOM_RUBBISH_MIN, RANDOM_RUBBISH_MAX);
            SPManager.getInstance(mContext).getCleanTimePreferences().saveRubbishRandomNum(num);
        }
        return num;
    }

    public int getCpuCoolRandomNum() {
        // Bounds 25 and 50 go to StringUtil.getRandom, and the result is not stored.
        return StringUtil.getRandom(25, 50);
    }

    public int getBatteryRandomNum() {
        return StringUtil.getRandom(25, 50);
    }

    public int getSpeedRandomNum() {
        int num = SPManager.getInstance(mContext).getCleanTimePreferences().getSpeedRandomNum();
        // As with the rubbish size, 0 means nothing has been saved; a new value is drawn from the
        // bounds 65 and 75 and then saved.
        if (num == 0) {
            num = StringUtil.getRandom(65, 75);
            SPManager.getInstance(mContext).getCleanTimePreferences().saveSpeedRandomNum(num);
        }
        return num;
    }

    public ITagManager getManager() {
        return mITagManager;
    }

    public void initAdHelper(Activity activity, boolean isTest) {
        AdInterstitialNewHelper.getInstance().init(activity, isTest);
    }

    public void destroyAdHelper() {
        AdInterstitialNewHelper.getInstance().destroy();
    }


    /**
     * Only REQUEST_CODE_CLEAN is handled, and other codes have no effect; the permission check
     * uses the static mContext, not the saved rubbish context.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CLEAN:
                if (PermissionUtils.checkPermissions(mContext, PermissionConstants.PERMISSIONS)) {
                    // The file manager is initialized only when the permissions were granted.
                    initCleanFileManager();
                }
                // The saved screen is shown whether or not the permissions were granted;
                // showRubbish returns early if no context was saved.
                showRubbish(mRubbishContext, mRubbishResultFragment, mRubbishAnimListener);
                return;
        }
    }

}
