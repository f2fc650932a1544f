/*
 * Stand-in for an outside SDK module's config type that is not served here: the values that the
 * app gives, read back through the getters that SdkApplication calls.
 */
package e.q.b.a.h;

public class PushConfig {

    public String pushAppId;
    public String pushAppKey;
    public String pushSecret;

    public String getPushAppId() {
        return pushAppId;
    }

    public String getPushAppKey() {
        return pushAppKey;
    }

    public String getPushSecret() {
        return pushSecret;
    }
}
