// Stand-in for the pickerview library (com.bigkoo.pickerview): a one-wheel options picker shown
// at the bottom of the activity over a dimmed screen. The caller's layout (setLayoutRes) is
// shown with the wheel (a NumberPicker) placed inside its ViewGroup with id "optionspicker" if
// it has one, else below it. returnData() reports the wheel's position to the listener; a tap
// on the dimmed area dismisses.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final FrameLayout rootView;
    private final NumberPicker wheel;
    private List<T> items;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        ViewGroup wheelParent = content;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, content, false);
            content.addView(custom);
            int id = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            View holder = id == 0 ? null : custom.findViewById(id);
            if (holder instanceof ViewGroup) {
                wheelParent = (ViewGroup) holder;
            }
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        wheelParent.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The options of the wheel, shown by their toString(). */
    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
    }

    public void show() {
        if (rootView.getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) findActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Reports the option under the wheel; nothing when there are no options. */
    public void returnData() {
        if (listener != null && items != null && !items.isEmpty()) {
            // Options 2 and 3 are always 0 here because this stub builds a single wheel; the
            // library's picker can link up to three wheels and reports each one's position.
            listener.onOptionsSelect(wheel.getValue(), 0, 0, rootView);
        }
    }

    private Activity findActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        throw new IllegalStateException("OptionsPickerView needs an Activity context to show");
    }
}
