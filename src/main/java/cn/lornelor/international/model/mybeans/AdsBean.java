/*
 * A read-only set of eleven String fields about one ad, including an image source, a title, an H5
 * address, a package name, and a page id and path. Nothing in the class assigns them.
 */
package cn.lornelor.international.model.mybeans;

public class AdsBean {
    private String aid;
    private String appid;
    private String h5_address;
    private String image_src;
    private String introduce;
    /**
     * jump_type is a String, so any check on it must compare strings, not numbers.
     */
    private String jump_type;
    private String origin_id;
    private String packageName;
    private String page_id;
    private String page_path;
    private String title;

    public String getAid() {
        return aid;
    }

    public String getAppid() {
        return appid;
    }

    public String getH5_address() {
        return h5_address;
    }

    public String getImage_src() {
        return image_src;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getOrigin_id() {
        return origin_id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPage_id() {
        return page_id;
    }

    public String getPage_path() {
        return page_path;
    }

    public String getTitle() {
        return title;
    }
}
