package com.ixnevo.earbuds.network.bean;

/**
 * pname is the province, secondaryname the city and name the district.
 */
public class CityDTO {

    private int cityId;
    private String name;
    private String pname;
    private String secondaryname;

    public int getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }

    public String getPname() {
        return pname;
    }

    public String getSecondaryname() {
        return secondaryname;
    }
}
