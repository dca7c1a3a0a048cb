/*
 * Lists the hotline accounts the user follows, fetched page by page from the favorites endpoint
 * and shown with follow toggles. getDatas is reached from onCreate, pull-to-refresh, scrolling to
 * the bottom and a follow-change event. Refresh and the event reset curPage to 1, so the next good
 * response replaces the list instead of extending it. A sequence number drops responses from
 * superseded requests, and the loading flag blocks scroll loads while one is pending. The adapter
 * holds the same list, so adding and notifying is enough to redraw.
 */
package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.business.GzAction;
import cn.lornelor.international.event.ChangeGzEvent;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.widgets.GzLayout;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HotlineFollowListActivity extends BaseActivity {

    ListView listView;

    /**
     * The same instance is given to GzAdap, so it must be changed in place, not reassigned, or the
     * adapter would keep showing the old rows.
     */
    List<SaMyAttentions.Result.Content> list = new ArrayList<>();
    GzAdap gzAdap;


    /**
     * Next page to request; it advances only after a response is read successfully, so a failed
     * page is asked for again on the next trigger.
     */
    int curPage = 1;
    private boolean loading;
    /**
     * Raised once per request; a callback whose captured number no longer matches has been
     * overtaken by a later request.
     */
    private int requestSeq;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotline_guanzu);
        ScreenUtils.setStatusBarWhite(this);
        SharePreferenceU.initPrefers(this);
        EventBus.getDefault().register(this);

        listView = (ListView) findViewById(R.id.listview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getDatas();
            }
        });

        gzAdap = new GzAdap(list);
        listView.setAdapter(gzAdap);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The loading check stops a second idle scroll from asking for the same page
                    // again while the first request is still pending.
                    if (!loading && listView.getLastVisiblePosition() ==
                            listView.getCount() - 1) {
                        getDatas();
                    }

                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        getDatas();


    }

    private void getDatas() {
        // Example: page 2 is pending as seq 1 when the user pulls to refresh, making seq 2; the
        // page-2 reply then carries 1, not 2, and is ignored, so it cannot append to the refreshed
        // list.
        final int seq = ++requestSeq;
        loading = true;
        OkHttpUtils.get().url(BaseUrlList.BehaviorUrl + "api/favorite/list")
                .addParams("objectType", "RXZZ")
                .addParams("operationType", "GZ")
                .addParams("applicationId", "YOUR_APPLICATION_ID")
                .addParams("pageNum", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addHeader("Authorization", "Bearer " + SharePreferenceU.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("呵呵", e.toString());
                // A stale error returns early and leaves the loading flag and the spinner to the
                // newer request's own callback.
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("呵呵", response);
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                try {
                    SaMyAttentions saMyAttentions = GSON.toObject(response, SaMyAttentions.class);
                    // Page 1 means a first load or a refresh, so earlier rows are replaced rather
                    // than extended.
                    if (curPage == 1) {
                        list.clear();
                    }

                    list.addAll(saMyAttentions.getResult().getContent());
                    gzAdap.notifyDataSetChanged();
                    // For example, after page 1 succeeds, the next scroll to the bottom asks for
                    // page 2.
                    curPage++;
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    AlertUtils.getsingleton().makeText(HotlineFollowListActivity.this, "数据错误加载异常", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeGz(ChangeGzEvent b) {
        curPage = 1;
        getDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * getItem returns null, so the click handlers get each row's data from view tags rather than
     * through the adapter.
     */
    public class GzAdap extends BaseAdapter {
        List<SaMyAttentions.Result.Content> list;

        public GzAdap(List<SaMyAttentions.Result.Content> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Row views are recycled: a new view is inflated only when none is offered, and its
            // holder is kept in the untagged slot for reuse.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_my_attentslayout, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final SaMyAttentions.Result.Content content = list.get(position);

            // Keyed tags carry the current row's item on recycled views; the click listeners read
            // them at click time instead of capturing a position.
            viewHolder.gzLayout.setTag(R.id.gzlayout, content);
            viewHolder.gzLayout.setTag(viewHolder);
            // A state of 0 is shown as followed.
            viewHolder.gzLayout.setSelected(content.getState() == 0, false);
            convertView.setTag(R.id.root, content);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SaMyAttentions.Result.Content content1 = (SaMyAttentions.Result.Content) v.getTag(R.id.root);
                    startActivity(new Intent(HotlineFollowListActivity.this, UserInfoMainActivity.class).putExtra("EXTRA", content1).putExtra("isGz", viewHolder.gzLayout.isSelected()));
                }
            });

            String icon;
            String userName;
            try {
                // objectInfo holds a JSON string with icon and name; the parsed values are copied
                // onto the item, so the item sent to UserInfoMainActivity carries them too. If
                // parsing fails, objectId stands in as the name, an empty icon is passed on, and
                // avatar_default is given to the image loader as the fallback.
                JSONObject jsonObject = new JSONObject(content.getObjectInfo());
                icon = jsonObject.getString("icon");
                userName = jsonObject.getString("name");
                content.setName(userName);
                content.setIcon(icon);
            } catch (Exception e) {
                userName = content.getObjectId();
                icon = "";
            }
            viewHolder.nametext.setText(userName);
            viewHolder.decriptext.setVisibility(View.GONE);

            GlideUtil.loadImageGen(HotlineFollowListActivity.this, icon, viewHolder.iconimg, R.drawable.avatar_default);
            viewHolder.gzLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SaMyAttentions.Result.Content user = (SaMyAttentions.Result.Content) v.getTag(R.id.gzlayout);
                    // The clicked GzLayout is passed along with the item so the follow action can
                    // update that view directly.
                    new GzAction().gzHotline(HotlineFollowListActivity.this, user, (GzLayout) v);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            AvatarImageView iconimg;
            TextView nametext;
            TextView decriptext;
            GzLayout gzLayout;

            public ViewHolder(View view) {
                iconimg = (AvatarImageView) view.findViewById(R.id.iconimg);
                nametext = (TextView) view.findViewById(R.id.nametext);
                decriptext = (TextView) view.findViewById(R.id.descriptext);
                gzLayout = (GzLayout) view.findViewById(R.id.gzlayout);
            }

        }
    }

    public class ResultCallBack {
        public void onResult(boolean b) {//返回最后结果。

        }

        /**
         * The two-flag form drops its second flag and forwards the first, so a subclass that
         * overrides only onResult(boolean) receives both kinds of call.
         */
        public void onResult(boolean b, boolean b1) {
            onResult(b);
        }
    }

}
