package wifi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.core.content.ContextCompat;

import com.speedguard.wifi.R;

import app.tools.core.StringDecoder;
import app.tools.core.model.Host;

import net.names.NameResolver;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiHelper {
    public final static int LEVEL_LOW = 1;
    public final static int LEVEL_MEDIUM = 2;
    public final static int LEVEL_HIGH = 3;
    public final static int LEVEL_FULL = 4;
    public final static int STATE_NONE = 0;
    public final static int STATE_ACTIVE = 1;
    public final static int STATE_PAUSED = 2;
    public final static String KEY_PREFIX = StringDecoder.decode("");

    public static volatile WifiHelper instance;
    public WifiManager wifiManager;
    public List<ScanResult> scanResults;
    public List<WifiConfiguration> configuredNetworks;
    public WifiManager.WifiLock wifiLock;
    public ScanResult scanResult;
    public StringBuffer buffer = new StringBuffer();
    public List<Host> hosts = Collections.synchronizedList(new ArrayList<>());
    public HostsCallback listener = null;

    public WifiHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED)
            return;
        configuredNetworks = wifiManager.getConfiguredNetworks();
    }

    public static WifiHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiHelper.class) {
                if (instance == null)
                    instance = new WifiHelper(context);
            }
        }
        return instance;
    }

    public static ArrayList<String> readArpEntries() {
        ArrayList<String> entries = new ArrayList<>();
        try (BufferedReader br = new BufferedReader(new FileReader(StringDecoder.decode("")))) {
            String line;
            while ((line = br.readLine()) != null) {
                String[] parts = line.split(StringDecoder.decode(""));
                if ((parts != null) && (parts.length >= 4)) {
                    String ipAddress = parts[3];
                    if (ipAddress.matches(StringDecoder.decode("")) && !ipAddress.equals(StringDecoder.decode(""))) {
                        entries.add(ipAddress);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entries;
    }

    // NetBIOS node status request for the wildcard name
    public static byte[] createHandshakeBytes() {
        byte buffer[] = new byte[50];
        buffer[0] = (byte) 0x00;
        buffer[1] = (byte) 0x00;
        buffer[2] = (byte) 0x00;
        buffer[3] = (byte) 0x10;
        buffer[4] = (byte) 0x00;
        buffer[5] = (byte) 0x01;
        buffer[6] = (byte) 0x00;
        buffer[7] = (byte) 0x00;
        buffer[8] = (byte) 0x00;
        buffer[9] = (byte) 0x00;
        buffer[10] = (byte) 0x00;
        buffer[11] = (byte) 0x00;
        buffer[12] = (byte) 0x20;
        for (int i = 13; i < 45; i++)
            buffer[i] = (byte) 0x41;
        buffer[13] = (byte) 0x43;
        buffer[14] = (byte) 0x4b;
        buffer[45] = (byte) 0x00;
        buffer[46] = (byte) 0x00;
        buffer[47] = (byte) 0x21;
        buffer[48] = (byte) 0x00;
        buffer[49] = (byte) 0x01;
        return buffer;
    }

    private boolean refreshScanResults() {
        if (getNormalizedWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            wifiManager.startScan();
            scanResults = wifiManager.getScanResults();
            return scanResults != null;
        }
        return false;
    }

    public boolean disableWifi() {
        return wifiManager.isWifiEnabled() && wifiManager.setWifiEnabled(false);
    }

    public boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        } else {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return info.isAvailable() && info.isConnected();
        }
    }

    public int indexOfSsid(String ssid) {
        refreshScanResults();
        scanResults = wifiManager.getScanResults();
        if (scanResults != null)
            for (int index = 0; index < scanResults.size(); index++) {
                scanResult = scanResults.get(index);
                if (scanResult.SSID.equals(ssid)) {
                    return index;
                } else {
                    String details = StringDecoder.decode("") + index + StringDecoder.decode("") + scanResult.SSID + StringDecoder.decode("") + scanResult.capabilities + StringDecoder.decode("") + scanResult.level;
                }
            }
        return -1;
    }

    public String getBssid() {
        return wifiManager.getConnectionInfo() == null ? null : wifiManager.getConnectionInfo().getBSSID();
    }

    public int getIpAddress() {
        return wifiManager.getConnectionInfo() == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
    }

    public void removeNetwork(String ssid) {
        WifiConfiguration configuration = getConfiguredNetwork(ssid);
        if (configuration != null) {
            wifiManager.removeNetwork(configuration.networkId);
            refreshConfiguredNetworks();
        }
    }

    public int getNetworkId() {
        return wifiManager.getConnectionInfo() == null ? 0 : wifiManager.getConnectionInfo().getNetworkId();
    }

    public String getSsid() {
        String ssid = wifiManager.getConnectionInfo() == null ? null : wifiManager.getConnectionInfo().getSSID();
        int index = ssid.indexOf(StringDecoder.decode(""));
        int last = ssid.lastIndexOf(StringDecoder.decode(""));
        if (index > -1 && last > -1 && index != last) {
            return ssid.substring(index + 1, last);
        }
        return "";
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo() == null ? null : wifiManager.getConnectionInfo();
    }

    public ArrayList<ScanResult> getScanResults() {
        if (buffer != null)
            buffer = new StringBuffer();
        refreshScanResults();
        ArrayList<ScanResult> returnScanResults = new ArrayList<ScanResult>();
        if (scanResults != null)
            for (int i = 0; i < scanResults.size(); i++) {
                scanResult = scanResults.get(i);
                returnScanResults.add(scanResult);
            }
        return returnScanResults;
    }

    public ArrayList<ScanResult> getUniqueScanResults() {
        if (buffer != null)
            buffer = new StringBuffer();
        refreshScanResults();
        boolean alreadyAdded = false;
        ArrayList<ScanResult> returnScanResults = new ArrayList<ScanResult>();
        if (scanResults != null) {
            for (int i = 0; i < scanResults.size(); i++) {
                scanResult = scanResults.get(i);
                for (ScanResult sc : returnScanResults) {
                    if (sc.SSID.equals(scanResult.SSID) && !TextUtils.isEmpty(scanResult.SSID.trim())) {
                        alreadyAdded = true;
                        break;
                    }
                }
                if (!alreadyAdded) {
                    returnScanResults.add(scanResult);
                }
                alreadyAdded = false;
            }
            return returnScanResults;
        }
        return null;
    }

    public boolean hasConnectionInfo() {
        return wifiManager.getConnectionInfo() != null;
    }

    // Maps the system Wi-Fi state onto this class's own state codes
    public int getNormalizedWifiState() {
        switch (wifiManager.getWifiState()) {
            case WifiManager.WIFI_STATE_DISABLING:
                return 2;
            case WifiManager.WIFI_STATE_ENABLING:
                return 1;
            case WifiManager.WIFI_STATE_DISABLED:
                return 4;
            case WifiManager.WIFI_STATE_ENABLED:
                return 3;
            default:
                return -1;
        }
    }

    public boolean enableWifi() {
        return !wifiManager.isWifiEnabled() && wifiManager.setWifiEnabled(true);
    }

    public void refreshConfiguredNetworks() {
        configuredNetworks = wifiManager.getConfiguredNetworks();
    }

    public void acquireLockIfHeld() {
        if (wifiLock.isHeld()) {
            wifiLock.acquire();
        }
    }

    public void createWifiLock() {
        wifiLock = wifiManager.createWifiLock(StringDecoder.decode(""));
    }

    public String getMacAddress() {
        return wifiManager.getConnectionInfo() == null ? null : wifiManager.getConnectionInfo().getMacAddress();
    }

    public boolean containsSsid(String ssid) {
        refreshScanResults();
        if (scanResults != null)
            for (int index = 0; index < scanResults.size(); index++) {
                System.out.println(StringDecoder.decode("") + index + StringDecoder.decode("") + scanResults.get(index).SSID);
                if (scanResults.get(index).SSID.equals(ssid))
                    return true;
            }
        return false;
    }

    public int getNetworkIdForSsid(String ssid) {
        if (configuredNetworks != null)
            for (int index = 0; index < configuredNetworks.size(); index++)
                if (configuredNetworks.get(index).SSID.equals(StringDecoder.decode("") + ssid + StringDecoder.decode("")))
                    return configuredNetworks.get(index).networkId;
        return -1;
    }

    public WifiConfiguration getConfiguredNetwork(String ssid) {
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration configuration : configurations)
            if (configuration.SSID.equals(StringDecoder.decode("") + ssid + StringDecoder.decode("")))
                return configuration;
        return null;
    }

    public boolean connectIfAvailable(String ssid) {
        if (getSsid().equals(ssid))
            return true;
        if (getNetworkIdForSsid(ssid) != -1)
            if (containsSsid(ssid)) {
                wifiManager.enableNetwork(getNetworkIdForSsid(ssid), true);
                return true;
            }
        return false;
    }

    public boolean connectWithPassphrase(String ssid, String passphrase) {
        wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
        int networkId = wifiManager.addNetwork(createConfiguration(ssid, passphrase, true));
        return wifiManager.enableNetwork(networkId, true);
    }

    public boolean connectOpenNetwork(String ssid) {
        wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
        int netId = wifiManager.addNetwork(createConfiguration(ssid, "", false));
        return wifiManager.enableNetwork(netId, true);
    }

    private WifiConfiguration createConfiguration(String ssid, String passphrase, boolean withPass) {
        WifiConfiguration wifi = new WifiConfiguration();
        wifi.allowedAuthAlgorithms.clear();
        wifi.allowedGroupCiphers.clear();
        wifi.allowedKeyManagement.clear();
        wifi.allowedPairwiseCiphers.clear();
        wifi.allowedProtocols.clear();
        wifi.SSID = StringDecoder.decode("") + ssid + StringDecoder.decode("");

        WifiConfiguration config = getConfiguredNetwork(ssid);
        if (config != null)
            wifiManager.removeNetwork(config.networkId);

        if (withPass) {
            wifi.preSharedKey = StringDecoder.decode("") + passphrase + StringDecoder.decode("");
            wifi.hiddenSSID = true;
            wifi.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifi.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifi.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifi.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifi.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifi.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifi.status = WifiConfiguration.Status.ENABLED;
        } else {
            wifi.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }

        return wifi;
    }

    public void acquireWifiLock() {
        //  Acquire a WifiLock that will keep the radio on at full power mode
        wifiLock.acquire();
    }

    public void disconnectWifi() {
        int wifiId = getNetworkId();
        wifiManager.disableNetwork(wifiId);
        wifiManager.disconnect();
    }

    public void connectWithPassword(Context context, final String ssid, final String password, final boolean hidden) {
        WifiConfiguration wifi = new WifiConfiguration();
        wifi.SSID = StringDecoder.decode("") + ssid + StringDecoder.decode("");
        wifi.status = WifiConfiguration.Status.ENABLED;
        wifi.priority = Integer.MAX_VALUE;

        wifiManager.setWifiEnabled(true);
        wifiManager.addNetwork(wifi);

        // Looks up the added network after a short delay and enables it
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                        != PackageManager.PERMISSION_GRANTED)
                    return;
                List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();

                for (WifiConfiguration config : configurations) {
                    String configSsid = config.SSID;
                    boolean tmp = hidden ? !configSsid.startsWith(wifi.SSID) :
                            !configSsid.equals(wifi.SSID);
                    if (!tmp) {
                        if (!TextUtils.isEmpty(password)) {
                            config.preSharedKey = StringDecoder.decode("") + password + StringDecoder.decode("");
                            wifiManager.updateNetwork(config);
                        }
                        wifiManager.enableNetwork(config.networkId, true);
                        break;
                    }
                }
            }
        }, 500);
    }

    public List<WifiConfiguration> getConfiguredNetworks() {
        return configuredNetworks;
    }

    private String getWifiMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(StringDecoder.decode(""));
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public boolean isNetworkConnected(Context context) {
        if (context == null)
            return false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null)
            return info.isAvailable();
        return false;
    }

    public int getNetworkType(Context context) {
        if (!isNetworkConnected(context))
            return 0;

        return isNetworkAvailable(context) ? 1 : 2;
    }

    public void scanSubnet(final Context context, final HostsCallback callback) {
        HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
        thread.start();
        Handler h = new Handler(thread.getLooper());
        h.post(() -> {
            if (context == null)
                return;
            int insertIndex;
            try {
                hosts.clear();
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                final String myIp = Formatter.formatIpAddress(((WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""))).getConnectionInfo().getIpAddress());

                String prefix = myIp.substring(0, myIp.lastIndexOf(StringDecoder.decode("")) + 1);
                Host localHost = new Host();
                localHost.setNickname(myIp);
                localHost.setLoggedIn(false);
                localHost.setPhone(context.getString(R.string.local_machine));
                localHost.setToken(Build.BRAND + " " + Build.BOARD);
                hosts.add(localHost);
                // Named hosts are kept right after the local machine, in discovery order
                insertIndex = 1;
                for (int lastOctet = 2; lastOctet < 255; lastOctet++) {
                    String testIp = prefix + String.valueOf(lastOctet);
                    if (!testIp.equals(myIp)) {
                        NameResolver nameResolver = NameResolver.forAddress(testIp);
                        InetAddress address = InetAddress.getByName(testIp);
                        boolean reachable = address.isReachable(500);
                        String hostName;
                        if (reachable) {

                            Host host = new Host();
                            host.setNickname(testIp);
                            host.setLoggedIn(true);

                            nameResolver.lookup();
                            hostName = nameResolver.getName();
                            boolean isReachable = false;

                            if (!TextUtils.isEmpty(hostName)) {
                                host.setToken(hostName);
                                host.setLoggedIn(isReachable = true);
                            } else {
                                host.setToken(context.getString(R.string.unknown_machine));
                                host.setLoggedIn(isReachable = false);
                            }

                            if (isReachable) {
                                hosts.add(insertIndex, host);
                                insertIndex++;
                            } else {
                                hosts.add(host);
                            }
                        }
                    }
                }
            } catch (Throwable err) {
            }
            // Also after a failure, with the hosts found so far.
            if (listener != null)
                listener.onHosts(hosts);

            if (callback != null && !callback.equals(listener))
                callback.onHosts(hosts);
        });
        thread.quitSafely();
    }

    public boolean isValidName(String name) {
        return !name.contains(StringDecoder.decode("")) && !name.contains(StringDecoder.decode(""));
    }

    public void loadHostsFromArp(final Context context, final HostsCallback listener) {
        HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
        thread.start();
        Handler h = new Handler(thread.getLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                List<Host> hosts = new ArrayList<Host>();
                try {
                    Process p = null;
                    Runtime r = Runtime.getRuntime();
                    String myIp = Formatter.formatIpAddress(((WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""))).getConnectionInfo().getIpAddress());

                    Host localHost = new Host();
                    localHost.setNickname(myIp);
                    localHost.setLoggedIn(false);
                    localHost.setPhone(context.getString(R.string.local_machine));
                    localHost.setToken(Build.BRAND + " " + Build.BOARD);
                    hosts.add(localHost);
                    Host host;
                    int insertIndex = 1;
                    try {
                        p = r.exec(StringDecoder.decode(""));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    String hostsAddress = "";
                    while ((hostsAddress = in.readLine()) != null) {
                        String[] hostsAddrSplit = hostsAddress.split(" ");
                        if (hostsAddrSplit.length == 5) {
                            hostsAddress = hostsAddrSplit[0];
                            if (myIp.equals(hostsAddress))
                                continue;
                            NameResolver nameResolver = NameResolver.forAddress(hostsAddress);
                            host = new Host();
                            host.setNickname(hostsAddress);
                            nameResolver.lookup();
                            String hostName = nameResolver.getName();
                            boolean hasAnswer = false;
                            if (!TextUtils.isEmpty(hostName)) {
                                host.setToken(hostName);
                                host.setLoggedIn(hasAnswer = true);
                            } else {
                                host.setToken(context.getString(R.string.unknown_machine));
                                host.setLoggedIn(hasAnswer = false);
                            }
                            host.setAvatar(hostsAddrSplit[4]);
                            if (hasAnswer) {
                                hosts.add(insertIndex, host);
                                insertIndex++;
                            } else {
                                hosts.add(host);
                            }
                        }
                    }
                    in.close();
                    // Read before waiting, so a large table cannot fill the pipe and block the command.
                    p.waitFor();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also after a failure, with the hosts found so far.
                if (listener != null)
                    listener.onHosts(hosts);
            }
        });
        thread.quitSafely();
    }

    public void measureLatency(final LatencyCallback callback) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Process process = Runtime.getRuntime()
                            .exec(StringDecoder.decode(""));
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    String buffInput = null;
                    while ((line = reader.readLine()) != null) {
                        if (line.contains(StringDecoder.decode(""))) {
                            int start = line.indexOf(StringDecoder.decode(""), 20);
                            int stop = line.indexOf(StringDecoder.decode(""), start);
                            System.out.println(StringDecoder.decode("") + line.substring(start + 1, stop));
                            buffInput = line.substring(start + 1, stop);
                        }
                    }
                    if (TextUtils.isEmpty(buffInput)) {
                        if (callback != null)
                            callback.onLatency(1000);
                    } else {
                        if (callback != null)
                            callback.onLatency(Long.parseLong(buffInput));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null)
                        callback.onLatency(1000);
                }
            }
        });
        thread.start();
    }

    public int getSignalLevel(int strength) {
        return WifiManager.calculateSignalLevel(strength, 100);
    }

    public interface LatencyCallback {
        void onLatency(long latency);
    }

    public interface HostsCallback {
        void onHosts(List<Host> hosts);
    }

    public List<Host> fetchHosts(Context context, HostsCallback listener) {
        this.listener = listener;
        if (hosts != null && hosts.size() == 0)
            scanSubnet(context, listener);
        synchronized (hosts) {
            return new ArrayList<>(hosts);
        }
    }
}
