package cn.lornelor.international.model;

public class ItemBean {
    private String desc;
    private boolean isdianzan;
    private boolean isshoucang;
    private String link;
    private String src;
    private String title;

    public String getDesc() {
        return desc;
    }

    public boolean getIsdianzan() {
        return isdianzan;
    }

    public void setIsdianzan(boolean isdianzan) {
        this.isdianzan = isdianzan;
    }

    public boolean getIsshoucang() {
        return isshoucang;
    }

    public void setIsshoucang(boolean isshoucang) {
        this.isshoucang = isshoucang;
    }

    public String getLink() {
        return link;
    }

    public String getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }
}
