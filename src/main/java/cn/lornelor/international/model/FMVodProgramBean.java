/*
 * Holds a channel's programmes for one day as TvFragment reads them. programs can be null, and
 * TvFragment checks for that before filling its list.
 */
package cn.lornelor.international.model;

import java.util.List;

public class FMVodProgramBean {
    private List<Programs> programs;

    public List<Programs> getPrograms() {
        return programs;
    }

    public static class Programs {
        private int beginTime;
        private int endTime;
        private boolean liveUrl;
        /**
         * May be null or empty; TvFragment plays only the first address and shows a toast
         * otherwise.
         */
        private List<String> playUrl;
        private String title;

        public int getBeginTime() {
            return beginTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public boolean isLiveUrl() {
            return liveUrl;
        }

        public List<String> getPlayUrl() {
            return playUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
