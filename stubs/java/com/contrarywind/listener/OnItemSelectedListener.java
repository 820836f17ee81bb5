// Stand-in for WheelView (com.contrarywind), written from the app's calls: a wheel stopped on an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
