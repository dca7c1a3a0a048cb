/*
 * Wraps a response code and a result that holds a list of live comment items plus two counts, one
 * as a string and one as an int. Each item carries the comment's content, id, picture url, time
 * and user as read-only strings.
 */
package cn.lornelor.international.model.mybeans;

import java.util.List;

public class LivePlayHostShow {
    private int code;
    private Result result;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * counts and itemsSize are separate fields read as received. Neither is computed from
         * items, so neither is tied to items.size().
         */
        private String counts;
        private List<Result.Items> items;
        private int itemsSize;

        public String getCounts() {
            return counts;
        }

        public List<Result.Items> getItems() {
            return items;
        }

        public int getItemsSize() {
            return itemsSize;
        }

        public static class Items {
            private String articleLiveCommentContent;
            private String articleLiveCommentId;
            private String articleLiveCommentPicUrl;
            private String articleLiveCommentTime;
            private String articleLiveCommentUser;

            public String getArticleLiveCommentContent() {
                return articleLiveCommentContent;
            }

            public String getArticleLiveCommentId() {
                return articleLiveCommentId;
            }

            public String getArticleLiveCommentPicUrl() {
                return articleLiveCommentPicUrl;
            }

            public String getArticleLiveCommentTime() {
                return articleLiveCommentTime;
            }

            public String getArticleLiveCommentUser() {
                return articleLiveCommentUser;
            }
        }
    }
}
