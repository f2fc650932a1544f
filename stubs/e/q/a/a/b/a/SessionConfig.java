/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package e.q.a.a.b.a;

public class SessionConfig {

    public String sdkKey;
    public String userId;
    public String uploadUrl;
    public String uploadToken;
    public long uploadInterval;

    public static class Builder {
        private final SessionConfig config = new SessionConfig();

        public Builder setSdkKey(String sdkKey) {
            config.sdkKey = sdkKey;
            return this;
        }

        public Builder setUserId(String userId) {
            config.userId = userId;
            return this;
        }

        public Builder setUploadUrl(String uploadUrl) {
            config.uploadUrl = uploadUrl;
            return this;
        }

        public Builder setUploadToken(String uploadToken) {
            config.uploadToken = uploadToken;
            return this;
        }

        public Builder setUploadInterval(long uploadInterval) {
            config.uploadInterval = uploadInterval;
            return this;
        }

        public SessionConfig build() {
            return config;
        }
    }
}
