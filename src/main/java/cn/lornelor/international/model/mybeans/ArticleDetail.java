/*
 * Models an article-detail reply: a numeric code and a ResultBean. The ResultBean holds the
 * article's ids, title, flags, counts, cover and extra-field lists, share texts and related items.
 * ArticleDetailCallBack plugs into the okhttputils Callback and turns the HTTP body into this type
 * on the network side, so subclasses receive an already parsed ArticleDetail. Apart from
 * huDongFlag, every field here has only a getter.
 */
package cn.lornelor.international.model.mybeans;

import cn.lornelor.international.pysh.GSON;
import com.zhy.http.okhttp.callback.Callback;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Call;
import okhttp3.Response;

public class ArticleDetail {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Reads the answer as ArticleDetail with Gson; failures are left to the caller's onError.
     */
    public abstract static class ArticleDetailCallBack extends Callback<ArticleDetail> {
        @Override
        public ArticleDetail parseNetworkResponse(Response response, int id) throws Exception {
            // OkHttp lets a response body be read only once, so nothing else may consume it before
            // this call.
            return GSON.toObject(response.body().string(), ArticleDetail.class);
        }

        /**
         * Does nothing here, so a subclass that needs to react to failures must override it.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
        }
    }

    /**
     * Because it is Serializable, Java serialization of it also needs the element types of its
     * lists and SpecialDTOBean to be serializable.
     */
    public static class ResultBean implements Serializable {
        private String articleId;
        private String articleOrigin;
        private String articleShowStyle;
        private String articleTitle;
        private String articleType;
        /**
         * attention, clickNum, collection and support are plain ints with no range check in this
         * class.
         */
        private int attention;
        /**
         * banShare and disableShareFlag are separate fields, one a boolean and one an int, and
         * neither is derived from the other here.
         */
        private boolean banShare;
        private int clickNum;
        private int collection;
        /**
         * commentAuditFlag is an int, the same type as the field of that name in CommentParam, so
         * the value can be passed across directly.
         */
        private int commentAuditFlag;
        private ArrayList<NewsItem.CoverImagesListBean> coverImagesList;
        private String defaultCoverImg;
        private int disableShareFlag;
        private ArrayList<NewsItem.ExtFieldsListBean> extFieldsList;
        private String huDongFlag;
        private String linkTo;
        /**
         * relatedList reuses NewsItem, the same type used for the advert and for the draft and
         * view-history items.
         */
        private List<NewsItem> relatedList;
        private String shareDesc;
        private String shareImg;
        private String shareTitle;
        private SpecialDTOBean specialDTO;
        private int support;
        private String visitUrl;

        public String getArticleId() {
            return articleId;
        }

        public String getArticleOrigin() {
            return articleOrigin;
        }

        public String getArticleShowStyle() {
            return articleShowStyle;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getArticleType() {
            return articleType;
        }

        public int getAttention() {
            return attention;
        }

        public boolean isBanShare() {
            return banShare;
        }

        public int getClickNum() {
            return clickNum;
        }

        public int getCollection() {
            return collection;
        }

        public int getCommentAuditFlag() {
            return commentAuditFlag;
        }

        public ArrayList<NewsItem.CoverImagesListBean> getCoverImagesList() {
            return coverImagesList;
        }

        public String getDefaultCoverImg() {
            return defaultCoverImg;
        }

        public int getDisableShareFlag() {
            return disableShareFlag;
        }

        public ArrayList<NewsItem.ExtFieldsListBean> getExtFieldsList() {
            return extFieldsList;
        }

        public String getHuDongFlag() {
            return huDongFlag;
        }

        public void setHuDongFlag(String huDongFlag) {
            this.huDongFlag = huDongFlag;
        }

        public String getLinkTo() {
            return linkTo;
        }

        public List<NewsItem> getRelatedList() {
            return relatedList;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public SpecialDTOBean getSpecialDTO() {
            return specialDTO;
        }

        public int getSupport() {
            return support;
        }

        public String getVisitUrl() {
            return visitUrl;
        }
    }
}
