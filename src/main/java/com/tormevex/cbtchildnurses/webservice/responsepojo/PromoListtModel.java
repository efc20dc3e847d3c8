/*
 * Holds only the nested Result, one promo code entry with its id, the code itself, a status and a
 * user id, all strings and filled through setters.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * Promo codes of get_promocode.
 */
public class PromoListtModel {
    /**
     * Static, so a Result can be made and filled without any PromoListtModel instance.
     */
    public static class Result {
        private String promocode_id;
        private String promocode;
        private String status;
        private String user_id;

        public String getPromocode_id() {
            return promocode_id;
        }

        public void setPromocode_id(String promocode_id) {
            this.promocode_id = promocode_id;
        }

        public String getPromocode() {
            return promocode;
        }

        public void setPromocode(String promocode) {
            this.promocode = promocode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
