/*
 * Pairs a Camera with the weather at its place and its position lock. Every field has a getter and
 * setter and starts null. The weather values are text, so the class does no conversion.
 */
package com.galmeto.firstcampro.china.bean;

/**
 * A camera of the older map with the weather at its place. coordinatelock "1" means its position
 * is locked.
 */
public class MapCamera {

    /**
     * getCamera returns this same Camera object, not a copy, so changes made to it through one
     * reference show through the other.
     */
    private Camera camera;
    private String id;
    /**
     * coordinatelock is text, so a check for a locked position compares strings; a null (never
     * set) value does not equal "1".
     */
    private String coordinatelock;
    /**
     * The curr_ values are all text; code that computes with humidity, speed or temperature has to
     * parse them and handle null first.
     */
    private String curr_humidity;
    private String curr_speed;
    private String curr_temp;
    private String curr_weatherdesc;
    private String curr_weathertype;

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoordinatelock() {
        return coordinatelock;
    }

    public void setCoordinatelock(String coordinatelock) {
        this.coordinatelock = coordinatelock;
    }

    public String getCurr_humidity() {
        return curr_humidity;
    }

    public void setCurr_humidity(String curr_humidity) {
        this.curr_humidity = curr_humidity;
    }

    public String getCurr_speed() {
        return curr_speed;
    }

    public void setCurr_speed(String curr_speed) {
        this.curr_speed = curr_speed;
    }

    public String getCurr_temp() {
        return curr_temp;
    }

    public void setCurr_temp(String curr_temp) {
        this.curr_temp = curr_temp;
    }

    public String getCurr_weatherdesc() {
        return curr_weatherdesc;
    }

    public void setCurr_weatherdesc(String curr_weatherdesc) {
        this.curr_weatherdesc = curr_weatherdesc;
    }

    public String getCurr_weathertype() {
        return curr_weathertype;
    }

    public void setCurr_weathertype(String curr_weathertype) {
        this.curr_weathertype = curr_weathertype;
    }
}
