/*
 * One hourly weather entry in which every value is a string: condition, temperature, humidity,
 * wind direction, wind level, date and hour. Numeric use therefore needs parsing by the caller.
 */
package com.ixnevo.earbuds.network.bean;

/**
 * date is yyyy-MM-dd and hour HH.
 */
public class HourlyDTO {

    private String condition;
    private String temp;
    private String humidity;
    private String windDir;
    private String windlevel;
    /**
     * Date and hour are separate strings; building a single point in time from them is left to
     * callers.
     */
    private String date;
    private String hour;

    public String getCondition() {
        return condition;
    }

    public String getTemp() {
        return temp;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWindDir() {
        return windDir;
    }

    public String getWindlevel() {
        return windlevel;
    }

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }
}
