/*
 * Fixed web page addresses that the app opens directly, kept as compile-time constants. Unlike
 * BaseUrlList they do not depend on Constant.DEBUG and need no setup call. Because static final
 * strings are inlined into the classes that use them, changing one means rebuilding those classes
 * as well. Several pages come as a Chinese and English pair, and the caller picks the one that
 * matches the display language.
 */
package cn.lornelor.international.network;

public class HtmlList {


    public static final String SHOP = "https://www.broadcast.example/eicc-mall/portal";//积分商城

    /**
     * The cn and en variants differ only in their last path segment.
     */
    public static final String ABOUT_DX = "https://share.broadcast.example/info/contactUs/cn";//关于我们
    public static final String ABOUT_DX_EN = "https://share.broadcast.example/info/contactUs/en";//关于我们

    public static final String ABOUT_US = "https://res.media.example/app/contact/index.html";

    //电子证照
    public static final String DIANZIZHENGZHAO = "https://ctid.henanga.gov.cn/ctid_fem/web/noLogin?uid=aGVuYW5kYXhpYW5n";

    //谷歌应用市场区分渠道跳转web页
    public static final String GOOGLE_DISTINGUISH = "https://res.media.example/app/userDistinguish/index.html";

    /**
     * PLAYLIST and PLAYLISTPRE point to the same page path and differ only in host, so the caller
     * must choose between them.
     */
    public static final String PLAYLIST = "https://hd.media.example/app/index.php?i=40&c=entry&m=hedawei_shopv2&do=mobile&hideNav=1";

    public static final String PLAYLISTPRE = "https://pre-hd.media.example/app/index.php?i=40&c=entry&m=hedawei_shopv2&do=mobile&hideNav=1";

    public static final String MYORDERLIST = "https://pre-hd.media.example/app/index.php?i=40&c=entry&m=hedawei_shopv2&do=mobile&r=order&hideNav=1";

    public static final String MYORDERLISTPRE = "https://hd.media.example/app/index.php?i=40&c=entry&m=hedawei_shopv2&do=mobile&r=order&hideNav=1";

    public static final String FULI = "https://res.media.example/app/fuli/index.html#/";

    /**
     * The report page address carries a fixed articleId in its hash route.
     */
    public static final String JUBAO = "https://res.media.example/app/reportCenter/index.html#/?articleId=1732605704081592322";//举报
    public static final String DAXIANGBANG = "https://static.media.example/banquan/daxiangbang.png";
    //版权
    public static final String DAXIANGCOPYRIGHT = "https://static.media.example/banquan/copyright.jpg";

    //用户协议
    public static final String USER_AGREEMENT = "https://share.broadcast.example/info/userAgreement/cn";
    /**
     * English counterpart of the user agreement page.
     */
    public static final String USER_AGREEMENT_EN = "https://share.broadcast.example/info/userAgreement/en";
    //隐私条款
    public static final String PRIVACYTK = "https://share.broadcast.example/info/privacyPolicy/cn";
    /**
     * English counterpart of the privacy policy page.
     */
    public static final String PRIVACYTK_EN = "https://share.broadcast.example/info/privacyPolicy/en";
    //会议直播
    public static final String DAXIANGHUIYI = "https://res.media.example/meet/live/index.html";
    //奥影相关
    public static final String AOYING = "https://oscarh5ccb.movie365.cn/?channel=H5&source=WEIXIN";
    //我的福利
    public static final String MY_WELFARE = "https://shop.media.example/xxqduan/xxms-dxxw/index.html#/shopping";
    //  ai对话
    public static final String AI_CHAT = "https://www.broadcast.example/eicc-chat/?";
    //邀请有礼
    public static final String MY_INVITE = "https://res.media.example/app/invite/index.html";
    //资源稿件字段h5的链接
    public static final String RESOUGZ = "https://share.media.example/news/0/1719571469922664449";


}
