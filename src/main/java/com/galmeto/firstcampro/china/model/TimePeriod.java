package com.galmeto.firstcampro.china.model;

/**
 * A working-time interval in minutes of the day (0 to 1440).
 */
public class TimePeriod {

    private float start;
    private float stop;

    public float getStart() {
        return start;
    }

    public void setStart(float start) {
        this.start = start;
    }

    public float getStop() {
        return stop;
    }

    public void setStop(float stop) {
        this.stop = stop;
    }
}
