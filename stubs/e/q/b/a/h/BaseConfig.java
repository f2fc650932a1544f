/*
 * Stand-in for an outside SDK module's config type that is not served here: the values that the
 * app gives, read back through the getters that SdkApplication calls.
 */
package e.q.b.a.h;

public class BaseConfig {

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

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUserId() {
        return userId;
    }

    public String getRegion() {
        return region;
    }

    public String getLanguage() {
        return language;
    }

    public String getProductName() {
        return productName;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public String getTimezone() {
        return timezone;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
