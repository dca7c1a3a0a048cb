package cn.lornelor.international.model.mybeans;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetail {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ArticleDetailCallBack {
    }

    public static class ResultBean {
        private String articleId;
        private String articleOrigin;
        private String articleTitle;
        private int attention;
        private boolean banShare;
        private int clickNum;
        private int collection;
        private int commentAuditFlag;
        private ArrayList<NewsItem.ExtFieldsListBean> extFieldsList;
        private String huDongFlag;
        private String linkTo;
        private List relatedList;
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

        public String getArticleTitle() {
            return articleTitle;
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

        public List getRelatedList() {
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
