/*
 * Caches decoded tiles of one large image in two levels. The outer cache maps a sample level to an
 * ImageCache, and each ImageCache decodes tiles keyed by grid Point through the shared
 * BitmapRegionDecoder, using that level as inSampleSize. Removing a level evicts all of its tiles,
 * and removing a tile recycles its bitmap.
 */
package com.quatevio.xiaoxin.commonlibrary.view.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * 缓存相关
 */
public class IntensifyImageCache extends IntensifyCache<Integer, IntensifyImageCache.ImageCache, Void> {

    public int tileSize = 300;
    public int maxLevel;
    public Rect imageBounds;
    public BitmapRegionDecoder decoder;

    public IntensifyImageCache(int cacheCount, int maxLevel, int tileSize, BitmapRegionDecoder decoder) {
        super(cacheCount);
        this.tileSize = tileSize;
        this.maxLevel = maxLevel;
        this.decoder = decoder;
        // A null decoder is rejected here, before the bounds below dereference it.
        if (this.decoder == null) {
            throw new IllegalArgumentException("BitmapRegionDecoder is null.");
        }

        // These full-image bounds are used to clip each tile rectangle before it is decoded.
        imageBounds = new Rect(0, 0, decoder.getWidth(), decoder.getHeight());
    }


    @Override
    public void entryRemoved(boolean evicted, Integer key, ImageCache oldValue, ImageCache newValue) {
        if (oldValue != null) {
            oldValue.evictAll();
        }
    }

    @Override
    public ImageCache create(Integer level) {
        // Each new level cache is passed maxLevel as its capacity argument, with the level stored
        // as its extra value.
        return new ImageCache(maxLevel, level);
    }

    public class ImageCache extends IntensifyCache<Point, Bitmap, Integer> {

        public ImageCache(int cacheCount, Integer level) {
            super(cacheCount, level);
        }


        @Override
        public Bitmap find(Point point, Integer level) {
            // extra holds the level this cache was created with.
            if (extra.equals(level)) {
                Bitmap bitmap = get(point);
                if (bitmap != null) {
                    return bitmap;
                }
            }

            // Falls back by halving the level, for example 4 then 2 then 1, and stops once level 1
            // has been checked.
            if (level > 1) {
                // 放大两倍
                ImageCache imageCache = IntensifyImageCache.this.get(level >> 1);
                if (imageCache != null) {
                    return imageCache.find(point, level >> 1);
                }
            }

            return null;
        }

        @Override
        public void entryRemoved(boolean evicted, Point key, Bitmap oldValue, Bitmap newValue) {
            if (oldValue != null) {
                // The tile's bitmap is recycled, so a bitmap obtained through find must not be
                // drawn after its entry is evicted.
                oldValue.recycle();
            }
        }

        @Override
        public Bitmap create(Point key) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = extra;

            // Each tile covers tileSize*level source pixels and is decoded at 1/level scale; with
            // tileSize 300 and level 2, Point(1,0) covers (600,0,1200,600) and decodes to about
            // 300x300.
            Rect rect = calcTileRect(key.x, key.y, tileSize * extra);
            // intersect clips the rectangle in place, so edge tiles come out smaller, and a tile
            // lying wholly outside the image returns null.
            if (rect.intersect(imageBounds)) {
                return decoder.decodeRegion(rect, options);
            }

            return null;
        }

        @Override
        public int sizeOf(Point key, Bitmap value) {
            // Tile size is counted in bytes, as row bytes times height, so the cache limit is a
            // byte budget.
            return value.getRowBytes() * value.getHeight();
        }
    }


    /**
     * Maps a grid cell to pixel bounds; x=2, y=1 with size 300 gives (600,300,900,600).
     */
    public static Rect calcTileRect(int x, int y, int tileSize) {
        return new Rect(x * tileSize, y * tileSize, (x + 1) * tileSize, (y + 1) * tileSize);
    }
}
