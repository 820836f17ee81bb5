// Stand-in for the Xiaomi push SDK's LoggerInterface (com.xiaomi.channel), written from the app's
// calls: where the SDK's log lines go.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
