package app.model;

import com.google.gson.annotations.SerializedName;

public class ProtectSettings
{
    @SerializedName("protectTime")
    public int protectTime;

    public void setProtectTime(int protectTime)
    {
        this.protectTime = protectTime;
    }

    public int getProtectTime()
    {
        return protectTime;
    }

    @SerializedName("activeTime")
    public long activeTime;

    public long getActiveTime()
    {
        return activeTime;
    }

    public void setActiveTime(long activeTime)
    {
        this.activeTime = activeTime;
    }

    @SerializedName("disableAll")
    public int disableAll;

    public int getDisableAll()
    {
        return disableAll;
    }

    public void setDisableAll(int disableAll)
    {
        this.disableAll = disableAll;
    }
}
