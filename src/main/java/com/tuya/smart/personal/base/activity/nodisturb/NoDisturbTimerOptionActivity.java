/*
 * Builds seven checkboxes from the incoming flag string and, on save, reads them back into a new
 * flag string. loopsText turns such a string into display text for the other do-not-disturb
 * screens. The box at index i stands for flag i and for names[i] from nodisturb_week_days.
 */
package com.tuya.smart.personal.base.activity.nodisturb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tuya.smart.personal.R;
import com.tuyasmart.stencil.base.activity.BaseActivity;

/**
 * Picks the repeat days. Takes and answers seven '0'/'1' flags from Sunday to Saturday:
 * "extra_choose_day_mode" in, "extra_choose_day" out.
 */
public class NoDisturbTimerOptionActivity extends BaseActivity {
    private static final String TAG = NoDisturbTimerOptionActivity.class.getSimpleName();
    private final CheckBox[] mDays = new CheckBox[7];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nodisturb_activity_timer_option);
        initToolbar();
        setTitle(R.string.nodisturb_repeat_title);
        setDisplayHomeAsUpEnabled();
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Box order is flag order, so checking only the second and sixth boxes answers
                // "0100010".
                StringBuilder loops = new StringBuilder();
                for (CheckBox day : mDays) {
                    loops.append(day.isChecked() ? '1' : '0');
                }
                setResult(RESULT_OK, new Intent().putExtra("extra_choose_day", loops.toString()));
                finish();
            }
        }).setText(R.string.nodisturb_save);
        String check = getIntent().getStringExtra("extra_choose_day_mode");
        String[] names = getResources().getStringArray(R.array.nodisturb_week_days);
        LinearLayout container = findViewById(R.id.ll_days);
        for (int i = 0; i < mDays.length; i++) {
            mDays[i] = new CheckBox(this);
            mDays[i].setText(names[i]);
            // The extra must be present and at least seven characters long, since each box reads
            // charAt(i).
            mDays[i].setChecked(check.charAt(i) == '1');
            container.addView(mDays[i]);
        }
    }

    /**
     * "Once", "Every day" or the chosen day names.
     */
    public static String loopsText(Context context, String loops) {
        // No '1' means once and no '0' means every day; otherwise the set days are joined, so
        // "0100010" gives names[1] + ", " + names[5]. loops needs a flag for every name.
        if (loops.indexOf('1') < 0) {
            return context.getString(R.string.nodisturb_once);
        }
        if (loops.indexOf('0') < 0) {
            return context.getString(R.string.nodisturb_every_day);
        }
        String[] names = context.getResources().getStringArray(R.array.nodisturb_week_days);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (loops.charAt(i) == '1') {
                text.append(text.length() > 0 ? ", " : "").append(names[i]);
            }
        }
        return text.toString();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
