/*
 * Mutable holder for one book, with a getter and a setter for each field. product_id is the one
 * field that can be set but not read back through this class. Every field except payment is a
 * String, price included, so any numeric use needs parsing by the caller.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * One book of getbook, filled by hand from the JSON.
 */
public class BookListModel {
    private String id;
    private String title;
    private String image;
    /**
     * pdfFile and image keep whatever strings the parser sets. No format is checked here.
     */
    private String pdfFile;
    private String price;
    private String description;
    /**
     * Stays false until setPayment is called.
     */
    private boolean payment;
    private String product_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPdfFile() {
        return pdfFile;
    }

    public void setPdfFile(String pdfFile) {
        this.pdfFile = pdfFile;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPayment() {
        return payment;
    }

    public void setPayment(boolean payment) {
        this.payment = payment;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
