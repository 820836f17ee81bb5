// Stand-in for the OPPO/HeyTap push SDK's DataMessage, written from the app's calls: a pushed
// data message and its content.
package com.heytap.msp.push.mode;

public class DataMessage {

    private final String mContent;

    public DataMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public String toString() {
        return "DataMessage{content='" + mContent + "'}";
    }
}
