package com.velnetor.walletlib.http.model;

/**
 * One city row: its area code and display name as the server sends them.
 */
public class CityInfo {
    public String areacode;
    public String areaname;
}
