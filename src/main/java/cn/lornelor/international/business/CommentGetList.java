/*
 * Loads comment pages for a news item through the behavior Retrofit service and hands each result
 * to one of two listeners, merging in the signed-in user's own comments that are still awaiting
 * review. The public overloads fill in defaults and route to three request builders. getComments
 * and getPopComments report a CommentsNew.ResultBean to OnCommentListGetListener, while
 * getNewComments and the four-argument getCommentById report CommentsNewDXGJ to
 * OnCommentNewListGetListener. For a signed-in user on page 1, getPopComments waits 200 ms on the
 * main thread and then fetches the user's own comments; getDshData stores them in dsh1List and
 * dsh2Map, and addDshComment later moves them into fetched pages. Those two fields persist on the
 * instance, so entries left over from one response can be merged into a later response on the same
 * instance.
 */
package cn.lornelor.international.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.CommentListRequestBean;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.CommentsNewDXGJ;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.util.MyStringUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentGetList {
    /**
     * Created lazily by whichever request method runs first; the private request helpers assume it
     * is already set.
     */
    private SAASNetworkService saasNetworkService;
    private OnCommentListGetListener onCommentListGetListener;
    private OnCommentNewListGetListener onCommentNewListGetListener;
    /**
     * Signed-in user's pending top-level comments from the last getDshData call that had data;
     * addDshComment removes each one it moves into a page, so leftovers carry over to later pages.
     */
    private List<CommentsNew.ResultBean.RecordsBean> dsh1List;
    /**
     * Pending replies grouped by parent comment id; an entry is removed once its parent appears in
     * a fetched page and the replies have been attached to it.
     */
    private Map<String, List<CommentsNew.ResultBean.RecordsBean.SubCommentBean>> dsh2Map;

    public void setOnCommentListGetListener(OnCommentListGetListener onCommentListGetListener) {
        this.onCommentListGetListener = onCommentListGetListener;
    }

    public void setOnCommentNewListGetListener(OnCommentNewListGetListener onCommentNewListGetListener) {
        this.onCommentNewListGetListener = onCommentNewListGetListener;
    }

    /**
     * These overloads fill in defaults (typeId null, page size 20) and return this for chaining;
     * the request runs asynchronously, and the listeners are read only when the response arrives.
     */
    public CommentGetList getComment(Context context, String typeId, final NewsItem newsItem, String page, int pageSize) {
        getComments(context, typeId, newsItem, page, pageSize, null);
        return this;
    }

    public CommentGetList getComment(Context context, final NewsItem newsItem, String page, int pageSize) {
        getComments(context, null, newsItem, page, pageSize, null);
        return this;
    }

    public CommentGetList getComment(Context context, String typeId, final NewsItem newsItem, String page) {
        getComments(context, typeId, newsItem, page, 20, null);
        return this;
    }

    public CommentGetList getComment(Context context, final NewsItem newsItem, String page) {
        getComments(context, null, newsItem, page, 20, null);
        return this;
    }

    public CommentGetList getNewComment(Context context, final NewsItem newsItem, String pageNum) {
        getNewComments(context, null, newsItem, pageNum, 20, null);
        return this;
    }

    /**
     * Sends page "1" to the server but passes the caller's page on as dqPage, so addDshComment
     * places pending entries by the caller's page number; e.g. page "3" requests page 1 yet is
     * treated as page 3.
     */
    public CommentGetList getCommentByCommentId(Context context, final NewsItem newsItem, String page, int pageSize, String commentId) {
        getComments(context, null, newsItem, page, pageSize, true, commentId);
        return this;
    }

    /**
     * 获取评论列表
     *
     * @param context
     * @param commentId
     * @param page
     * @param newsItem
     * @return
     */
    public CommentGetList getPopComment(Context context, String commentId, String page, final NewsItem newsItem) {
        // An empty replyToCommentId sets no reply filter on the request, and the result is merged
        // as a top-level list.
        getPopComments(context, commentId, "", page, newsItem);
        return this;
    }

    /**
     * 获取评论列表
     *
     * @param context
     * @param commentId
     * @param replyToCommentId
     * @param page
     * @param newsItem
     * @return
     */
    public CommentGetList getPopComment(Context context, String commentId, String replyToCommentId, String page, final NewsItem newsItem) {
        getPopComments(context, commentId, replyToCommentId, page, newsItem);
        return this;
    }

    /**
     * Delegates with typeId null, so no typeId key is sent.
     */
    public CommentGetList getCommentById(Context context, String id, String page) {
        return getCommentById(context, null, id, page);
    }

    private void getComments(Context context, String typeId, final NewsItem newsItem, String page, int pageSize, String commentId) {
        getComments(context, typeId, newsItem, page, pageSize, false, commentId);
    }

    private void getNewComments(Context context, String typeId, final NewsItem newsItem, String pageNum, int pageSize, String commentId) {
        getNewComments(context, typeId, newsItem, pageNum, pageSize, false, commentId);
    }

    private void getComments(Context context, String typeId, final NewsItem newsItem, String page, int pageSize, boolean isCommentByID, String commentId) {
        if (saasNetworkService == null) {
            saasNetworkService = SAASRetrofitFactory.createBehaviorApi();
        }
        Map<String, String> map;
        map = new HashMap<>();


        String appFusionId;
        String id;
        // newsItem must be non-null here; the QFID is preferred as the object id, and the plain id
        // is the fallback when QFID is empty.
        if (TextUtils.isEmpty(newsItem.getQFID())) {
            id = newsItem.getId();
        } else {
            id = newsItem.getQFID();
        }
        // A fixOn of 0 selects the fixed fusion id; any other value selects "0".
        if (newsItem.getFixOn() == 0) {
            appFusionId = "1424643717856694273";
        } else {
            appFusionId = "0";
        }
        String finalId = id;
        String finalAppFusionId = appFusionId;
        map.put("objectId", id);
        // Requests by comment id always ask for page 1; the limit of 40 matches the full-page test
        // in addDshComment.
        map.put("page", isCommentByID ? "1" : page);
        map.put("limit", "40");

        // For a signed-in user's first page, the work is posted to the main thread after a 200 ms
        // delay; in every other case the request is sent immediately.
        if(AppHelper.isLogined() && "1".equals(page)){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // map1 collects moduleId, objectId and appFusionId when they are non-empty,
                    // plus a typeId that defaults to "1" and is replaced by a fixed type id when
                    // the item's rootin is "shortplay".
                    Map<String, String> map1 = new HashMap<>();

                    if (newsItem != null && !TextUtils.isEmpty(newsItem.getChannelId())) {
                        map1.put("moduleId", newsItem.getChannelId());
                    }
                    if (!TextUtils.isEmpty(finalId)) {
                        map1.put("objectId", finalId);
                    }
                    if (!TextUtils.isEmpty(finalAppFusionId)) {
                        map1.put("appFusionId", finalAppFusionId);
                    }
                    if (!TextUtils.isEmpty(typeId)) {
                        map1.put("typeId", typeId);
                    } else {
                        map1.put("typeId", "1");
                    }

                    if("shortplay".equals(newsItem.getRootin())){
                        map1.put("typeId", "1392047446073212939");
                    }
                    // page must parse as an int; here a NumberFormatException would be thrown
                    // inside the posted runnable on the main thread, not back to the caller.
                    getCommentList(Integer.parseInt(page), map);


                }
            },200);
        }else{
            getCommentList(Integer.parseInt(page), map);
        }

    }

    private void getNewComments(Context context, String typeId, final NewsItem newsItem, String pageNum, int numPerPage, boolean isCommentByID, String commentId) {
        if (saasNetworkService == null) {
            saasNetworkService = SAASRetrofitFactory.createBehaviorApi();
        }
        Map<String, String> map;
        map = new HashMap<>();

        // newsItem must be non-null; pageSize is sent as given, e.g. 20 from getNewComment.
        map.put("articleId", newsItem.getArticleId());

        map.put("pageNum", isCommentByID ? "1" : pageNum);
        map.put("pageSize", String.valueOf(numPerPage));

        AppHelper.isLogined();
        // A non-numeric pageNum throws NumberFormatException to the caller before any request is
        // sent.
        getNewCommentList(Integer.parseInt(pageNum), map);
    }


    /**
     * Builds an objectId/page query with the fixed fusion id and limit 40, then sends it through
     * getCommentNewList, so the parsed CommentsNewDXGJ goes to onCommentNewListGetListener.
     */
    public CommentGetList getCommentById(Context context, String typeId, String id, String page) {
        if (saasNetworkService == null) {
            saasNetworkService = SAASRetrofitFactory.createBehaviorApi();
        }
        Map<String, String> map;
        map = new HashMap<>();


        if (!TextUtils.isEmpty(typeId)) {
            map.put("typeId", typeId);
        }
        map.put("appFusionId",
                "1424643717856694273");
        map.put("objectId", id);
        map.put("page", page);
        map.put("limit", "40");

        getNewCommentList(Integer.parseInt(page), map);

        return this;
    }

    private void getPopComments(Context context, String commentId, String replyToCommentId, String page, NewsItem newsItem) {
        if (saasNetworkService == null) {
            saasNetworkService = SAASRetrofitFactory.createBehaviorApi();
        }
        String appFusionId = "";
        String dxhId = "";

        // Checked in order: appId "1" gives "1" plus a dxhId taken from the article origin id;
        // rootin "yxw" gives a second fixed id; a nonzero fixOn other than 1, or appId "0", clears
        // the id when MyStringUtils.isString is false for both refer ids; otherwise the default
        // stays. E.g. fixOn 2, appId "5" and no refer ids leaves it empty, while fixOn 1 with
        // appId "5" keeps the default.
        appFusionId = "1424643717856694273";
        if (newsItem != null) {
            if ("1".equals(newsItem.getAppId())) {
                appFusionId = "1";
                dxhId = newsItem.getArticleOriginId();
            } else if (!TextUtils.isEmpty(newsItem.getRootin()) && newsItem.getRootin().equals("yxw")) {
                appFusionId = "1427918398613422082";
            } else if (newsItem.getFixOn() != 0) {
                if (newsItem.getFixOn() != 1 ||
                        "0".equals(newsItem.getAppId()) ||
                        "1".equals(newsItem.getAppId())) {
                    if (!MyStringUtils.isString(newsItem.getReferArticleId())
                            && !MyStringUtils.isString(newsItem.getReferChannelId())) {
                        appFusionId = "";
                    }
                }
            }
        }

        CommentListRequestBean commentListBean;
        // An empty fusion id selects the three-argument request bean; the page size is fixed at 20
        // in both cases.
        if (!TextUtils.isEmpty(appFusionId)) {
            commentListBean = new CommentListRequestBean(appFusionId, commentId, page, String.valueOf(20), "");
        } else {
            commentListBean = new CommentListRequestBean(commentId, page, String.valueOf(20));
        }
        if (!TextUtils.isEmpty(dxhId)) {
            commentListBean.setDxhId(dxhId);
        }
        if (!TextUtils.isEmpty(replyToCommentId)) {
            commentListBean.setReplyToCommentId(replyToCommentId);
        }

        String finalAppFusionId = appFusionId;
        CommentListRequestBean finalCommentListBean = commentListBean;
        // For a signed-in user's first page, the user's own comments are fetched first. The public
        // page is then requested from both the success and the failure callback, so it loads
        // either way.
        if(AppHelper.isLogined() && "1".equals(page)){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // parentCommentId is the comment whose replies are listed, objectId prefers
                    // QFID over id, and typeId is always "1".
                    Map<String, String> map = new HashMap<>();
                    if (!TextUtils.isEmpty(replyToCommentId)) {
                        map.put("replyToCommentId", replyToCommentId);
                    }
                    if (newsItem != null) {
                        if (!TextUtils.isEmpty(newsItem.getChannelId())) {
                            map.put("moduleId", newsItem.getChannelId());
                        }
                        if (!TextUtils.isEmpty(newsItem.getQFID())) {
                            map.put("objectId", newsItem.getQFID());
                        } else {
                            if (!TextUtils.isEmpty(newsItem.getId())) {
                                map.put("objectId", newsItem.getId());
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(finalAppFusionId)) {
                        map.put("appFusionId", finalAppFusionId);
                    }
                    map.put("typeId", "1");
                    if (!TextUtils.isEmpty(commentId)) {
                        map.put("parentCommentId", commentId);
                    }

                    saasNetworkService.getSelfCommentList(map).enqueue(new MyBaseCallback<BaseEntity<List<CommentsNew.ResultBean.RecordsBean>>>(context) {
                        @Override
                        public void onSuccess(BaseEntity<List<CommentsNew.ResultBean.RecordsBean>> listBaseEntity) {
                            super.onSuccess(listBaseEntity);
                            // Passing true puts every returned pending record into dsh1List before
                            // the page request, so addDshComment can merge them into its response.
                            getDshData(true, listBaseEntity);
                            getCommentListPop(Integer.parseInt(page), finalCommentListBean, !TextUtils.isEmpty(replyToCommentId));
                        }

                        @Override
                        public void onFail(String err) {
                            getCommentListPop(Integer.parseInt(page), finalCommentListBean, !TextUtils.isEmpty(replyToCommentId));
                        }
                    });
                }
            },200);
        }else{
            // Not signed in, or not page 1: only the public page is requested, though pending
            // entries left from an earlier first page can still be merged into it.
            getCommentListPop(Integer.parseInt(page), commentListBean, !TextUtils.isEmpty(replyToCommentId));
        }
    }

    /**
     * dqPage is the caller's page number and is used only to place pending comments; it is not
     * necessarily the page that was sent.
     */
    private void getCommentList(final int dqPage, Map<String, String> map) {
        saasNetworkService.getCommentList(map).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // The body arrives as a generic Object, so it is serialized back to JSON and
                    // parsed into the typed CommentsNew.
                    String s = new Gson().toJson(response.body());
                    CommentsNew commentsNew = new Gson().fromJson(s, CommentsNew.class);
                    if (commentsNew == null || commentsNew.getResult() == null) {
                        if (onCommentListGetListener != null)
                            onCommentListGetListener.onFailInResponse(call, "获取失败");
                    } else {
                        // Pending own comments are merged before the listener sees the result; any
                        // exception here or in parsing is reported through onFailInResponse with
                        // its message.
                        addDshComment(dqPage, commentsNew, false);
                        if (onCommentListGetListener != null)
                            onCommentListGetListener.onSuccess(commentsNew.getResult());
                    }
                } catch (Exception e) {
                    if (onCommentListGetListener != null)
                        onCommentListGetListener.onFailInResponse(call, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Transport-level failure, as opposed to a response that arrived but could not be
                // used.
                if (onCommentListGetListener != null)
                    onCommentListGetListener.onFail(call, t);
            }
        });
    }

    private void getNewCommentList(final int dqPage, Map<String, String> map) {
        Log.e("获取", map.toString() + "");
        saasNetworkService.getCommentNewList(map).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    String s = new Gson().toJson(response.body());
                    Log.e("获取", s + "");

                    // Same re-parse as in getCommentList but into CommentsNewDXGJ, with a null
                    // rows list treated as failure; no pending comments are merged on this path.
                    CommentsNewDXGJ commentsNew = new Gson().fromJson(s, CommentsNewDXGJ.class);
                    Log.e("获取", GSON.toJson(commentsNew));
                    if (commentsNew == null || commentsNew.getRows() == null) {
                        if (onCommentNewListGetListener != null)
                            onCommentNewListGetListener.onFailInResponse(call, "获取失败");
                    } else {
                        if (onCommentNewListGetListener != null)
                            onCommentNewListGetListener.onSuccess(commentsNew);
                    }
                } catch (Exception e) {
                    if (onCommentNewListGetListener != null)
                        onCommentNewListGetListener.onFailInResponse(call, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (onCommentNewListGetListener != null)
                    onCommentNewListGetListener.onFail(call, t);
            }
        });
    }

    /**
     * isSecondComment is true when a reply filter was set; it is passed on as isByCommentId, so
     * addDshComment keeps the first fetched record at the top.
     */
    private void getCommentListPop(final int dqPage, CommentListRequestBean commentListBean, final boolean isSecondComment) {
        saasNetworkService.getCommentListPop(commentListBean).enqueue(new Callback<CommentsNew>() {
            @Override
            public void onResponse(Call<CommentsNew> call, Response<CommentsNew> response) {
                try {
                    // Retrofit has already parsed the body into CommentsNew; a null body, as on a
                    // non-2xx status, is reported as a failure.
                    CommentsNew commentsNew = response.body();
                    if (commentsNew == null || commentsNew.getResult() == null) {
                        if (onCommentListGetListener != null)
                            onCommentListGetListener.onFailInResponse(call, "获取失败");
                    } else {
                        addDshComment(dqPage, commentsNew, isSecondComment);
                        if (onCommentListGetListener != null)
                            onCommentListGetListener.onSuccess(commentsNew.getResult());
                    }
                } catch (Exception e) {
                    if (onCommentListGetListener != null)
                        onCommentListGetListener.onFailInResponse(call, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommentsNew> call, Throwable t) {
                if (onCommentListGetListener != null)
                    onCommentListGetListener.onFail(call, t);
                Log.e("得到结果1", t.getMessage() + "");
            }
        });
    }

    /**
     * Rebuilds dsh1List and dsh2Map from a code-200, non-empty result and discards entries left
     * from the previous call; a failed or empty result returns early and keeps the old ones.
     */
    private void getDshData(boolean isSecondComment, BaseEntity<List<CommentsNew.ResultBean.RecordsBean>> listBaseEntity) {
        if (listBaseEntity == null || listBaseEntity.getCode() != 200 || listBaseEntity.getResult() == null || listBaseEntity.getResult().size() <= 0) {
            return;
        }

        List<CommentsNew.ResultBean.RecordsBean> records = listBaseEntity.getResult();
        if (records == null || records.size() == 0)
            return;
        dsh1List = new ArrayList<>();
        dsh2Map = new HashMap<>();
        for (CommentsNew.ResultBean.RecordsBean recordsBean : records) {
            if (recordsBean == null)
                continue;
            // Each record is flagged as pending before it is stored.
            recordsBean.setDsh(true);
            // With isSecondComment true, as from the only caller, every non-null record goes to
            // dsh1List. Otherwise, records whose parent id is empty or "0" are top-level, and the
            // rest are grouped as replies by parent id.
            if (isSecondComment || (TextUtils.isEmpty(recordsBean.getParentCommentId()) || "0".equals(recordsBean.getParentCommentId()))) {
                dsh1List.add(recordsBean);
            } else {
                List<CommentsNew.ResultBean.RecordsBean.SubCommentBean> subCommentBeans = dsh2Map.get(recordsBean.getParentCommentId());
                if (subCommentBeans == null) {
                    subCommentBeans = new ArrayList<>();
                    subCommentBeans.add(recordsBean.createSubCommentBean());
                    dsh2Map.put(recordsBean.getParentCommentId(), subCommentBeans);
                } else {
                    subCommentBeans.add(recordsBean.createSubCommentBean());
                }
            }
        }
    }

    /**
     * 筛选审核等待数据
     */
    private void addDshComment(int dqPage, CommentsNew commentsNew, boolean isByCommentId) {

        // commentsNew.getResult() must be non-null, which both callers check. If records is null
        // and dsh1List is empty, records.size() below throws NullPointerException, and the
        // callers' try blocks report it through onFailInResponse.
        List<CommentsNew.ResultBean.RecordsBean> records = commentsNew.getResult().getRecords();

        if (dsh1List != null && dsh1List.size() > 0) {
            CommentsNew.ResultBean.RecordsBean selfUNotCheckBean = null;
            // Both lists are sorted with the same comparator, so the last record bounds the page
            // and pending entries are scanned in the same order.
            Collections.sort(dsh1List, new CommentsNew.ResultBean.RecordsBean.MyComparator());
            if (records == null) {
                records = new ArrayList<>();
                commentsNew.getResult().setRecords(records);
            } else if (isByCommentId) {
                if (records.size() > 0) {
                    // For a reply list, the first fetched record is held aside and put back at
                    // index 0 after merging, so sorting does not move it.
                    selfUNotCheckBean = records.remove(0);
                }
            }
            Collections.sort(records, new CommentsNew.ResultBean.RecordsBean.MyComparator());
            CommentsNew.ResultBean.RecordsBean maxIndex = null;
            if (records.size() > 0) {
                // maxIndex is the last record after sorting; pending entries are compared with its
                // creation time.
                maxIndex = records.get(records.size() - 1);
            }
            //lower
            List<CommentsNew.ResultBean.RecordsBean> lowList = new ArrayList<>();
            // Pending entries move into this page until one is older than maxIndex on a page other
            // than a short first page. The loop stops there, and that entry and the rest stay in
            // dsh1List for later pages. E.g. on page 2 with 40 records whose last has time 1000,
            // an entry at 1500 moves and one at 800 stops the loop. On page 1 with fewer than 40
            // records every entry moves, and with no records nothing is compared.
            for (Iterator<CommentsNew.ResultBean.RecordsBean> iterator = dsh1List.iterator(); iterator.hasNext(); ) {
                CommentsNew.ResultBean.RecordsBean recordsBean = iterator.next();
                // Null entries are skipped without being removed, so they remain in dsh1List.
                if (recordsBean == null)
                    continue;
                if (maxIndex != null) {
                    if (recordsBean.getCreateTimeMill() < maxIndex.getCreateTimeMill() && records.size() > 0) {
                        if (dqPage == 1 && records.size() != 40) {
                            //第一页没有到40条，而且还比这个评论早，那就全部加入当前list
                        } else {
                            break;
                        }
                    }
                }
                iterator.remove();
                lowList.add(recordsBean);
            }
            records.addAll(lowList);

            // Re-sorted so the moved entries take their places among the fetched records.
            Collections.sort(records, new CommentsNew.ResultBean.RecordsBean.MyComparator());
            if (selfUNotCheckBean != null) {
                records.add(0, selfUNotCheckBean);
            }
        }
        if (records.size() > 0 && dsh2Map != null && dsh2Map.size() > 0) {
            // Keys are iterated over a copy because matched keys are removed from dsh2Map inside
            // the loop.
            Map<String, List<CommentsNew.ResultBean.RecordsBean.SubCommentBean>> dsh2MapClone = new HashMap<>(dsh2Map);
            //二级评论：如果有对应的一级评论，直接加到它的子评论里
            for (String key : dsh2MapClone.keySet()) {
                CommentsNew.ResultBean.RecordsBean recordsBeanKey = new CommentsNew.ResultBean.RecordsBean();
                recordsBeanKey.setCommentId(key);
                // The probe carries only commentId, so a parent is found only if
                // RecordsBean.equals matches on that field.
                int index = records.indexOf(recordsBeanKey);
                if (index > -1) {
                    CommentsNew.ResultBean.RecordsBean recordsBean = records.get(index);
                    if (recordsBean != null) {
                        List<CommentsNew.ResultBean.RecordsBean.SubCommentBean> subCommentBeans = recordsBean.getSubComment();
                        if (subCommentBeans == null) {
                            subCommentBeans = new ArrayList<>();
                            recordsBean.setSubComment(subCommentBeans);
                        }
                        List<CommentsNew.ResultBean.RecordsBean.SubCommentBean> allBeanMap = dsh2Map.get(key);
                        if (allBeanMap != null && allBeanMap.size() > 0) {
                            subCommentBeans.addAll(allBeanMap);
                            Collections.sort(subCommentBeans, new CommentsNew.ResultBean.RecordsBean.SubCommentBean.MyComparator());
                            // Removing the key stops these replies from being attached again on a
                            // later page.
                            dsh2Map.remove(key);
                            // E.g. replyNum 3 plus 2 pending replies gives ownReplyNum 5; replyNum
                            // itself is left unchanged.
                            recordsBean.setOwnReplyNum(recordsBean.getReplyNum() + allBeanMap.size());
                        }
                    }
                }
            }
        }

    }

    /**
     * onFail reports a transport failure; onFailInResponse reports an unusable body or a
     * processing exception, with a message.
     */
    public interface OnCommentListGetListener {
        void onSuccess(CommentsNew.ResultBean resultBean);

        void onFail(Call call, Throwable t);

        void onFailInResponse(Call call, String s);
    }

    /**
     * Receives the results of getNewComments and the four-argument getCommentById, with the same
     * split between onFail and onFailInResponse.
     */
    public interface OnCommentNewListGetListener {
        void onSuccess(CommentsNewDXGJ resultBean);

        void onFail(Call call, Throwable t);

        void onFailInResponse(Call call, String s);
    }
}
