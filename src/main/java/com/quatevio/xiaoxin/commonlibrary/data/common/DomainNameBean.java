/*
 * Holds serviceUrl and helpUrl in public fields with matching accessors. toString prints both in
 * quotes, and a null field shows as null.
 */
package com.quatevio.xiaoxin.commonlibrary.data.common;

public class DomainNameBean {

    public String serviceUrl;
    public String helpUrl;

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    @Override
    public String toString() {
        return "DomainNameBean{" +
                "serviceUrl='" + serviceUrl + '\'' +
                ", helpUrl='" + helpUrl + '\'' +
                '}';
    }
}
