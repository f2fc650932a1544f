package app.model;

import androidx.annotation.DrawableRes;

public class MenuItem
{
    public String title;

    public String subtitle;

    @DrawableRes
    public int icon;

    public String link;

    public boolean selected;

    public boolean enabled;

    public void setLink(String link)
    {
        this.link = link;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public int getIcon()
    {
        return icon;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public String getLink()
    {
        return link;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setIcon(int icon)
    {
        this.icon = icon;
    }
}
