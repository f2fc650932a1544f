/*
 * Records in the "CLEAN_TIME" preferences file when each cleaning feature last ran, along with a
 * few stored numbers, using BasePreferences put and get. Each save method writes the current time
 * under its key. The matching is check tests whether now minus that stored time falls inside a
 * 10-minute window. The Double variants use 20 minutes. isNeedGetRubbish instead tests whether the
 * window has been exceeded. The number getters return 0 when nothing is stored.
 */
package com.obleria.cleananimuilibrary.preferences;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import lib.core.data.prefs.BasePreferences;

@Keep
public class CleanTimePreferences extends BasePreferences {
    public static final String SP_NAME = "CLEAN_TIME";
    /**
     * These key strings are what is persisted, so renaming one orphans the values already saved
     * under it.
     */
    public static final String KEY_CLEAN_RUBBISH_TIME = "CLEAN_RUBBISH_TIME";
    public static final String KEY_CLEAN_POWERFUL_ACCELERATION = "KEY_CLEAN_POWERFUL_ACCELERATION";
    public static final String KEY_CLEAN_MEMORY_TIME = "CLEAN_MEMORY_TIME";
    public static final String KEY_CLEAN_CPU_TIME = "CLEAN_CPU_TIME";
    public static final String KEY_CLEAN_BATTERY_TIME = "CLEAN_BATTERY_TIME";
    public static final String KEY_CLEAN_NET_TIME = "KEY_CLEAN_NET_TIME";
    public static final String KEY_CLEAN_DEEP_CLEAN_TIME = "KEY_CLEAN_DEEP_CLEAN_TIME";
    public static final String KEY_CLEAN_WX_DATA_TIME = "key_clean_wx_data_time";//微信数据清理时间
    public static final String KEY_CLEAN_BIG_FILE_TIME = "key_clean_big_file_time";//大文件清理时间
    public static final String KEY_CLEAN_VIDEO_TIME = "key_clean_video_time";//视频清理时间
    public static final String KEY_CLEAN_UNINSTALL_RESIDUE_TIME = "key_clean_uninstall_residue_time";//卸载残留清理时间
    public static final String KEY_CLEAN_PRIVACY_TIME = "key_clean_privacy_time";//隐私清理时间
    public static final String KEY_GET_CLEAN_RUBBISH_TIME = "KEY_GET_CLEAN_RUBBISH_TIME";

    /**
     * Stored as a long and read with getLong, while the other three numbers use int with getInt; a
     * save and its getter must agree on the type.
     */
    public static final String KEY_CLEAN_RUBBISH_RANDOM_NUM = "key_clean_rubbish_random_num";//存储随机垃圾大小

    public static final String KEY_CLEAN_SPEED_RANDOM_NUM = "key_clean_speed_random_num";
    public static final String KEY_CLEAN_BATTERY_RANDOM_NUM = "key_clean_battery_random_num";//存储电池降温随机数
    public static final String KEY_CLEAN_CPU_COOL_RANDOM_NUM = "key_clean_cpu_cool_random_num";//存储cpu降温温度

    /**
     * 10 * 60 * 1000 = 600,000 ms, computed in int and widened to long. The field is public and
     * non-final, so changing it on one instance moves every check on that instance, including the
     * doubled 20-minute ones.
     */
    public long DEFAULT_INTERVAL_TIME = 10 * 60 * 1000; //十分钟内获取最佳点防止重复

    public CleanTimePreferences(Context context) {
        super(context);
    }


    @Override
    public
    @NonNull
    String preferencesName() {
        return SP_NAME;
    }

    /**
     * Each save method is paired with the is check that reads the same key; for example this one
     * feeds isBestMemory and isBestMemoryDouble.
     */
    public void saveCleanMemoryTime() {
        put(KEY_CLEAN_MEMORY_TIME, System.currentTimeMillis());
    }

    public void saveCleanCpuTime() {
        put(KEY_CLEAN_CPU_TIME, System.currentTimeMillis());
    }

    public void saveCleanBatteryTime() {
        put(KEY_CLEAN_BATTERY_TIME, System.currentTimeMillis());
    }

    public void saveCleanNetTime() {
        put(KEY_CLEAN_NET_TIME, System.currentTimeMillis());
    }

    public void saveCleanRubbishTime() {
        put(KEY_CLEAN_RUBBISH_TIME, System.currentTimeMillis());
    }

    public void savePowerfulAcceleration() {
        put(KEY_CLEAN_POWERFUL_ACCELERATION, System.currentTimeMillis());
    }

    public void saveDeepCleanTime() {
        put(KEY_CLEAN_DEEP_CLEAN_TIME, System.currentTimeMillis());
    }

    public void saveWxCleanTime() {
        put(KEY_CLEAN_WX_DATA_TIME, System.currentTimeMillis());
    }

    /**
     * Feeds isNeedGetRubbish, which is separate from KEY_CLEAN_RUBBISH_TIME and the isBestRubbish
     * checks.
     */
    public void saveGetRubbishTime() {
        put(KEY_GET_CLEAN_RUBBISH_TIME, System.currentTimeMillis());
    }

    public void saveBigFileCleanTime() {
        put(KEY_CLEAN_BIG_FILE_TIME, System.currentTimeMillis());
    }

    public void saveVideoCleanTime() {
        put(KEY_CLEAN_VIDEO_TIME, System.currentTimeMillis());
    }

    public void saveUninstallResidueTime() {
        put(KEY_CLEAN_UNINSTALL_RESIDUE_TIME, System.currentTimeMillis());
    }

    public void saveCleanPrivacyTime() {
        put(KEY_CLEAN_PRIVACY_TIME, System.currentTimeMillis());
    }

    /**
     * A long is written here, so it must be read back with getRubbishRandomNum's getLong.
     */
    public void saveRubbishRandomNum(long randomNum) {
        put(KEY_CLEAN_RUBBISH_RANDOM_NUM, randomNum);
    }

    public void saveSpeedRandomNum(int randomNum) {
        put(KEY_CLEAN_SPEED_RANDOM_NUM, randomNum);
    }

    //保存电池降温随机数
    public void saveBatteryRandomNum(int randomNum) {
        put(KEY_CLEAN_BATTERY_RANDOM_NUM, randomNum);
    }

    //保存cpu降温温度随机数
    public void saveCpuCoolRandomNum(int randomNum) {
        put(KEY_CLEAN_CPU_COOL_RANDOM_NUM, randomNum);
    }

    /**
     * Example: saved 5 minutes ago gives 300,000 < 600,000, so true; saved 15 minutes ago gives
     * 900,000, so false. A stored time in the future, such as after the clock is moved back, gives
     * a negative difference and reads true.
     */
    public boolean isBestMemory() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_MEMORY_TIME) < DEFAULT_INTERVAL_TIME;
    }

    public boolean isBestCpu() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_CPU_TIME) < DEFAULT_INTERVAL_TIME;
    }

    public boolean isBestBattery() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_BATTERY_TIME) < DEFAULT_INTERVAL_TIME;
    }

    public boolean isBestNet() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_NET_TIME) < DEFAULT_INTERVAL_TIME;
    }

    public boolean isBestRubbish() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_RUBBISH_TIME) < DEFAULT_INTERVAL_TIME;
    }

    public boolean isPowerfulAcceleration() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_POWERFUL_ACCELERATION) < DEFAULT_INTERVAL_TIME;
    }

    public boolean isDeepClean() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_DEEP_CLEAN_TIME) < DEFAULT_INTERVAL_TIME;
    }

    public boolean isBestWx() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_WX_DATA_TIME) < DEFAULT_INTERVAL_TIME;
    }

    /**
     * Uses > rather than <, so it is true once the window has passed. At exactly 600,000 ms it
     * returns false.
     */
    public boolean isNeedGetRubbish() {
        return System.currentTimeMillis() - getLong(KEY_GET_CLEAN_RUBBISH_TIME) > DEFAULT_INTERVAL_TIME;
    }

    public boolean isBestBigFile() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_BIG_FILE_TIME) < DEFAULT_INTERVAL_TIME;
    }

    public boolean isVideoClean() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_VIDEO_TIME) < DEFAULT_INTERVAL_TIME;
    }

    public boolean isBestUninstallResidue() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_UNINSTALL_RESIDUE_TIME) < DEFAULT_INTERVAL_TIME;
    }

    public boolean isBestPrivacy() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_PRIVACY_TIME) < DEFAULT_INTERVAL_TIME;
    }

    /**
     * Returns 0 when no value has been saved under the key.
     */
    public long getRubbishRandomNum() {
        return getLong(KEY_CLEAN_RUBBISH_RANDOM_NUM, 0L);
    }

    public int getSpeedRandomNum() {
        return getInt(KEY_CLEAN_SPEED_RANDOM_NUM, 0);
    }

    public int getBatteryRandomNum() {
        return getInt(KEY_CLEAN_BATTERY_RANDOM_NUM, 0);
    }

    public int getCpuCoolRandomNum() {
        return getInt(KEY_CLEAN_CPU_COOL_RANDOM_NUM, 0);
    }

    /**
     * The window here is 1,200,000 ms (20 minutes). Saved 15 minutes ago: isVideoClean is false
     * but this returns true.
     */
    public boolean isVideoCleanDouble() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_VIDEO_TIME) < DEFAULT_INTERVAL_TIME * 2;
    }

    public boolean isBestNetDouble() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_NET_TIME) < DEFAULT_INTERVAL_TIME * 2;
    }

    public boolean isBestRubbishDouble() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_RUBBISH_TIME) < DEFAULT_INTERVAL_TIME * 2;
    }

    public boolean isBestBatteryDouble() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_BATTERY_TIME) < DEFAULT_INTERVAL_TIME * 2;
    }

    public boolean isBestMemoryDouble() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_MEMORY_TIME) < DEFAULT_INTERVAL_TIME * 2;
    }

    public boolean isBestWxDouble() {
        return System.currentTimeMillis() - getLong(KEY_CLEAN_WX_DATA_TIME) < DEFAULT_INTERVAL_TIME * 2;
    }
}
