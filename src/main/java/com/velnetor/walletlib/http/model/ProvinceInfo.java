package com.velnetor.walletlib.http.model;

/**
 * Same shape as CityInfo: an area code and its display name.
 */
public class ProvinceInfo {
    public String areacode;
    public String areaname;
}
