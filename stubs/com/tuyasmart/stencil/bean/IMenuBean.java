/** Stand-in for the vendor UI framework's menu item bean (personal-centre rows). */
package com.tuyasmart.stencil.bean;

public class IMenuBean {
    private String title;
    private String subTitle;
    private String target;
    private String click;
    private String icon;
    private String needToken;
    private String itemContentDesc;
    private int iconResId;
    private String tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNeedToken(String needToken) {
        this.needToken = needToken;
    }

    public void setItemContentDesc(String itemContentDesc) {
        this.itemContentDesc = itemContentDesc;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
