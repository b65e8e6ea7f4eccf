/*
 * Shows a bottom sheet with three wheels for year, month and day, and reports the chosen date
 * through OnDateSelected. The constructor seeds the date from a "year-month-day" string or from
 * today. onCreateView sizes the window and keeps the binding, and onActivityCreated then uses that
 * binding to fill the wheels and wire their listeners. Changing the month, or changing the year
 * while February is shown, rebuilds the day wheel through updateDayData so its count follows the
 * selected month. Confirm reads the three current wheel items, passes them to the listener if one
 * is set, and dismisses.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogChooseDateBinding;
import com.ixnevo.earbuds.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;

public class ChooseDateDialog extends BaseDialogFragment {

    /**
     * Callback for the confirm button; month is 1-based (1 is January), and each value is read
     * straight from its wheel's adapter.
     */
    public interface OnDateSelected {
        void onSelected(int year, int month, int day);
    }

    private DialogChooseDateBinding binding;
    /**
     * These fields hold the date the wheels start on; they default to today and the constructor's
     * date string replaces them.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so the +1 keeps month in 1..12 to match the month wheel's
     * items and the CalendarUtil calls.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    private OnDateSelected onDateSelected;

    /**
     * Used when the system recreates the dialog; the date defaults to today and no listener is set.
     */
    public ChooseDateDialog() {
    }

    /**
     * The date must be "year-month-day" with numeric parts, so "2020-2-29" gives year 2020, month
     * 2 and day 29; fewer than three parts or non-numbers throw here, and null or empty keeps
     * today.
     */
    public ChooseDateDialog(String date, OnDateSelected onDateSelected) {
        if (!StringUtils.isEmpty(date)) {
            String[] split = date.split("-");
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]);
            day = Integer.parseInt(split[2]);
        }
        this.onDateSelected = onDateSelected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested before any content is added, because Android rejects
        // window features requested after that.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The window is 90% of the screen width (1080 px gives 972), sits at the bottom
                // raised 30 dp, and lightly dims what is behind it.
                layoutParams.width = Math.round(getScreenWidth() * 0.9f);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;//底部
                layoutParams.y = ConvertUtils.dp2px(30f);
                layoutParams.dimAmount = 0.2f;
                layoutParams.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(layoutParams);
                //透明背景
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View rootView = inflater.inflate(R.layout.dialog_choose_date, container, false);
        // The binding is kept because onActivityCreated, the listeners and updateDayData all reach
        // the wheels through it.
        binding = DialogChooseDateBinding.bind(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Calendar instance = Calendar.getInstance();
        int thisYear = instance.get(Calendar.YEAR);
        List<Integer> yearList = new ArrayList<>();
        // Years run from the current year Y down to Y-200, newest first, which is 201 entries:
        // index 0 is Y and index 200 is Y-200.
        int sub = 200;
        for (int i = thisYear; i >= thisYear - sub; i--) {
            yearList.add(i);
        }
        List<Integer> monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthList.add(i);
        }
        List<Integer> dayList = new ArrayList<>();
        // The first day list uses the seeded year and month, so month 2 in a leap year gives 29
        // entries.
        int daysOfMonth = CalendarUtil.getDaysOfMonth(CalendarUtil.isLeapYear(year), month);
        for (int i = 1; i <= daysOfMonth; i++) {
            dayList.add(i);
        }

        initStyle(binding.wheelviewDateChoseYear, yearList);
        binding.wheelviewDateChoseYear.setLabel(this.getString(R.string.calendar_type_year));
        // Wheels select by position rather than value, so each seeded value is turned into its
        // index in the matching list.
        binding.wheelviewDateChoseYear.setCurrentItem(yearList.indexOf(year));

        initStyle(binding.wheelviewDateChoseMonth, monthList);
        binding.wheelviewDateChoseMonth.setLabel(this.getString(R.string.calendar_type_month));
        binding.wheelviewDateChoseMonth.setCurrentItem(monthList.indexOf(month));

        initStyle(binding.wheelviewDateChoseDay, dayList);
        binding.wheelviewDateChoseDay.setLabel(this.getString(R.string.calendar_type_day));
        // A seeded 31 with month 4 finds no index, so the wheel starts on day 1.
        binding.wheelviewDateChoseDay.setCurrentItem(Math.max(dayList.indexOf(day), 0)); // 如果day超出当月天数，则索引为-1

        // The year listener rebuilds days only when February is current; moving from a leap year
        // to a common one turns 29 days into 28.
        binding.wheelviewDateChoseYear.setOnItemSelectedListener(index -> {
            int selectedYear = (int) binding.wheelviewDateChoseYear.getAdapter().getItem(index);
            int selectedMonth = (int) binding.wheelviewDateChoseMonth.getAdapter().getItem(binding.wheelviewDateChoseMonth.getCurrentItem());
            if (selectedMonth == 2) { // 只有二月的天数随闰年变化
                int maxDays = CalendarUtil.getDaysOfMonth(CalendarUtil.isLeapYear(selectedYear), selectedMonth);
                updateDayData(maxDays);
            }
        });

        // Any month change rebuilds the day list for whichever year is currently on the year
        // wheel.
        binding.wheelviewDateChoseMonth.setOnItemSelectedListener(index -> {
            KLog.e("sen", "wheelviewDateChoseMonth " + index);
            int selectedYear = (int) binding.wheelviewDateChoseYear.getAdapter().getItem(binding.wheelviewDateChoseYear.getCurrentItem());
            int selectedMonth = (int) binding.wheelviewDateChoseMonth.getAdapter().getItem(index);
            int maxDays = CalendarUtil.getDaysOfMonth(CalendarUtil.isLeapYear(selectedYear), selectedMonth);
            updateDayData(maxDays);
        });

        // Each value is read from its adapter at the current position, so the reported date
        // matches what the wheels show after any rebuild of the day list.
        binding.tvConfirm.setOnClickListener(v -> {
            int selectedYear = (int) binding.wheelviewDateChoseYear.getAdapter().getItem(binding.wheelviewDateChoseYear.getCurrentItem());
            int selectedMonth = (int) binding.wheelviewDateChoseMonth.getAdapter().getItem(binding.wheelviewDateChoseMonth.getCurrentItem());
            int selectedDay = (int) binding.wheelviewDateChoseDay.getAdapter().getItem(binding.wheelviewDateChoseDay.getCurrentItem());
            if (onDateSelected != null) {
                onDateSelected.onSelected(selectedYear, selectedMonth, selectedDay);
            }
            // The dialog dismisses whether or not a listener is set.
            dismiss();
        });
    }

    /**
     * Replaces the day adapter's list with 1..maxDays and pulls the selection back into range; day
     * 31 (index 30) with maxDays 29 becomes index 28, which is day 29.
     */
    private void updateDayData(int maxDays) {
        List<Integer> dayList = new ArrayList<>();
        for (int i = 1; i <= maxDays; i++) {
            dayList.add(i);
        }
        // The cast holds because initStyle gives every wheel a NumberAdapter.
        NumberAdapter adapter = (NumberAdapter) binding.wheelviewDateChoseDay.getAdapter();
        adapter.setList(dayList);
        if (binding.wheelviewDateChoseDay.getCurrentItem() + 1 >= maxDays) {
            binding.wheelviewDateChoseDay.setCurrentItem(maxDays - 1);
        }
        // The adapter has no change notification, so the wheel is invalidated to redraw with the
        // new list.
        binding.wheelviewDateChoseDay.invalidate();
    }

    /**
     * Gives the three wheels a shared look: five rows, no wrap-around, white centre text, a
     * transparent divider and fading outer rows, over a NumberAdapter built on dataList.
     */
    private void initStyle(WheelView wheelView, List<Integer> dataList) {
        wheelView.setItemsVisibleCount(5);
        wheelView.setTextColorCenter(getResources().getColor(R.color.white));
        wheelView.setTextSize(15);
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2.5f);
        wheelView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        wheelView.setDividerColor(getResources().getColor(R.color.transparent));
        wheelView.setAlphaGradient(true);
        wheelView.setAdapter(new NumberAdapter(dataList));
    }

    /**
     * Serves a list of integers to WheelView; it keeps the list reference it is given, and getItem
     * throws for an index outside that list.
     */
    private static class NumberAdapter implements WheelAdapter<Integer> {

        private List<Integer> list;

        public NumberAdapter(List<Integer> list) {
            this.list = list;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public Integer getItem(int index) {
            return list.get(index);
        }

        @Override
        public int indexOf(Integer o) {
            return list.indexOf(o);
        }
    }
}
