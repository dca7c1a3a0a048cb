/*
 * Feeds a ListView of news items through two row layouts: a wide-image row for items with a
 * horizontal image, and a right-image row otherwise. getView inflates the layout for its view type
 * once and caches a holder in the row's tag. It also stores the row position under a second tag
 * key, which onClick reads to find the item. Items come in through addAll, which skips duplicates
 * and records their ids. Clicking a row opens the article with the whole list and sends two
 * tracking events, the second carrying the recorded ids.
 */
package cn.lornelor.international.m_news;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SingleLayoutNewsAdapter extends NewsListAdapter implements View.OnClickListener {
    /**
     * View type values must stay within 0 to getViewTypeCount() minus 1, because the ListView uses
     * them to pick recycled rows.
     */
    private final int TYPE_1_IMG_FLAT = 0;//有1张图，出现在给定区域 视图
    private final int TYPE_1_IMG_RIGHT = 1;//右布局 视图

    LayoutInflater inflater;
    Activity activity;
    public ArrayList<NewsItem> list = new ArrayList<>();
    /**
     * Ids of every item accepted by addAll, in the order they were added. They are sent as the
     * article group in the click tracking event.
     */
    private List<String> stringsid=new ArrayList<>();
    FormatUtils formatUtils = new FormatUtils();

    public SingleLayoutNewsAdapter(Activity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NewsItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int resultType = TYPE_1_IMG_FLAT;
        // Example: an item with a non-empty horizontal image URL gets type 0 (flat), and one with
        // a null or empty URL gets type 1 (right).
        if (!TextUtils.isEmpty(list.get(position).getHorizontalImgUrl())) {//有横图的话 就是 给定区域图片视图 的 块
            resultType = TYPE_1_IMG_FLAT;
        } else {
            resultType = TYPE_1_IMG_RIGHT;
        }
        return resultType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsItem newsItem = list.get(position);
        String imgurl = newsItem.getDefaultCoverImg();
        String title = newsItem.getTitle();
        String timetext = formatUtils.timeToHumanity(newsItem.getPublishDate());
        String origintext = newsItem.getOrigin();
        BaseHolder baseHolder;
        // The ListView only hands back a convertView of the same view type, so the holder stored
        // in its tag matches the layout.
        if (null == convertView) {
            if (getItemViewType(position) == TYPE_1_IMG_FLAT) {//有横图的话 就是 给定区域图片视图 的 块
                convertView = inflater.inflate(R.layout.multi_news_1img_flat, parent, false);
                baseHolder = new ImgFlatHolder(convertView);
                convertView.setTag(baseHolder);
            } else {
                convertView = inflater.inflate(R.layout.item_newsdetail_recommend, parent, false);
                baseHolder = new ImgRightHolder(convertView);
                convertView.setTag(baseHolder);
            }
        } else {
            baseHolder = (BaseHolder) convertView.getTag();
        }
        // Resets the title size only when it differs from the app's current normal size, so
        // recycled rows follow a changed text size setting.
        if (!MyApp.myApp.textSizeStyle.equalTextNormal_17(baseHolder.titletext.getTextSize())) {
            baseHolder.titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_17());
        }
        baseHolder.titletext.setText(title);
        baseHolder.origintext.setText(origintext);
        baseHolder.timetext.setText(timetext);
        if (baseHolder instanceof ImgFlatHolder) {
            ImgFlatHolder imgFlatHolder = (ImgFlatHolder) baseHolder;
            // Only article type "8" shows the topic label. Every other type hides it, which also
            // clears a label left over on a recycled row.
            if ("8".equals(newsItem.getArticleType())) {
                imgFlatHolder.tvSpecialTopic.setVisibility(View.VISIBLE);
            } else {
                imgFlatHolder.tvSpecialTopic.setVisibility(View.GONE);
            }
            String HorizontalImgUrl = newsItem.getHorizontalImgUrl();
            Glide.with(activity)
                    .load(HorizontalImgUrl)
                    .apply(GlideConfigs.item_pic4x1)
                    .into(imgFlatHolder.img);
        } else {
            ImgRightHolder imgRightHolder = (ImgRightHolder) baseHolder;
            // Putting "" in front turns a null cover URL into the string "null" rather than
            // passing null to Glide.
            Glide.with(activity)
                    .load("" + imgurl)
                    .apply(GlideConfigs.item_pic4x3)
                    .into(imgRightHolder.img);
            // Type "1" shows the video mark. INVISIBLE keeps its space, so the row layout does not
            // shift between types.
            if ("1".equals(newsItem.getArticleType())) {
                imgRightHolder.videomark.setVisibility(View.VISIBLE);
            } else {
                imgRightHolder.videomark.setVisibility(View.INVISIBLE);
            }
        }
        // Stored under a resource id key so it does not overwrite the holder tag. onClick reads it
        // back.
        convertView.setTag(R.layout.item_newsdetail_recommend, position);
        return convertView;
    }

    public void clear() {
        list.clear();
    }

    public void addAll(List<NewsItem> collection) {
        // Null or empty input is ignored. Each item is added only if list.contains does not find
        // it, so duplicates within the same batch are dropped too.
        if (null != collection && !collection.isEmpty()) {
            int size = collection.size();
            for (int i = 0; i < size; i++) {
                NewsItem newsItem = collection.get(i);
                if (!list.contains(newsItem)) {
                    list.add(newsItem);
                    stringsid.add(newsItem.getId());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // BaseHolder gave the row root this listener, and getView stores the position on that
        // root, so every row shown carries this tag.
        int position = (int) v.getTag(R.layout.item_newsdetail_recommend);
        NewsItem newsItem = list.get(position);
        if (newsItem != null) {
            // The whole list is passed along with the clicked item.
            newsItem.jumpIntoDetail(activity, list);
        }
        // Two events are sent: ViewArticle with the clicked id, and ViewRecommendedArticle with
        // that id plus every id collected by addAll. JSON errors are printed, and navigation has
        // already happened by then.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("articleId", newsItem.getId());
            SensorsDataAPI.sharedInstance().track("ViewArticle", jsonObject);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("articleId", newsItem.getId());
            jsonObject2.put("atticleGroup", stringsid);
            Log.e("点击2", jsonObject2.toString());
            SensorsDataAPI.sharedInstance().track("ViewRecommendedArticle", jsonObject2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 视图 块
     */
    public class BaseHolder {
        TextView titletext;
        TextView timetext;
        TextView origintext;//来源

        /**
         * Every holder registers the adapter as the click listener for its row root, which is how
         * taps reach onClick.
         */
        public BaseHolder(View view) {
            view.setOnClickListener(SingleLayoutNewsAdapter.this);
            titletext = (TextView) view.findViewById(R.id.titletext);
            origintext = (TextView) view.findViewById(R.id.origintext);
            timetext = (TextView) view.findViewById(R.id.timetext);
        }
    }

    public class VideoImgHolder extends BaseHolder {
        ImageView videoimg;

        public VideoImgHolder(View view) {
            super(view);
            videoimg = (ImageView) view.findViewById(R.id.videoimg);
        }
    }

    public class ImgRightHolder extends BaseHolder {
        RoundAngleImageView img;
        ImageView videomark;

        public ImgRightHolder(View view) {
            super(view);
            img = (RoundAngleImageView) view.findViewById(R.id.img);
            videomark = (ImageView) view.findViewById(R.id.videomark);
        }
    }

    public class ImgFlatHolder extends BaseHolder {
        ImageView img;
        TextView divider;
        TextView tvSpecialTopic;

        public ImgFlatHolder(View view) {
            super(view);
            tvSpecialTopic = (TextView) view.findViewById(R.id.tv_special_topic);
            img = (ImageView) view.findViewById(R.id.img);
            divider = (TextView) view.findViewById(R.id.divider);
        }
    }

}
