/** Stand-in for the vendor MVP Result: what a model hands its presenter in Message.obj. */
package com.tuya.smart.android.mvp.bean;

public class Result {
    public String error;
    public String errorCode;
    private Object obj;

    public Result(Object obj) {
        this.obj = obj;
    }

    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public Object getObj() {
        return obj;
    }
}
