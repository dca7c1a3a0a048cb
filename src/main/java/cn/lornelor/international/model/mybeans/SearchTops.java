package cn.lornelor.international.model.mybeans;

import java.util.ArrayList;

public class SearchTops {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ArrayList<String> searchTops;

        public ArrayList<String> getSearchTops() {
            return searchTops;
        }
    }

    public static class SearchTopsCallBack {
    }
}
