// Stand-in for XPopup (com.lxj.xpopup), written from the app's calls: the options XPopup.Builder
// collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    /** 0 takes the default set with XPopup.setShadowBgColor. */
    public int shadowBgColor = 0;
    public View atView;
    public PopupPosition popupPosition;
    public boolean isCenterHorizontal;
    public int offsetX;
    public int offsetY;
    public XPopupCallback xPopupCallback;
    public boolean isClickThrough;
    public boolean isRequestFocus = true;
    public boolean isViewMode;
    public boolean isDestroyOnDismiss;
    // Kept as given; the stand-in neither animates, drags, blurs nor pads for system bars.
    public boolean autoOpenSoftInput;
    public boolean enableDrag = true;
    public boolean hasBlurBg;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public int animationDuration = -1;
    public PopupAnimation popupAnimation;
}
