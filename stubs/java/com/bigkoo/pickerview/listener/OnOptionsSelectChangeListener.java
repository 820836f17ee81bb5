// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls: the wheels of an options picker turned.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
