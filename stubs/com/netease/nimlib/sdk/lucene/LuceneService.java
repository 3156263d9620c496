// Stands in for the NIM SDK's com.netease.nimlib.sdk.lucene.LuceneService (search index cache, in the
// "lucene" folder of the SDK storage dir).
package com.netease.nimlib.sdk.lucene;

public interface LuceneService {
    long getCacheSize();

    void clearCache();
}
