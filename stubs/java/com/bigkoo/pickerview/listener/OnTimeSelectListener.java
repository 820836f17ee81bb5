// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls: the picked time.
package com.bigkoo.pickerview.listener;

public interface OnTimeSelectListener {
    void onTimeSelect(java.util.Date date, android.view.View v);
}
