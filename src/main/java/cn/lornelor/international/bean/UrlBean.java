package cn.lornelor.international.bean;

public class UrlBean {
    private String duration;
    private double height;
    private String location;
    private String thumb;
    private double width;

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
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

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }
}
