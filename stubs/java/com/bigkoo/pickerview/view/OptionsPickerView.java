// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls: up to three
// independent wheels (ids options1..3) filled by setNPicker; each turn tells the
// OnOptionsSelectChangeListener the three positions.
package com.bigkoo.pickerview.view;

import android.view.View;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            wheels[i] = wheel("options" + (i + 1));
            if (wheels[i] != null) wheels[i].setOnItemSelectedListener(index -> onTurned());
        }
    }

    private int position(int i) {
        return wheels[i] == null ? 0 : wheels[i].getCurrentItem();
    }

    private void onTurned() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(position(0), position(1), position(2));
        }
    }

    /** The wheels show the lists (a null list hides its wheel), at the positions of setSelectOptions. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        int[] selected = {mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3};
        for (int i = 0; i < 3; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
            if (lists[i] == null) continue;
            wheels[i].setAdapter(new ArrayWheelAdapter<>(lists[i]));
            wheels[i].setCurrentItem(selected[i]);
        }
    }
}
