/*
 * Retrofit interface for submitting and loading news comments, reading the follow state and
 * fetching the fixed advert. Retrofit builds the implementation and resolves each path against its
 * base URL. A path with a leading slash replaces any path in the base URL, while a path without
 * one is appended to it.
 */
package cn.lornelor.international.network;

import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.FixedAdvert;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.GzBean;
import cn.lornelor.international.model.mybeans.Result;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 中心的基本接口请求
 */
public interface BaseNetworkService {


    // 发表评论
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/news-comment/save-comment")
    Call<BaseEntity<Result>> submitComment(@Body RequestBody route);


    /**
     * Each map entry becomes one query pair in the request URL.
     */
    @GET("ny-bridge/save-comment")
    Call<BaseEntity<CommentsNew.ResultBean>> getComments(@QueryMap Map<String, String> params);

    //获取是否关注的状态
    @GET("/TB/user/checkLikeOrCollectEtc")
    Call<GzBean> getGuanZhuState(@QueryMap Map<String, String> map);

    //广告
    @GET("api/ysnyad/adfix.html")
    Call<FixedAdvert> getFixedAdvert();


}
