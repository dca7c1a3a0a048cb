/*
 * Holds a fixed set of string tags naming app screens and home-page sections, for other code to
 * use as identifiers.
 */
package cn.lornelor.international.utils;

public class ShenceConstant {
    public static final String index = "index";//首页
    public static final String boke = "boke";
    public static final String paike = "paike";//拍客
    public static final String tv = "tv";//电视
    public static final String tv_trump = "tv_trump";
    /**
     * The name and value differ here: hotLine holds "dxb", while the same-named field in
     * ShenceStatic holds "hotLine".
     */
    public static final String hotLine = "dxb";//热线
    public static final String index_daxianghao = "index_daxianghao";
    public static final String index_gaozhao = "index_gaozhao";
    public static final String index_lyc = "index_lyc";
    public static final String index_fineClass = "index_fineClass";
    public static final String index_yshn_live = "index_yshn_live";
    public static final String index_huayu = "index_huayu";
    public static final String index_zbhn = "index_zbhn";
    public static final String index_live = "index_live";
}
