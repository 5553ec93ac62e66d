/*
 * Stand-in for com.bigkoo.pickerview.TimePickerView, which is not served here: a small date/time
 * picker dialog on NumberPickers, written from this app's callers (car_state AddApplyActivity and
 * CarAuditActivity, payment_details PaymentDetailActivity), not the original library.
 * Only the members the app calls.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 从屏幕底部弹出的时间选择框：年、月、日、时、分、秒各一列（setType 决定显示哪几列），
 * 点确定回调选中的时间，点取消什么也不做
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Calendar date = Calendar.getInstance();

    private TimePickerView(final Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(context, builder.cancelText, builder.cancelColor, 17);
        // The title text is always empty here, because this stub has no setTitleText. The library
        // shows the text given through setTitleText in this spot, so titleSize and titleColor only
        // style an empty label here.
        TextView title = barText(context, "", builder.titleColor, builder.titleSize);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText(context, builder.submitText, builder.submitColor, 17);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Wheel text colour and content size only reach the NumberPickers on Android 10 and
            // later, the first level with NumberPicker.setTextColor and setTextSize. Below that
            // the wheels keep the platform look, whereas the library's own wheels use these
            // settings on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextColor(builder.textColorCenter);
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentSize,
                        context.getResources().getDisplayMetrics()));
            }
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (builder.centerLabel) {
                wheels.addView(barText(context, builder.labels[i], builder.textColorCenter, builder.contentSize));
            }
        }
        root.addView(wheels);

        setRange(0, 1900, 2100);
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(value(2, 1));
            }
        };
        if (pickers[0] != null) {
            pickers[0].setOnValueChangedListener(monthChanged);
        }
        if (pickers[1] != null) {
            pickers[1].setOnValueChangedListener(monthChanged);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                builder.listener.onTimeSelect(selected().getTime(), submit);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDate(date);
    }

    /**
     * 选择框打开时显示的时间
     */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) {
                pickers[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
        updateDays(date.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    /** 选中的时间：显示的列取选的值，不显示的列取 setDate 的值 */
    private Calendar selected() {
        Calendar c = (Calendar) date.clone();
        int day = value(2, date.get(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, value(0, date.get(Calendar.YEAR)));
        c.set(Calendar.MONTH, value(1, date.get(Calendar.MONTH) + 1) - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, value(3, date.get(Calendar.HOUR_OF_DAY)));
        c.set(Calendar.MINUTE, value(4, date.get(Calendar.MINUTE)));
        c.set(Calendar.SECOND, value(5, date.get(Calendar.SECOND)));
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private int value(int column, int hidden) {
        return pickers[column] == null ? hidden : pickers[column].getValue();
    }

    /** 年或月变了：日那一列换成这个月的天数，选 day（不超过月底） */
    private void updateDays(int day) {
        if (pickers[2] == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0, date.get(Calendar.YEAR)), value(1, date.get(Calendar.MONTH) + 1) - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(2, 1, max);
        pickers[2].setValue(Math.min(day, max));
    }

    private void setRange(int column, int min, int max) {
        NumberPicker picker = pickers[column];
        if (picker == null) {
            return;
        }
        String label = builder.centerLabel ? "" : builder.labels[column];
        String[] shown = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            shown[v - min] = String.format(Locale.US, column >= 3 ? "%02d" : "%d", v) + label;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(shown);
        picker.setWrapSelectorWheel(builder.cyclic);
    }

    private static TextView barText(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private int contentSize = 18;
        private int titleSize = 18;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int textColorCenter = Color.BLACK;
        private int titleColor = Color.BLACK;
        private int submitColor = Color.BLACK;
        private int cancelColor = Color.BLACK;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 年、月、日、时、分、秒各显示不显示 */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** 滚轮文字大小（sp） */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** true：单位只在列旁边写一次；false：每一项都带单位 */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
