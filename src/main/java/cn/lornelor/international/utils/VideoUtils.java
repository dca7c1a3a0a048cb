/*
 * Keeps playback-progress records for videos and short playlets, first in a private
 * SharedPreferences file and then on the server when the user is logged in. The two save paths
 * build a record from the player or from given times, write it locally as JSON, and post it. A
 * successful post removes the local entry, so an entry stays in the file until an upload of it
 * succeeds or the file is cleared. transferVideoRecordToNet replays the entries left in the file
 * on a background thread. findVideoRecordById reads progress back and chooses between the local
 * and server copies by timestamp. getP2pUrl rewrites playback URLs separately.
 */
package cn.lornelor.international.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.VideoRecordBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.video.model.ShortVideoRecordBean;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.utovr.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VideoUtils {

    /**
     * Shared by every save, transfer, lookup and clear method. Keys are article ids for long
     * videos and playlet ids for playlets, and each value is one JSON record.
     */
    private static final String VIDEO_RECORD_FILE_NAME = "video_record";

    public static String getP2pUrl(String url) {
        try {
            // Without braces, only the https upgrade depends on this check; the getPlayUrl call
            // below runs for every input, including an empty or null url.
            if(!TextUtils.isEmpty(url))
                if(!url.startsWith("https"))
                    url = url.replace("http","https");
            url = LiveUrlUtils.getPlayUrl(url);
        } catch (Exception e) {
        }
        if(!TextUtils.isEmpty(url))Log.d("proxyUrl123123",url);
        return url;
    }

    public static void saveVideoRecord(Context context, NewsItem newsItem) {
        if (newsItem == null) {
            return;
        }
        // Reads the shared GSYVideoManager instance, so the progress saved is that of whatever
        // that player last loaded. A zero duration means no record is written.
        long duration = GSYVideoManager.instance().getDuration();
        if (duration==0) {
            return;
        }

        // 直播不记录播放进度
        if (newsItem.getLiveState().liveState == 1) {
            return;
        }

        String articleId = "";

        // Prefers referArticleId over id; findVideoRecordById makes the same choice so that saves
        // and lookups use the same key.
        if (!TextUtils.isEmpty(newsItem.getReferArticleId())) {
            articleId = newsItem.getReferArticleId();
        } else {
            articleId = newsItem.getId();
        }

        String articleIdTwo = newsItem.getArticleIdTwo();
        if (TextUtils.isEmpty(articleId)) {
            return;
        }

        // Uses recordTitle, then title, and otherwise leaves it empty, in which case
        // saveMyVideoRecord does not set a title.
        String recordTitle = "";
        if (!TextUtils.isEmpty(newsItem.getRecordTitle())) {
            recordTitle = newsItem.getRecordTitle();
        } else if(!TextUtils.isEmpty(newsItem.getTitle())) {
            recordTitle = newsItem.getTitle();
        }

        long position = GSYVideoManager.instance().getCurrentPosition();
        // Drops the last three digits of the millisecond clock to get whole seconds as a string,
        // for example 1234567 ms becomes "1234". findVideoRecordById compares this value with the
        // server's viewtime.
        String currentTime = String.valueOf(System.currentTimeMillis());
        currentTime = currentTime.substring(0, currentTime.length() - 3);
        // With isTransfer false the record is written locally first and then posted if the user is
        // logged in.
        saveMyVideoRecord(context, articleId,recordTitle,position,duration,currentTime,articleIdTwo,false);
    }

    public static void saveShortVideoRecord(Context context, String playletId, String playletVideoId,
                                            String recordTitle, long totalTime, long startTime){
        String currentTime = String.valueOf(System.currentTimeMillis());
        currentTime = currentTime.substring(0, currentTime.length() - 3);
        // The zero check also keeps the ratio below from dividing by zero.
        if (totalTime == 0) {
            return;
        }
        // Fraction watched, for example startTime 30 and totalTime 120 give 0.25, reported with
        // the playlet id and title to ShenCeUtils.
        double d = ((double)startTime)/totalTime;
        ShenCeUtils.viewPlayletTime(playletId,recordTitle,startTime,d );
        // Entries are keyed by playletId, so saving a later episode of the same playlet replaces
        // the earlier local entry.
        saveMyShortVideoRecord(context,playletId,playletVideoId,startTime, totalTime,currentTime,"",false);
    }

    public static void transferVideoRecordToNet(Context context) {
        if(!AppHelper.isLogined()) {
            return;
        }
        // Reads and parses the whole preferences file off the calling thread; each upload is then
        // queued from this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = context.getSharedPreferences(VIDEO_RECORD_FILE_NAME, Context.MODE_PRIVATE);
                Map<String, ?> all = sp.getAll();
                if (all != null && all.keySet().size() > 0) {
                    Set<String> articleIds = all.keySet();
                    for (String articleId : articleIds) {
                        // The cast holds because both save methods only ever store String values
                        // in this file.
                        String videoRecordLocal = (String) all.get(articleId);
                        if (!TextUtils.isEmpty(videoRecordLocal)) {
                            try {
                                VideoRecordBean videoRecordBean = new Gson().fromJson(videoRecordLocal,VideoRecordBean.class);
                                // A playlet entry has no article id: it is keyed by its playlet id.
                                if (videoRecordBean != null && TextUtils.isEmpty(videoRecordBean.getArticleId())) {
                                    // playletVideoId is read by parsing the same JSON again as a
                                    // generic Map. The entry key is passed back as playletId, so a
                                    // successful upload removes this same entry.
                                    saveMyShortVideoRecord(context, articleId, (String) new Gson().fromJson(videoRecordLocal, Map.class).get("playletVideoId"),
                                            videoRecordBean.getStartTime(), videoRecordBean.getTotalTime(), videoRecordBean.getCreateTime(), "", true);
                                } else if (videoRecordBean != null) {
                                    // With isTransfer true the local write is skipped because the
                                    // entry already exists; a successful upload then removes it by
                                    // article id.
                                    saveMyVideoRecord(context, videoRecordBean.getArticleId(),
                                            videoRecordBean.getRecordTitle(), videoRecordBean.getStartTime(), videoRecordBean.getTotalTime(),
                                            videoRecordBean.getCreateTime(),videoRecordBean.getArticleIdTwo(), true);
                                }
                            } catch (Exception e) {
                                // A malformed entry is logged and left in place, and the loop
                                // continues with the remaining entries.
                                Log.d("VideoUtils", e.toString());
                            }
                        }
                    }
                }
            }
        }).start();

    }

    private static void saveMyVideoRecord(final Context context, final String articleId, final String recordTitle, final long startTime,
                                          final long totalTime, final String createTime, String articleIdTwo,boolean isTransfer) {
        // Transfers need a login; direct saves continue so that progress is still kept locally
        // while logged out.
        if(isTransfer && !AppHelper.isLogined())
            return;
        if(TextUtils.isEmpty(articleId))
            return;
        // The editor is created before the request so that the success callback can remove this
        // key later.
        final SharedPreferences.Editor editor = context.getSharedPreferences(VIDEO_RECORD_FILE_NAME, Context.MODE_PRIVATE).edit();
        VideoRecordBean videoRecordBean = new VideoRecordBean();
        videoRecordBean.setArticleId(articleId);
        if (!TextUtils.isEmpty(articleIdTwo)) {
            videoRecordBean.setArticleIdTwo(articleIdTwo);
        }
        if(!TextUtils.isEmpty(recordTitle)){
            videoRecordBean.setRecordTitle(recordTitle);
        }
        videoRecordBean.setCreateTime(createTime);

        // Negative or zero times are stored as 0.
        if(startTime > 0) {
            videoRecordBean.setStartTime(startTime);
        } else {
            videoRecordBean.setStartTime(0);
        }
        if(totalTime > 0) {
            videoRecordBean.setTotalTime(totalTime);
        } else {
            videoRecordBean.setTotalTime(0);
        }

        String videoRecordLocal = new Gson().toJson(videoRecordBean);
        // During a transfer the entry is already in the file, so writing it again is skipped.
        if (!isTransfer) {
            editor.putString(articleId, videoRecordLocal);
            editor.apply();
            Log.d("VideoUtils", "SAVE_LOCAL");
        }

        // When logged out the record stays local only, until transferVideoRecordToNet uploads it
        // after login.
        if (!AppHelper.isLogined()) {
            return;
        }

        SAASRetrofitFactory.createCmsApi().saveVideoRecord(videoRecordBean)
                .enqueue(new MyBaseCallback<BaseEntity>(context) {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        super.onSuccess(baseEntity);
                        // The local entry is removed only after the server accepts the record, so
                        // the file keeps what the server does not yet have.
                        editor.remove(articleId);
                        editor.apply();
                        Log.d("VideoUtils", "SAVE_NET");
                        Log.d("VideoUtils", "recordTitle:" + recordTitle +
                                ",creatTime:" + createTime);
                    }

                    // On failure the local entry remains, so the next transfer tries it again.
                    @Override
                    public void onFail(String errorMsg) {

                    }
                });

    }
    /**
    * 1.playletVideoId - 短视频视频ID
    * 2.playletId - 短视频段落ID
    */
    private static void saveMyShortVideoRecord(final Context context, final String playletId, final String playletVideoId,
                                               final long startTime, final long totalTime, final String createTime, String articleIdTwo,boolean isTransfer) {
        // Same gating as saveMyVideoRecord: transfers need a login and an empty playlet id stores
        // nothing.
        if(isTransfer && !AppHelper.isLogined())
            return;
        if(TextUtils.isEmpty(playletId))
            return;
        final SharedPreferences.Editor editor = context.getSharedPreferences(VIDEO_RECORD_FILE_NAME, Context.MODE_PRIVATE).edit();
        // Unlike the long-video record, this record holds no title or creation time; createTime
        // only appears in the success log.
        ShortVideoRecordBean shortVideoRecordBean = new ShortVideoRecordBean();
        shortVideoRecordBean.setPlayletId(playletId);
        if (!TextUtils.isEmpty(playletVideoId)) {
            shortVideoRecordBean.setPlayletVideoId(playletVideoId);
        }

        if(startTime > 0) {
            shortVideoRecordBean.setStartTime(startTime);
        } else {
            shortVideoRecordBean.setStartTime(0);
        }
        if(totalTime > 0) {
            shortVideoRecordBean.setTotalTime(totalTime);
        } else {
            shortVideoRecordBean.setTotalTime(0);
        }

        String videoRecordLocal = new Gson().toJson(shortVideoRecordBean);
        if (!isTransfer) {
            editor.putString(playletId, videoRecordLocal);
            editor.apply();
            Log.d("VideoUtils", "saveMyShortVideoRecord"+videoRecordLocal);
        }
        Log.d("VideoUtils", "saveMyShortVideoRecord"+shortVideoRecordBean.toString());
        if (!AppHelper.isLogined()) {
            return;
        }

        // Playlets go to the Dxh API, long videos to the CMS API. On success the entry keyed by
        // playletId is removed.
        SAASRetrofitFactory.createDxhApi().postplayletSaveUpDate(shortVideoRecordBean)
                .enqueue(new MyBaseCallback<BaseEntity>(context) {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        super.onSuccess(baseEntity);
                        editor.remove(playletId);
                        editor.apply();
                        Log.d("VideoUtils", "SAVE_NET");
                        Log.d("VideoUtils", "recordTitle:" + playletVideoId +
                                ",creatTime:" + createTime);
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }
                });

    }

    /**
     * The callback receives null for a null item, a live item (liveState 1) or an item with no
     * usable id, and the method then returns without any request.
     */
    public static void  findVideoRecordById(final Context context, NewsItem newsItem, OnGetVideoRecordCallback callback) {
        if (newsItem == null) {
            if (callback != null) {
                Log.d("VideoUtils", "null");
                callback.onGetVideoRecord(null);
            }
            return;
        }
        if (newsItem.getLiveState().liveState == 1) {
            if (callback != null) {
                Log.d("VideoUtils", "null");
                callback.onGetVideoRecord(null);
            }
            return;
        }

        String articleId = "";
        if (!TextUtils.isEmpty(newsItem.getReferArticleId())) {
            articleId = newsItem.getReferArticleId();
        } else {
            articleId = newsItem.getId();
        }
        if (TextUtils.isEmpty(articleId)) {
            if (callback != null) {
                Log.d("VideoUtils", "null");
                callback.onGetVideoRecord(null);
            }
            return;
        }

        // The local entry is read before the login check so that it can serve as the fallback in
        // every branch below.
        VideoRecordBean videoRecordBeanLocal = findVideoRecordByIdLocal(context, articleId);
        if (!AppHelper.isLogined()) {
            //未登录，只从本地获取
            if (callback != null) {
                Log.d("VideoUtils", "FIND_LOCAL");
                callback.onGetVideoRecord(videoRecordBeanLocal);
            }
            return;
        } else {
            //已登录，则从服务端获取
            Map<String, String> params = new HashMap<>();
            // The request sends fixed businessId and commentVersion values together with the
            // article id.
            params.put("businessId", "internationalAPP_WZ");
            params.put("commentVersion", "v2");
            params.put("articleId", articleId);

            final String finalArticleId = articleId;
            SAASRetrofitFactory.createCmsApi().findVideoRecordById(params)
                    .enqueue(new MyBaseCallback<BaseEntity<NewsItem>>(context) {
                        @Override
                        public void onSuccess(BaseEntity<NewsItem> baseEntity) {
                            super.onSuccess(baseEntity);
                            if (baseEntity != null && baseEntity.getCode() == 200) {
                                NewsItem newsItem1 = baseEntity.getResult();
                                if (newsItem1 != null) {
                                    // The server's viewtime serves as the server record's
                                    // timestamp and is compared with the local createTime, which
                                    // is seconds from the save path.
                                    int viewtime = newsItem1.getViewtime();
                                    //设置网络数据
                                    VideoRecordBean videoRecordBeanNet = new VideoRecordBean();
                                    // The record built from the server reply has no total time or
                                    // title.
                                    videoRecordBeanNet.setStartTime(newsItem1.getStartTime());
                                    videoRecordBeanNet.setCreateTime(String.valueOf(viewtime));
                                    videoRecordBeanNet.setArticleIdTwo(newsItem1.getArticleIdTwo());
                                    videoRecordBeanNet.setArticleId(finalArticleId);
                                    //获取较新的那条数据
                                    if (videoRecordBeanLocal != null && !TextUtils.isEmpty(videoRecordBeanLocal.getCreateTime())){
                                        // For example, a local "1500" against a viewtime of 1400
                                        // returns the local record. A tie or an older local value
                                        // returns the server record, since only a strictly greater
                                        // local time wins.
                                        int updateTimeLocal = Integer.valueOf(videoRecordBeanLocal.getCreateTime());
                                        if (updateTimeLocal > viewtime){
                                            //本地较新，则以本地数据为准
                                            if (callback != null) {
                                                Log.d("VideoUtils", "FIND_LOCAL");
                                                callback.onGetVideoRecord(videoRecordBeanLocal);
                                            }
                                        } else {
                                            //网络数据较新，则以网络数据为准
                                            if (callback != null) {
                                                Log.d("VideoUtils", "FIND_NET");
                                                callback.onGetVideoRecord(videoRecordBeanNet);
                                            }
                                        }
                                    } else {
                                        //本地无记录，则以网络数据为准
                                        if (callback != null) {
                                            Log.d("VideoUtils", "FIND_NET");
                                            callback.onGetVideoRecord(videoRecordBeanNet);
                                        }
                                    }
                                } else if (callback != null) {
                                    Log.d("VideoUtils", "FIND_LOCAL");
                                    callback.onGetVideoRecord(videoRecordBeanLocal);
                                }
                            } else if (callback != null) {
                                //数据为null使用本地
                                Log.d("VideoUtils", "FIND_LOCAL");
                                callback.onGetVideoRecord(videoRecordBeanLocal);
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            //失败使用本地
                            if (callback != null) {
                                Log.d("VideoUtils", "FIND_LOCAL");
                                callback.onGetVideoRecord(videoRecordBeanLocal);
                            }
                        }
                    });
        }

    }

    /**
     * Removes every local entry, including records that were never uploaded.
     */
    public static void clearLocalVideoRecordDatas(Context context) {
        SharedPreferences sp = context.getSharedPreferences(VIDEO_RECORD_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Returns null for an empty id or a missing key; otherwise it parses the stored JSON as a
     * long-video record.
     */
    private static VideoRecordBean findVideoRecordByIdLocal(Context context, String articleId) {
        VideoRecordBean videoRecordBean = null;
        if (!TextUtils.isEmpty(articleId)) {
            SharedPreferences sp = context.getSharedPreferences(VIDEO_RECORD_FILE_NAME, Context.MODE_PRIVATE);
            String videoRecord = sp.getString(articleId, "");
            if (!TextUtils.isEmpty(videoRecord)) {
                videoRecordBean = new Gson().fromJson(videoRecord, VideoRecordBean.class);
            }
        }
        return videoRecordBean;
    }

    /**
     * The callback may receive null when neither a local nor a server record is available.
     */
    public interface OnGetVideoRecordCallback {
        void onGetVideoRecord(VideoRecordBean videoRecordBean);
    }


}
