// Stand-in for org.devio.takephoto.compress.CompressConfig (TakePhoto library, not served): the
// compression switches a caller hands to TakePhoto.onEnableCompress.
package org.devio.takephoto.compress;

public class CompressConfig {
    public boolean enablePixelCompress;
    public boolean enableQualityCompress;

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder enablePixelCompress(boolean enable) {
            config.enablePixelCompress = enable;
            return this;
        }

        public Builder enableQualityCompress(boolean enable) {
            config.enableQualityCompress = enable;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
