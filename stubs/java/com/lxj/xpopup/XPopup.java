// Stand-in for XPopup (com.lxj.xpopup), written from the app's calls: XPopup.Builder gathers the
// options of one popup (PopupInfo) and hands them to the popup it is given (asCustom) or makes
// (asConfirm); show() on the popup then shows it.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * The Builder fills one PopupInfo and hands that same object to the popup from asCustom or
 * asConfirm, so options set after that call still reach that popup, and popups made from the same
 * Builder share their options. A shadowBgColor of 0 falls back to the static default when the
 * popup is shown.
 */
public class XPopup {
    private static int shadowBgColor = Color.parseColor("#7F000000");

    /** The shadow of every popup from now on that sets none of its own. */
    public static void setShadowBgColor(int color) {
        shadowBgColor = color;
    }

    public static int getShadowBgColor() {
        return shadowBgColor;
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean dismiss) { popupInfo.isDismissOnBackPressed = dismiss; return this; }

        public Builder dismissOnTouchOutside(boolean dismiss) { popupInfo.isDismissOnTouchOutside = dismiss; return this; }

        /** Whether the built-in popups (asConfirm) close by themselves when a button is pressed. */
        public Builder autoDismiss(boolean autoDismiss) { popupInfo.autoDismiss = autoDismiss; return this; }

        public Builder hasShadowBg(boolean hasShadowBg) { popupInfo.hasShadowBg = hasShadowBg; return this; }

        public Builder shadowBgColor(int color) { popupInfo.shadowBgColor = color; return this; }

        public Builder atView(View atView) { popupInfo.atView = atView; return this; }

        public Builder popupPosition(PopupPosition position) { popupInfo.popupPosition = position; return this; }

        public Builder isCenterHorizontal(boolean center) { popupInfo.isCenterHorizontal = center; return this; }

        public Builder offsetY(int offsetY) { popupInfo.offsetY = offsetY; return this; }

        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        public Builder isClickThrough(boolean through) { popupInfo.isClickThrough = through; return this; }

        public Builder isRequestFocus(boolean focus) { popupInfo.isRequestFocus = focus; return this; }

        /** true: the popup goes on the activity's decor view; false: into a Dialog of its own. */
        public Builder isViewMode(boolean viewMode) { popupInfo.isViewMode = viewMode; return this; }

        public Builder isDestroyOnDismiss(boolean destroy) { popupInfo.isDestroyOnDismiss = destroy; return this; }

        public Builder autoOpenSoftInput(boolean open) { popupInfo.autoOpenSoftInput = open; return this; }

        public Builder enableDrag(boolean enable) { popupInfo.enableDrag = enable; return this; }

        public Builder hasBlurBg(boolean blur) { popupInfo.hasBlurBg = blur; return this; }

        public Builder hasStatusBar(boolean has) { popupInfo.hasStatusBar = has; return this; }

        public Builder hasNavigationBar(boolean has) { popupInfo.hasNavigationBar = has; return this; }

        public Builder animationDuration(int duration) { popupInfo.animationDuration = duration; return this; }

        public Builder popupAnimation(PopupAnimation animation) { popupInfo.popupAnimation = animation; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, isHideCancel);
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
