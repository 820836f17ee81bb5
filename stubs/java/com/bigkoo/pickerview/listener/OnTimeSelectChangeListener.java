// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls: the wheels of a time picker turned.
package com.bigkoo.pickerview.listener;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(java.util.Date date);
}
