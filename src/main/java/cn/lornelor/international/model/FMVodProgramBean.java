package cn.lornelor.international.model;

public class FMVodProgramBean {
    public static class Programs {
        private int beginTime;
        private int endTime;
        private boolean liveUrl;
        private String playUrl;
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

        public String getPlayUrl() {
            return playUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
