package app.model;

import com.google.gson.annotations.SerializedName;

public class WeatherInfo
{
    @SerializedName("temperature")
    public double temperature;

    @SerializedName("temperature_max")
    public double temperatureMax;

    @SerializedName("temperature_min")
    public double temperatureMin;

    @SerializedName("skycon")
    public String skycon;

    @SerializedName("aqi")
    public AirQuality aqi;

    @SerializedName("city")
    public String city;

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getCity()
    {
        return city;
    }

    public String getSkycon()
    {
        return skycon;
    }

    public double getTemperature()
    {
        return temperature;
    }

    public double getTemperatureMax()
    {
        return temperatureMax;
    }

    public double getTemperatureMin()
    {
        return temperatureMin;
    }

    public void setTemperature(double temperature)
    {
        this.temperature = temperature;
    }

    public void setSkycon(String skycon)
    {
        this.skycon = skycon;
    }

    public void setTemperatureMin(double temperatureMin)
    {
        this.temperatureMin = temperatureMin;
    }

    public AirQuality getAqi()
    {
        return aqi;
    }

    public void setTemperatureMax(double temperatureMax)
    {
        this.temperatureMax = temperatureMax;
    }

    public void setAqi(AirQuality aqi)
    {
        this.aqi = aqi;
    }
}
