package com.ixnevo.earbuds.network.bean;

/**
 * Daily values kept as strings: a condition id and day and night temperatures, which callers must
 * parse before any arithmetic.
 */
public class ForecastDTO {

    private String conditionIdDay;
    private String tempDay;
    private String tempNight;

    public String getConditionIdDay() {
        return conditionIdDay;
    }

    public String getTempDay() {
        return tempDay;
    }

    public String getTempNight() {
        return tempNight;
    }
}
