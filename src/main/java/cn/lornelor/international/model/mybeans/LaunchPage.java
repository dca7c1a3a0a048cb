package cn.lornelor.international.model.mybeans;

public class LaunchPage {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private boolean downloaded;
        private String image0;
        private String image1;
        private String image2;
        private String image3;

        public void setDownloaded(boolean downloaded) {
            this.downloaded = downloaded;
        }

        public String getImage0() {
            return image0;
        }

        public String getImage1() {
            return image1;
        }

        public String getImage2() {
            return image2;
        }

        public String getImage3() {
            return image3;
        }
    }
}
