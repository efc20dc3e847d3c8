/*
 * Mutable holder for one question entry, filled through setters. video can be set but has no
 * getter in this class, while every other field has both.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * One question of get_introduce_yourself; video marks the first question not yet answered.
 */
public class IntroduceModel {
    private String id;
    private String question_title;
    /**
     * time and video_file keep the raw Strings set by the caller, with no parsing.
     */
    private String time;
    private String video_file;
    private boolean video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVideo_file() {
        return video_file;
    }

    public void setVideo_file(String video_file) {
        this.video_file = video_file;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
