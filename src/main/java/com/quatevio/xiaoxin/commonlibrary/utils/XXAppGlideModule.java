package com.quatevio.xiaoxin.commonlibrary.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * 创建自定义Glide配置
 */
public final class XXAppGlideModule extends AppGlideModule
{

}
