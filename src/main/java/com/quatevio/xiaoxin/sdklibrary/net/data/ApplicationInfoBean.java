package com.quatevio.xiaoxin.sdklibrary.net.data;

/**
 * The calling app as the server registered it (appSdk/getAppInfo).
 */
public class ApplicationInfoBean {
    /**
     * Public fields; the getters return them as set, or null if never set.
     */
    public String name;
    public String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
