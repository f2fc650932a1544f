package app.model;

import com.google.gson.annotations.SerializedName;

public class AdConfig
{
    @SerializedName("enable_auto_accelerate")
    public int enableAutoAccelerate;

    @SerializedName("enable_native")
    public int enableNative;

    @SerializedName("enable_video")
    public int enableVideo;

    @SerializedName("homepage_first_interval")
    public long homepageFirstInterval;

    @SerializedName("homepage_cyclic_interval")
    public long homepageCyclicInterval;

    @SerializedName("splash_ad_interval")
    public int splashAdInterval;

    public int getEnableAutoAccelerate()
    {
        return enableAutoAccelerate;
    }

    public int getEnableNative()
    {
        return enableNative;
    }

    public int getEnableVideo()
    {
        return enableVideo;
    }

    public long getHomepageFirstInterval()
    {
        return homepageFirstInterval;
    }

    public long getHomepageCyclicInterval()
    {
        return homepageCyclicInterval;
    }

    public int getSplashAdInterval()
    {
        return splashAdInterval;
    }
}
