/*
 * Keeps process-wide static state for search reporting: the place a search was started, how its
 * text was entered, and two flags. Each change to the place or the source is logged under the tag
 * "shence".
 */
package cn.lornelor.international.utils;

import android.util.Log;

/**
 * 神策的静态消息类
 * 主要保存发起搜索的位置，发起内容的方式
 */
public class ShenceStatic {
    public static final String index = "index";//首页
    public static final String boke = "boke";
    public static final String paike = "paike";//拍客
    public static final String tv = "tv";//电视
    public static final String tv_trump = "tv_trump";
    public static final String hotLine = "hotLine";//热线

    public static final String index_daxianghao = "index_daxianghao";
    public static final String index_gaozhao = "index_gaozhao";
    public static final String index_live = "index_live";
    public static final String index_fineClass = "index_fineClass";
    public static final String index_yshn_live = "index_yshn_live";
    public static final String index_huayu = "index_huayu";
    public static final String index_wplm = "index_wplm";
    public static final String index_tphd = "index_tphd";
    public static final String index_zbhn = "index_zbhn";

    /**
     * Stays null until one of the setters below runs. It then holds "input", "history" or "hot".
     */
    public static String contentSource;//内容的来源：输入框，历史，热门
    public static String searchType;//发起搜索的位置
    public static boolean isSearch = false;
    public static boolean isPush = false;


    public static void setContentSourceInput() {
        setContentSource("input");//输入框
    }

    public static void setContentSourceHistory() {
        setContentSource("history");//历史
    }

    public static void setContentSourceHot() {
        setContentSource("hot");//热门
    }

    public static void setSearchType(String type) {
        // Resets the source to "input" on every call. A caller that wants "history" or "hot" must
        // set it after setSearchType, or it is overwritten.
        setContentSourceInput();
        searchType = type;
        Log.e("shence","发起位置:" + type);
    }

    /**
     * 设置内容的来源。
     * 例如 输入框，热门，历史。
     */
    private static void setContentSource(String content_source){
        contentSource = content_source;
        Log.e("shence","输入类型:" + content_source);
    }

}
