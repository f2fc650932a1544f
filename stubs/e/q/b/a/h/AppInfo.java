/*
 * Stand-in for an outside SDK module's config type that is not served here: the values that the
 * app gives, read back through the getters that SdkApplication calls.
 */
package e.q.b.a.h;

public class AppInfo {

    public String sdkKey;
    public String appId;
    public String appKey;
    public String channel;
    public String bridgeClassName;
    public boolean enabled;
    public long delayMillis;

    public String getSdkKey() {
        return sdkKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getBridgeClassName() {
        return bridgeClassName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getDelayMillis() {
        return delayMillis;
    }
}
