// Stand-in for XPopup (com.lxj.xpopup), written from the app's calls: the show animation asked for
// (the stand-in shows and hides at once, without animating).
package com.lxj.xpopup.enums;

public enum PopupAnimation { ScaleAlphaFromCenter, TranslateFromTop }
