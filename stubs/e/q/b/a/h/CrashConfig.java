/*
 * Stand-in for an outside SDK module's config type that is not served here: the values that the
 * app gives, read back through the getters that SdkApplication calls.
 */
package e.q.b.a.h;

public class CrashConfig {

    public String crashAppId;
    public String crashUrl;
    public String crashToken;
    public String crashVersion;
    public String crashDir;
    public String crashUserId;

    public String getCrashAppId() {
        return crashAppId;
    }

    public String getCrashUrl() {
        return crashUrl;
    }

    public String getCrashToken() {
        return crashToken;
    }

    public String getCrashVersion() {
        return crashVersion;
    }

    public String getCrashDir() {
        return crashDir;
    }

    public String getCrashUserId() {
        return crashUserId;
    }
}
