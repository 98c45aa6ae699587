/** Stand-in for the vendor user API's common config: the FAQ address. */
package com.tuya.smart.android.user.bean;

public class CommonConfigBean {
    private String faq;

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }
}
