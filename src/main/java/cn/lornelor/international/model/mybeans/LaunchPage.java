/*
 * Holds a response code and a launch-screen result of four image names plus a downloaded flag.
 * imgFileExisit maps the current screen type in ScreenUtils.launchScreenOptions to a fixed file
 * name and checks for that file in Constant.File.CONFIG_DIR. equals and hashCode compare results
 * by the four image fields only.
 */
package cn.lornelor.international.model.mybeans;

import android.text.TextUtils;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;
import java.io.File;
import java.util.Arrays;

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
        /**
         * Left out of equals and hashCode, so two results that differ only in this flag count as
         * equal.
         */
        private boolean downloaded;
        private String image0;
        private String image1;
        private String image2;
        private String image3;

        /**
         * Whether the launch image for this screen type has been copied into the config folder.
         */
        public boolean imgFileExisit() {
            String name;
            // Reads shared static state, so the answer follows whatever screen type was set before
            // the call. For example, R.id.welcome_2160 checks for a file named image2160, and any
            // id not listed checks for image2688.
            switch (ScreenUtils.launchScreenOptions.screenType) {
                case R.id.welcome_1334:
                    name = "image2208";
                    break;
                case R.id.welcome_2160:
                    name = "image2160";
                    break;
                case R.id.welcome_2240:
                    name = "image2240";
                    break;
                default:
                    name = "image2688";
                    break;
            }
            // Tests only that the file exists; its size and content are not checked.
            return new File(Constant.File.CONFIG_DIR, name).exists();
        }

        /**
         * Two launch configs are the same when they name the same four images.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ResultBean)) {
                return false;
            }
            ResultBean that = (ResultBean) o;
            // TextUtils.equals treats two nulls as equal, so results that lack the same images
            // still match.
            return TextUtils.equals(image0, that.image0) && TextUtils.equals(image1, that.image1)
                    && TextUtils.equals(image2, that.image2) && TextUtils.equals(image3, that.image3);
        }

        @Override
        public int hashCode() {
            // Uses the same four fields as equals, which keeps equal results in the same hash
            // bucket; a null field contributes 0.
            return Arrays.hashCode(new Object[]{image0, image1, image2, image3});
        }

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
