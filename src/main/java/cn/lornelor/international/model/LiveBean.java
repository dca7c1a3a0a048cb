/*
 * The outer class has no members; the static DataBean describes one live entry through five
 * strings. These are title, remark, state, logo and start time, and state and start time are kept
 * as strings rather than numbers or dates.
 */
package cn.lornelor.international.model;

public class LiveBean {
    public static class DataBean {
        private String live_remark;
        private String live_state;
        private String live_title;
        private String logo;
        private String start_time;

        public String getLive_remark() {
            return live_remark;
        }

        public String getLive_state() {
            return live_state;
        }

        public String getLive_title() {
            return live_title;
        }

        public String getLogo() {
            return logo;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
