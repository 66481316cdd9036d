/*
 * Carries five weather strings that no constructor or setter in the class fills. The getters
 * return them unchanged for display, and any field left unfilled stays null.
 */
package com.galmeto.firstcampro.china.model;

/**
 * Weather at a camera's location, all as display text.
 */
public class WeatherVO {

    private String weather;
    private String temperature;
    private String humidity;
    private String windPower;
    private String description;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWindPower() {
        return windPower;
    }

    public String getDescription() {
        return description;
    }
}
