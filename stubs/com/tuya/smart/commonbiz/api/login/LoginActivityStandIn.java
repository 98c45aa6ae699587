/** Stand-in for the vendor's login screen: one "Sign in" button that signs in as "demo". */
package com.tuya.smart.commonbiz.api.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class LoginActivityStandIn extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setGravity(Gravity.CENTER);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuyaHomeSdk.getUserInstance().login("demo");
                finish();
            }
        });
        root.addView(signIn);
        setContentView(root);
    }
}
