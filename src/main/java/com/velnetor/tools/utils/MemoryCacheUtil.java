package com.velnetor.tools.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCacheUtil {
    //内存缓存
    public LruCache<String, Bitmap> mMemoryCache;

    public MemoryCacheUtil() {
        //thumbnail cache capacity
        long Max = Runtime.getRuntime().maxMemory() / 8; //最大内存的1/8
        // Capacity is one eighth of the VM heap limit in bytes, e.g. a 256 MB limit gives 32 MB;
        // sizeOf must report bytes too so the units match.
        mMemoryCache = new LruCache<String, Bitmap>((int) Max) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in bytes rather than number of items.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    /**
     * 从内存缓存里面获取图片
     */
    public Bitmap getBitmapFromMemory(String imgUrl) {
        // Empty or null keys return null without touching the cache.
        if (StringUtil.isEmpty(imgUrl)) {
            return null;
        }
        return mMemoryCache.get(imgUrl);
    }


    /**
     * 保存图片到内存缓存里面
     */
    public void putImageToMemory(String imgurl, Bitmap bitmap) {
        // Null bitmaps are skipped, so sizeOf never sees null.
        if (bitmap != null) {
            mMemoryCache.put(imgurl, bitmap);
        }
    }

}
