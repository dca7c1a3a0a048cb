/*
 * Collects request path strings, plus a few bare host names, as public static final String
 * constants grouped by feature; the class has no methods and no mutable state, so all that matters
 * lies in the values themselves: some end in '/' so an id can be appended, some hold '{name}'
 * segments to be filled in, and some already carry a query string.
 */
package cn.lornelor.international.network;

/**
 * Every field is a compile-time String constant, so Java copies its value into each class that
 * reads it; after changing a value here, the classes that use it must be recompiled or they keep
 * the old string. Constants that share a value are not linked, so editing one leaves the others
 * unchanged.
 */
public class UrlList
{
    /**
     * Ends in '/' so an id can be appended by plain concatenation, e.g. BEHAVIOR_STATE + "123"
     * gives "api/favorite/123"; without the slash the id would run into "favorite". It differs
     * from BEHAVIOR_ACTION and BEHAVIOR_WITHDRAW only by that trailing slash.
     */
    public static final String BEHAVIOR_STATE = "api/favorite/";
    /**
     * Also ends in '/', so the id is appended directly, e.g. "dx-bridge/total-comment-num/" + "55"
     * gives "dx-bridge/total-comment-num/55".
     */
    public static final String BEHAVIOR_COMMENT_NUM = "dx-bridge/total-comment-num/";
    // 获取融合源信息
    public static final String BEHAVIOR_FUSION = "mobile/cms/fusionsourceInfo";
    // 发表/回复评论
    public static final String BEHAVIOR_COMMENT = "ny-bridge/save-comment";
    // 获取评论列表
    public static final String BEHAVIOR_COMMENT_LIST = "ny-bridge/get-comment-with-article-super-v2";
    // 获取评论的回复列表
    public static final String BEHAVIOR_COMMENT_LIST_POP = "dx-bridge/get-reply-by-comment-id";
    // 保存评论
    public static final String BEHAVIOR_COMMENT_HOT = "dx-bridge/save-comment-dx";
    // 各内容操作/点赞
    public static final String BEHAVIOR_ACTION = "api/favorite";
    // 获得精选评论列表
    public static final String COMMENTS_GZ = "news-comment/get-comment-with-article-gz";
    // 获得精选评论列表-全部的
    public static final String COMMENTS_GZ_LATEST = "news-comment/gz/get-comment-with-article-gz-latest";
    /**
     * Same last segment as COMMENTS_GZ, but under the extra "gz/" directory that
     * COMMENTS_GZ_LATEST also uses, so the two paths reach different endpoints even though they
     * end alike.
     */
    public static final String COMMENTS_GZ_XB = "news-comment/gz/get-comment-with-article-gz";
    // 撤销行为
    public static final String BEHAVIOR_WITHDRAW = "api/favorite";
    // 批量获取内容状态
    public static final String BEHAVIOR_GET_BATCH = "dx-bridge/v2/batch";
    // 获取收藏列表
    public static final String BEHAVIOR_GET_LIST = "api/favorite/list";
    // 获取收藏点赞dx号列表
    public static final String BEHAVIOR_GET_SC_DZ_DXH_LIST = "ny-bridge/v2/list";
    // 获取当前用户发布评论 已审核 未审核 未通过
    public static final String BEHAVIOR_SELF_COMMENT_LIST = "dx-bridge/self-unaudited-comments";
    // 当前用户未审核评论开关查询
    public static final String BEHAVIOR_COMMENT_UNAUDITED = "dx-bridge/audit/self-unaudited-switch/query";
    // 举报评论
    public static final String BEHAVIOR_REPORT_COMMENT = "dx-bridge/report-comment/{commentId}";
    /**
     * Sits under the dx-bridge prefix with the other comment endpoints; the path carries no id, so
     * whatever is deleted has to be named in the request itself.
     */
    public static final String BEHAVIOR_DELETE = "dx-bridge/delete";
    //积分
    public static final String INTEGRATION_ADD = "ny-extends/bonus-point";
    /**
     * Lives under the integration/ prefix like INTEGRATION_TEST, not under ny-extends/ like
     * INTEGRATION_ADD.
     */
    public static final String INTEGRATION_REMIND = "integration/user/integration/commentRemind";
    //获取可关注dxh列表
    public static final String BEHAVIOR_GET_DXH_RECOMMEND = "dx-bridge/dxhao/recommend";
    //系统设置
    public static final String CONFIG_TAB = "plugins-config/appconfig/contentSidepage";
    /**
     * Sibling of CONFIG_TAB in the same plugins-config/appconfig directory; CONFIG_HOME_FUN is
     * this path with a fixed query string added.
     */
    public static final String CONFIG_TAB_FUN = "plugins-config/appconfig/contentSideFirstpage";
    /**
     * Equals CONFIG_TAB followed by "?onLine=1&pageNo=1&pageSize=10", so this constant always asks
     * for page 1 with 10 items; a caller that appends more parameters must start them with '&',
     * because the '?' is already present.
     */
    public static final String CONFIG_HOME_TAB = "plugins-config/appconfig/contentSidepage?onLine=1&pageNo=1&pageSize=10";
    /**
     * CONFIG_TAB_FUN with a fixed query: page 1, page size 10, tenantId=1 and an appId. Paging
     * cannot change through this constant; another page needs CONFIG_TAB_FUN with a query built by
     * the caller.
     */
    public static final String CONFIG_HOME_FUN = "plugins-config/appconfig/contentSideFirstpage?onLine=1&pageNo=1&pageSize=10&tenantId=1&appId=YOUR_APP_ID";
    /**
     * The appId query parameter is part of the string, so any further parameter has to be joined
     * with '&'.
     */
    public static final String CONFIG_PICS = "plugins-config/appconfig/apppic?appId=YOUR_APP_ID";
    /**
     * CONFIG_MORE_TAB, CONFIG_MINE_TAB and CONFIG_NYQ_TAB share the ny-extends/config/ prefix and
     * differ only in the last segment.
     */
    public static final String CONFIG_MORE_TAB = "ny-extends/config/moreservice";
    public static final String CONFIG_MINE_TAB = "ny-extends/config/myself";
    public static final String CONFIG_NYQ_TAB = "ny-extends/config/circle";
    /**
     * The final segment "1" is part of the constant, so this path always reaches the same list; it
     * takes no appended id, unlike CMS_TAB_NEW.
     */
    public static final String CONFIG_LISTGROUP = "api/customNavigation/list/1";
    public static final String CONFIG_CLASS_LIST = "plugins-config/appconfig/mxktJson";
    public static final String CONFIG_FUNCTIONBUTTON = "plugins-config/appconfig/functionButton";
    /**
     * Held in the plugins-config/appconfig directory like the other CONFIG_ entries; the lookup
     * key, tenant and name, is not in the path, so it has to travel in the request.
     */
    public static final String CONFIG_VERSION = "plugins-config/appconfig/findAppInfoDetailByTenantIdAndName";
    public static final String CONFIG_ZBHN_JSON = "plugins-config/appconfig/zbhnJson";

    // 获取频道
    public static final String CMS_TAB = "api/childChannel2/";
    /**
     * Ends in '/' for an id to be appended, e.g. CMS_TAB_NEW + "7" gives
     * "customNavigation/list2/7"; unlike CMS_TAB and CONFIG_LISTGROUP it has no "api/" prefix.
     */
    public static final String CMS_TAB_NEW = "customNavigation/list2/";

    //获取JWT签名
    public static final String USER_JWT_TOKEN = "plugins_userc/user/createJWTSign";
    //获取频道newcms
    public static final String CMS_BY_PARENT = "mobile/cms/seracharticlebyparentChannelId";
    // 获取稿件列表
    public static final String CMS_ARTICLES = "api/article/list";
    // 获取标签文章列表
    public static final String CMS_TAGARTICLE_PAGE = "mobile/cms/tagarticlepage";
    // 获取标签文章列表
    public static final String NEWCMS_TAGARTICLE_PAGE = "mobile/newcms/tagarticlepage";
    // 获取随机文章列表
    public static final String NEWCMS_RANDOM = "mobile/newcms/random";
    //获取文章专题
    public static final String NEWCMS_RELATED_SPECIAL = "mobile/newcms/relatedspecial";
    // 获取稿件详情
    public static final String CMS_DETAIL = "api/article/";
    // 获取稿件列表
    public static final String CMS_ARTICLES_All = "mobile/cms/aritcleIds";
    //根据分类id获取顶级文章
    public static final String CMS_ARTICLES_BY_FUID = "mobile/cms/articlesbyparentIdforeach";
    //获取文章，分页
    public static final String CMS_ARTICLES_NEWADD = "mobile/cms/articlesByChannelIds";
    //获取源列表
    public static final String CMS_ORIGINS = "mobile/cms/origins";
    /**
     * Uses the mobile/newcms/ prefix, not the mobile/cms/ prefix of the CMS_ARTICLES_ entries
     * above it.
     */
    public static final String CMS_ARTICLES_DXZT = "mobile/newcms/article/recommend";
    // 获取热门参与数
    public static final String CMS_ARTICLES_All_NUM = "mobile/newcms/statistics/";
    // 获取热门稿件列表
    public static final String Hot_ARTICLES = "api/hot";
    //获取节目单
    public static final String TVLIST_PROGRAM = "program/getAuth/live/class/program/11";
    /**
     * Holds two placeholders, {cid} then {time}; both must be replaced before the path is used, or
     * the braces stay in the request path as literal text.
     */
    public static final String TVLIST_PROGRAM_INFO = "program/getAuth/vod/program/{cid}/{time}";
    // 新zcms历史记录
    public static final String CMS_RECORD = "api/browsing/list";
    // 搜索
    public static final String CMS_SEARCH = "mobile/cms/search";
    //话题舆情分页获取
    public static final String CMS_SEARCH_ALL = "api/article/s/";
    /**
     * Holds exactly the same value as CMS_SEARCH_ALL, trailing slash included, so both must be
     * edited together if the search path moves.
     */
    public static final String CMS_SEARCH_ALL_2 = "api/article/s/";
    //获取文章，舆情使用
    public static final String CMS_ARTICLE = "mobile/cms/article";
    // 记录历史记录
    public static final String CMS_CLICK = "api/record";
    //获取分类id
    public static final String CMS_GET_CHANNEL = "mobile/cms/channelsbyparentchanneid";
    //获取分类id
    public static final String CMS_GET_PAGE_CHANNEL = "mobile/cms/channelsbyparentchanneidpage";
    //获取热搜主题
    public static final String CMS_GET_HOT_SEARCH = "mobile/cms/channelsearchtop";
    /**
     * CMS_GET_FUSION_INFO and CMS_GET_FUSION_PLATE sit in the mobile/cms/ directory, while the
     * fusion lookups further down sit under plugins-config/appconfig.
     */
    public static final String CMS_GET_FUSION_INFO = "mobile/cms/findfusion";
    public static final String CMS_GET_FUSION_PLATE = "mobile/cms/fusionplate";
    //融合版属地号
    public static final String CMS_RONGHE_CITYS_LIST = "mobile/cms/citys";
    /**
     * Reaches the plugins-config/appconfig directory, not the mobile/cms/citys path of
     * CMS_RONGHE_CITYS_LIST above, so the two city lists come from different services.
     */
    public static final String CMS_RONGHE_CITYS_LIST_fusion = "plugins-config/appconfig/fusionInfocaMultipleIds";
    /**
     * FUSIONINFOBYTYPE and FUSIONINFOBYTYPEV2 differ only by the "V2" suffix; switching between
     * them changes nothing else in the path.
     */
    public static final String FUSIONINFOBYTYPE = "plugins-config/appconfig/fusionInfoByType";
    public static final String FUSIONINFOBYTYPEV2 = "plugins-config/appconfig/fusionInfoByTypeV2";
    /**
     * Compare with CMS_RONGHE_CITYS_LIST_fusion: "fusionInfocaIds" here against
     * "fusionInfocaMultipleIds" there.
     */
    public static final String FUSIONINFOCAIDS = "plugins-config/appconfig/fusionInfocaIds";
    //融合版属地推荐
    public static final String CMS_GET_ORGIN_RECOMMAND = "mobile/cms/originRecommand";
    /**
     * Same value as CMS_GET_HOT_SEARCH, so both names lead to one endpoint.
     */
    public static final String CMS_GET_TOP = "mobile/cms/channelsearchtop";
    public static final String CMS_GET_SPECIAL_LIST = "mobile/cms/getSpecialArticleByScenicSpot";
    /**
     * Points at the api/video path, not at an article path, whatever the constant's name says.
     */
    public static final String CMS_RANDOM_ARTICLES = "api/video";
    //融合版移动端获取源列表
    public static final String CMS_GET_ORIGNS_LIST = "mobile/cms/originsbyuser";
    //电视回顾点播
    public static final String CMS_GET_TV_COMPLATE = "mobile/cms/complateArticles";
    //查看电视历史回顾
    public static final String CMS_GET_TV_QUERYPAST = "mobile/cms/querypastArticles";
    /**
     * CMS_GET_ZBHN_TAB is a mobile/cms path, while CONFIG_ZBHN_JSON is a plugins-config/appconfig
     * path.
     */
    public static final String CMS_GET_ZBHN_TAB = "mobile/cms/zbhnIndex";

    /**
     * Kept apart from CMS_SEARCH: the final segment "searchwithRefer" differs from "search", so
     * the two reach different endpoints.
     */
    public static final String CMS_WITHREFER_SEARCH = "mobile/cms/searchwithRefer";

    //视频预约 数据
    public static final String CMS_PRE_LIVE = "mobile/cms/prelive";

    //视频预约 互动数据
    public static final String CMS_LIVE_COMMENT = "mobile/cms/searchlivecomment";

    /**
     * Sits in mobile/cms/ next to the other live endpoints.
     */
    public static final String CMS_LIVE_ORIGINS = "mobile/cms/indexfusion";

    // 天气
    public static final String CMS_WEATHER = "mobile/cms/getWeatherInfoIcon";

    //头像上传
    public static final String CMS_avatar = "system/user/profile/avatar";
    /**
     * File upload goes to resource/oss/uploadfc, not to the system/user/profile/avatar path of
     * CMS_avatar, so the two uploads hit different services.
     */
    public static final String CMS_file = "resource/oss/uploadfc";


    // 功能界面相关
    // 获取用户信息
    public static final String USER_GET_INFO_BY_TOKEN = "system/user/getInfo";
    // 修改用户信息
    public static final String USER_UPDATE_INFO = "system/user/profile";
    // 绑定相关
    public static final String USER_JPUSH_BIND = "plugins_userc/user/push/binding";
    // 修改密码
    public static final String USER_CHANGE_PASSWORD = "system/user/profile/updatePwd";
    // 登录
    public static final String USER_GET_TOKEN = "auth/login";
    // 获取省市区数据
    public static final String USER_GET_DISTRICT = "plugins_userc/district/getDistrictInfor";
    //获取大象号
    public static final String USER_DXH = "plugins_userc/user/findFusionByUserId";
    /**
     * USER_DXHY and USER_GDDJT share the plugins_userc/user/ prefix with USER_DXH and differ only
     * in the final check name.
     */
    public static final String USER_DXHY = "plugins_userc/user/checkDxMeeting";
    public static final String USER_GDDJT = "plugins_userc/user/checkAuthority";
    /**
     * Uses the integration/user/ prefix shared with INTEGRATION_REMIND, not plugins_userc.
     */
    public static final String INTEGRATION_TEST = "integration/user/tester/check";
    /**
     * Sits in the plugins_userc/user/push/ directory, like USER_JPUSH_BIND.
     */
    public static final String USER_JPUSH_VIEWED = "plugins_userc/user/push/userViewed";
    //注册
    public static final String USER_REGISTER = "auth/register";

    //注销
    public static final String CMS_UNREGISTER = "auth/unregister";

    //实名认证
    public static final String START_CERTIFY = "api/user/identity/startCertify";
    /**
     * Pairs with START_CERTIFY under the same api/user/identity/ prefix: start, then query.
     */
    public static final String QUERY_CERTIFY = "api/user/identity/queryCertify";

    //绑定三方账号未登录
    public static final String USER_BIND_WECHAT = "plugins_userc/user/push/bindThirdpartyUnLogin";
    //绑定appId
    public static final String USER_BIND_APPID = "plugins_userc/user/application/bind";
    //绑定第三方用户
    public static final String USER_BIND_HUAYU = "/jianbao/pub/userc/add";
    //忘记密码
    public static final String USER_UPDATE_PWD = "auth/forget";
    //发送验证码
    public static final String USER_SEND_SMS = "resource/email/code";
    /**
     * A second password-reset path, apart from USER_UPDATE_PWD ("auth/forget"); the two are
     * different endpoints and do not stand in for each other.
     */
    public static final String USER_FORGET_PASSWORD = "plugins_userc/user/appForgetPassword";
    //通过手机号检验验证码
    public static final String USER_CHECK_CODE = "plugins_userc/user/sms/checkValidCode";
    //更换手机号
    public static final String USER_CHANGE_PHONE = "plugins_userc/user/updateMobile";
    //点播 排行榜等内容
    public static final String PODCAST_TAG = "plugins-config/appconfig/tags";

    //为您推荐
    public static final String PODCAST_RRANDOM = "mobile/cms/findRrandomChannels";

    // 消息列表
    public static final String SX_LIST = "api/fusion/message/list";

    // 清除所有消息
    public static final String SX_DELETE_ALL = "api/fusion/message/user/clean";

    // 创建消息
    public static final String SX_CREATE = "api/fusion/message/create";

    // 大象号扫码
    public static final String USER_DXH_SCAN_QRCODE_LOGIN = "dxnum/app/qrcode/login/confirm";
    /**
     * {qrcode} must be replaced with the scanned code's value before use;
     * USER_DXH_SCAN_QRCODE_LOGIN, by contrast, has no placeholder.
     */
    public static final String USER_DXH_SCAN_QRCODE = "dxnum/app/qrcode/scan/{qrcode}";

    // 内容生产
    public static final String OWN_ORIGIN_ARTICLES = "dxnum/app/article/p/get";
    /**
     * The OWN_ and PUBLISH_ constants from here down share the dxnum/app/article/ prefix and
     * differ only in the trailing action segments.
     */
    public static final String OWN_SAVE_DRAFT = "dxnum/app/article/draft/add";
    public static final String OWN_PUBLISH_ORIGIN = "dxnum/app/article/publish";
    public static final String OWN_UPDATE_DRAFT = "dxnum/app/article/draft/update";
    public static final String OWN_CHECK_MODIFY = "dxnum/app/article/check/modify";
    public static final String PUBLISH_RECOMMEND = "dxnum/app/article/recommend";
    public static final String OWN_ORIGIN_PRIVATE = "dxnum/app/article/private";
    public static final String OWN_ORIGIN_PUBLIC = "dxnum/app/article/public";
    public static final String OWN_ORIGIN_DEL = "dxnum/app/article/delete";
    public static final String OWN_ORIGIN_TO_TOP = "dxnum/app/article/top";
    /**
     * Differs from OWN_ORIGIN_DEL by the extra "apprv/" segment, so it reaches a different delete
     * endpoint.
     */
    public static final String OWN_ORIGIN_APPRV_DEL = "dxnum/app/article/apprv/delete";

    // 申请RSS
    public static final String RssCommit = "dxnum/m/rss/apply";

    // 获取模板列表
    public static final String TEMPLETE_LIST = "templateconfig/api/getTempleteList";

    // 大象号相关
    // 获取用户融合信息
    public static final String USER_GET_DXH_INFO_BY_TOKEN = "dxnum/app/getUserInfo";

    // 获取绑定dx号的信息
    public static final String USER_GET_DXH_INFO_BY_TOKEN_REVIEW = "dxnum/app/editInfoPage";

    // 通过大象号码获取信息
    public static final String USER_GET_INFO_BY_DXH_ID = "dxnum/p/app/getByDxnumId";

    // 校验用户是否被禁言
    public static final String USER_CHECK_IS_BAN = "dxnum/app/forbidden/check/current/user";

    // 添加用户大象号码
    public static final String USER_UPDATE_DXH_INFO = "dxnum/app/saveOrUpdate";

    //获取全部评论
    public static final String BEHAVIOR_COMMENT_ALL = "dx-bridge/get-all-by-objectId/{objectId}";

    //大象圈列表查询
    public static final String SEARCH_DXQ = "mobile/newcms/dxquan";

    //系统信息
    public static final String MY_MESSAGE_TYPE = "plugins_znx/userPerMessage/queryUserPerMessageByType";
    /**
     * Same plugins_znx/userPerMessage/ directory as MY_MESSAGE_TYPE.
     */
    public static final String READ_MESSAGE = "plugins_znx/userPerMessage/markAllMessageRead";

    /**
     * Also under plugins_znx/userPerMessage/.
     */
    public static final String MY_MESSAGE = "plugins_znx/userPerMessage/queryUserMessageTypeNotRead";

    /**
     * Under plugins_znx/messageApi/, not userPerMessage/, unlike the message constants around it.
     */
    public static final String MY_SYSMESSAGE_TYPE = "plugins_znx/messageApi/queryUserMessage";

    /**
     * The same set of breakingNews operations recurs under the zbforum/, lyforum/ and
     * plugins_httl/ prefixes below; only the first path segment tells the four groups apart.
     */
    public static final String HDW_FORUM_QUERY_NEWS = "dmregion/breakingNews/queryBreakingNews";

    /**
     * dmregion counterpart of ZBHN_FORUM_QUERY_ID, LYC_FORUM_QUERY_ID and PAIKE_QUERY_ID.
     */
    public static final String HDW_FORUM_QUERY_ID = "dmregion/breakingNews/getBreakingNewsById";

    /**
     * dmregion update; the id is not part of the path.
     */
    public static final String HDW_FORUM_UPDATE = "dmregion/breakingNews/updateBreakingNews";

    /**
     * dmregion save.
     */
    public static final String HDW_FORUM_SAVE = "dmregion/breakingNews/saveBreakingNews";

    /**
     * dmregion delete; unlike the other three groups, this group has no "my publish" query.
     */
    public static final String HDW_FORUM_DEL_MY_PUBLISH = "dmregion/breakingNews/deleteBreakingNews";

    //服务号相关
    public static final String USER_DXH_SUMMARY = "dxnum/p/fusion/analyse/details/summary/get";

    /**
     * Shares the dxnum/p/ prefix with USER_DXH_SUMMARY.
     */
    public static final String USER_SEARCH_DXH_ARTICLE = "dxnum/p/article/search/get";

    /**
     * Same value as BEHAVIOR_GET_DXH_LIST.
     */
    public static final String USER_GET_ALL_GZ_DXH = "dxnum/behavior/user/v2/listAll";

    /**
     * Same value as USER_GET_ALL_GZ_DXH; editing one does not change the other.
     */
    public static final String BEHAVIOR_GET_DXH_LIST = "dxnum/behavior/user/v2/listAll";

    /**
     * Same dxnum/behavior/user/v2/ prefix as the two list constants above.
     */
    public static final String BEHAVIOR_GET_DXH_FANS_LIST = "dxnum/behavior/user/v2/findMyAllFans";

    /**
     * Under dxnum/p/app/, like USER_GET_INFO_BY_DXH_ID.
     */
    public static final String USER_GET_DXH_BY_ACC_NICK = "dxnum/p/app/getDxnumByAccNick/get";

    /**
     * zbforum group; its operation names match the dmregion, lyforum and plugins_httl groups.
     */
    public static final String ZBHN_FORUM_QUERY_NEWS = "zbforum/breakingNews/queryBreakingNews";

    /**
     * zbforum lookup by id.
     */
    public static final String ZBHN_FORUM_QUERY_ID = "zbforum/breakingNews/getBreakingNewsById";

    /**
     * Same value as ZBHN_FORUM_QUERY_MY_NEWS.
     */
    public static final String ZBHN_FORUM_MY_PUBLISH = "zbforum/breakingNews/queryMyBreakingNews";

    /**
     * Same value as ZBHN_FORUM_MY_PUBLISH.
     */
    public static final String ZBHN_FORUM_QUERY_MY_NEWS = "zbforum/breakingNews/queryMyBreakingNews";

    /**
     * zbforum update.
     */
    public static final String ZBHN_FORUM_UPDATE = "zbforum/breakingNews/updateBreakingNews";

    /**
     * zbforum save.
     */
    public static final String ZBHN_FORUM_SAVE = "zbforum/breakingNews/saveBreakingNews";

    /**
     * zbforum delete.
     */
    public static final String ZBHN_FORUM_DEL_MY_PUBLISH = "zbforum/breakingNews/deleteBreakingNews";

    /**
     * Uses the pkWatchHistory directory, not breakingNews, under the zbforum prefix.
     */
    public static final String ZBHN_FORUM_HISTORY = "zbforum/pkWatchHistory/savePkWatchHistory";

    //大象号消息
    public static final String C_SX_LIST = "dxnum/app/message/list";
    /**
     * Shares dxnum/app/message/ with C_SX_LIST.
     */
    public static final String C_SX_CREATE = "dxnum/app/message/create";
    /**
     * {dxnumId} must be filled in before use, so every clear request names one account in its
     * path.
     */
    public static final String C_SX_DELETE_ALL = "dxnum/app/message/clean/{dxnumId}";

    //审批
    public static final String AUDITBUTTON_PERSON = "audits/auditbutton";
    /**
     * Shares the audits/ prefix with AUDITBUTTON_PERSON.
     */
    public static final String AUDITHANDLE_POST = "audits/audithandle";
    //大象号管理审批流程查询
    public static final String AUDITPROGRSEE_LIST = "audits/auditprogress";
    //大象号管理待办 已完成 查询
    public static final String ALLQUERY_LIST = "audits/allquery/";
    /**
     * Ends in '/' like ALLQUERY_LIST, so a value is appended, e.g. PENGDING_LIST + "2" gives
     * "audits/pengding/2".
     */
    public static final String PENGDING_LIST = "audits/pengding/";

    /**
     * The three constants share the dxnum/app/identifyinfo/ prefix.
     */
    public static final String DXH_IDENTIFY_INFO_DETAIL = "dxnum/app/identifyinfo/detail/dxnumid";
    /**
     * Cancel action in the same directory.
     */
    public static final String DXH_IDENTIFY_INFO_CANCEL = "dxnum/app/identifyinfo/cancel";
    /**
     * gps action in the same directory.
     */
    public static final String DXH_IDENTIFY_INFO_GPS = "dxnum/app/identifyinfo/gps";

    //圈子
    public static final String CJQZ = "quanzi";
    /**
     * Ends in '/' so an id can be appended, e.g. JRQZ + "9" gives "quanziUser/9"; QXQZ is the same
     * path without the slash.
     */
    public static final String JRQZ = "quanziUser/";
    /**
     * Same path as JRQZ without the trailing slash, so nothing is appended to it.
     */
    public static final String QXQZ = "quanziUser";
    /**
     * Ends in '/' for an appended id, e.g. "api/quanzi/" + "4" gives "api/quanzi/4".
     */
    public static final String HQQZNR = "api/quanzi/";
    /**
     * Has no "api/" prefix, unlike HQQZNR and the newer entries below.
     */
    public static final String CJQZNR = "quanzi/article";
    //新圈子
    public static final String CMS_QZLB = "api/quanziType";
    /**
     * The entries from here down use the "api/" prefix.
     */
    public static final String CMS_QZLB_BY_FID = "api/quanzi/list";
    /**
     * Ends in '/' so an id is appended, as in "api/quanzi/article/" + "8".
     */
    public static final String CMS_QZXQ_FID = "api/quanzi/article/";
    /**
     * List path under api/quanzi/dynamic/.
     */
    public static final String CMS_QZGJLB = "api/quanzi/dynamic/list";;
    /**
     * List path under api/quanzi/article/.
     */
    public static final String QZDTLB = "api/quanzi/article/list";
    /**
     * Same segment as QXQZ with an "api/" prefix added.
     */
    public static final String QZUSER = "api/quanziUser";

    /**
     * A single segment with no directory.
     */
    public static final String SA_URL = "sa";


    // 反馈
    public static final String FEEDBACK_ADD = "ny_news/addFeedback";

    /**
     * Sits in the plugins_userc/user/ directory with the other authority checks.
     */
    public static final String USER_TSDH_Authority = "plugins_userc/user/checkTSDHAuthority";

    //直播预约
    public static final String LIVE_SUBSRIBE = "ny-extends/station/reservation";
    /**
     * LIVE_LIST and LIVE_UN_SUBSRIBE extend LIVE_SUBSRIBE's path with "/list" and "/cancel".
     */
    public static final String LIVE_LIST = "ny-extends/station/reservation/list";
    /**
     * Cancel path for a reservation.
     */
    public static final String LIVE_UN_SUBSRIBE = "ny-extends/station/reservation/cancel";


    //点播 订阅号
    public static final String PODCAST_SUBSCRIB = "mobile/user/subscrib";
    //点播 历史记录
    public static final String PODCAST_HISTORY = "mobile/user/history/page";

    /**
     * Delete by ids under mobile/user/history/, next to PODCAST_HISTORY's page path.
     */
    public static final String PODCAST_DELETE = "mobile/user/history/deleteList/ids";

    /**
     * Delete-all counterpart in the same directory.
     */
    public static final String PODCAST_DELETE_ALL = "mobile/user/history/deleteAll";

    // 直播相关
    public static final String PRE_PULL = "cdn-pull-pre-tx-1.media.example";
    /**
     * A bare host name, with no scheme and no path, unlike the path constants; PRE_PULL differs
     * from it only by the "-pre" label.
     */
    public static final String PULL_TX = "cdn-pull-tx-1.media.example";

    //文章预览
    public static final String ARTICLEPREVIEW = "cms/articlepreview";

    public static final String JUBAO = "reporting/t/appreport";

    public static final String JUBAO_JILU_LIST = "reporting/t/appreportlist";

    //评论回复
    public static final String DXGJ_COMMENT = "api/comment";
    public static final String DXGJ_COMMENT_LIST = "api/comment";
    public static final String DXGJ_TRANSLATE = "api/comment/translate";

    /**
     * HLS host; like the other host constants it holds no scheme.
     */
    public static final String PRE_HLS = "cdn-hls-pull-pre-tx-1.media.example";
    /**
     * Differs from PRE_HLS only by the "-pre" label.
     */
    public static final String PULL_HLS = "cdn-hls-pull-tx-1.media.example";

    /**
     * HOTLINE_XIAOXIN_MESSAGE and HOTLINE_MESSAGE differ only by "Media" against "Dxrx" in the
     * final segment.
     */
    public static final String HOTLINE_XIAOXIN_MESSAGE = "plugins_znx/userPerMessage/queryMediaUserMessageTypeNotRead";
    /**
     * Dxrx variant under plugins_znx/userPerMessage/.
     */
    public static final String HOTLINE_MESSAGE = "plugins_znx/userPerMessage/queryDxrxUserMessageTypeNotRead";
    //加载列表
    public static final String HOTLINE_XIAOXIN_MESSAGE_TYPE = "plugins_znx/userPerMessage/queryMediaUserPerMessageByType";
    /**
     * Uses the hntvApi directory, not userPerMessage.
     */
    public static final String MESSAGE_HNTV_HISTORY = "plugins_znx/hntvApi/queryWatchHistory";
    /**
     * Save path in userPerMessage/.
     */
    public static final String MESSAGE_PER_LIVE = "plugins_znx/userPerMessage/saveUserPerMessage";
    /**
     * Cancel path in the same directory.
     */
    public static final String MESSAGE_DIS_APPOINTMENT = "plugins_znx/userPerMessage/cancleAppointment";

    //全部已读
    public static final String HOTLINE_XIAOXIN_READ_MESSAGE = "plugins_znx/userPerMessage/markMediaAllMessageRead";
    /**
     * Dxrx counterpart of HOTLINE_XIAOXIN_READ_MESSAGE.
     */
    public static final String HOTLINE_READ_MESSAGE = "plugins_znx/userPerMessage/markDxrxAllMessageRead";

    /**
     * Uses the dxnumznx/ prefix, not plugins_znx/.
     */
    public static final String MSG_QUERY_ALL_NOT_READ = "dxnumznx/msg/queryAllNotReadMsgCount";

    //获取未读信息数
    public static final String MY_MESSAGE_NO_READ_COUNT = "dxnumznx/msg/queryTotalCountNotRead";

    /**
     * Also under dxnumznx/.
     */
    public static final String MSG_QUERY_AUDIT = "dxnumznx/auditMsg/queryAuditMsgV2";

    //标签管理
    public static final String GET_USER_CONF_TAGS = "dxtag/getUserConfTags";
    /**
     * Get and save pair sharing the dxtag/ prefix.
     */
    public static final String GET_USER_SEL_TAG = "dxtag/getUserSelTag";
    /**
     * Save path for the tag that GET_USER_SEL_TAG reads.
     */
    public static final String SAVE_USER_SEL_TAG = "dxtag/saveUserSelTag";
    //访问标签
    public static final String GET_USER_TAG_VISIT = "dxtag/UserTagVisit";

    //会议相关
    public static final String METTIING_CHANNEL_LIST = "meeting/c/channel/list/page";
    /**
     * The four meeting constants share meeting/c/channel/.
     */
    public static final String METTIING_CHANNEL_ADD = "meeting/c/channel/add";
    /**
     * Channel-code path in the same directory.
     */
    public static final String METTIING_CHANNEL_NEWCODE = "meeting/c/channel/newChannelCode";
    /**
     * Adds a user under channel/user/.
     */
    public static final String METTIING_CHANNEL_UESR_ADD = "meeting/c/channel/user/add";


    //皮肤配色列表获取
    public static final String THEME_CONFIG = "plugins-config/appconfig/search?appId=YOUR_APP_ID";

    /**
     * Buy, list and detail paths share mobile/order/.
     */
    public static final String ORDER_PAY_NUMBER = "mobile/order/buy";
    /**
     * Order list.
     */
    public static final String ORDER_LIST = "mobile/order/list";
    /**
     * Order detail; no id is in the path.
     */
    public static final String ORDER_DETAIL = "mobile/order/detail";

    /**
     * lyforum group, matching the zbforum operations above.
     */
    public static final String LYC_FORUM_QUERY_NEWS = "lyforum/breakingNews/queryBreakingNews";

    /**
     * {id} has to be replaced with the comment id before use.
     */
    public static final String LYC_COMMENT_DETAIL = "api/comment/{id}";
    /**
     * Same value as LYC_COMMENT_SUBMIT, DXGJ_COMMENT and DXGJ_COMMENT_LIST.
     */
    public static final String LYC_COMMENT_LIST = "api/comment";
    /**
     * Shares "api/comment" with the list constant above.
     */
    public static final String LYC_COMMENT_SUBMIT = "api/comment";

    /**
     * lyforum lookup by id.
     */
    public static final String LYC_FORUM_QUERY_ID = "lyforum/breakingNews/getBreakingNewsById";
    /**
     * lyforum update.
     */
    public static final String LYC_FORUM_UPDATE = "lyforum/breakingNews/updateBreakingNews";
    /**
     * lyforum save.
     */
    public static final String LYC_FORUM_SAVE = "lyforum/breakingNews/saveBreakingNews";

    /**
     * Same value as LYC_FORUM_QUERY_MY_NEWS.
     */
    public static final String LYC_FORUM_MY_PUBLISH = "lyforum/breakingNews/queryMyBreakingNews";
    /**
     * Same value as LYC_FORUM_MY_PUBLISH.
     */
    public static final String LYC_FORUM_QUERY_MY_NEWS = "lyforum/breakingNews/queryMyBreakingNews";
    /**
     * lyforum delete.
     */
    public static final String LYC_FORUM_DEL_MY_PUBLISH = "lyforum/breakingNews/deleteBreakingNews";

    /**
     * lyforum watch history.
     */
    public static final String LYC_FORUM_HISTORY = "lyforum/pkWatchHistory/savePkWatchHistory";

    // 拍客相关
    public static final String PAIKE_QUERY_NEWS = "plugins_httl/breakingNews/queryBreakingNews";

    /**
     * plugins_httl group, the fourth copy of the breakingNews operations.
     */
    public static final String PAIKE_QUERY_ID = "plugins_httl/breakingNews/getBreakingNewsById";
    /**
     * plugins_httl update.
     */
    public static final String PAIKE_UPDATE = "plugins_httl/breakingNews/updateBreakingNews";
    /**
     * plugins_httl save.
     */
    public static final String PAIKE_SAVE = "plugins_httl/breakingNews/saveBreakingNews";

    /**
     * Same value as PAIKE_QUERY_MY_NEWS.
     */
    public static final String PAIKE_MY_PUBLISH = "plugins_httl/breakingNews/queryMyBreakingNews";
    /**
     * Same value as PAIKE_MY_PUBLISH.
     */
    public static final String PAIKE_QUERY_MY_NEWS = "plugins_httl/breakingNews/queryMyBreakingNews";
    /**
     * plugins_httl delete.
     */
    public static final String PAIKE_DEL_MY_PUBLISH = "plugins_httl/breakingNews/deleteBreakingNews";

    /**
     * plugins_httl watch history.
     */
    public static final String PAIKE_HISTORY = "plugins_httl/pkWatchHistory/savePkWatchHistory";

    //短剧
    public static final String PLAY_QUERY_INTERACT_DATA = "playlet/p/playlet/interact/data";
    /**
     * The playlet constants mix playlet/p/ and playlet/app/ prefixes, so copy the prefix exactly
     * when adding a sibling.
     */
    public static final String PLAY_QUERY_DETAIL = "playlet/p/playlet/detail";
    /**
     * Uses the playlet/app/historyRecord/ prefix.
     */
    public static final String PLAY_FIND_HISTORD_PLAYLETID = "playlet/app/historyRecord/findHistoryRecordByPlayletId";
    /**
     * Save-or-update path in historyRecord/.
     */
    public static final String PLAY_ACTOR_SAVE_UPDATE = "playlet/app/historyRecord/saveOrUpdateHistoryRecord";
    /**
     * Ends in '/' so the actor id is appended, e.g. PLAY_ACTOR_XQ + "3" gives
     * "playlet/p/playletActor/get/3".
     */
    public static final String PLAY_ACTOR_XQ = "playlet/p/playletActor/get/";
    /**
     * Same playletActor directory, no trailing slash.
     */
    public static final String PLAY_ACTOR_WORKS = "playlet/p/playletActor/works/get";
    /**
     * Uses the playlet/app/ prefix.
     */
    public static final String PLAY_ACTOR_ACCOUNT = "playlet/app/playlet/account/get";

    /**
     * Page query under playlet/p/module/.
     */
    public static final String PLAY_MODEL_PAGE = "playlet/p/module/page";
    /**
     * Page query under playlet/p/playlet/.
     */
    public static final String PLAY_LET_PAGE = "playlet/p/playlet/page";

    /**
     * Page query under playlet/p/button/.
     */
    public static final String PLAY_BUTTON_PAGE = "playlet/p/button/page";
    /**
     * historyRecord query.
     */
    public static final String PLAY_QUERY_HISTORY = "playlet/app/historyRecord/queryHistoryRecord";

    /**
     * Query path under playlet/p/playlet/.
     */
    public static final String PLAY_BINDE_ViDEO = "playlet/p/playlet/queryBingeVideo";

    /**
     * Order path under playlet/p/playletOrder/.
     */
    public static final String PLAY_ACTOR_UNLOCK = "playlet/p/playletOrder/unlockFastest";
    //标签树
    public static final String GET_LABEL_LISTTREE = "label/p/label/listTree";

    /**
     * Unlike most paths here it begins with '/', and it sits under userc/ without the
     * plugins_userc prefix the other user endpoints use.
     */
    public static final String GET_USERINFO = "/userc/user/getUserInfoByToken";
}
