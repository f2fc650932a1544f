package app.model;

import app.cleaner.core.ui.home.feed.entry.info.ExtraInfo;

public class StatusInfo
{
    public int status;

    public String name;

    public String label;

    public String message;

    public String detail;

    public ExtraInfo info;

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public int getStatus()
    {
        return status;
    }

    public ExtraInfo getInfo()
    {
        return info;
    }

    public String getName()
    {
        return name;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getLabel()
    {
        return label;
    }

    public String getDetail()
    {
        return detail;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setInfo(ExtraInfo info)
    {
        this.info = info;
    }

    public String getMessage()
    {
        return message;
    }
}
