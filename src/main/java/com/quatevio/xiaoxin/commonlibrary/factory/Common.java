package com.quatevio.xiaoxin.commonlibrary.factory;

public interface Common {

    /**
     * Fields in an interface are implicitly public, static and final.
     */
    interface Constance {

        /**
         * Every relative API path is resolved against this base, which ends in a slash.
         */
        String BASE_URL = "https://api.example/".concat("yx-api/");
    }
}
