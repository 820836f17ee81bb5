// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls: a date/time
// picker whose wheels (ids year, month, day, hour, min, second; shown as setType says) stay within
// the range given; each turn tells the OnTimeSelectChangeListener the date now chosen.
package com.bigkoo.pickerview.view;

import android.view.View;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar chosen;

    /**
     * Of the options only the range, wheel types, first date and change listener are read; the
     * library also applies labels, cyclic wheels and colours.
     */
    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : at(1900, 0, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : at(2100, 11, 31);
        int[][] ranges = {{start.get(Calendar.YEAR), end.get(Calendar.YEAR)}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            wheels[i] = wheel(IDS[i]);
            if (wheels[i] == null) continue;
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setAdapter(new NumericWheelAdapter(ranges[i][0], ranges[i][1]));
            wheels[i].setOnItemSelectedListener(index -> onTurned());
        }
        chosen = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        showChosen();
    }

    private static Calendar at(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar;
    }

    /** Keeps the chosen date in range and turns the wheels to it. */
    private void showChosen() {
        // Month and day wheels keep full lists even in the range's end years, and a turn past the
        // range is pulled back; the library lists only in-range items.
        if (chosen.before(start)) chosen.setTimeInMillis(start.getTimeInMillis());
        if (chosen.after(end)) chosen.setTimeInMillis(end.getTimeInMillis());
        if (wheels[2] != null) wheels[2].setAdapter(new NumericWheelAdapter(1, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int value = chosen.get(FIELDS[i]);
            wheels[i].setCurrentItem(i == 0 ? value - start.get(Calendar.YEAR) : i == 1 ? value : i == 2 ? value - 1 : value);
        }
    }

    private void onTurned() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            int item = wheels[i] == null ? -1 : wheels[i].getCurrentItem();
            values[i] = item < 0 ? chosen.get(FIELDS[i]) : i == 0 ? start.get(Calendar.YEAR) + item : i == 2 ? item + 1 : item;
        }
        chosen.set(values[0], values[1], 1, values[3], values[4], values[5]);
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(values[2], chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        showChosen();
        if (mPickerOptions.timeSelectChangeListener != null) mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(chosen.getTime());
    }
}
