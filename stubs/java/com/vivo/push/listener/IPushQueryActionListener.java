// Stand-in for the vivo push SDK's IPushQueryActionListener, written from the app's calls.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(Integer errorCode);
}
