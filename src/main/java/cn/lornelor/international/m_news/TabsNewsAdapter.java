/*
 * Shows several tabs' articles as one flat list, with a generated header and footer row around
 * each tab's items, and pages more items into a tab when its footer is tapped. refreshAll must run
 * first: it rebuilds the shared list and the tab list that loadMore and addTabNews index by
 * tabIndex. A footer click leads through onClick to loadMore, which asks the CMS service for that
 * tab's next page. On reply, addTabNews splices the new items in just above the tab's footer, and
 * notifyFooterChange redraws the footer or removes it. Each footer NewsItem's state drives its
 * look: 0 loading, 1 more available, anything else no more data.
 */
package cn.lornelor.international.m_news;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_mine.examine.ExaMineQuestionFocusActivity2;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.SpecialDTOBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.FooterLoadViewClickable;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

// 带有头尾的mainNews列表来自几个tab
public class TabsNewsAdapter extends MultipleNewsRecyclerAdapter implements View.OnClickListener {
    /**
     * Header and footer rows get these view types; every other type is chosen by the parent
     * adapter.
     */
    final int TYPE_HEADER = 10000;
    final int TYPE_FOOTER = 10001;
    SAASNetworkService saasNetworkService;
    // 专题的tab列表
    List<SpecialDTOBean.ListBean> tagListBean;
    private Activity activity;
    LayoutInflater layoutInflater;
    private String articleId;//专题id
    private List<NewsItem> datas = new ArrayList<>();
    /**
     * Next page number to request per tabIndex; entries are added on a tab's first load-more and
     * cleared by refreshAll.
     */
    private Map<Integer, Integer> pageNoMap = new HashMap<>();
    /**
     * When not empty, this id is sent in load-more requests instead of articleId.
     */
    private String referArticleId;

    public TabsNewsAdapter(Activity activity, HeaderRecyclerView headerRecyclerView) {
        super(activity, headerRecyclerView);
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseHolder holder;
        if (viewType == TYPE_HEADER) {
            view = layoutInflater.inflate(R.layout.questionfocus_news_header, parent, false);
            holder = new HeaderHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            FooterLoadViewClickable footerLoadView = new FooterLoadViewClickable(activity);
            footerLoadView.setLayoutParams(
                    new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // Footer clicks are routed to this adapter's onClick, which starts a load-more.
            footerLoadView.setOnClickListener(this);
            holder = new FooterHolder(footerLoadView);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        LogUtils.i("jfdksjaflda", "onBindViewHolder==" + position);
        NewsItem newsItem = list.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).nametext.setText(newsItem.getTitle());
        } else if (holder instanceof FooterHolder) {
            final FooterHolder footerHolder = (FooterHolder) holder;
            // Stores the holder on the footer view so onClick can recover it and find which footer
            // was tapped.
            footerHolder.footerView.setTag(R.id.loadmoreview, footerHolder);
            final int state = newsItem.getState();
            // State 1 means more pages remain, 0 means a request is in flight, and any other value
            // shows the no-more-data look.
            if (state == 1) {
                footerHolder.footerView.setMoreDataRemain();
            } else if (state == 0) {
                footerHolder.footerView.setLoading();
            } else {
                footerHolder.footerView.setNoDataMore();
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the marker style that refreshAll puts on generated header and
        // footer items.
        NewsItem item = list.get(position);
        String articleShowStyle = item.getArticleShowStyle();
        if ("headerStyle".equals(articleShowStyle)) {
            return TYPE_HEADER;
        } else if ("footerStyle".equals(articleShowStyle)) {
            return TYPE_FOOTER;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Rebuilds list as header, the tab's articles, then footer, for each tab in order. For two
     * tabs with 2 and 0 articles the result is [header0, a, b, footer0, header1, footer1]. The ids
     * are updated even when articleDTOS is null; in that case the list and tags are kept.
     */
    public void refreshAll(NewsItem qFNewsItem, List<SpecialDTOBean.ListBean> articleDTOS) {
        pageNoMap.clear();
        articleId = qFNewsItem.getId();
        referArticleId = qFNewsItem.getReferArticleId();
        if (articleDTOS == null) {
            return;
        }
        this.tagListBean = articleDTOS;
        list.clear();
        int size = tagListBean.size();
        for (int i = 0; i < size; i++) {
            SpecialDTOBean.ListBean listBean = tagListBean.get(i);
            List<NewsItem> articleDTOList = listBean.getArticleDTOList();
            // A missing article list is replaced by an empty one stored back on the bean, because
            // addTabNews later reads and appends to it.
            if (articleDTOList == null) {
                articleDTOList = new ArrayList<>();
                listBean.setArticleDTOList(articleDTOList);
            }
            for (NewsItem newsItem : articleDTOList) {
                // 标记是第几个tab的数据
                newsItem.setTabIndex(i);
            }
            final NewsItem headerNewsItem = new NewsItem("headerStyle");
            headerNewsItem.setId("headerStyle" + i);
            headerNewsItem.setTitle(listBean.getTag());
            // tabIndex
            headerNewsItem.setTabIndex(i);
            list.add(headerNewsItem);
            list.addAll(articleDTOList);
            final NewsItem footerNewsItem = new NewsItem("footerStyle");
            footerNewsItem.setId("footerStyle" + i);
            // tabIndex
            footerNewsItem.setTabIndex(i);
            list.add(footerNewsItem);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from a view with id loadmoreview are treated as footer clicks; all others go to
        // the parent adapter.
        int viewId = view.getId();
        if (viewId == R.id.loadmoreview) {
            FooterHolder footerHolder = (FooterHolder) view.getTag(R.id.loadmoreview);
            loadMore(footerHolder);
        } else {
            super.onClick(view);
        }
    }

    /**
     * Converts the footer's RecyclerView position to an index in list by subtracting the header
     * rows that headerRecyclerView adds above this adapter's items.
     */
    public void loadMore(FooterHolder footerHolder) {
        int parentAdapterPosition = footerHolder.getAdapterPosition() - headerRecyclerView.getHeadersCount();
        final NewsItem newsItem = list.get(parentAdapterPosition);
        int state = newsItem.getState();
        // A tap while a request for this footer is already running (state 0) is ignored, so only
        // one request runs per footer.
        if (state == 0) {
            return;
        }
        final int tabIndex = newsItem.getTabIndex();
        SpecialDTOBean.ListBean listBean = tagListBean.get(tabIndex);
        newsItem.setState(0);
        footerHolder.footerView.setLoading();
        if (saasNetworkService == null) {
            saasNetworkService = SAASRetrofitFactory.createCmsApi();
        }
        // For example, with referArticleId empty and articleId "A", "A" is sent.
        String qfid = TextUtils.isEmpty(referArticleId) ? articleId : referArticleId;
        int pageNo = 1;
        int pageSize = 10;
        // With no stored page for this tab, unboxing the null from the map throws, and the catch
        // stores and keeps page 1.
        try {
            pageNo = pageNoMap.get(tabIndex);
        } catch (Exception e) {
            pageNoMap.put(tabIndex, pageNo);
        }
        Call<BaseEntity<List<NewsItem>>> newTagPage = null;
        // The request endpoint depends on which activity hosts the adapter; both take the same id,
        // tag and paging arguments.
        if (activity instanceof ExaMineQuestionFocusActivity2) {
            newTagPage = saasNetworkService.getNewTagPage(qfid, listBean.getTag(), pageNo, pageSize);
        } else {
            newTagPage = saasNetworkService.getTagPage(qfid, listBean.getTag(), pageNo, pageSize);
        }
        newTagPage.enqueue(new MyBaseCallback<BaseEntity<List<NewsItem>>>(activity) {
            @Override
            public void onSuccess(BaseEntity<List<NewsItem>> response) {
                super.onSuccess(response);
                try {
                    List<NewsItem> newsItemList = response.getResult();
                    if (newsItemList != null && !newsItemList.isEmpty()) {
                        // New items go in just above this tab's footer. The page counter only
                        // moves on after a non-empty page.
                        int insertPosition = addTabNews(tabIndex, newsItemList);
                        notifyItemRangeInserted(insertPosition, newsItemList.size());
                        int state = 1;
                        newsItem.setState(state);
                        int curpage = pageNoMap.get(tabIndex) + 1;
                        pageNoMap.put(tabIndex, curpage);
                    } else {
                        // An empty or missing page sets state 2, so notifyFooterChange removes
                        // this footer.
                        newsItem.setState(2);
                    }
                    notifyFooterChange(newsItem);
                } catch (Exception e) {
                    newsItem.setState(1);
                    notifyFooterChange(newsItem);
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                newsItem.setState(1);
                notifyFooterChange(newsItem);
            }
        });
    }

    /**
     * Looks the footer up by identity each time, because inserts above it move its position after
     * the request started. A footer no longer in the list is skipped.
     */
    private void notifyFooterChange(NewsItem newsItem) {
        int finalPosition = this.list.indexOf(newsItem);
        if (finalPosition != -1) {
            if (newsItem.getState() != 2) {
                notifyItemChanged(finalPosition);
            } else {
                list.remove(finalPosition);
                notifyItemRemoved(finalPosition);
            }
        }
    }

    /**
     * 按照tabIndex添加进数据源
     *
     * @param tabIndex      需要被添加进的索引哦
     * @param newsItemList  网络请求到的新数据
     * @return 新数据在此列表中的插入位置
     */
    public int addTabNews(int tabIndex, List<NewsItem> newsItemList) {
        // datas is a reused buffer, cleared on each call. Each new item is stamped with the tab
        // index and the article id before it is stored.
        datas.clear();
        for (NewsItem newsItem : newsItemList) {
            newsItem.setTabIndex(tabIndex);
            newsItem.setQFID(articleId);
            datas.add(newsItem);
        }
        // Read before the new items are appended to the tab's list. For example, a tab starting at
        // 4 with 3 articles inserts at 4 + 3 + 1 = 8, right after its last article and where its
        // footer was.
        int datasSize = tagListBean.get(tabIndex).getArticleDTOList().size();
        // 所有数据的插入位置
        int insertPosition = getCurTabStartPosition(tabIndex) + datasSize + 1;
        this.list.addAll(insertPosition, newsItemList);
        // Also appended to the tab's own article list so the next insert for this tab lands after
        // them.
        tagListBean.get(tabIndex).getArticleDTOList().addAll(datas);
        return insertPosition;
    }

    /**
     * Returns -1 for a position outside the list.
     */
    public int getCurNewsTabIndex(int position) {
        if (position >= 0 && position < list.size()) {
            NewsItem newsItem = list.get(position);
            return newsItem.getTabIndex();
        }
        return -1;
    }

    /**
     * 根据传入的tabIndex，在list中的所属第一条数据
     */
    public int getCurTabStartPosition(int tabIndex) {
        // Scans from the top and returns the first row with this tabIndex, which is the tab's
        // header row after refreshAll. Returns -1 when no row matches.
        for (int i = 0; i < list.size(); i++) {
            NewsItem newsItem = list.get(i);
            if (newsItem.getTabIndex() == tabIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Holder for a tab's header row; its text is the tab's tag.
     */
    class HeaderHolder extends BaseHolder {
        TextView nametext;

        public HeaderHolder(View itemView) {
            super(itemView);
            nametext = (TextView) itemView.findViewById(R.id.nametext);
        }
    }

    /**
     * Holder for a footer row; the item view itself is the clickable load-more widget.
     */
    class FooterHolder extends BaseHolder {
        FooterLoadViewClickable footerView;

        public FooterHolder(View itemView) {
            super(itemView);
            footerView = (FooterLoadViewClickable) itemView;
        }
    }
}
