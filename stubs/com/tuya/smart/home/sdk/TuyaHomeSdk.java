/** Stand-in for the vendor home SDK entry point: hands out the signed-in user. */
package com.tuya.smart.home.sdk;

public class TuyaHomeSdk {
    private static final TuyaUser USER = new TuyaUser();

    public static TuyaUser getUserInstance() {
        return USER;
    }
}
