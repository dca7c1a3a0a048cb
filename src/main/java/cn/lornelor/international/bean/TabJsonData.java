/*
 * Wrapper around Data entries, each holding cnNavigations as a raw string rather than parsed
 * objects.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class TabJsonData {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String cnNavigations;

        public String getCnNavigations() {
            return cnNavigations;
        }
    }
}
