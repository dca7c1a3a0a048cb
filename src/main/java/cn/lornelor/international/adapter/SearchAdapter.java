/*
 * Adapts the shared multi-layout news list for search results by picking an item layout and holder
 * for each view type. The parent class binds each item, and then the title is recolored where it
 * matches the current search string. The search string lives in str and is read on every bind, so
 * setStr affects rows bound afterwards. Items added through addAll lose their top flag first, and
 * getItem reads straight from the parent's list.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import cn.lornelor.international.R;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import java.util.List;

/**
 * 当页面为搜索页时内容适配器
 */
public class SearchAdapter extends MultipleNewsRecyclerAdapter {
    /**
     * Starts empty; the highlight step runs only when MyStringUtils.isString accepts this value.
     */
    String str="";

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public SearchAdapter(Activity activity, HeaderRecyclerView rv) {
        super(activity, rv);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseHolder currentHolder = null;
        View rootView;
        // Several types share a layout: 2 and 7 both use the right-image layout, and 5 and 8 both
        // use the video layout. A type with no case here, such as 11, leaves currentHolder null,
        // and that null is returned.
        switch (viewType) {
            case 0:
                rootView = inflater.inflate(R.layout.multi_news_onlytext, viewGroup, false);
                currentHolder = new BaseHolder(rootView);
                break;
            case 2:
            case 7:
                rootView = inflater.inflate(R.layout.multi_news_1imgright, viewGroup, false);
                currentHolder = new ImgRightHolder(rootView);
                break;
            case 3:
                rootView = inflater.inflate(R.layout.multi_news_1imgcenter, viewGroup, false);
                currentHolder = new ImgCenterHolder(rootView);
                break;
            case 4:
                rootView = inflater.inflate(R.layout.multi_news_3imgcenter, viewGroup, false);
                currentHolder = new ThreeImgHolder(rootView);
                break;
            case 1:
                rootView = inflater.inflate(R.layout.multi_news_onlyimgs, viewGroup, false);
                currentHolder = new OnlyImgsHolder(rootView);
                break;
            case 5:
            case 8:
                rootView = inflater.inflate(R.layout.multi_news_video, viewGroup, false);
                currentHolder = new VideoImgHolder(rootView);
                break;
            case 6:
                rootView = inflater.inflate(R.layout.multi_news_recommend, viewGroup, false);
                currentHolder = new RecommendHolder(rootView);
                break;
            case 9:
                rootView = inflater.inflate(R.layout.item_my_advert, viewGroup, false);
                currentHolder = new MyAdvertHolder(rootView);
                break;
            case 10:
                rootView = inflater.inflate(R.layout.item_other_advert, viewGroup, false);
                currentHolder = new OtherAdvertHolder(rootView);
                break;

            case 12://满屏图片
                rootView = inflater.inflate(R.layout.multi_news_1img_flat, viewGroup, false);
                currentHolder = new ImgFlatHolder(rootView);
                break;

        }
        return currentHolder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // The parent binds first, so titletext already holds the item's title when it is compared
        // below.
        super.onBindViewHolder(holder,position);
        if(MyStringUtils.isString(str)){
            CharSequence text = holder.titletext.getText();
            // Example with str "news": a title of exactly "news" has its whole text recolored,
            // "world news" is replaced by a span coloring the match, and "sports" is left as
            // bound.
            if(text.toString().equals(str)){
                holder.titletext.setTextColor(Color.parseColor("#0281CB"));
            }else if(text.toString().indexOf(str)!=-1){
                SpannableStringBuilder spannableStringBuilder=MyStringUtils.setTextColor(text.toString(),str,Color.parseColor("#0281CB"));
                holder.titletext.setText(spannableStringBuilder);
            }
        }
    }

    @Override
    public int addAll(List<NewsItem> clist) {
        // Each item is changed in place before the parent adds it, so the caller's objects also
        // lose their top flag; an empty list goes straight to the parent.
        for(NewsItem newsItem:clist){
            newsItem.setTopFlag("0");
        }
        return super.addAll(clist);
    }

    public NewsItem getItem(int position) {
        return list.get(position);
    }


}
