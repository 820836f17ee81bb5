// Stand-in for the Xiaomi push SDK's MiPushMessage, written from the app's calls: a pushed
// message and its content. No push server sends any in this build.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private final String mContent;

    MiPushMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public String toString() {
        return "content={" + mContent + "}";
    }
}
