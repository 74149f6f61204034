/*
 * A Gson model of one app entry. Gson fills the fields by name from the JSON keys, so iconUrl,
 * imgUrl, name, pkg and subTitle must match those keys. Missing keys leave null.
 */
package com.valtelin.client.cartoon.profile.gson;

/**
 * One sister app of the theme apps JSON.
 */
public final class ThemeApp {
    public String iconUrl;
    public String imgUrl;
    public String name;
    public String pkg;
    public String subTitle;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPkgName() {
        return pkg;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
