/*
 * Gson-mapped reply with a status flag, a message and a list of Result items, each a title, an
 * image and a video id. No field is set here, so every value comes from the JSON.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to skill_list.
 */
public class SkilldemoResp {
    private boolean status;
    private String message;
    private List<Result> result;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String title;
        private String image;
        /**
         * The JSON key "video_id" fills videoId.
         */
        @SerializedName("video_id")
        private String videoId;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}
