/*
 * Gson fills status, message and the Result list, using @SerializedName for product_id and
 * end_mock_test. After parsing, each Result is given a billing SkuDetails through setSkuDetails,
 * the only mutable part of the reply.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

import com.android.billingclient.api.SkuDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to get_quiz; each quiz gets its store SkuDetails attached by the app.
 */
public class GetQuizResp {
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
        private String id;
        private String title;
        /**
         * price is the String sent in the reply. It is kept apart from any price the SkuDetails
         * may hold.
         */
        private String price;
        @SerializedName("product_id")
        private String productId;
        private boolean payment;
        @SerializedName("end_mock_test")
        private boolean endMockTest;
        private String time;
        /**
         * transient makes Gson skip this field in both directions, so it stays null until
         * setSkuDetails runs and is never read from the reply.
         */
        private transient SkuDetails skuDetails;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public boolean getPayment() {
            return payment;
        }

        public boolean getEndMockTest() {
            return endMockTest;
        }

        public String getTime() {
            return time;
        }

        public SkuDetails getSkuDetails() {
            return skuDetails;
        }

        public void setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
        }
    }
}
