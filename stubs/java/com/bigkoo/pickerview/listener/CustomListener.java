// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls: the picker's own layout was inflated.
package com.bigkoo.pickerview.listener;

public interface CustomListener {
    void customLayout(android.view.View v);
}
