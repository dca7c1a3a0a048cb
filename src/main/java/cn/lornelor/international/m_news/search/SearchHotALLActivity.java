/*
 * Shows the full hot-search ranking in a swipe-back screen. onCreate builds the views and the
 * adapter first, then starts two independent requests. getData fills the list with up to 50 hot
 * terms plus a trailing notice entry, and getImg loads a header image from a fixed article's
 * cover. HisAdapter renders the ranking and turns the final row into the notice, and the click
 * listener relies on the same last-row rule: it opens a fixed news item for that row and starts a
 * search for any other term.
 */
package cn.lornelor.international.m_news.search;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.lornelor.international.MyBaseAdapter;
import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.IntentUtil;

import java.util.HashMap;
import java.util.List;

public class SearchHotALLActivity extends SwipeBackActivity {
    private ListView hisList;
    private HisAdapter hotAdapter;
    private SAASNetworkService baseNetworkService;
    private ImageView mImg;

    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hot);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        baseNetworkService = SAASRetrofitFactory.createCmsApi();
        // initView must run before getData and getImg, because both callbacks write into
        // hotAdapter and mImg, which it assigns.
        initView();
        getData();
        getImg();
    }

    /**
     * Asks for at most 50 hot terms for the tenant. Only a successful response changes the list;
     * failures are left to the base callback.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tenant_id", "YOUR_TENANT_ID");
        map.put("limit", "50");
        baseNetworkService.getHotList(map).enqueue(new MyBaseCallback<BaseEntity<List<String>>>(this) {
            @Override
            public void onSuccess(BaseEntity<List<String>> entity) {
                super.onSuccess(entity);
                List<String> strings = entity.getResult();
                // The notice string is appended to the server list itself, so it becomes the
                // adapter's last item. An empty but non-null result still yields one row: the
                // notice alone.
                if (strings != null) {
                    strings.add("热搜榜规则说明");
                }
                if (strings != null && strings.size() > 0) {
                    hotAdapter.reshData(strings);
                }
            }

            @Override
            public void onFail(String json) {
                super.onFail(json);
            }
        });
    }
    private void getImg() {
        // Fetches one fixed article, passing "v3", only to reuse its default cover as the header
        // image. An empty onFail leaves the image untouched on failure.
        baseNetworkService.getArticleDetail("1679305261571854337", "v3").enqueue(new MyBaseCallback<BaseEntity<ArticleDetail.ResultBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<ArticleDetail.ResultBean> entity) {
                super.onSuccess(entity);
                if (entity.getResult()!=null) {
                    // NewsItem.set converts the detail result so that getDefaultCoverImg can pick
                    // the cover URL for Glide.
                    NewsItem converNewsItem = new NewsItem().set(entity.getResult());
                    GlideUtil.loadImage(SearchHotALLActivity.this,converNewsItem.getDefaultCoverImg(),mImg);
                }
            }

            @Override
            public void onFail(String json) {
            }
        });
    }

    private void initView() {
        mImg = findViewById(R.id.img);
        hisList = findViewById(R.id.searchhistorylist);

        findViewById(R.id.back).setOnClickListener(v -> finish());
        hotAdapter = new HisAdapter(this);
        hisList.setAdapter(hotAdapter);
        hisList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the last entry is the rules notice appended in getData()
                if (position == hotAdapter.getDataList().size() - 1) {
                    IntentUtil.jumpFromNewsId(SearchHotALLActivity.this,"1719571469922664449");
                } else {
                    // Any other row is a real term and is handed to SearchActivity.startHot, which
                    // opens the search screen with it.
                    String str = hotAdapter.getItem(position);
                    SearchActivity.startHot(SearchHotALLActivity.this, str);
                }
            }
        });
    }

    /**
     * Binds the hot-term strings to item_search_his rows, numbering them from 1 and switching the
     * final row to the notice layout.
     */
    public class HisAdapter extends MyBaseAdapter<String> {
        FormatUtils formatUtils = new FormatUtils();

        public HisAdapter(Activity mContext) {
            super(mContext, R.layout.item_search_his);
        }


        @Override
        protected void setItemView(MyBaseAdapter<String>.ViewHolder h, int position) {
            ViewHolder holder = (ViewHolder) h;
            holder.search.setText(dataList.get(position));
            // The rank shown is position + 1, so position 0 shows "1". The first three rows (ranks
            // 1 to 3) get the accent color and the rest get gray.
            holder.index.setText(position + 1 + "");
            if (position < 3) {
                holder.index.setTextColor(Color.parseColor("#F24118"));
            } else {
                holder.index.setTextColor(Color.parseColor("#999999"));
            }

            // Both views are set on every bind because rows are recycled; leaving either one unset
            // would let a reused row keep the wrong layout.
            if (position == dataList.size() - 1) {
                holder.tvShowgz.setVisibility(View.VISIBLE);
                holder.llReSo.setVisibility(View.GONE);
            } else {
                holder.llReSo.setVisibility(View.VISIBLE);
                holder.tvShowgz.setVisibility(View.GONE);
            }
        }

        /**
         * Replaces the whole list instead of appending, so a second load does not duplicate terms.
         */
        void reshData(List<String> lists) {
            dataList.clear();
            dataList.addAll(lists);
            notifyDataSetChanged();
        }

        @Override
        public MyBaseAdapter<String>.ViewHolder onCreateViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Caches the views of one row, looked up once in the constructor.
         */
        class ViewHolder extends MyBaseAdapter.ViewHolder {
            TextView time;
            TextView search;
            TextView index;
            TextView tvShowgz;
            LinearLayout llReSo;

            public ViewHolder(View convertView) {
                super(convertView);
                time = (TextView) convertView.findViewById(R.id.timetext);
                tvShowgz = convertView.findViewById(R.id.tv_show_gz);
                llReSo = convertView.findViewById(R.id.ll_re_so);
                search = (TextView) convertView.findViewById(R.id.searchtext);
                index = convertView.findViewById(R.id.tv_item_search_list_index);
            }
        }
    }

}
