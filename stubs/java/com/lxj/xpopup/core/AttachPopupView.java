// Stand-in for XPopup (com.lxj.xpopup), written from the app's calls: a popup next to the view given
// to atView, below it (above it for PopupPosition.Top, or when there is no room below and no
// position was asked), moved by offsetX / offsetY, or centred on it with isCenterHorizontal.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    /** Whether the content ended above the anchor at the last layout. */
    protected boolean upward;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null) return;
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(self);
        anchor.getLocationOnScreen(at);
        int ax = at[0] - self[0];
        int ay = at[1] - self[1];
        int w = container.getMeasuredWidth();
        int h = container.getMeasuredHeight();
        upward = popupInfo.popupPosition == PopupPosition.Top || (popupInfo.popupPosition == null
                && ay + anchor.getHeight() + h > getHeight() && ay - h >= 0);
        int x = popupInfo.isCenterHorizontal ? ax + (anchor.getWidth() - w) / 2 : ax + popupInfo.offsetX;
        x = Math.max(0, Math.min(x, getWidth() - w));
        int y = upward ? ay - h - popupInfo.offsetY : ay + anchor.getHeight() + popupInfo.offsetY;
        container.layout(x, y, x + w, y + h);
    }
}
