/*
 * Set once in MainActivity.loadAds and read only through getters; image is the bare logo name,
 * without the ADS_IMAGE_URL prefix that the list rows carry.
 */
package com.galneno.bodybuilderphotosuit.model;

/**
 * One app of the "More apps" dialog: its logo's file name, its name and its Play Store package id.
 */
public class DialogImages {

    private String image;
    private String appname;
    private String applink;

    public DialogImages(String image, String appname, String applink) {
        this.image = image;
        this.appname = appname;
        this.applink = applink;
    }

    public String getImage() {
        return image;
    }

    public String getAppname() {
        return appname;
    }

    public String getApplink() {
        return applink;
    }
}
