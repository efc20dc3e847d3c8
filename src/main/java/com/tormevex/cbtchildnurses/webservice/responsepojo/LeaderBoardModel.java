/*
 * Plain holder for one leaderboard row, filled and read through its setters and getters: a name, a
 * count of questions and a time, all kept as the strings given, with no parsing or checks.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * One row of getleaderboard.
 */
public class LeaderBoardModel {
    private String name;
    private String total_question;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal_question() {
        return total_question;
    }

    public void setTotal_question(String total_question) {
        this.total_question = total_question;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
