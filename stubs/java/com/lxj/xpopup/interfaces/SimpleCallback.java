// Stand-in for XPopup (com.lxj.xpopup), written from the app's calls: XPopupCallback doing nothing.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Each step does nothing and onBackPressed returns false, so the back key still follows
 * isDismissOnBackPressed.
 */
public class SimpleCallback implements XPopupCallback {
    @Override public void beforeShow(BasePopupView popupView) {}
    @Override public void onShow(BasePopupView popupView) {}
    @Override public void beforeDismiss(BasePopupView popupView) {}
    @Override public void onDismiss(BasePopupView popupView) {}
    @Override public boolean onBackPressed(BasePopupView popupView) { return false; }
    @Override public void onKeyBoardStateChanged(BasePopupView popupView, int height) {}
    @Override public void onDrag(BasePopupView popupView, float value, float percent, boolean upOrLeft) {}
    @Override public void onClickOutside(BasePopupView popupView) {}
}
