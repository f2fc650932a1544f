package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfig
{
    @SerializedName("feed_ad_interval")
    public int feedAdInterval;

    @SerializedName("homepage_cyclic_interval")
    public long homepageCyclicInterval;

    @SerializedName("homepage_ad_interval")
    public int homepageAdInterval;

    @SerializedName("homepage_content_interval")
    public int homepageContentInterval;

    @SerializedName("homepage_first_interval")
    public long homepageFirstInterval;

    @SerializedName("local_push_interval")
    public int localPushInterval;

    @SerializedName("splash_ad_interval")
    public int splashAdInterval;

    @SerializedName("clean_complete_num")
    public List<Integer> cleanCompleteNum;

    @SerializedName("leave_result_num")
    public List<Integer> leaveResultNum;

    @SerializedName("homepage_content_num")
    public List<String> homepageContentNum;

    public AppConfig setHomepageCyclicInterval(long homepageCyclicInterval)
    {
        this.homepageCyclicInterval = homepageCyclicInterval;
        return this;
    }

    public AppConfig setHomepageAdInterval(int homepageAdInterval)
    {
        this.homepageAdInterval = homepageAdInterval;
        return this;
    }

    public int getFeedAdInterval()
    {
        return feedAdInterval;
    }

    public void setLocalPushInterval(int localPushInterval)
    {
        this.localPushInterval = localPushInterval;
    }

    public long getHomepageCyclicInterval()
    {
        return homepageCyclicInterval;
    }

    public int getHomepageAdInterval()
    {
        return homepageAdInterval;
    }

    public int getHomepageContentInterval()
    {
        return homepageContentInterval;
    }

    public long getHomepageFirstInterval()
    {
        return homepageFirstInterval;
    }

    public int getLocalPushInterval()
    {
        return localPushInterval;
    }

    public int getSplashAdInterval()
    {
        return splashAdInterval;
    }

    public List<Integer> getCleanCompleteNum()
    {
        return cleanCompleteNum;
    }

    public AppConfig setHomepageFirstInterval(long homepageFirstInterval)
    {
        this.homepageFirstInterval = homepageFirstInterval;
        return this;
    }

    public void setHomepageContentInterval(int homepageContentInterval)
    {
        this.homepageContentInterval = homepageContentInterval;
    }

    public List<String> getHomepageContentNum()
    {
        return homepageContentNum;
    }

    public void setSplashAdInterval(int splashAdInterval)
    {
        this.splashAdInterval = splashAdInterval;
    }

    public List<Integer> getLeaveResultNum()
    {
        return leaveResultNum;
    }

    public void setCleanCompleteNum(List<Integer> cleanCompleteNum)
    {
        this.cleanCompleteNum = cleanCompleteNum;
    }

    public void setFeedAdInterval(int feedAdInterval)
    {
        this.feedAdInterval = feedAdInterval;
    }

    public void setLeaveResultNum(List<Integer> leaveResultNum)
    {
        this.leaveResultNum = leaveResultNum;
    }

    public void setHomepageContentNum(List<String> homepageContentNum)
    {
        this.homepageContentNum = homepageContentNum;
    }
}
