package com.velnetor.ewalletlib.http.model;

/** Answer of a check (pay password, SMS code): respstat alone says whether it passed. */
public class CommonResultModel extends BaseModel {
}
