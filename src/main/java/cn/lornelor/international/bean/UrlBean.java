/*
 * Media location record with location and thumb strings, width and height ints and a duration
 * string. Every field but duration can be read and written, while duration only has a setter. The
 * ints default to 0.
 */
package cn.lornelor.international.bean;

public class UrlBean {
    private String duration;
    private int height;
    private String location;
    private String thumb;
    private int width;

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
