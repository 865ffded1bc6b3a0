/*
 * Progress record for one learning unit, kept behind getters and setters. getLesson_location turns
 * the stored text position into a double and returns 0.0 instead of throwing on bad text.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class Scobean {
    private String sco_id;

    private String last_learn_time;
    private String lesson_location;//服务器的返回的数据可能是null，转double的时候是0.0

    private int completed;
    public   int getCompleted() {
        return completed;
    }
    public  String getLast_learn_time() {
        return last_learn_time;
    }

    /**
     * Double.valueOf trims whitespace, so " 12.5 " gives 12.5. Text like "abc" throws
     * NumberFormatException and a null field throws NullPointerException, and both are caught to
     * give 0.0.
     */
    public double getLesson_location() {
        double localtion=0.0d;
        try {
            localtion =  Double.valueOf(lesson_location);
        } catch (NumberFormatException | NullPointerException e) {
            localtion=0.0d;
        }
        return localtion;
    }
    public String getSco_id() {
        return sco_id;
    }
    public void setCompleted(int completed) {
        this.completed = completed;
    }
    public void setLast_learn_time(String last_learn_time) {
        this.last_learn_time = last_learn_time;
    }
    public void setLesson_location(String lesson_location) {
        this.lesson_location = lesson_location;
    }
    public void setSco_id(String sco_id) {
        this.sco_id = sco_id;
    }
    @Override
    public String toString() {
        // Prints the raw lesson_location text, not the parsed double.
        return "Scobean{" +
                "sco_id='" + sco_id + '\'' +
                ", last_learn_time='" + last_learn_time + '\'' +
                ", lesson_location=" + lesson_location +
                ", completed=" + completed +
                '}';
    }
}
