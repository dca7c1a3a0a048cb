/*
 * The outer class has no members; the static ListBean is one row with title, src and a time kept
 * as a plain string.
 */
package cn.lornelor.international.model;

public class MainListviewBean {
    public static class ListBean {
        private String src;
        private String time;
        private String title;

        public String getSrc() {
            return src;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
