/*
 * Holds every server address and fixed identifier the network code builds requests from, as
 * mutable static strings. Each field stays null until setBaseUrl runs, so it must run before any
 * request reads them. setBaseUrl checks Constant.DEBUG once and fills all the fields from either
 * the debug set or the release set, and both branches assign every field. Calling it again
 * overwrites all of them, so a later change to Constant.DEBUG takes effect only after another
 * call.
 */
package cn.lornelor.international.network;

import cn.lornelor.international.Constant;

/**
 * 所有项目的baseUrl
 */
public class BaseUrlList {


    /**
     * These fields are public and not final, so any code can overwrite one after setBaseUrl and
     * change the address later requests use.
     */
    public static String UserUrl;
    public static String NewUploadUrl;
    public static String ConfigUrl;
    public static String CMSUrl;
    public static String TvUrl;
    public static String labelUrl;

    public static String GwUrl;//消息url
    public static String TempleteUrl;
    public static String BehaviorUrl;


    public static String PaikeUrl;
    public static String MessageUrl;
    public static String HotlineUrl;
    public static String JobUrl;
    public static String WssUrl;
    public static String LoginUrl;
    public static String UploadUrl;
    public static String shareUrl;
    public static String DxNum;
    public static String SaUrl;
    public static String dxhMsgBase;

    public static String ShebaoUrl;

    public static String programUrl;
    public static String resUrl;

    public static String HuaYuLiveUrl;
    public static String HuaYuComUrl;
    public static String HuaYuDzUrl;
    public static String LiyuanchunUrl;
    public static String LiyuanchunButton;
    public static String LiyuanchunTable;
    public static String HdwTable;
    public static String BaseTabUrl;

    public static String AdUrl;
    public static String PushUrl;
    public static String sxUrl;
    public static String mettingUrl;


    public static String IntegrationUrl;//积分地址

    public static String ExaMineUrl;

    public static String gaozhaoShareUrl;


    public static String YxwURl;


    /**
     * The values of these four identifier fields are decimal digit strings, not URLs, and each one
     * differs between the debug and release sets.
     */
    public static String dxxzsId;

    public static String czzzxId;


    public static String dxxzsUserId;

    public static String czzzxUserId;

    public static String IntegrationH5;

    public static String XWLBZTSHARE;

    public static String UserTagUrl;

    public static String LiveMetrics;

    public static String advertUrl;


    /**
     * Assigns each field from exactly one branch, so a field added to the class must be set in
     * both branches or it stays null in one build type.
     */
    public static void setBaseUrl() {


        // In the debug set most service fields share one host root, while the release set spreads
        // the same fields across several hosts.
        if (Constant.DEBUG) {
            DxNum = "https://pre-num.media.example/";
            UserUrl = "https://pre-api.broadcast.example/";

            ConfigUrl = "https://pre-api.broadcast.example/";
            CMSUrl = "https://pre-api.broadcast.example/";
            TvUrl = "https://pre-api.broadcast.example/";
            MessageUrl = "https://pre-api.broadcast.example/";
            PaikeUrl = "https://pre-api.broadcast.example/";
            HotlineUrl = "https://pre-api.broadcast.example/";
            BehaviorUrl = "https://pre-api.broadcast.example/";
            JobUrl = "https://pre-api.broadcast.example/";
            LoginUrl = "https://pre-api.broadcast.example/";
            mettingUrl = "https://pre-api.broadcast.example/";
            sxUrl = "https://pre-api.broadcast.example/";
            labelUrl = "https://pre-api.broadcast.example/";
            // Uses the wss scheme, unlike the other addresses, so it is meant for a WebSocket
            // connection and not for plain HTTP calls.
            WssUrl = "wss://pre-notify.broadcast.example/";
            UploadUrl = "https://pre-api.broadcast.example/";
            NewUploadUrl = "https://pre-api.broadcast.example/";
            SaUrl = "https://pre-sa.broadcast.example/";

            // Several debug addresses use plain http or a bare IP address with a port, unlike
            // their release counterparts.
            PushUrl = "http://ggadmin.test.tech.example/";
            AdUrl = "http://ggadmin.test.tech.example/";
            GwUrl = "http://gw.test.tech.example/";
            ShebaoUrl = "http://203.0.113.52:8001/";

            programUrl = "https://pre-program.media.example/";
            // This is the only field with the same value in both sets.
            resUrl = "https://cmsres.tech.example";

            // These program, resource and similar host fields have no trailing slash, so code that
            // appends a path must supply the slash itself.
            HuaYuLiveUrl = "https://pre-pubmod.media.example";
            HuaYuComUrl = "http://jb.dev.media.example";
            HuaYuDzUrl = "https://pre-pubmod.media.example";
            LiyuanchunUrl = "https://pre-opera.media.example";
            // These fields hold the full address of a JSON file, not a base that paths are
            // appended to.
            LiyuanchunButton = "https://static.media.example/total/tsb/liyuanchun-nav/pre-index.json";
            LiyuanchunTable = "https://static.media.example/total/tsb/liyuanchun-nav/pre-table.json";
            HdwTable = "https://static.media.example/total/lk/hedawei/app-nav/pre-hdw.json";
            TempleteUrl = "https://pre-appscheme.media.example/";

            ExaMineUrl = "https://pre-pubmod.media.example/mobile/";

            // Share prefixes end with an open articleId parameter, so callers append the id
            // directly, for example prefix plus "123" gives an address ending in articleId=123.
            gaozhaoShareUrl = "https://static.media.example/total/ld/pre-gzShare/?articleId=";

            // The debug value ends with an open t parameter while the release value does not, so
            // anything appended to it lands differently in the two builds.
            IntegrationH5 = "https://static.media.example/total/lk/pre-dxjf?hideNav=1&t=";
            IntegrationUrl = "http://203.0.113.13:56091/";


            XWLBZTSHARE = "https://static.media.example/total/ld/pre-newShare/?articleId=";

            YxwURl = "http://pre-yxwpubmod.media.example/";
            dxhMsgBase = "https://pre-num.media.example/";

            BaseTabUrl = "http://pre-fusion.broadcast.example/";
            dxxzsId = "1639187502167564290";
            czzzxId = "1612737153384574977";
            dxxzsUserId = "1639186526880989185";
            czzzxUserId = "522747029940600832";
            UserTagUrl = "https://pre-ggw.media.example/";
            LiveMetrics = "https://pre-metrics.media.example/";
            advertUrl = "http://ggadmin.test.tech.example/";
            shareUrl = "http://203.0.113.17:3000/";


        } else {

            // The release set fills the same fields with production addresses.
            DxNum = "https://num.media.example/";
            JobUrl = "https://nms.general.tech.example/";
            LoginUrl = "https://api.broadcast.example/";
            mettingUrl = "https://gw.broadcast.example/";
            sxUrl = "https://gw.broadcast.example/";
            labelUrl = "https://gw.broadcast.example/";
            WssUrl = "wss://notify.broadcast.example/";
            UserUrl = "https://api.broadcast.example/";
            ConfigUrl = "https://api.broadcast.example/";
            CMSUrl = "https://api.broadcast.example/";
            TvUrl = "https://pubmod.radio.example/";
            MessageUrl = "https://pubmod.radio.example/";
            PaikeUrl = "https://pubmod.radio.example/";
            HotlineUrl = "https://api.broadcast.example/";
            BehaviorUrl = "https://api.broadcast.example/";
            UploadUrl = "https://api.broadcast.example/";
            // In the release set this value already includes a path segment and has no trailing
            // slash, while the debug value is a host root ending in a slash.
            NewUploadUrl = "https://new-file-upload.media.example/files";
            SaUrl = "https://sa.broadcast.example/";

            AdUrl = "https://spread.media.example/";
            PushUrl = "https://ext.station.example/";
            GwUrl = "https://gw.tech.example/";//消息url
            ShebaoUrl = "https://siwsfw.hrss.henan.gov.cn/";


            programUrl = "https://pubmod.media.example";
            resUrl = "https://cmsres.tech.example";

            HuaYuLiveUrl = "https://pubmod.media.example";
            HuaYuComUrl = "http://jb.media.example";
            HuaYuDzUrl = "https://pubmod.media.example";
            LiyuanchunUrl = "https://opera.media.example";
            LiyuanchunButton = "https://static.media.example/total/tsb/liyuanchun-nav/index.json";
            LiyuanchunTable = "https://static.media.example/total/tsb/liyuanchun-nav/table.json";
            HdwTable = "https://static.media.example/total/lk/hedawei/app-nav/hdw.json";
            TempleteUrl = "https://appscheme.media.example/";
            ExaMineUrl = "https://pubmod.media.example/mobile/";
            gaozhaoShareUrl = "https://static.media.example/total/ld/gzShare/?articleId=";

            IntegrationH5 = "https://static.media.example/total/lk/dxjf?hideNav=1";
            IntegrationUrl = "https://integration.media.example/";
            XWLBZTSHARE = "https://static.media.example/total/ld/newShare/?articleId=";

            YxwURl = "https://yxwpubmod.media.example/";
            dxhMsgBase = "https://num.media.example/";
            // The release identifiers are different digit strings from the debug ones, so code
            // that compares against them must read these fields and not copy their values.
            dxxzsId = "1596431175638839298";
            czzzxId = "1630041817853542402";
            dxxzsUserId = "1303656955040149504";
            czzzxUserId = "1259050235213254656";
            UserTagUrl = "https://ggw.media.example/";
            LiveMetrics = "https://metrics.media.example/";
            BaseTabUrl = "https://extend.broadcast.example/";
            advertUrl = "https://spread.media.example/";
            shareUrl = "https://share.broadcast.example/";
        }

    }
}
