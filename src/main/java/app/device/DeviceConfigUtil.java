/*
 * Gathers device-state signals into one shared DeviceConfig held by a lazily created singleton.
 * init must run first: it stores the context, takes the sensor manager from the application
 * context, registers an accelerometer listener and a USB receiver, then refreshes. A refresh reads
 * the ADB setting, battery capacity, root, emulator and virtual-environment results, and runs
 * again on every getDeviceConfig call. The sensor and USB callbacks update the same object on
 * their own schedule, but only accelerometer events notify listeners. destroy clears listeners and
 * unregisters both callbacks.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.util.Log;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.device.detect.EmulatorCallback;
import app.device.detect.EmulatorDetector;
import app.device.detect.RootDetector;
import app.device.detect.SecurityChecker;
import app.device.detect.VirtualEnvDetector;

public class DeviceConfigUtil {
    /**
     * Log tag for the lines written when the emulator detector reports a finding.
     */
    public static String TAG = "b";
    public static final float EPSILON = 1e-9f;
    /**
     * Broadcast action the USB receiver listens for; its boolean "connected" extra sets
     * isConnectUsb.
     */
    public static final String USB_STATE_ACTION = "android.hardware.usb.action.USB_STATE";
    /**
     * volatile so that threads passing the unlocked null check in getInstance see a fully
     * constructed object.
     */
    public static volatile DeviceConfigUtil instance = null;

    /**
     * The single instance every updater mutates; getDeviceConfig and listeners receive this same
     * object, not a copy.
     */
    public DeviceConfig deviceConfig = new DeviceConfig();
    public Context context;
    public List<ConfigListener> listeners = new ArrayList<>();

    public float[] gyroValues = new float[3];

    public SensorEventListener sensorListener;
    public SensorManager sensorManager;
    public float sensorSum;

    /**
     * 静态方法，获取设备配置信息工具类
     */
    public static DeviceConfigUtil getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DeviceConfigUtil.class) {
                if (instance == null) {
                    instance = new DeviceConfigUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Called only from the accelerometer callback. A listener that adds or removes listeners from
     * inside onConfigChanged changes the list during iteration.
     */
    private void notifyListeners() {
        for (ConfigListener configListener : listeners) {
            configListener.onConfigChanged(deviceConfig);
        }
    }

    /**
     * checkInitialized runs outside the try, so a call before init throws IllegalStateException to
     * the caller. An exception inside the try is only printed, and later fields keep their old
     * values: if the battery read fails, the root, emulator and virtual-environment flags are not
     * updated.
     */
    private void loadDeviceState() {
        checkInitialized();
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // 是否开启开发者模式
            boolean enableDevMode = Settings.Secure.getInt(contentResolver, Settings.Global.ADB_ENABLED, 0) > 0;
            deviceConfig.hasStartDevMode = enableDevMode;

            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            // 获取当前电池容量
            int batteryCapacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            deviceConfig.batteryPercent = batteryCapacity;
            // 电池是否充满
            if (batteryCapacity >= 100) {
                deviceConfig.isFullBattery = true;
            } else {
                deviceConfig.isFullBattery = false;
            }
            deviceConfig.hasRooted = SecurityChecker.isDeviceRooted();
            updateEmulatorState();
            updateVAEnvState();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The null check stops a second init from registering another listener while the current one
     * is still registered.
     */
    private void registerSensorListener() {
        // 注册传感器监听事件
        if (sensorListener == null) {
            sensorListener = new SensorEventListener() {
                // MIN_VALUE marks an unset baseline. These fields live inside the listener object,
                // so destroy, which drops the listener, followed by init starts a fresh baseline.
                public int initialX = Integer.MIN_VALUE;
                public int initialY = Integer.MIN_VALUE;
                public int initialZ = Integer.MIN_VALUE;

                @Override
                public void onSensorChanged(SensorEvent event) {
                    Sensor sensor = event.sensor;
                    if (sensor == null) {
                        return;
                    }
                    if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        // The int casts truncate toward zero: 9.81 becomes 9 and -0.7 becomes 0.
                        int x = (int) event.values[0];
                        int y = (int) event.values[1];
                        int z = (int) event.values[2];
                        deviceConfig.xyzGYROValue = new int[]{x, y, z};
                        // Flat means x and y are within ±1 and |z| is exactly 9 after truncation.
                        // For example, (0.4, -0.8, 9.7) becomes (0, 0, 9) and is flat, while z =
                        // 10.1 becomes 10 and is not.
                        if (Math.abs(x) <= 1 && Math.abs(y) <= 1 && Math.abs(z) == 9) {
                            deviceConfig.isGYROScopeFlat = true;
                        } else {
                            deviceConfig.isGYROScopeFlat = false;
                        }

                        // The first event sets the baseline, so its own differences are 0 and
                        // cannot trigger the change flag.
                        if (initialX == Integer.MIN_VALUE) {
                            initialX = x;
                        }
                        if (initialY == Integer.MIN_VALUE) {
                            initialY = y;
                        }
                        if (initialZ == Integer.MIN_VALUE) {
                            initialZ = z;
                        }

                        // This is a one-way latch, and no time window is applied here. Once any
                        // axis differs from its baseline by more than 1 (baseline z 9, now 7,
                        // difference 2), the flag stays true, and nothing in this class clears it.
                        if (!deviceConfig.isSYROScope10sChange && (Math.abs(initialX - x) > 1 || Math.abs(initialY - y) > 1 || Math.abs(initialZ - z) > 1)) {
                            deviceConfig.isSYROScope10sChange = true;
                        }
                        // Listeners are called on every accelerometer event, even when no value
                        // changed, so they are notified at the sensor rate.
                        notifyListeners();
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            // Registers on the application-context manager in sensorManager, the one destroy
            // unregisters from.
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * The contains check keeps a listener from being added twice, so it gets each notification
     * once.
     */
    public void addListener(ConfigListener configListener) {
        if (!listeners.contains(configListener)) {
            listeners.add(configListener);
        }
    }

    public void removeListener(ConfigListener configListener) {
        listeners.remove(configListener);
    }

    /**
     * Runs the full detection synchronously on every call and throws IllegalStateException if init
     * has not run.
     */
    public DeviceConfig getDeviceConfig() {
        refresh();
        return deviceConfig;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        this.context = context;
        // sensorManager doubles as the initialization marker, so it must be set before the refresh
        // at the end of init, whose check would otherwise throw.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        registerSensorListener();
        // 注册usb监听
        registerUsbReceiver(context);
        // 检测一次系统状态
        refresh();
    }

    /**
     * 注册Usb插拔监听
     *
     * @param context 上下文
     */
    private void registerUsbReceiver(Context context) {
        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(USB_STATE_ACTION);
        // The receiver is registered on the application context, the same context destroy
        // unregisters it from.
        context.getApplicationContext().registerReceiver(usbReceiver, usbFilter);
    }

    /**
     * USB 的插拔监听
     */
    public BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the flag is updated and no listener is notified, so listeners see a USB change
            // only with the next accelerometer event.
            if (intent.getAction().equals(USB_STATE_ACTION)) {
                if (intent.getExtras().getBoolean("connected")) {
                    deviceConfig.isConnectUsb = true;
                } else {
                    deviceConfig.isConnectUsb = false;
                }
            }
        }
    };

    /**
     * 销毁资源
     */
    public void destroy() {
        // Before init there is nothing registered, so nothing is done.
        if (context == null) {
            return;
        }
        listeners.clear();

        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
            // Clearing the field lets a later init register a new listener. context and
            // sensorManager stay set, so the utility still counts as initialized.
            sensorListener = null;
        }
        if (usbReceiver != null) {
            context.getApplicationContext().unregisterReceiver(usbReceiver);
        }
    }

    /**
     * 刷新一下系统状态
     */
    private void refresh() {
        loadDeviceState();
    }

    private void checkInitialized() {
        if (sensorManager == null) {
            throw new IllegalStateException("DeviceConfigUtil，未调用init初始化方法");
        }
    }

    private void updateRooted() {
        deviceConfig.hasRooted = RootDetector.getInstance().isRooted();
    }

    private void updateEmulatorState() {
        // isMonitor holds the emulator detection result; the callback only logs each finding under
        // TAG.
        deviceConfig.isMonitor = EmulatorDetector.getInstance().detectEmulator(context, new EmulatorCallback() {
            @Override
            public void onEmulatorFound(String s) {
                Log.d(TAG, MessageFormat.format("findEmulator: {0}", s));
            }
        });
    }

    private void updateVAEnvState() {
        VirtualEnvDetector vaEnvDetector = VirtualEnvDetector.getInstance();
        // The environment info from RootDetector is passed together with a null second argument.
        if (vaEnvDetector.isVirtualEnv(RootDetector.getInstance().getEnvironmentInfo(), null)) {
            deviceConfig.isVAEnv = true;
        } else {
            deviceConfig.isVAEnv = false;
        }
    }

    /**
     * 设备配置信息改变监听接口
     */
    public interface ConfigListener {
        void onConfigChanged(DeviceConfig deviceConfig);
    }

}
