/*
 * Holds a response code and a result with two parts: articles, an ArticleBean, and fusionInfos.
 * fusionInfos groups channel cards, one collection with its videos, one profile (daxiang) with its
 * articles, and programme channels with their schedules. Every class is a read-only holder except
 * ProgrammeListBean, whose initData works out its index, live flag and weight from the current
 * clock and a search text. Those three values mean something only after that call.
 */
package cn.lornelor.international.model.mybeans;

import android.text.TextUtils;
import cn.lornelor.international.bean.ArticleBean;
import java.util.Calendar;
import java.util.List;

public class NewsBean1 {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The single entry point of the result; each getter returns null while its field was never
     * filled.
     */
    public static class ResultBean {
        private ArticleBean articles;
        private ResultBean.FusionInfosBean fusionInfos;

        public ArticleBean getArticles() {
            return articles;
        }

        public ResultBean.FusionInfosBean getFusionInfos() {
            return fusionInfos;
        }

        /**
         * The four parts are independent fields, and any of them can be null. channel and
         * programmeChannel are lists, while collection and daxiang are single objects.
         */
        public static class FusionInfosBean {
            private List<ResultBean.FusionInfosBean.ChannelBean> channel;
            private ResultBean.FusionInfosBean.CollectionBean collection;
            private ResultBean.FusionInfosBean.DaxiangBean daxiang;
            private List<ResultBean.FusionInfosBean.ProgrammeChannelBean> programmeChannel;

            public List<ResultBean.FusionInfosBean.ChannelBean> getChannel() {
                return channel;
            }

            public ResultBean.FusionInfosBean.CollectionBean getCollection() {
                return collection;
            }

            public ResultBean.FusionInfosBean.DaxiangBean getDaxiang() {
                return daxiang;
            }

            public List<ResultBean.FusionInfosBean.ProgrammeChannelBean> getProgrammeChannel() {
                return programmeChannel;
            }

            /**
             * A flat channel card made of code, icon, id, name and summary strings.
             */
            public static class ChannelBean {
                private String channelCode;
                private String channelIcon;
                private String channelId;
                private String channelName;
                private String channelSummary;

                public String getChannelCode() {
                    return channelCode;
                }

                public String getChannelIcon() {
                    return channelIcon;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getChannelName() {
                    return channelName;
                }

                public String getChannelSummary() {
                    return channelSummary;
                }
            }

            /**
             * Pairs the collection info, which carries only an articleId, with the list of videos
             * in that collection.
             */
            public static class CollectionBean {
                private ResultBean.FusionInfosBean.CollectionBean.CollectionInfoBean collectionInfo;
                private List<ResultBean.FusionInfosBean.CollectionBean.VideosBean> videos;

                public ResultBean.FusionInfosBean.CollectionBean.CollectionInfoBean getCollectionInfo() {
                    return collectionInfo;
                }

                public List<ResultBean.FusionInfosBean.CollectionBean.VideosBean> getVideos() {
                    return videos;
                }

                public static class CollectionInfoBean {
                    private String articleId;

                    public String getArticleId() {
                        return articleId;
                    }
                }

                /**
                 * updateTime is a string kept as received; nothing here parses it.
                 */
                public static class VideosBean {
                    private String episodeId;
                    private String updateTime;
                    private String videoCover;
                    private String videoTitle;

                    public String getEpisodeId() {
                        return episodeId;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public String getVideoCover() {
                        return videoCover;
                    }

                    public String getVideoTitle() {
                        return videoTitle;
                    }
                }
            }

            /**
             * A profile block with its id fields, brief, icon, nickname and identify flag, plus a
             * list of ArticleDetail entries that carry only an id and a title.
             */
            public static class DaxiangBean {
                private String appId;
                private List<ResultBean.FusionInfosBean.DaxiangBean.ArticleDetail> articles;
                private String brief;
                private String dxnumId;
                private String iconUrl;
                private String identifyFlag;
                private String nickname;

                public String getAppId() {
                    return appId;
                }

                public List<ResultBean.FusionInfosBean.DaxiangBean.ArticleDetail> getArticles() {
                    return articles;
                }

                public String getBrief() {
                    return brief;
                }

                public String getDxnumId() {
                    return dxnumId;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getIdentifyFlag() {
                    return identifyFlag;
                }

                public String getNickname() {
                    return nickname;
                }

                public static class ArticleDetail {
                    private String articleId;
                    private String articleTitle;

                    public String getArticleId() {
                        return articleId;
                    }

                    public String getArticleTitle() {
                        return articleTitle;
                    }
                }
            }

            /**
             * A channel with its programme list; each programme repeats the channelId on its own.
             */
            public static class ProgrammeChannelBean {
                private String channelId;
                private String channelInfo;
                private String channelName;
                private List<ResultBean.FusionInfosBean.ProgrammeChannelBean.ProgrammeListBean> programmeList;

                public String getChannelId() {
                    return channelId;
                }

                public String getChannelInfo() {
                    return channelInfo;
                }

                public String getChannelName() {
                    return channelName;
                }

                public List<ResultBean.FusionInfosBean.ProgrammeChannelBean.ProgrammeListBean> getProgrammeList() {
                    return programmeList;
                }

                /**
                 * start and end are parsed by toMinute and title is matched by initData. index,
                 * live and weight hold what initData worked out; before that call they keep their
                 * defaults of 0, false and 0.
                 */
                public static class ProgrammeListBean {
                    private String channelId;
                    private String end;
                    private int index;
                    private boolean live;
                    private String start;
                    private String title;
                    private int weight;

                    /**
                     * Fills the fields the search row needs: the position in its list, whether the programme runs
                     * now (start and end are "HH:mm" of today), and a weight that puts a title matching the search
                     * text first, then a live programme.
                     */
                    public void initData(int index, String searchText) {
                        // Stores the position given by the caller; getIndex returns it unchanged.
                        this.index = index;
                        Calendar now = Calendar.getInstance();
                        // Minutes since local midnight in the default time zone; for example,
                        // 08:45 gives 8*60+45 = 525.
                        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
                        int begin = toMinute(start);
                        int finish = toMinute(end);
                        // Live only when both times parsed and now falls in [begin, finish). With
                        // start "08:00" (480) and end "09:30" (570), now = 525 is live, but now
                        // exactly 570 is not. A span past midnight, such as "23:00" to "01:00",
                        // has begin > finish and is never live.
                        this.live = begin >= 0 && finish >= 0 && minute >= begin && minute < finish;
                        // Reset first, so calling initData again with a new search text recomputes
                        // the weight instead of adding to the old one.
                        this.weight = 0;
                        // The emptiness check matters because every string contains "", so an
                        // empty search would otherwise give every titled row the bonus. The match
                        // is case-sensitive.
                        if (!TextUtils.isEmpty(searchText) && title != null && title.contains(searchText)) {
                            this.weight += 2;
                        }
                        // The weight comes out as 0, 1, 2 or 3: a title match alone (2) outranks
                        // live alone (1), and both together give 3.
                        if (live) {
                            this.weight += 1;
                        }
                    }

                    /**
                     * Turns "HH:mm" into minutes since midnight, so "09:30" gives 570. A null
                     * string, a missing part after the colon or a non-number lands in the catch
                     * and gives -1. Extra parts such as ":15" are ignored, and nothing is
                     * range-checked, so "25:00" gives 1500.
                     */
                    private static int toMinute(String time) {
                        try {
                            String[] parts = time.split(":");
                            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
                        } catch (Exception e) {
                            return -1;
                        }
                    }

                    public String getChannelId() {
                        return channelId;
                    }

                    public String getEnd() {
                        return end;
                    }

                    public int getIndex() {
                        return index;
                    }

                    /**
                     * Reflects the clock at the moment initData ran; it is not refreshed as time
                     * passes.
                     */
                    public boolean isLive() {
                        return live;
                    }

                    public String getStart() {
                        return start;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public int getWeight() {
                        return weight;
                    }
                }
            }
        }
    }
}
