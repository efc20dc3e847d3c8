/*
 * Gson-mapped reply with a status flag, a message and one nested Result holding a user's profile,
 * every profile value a string. Nothing here sets a field, so all values come from the JSON
 * mapping, and RegisterResp inherits the same shape.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to login, update_profile and upload_image: the user record.
 */
public class LoginResp {
    private boolean status;
    private String message;
    private Result result;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String id;
        private String email;
        /**
         * The JSON key "name" fills accountName, so the field can be renamed but the annotation
         * must keep that key.
         */
        @SerializedName("name")
        private String accountName;
        private String phone;
        private String qualification;
        /**
         * Likewise the key "country" fills countryName.
         */
        @SerializedName("country")
        private String countryName;
        private String profile;

        public String getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getPhone() {
            return phone;
        }

        public String getQualification() {
            return qualification;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getProfile() {
            return profile;
        }
    }
}
