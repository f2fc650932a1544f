/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package o.b.a.f;

public class AnalyticsConfig {

    public String appId;
    public String appKey;
    public String channel;

    public static class Builder {
        private final AnalyticsConfig config = new AnalyticsConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public AnalyticsConfig build() {
            return config;
        }
    }
}
