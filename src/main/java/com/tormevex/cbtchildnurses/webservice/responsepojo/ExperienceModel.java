/*
 * Holder for one button entry: a display name and an image address. Both are plain Strings with
 * getters and setters and no checks.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * One referral button of get_refer_button.
 */
public class ExperienceModel {
    private String button_name;
    private String image_url;

    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
