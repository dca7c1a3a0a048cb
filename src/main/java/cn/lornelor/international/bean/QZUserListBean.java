/*
 * Holds a total count and a list of rows, each giving one user's avatar and nickname. total is a
 * separate int, and nothing here makes it equal rows.size().
 */
package cn.lornelor.international.bean;

import java.util.List;

public class QZUserListBean {
    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {
        private String avatar;
        private String nickName;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
