// Stand-in for the Meizu push SDK's MzPushMessage, written from the app's calls: a notification
// message. No push server sends any in this build.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {

    private final String mTitle;
    private final String mContent;
    private final String mSelfDefineContentString;

    public MzPushMessage(String title, String content, String selfDefineContentString) {
        mTitle = title;
        mContent = content;
        mSelfDefineContentString = selfDefineContentString;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public String getSelfDefineContentString() {
        return mSelfDefineContentString;
    }
}
