/*
 * Weather reply holding a city plus hourly and forecast lists; the getters hand back the held
 * references, so a part the source left out reads as null.
 */
package com.ixnevo.earbuds.network.bean;

import java.util.List;

public class WeatherBean {

    private CityDTO city;
    private List<HourlyDTO> hourly;
    private List<ForecastDTO> forecast;

    public CityDTO getCity() {
        return city;
    }

    public List<HourlyDTO> getHourly() {
        return hourly;
    }

    public List<ForecastDTO> getForecast() {
        return forecast;
    }
}
