/*
 * Holds the SDK's app ids, user id, accepted image size and debug flag. A config is built through
 * a fluent Builder whose setters each return the builder and whose create copies every builder
 * field into a new config. The static constants give the log tags and the three ad type codes.
 */
package com.welsatro.ad.sdk;

public class WelsatroAdConfig {

    public static final String TAG = "welsatro_ad";
    public static final String TAG_PLAY = "welsatro_player";

    public static final int TYPE_SPLASH = 1;//开屏
    public static final int TYPE_FEED = 2;//信息流
    public static final int TYPE_REWARD_VIDEO = 3;//激励视频

    /**
     * The instance fields are public and not final, so they can still be changed after create.
     */
    public String userId;
    public String wxAppKey;
    public String toutiaoAppId;
    public String gdtAppId;
    public String welsatroAppId;
    public String welsatroRwAppId;
    public String ksAppId;
    public String appName;
    /**
     * Image size has no getter, so callers read these two fields directly.
     */
    public int imageAcceptedWidth;
    public int imageAcceptedHeight;

    public boolean debug;

    /**
     * Each create call returns a separate config, so changing the builder afterwards does not
     * affect configs already built.
     */
    public static class Builder {
        public String userId;
        public String wxAppKey;
        public String toutiaoAppId;
        public String gdtAppId;
        public String welsatroAppId;
        public String welsatroRwAppId;
        public String ksAppId;
        public String appName;
        public boolean debug;
        /**
         * The accepted size defaults to 640 by 320 unless setImageAcceptedSize is called. The
         * string ids stay null and debug stays false when their setters are skipped.
         */
        public int imageAcceptedWidth = 640;
        public int imageAcceptedHeight = 320;

        public Builder() {
        }

        public WelsatroAdConfig create() {
            return new WelsatroAdConfig(this);
        }

        /**
         * Neither value is checked, so zero or negative sizes pass through unchanged.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            this.imageAcceptedWidth = width;
            this.imageAcceptedHeight = height;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Stores the given value in wxAppKey, which getWxAppKey returns.
         */
        public Builder wxAppId(String wxAppKey) {
            this.wxAppKey = wxAppKey;
            return this;
        }

        public Builder toutiaoAppId(String toutiaoAppId) {
            this.toutiaoAppId = toutiaoAppId;
            return this;
        }

        public Builder gdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public Builder welsatroAppId(String welsatroAppId) {
            this.welsatroAppId = welsatroAppId;
            return this;
        }

        public Builder welsatroRwAppId(String welsatroRwAppId) {
            this.welsatroRwAppId = welsatroRwAppId;
            return this;
        }

        public Builder ksAppId(String ksAppId) {
            this.ksAppId = ksAppId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }
    }

    /**
     * The constructor is private, so a config can only be made through Builder.create.
     */
    private WelsatroAdConfig(Builder builder) {
        this.userId = builder.userId;
        this.wxAppKey = builder.wxAppKey;
        this.toutiaoAppId = builder.toutiaoAppId;
        this.gdtAppId = builder.gdtAppId;
        this.welsatroAppId = builder.welsatroAppId;
        this.welsatroRwAppId = builder.welsatroRwAppId;
        this.ksAppId = builder.ksAppId;
        this.appName = builder.appName;
        this.imageAcceptedWidth = builder.imageAcceptedWidth;
        this.imageAcceptedHeight = builder.imageAcceptedHeight;
        this.debug = builder.debug;
    }

    public String getUserId() {
        return userId;
    }

    public String getWxAppKey() {
        return wxAppKey;
    }

    public String getToutiaoAppId() {
        return toutiaoAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getWelsatroAppId() {
        return welsatroAppId;
    }

    public String getWelsatroRwAppId() {
        return welsatroRwAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns the value given to Builder.debug, or false if that setter was never called.
     */
    public boolean isDebug() {
        return debug;
    }
}
