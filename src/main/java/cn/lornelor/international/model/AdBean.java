/*
 * Holds one advertisement: a detail link plus separate image links for phone and pad screens, each
 * a plain settable string.
 */
package cn.lornelor.international.model;

public class AdBean {

    /**
     * All three fields start as empty strings rather than null, so an unset field reads as empty.
     */
    private String url = "";//广告详情链接
    private String phone_src = "";//手机广告图片链接
    private String pad_src = "";//pad广告图片链接

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhone_src() {
        return phone_src;
    }

    public void setPhone_src(String phone_src) {
        this.phone_src = phone_src;
    }

    public String getPad_src() {
        return pad_src;
    }

    public void setPad_src(String pad_src) {
        this.pad_src = pad_src;
    }
}
