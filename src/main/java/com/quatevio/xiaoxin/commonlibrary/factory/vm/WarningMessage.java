package com.quatevio.xiaoxin.commonlibrary.factory.vm;

import com.quatevio.xiaoxin.commonlibrary.factory.data.response.XXHttpResource;

/**
 * implement this to send a warning message to a ui activity.
 */

public class WarningMessage extends SingleLiveEvent<XXHttpResource.XXHttpMessage> {
}
