/*
 * Runs a two-step, start-then-end time pick in a Dialog built in code: a title bar from a
 * generated binding and a row of six wheels, year to second, shown or hidden by the builder's
 * type. One Calendar, current, serves both steps. fillWheels clamps it to the allowed range and
 * writes it into the wheels; readWheels rebuilds it from wheel positions before each change
 * callback and on confirm. The first confirm saves the start and loads the previous end. The
 * second confirm saves the end, closes the dialog, and reports the start Date, then both times as
 * text.
 */
package cn.lornelor.international.pickview.pickerview.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.lornelor.international.R;
import cn.lornelor.international.databinding.IncludePickerviewTopbarBinding;
import cn.lornelor.international.pickview.pickerview.builder.TimePickerTwoBuilder;
import cn.lornelor.international.widgets.pickerview.WheelView;

/**
 * 起止时间选择：先选开始时间，点确定后标题换成“请选择结束时间”再选结束时间，
 * 第二次确定时把两个时间一起回调。时间格式按显示的列拼成，例如只显示年月日时是yyyy-MM-dd。
 */
public class TimePickerTwoView {

    /**
     * One fragment per column, each with the separator that comes before it; the constructor joins
     * the fragments of the visible columns.
     */
    private static final String[] PATTERNS = {"yyyy", "-MM", "-dd", " HH", ":mm", ":ss"};

    private final TimePickerTwoBuilder builder;
    private final Dialog dialog;
    private final IncludePickerviewTopbarBinding topbar;
    /**
     * Indexed 0 to 5 for year, month, day, hour, minute and second, matching type, labels and
     * PATTERNS.
     */
    private final WheelView[] wheels = new WheelView[6];
    private final SimpleDateFormat format;
    private final Calendar rangeStart;
    private final Calendar rangeEnd;
    /**
     * The time under edit in whichever step is active; shared by fillWheels, readWheels, the wheel
     * listeners and confirm.
     */
    private final Calendar current = Calendar.getInstance();
    private Calendar startSelected;
    private Calendar endSelected;
    // 0选开始时间，1选结束时间
    private int step;

    public TimePickerTwoView(TimePickerTwoBuilder builder) {
        this.builder = builder;
        StringBuilder pattern = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                // The first visible fragment loses its leading separator: month and day only give
                // "MM-dd", and year to hour gives "yyyy-MM-dd HH".
                pattern.append(pattern.length() == 0 ? PATTERNS[i].replaceAll("^[- :]", "") : PATTERNS[i]);
            }
        }
        // Must be set before the parseOr calls below, which parse with it.
        format = new SimpleDateFormat(pattern.toString(), Locale.CHINA);

        // Cloned so later changes to the builder's Calendars do not move the range.
        rangeStart = builder.startDate != null ? (Calendar) builder.startDate.clone() : null;
        rangeEnd = builder.endDate != null ? (Calendar) builder.endDate.clone() : null;
        Calendar initial = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        // parseOr clones its fallback, so start and end never share the initial Calendar.
        startSelected = parseOr(builder.startTime, initial);
        endSelected = parseOr(builder.endTime, initial);

        dialog = new Dialog(builder.context, R.style.dialog_bottom_pop);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColorWheel);

        topbar = IncludePickerviewTopbarBinding.inflate(LayoutInflater.from(builder.context), root, false);
        topbar.getRoot().setBackgroundColor(builder.bgColorTitle);
        topbar.tvTitle.setText(builder.textContentTitle);
        topbar.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSizeTitle);
        topbar.tvTitle.setTextColor(builder.textColorTitle);
        topbar.btnCancel.setText(builder.textContentCancel);
        topbar.btnCancel.setTextColor(builder.textColorCancel);
        topbar.btnSubmit.setText(builder.textContentConfirm);
        topbar.btnSubmit.setTextColor(builder.textColorConfirm);
        root.addView(topbar.getRoot());

        LinearLayout wheelRow = new LinearLayout(builder.context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, builder.context.getResources().getDisplayMetrics());
        wheelRow.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < 6; i++) {
            final int column = i;
            WheelView wheel = new WheelView(builder.context);
            wheel.setTextSize(builder.textSizeContent);
            wheel.setCyclic(builder.cyclic);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setTextColorOut(builder.textColorOut);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setLabel(builder.labels[i]);
            wheel.isCenterLabel(builder.isCenterLabel);
            // Hidden wheels are still filled and read back. Their fields therefore keep current's
            // values and appear in the Date result, though not in the text.
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Rebuilds current from all six wheels before anything else uses it.
                    readWheels();
                    // 年、月变了要重新排后面几列的范围
                    if (column < 2) {
                        // Example: day 31 becomes 30 when the month wheel moves to a 30-day month,
                        // and the day list is rebuilt to match.
                        fillWheels();
                    }
                    if (TimePickerTwoView.this.builder.timeSelectChangeListener != null) {
                        // The listener is read through the builder at event time, so one set after
                        // build is still called.
                        TimePickerTwoView.this.builder.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
                    }
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);

        topbar.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing leaves step and startSelected as they are. show() resets the step, but a
                // start confirmed before cancelling stays selected.
                dialog.dismiss();
            }
        });
        topbar.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readWheels();
                if (step == 0) {
                    // Cloned so later edits to current do not change the saved start.
                    startSelected = (Calendar) current.clone();
                    step = 1;
                    topbar.tvTitle.setText("请选择结束时间");
                    // Loads the end from the previous round, or the initial time, and refills so
                    // the wheels jump to it.
                    current.setTime(endSelected.getTime());
                    fillWheels();
                } else {
                    // The end is taken as chosen; this code does not compare it with the start.
                    endSelected = (Calendar) current.clone();
                    dialog.dismiss();
                    if (TimePickerTwoView.this.builder.timeSelectListener != null) {
                        // The Date callback comes first, then the formatted pair, both after the
                        // dialog is dismissed.
                        TimePickerTwoView.this.builder.timeSelectListener.onTimeSelect(startSelected.getTime(), v);
                        TimePickerTwoView.this.builder.timeSelectListener.onTimeSelect(
                                format.format(startSelected.getTime()), format.format(endSelected.getTime()), v);
                    }
                }
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(builder.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The centred form takes 90% of the screen width, e.g. 972 px on a 1080 px screen.
            lp.width = builder.isDialog
                    ? (int) (builder.context.getResources().getDisplayMetrics().widthPixels * 0.9f)
                    : WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private Calendar parseOr(String text, Calendar fallback) {
        // Works on a clone so the fallback stays unchanged; empty text or a parse failure returns
        // the clone as it is. On success setTime replaces the whole time, so fields the pattern
        // lacks come from SimpleDateFormat's defaults, not from the fallback.
        Calendar calendar = (Calendar) fallback.clone();
        if (!TextUtils.isEmpty(text)) {
            try {
                Date date = format.parse(text);
                if (date != null) {
                    calendar.setTime(date);
                }
            } catch (ParseException ignored) {
                // 格式不对就用默认时间
            }
        }
        return calendar;
    }

    /**
     * 从开始时间选起，每次打开都回到第一步。
     */
    public void show() {
        step = 0;
        topbar.tvTitle.setText(builder.textContentTitle);
        // Refills from the saved start on each show, so the wheels open on the last confirmed
        // start.
        current.setTime(startSelected.getTime());
        fillWheels();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private int minYear() {
        // With no lower bound, the range starts 100 years below current's year, so it moves as
        // current changes. readWheels decodes with it before current is updated, which matches the
        // list fillWheels built.
        return rangeStart != null ? rangeStart.get(Calendar.YEAR) : current.get(Calendar.YEAR) - 100;
    }

    private int maxYear() {
        return rangeEnd != null ? rangeEnd.get(Calendar.YEAR) : current.get(Calendar.YEAR) + 100;
    }

    private int minMonth(int year) {
        // Months are 1-based here while Calendar.MONTH is 0-based, hence the +1. Only the bound's
        // own year is limited; every other year starts at 1.
        return rangeStart != null && year == rangeStart.get(Calendar.YEAR) ? rangeStart.get(Calendar.MONTH) + 1 : 1;
    }

    private int maxMonth(int year) {
        return rangeEnd != null && year == rangeEnd.get(Calendar.YEAR) ? rangeEnd.get(Calendar.MONTH) + 1 : 12;
    }

    /**
     * Only the bound's own month limits the first day.
     */
    private int minDay(int year, int month) {
        return rangeStart != null && year == rangeStart.get(Calendar.YEAR) && month == rangeStart.get(Calendar.MONTH) + 1
                ? rangeStart.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int maxDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops leftover time fields, so getActualMaximum sees only the given month.
        // February of a leap year gives 29, and an end bound on day 10 of that month lowers it to
        // 10.
        c.clear();
        c.set(year, month - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (rangeEnd != null && year == rangeEnd.get(Calendar.YEAR) && month == rangeEnd.get(Calendar.MONTH) + 1) {
            max = Math.min(max, rangeEnd.get(Calendar.DAY_OF_MONTH));
        }
        return max;
    }

    /**
     * 按current和可选范围重新排各列，并让每列停在current上。
     */
    private void fillWheels() {
        // Each clamp uses the value fixed before it: year against the range, month against that
        // year's bounds, and day against that month's bounds.
        int year = clamp(current.get(Calendar.YEAR), minYear(), maxYear());
        int month = clamp(current.get(Calendar.MONTH) + 1, minMonth(year), maxMonth(year));
        int day = clamp(current.get(Calendar.DAY_OF_MONTH), minDay(year, month), maxDay(year, month));
        // The day is already clamped to the target month's length, so the lenient Calendar cannot
        // roll over into the next month.
        current.set(Calendar.YEAR, year);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(Calendar.MONTH, month - 1);
        current.set(Calendar.DAY_OF_MONTH, day);
        setRange(0, minYear(), maxYear(), year);
        setRange(1, minMonth(year), maxMonth(year), month);
        setRange(2, minDay(year, month), maxDay(year, month), day);
        // Time columns start at 0, so each wheel index equals its value and readWheels reads them
        // directly.
        setRange(3, 0, 23, current.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, current.get(Calendar.MINUTE));
        setRange(5, 0, 59, current.get(Calendar.SECOND));
    }

    private void setRange(int column, int min, int max, int value) {
        List<String> items = new ArrayList<>();
        for (int v = min; v <= max; v++) {
            // The year is shown plain; the other columns are padded to two digits, so 5 shows as
            // "05".
            items.add(column == 0 ? String.valueOf(v) : String.format(Locale.CHINA, "%02d", v));
        }
        wheels[column].setItems(items);
        // The index is the offset from min: months 3 to 12 with value 5 select index 2.
        wheels[column].setCurrentItem(value - min);
    }

    private void readWheels() {
        // Decoded with minYear() while current still holds the year the wheels were filled with.
        int year = minYear() + wheels[0].getCurrentItem();
        int shownYear = current.get(Calendar.YEAR);
        // Month and day indices are offsets from the minimums of the year and month the wheels
        // were filled for. They are then clamped to the bounds of the new selection. Example: with
        // a start bound in month 3, index 0 in that year means month 3. If the year wheel moves to
        // a later year, 3 stays within 1 to 12.
        int month = minMonth(shownYear) + wheels[1].getCurrentItem();
        month = clamp(month, minMonth(year), maxMonth(year));
        int day = clamp(minDay(shownYear, current.get(Calendar.MONTH) + 1) + wheels[2].getCurrentItem(), minDay(year, month), maxDay(year, month));
        // Day goes to 1 before the year and month change, and the final day is already clamped, so
        // no step leaves a day beyond the month's end.
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(Calendar.YEAR, year);
        current.set(Calendar.MONTH, month - 1);
        current.set(Calendar.DAY_OF_MONTH, day);
        // The time wheels list values from 0 upward, so the index is the value.
        current.set(Calendar.HOUR_OF_DAY, wheels[3].getCurrentItem());
        current.set(Calendar.MINUTE, wheels[4].getCurrentItem());
        current.set(Calendar.SECOND, wheels[5].getCurrentItem());
    }

    private static int clamp(int value, int min, int max) {
        // If min exceeds max the result is min: clamp(5, 7, 3) gives 7.
        return Math.max(min, Math.min(max, value));
    }
}
