/*
 * Read-only holder of four strings (cache, key, status and value); none of them has a setter or a
 * default value.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventKvStoreBean {
    private String cache;
    private String key;
    private String status;
    private String value;

    public String getCache() {
        return cache;
    }

    public String getKey() {
        return key;
    }

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }
}
