package com.quatevio.xiaoxin.commonlibrary.http.net.login;

/**
 * 登陆网络层
 */
public interface XXLoginNet {
}
