/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package e.q.a.a.c.b;

public class ReporterConfig {

    public String sdkKey;
    public String deviceId;
    public String osVersion;
    public String userId;
    public String region;
    public String language;
    public String productName;
    public String model;
    public String brand;
    public String timezone;
    public int logLevel;

    public static class Builder {
        private final ReporterConfig config = new ReporterConfig();

        public Builder setSdkKey(String value) {
            config.sdkKey = value;
            return this;
        }

        public Builder setDeviceId(String value) {
            config.deviceId = value;
            return this;
        }

        public Builder setOsVersion(String value) {
            config.osVersion = value;
            return this;
        }

        public Builder setUserId(String value) {
            config.userId = value;
            return this;
        }

        public Builder setRegion(String value) {
            config.region = value;
            return this;
        }

        public Builder setLanguage(String value) {
            config.language = value;
            return this;
        }

        public Builder setProductName(String value) {
            config.productName = value;
            return this;
        }

        public Builder setModel(String value) {
            config.model = value;
            return this;
        }

        public Builder setBrand(String value) {
            config.brand = value;
            return this;
        }

        public Builder setTimezone(String value) {
            config.timezone = value;
            return this;
        }

        public Builder setLogLevel(int value) {
            config.logLevel = value;
            return this;
        }

        public ReporterConfig build() {
            return config;
        }
    }
}
