package app.model;

public class AccountInfo
{
    public String token;

    public String nickname;

    public String avatar;

    public String phone;

    public boolean loggedIn;

    public String getToken()
    {
        return token;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public String getPhone()
    {
        return phone;
    }

    public boolean isLoggedIn()
    {
        return loggedIn;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setLoggedIn(boolean loggedIn)
    {
        this.loggedIn = loggedIn;
    }
}
