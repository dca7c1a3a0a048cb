/*
 * Holds a list of navigation buttons. Each NavBean gives a name, icon, background, path, an h5
 * string, an int type and a hidenav flag. These values are only carried here; nothing in this
 * class chooses between path and h5 by type.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class LycButtonBean {
    private List<NavBean> nav;

    public List<NavBean> getNav() {
        return nav;
    }

    public static class NavBean {
        private String background;
        private String h5;
        private boolean hidenav;
        private String icon;
        private String name;
        private String path;
        private int type;

        public String getBackground() {
            return background;
        }

        public String getH5() {
            return h5;
        }

        public boolean isHidenav() {
            return hidenav;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }
    }
}
