package com.velnetor.walletlib.model;

/** The opening bank's province, city and sub-bank a quick withdrawal names. */
public class AreaSelection {
    /**
     * Every field starts null, and nothing here checks that the codes and names match.
     */
    public String provinceCode, provinceName, cityCode, cityName, subBank;
}
