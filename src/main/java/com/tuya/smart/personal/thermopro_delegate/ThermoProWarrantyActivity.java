/*
 * Converts the links already present in the warranty text into spans that share one colour and
 * underline and open their URL through UrlRouter. initContent copies the text into a builder,
 * strips all its spans, then places a LinkSpan over each range that held a URLSpan in the
 * original. If the text is not Spannable, it is re-set as a builder with no spans.
 */
package com.tuya.smart.personal.thermopro_delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.personal.R;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import unnamed.UrlRouter;

public class ThermoProWarrantyActivity extends BaseActivity {
    private static final String TAG = ThermoProWarrantyActivity.class.getSimpleName();
    private TextView mTvContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thermopro_personal_activity_warranty);
        initView();
    }

    private void initView() {
        initToolbar();
        setTitle(R.string.warranty_title);
        setDisplayHomeAsUpEnabled();
        mTvContent = findViewById(R.id.tv_content);
        initContent();
    }

    private void initContent() {
        CharSequence text = mTvContent.getText();
        // Only Spannable text can carry URLSpan ranges to convert.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans removes every span, styling included, not just the links; this is why the
            // offsets below are read from sp, the unchanged original.
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                LinkSpan linkSpan = new LinkSpan(url.getURL());
                // Each LinkSpan takes the exact start and end of the URLSpan it replaces, so the
                // linked words stay the same.
                style.setSpan(linkSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            mTvContent.setText(style);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            mTvContent.setText(style);
        }
    }

    class LinkSpan extends ClickableSpan {
        private String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // Setting both linkColor and the paint colour keeps the links one fixed colour
            // whatever the theme supplies.
            tp.linkColor = Color.parseColor("#70B5C9");
            tp.setColor(Color.parseColor("#70B5C9"));
            tp.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            UrlRouter.open(ThermoProWarrantyActivity.this, url);
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
