// Stand-in for XPopup (com.lxj.xpopup), written from the app's calls: where an attached popup opens.
package com.lxj.xpopup.enums;

public enum PopupPosition { Top, Bottom }
