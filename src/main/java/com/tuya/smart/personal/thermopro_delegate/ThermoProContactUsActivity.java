/*
 * Shows a contact page where an email address and six regional phone numbers, each underlined,
 * open an external app when tapped. initView binds the seven text views and sends all their clicks
 * to onClick, which maps the view id to a constant and passes it to sendEmail or callServiceline.
 * Both helpers build an implicit intent and ask checkActivityExist first, so a device with no
 * matching app gets a toast rather than an ActivityNotFoundException from startActivity.
 */
package com.tuya.smart.personal.thermopro_delegate;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.personal.R;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.List;

import unnamed.ToastHelper;

public class ThermoProContactUsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ThermoProContactUsActivity.class.getSimpleName();
    /**
     * Numbers are kept without a plus sign and with spaces, and callServiceline appends them
     * unchanged after "tel:", e.g. "tel:44 20 7946 0100".
     */
    public static final String US_PHONE = "1 555 010 0100";
    public static final String UK_PHONE = "44 20 7946 0100";
    public static final String GERMAN_PHONE = "49 30 5550100";
    public static final String FRANCE_PHONE = "33 1 55500100";
    public static final String ITALY_PHONE = "39 02 5550100";
    public static final String SPAIN_PHONE = "34 91 5550100";

    public static final String EMAIL_ADDRESS = "service@vendor.example";

    private TextView mTvEmail;
    private TextView mTvUsPhone;
    private TextView mTvUkPhone;
    private TextView mTvGermanPhone;
    private TextView mTvFrancePhone;
    private TextView mTvItalyPhone;
    private TextView mTvSpainPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there would otherwise
        // return null and the underline calls would throw.
        setContentView(R.layout.thermopro_personal_activity_contact_us);
        initView();
    }

    private void initView() {
        initToolbar();
        setTitle(R.string.contact_us);
        setDisplayHomeAsUpEnabled();

        mTvEmail = findViewById(R.id.tv_email);
        mTvUsPhone = findViewById(R.id.tv_us_phone);
        mTvUkPhone = findViewById(R.id.tv_uk_phone);
        mTvGermanPhone = findViewById(R.id.tv_german_phone);
        mTvFrancePhone = findViewById(R.id.tv_france_phone);
        mTvItalyPhone = findViewById(R.id.tv_italy_phone);
        mTvSpainPhone = findViewById(R.id.tv_spain_phone);
        // Underlining is done through the paint flag, so the displayed text comes straight from
        // the layout and needs no spans.
        mTvEmail.getPaint().setUnderlineText(true);
        mTvUsPhone.getPaint().setUnderlineText(true);
        mTvUkPhone.getPaint().setUnderlineText(true);
        mTvGermanPhone.getPaint().setUnderlineText(true);
        mTvFrancePhone.getPaint().setUnderlineText(true);
        mTvItalyPhone.getPaint().setUnderlineText(true);
        mTvSpainPhone.getPaint().setUnderlineText(true);
        mTvEmail.setOnClickListener(this);
        mTvUsPhone.setOnClickListener(this);
        mTvUkPhone.setOnClickListener(this);
        mTvGermanPhone.setOnClickListener(this);
        mTvFrancePhone.setOnClickListener(this);
        mTvItalyPhone.setOnClickListener(this);
        mTvSpainPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the seven registered views reach this handler, and an id outside the chain does
        // nothing.
        int id = v.getId();
        if (id == R.id.tv_email) {
            sendEmail(EMAIL_ADDRESS);
        } else if (id == R.id.tv_us_phone) {
            callServiceline(US_PHONE);
        } else if (id == R.id.tv_uk_phone) {
            callServiceline(UK_PHONE);
        } else if (id == R.id.tv_german_phone) {
            callServiceline(GERMAN_PHONE);
        } else if (id == R.id.tv_france_phone) {
            callServiceline(FRANCE_PHONE);
        } else if (id == R.id.tv_italy_phone) {
            callServiceline(ITALY_PHONE);
        } else if (id == R.id.tv_spain_phone) {
            callServiceline(SPAIN_PHONE);
        }
    }

    private void callServiceline(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        // Same check as the mail path: a device with no dialer gets a toast.
        if (checkActivityExist(intent)) {
            startActivity(intent);
        } else {
            ToastHelper.showToast(this, getString(R.string.ty_no_dial_app_tip));
        }
    }

    private void sendEmail(String email) {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        // mail apps only match SENDTO intents that carry a mailto: URI
        i.setData(Uri.parse("mailto:" + email));
        if (checkActivityExist(i)) {
            startActivity(i);
        } else {
            ToastHelper.showToast(this, getString(R.string.ty_no_email_app_tip));
        }
    }


    /**
     * MATCH_DEFAULT_ONLY limits the query to activities that declare the default category, which
     * is the set an implicit startActivity can launch; a null or empty list gives false.
     */
    private boolean checkActivityExist(Intent intent) {
        List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities != null && activities.size() > 0;
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
