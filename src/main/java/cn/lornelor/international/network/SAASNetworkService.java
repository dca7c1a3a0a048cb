/*
 * Declares the app's Retrofit endpoint contract. Each abstract method describes one HTTP request.
 * The verb and relative path come from its annotation, and its arguments become query parameters,
 * path segments, form fields or a serialized body. A Retrofit instance configured elsewhere
 * generates the implementation. Calling a method only builds a Call, and nothing goes over the
 * network until the caller executes or enqueues it. Most methods expect the BaseEntity envelope,
 * and a few take ResponseBody, Object or a bare bean. The methods share no state, so the interface
 * itself requires no order of calls; any sequencing, such as a check before a logout, is up to
 * callers.
 */
package cn.lornelor.international.network;

import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.ArticleLabelBean;
import cn.lornelor.international.bean.BaoliaoListBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ChannelsBean;
import cn.lornelor.international.bean.ConfigBean;
import cn.lornelor.international.bean.DXHNewsItemResultBean;
import cn.lornelor.international.bean.DXHelpTabBean;
import cn.lornelor.international.bean.DanMuBean;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.bean.DistrictBean;
import cn.lornelor.international.bean.DxhInfo;
import cn.lornelor.international.bean.DxhSummaryBean;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.DxqArticleBean;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.bean.DxqTabListBean;
import cn.lornelor.international.bean.DxqUserBean;
import cn.lornelor.international.bean.EncryKeyBean;
import cn.lornelor.international.bean.FusionPlateListBean;
import cn.lornelor.international.bean.GaozhaoArticleBean;
import cn.lornelor.international.bean.GetPayNumBerBean;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.HotLinePublishPassBean;
import cn.lornelor.international.bean.IdentifiedBean;
import cn.lornelor.international.bean.ItemBean;
import cn.lornelor.international.bean.JobListBean;
import cn.lornelor.international.bean.ListChannelsBean;
import cn.lornelor.international.bean.LiveUserCountBean;
import cn.lornelor.international.bean.LogoutBean;
import cn.lornelor.international.bean.LogoutRequest;
import cn.lornelor.international.bean.LycCommentDetailBean;
import cn.lornelor.international.bean.LycCommentListBean;
import cn.lornelor.international.bean.MettingBean;
import cn.lornelor.international.bean.MsgAuditBean;
import cn.lornelor.international.bean.MsgAuditCountBean;
import cn.lornelor.international.bean.MsgBanBean;
import cn.lornelor.international.bean.MsgCommentBean;
import cn.lornelor.international.bean.MsgFansBean;
import cn.lornelor.international.bean.MsgHeadBean;
import cn.lornelor.international.bean.MsgListBean;
import cn.lornelor.international.bean.MsgPriseColBean;
import cn.lornelor.international.bean.MsgQzBean;
import cn.lornelor.international.bean.MsgSystemBean;
import cn.lornelor.international.bean.NewClassBean;
import cn.lornelor.international.bean.OrderListResponse;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.bean.PageItemsBean;
import cn.lornelor.international.bean.PodCastHistoryBean;
import cn.lornelor.international.bean.PodCastSubscribeBean;
import cn.lornelor.international.bean.PublishBean;
import cn.lornelor.international.bean.PushControlBean;
import cn.lornelor.international.bean.QrcodeBean;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.SearchTopsBean;
import cn.lornelor.international.bean.SendMessageBean;
import cn.lornelor.international.bean.SendMessageResponse;
import cn.lornelor.international.bean.SxListBean;
import cn.lornelor.international.bean.TabJsonData;
import cn.lornelor.international.bean.TagListBean;
import cn.lornelor.international.bean.TempleteBean;
import cn.lornelor.international.bean.ThumbsUpCountsBean;
import cn.lornelor.international.bean.TotalCountNotReadBean;
import cn.lornelor.international.bean.TrackBean;
import cn.lornelor.international.bean.UserTagVisitBean;
import cn.lornelor.international.bean.UserTagsBean;
import cn.lornelor.international.bean.VideoRecordBean;
import cn.lornelor.international.bean.ZbhnJsonBean;
import cn.lornelor.international.bean.ZbhnTabListBean;
import cn.lornelor.international.bean.request.ContentHelperRequest;
import cn.lornelor.international.bean.request.DxhQueryTypeRequest;
import cn.lornelor.international.bean.request.DxhSxUserRequest;
import cn.lornelor.international.bean.request.DxhelpTabRequest;
import cn.lornelor.international.bean.request.FivveStarRequest;
import cn.lornelor.international.bean.request.FusionPlateRequest;
import cn.lornelor.international.bean.request.GetNewsRandomRequest;
import cn.lornelor.international.bean.request.HotLineListRequest;
import cn.lornelor.international.bean.request.HotlineSearchRequest;
import cn.lornelor.international.bean.request.IntegrationAddRequest;
import cn.lornelor.international.bean.request.JpushBindRequest;
import cn.lornelor.international.bean.request.JpushViewedRequest;
import cn.lornelor.international.bean.request.LycCommentSubmitRequest;
import cn.lornelor.international.bean.request.OrderBuyRequest;
import cn.lornelor.international.bean.request.OrderDetailRequest;
import cn.lornelor.international.bean.request.OrderListRequest;
import cn.lornelor.international.bean.request.PageRequest;
import cn.lornelor.international.bean.request.PodcastSubscribChannelRequest;
import cn.lornelor.international.bean.request.SxCreateRequest;
import cn.lornelor.international.bean.request.SxDeleteRequest;
import cn.lornelor.international.bean.request.SxListRequest;
import cn.lornelor.international.bean.request.TrackRequest;
import cn.lornelor.international.bean.request.UserReplyCmediaRequest;
import cn.lornelor.international.bean.shebao.InformationResultBean;
import cn.lornelor.international.m_mine.ReportingRecordsBean;
import cn.lornelor.international.m_mine.bean.DxnumIdentifyInfoDTOBean;
import cn.lornelor.international.m_news.shortplay.bean.ActorBean;
import cn.lornelor.international.m_news.shortplay.bean.ActorZpBean;
import cn.lornelor.international.m_news.shortplay.bean.MyAccountBean;
import cn.lornelor.international.m_news.shortplay.bean.SpDetailBean;
import cn.lornelor.international.m_news.shortplay.bean.SpHistoryBean;
import cn.lornelor.international.m_news.shortplay.bean.SpHistoryItemBean;
import cn.lornelor.international.m_news.shortplay.bean.SpItemBean;
import cn.lornelor.international.model.FMVodProgramBean;
import cn.lornelor.international.model.HenanBean;
import cn.lornelor.international.model.mybeans.AdsenseBean;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.CommentListRequestBean;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsDetailBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.model.mybeans.OriginsBaseBean;
import cn.lornelor.international.model.mybeans.PushBean;
import cn.lornelor.international.model.mybeans.Result;
import cn.lornelor.international.model.mybeans.Weather;
import cn.lornelor.international.publish.LableListItem;
import cn.lornelor.international.video.InteractDataBean;
import cn.lornelor.international.video.model.ShortVideoRecordBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths without a leading slash resolve relative to the base URL's path. Paths that start with "/"
 * resolve from the host root and drop any path segments the base URL carries. Adding or removing
 * that slash on a method therefore changes which URL is actually hit.
 */
public interface SAASNetworkService {

    /**
     * Each map entry becomes one query parameter. Retrofit throws IllegalArgumentException while
     * building the request if any key or value is null, so callers must drop empty entries rather
     * than put nulls. getArticleListById hits the same path with fixed parameters.
     */
    @GET("api/article/list")
    Call<BaseEntity<ArticleBean>> getSaaSArticles(@QueryMap Map<String, String> map);
    @GET("mobile/cms/origins")
    Call<BaseEntity<ArticleBean>> getSaaSOriginsArticles(@QueryMap Map<String, String> map);
    @GET("mobile/newcms/articles/related")
    Call<BaseEntity<ArticleBean>> getSaaSArticlesAndRelated(
    @Query("tenantId") String tenantId,
            @Query("channelId") String channelId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );
    /**
     * All four values go into the query string. Only pageSize is a primitive, so it is the only
     * parameter that can never be omitted.
     */
    @GET("mobile/cms/location")
    Call<BaseEntity<ArticleBean>> getArticleLocation(
            @Query("tenantId") String tenantId,
            @Query("channelId") String channelId,
            @Query("articleId") String articleId,
            @Query("pageSize") int  pageSize
    );
    /**
     * Query parameters are appended in declaration order: tenantId, articleId, origin, pageNo,
     * pageSize. Passing null for any of the three strings simply removes that key.
     */
    @GET("mobile/cms/querypastArticles")
    Call<BaseEntity<ArticleBean>> getOldArticles(
            @Query("tenantId") String tenantId,
            @Query("articleId") String articleId,
            @Query("origin") String origin,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );
    /**
     * Takes seven query parameters. The five strings are each optional at the HTTP level because a
     * null drops that key, while pageNo and pageSize are always present.
     */
    @GET("mobile/cms/originRecommand")
    Call<BaseEntity<ArticleBean>> getOriginRecommand(
            @Query("tenantId") String tenantId,
            @Query("distinctId") String distinctId,
            @Query("origin") String origin,
            @Query("userId") String userId,
            @Query("businessId") String businessId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );
    @GET("mobile/newcms/articles/dxquan")
    Call<BaseEntity<ArticleBean>> getDxqFind(
            @Query("userId") String userId,
            @Query("channelId") String channelId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );
    /**
     * Values are Object, so Retrofit turns each into a string through the converter's string
     * conversion, which is toString by default. ZbhnSearch, postCmsSearch and postPodCastSearch
     * hit this same path with fixed parameter sets.
     */
    @GET("mobile/cms/search")
    Call<BaseEntity<ArticleBean>> cmsSearch(@QueryMap Map<String,Object> map);
    /**
     * The query key comes from the annotation, not the Java parameter name. The argument called
     * tenantId is therefore sent as "baseJson", e.g.
     * "?allKeywords=x&baseJson=...&pageNo=1&pageSize=10".
     */
    @GET("mobile/cms/search")
    Call<BaseEntity<ArticleBean>> ZbhnSearch(
            @Query("allKeywords") String allKeywords,
            @Query("baseJson") String tenantId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);
    /**
     * Hits the same path as getSaaSArticles, but with a fixed version, tenant, channel and paging
     * set instead of a free-form map.
     */
    @GET("api/article/list")
    Call<BaseEntity<ArticleBean>> getArticleListById(
            @Query("version") String version,
            @Query("tenantId") String tenantId,
            @Query("channelId") String channelId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );
    /**
     * The article id travels as a query parameter on the trailing-slash path.
     * getArticleDetail(String, String) builds exactly the same URL but deserializes the payload
     * into ArticleDetail.ResultBean instead of NewsItem.
     */
    @GET("api/article/")
    Call<BaseEntity<NewsItem>> getArticle(
            @Query("articleId") String articleId,
            @Query("version") String version
    );

    /**
     * The Java argument articleId is sent under the query key "id".
     */
    @GET("mobile/newcms/articles/related/page")
    Call<BaseEntity<ArticleBean>> getArticleRelatedList(
            @Query("id") String articleId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * Overloaded with the POST variant below. Retrofit resolves each Java Method separately, so
     * the two coexist even though they share a name and differ in verb, path and return type.
     */
    @GET("mobile/cms/channelsbyparentchanneid")
    Call<BaseEntity<List<Channel.ResultBean>>> getChanneChild(
            @Query("channelId") String channelId
    );

    /**
     * The response is deserialized straight into Channel with no BaseEntity wrapper, so callers
     * read status fields from Channel itself.
     */
    @GET("plugins-config/appconfig/functionButton")
    Call<Channel> getFunstionButton();

    /**
     * A raw okhttp RequestBody bypasses the converter. The caller chooses both the bytes and the
     * media type of the paged-channel request.
     */
    @POST("mobile/cms/channelsbyparentchanneidpage")
    Call<BaseEntity<ListChannelsBean>> getChanneChild(
            @Body RequestBody body
    );
    /**
     * Shares name and arity with nothing else, but getArticleDetail(String) below is an overload
     * that puts the id in the path instead of the query.
     */
    @GET("api/article/")
    Call<BaseEntity<ArticleDetail.ResultBean>> getArticleDetail(
            @Query("articleId") String articleId,
            @Query("version") String version
    );

    /**
     * The SendMessageBean is serialized by the registered body converter. The reply is read as
     * SendMessageResponse rather than a BaseEntity envelope.
     */
    @POST("resource/email/code")
    Call<SendMessageResponse> sendCode(@Body SendMessageBean sendMessageBean);
    @GET("cms/articlepreview")
    Call<BaseEntity<ArticleDetail.ResultBean>> getArticleDetailPreview(
            @Query("articleId") String articleId,
            @Query("from") String from
    );
    /**
     * The relative path ends in a script file name, so the uid query parameter is appended after
     * ".php".
     */
    @GET("api/liveurl.php")
    Call<BaseEntity<PushBean>> getPushUrl(@Query("uid") String uid);

    @GET("templateconfig/api/getTempleteList")
    Call<BaseEntity<TempleteBean>> getTempleteList(
            @Query("scheme") String scheme
    );


    /**
     * Takes a caller-built RequestBody, so no converter touches the paging request. The result is
     * unwrapped as a BaseEntity carrying MettingBean.
     */
    @POST("meeting/c/channel/list/page")
    Call<BaseEntity<MettingBean>> getMettingList(
            @Body RequestBody body
    );

    /**
     * A parameterless GET whose payload is a single String channel code. addMettingChannel below
     * takes a separately built body.
     */
    @GET("meeting/c/channel/newChannelCode")
    Call<BaseEntity<String>> getNewChannelCode(
    );
    @POST("meeting/c/channel/add")
    Call<BaseEntity<String>> addMettingChannel(
            @Body RequestBody body
    );
    @POST("api/user/identity/startCertify")
    Call<ResponseBody> getCertity(@QueryMap Map<String, String> map);

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("ny-bridge/save-comment")
    Call<BaseEntity<Result>> submitComment(@Body RequestBody route);

    /**
     * A GET with no parameters whose envelope payload is a String.
     */
    @GET("dxnum/app/identifyinfo/cancel")
    Call<BaseEntity<String>> getIdentifyinfoCancel(
    );
    //点赞
    @POST("dx-bridge/v2/batch")
    Call<BaseEntity> getPraiseNums(
            @Query("articleIds") String articleIds,
            @Query("applicationId") String applicationId
    );
    /**
     * The result type is Object, so the converter produces a generic structure that callers must
     * inspect themselves. The overload further down sends the same request with four fixed string
     * parameters.
     */
    @GET("ny-bridge/get-comment-with-article-super-v2")
    Call<Object> getCommentList(
            @QueryMap Map<String, String> map
    );
    //点赞和取消点赞
    @POST("/dx-bridge/operation")
    Call<BaseEntity> thumbsUp(@Body RequestBody route);
    /**
     * The leading slash makes this resolve from the host root, not under the base URL's path. The
     * raw BaseEntity carries no typed payload.
     */
    @POST("/hyzm-bridge/save-comment")
    Call<BaseEntity> submitLiveComment(@Body RequestBody route);
    /**
     * The objectId is URL-encoded into the path segment, and a null value makes Retrofit throw
     * when the request is built.
     */
    @GET("dx-bridge/get-all-by-objectId/{objectId}")
    Call<BaseEntity<List<DanMuBean>>> getAllComments(@Path("objectId") String objectId);
    /**
     * Two query parameters; the payload type is left as Object inside the envelope.
     */
    @GET("toparticle")
    Call<BaseEntity<Object>> toparticle(
            @Query("articleId") String articleId,
            @Query("articleTitle") String articleTitle
    );

    @GET("dx-bridge/ban-days")
    Call<BaseEntity<MsgBanBean>> getBanDays(
    );


    /**
     * Uses the same path segment as submitComment but as a GET, with the map sent as query
     * parameters and the payload read as CommentsNew.ResultBean.
     */
    @GET("ny-bridge/save-comment")
    Call<BaseEntity<CommentsNew.ResultBean>> getComments(
            @QueryMap Map<String, String> map
    );
    //  获取省市信息
    @POST("plugins_userc/district/getDistrictInfor")
    Call<BaseEntity<DistrictBean>> getDistrict(@Query("code") String code, @Query("type") String type);


    /**
     * The action value is appended to a path that already ends in ".html". The payload is a list
     * of AdsenseBean.
     */
    @GET("api/destoonad/all.html")
    Call<BaseEntity<List<AdsenseBean>>> getAdsense(
            @Query("action") String action
    );

    //    获取搜索热词
    @GET("mobile/cms/channelsearchtop")
    Call<BaseEntity<List<String>>> getHotList(@QueryMap Map<String, String> map);

    //    获取搜索热词
    @GET("mobile/cms/channelsearchtop")
    Call<BaseEntity<SearchTopsBean>> getSearchTops();

    /**
     * Same parameters as getNewTagPage below; the two differ only by the "cms" versus "newcms"
     * path segment.
     */
    @GET("mobile/cms/tagarticlepage")
    Call<BaseEntity<List<NewsItem>>> getTagPage(
            @Query("id") String id,
            @Query("tagName") String tagName,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    @GET("mobile/newcms/tagarticlepage")
    Call<BaseEntity<List<NewsItem>>> getNewTagPage(
            @Query("id") String id,
            @Query("tagName") String tagName,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * Returns the related items as a plain list inside the envelope, with no paging parameters.
     */
    @GET("mobile/newcms/relatedspecial")
    Call<BaseEntity<List<NewsItem>>> getRelatedSpecial(
            @Query("articleId") String articleId
    );
//    根据标签查文章列表
    @GET("mobile/newcms/article/labelFilter")
    Call<BaseEntity<PageItemsBean<NewsItem>>> getArticleListByLabel(@Query("labelIds") String labelIds, @Query("page") int pageIndex, @Query("limit") int pageSize);


    /**
     * Carries no identifying parameter, so which user is returned depends on whatever the HTTP
     * client attaches, such as headers added elsewhere.
     */
    @GET("dxnum/app/getUserInfo")
    Call<BaseEntity<ArrayList<Origins.ResultBean>>> getUserDxhInfo();

    /**
     * The save-or-update body is built by the caller as a raw RequestBody.
     */
    @POST("dxnum/app/saveOrUpdate")
    Call<BaseEntity> updateUserDxhInfo(@Body RequestBody route);

    //    根据频道id获取频道总数
    @GET("mobile/cms/getNumByChannelId")
    Call<BaseEntity<String>> getChannelNum(@Query("channelId") String id);


    /**
     * The path is entirely constant and the reply is a bare JSON list of HenanBean with no
     * BaseEntity envelope.
     */
    @GET("program/getAuth/live/class/program/11")
    Call<List<HenanBean>> getHnList();

    /**
     * Sends the channel id under the key "channelId" and returns a single ChannelsBean.
     */
    @GET("mobile/cms/channel")
    Call<BaseEntity<ChannelsBean>> getChannelBeanById(@Query("channelId") String id);

    /**
     * Overload of getArticleDetail that places the id in the path: id "42" yields
     * "api/article/42".
     */
    @GET("api/article/{articleId}")
    Call<BaseEntity<NewsDetailBean>> getArticleDetail(@Path("articleId") String id);

    /**
     * Two path segments are filled in order: "dxnum/p/article/detail/{articleId}/{dxNumId}".
     * getDxhArticleDetail differs only by "app" in place of "p".
     */
    @GET("dxnum/p/article/detail/{articleId}/{dxNumId}")
    Call<BaseEntity<NewsDetailBean>> getSearchDxhArticleDetail(
            @Path("articleId") String articleId,
            @Path("dxNumId") String dxNumId
    );
    @GET("dxnum/app/article/detail/{articleId}/{dxNumId}")
    Call<BaseEntity<NewsDetailBean>> getDxhArticleDetail(
            @Path("articleId") String articleId,
            @Path("dxNumId") String dxNumId
    );

    /**
     * Builds the same URL as getDxhArticleDetail but deserializes the payload as NewsItem instead
     * of NewsDetailBean.
     */
    @GET("dxnum/app/article/detail/{articleId}/{dxNumId}")
    Call<BaseEntity<NewsItem>> getDxhArticle(
            @Path("articleId") String articleId,
            @Path("dxNumId") String dxNumId
    );

    @GET("dxnum/app/article/p/get")
    Call<BaseEntity<DXHNewsItemResultBean>> getOwnOriginArticles(@QueryMap Map<String, String> map);
    @GET("dxnum/p/article/search/get")
    Call<BaseEntity<DXHNewsItemResultBean>> searchDxhArticle(@QueryMap Map<String, String> map);

    /**
     * The user id and page settings are all query parameters. deleteHistory, deleteHistoryAll and
     * sendHistory act on the same "mobile/user/history" family.
     */
    @GET("mobile/user/history/page")
    Call<BaseEntity<PodCastHistoryBean>> getHistory(
            @Query("userId") String userId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize

    );

    @FormUrlEncoded
    @POST("lyforum/breakingNews/saveBreakingNews")
    Call<BaseEntity> saveLycForum(
            @FieldMap Map<String, Object> map
    );

    /**
     * Deletion is a POST with the id in the query string and an empty body. The plugins_httl,
     * zbforum and dmregion prefixes use the same pattern.
     */
    @POST("lyforum/breakingNews/deleteBreakingNews")
    Call<BaseEntity> deleteLycForum(
            @Query("id") String id
    );

    @FormUrlEncoded
    @POST("lyforum/breakingNews/updateBreakingNews")
    Call<BaseEntity> updateLycForum(
            @FieldMap Map<String, Object> map
    );

    /**
     * Same form-encoded save shape as the lyforum, plugins_httl and dmregion variants, but under
     * the zbforum prefix.
     */
    @FormUrlEncoded
    @POST("zbforum/breakingNews/saveBreakingNews")
    Call<BaseEntity> saveZbhnForum(
            @FieldMap Map<String, Object> map
    );

    /**
     * A parameterless GET returning the tab list.
     */
    @GET("mobile/cms/zbhnIndex")
    Call<BaseEntity<List<ZbhnTabListBean>>> getZbhnTab(
    );

    /**
     * Form-encoded save under plugins_httl, with the same field-map rules as saveLycForum.
     */
    @FormUrlEncoded
    @POST("plugins_httl/breakingNews/saveBreakingNews")
    Call<BaseEntity> saveDisclosure(
            @FieldMap Map<String, Object> map
    );

    /**
     * A POST carrying only query parameters from the map; Retrofit supplies an empty body because
     * POST requires one.
     */
    @POST("plugins_httl/breakingNews/queryMyBreakingNews")
    Call<BaseEntity<PublishBean>> getMyPublish(@QueryMap Map<String, String> map);
    /**
     * Same path as deleteMyPublish. This one sends a single id, while that one sends an arbitrary
     * query map.
     */
    @POST("plugins_httl/breakingNews/deleteBreakingNews")
    Call<BaseEntity> deletePaike(@Query("id") String id);
    /**
     * Unlike the other form-encoded saves, this one types its payload as DisclosureBean.
     */
    @FormUrlEncoded
    @POST("dmregion/breakingNews/saveBreakingNews")
    Call<BaseEntity<DisclosureBean>> saveHdwForum(
            @FieldMap Map<String, Object> map
    );

    @FormUrlEncoded
    @POST("dmregion/breakingNews/updateBreakingNews")
    Call<BaseEntity> updateHdwForum(
            @FieldMap Map<String, Object> map
    );

    /**
     * Shares its five-parameter shape with searchDisclosure, searchLycDisclosure and
     * searchZbhnDisclosure; only the path prefix differs.
     */
    @POST("dmregion/breakingNews/queryBreakingNews")
    Call<BaseEntity<BaoliaoListBean>> searchHdwDisclosure(
            @Query("userId") String userId,
            @Query("tenantId") String tenantId,
            @Query("type") String type,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * withdrawal posts to the same "api/favorite" path with the same map shape. Which action the
     * server takes depends only on the map contents the caller builds.
     */
    @POST("api/favorite")
    Call<BaseEntity> operation(@QueryMap Map<String, String> map);

    @GET("dmregion/breakingNews/getBreakingNewsById")
    Call<BaseEntity<DisclosureBean>> searchHdwDisclosureById(
            @Query("id") String id
    );

    /**
     * Fetches the single item with a free-form query map, where the dmregion, lyforum and zbforum
     * equivalents take one id.
     */
    @GET("plugins_httl/breakingNews/getBreakingNewsById")
    Call<BaseEntity<DisclosureBean>> getDisclosureDetail(@QueryMap Map<String, String> map);

    @POST("plugins_httl/breakingNews/queryBreakingNews")
    Call<BaseEntity<BaoliaoListBean>> searchDisclosure(
            @Query("userId") String userId,
            @Query("tenantId") String tenantId,
            @Query("type") String type,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * Parameterless GET for the configured tag list; getUserConfTags returns the user-side
     * configuration.
     */
    @GET("plugins-config/appconfig/tags")
    Call<BaseEntity<TagListBean>> getTags(
    );

    @GET("dxtag/getUserConfTags")
    Call<BaseEntity<UserTagsBean>> getUserConfTags(
    );


    /**
     * The root-relative path plus an encoded objectId segment returns the like counts for one
     * object.
     */
    @GET("/dx-bridge/info/{objectId}")
    Call<BaseEntity<ThumbsUpCountsBean>> getThumbsUpCounts(
            @Path("objectId") String objectId
    );
    /**
     * Saves the selection as a caller-built RequestBody. getUserSelTag below reads it back with an
     * untyped envelope.
     */
    @POST("dxtag/saveUserSelTag")
    Call<BaseEntity> saveUserSelTag(@Body RequestBody route);
    @GET("dxtag/getUserSelTag")
    Call<BaseEntity> getUserSelTag(
    );

    /**
     * A parameterless GET for the tag-visit state.
     */
    @GET("dxtag/UserTagVisit")
    Call<BaseEntity<UserTagVisitBean>> getUserTagVisit(
    );

    /**
     * Takes the same LogoutRequest body as checkLogout and cancelLogout. All three are
     * root-relative, and any check-then-logout ordering is left to callers.
     */
    @POST("/api/user/passport/logout")
    Call<BaseEntity> doLogout(@Body LogoutRequest passportLogout);

    @POST("/api/user/passport/logout/check")
    Call<BaseEntity<LogoutBean>> checkLogout(@Body LogoutRequest passportLogout);

    @POST("/api/user/passport/logout/cancel")
    Call<BaseEntity> cancelLogout(@Body LogoutRequest passportLogout);

    /**
     * The request bean is serialized as the body. getOrderDetail reuses the nested ItemsBean type
     * as its single result.
     */
    @POST("mobile/order/list")
    Call<BaseEntity<OrderListResponse>> getOrderList(@Body OrderListRequest orderListRequest);

    @POST("mobile/order/detail")
    Call<BaseEntity<OrderListResponse.ItemsBean>> getOrderDetail(@Body OrderDetailRequest orderDetailRequest);

    //    购买商品
    @POST("mobile/order/buy")
    Call<BaseEntity<GetPayNumBerBean>> getPayNumber(@Body OrderBuyRequest orderBuyRequest);

    /**
     * The summary query is passed entirely through the map.
     */
    @GET("dxnum/p/fusion/analyse/details/summary/get")
    Call<BaseEntity<DxhSummaryBean>> getDxhSummary(@QueryMap Map<String, String> map);

    /**
     * Posts a raw body and reads SaMyAttentions.Result, the same payload type getCollectsList
     * uses.
     */
    @POST("dxnum/behavior/user/v2/findMyAllFans")
    Call<BaseEntity<SaMyAttentions.Result>> getDxhFansList(@Body RequestBody body);


    /**
     * Paged with page and limit, not pageNo and pageSize. A null dxquanId or dxnumId drops that
     * key from the URL.
     */
    @GET("dxquan/p/dxquan/article/order/by/likes")
    Call<BaseEntity<ItemBean<DxqArticleBean>>> getDxqInfoHot(@Query("page") int page, @Query("limit") int limit, @Query("dxquanId") String dxquanId, @Query("dxnumId") String dxnumId);

    /**
     * getDxqInfoNewSearch hits the same path with an extra searchWord. Passing null for searchWord
     * there omits the key, so it sends exactly this request.
     */
    @GET("dxquan/p/dxquan/article/order/publish/time")
    Call<BaseEntity<ItemBean<DxqArticleBean>>> getDxqInfoNew(@Query("page") int page, @Query("limit") int limit, @Query("dxquanId") String dxquanId, @Query("dxnumId") String dxnumId);
    /**
     * Only paging parameters are sent for the hot list.
     */
    @GET("dxquan/p/dxquan/hot/list/page")
    Call<BaseEntity<ItemBean<DxqInfoBean>>> getDxqListHot(@Query("page") int page, @Query("limit") int limit);
    @GET("dxquan/app/dxquan/myattentuser/articleList")
    Call<BaseEntity<ItemBean<DxqArticleBean>>> getDxqQydt(@Query("page") int page, @Query("limit") int limit);
    /**
     * Returns a plain list rather than a paged ItemBean; a null name drops the filter key.
     */
    @GET("dxquan/app/dxquan/myJoin")
    Call<BaseEntity<List<DxqInfoBean>>> getDxqMyJoin(@Query("dxquanName") String dxquanName);

    @GET("dxquan/p/dxquan/category/hottest/list/page")
    Call<BaseEntity<ItemBean<DxqInfoBean>>> getDxqListHotEve(@Query("page") int page, @Query("limit") int limit);

    /**
     * Adds searchWord to the getDxqInfoNew request; e.g. page 1, limit 10, searchWord "a" appends
     * "&searchWord=a" after the ids.
     */
    @GET("dxquan/p/dxquan/article/order/publish/time")
    Call<BaseEntity<ItemBean<DxqArticleBean>>> getDxqInfoNewSearch(@Query("page") int page, @Query("limit") int limit, @Query("dxquanId") String dxquanId, @Query("dxnumId") String dxnumId, @Query("searchWord") String searchWord);

    @GET("dxquan/app/dxquan/article/filter/by/following")
    Call<BaseEntity<ItemBean<DxqArticleBean>>> getDxqInfoWdgz(@Query("page") int page, @Query("limit") int limit, @Query("dxquanId") String dxquanId, @Query("dxnumId") String dxnumId);
    /**
     * Same path as getDxqAll. This variant fixes pageNo, pageSize and categoryId, while getDxqAll
     * accepts any map.
     */
    @GET("dxquan/p/category/page")
    Call<BaseEntity<ItemBean<DxqInfoBean>>> getDxqListByType(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("categoryId") String categoryId);

    @GET("dxnum/app/article/p/dxquan")
    Call<BaseEntity<ItemBean<DxqArticleBean>>> getDxqWdzp(@Query("page") int page, @Query("limit") int limit, @Query("dxnumId") String dxnumId);

    /**
     * The nickname filter is optional at the HTTP level because null drops the key.
     */
    @GET("dxquan/p/dxquan/members")
    Call<BaseEntity<ItemBean<DxqUserBean>>> getDxqUserList(@Query("page") int page, @Query("limit") int limit, @Query("dxquanId") String dxquanId, @Query("nickname") String nickname);

    @GET("dxquan/p/dxquaninfo/detail")
    Call<BaseEntity<DxqInfoBean>> getDxqInfo(@Query("id") String id);

    /**
     * POST with the id encoded in the path and an empty body.
     */
    @POST("dxquan/app/dxquanuser/cancel/{dxqId}")
    Call<BaseEntity> cancelDxq(@Path("dxqId") String dxqId);

    /**
     * Fills two path segments in order; the annotation names the second one dxNumId.
     */
    @POST("dxquan/app/dxquanuser/add/{dxqId}/{dxNumId}")
    Call<BaseEntity> joinDxq(@Path("dxqId") String dxqId, @Path("dxNumId") String dxnumId);

    /**
     * Root-relative POST with the target id in the path and a Boolean payload.
     */
    @POST("/dxnum/app/blacklist/delete/{targetUserId}")
    Call<BaseEntity<Boolean>> disDxhBlack(@Path("targetUserId") String targetUserId);

    /**
     * Unlike the two root-relative blacklist calls around it, this path resolves under the base
     * URL's path.
     */
    @POST("dxnum/app/blacklist/check/{dxnumId}")
    Call<BaseEntity<Boolean>> checkDxhIsBlack(@Path("dxnumId") String dxnumId);

    /**
     * Parameterless GET whose Boolean payload reports the current user's ban check.
     */
    @GET("dxnum/app/forbidden/check/current/user")
    Call<BaseEntity<Boolean>> checkIsBan();

    @POST("/dxnum/app/blacklist/check/user/in/{targetUserId}")
    Call<BaseEntity<Boolean>> getDxhIsBlack(@Path("targetUserId") String targetUserId);

    /**
     * Root-relative create call with a caller-built body.
     */
    @POST("/dxnum/app/blacklist/create")
    Call<BaseEntity> createBlackList(@Body RequestBody body);

    /**
     * Returns a Boolean subscription flag for one article id.
     */
    @GET("subscribe/app/live")
    Call<BaseEntity<Boolean>> getLivePushType(@Query("articleId") String articleId);

    /**
     * The map goes into the query string of a POST with an empty body.
     */
    @POST("ny-extends/station/reservation")
    Call<BaseEntity> PostLivePushType(@QueryMap Map<String, Object> map);

    /**
     * The path is fully fixed, so only the query map varies between calls; the PUT carries an
     * empty body.
     */
    @PUT("ny-extends/station/reservation/cancel/123456")
    Call<BaseEntity> DeleteLivePushType(@QueryMap Map<String, Object> map);

    /**
     * GET, POST and DELETE below share the path "subscribe/app/dxnum". The Java parameter named
     * articleId is sent under the key "dxnumId" in all three.
     */
    @GET("subscribe/app/dxnum")
    Call<BaseEntity<Boolean>> getDxhPushType(@Query("dxnumId") String articleId);

    @POST("subscribe/app/dxnum")
    Call<BaseEntity> PostDxhPushType(@Query("dxnumId") String articleId);

    @DELETE("subscribe/app/dxnum")
    Call<BaseEntity> DeleteDxhPushType(@Query("dxnumId") String articleId);


    /**
     * Raw body in, LableListItem out.
     */
    @POST("dxnum/app/article/recommend")
    Call<BaseEntity<LableListItem>> getArticleRecommend(@Body RequestBody body);

    @GET("subscribe/app/live/article/enter")
    Call<BaseEntity> getLiveEnter(@Query("articleId") String articleId);

    /**
     * This call and the other "dxnum/app/article" calls below each take a caller-built
     * RequestBody. The server distinguishes them only by path.
     */
    @POST("dxnum/app/article/publish")
    Call<BaseEntity> publishOrigin(@Body RequestBody body);

    @POST("dxnum/app/article/delete")
    Call<BaseEntity> delOrigin(@Body RequestBody body);

    @POST("dxnum/app/article/apprv/delete")
    Call<BaseEntity> apprvDelOrigin(@Body RequestBody body);

    @POST("dxnum/app/article/check/modify")
    Call<BaseEntity> checkModifyOrigin(@Body RequestBody body);

    @POST("dxnum/app/article/top")
    Call<BaseEntity> setOwnOriginToTop(@Body RequestBody body);

    @POST("dxnum/app/article/private")
    Call<BaseEntity> updateOriginPrivate(@Body RequestBody body);

    @POST("dxnum/app/article/public")
    Call<BaseEntity> updateOriginPublic(@Body RequestBody body);

    /**
     * Draft add and update share the body style of publishOrigin. The caller decides whether a
     * draft already exists and picks the matching method.
     */
    @POST("dxnum/app/article/draft/add")
    Call<BaseEntity> saveDraft(@Body RequestBody body);

    @POST("dxnum/app/article/draft/update")
    Call<BaseEntity> updateDraft(@Body RequestBody body);

    /**
     * The reply is read as FMVodProgramBean directly, without the BaseEntity wrapper.
     */
    @POST("program/getAuth/clientlive/getClienttreamChannelId")
    Call<FMVodProgramBean> getClienttreamChannelId(@Body RequestBody requestBody);

    /**
     * Both int path values are written as decimal strings, e.g. cid 3 and time 20 give
     * "program/getAuth/vod/program/3/20".
     */
    @GET("program/getAuth/vod/program/{cid}/{time}")
    Call<FMVodProgramBean> getPrograms(@Path("cid") int cid, @Path("time") int time);

    /**
     * Parameterless GET deserialized straight into EncryKeyBean.
     */
    @GET("program/getAuth/util/getPublicKeyAndRandom")
    Call<EncryKeyBean> getPublicKeyAndRandom();

    /**
     * Sends the id as a query parameter, where getDxhArticleDetail puts ids in the path.
     */
    @GET("dxnum/p/app/getByDxnumId")
    Call<BaseEntity<ArrayList<Origins.ResultBean>>> getInfoByDxnumId(@Query("dxnumId") String dxnumId);

    @GET("dxnum/p/app/getDxnumByAccNick/get")
    Call<BaseEntity<ArrayList<DxhUserInfoBean>>> getDxhByAccNick(@QueryMap Map<String, String> map);

    @GET("plugins-config/appconfig/mxktJson")
    Call<BaseEntity<NewClassBean>> getClassModel();

    /**
     * The ids travel as one query string, and the reply is an OriginsBaseBean with no envelope.
     */
    @GET("plugins-config/appconfig/fusionInfocaIds")
    Call<OriginsBaseBean> fusioninfocaids(@Query("ids") String ids);

    /**
     * Overloaded with the parameterless getDxh below; the two use different paths.
     */
    @GET("mobile/cms/findfusion")
    Call<BaseEntity<Origins.ResultBean>> getDxh(@QueryMap Map<String, String> map);

    @POST("plugins-config/appconfig/fusionInfoByType")
    Call<BaseEntity<List<Origins.ResultBean>>> fusionInfoByType(@Body RequestBody body);

    /**
     * findFusionListByTypeV2 and findFusionListByType post to this same path. This variant takes a
     * raw body and reads Origins.ResultBean.
     */
    @POST("plugins-config/appconfig/fusionInfoByTypeV2")
    Call<BaseEntity<List<Origins.ResultBean>>> fusionInfoByTypeV2(@Body RequestBody body);
    /**
     * The request bean is converted into the body. findFusionListByType below has the identical
     * signature and path under another name.
     */
    @POST("plugins-config/appconfig/fusionInfoByTypeV2")
    Call<BaseEntity<List<DxhInfo>>> findFusionListByTypeV2(@Body DxhQueryTypeRequest request);

    @POST("plugins-config/appconfig/fusionInfoByTypeV2")
    Call<BaseEntity<List<DxhInfo>>> findFusionListByType(@Body DxhQueryTypeRequest request);

    /**
     * Parameterless overload of getDxh that hits a user-scoped path.
     */
    @GET("plugins_userc/user/findFusionByUserId")
    Call<BaseEntity<List<Origins.ResultBean>>> getDxh();
    @GET("plugins_userc/user/checkTSDHAuthority")
    Call<BaseEntity<Boolean>> getcheckTSDHAuthority();
    /**
     * Reads IdentifiedBean directly without the envelope.
     */
    @GET("plugins_userc/user/getIdentifiedInfor")
    Call<IdentifiedBean> getIdentifiedInfor();

    @GET("dxnum/app/identifyinfo/detail/dxnumid")
    Call<BaseEntity<DxnumIdentifyInfoDTOBean>> getIdentifyinfoDetail(@Query("dxnumId") String dxnumId);

    /**
     * A PUT that carries the address only as a query parameter, so Retrofit sends an empty body.
     */
    @PUT("dxnum/app/identifyinfo/gps")
    Call<BaseEntity> getIdentifyinfoGPS(@Query("ipAddress") String ipAddress);

    /**
     * The url argument is percent-encoded as a query value, so a full URL can be passed unchanged.
     */
    @GET("mobile/cms/enableSecutiy")
    Call<BaseEntity<String>> getFilmSecutiyUrl(@Query("url") String url);

    @GET("mobile/cms/articlesbyparentIdforeach")
    Call<BaseEntity<List<GaozhaoArticleBean>>> getGaozhaoLiveList(@Query("channelId") String channelId);


    /**
     * The trailing "1" is a constant path segment, not a parameter.
     */
    @GET("api/customNavigation/list/1")
    Call<BaseEntity<TabJsonData>> getListGroup();


    @GET("label/p/label/listTree")
    Call<BaseEntity<ArrayList<ArticleLabelBean>>> getLabelListtree();


    @GET("mobile/cms/getWeatherInfoIcon")
    Call<BaseEntity<Weather.ResultBean>> getWeather(@Query("cityName") String cityName);


    @POST("mobile/config/selectCmsConfig")
    Call<BaseEntity<List<ConfigBean>>> getConfig(@Body RequestBody body);


    /**
     * The relative path already contains "?action=list", and Retrofit appends each map entry after
     * it, e.g. "collection.php?action=list&page=1".
     */
    @GET("api/dxzp/collection.php?action=list")
    Call<BaseEntity<JobListBean>> getCollectJobs(@QueryMap Map<String, String> map);

    /**
     * Fixed-parameter overload of getCommentList; page and limit are sent as strings, so the
     * caller formats the numbers.
     */
    @GET("ny-bridge/get-comment-with-article-super-v2")
    Call<Object> getCommentList(@Query("appFusionId") String appFusionId, @Query("objectId") String objectId, @Query("page") String pageNum, @Query("limit") String dataNum);

    @GET("plugins_userc/user/checkDxMeeting")
    Call<BaseEntity<Boolean>> getDxhy();

    /**
     * This call, createSx and deleteSxList each take a typed request bean serialized into the
     * body.
     */
    @POST("api/fusion/message/list")
    Call<BaseEntity<SxListBean>> getSxList(@Body SxListRequest sxListRequest);

    /**
     * Posts a raw body to the same bridge family as comments and reads SaMyAttentions.Result.
     */
    @POST("ny-bridge/v2/list")
    Call<BaseEntity<SaMyAttentions.Result>> getCollectsList(@Body RequestBody body);

    @POST("api/fusion/message/create")
    Call<BaseEntity> createSx(@Body SxCreateRequest sxCreateRequest);
    /**
     * A DELETE with the comment id in the query string.
     */
    @DELETE("dx-bridge/delete")
    Call<BaseEntity> delComment(@Query("commentId") String commentId);
    @POST("api/fusion/message/user/clean")
    Call<BaseEntity> deleteSxList(@Body SxDeleteRequest sxDeleteRequest);


    /**
     * The int type is sent as a decimal query value and the result is a Boolean.
     */
    @GET("plugins_userc/user/checkAuthority")
    Call<BaseEntity<Boolean>> getGddjt(@Query("type") int type);

    //    获取某频道热线列表
    @POST("plugins_dxrx/info/list/{type}")
    Call<BaseEntity<PageBean<TrackBean>>> getTrackList(@Path("type") String type, @Body TrackRequest trackRequest);

    //    获取热线列表
    @POST("plugins_dxrx/info/list")
    Call<BaseEntity<PageBean<TrackBean>>> getTrackAllList(@Body TrackRequest trackRequest);

    //    获取 今日 新增 稿件 nums
    @GET("plugins_dxrx/info/{orgId}/today/newcount")
    Call<BaseEntity<Integer>> getTrackNewCount(@Path("orgId") String orgId);

    /**
     * The type fills the path segment and the HotLineListRequest becomes the body. The next four
     * calls reuse the same request type.
     */
    @POST("ny-extends/public/info/list/{type}")//获热线线索列表
    Call<BaseEntity<PageBean<HotLineBean>>> getHotLineList(@Path("type") String type, @Body HotLineListRequest request);

    @POST("plugins_dxrx/info/list/collect")//获取追踪列表
    Call<BaseEntity<PageBean<HotLineBean>>> getHotLineCollect(@Body HotLineListRequest request);

    @POST("plugins_dxrx/info/publish/list")//获热线发布列表
    Call<BaseEntity<PageBean<HotLinePublishPassBean>>> getHotLinePublish(@Body HotLineListRequest request);

    /**
     * Draft and approval lists take the same request bean but different subpaths.
     */
    @POST("plugins_dxrx/info/publish/list/draft")//草稿箱
    Call<BaseEntity<PageBean<HotLineBean>>> getPublishDraft(@Body HotLineListRequest request);

    @POST("plugins_dxrx/info/publish/list/approve")//审批箱
    Call<BaseEntity<PageBean<HotLineBean>>> getPublishRove(@Body HotLineListRequest request);

    @POST("plugins_dxrx/info/publish/list/attention")
    Call<BaseEntity<PageBean<HotLineBean>>> getUserInfoList(@Body HotLineListRequest request);


    /**
     * Root-relative "be/launched" family; getDxhSxListBei is overloaded further down with a typed
     * body and the dialogue path.
     */
    @POST("/dxnum/app/be/launched/message/create")//创建会话（并提供一个问题）
    Call<BaseEntity> createDxhSxBei(@Body RequestBody body);

    @POST("/dxnum/app/be/launched/message/list")//返回消息回复列表
    Call<BaseEntity<SxListBean>> getDxhSxListBei(@Body RequestBody body);

    /**
     * The user id is a path segment and the POST carries no body.
     */
    @POST("/dxnum/app/be/launched/message/clean/{userId}")//批量删除消息回复列表
    Call<BaseEntity> deleteDxhSxListBei(@Path("userId") String userId);


    /**
     * Overloaded with the raw-body getDxhSxListZhu below; the two differ in path, body type and
     * payload type.
     */
    @POST("/dxnum/app/message/dialogue")
    Call<BaseEntity<PageBean<MsgListBean>>> getDxhSxListZhu(@Body DxhSxUserRequest dxhSxUserRequest);

    /**
     * The id sits in the path and the POST body is empty.
     */
    @POST("dxnum/app/message/clean/{dxnumId}")//批量删除消息
    Call<BaseEntity> deleteDxhSxListZhu(@Path("dxnumId") String dxnumId);

    @POST("dxnum/app/message/create")//创建会话（并提供一个问题）
    Call<BaseEntity> createDxhSxZhu(@Body RequestBody body);


    @POST("dxnum/app/message/list")
    Call<BaseEntity<SxListBean>> getDxhSxListZhu(@Body RequestBody body);

    //    申请为内容助手
    @POST("dxnum/m/rss/apply")
    Call<BaseEntity> applyContentHelper(@Body ContentHelperRequest request);

    //    设备绑定
    @POST("plugins_userc/user/push/binding")
    Call<Object> bindId(@Body JpushBindRequest jpushBindRequest);

    /**
     * Both this call and userReplyCmedia serialize a typed request bean and leave the payload as
     * Object.
     */
    @POST("plugins_dxrx/cmedia/author/appraise")
    Call<BaseEntity<Object>> setFiveStar(@Body FivveStarRequest request);
    @POST("plugins_dxrx/cmedia/author/reply")
    Call<BaseEntity<Object>> userReplyCmedia(@Body UserReplyCmediaRequest request);


    /**
     * Result is untyped Object, as with bindId.
     */
    @POST("plugins_userc/user/push/userViewed")
    Call<Object> jpushViewed(@Body JpushViewedRequest jpushViewedRequest);

    /**
     * 获取历史观看
     */
    @POST("plugins_httl/pkWatchHistory/queryPkWatchHistory")
    Call<BaseEntity<ArticleBean>> getPkWatchHistory(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize

    );
    /**
     * 保存历史观看
     */
    @POST("plugins_httl/pkWatchHistory/savePkWatchHistory")
    Call<BaseEntity> savePkWatchHistory(
            @Query("pkId") String pkId
    );

    /**
     * 获取首页接口
     */
    @POST("mobile/cms/fusionplate")
    Call<BaseEntity<FusionPlateListBean>> getFusionPlate(
            @Body FusionPlateRequest request
    );

    /**
     * 备案历史纪录
     */
    @GET("reporting/t/appreportlist")
    Call<BaseEntity<ReportingRecordsBean>> getAppreportlist(@QueryMap Map<String, String> map);

    /**
     * 点播列表
     */
    @GET("plugins-znx/hntvApi/queryVideoRecord")
    Call<BaseEntity<ArticleBean>> queryVideoRecord(@QueryMap Map<String, String> map);
    /**
     * 根据id查点播列表
     */
    @GET("plugins_znx/hntvApi/findVideoRecordById")
    Call<BaseEntity<NewsItem>> findVideoRecordById(@QueryMap Map<String, String> map);

    /**
     * 保存点播列表
     */
    @POST("plugins_znx/hntvApi/saveVideoRecord")
    Call<BaseEntity> saveVideoRecord(@Body VideoRecordBean openVideaoParamRequest);

    /**
     * 已看历史记录
     */
    @GET("plugins_znx/hntvApi/queryWatchHistory")
    Call<BaseEntity<ArticleBean>> getPlayRecordList(@QueryMap Map<String, String> map);

    /**
     * 文章点击数
     */
    @GET("mobile/cms/clickNum")
    Call<BaseEntity<String>> getClickNum(@Query("articleId") String articleId);

    /**
     * The history query comes only from the map, whose values are converted with toString.
     */
    @GET("playlet/app/historyRecord/queryHistoryRecord")
    Call<BaseEntity<SpHistoryItemBean>> playQueryHistory(@QueryMap Map<String, Object> map);
    /**
     * Returns a Boolean from the map-driven query.
     */
    @GET("dx-bridge/audit/self-unaudited-switch/query")
    Call<BaseEntity<Boolean>> checkUnAudited(@QueryMap Map<String, String> map);

    /**
     * subscribeChannel (POST), disSubscribeChannel (PUT) and getSubscribeList (GET) all use the
     * path "mobile/user/subscrib".
     */
    @POST("mobile/user/subscrib")
    Call<Object> subscribeChannel(@Body PodcastSubscribChannelRequest request);

    /**
     * Resolves under the base path, while getMsgHead2 is root-relative and carries the id as a
     * path segment; both read MsgHeadBean.
     */
    @GET("dxnumznx/msg/queryAllNotReadMsgCount")
    Call<BaseEntity<MsgHeadBean>> getMsgHead(
    );
    @GET("/dxnum/app/message/my/message/page/{dxnumId}")
    Call<BaseEntity<MsgHeadBean>> getMsgHead2(
            @Path("dxnumId") String dxnumId
    );

    /**
     *     我的-互动消息-系统消息 (已阅
     */
    @GET("/dxnumznx/sysMs/readSysMsg")
    Call<BaseEntity> readSysMsg(
    );

    /**
     *     我的-互动消息-所有消息[在列表] (已阅 - 全部已读)
     */
    @GET("/dxnumznx/msg/readAllMsg")
    Call<BaseEntity> readAllMsg(
    );

    /**
     *     我的-互动消息-审核消息 (已阅 - 全部已读)
     */
    @GET("/dxnumznx/auditMsg/readAuditMsg")
    Call<BaseEntity> readAuditMsg(
    );

    /**
     *     我的-互动消息-评论消息 (已阅 - 全部已读)
     */
    @GET("/dxnumznx/commentMsg/readCommentMsg")
    Call<BaseEntity> readCommentMsg(
    );

    /**
     *     我的-互动消息-粉丝消息 (已阅 - 全部已读)
     */
    @GET("/dxnumznx/folloFans/readFolloFans")
    Call<BaseEntity> readFolloFans(
    );


    /**
     *     我的-互动消息-所有消息[在列表] 获取未读消息数
     */
    @GET("dxnumznx/msg/queryTotalCountNotRead")
    Call<BaseEntity<TotalCountNotReadBean>> queryTotalCountNotRead(
    );

    /**
     *     我的-互动消息-系统消息 返回列表
     */
    @GET("/dxnumznx/sysMs/querySysMsgV2")
    Call<BaseEntity<PageBean<MsgSystemBean>>> querySysList(@Query("pageNo") int pageNo
                                                            ,@Query("pageSize") int pageSize
    );


    /**
     *     我的-互动消息-系统消息 返回未读消息数量
     */
    @GET("/dxnumznx/sysMs/queryNotSysMsgColCount")
    Call<BaseEntity<MsgAuditCountBean>> querySysNotReadCount(
    );

    /**
     *     我的-互动消息-评论消息 返回列表
     */
    @GET("/dxnumznx/commentMsg/queryCommentMsg")
    Call<BaseEntity<PageBean<MsgCommentBean>>> queryMsgCommentList(@Query("pageNo") int pageNo
            ,@Query("pageSize") int pageSize);

    /**
     *     我的-互动消息-评论消息 返回未读消息数量
     */
    @GET("/dxnumznx/commentMsg/queryNotReadCommentMsgCount")
    Call<BaseEntity<MsgAuditCountBean>> queryMsgCommentNotReadCount(
    );

    /**
     *     我的-互动消息-点赞收藏 返回列表
     */
    @GET("/dxnumznx/praisCol/queryPraisCol")
    Call<BaseEntity<PageBean<MsgPriseColBean>>> queryMsgPraiseList(@Query("pageNo") int pageNo
            ,@Query("pageSize") int pageSize);

    /**
     *     我的-互动消息-点赞收藏 返回未读消息数量
     */
    @GET("/dxnumznx/praisCol/queryNotReadPraisColCount")
    Call<BaseEntity<MsgAuditCountBean>> queryMsgPraiseNotReadCount(
    );

    /**
     *     我的-互动消息-审核消息 返回列表
     */
    @GET("/dxnumznx/auditMsg/queryAuditMsgV2")
    Call<BaseEntity<PageBean<MsgAuditBean>>> queryAuditList(@Query("pageNo") int pageNo
            ,@Query("pageSize") int pageSize);


    /**
     *     我的-互动消息-审核消息 返回未读消息数量
     */
    @GET("/dxnumznx/auditMsg/queryNotReadAuditMsgCount")
    Call<BaseEntity<MsgAuditCountBean>> queryAuditNotReadCount(
    );

    /**
     *     我的-互动消息-粉丝消息 返回列表
     */
    @GET("/dxnumznx/folloFans/queryFolloFans")
    Call<BaseEntity<PageBean<MsgFansBean>>> queryMsgFansList(@Query("pageNo") int pageNo
            ,@Query("pageSize") int pageSize);

    /**
     *     我的-互动消息-粉丝消息 返回未读消息数量
     */
    @GET("/dxnumznx/folloFans/queryNotReadFolloFansCount")
    Call<BaseEntity<MsgAuditCountBean>> queryMsgFansNotReadCount(
    );

    /**
     *     我的-互动消息-圈子消息 返回列表
     */
    @GET("/dxnumznx/dxquanUserMsg/queryDxquanUserMsg")
    Call<BaseEntity<PageBean<MsgQzBean>>> queryQzList(@Query("pageNo") int pageNo
            ,@Query("pageSize") int pageSize);

    /**
     *     我的-互动消息-圈子消息 返回未读消息数量
     */
    @GET("/dxnumznx/dxquanUserMsg/queryNotReadDxquanUserMsgCount")
    Call<BaseEntity<Object>> queryQzNotReadCount(
    );

    /**
     *     我的-互动消息-圈子消息 (已阅 - 全部已读)
     */
    @GET("/dxnumznx/dxquanUserMsg/readDxquanMsg")
    Call<BaseEntity> readQzMsg(
    );

    /**
     * Root-relative save with a caller-built body.
     */
    @POST("/dxnumznx/dxHelp/saveDxHelp")
    Call<BaseEntity> saveDxhdxxzs(@Body RequestBody body);

    /**
     * 根据短剧id查询历史详情数据
     */
    @GET("playlet/app/historyRecord/findHistoryRecordByPlayletId")
    Call<BaseEntity<SpHistoryBean>> getplayletHistoryVideoDetail(
            @Query("playletId") String playletId
    );

    /**
     * 查询用户 账户余额
     */
    @GET("playlet/app/playlet/account/get")
    Call<BaseEntity<MyAccountBean>> getplayletAccount(
    );


    /**
     * 根据短剧id查详情基础信息
     */
    @GET("playlet/p/playlet/detail")
    Call<BaseEntity<SpDetailBean>> getplayletDetail(
            @Query("playletId") String playletId
    );

    /**
     * 根据剧集id查询相关交互数据
     */
    @GET("playlet/p/playlet/interact/data")
    Call<BaseEntity<InteractDataBean>> getplayletInteract(
            @Query("playletVideoId") String playletVideoId
    );

    /**
     *  获取短剧演员作品列表
     */
    @GET("playlet/p/playletActor/works/get")
    Call<BaseEntity<ActorZpBean>> getplayletActorWorks(
            @Query("id") String id,
            @Query("page") int page,
            @Query("limit") int limit

    );

    /**
     *  获取短剧演员描述信息
     */
    @GET("playlet/p/playletActor/get/{playletActorId}")
    Call<BaseEntity<ActorBean.ResultDTO>> getplayletActorWorksXQ(
            @Path("playletActorId") String playletActorId
    );

    /**
     * 保存历史记录
     */
    @POST("playlet/app/historyRecord/saveOrUpdateHistoryRecord")
    Call<BaseEntity> postplayletSaveUpDate(
            @Body ShortVideoRecordBean openVideaoParamRequest
    );

    /**
     * 直接解锁
     */
    @POST("playlet/p/playletOrder/unlockFastest")
    Call<BaseEntity<String>> getplayletUnlockFastest(
            @Body RequestBody requestBody
    );

    /**
     *获取指定的完结短剧列表
     */
    @GET("playlet/p/playlet/queryBingeVideo")
    Call<BaseEntity<SpItemBean>> getQueryBingeVideo(
            @QueryMap Map<String, Object> map
    );
    /**
     *  短剧分页列表
     */
    @GET("playlet/p/playlet/page")
    Call<BaseEntity<SpItemBean>> getPlayletPage(
            @QueryMap Map<String, Object> map
    );

    /**
     * 获取直播的观众总数
     */
    @POST("/jianbao/pub/live/getLiveUserCount")
    Call<BaseEntity<LiveUserCountBean>> getLiveUserCount(@Body RequestBody body);

    /**
     * 发送直播消息
     */
    @POST("/jianbao/userc/send")
    Call<BaseEntity> sendMessage(@QueryMap Map<String, String> map);

    /**
     * 举报评论
     */
    @PUT("dx-bridge/report-comment/{commentId}")
    Call<BaseEntity> reportComment(@Path("commentId")String commentId);

    /**
     * A PUT whose map goes into the query string with an empty body.
     */
    @PUT("/jianbao/pub/order/identify")
    Call<BaseEntity> identify(@QueryMap Map<String, String> map);

    @PUT("/jianbao/userc/ban")
    Call<BaseEntity> operateBan(@Query("userCId") String userCId);

    /**
     * Unlike operateBan, this is a GET on a "pub" path with the user id as a query parameter.
     */
    @GET("/jianbao/pub/userc/mute")
    Call<BaseEntity> operateMute(@Query("userCId") String userCId);


    /**
     * 「我的日记」--获取
     */
    @GET("api/comment")
    Call<BaseEntity<List<LycCommentListBean>>> getLycCommentList(@Query("page")int page);

    /**
     * 「我的日记」-- 生成
     */
    @POST("api/comment")
    Call<BaseEntity> putLycComment(@Body LycCommentSubmitRequest submitRequest);

    /**
     * 「我的日记」-- 获取详情
     */
    @GET("api/comment/{id}")
    Call<BaseEntity<LycCommentDetailBean>> getLycCommentDetail(@Path("id") int id);

    /**
     * Raw body in, untyped Object payload out.
     */
    @POST("meeting/c/channel/user/add")
    Call<BaseEntity<Object>> addChannelUser(@Body RequestBody body);

    @POST("ny-extends/bonus-point")
    Call<BaseEntity<String>> addIntegration(@Body IntegrationAddRequest request);

    @DELETE("mobile/user/history/deleteList/ids")
    Call<BaseEntity<Object>> deleteHistory(@Query("ids") List<String> ids);

    /**
     * Removes the whole history for one user id passed as a query parameter.
     */
    @DELETE("mobile/user/history/deleteAll")
    Call<BaseEntity<Object>> deleteHistoryAll(@Query("userId") String userId);

    @POST("plugins_dxrx/info/delete")
    Call<BaseEntity<Object>> deleteHotline(@Query("id") String id);

    /**
     * Same path as deletePaike, but the query comes from a free-form map.
     */
    @POST("plugins_httl/breakingNews/deleteBreakingNews")
    Call<BaseEntity> deleteMyPublish(@QueryMap Map<String, String> map);

    @POST("zbforum/breakingNews/deleteBreakingNews")
    Call<BaseEntity> deleteZbhnForum(
            @Query("id") String id
    );

    /**
     * Raw body posted to a cancel path.
     */
    @POST("plugins_znx/userPerMessage/cancleAppointment")
    Call<BaseEntity> disAppointment(@Body RequestBody body);

    /**
     * A PUT on the subscription path with two query parameters and an empty body.
     */
    @PUT("mobile/user/subscrib")
    Call<BaseEntity<Object>> disSubscribeChannel(
            @Query("userId") String userId,
            @Query("channelId") String channelId
    );

    /**
     * Root-relative GET returning the full list of likers for one comment id.
     */
    @GET("/dx-bridge/all-liked-users")
    Call<BaseEntity<ArrayList<DxhUserInfoBean>>> getAllLikedUsers(@Query("commentId") String commentId);

    /**
     * Reads a bare List<HenanBean>, the same unwrapped shape as getHnList.
     */
    @POST("program/getAuth/clientlive/getClientLiveByClassId")
    Call<List<HenanBean>> getClientLiveByClassId(@Body RequestBody requestBody);

    /**
     * The typed request is serialized into the body, and the reply is read as CommentsNew with no
     * BaseEntity wrapper.
     */
    @POST("dx-bridge/get-reply-by-comment-id")
    Call<CommentsNew> getCommentListPop(@Body CommentListRequestBean request);

    /**
     * Same path as getLycCommentList but with a free-form map and an untyped Object result.
     */
    @GET("api/comment")
    Call<Object> getCommentNewList(@QueryMap Map<String, String> map);

    /**
     * A NewsItem instance is serialized as the request body and a list of NewsItem comes back.
     */
    @POST("mobile/cms/complateArticles")
    Call<BaseEntity<List<NewsItem>>> getComplateArticles(@Body NewsItem newsItem);

    @GET("dxquan/p/category/list")
    Call<BaseEntity<List<DxqTabListBean>>> getDXQTabList(@Query("groupId") String groupId);

    @POST("/dxnum/app/be/launched/message/dialogue")
    Call<BaseEntity<PageBean<MsgListBean>>> getDxhSxListBei(@Body DxhSxUserRequest dxhSxUserRequest);

    /**
     * getDxhelpTab2 uses the V3 path and a different request type, but returns the same paged
     * payload.
     */
    @POST("plugins_dxrx/public/column/queryColumn")
    Call<BaseEntity<PageBean<DXHelpTabBean>>> getDxhelpTab(@Body PageRequest request);

    @POST("plugins_dxrx/public/column/queryColumnV3")
    Call<BaseEntity<PageBean<DXHelpTabBean>>> getDxhelpTab2(@Body DxhelpTabRequest request);

    /**
     * The map supplies the paging and filter keys for the path that getDxqListByType calls with
     * fixed ones.
     */
    @GET("dxquan/p/category/page")
    Call<BaseEntity<ItemBean<DxqInfoBean>>> getDxqAll(@QueryMap Map<String, Object> map);

    @POST("mobile/newcms/random")
    Call<BaseEntity<ArticleBean>> getNewsRandom(@Body GetNewsRandomRequest request);

    /**
     * Two query strings; a null value simply omits that key.
     */
    @GET("mobile/cms/findRrandomChannels")
    Call<BaseEntity<List<ChannelsBean>>> getRandomlChannels(
            @Query("tenantId") String tenantId,
            @Query("channelId") String channelId
    );

    /**
     * The payload is the nested RecordsBean list type.
     */
    @GET("dx-bridge/self-unaudited-comments")
    Call<BaseEntity<List<CommentsNew.ResultBean.RecordsBean>>> getSelfCommentList(@QueryMap Map<String, String> map);

    /**
     * Both values are sent as URL query parameters, not in a body.
     */
    @GET("plugins_userc/district/personInformation")
    Call<BaseEntity<InformationResultBean>> getShebaoUserInfo(
            @Query("idNumber") String idNumber,
            @Query("name") String name
    );

    @GET("mobile/user/subscrib")
    Call<BaseEntity<PodCastSubscribeBean>> getSubscribeList(
            @Query("userId") String userId,
            @Query("tenantId") String tenantId,
            @Query("sort") String sort,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * Reads PushControlBean. saveUserPushSetting posts the same type back as the body.
     */
    @GET("subscribe/msgControl/findByToken")
    Call<BaseEntity<PushControlBean>> getUserPushSetting();

    @POST("subscribe/msgControl/saveOrUpdateMsgControl")
    Call<BaseEntity> saveUserPushSetting(@Body PushControlBean pushControlBean);

    @GET("plugins-config/appconfig/zbhnJson")
    Call<BaseEntity<ZbhnJsonBean>> getZbhnJson();

    /**
     * This call and the live start, stop, speaker and mute calls that follow each take a
     * caller-built RequestBody and are root-relative.
     */
    @POST("/jianbao/pub/live/ping")
    Call<BaseEntity> ping(@Body RequestBody body);

    @POST("/jianbao/pub/live/setSpeaker")
    Call<BaseEntity> setSpeaker(@Body RequestBody body);

    @POST("/jianbao/pub/live/startLive")
    Call<BaseEntity> startLive(@Body RequestBody body);

    @POST("/jianbao/pub/live/stopLive")
    Call<BaseEntity> stopLive(@Body RequestBody body);

    @POST("/jianbao/priv/live/updateMute")
    Call<BaseEntity> updateMute(@Body RequestBody body);

    /**
     * The map becomes query parameters and the payload is read as a single String.
     */
    @GET("api/article/s/")
    Call<BaseEntity<String>> postAllXspSearch(@QueryMap Map<String, Object> map);

    /**
     * Another fixed-parameter call to "mobile/cms/search"; only pageNo and pageSize are guaranteed
     * to appear.
     */
    @GET("mobile/cms/search")
    Call<BaseEntity<ArticleBean>> postCmsSearch(
            @Query("allKeywords") String allKeywords,
            @Query("tenantId") String tenantId,
            @Query("commentVersion") String commentVersion,
            @Query("channelCodes") String channelCodes,
            @Query("searchField") String searchField,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * The int articleType is always sent, alongside sortBy and order, which drop out when null.
     */
    @GET("mobile/cms/search")
    Call<BaseEntity<ArticleBean>> postPodCastSearch(
            @Query("allKeywords") String allKeywords,
            @Query("articleType") int articleType,
            @Query("baseJson") String baseJson,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sortBy") String sortBy,
            @Query("order") String order
    );

    /**
     * Fixed-parameter overload; the map version below sends any keys the caller supplies to the
     * same path.
     */
    @GET("mobile/cms/searchwithRefer")
    Call<BaseEntity<ArticleBean>> postWithReferSearch(
            @Query("allKeywords") String allKeywords,
            @Query("channelCodes") String channelCodes,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    @GET("mobile/cms/searchwithRefer")
    Call<BaseEntity<ArticleBean>> postWithReferSearch(@QueryMap Map<String, Object> map);

    /**
     * Searches under a parent channel with four query parameters.
     */
    @GET("mobile/cms/seracharticlebyparentChannelId")
    Call<BaseEntity<ArticleBean>> searchByParent(
            @Query("allKeywords") String allKeywords,
            @Query("channelId") String channelId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * Parameterless GET returning a String payload.
     */
    @GET("ny-extends/public/es/querySevenDay")
    Call<BaseEntity<String>> querySevenDay();

    /**
     *     我的-互动消息-点赞收藏 (已阅 - 全部已读)
     */
    @GET("/dxnumznx/praisCol/readPraisCol")
    Call<BaseEntity> readPraisCol(
    );

    /**
     * The scanned code is URL-encoded into the path, so reserved characters in it do not split
     * segments.
     */
    @GET("dxnum/app/qrcode/scan/{qrcode}")
    Call<BaseEntity<QrcodeBean>> scanQrcode(@Path("qrcode") String qrcode);

    /**
     * The confirmation parameters come entirely from the map.
     */
    @GET("dxnum/app/qrcode/login/confirm")
    Call<BaseEntity<QrcodeBean>> scanQrcodeLogin(@QueryMap Map<String, String> map);

    /**
     * Typed search request posted as the body, returning the same paged HotLineBean shape as the
     * hotline lists.
     */
    @POST("plugins_dxrx/public/es/queryEsInfo")
    Call<BaseEntity<PageBean<HotLineBean>>> searchHotlineList(@Body HotlineSearchRequest request);

    @POST("lyforum/breakingNews/queryBreakingNews")
    Call<BaseEntity<BaoliaoListBean>> searchLycDisclosure(
            @Query("userId") String userId,
            @Query("tenantId") String tenantId,
            @Query("type") String type,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * The lyforum single-item lookup takes one id query parameter, like its dmregion and zbforum
     * counterparts.
     */
    @GET("lyforum/breakingNews/getBreakingNewsById")
    Call<BaseEntity<DisclosureBean>> searchLycDisclosureById(
            @Query("id") String id
    );

    @POST("zbforum/breakingNews/queryBreakingNews")
    Call<BaseEntity<BaoliaoListBean>> searchZbhnDisclosure(
            @Query("userId") String userId,
            @Query("tenantId") String tenantId,
            @Query("type") String type,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    @GET("zbforum/breakingNews/getBreakingNewsById")
    Call<BaseEntity<DisclosureBean>> searchZbhnDisclosureById(
            @Query("id") String id
    );

    /**
     * Records a view through a GET with two query parameters and an untyped envelope.
     */
    @GET("mobile/user/history")
    Call<BaseEntity> sendHistory(
            @Query("userId") String userId,
            @Query("articleId") String articleId
    );

    /**
     * Form-encoded update under plugins_httl, mirroring the lyforum, zbforum and dmregion updates.
     */
    @FormUrlEncoded
    @POST("plugins_httl/breakingNews/updateBreakingNews")
    Call<BaseEntity> updateDisclosure(
            @FieldMap Map<String, Object> map
    );

    @FormUrlEncoded
    @POST("zbforum/breakingNews/updateBreakingNews")
    Call<BaseEntity> updateZbhnForum(
            @FieldMap Map<String, Object> map
    );

    /**
     * Same path and shape as operation; the caller's map alone decides what the server does.
     */
    @POST("api/favorite")
    Call<BaseEntity> withdrawal(@QueryMap Map<String, String> map);
}
