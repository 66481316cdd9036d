/*
 * Holds a date and time as five separate int fields, year down to minute, with a copy method. The
 * fields aren't range-checked, so a month of 13 or a minute of 75 is stored as given. All five
 * default to 0.
 */
package com.galmeto.firstcampro.china.bean;

public class TimeObject implements Cloneable{

    private int yearItem;
    private int monthItem;
    private int dayItem;
    private int hourItem;
    private int minItem;

    public int getYearItem() {
        return yearItem;
    }

    public void setYearItem(int yearItem) {
        this.yearItem = yearItem;
    }

    public int getMonthItem() {
        return monthItem;
    }

    public void setMonthItem(int monthItem) {
        this.monthItem = monthItem;
    }

    public int getDayItem() {
        return dayItem;
    }

    public void setDayItem(int dayItem) {
        this.dayItem = dayItem;
    }

    public int getHourItem() {
        return hourItem;
    }

    public void setHourItem(int hourItem) {
        this.hourItem = hourItem;
    }

    public int getMinItem() {
        return minItem;
    }

    public void setMinItem(int minItem) {
        this.minItem = minItem;
    }

    /**
     * Object.clone copies the five ints by value, so changing the copy never changes the source.
     * The catch isn't reached because the class implements Cloneable.
     */
    @Override
    public TimeObject clone(){
        TimeObject timeObject = null;
        try {
            timeObject = (TimeObject) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return  timeObject;
    }
}
