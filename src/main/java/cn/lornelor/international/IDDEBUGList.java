/*
 * Groups ids agreed with the server: numeric comment type ids and the string channel codes and ids
 * used on the home page.
 */
package cn.lornelor.international;

/**
 * 与服务端约定的 id：评论类型和首页用到的频道
 */
public class IDDEBUGList {

    /**
     * 评论类型 id（评论提交的 typeId 和按类型取评论列表）
     */
    public static class CommentTypeId {
        // 热线提问
        public static final long reXian = 2L;
        // 拍客
        public static final long paiKe = 3L;
        // 梨园论坛
        public static final long liYuanLunTan = 5L;
        // 直播河南论坛
        public static final long ZBHNlT = 6L;
        // 短视频评论或回复
        public static final long WDJ = 7L;
    }

    /**
     * 首页用到的频道
     */
    public static class HomeIDs {
        // 高招院校频道的频道编码，按年份
        public static final String GaozhaoSchoolCode2022 = "gaozhao_school_2022";
        /**
         * Each year has its own channel code, so choosing a year means choosing the matching
         * constant.
         */
        public static final String GaozhaoSchoolCode2021 = "gaozhao_school_2021";
        public static final String GaozhaoSchoolCode2020 = "gaozhao_school_2020";
        // 2022 年高招院校的上级频道 id，搜索和直播列表都在它的下级频道里
        public static final String GaozhaoSchool2022 = "gaozhao_school_2022_parent";
        // 高招轮播频道 id
        public static final String GaozhaoBanner = "gaozhao_banner";
    }
}
