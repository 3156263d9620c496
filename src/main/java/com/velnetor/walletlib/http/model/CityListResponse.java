package com.velnetor.walletlib.http.model;

import java.util.List;

public class CityListResponse extends BaseModel {
    /**
     * Null unless the response set it, so check it before iterating.
     */
    public List<CityInfo> cityList;
}
