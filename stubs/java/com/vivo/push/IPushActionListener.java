// Stand-in for the vivo push SDK's IPushActionListener, written from the app's calls: the state
// of a push switch request, 0 on success.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
