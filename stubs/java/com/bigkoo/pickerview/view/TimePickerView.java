// Small replacement for Android-PickerView (com.bigkoo.pickerview), written from the project's call sites.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A date/time picker shown at the bottom of the activity over a dimmed backdrop (a tap on the
 * backdrop closes it). Its layout holds one wheel per field (ids year, month, day, hour, min,
 * second); the wheels start at the current time, years 1900-2100, and the day wheel follows the
 * month's length. returnData hands the chosen date to the OnTimeSelectListener.
 */
public class TimePickerView {

    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int START_YEAR = 1900, END_YEAR = 2100;

    private final TimePickerBuilder options;
    private final FrameLayout rootView;
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(TimePickerBuilder builder) {
        options = builder;
        Context context = builder.context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View content = LayoutInflater.from(context).inflate(builder.layoutRes, rootView, false);
        content.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(content, lp);
        LinearLayout own = null;
        for (int i = 0; i < 6; i++) {
            int id = context.getResources().getIdentifier(IDS[i], "id", context.getPackageName());
            View found = id == 0 ? null : content.findViewById(id);
            if (found instanceof WheelView) {
                wheels[i] = (WheelView) found;
            } else {
                // the layout lacks this wheel: add it in a row at the bottom of the layout
                if (own == null) {
                    own = new LinearLayout(context);
                    ((ViewGroup) content).addView(own);
                }
                wheels[i] = new WheelView(context);
                own.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            WheelView wheel = wheels[i];
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheel.setLabel(LABELS[i]);
            wheel.isCenterLabel(builder.centerLabel);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setDividerType(builder.dividerType);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            // The year wheel never wraps and the other five always do. In the library, the wheels
            // follow the builder's cyclic option, which is off unless set, and this builder has no
            // such option.
            wheel.setCyclic(i != 0);
        }
        Calendar now = Calendar.getInstance();
        wheels[0].setAdapter(new ArrayWheelAdapter<>(range(START_YEAR, END_YEAR)));
        wheels[0].setCurrentItem(now.get(Calendar.YEAR) - START_YEAR);
        wheels[1].setAdapter(new ArrayWheelAdapter<>(range(1, 12)));
        wheels[1].setCurrentItem(now.get(Calendar.MONTH));
        updateDays();
        wheels[2].setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setAdapter(new ArrayWheelAdapter<>(range(0, 23)));
        wheels[3].setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        wheels[4].setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        wheels[4].setCurrentItem(now.get(Calendar.MINUTE));
        wheels[5].setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        wheels[5].setCurrentItem(now.get(Calendar.SECOND));
        OnItemSelectedListener dayFollower = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        wheels[0].setOnItemSelectedListener(dayFollower);
        wheels[1].setOnItemSelectedListener(dayFollower);
        if (builder.customListener != null) builder.customListener.customLayout(content);
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wheels[2].getAdapter() == null ? 0 : wheels[2].getCurrentItem();
        wheels[2].setAdapter(new ArrayWheelAdapter<>(range(1, days)));
        wheels[2].setCurrentItem(Math.min(day, days - 1));
    }

    public void show() {
        if (isShowing()) return;
        Activity activity = activity(options.context);
        if (activity == null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The picker is added at once, without the library's slide-in animation. If no Activity is
        // found among the context's wrappers, nothing is shown.
        decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        // The picker is removed at once, with no closing animation.
        if (isShowing()) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    /** Hands the date the wheels show to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() + 1,
                wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
        options.timeSelectListener.onTimeSelect(c.getTime(), rootView);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
