/*
 * Stand-in for an outside SDK module's config type that is not served here: the values that the
 * app gives, read back through the getters that SdkApplication calls.
 */
package e.q.b.a.h;

public class StatsConfig {

    public String uploadUrl;
    public String uploadToken;
    public long uploadInterval;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public long getUploadInterval() {
        return uploadInterval;
    }
}
