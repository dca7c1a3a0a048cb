/*
 * Fetches navigation entries from BaseUrlList.LiyuanchunButton and shows them in a vertical list.
 * Tapping an entry either opens its H5 page or jumps by its path, then logs a click event. The
 * title bar's right image opens a share panel; its URL, title and text are put into shareInfoMap
 * just before the panel is shown.
 */
package cn.lornelor.international.m_news.lyc;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.LycQuickAdapter;
import cn.lornelor.international.bean.LycButtonBean;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LycUniPathActivity extends BaseActivity {

    RecyclerView recyclerView;
    private LycQuickAdapter.UniPathAdapter adapter;
    private TitleLayout titlebar;
    /**
     * Passed to ShareSDKUtils when that object is first created, and refilled on every share tap.
     */
    HashMap<String, String> shareInfoMap = new HashMap<>();
    private ShareSDKUtils shareSDKUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyc_uni_path);
        ScreenUtils.setStatusBarWhite(this);

        titlebar = findViewById(R.id.titlebar);
        titlebar.getTitleRightImg()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShare();
                    }
                });
        recyclerView = findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows appear only after the request below succeeds.
        adapter = new LycQuickAdapter.UniPathAdapter(new ArrayList<LycButtonBean.NavBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The qualified name is needed because the listener's adapter parameter hides the
                // field.
                LycButtonBean.NavBean navBean = LycUniPathActivity.this.adapter.getData().get(position);
                // Type 2 opens the entry's H5 URL and honours its hide-nav flag. Every other type
                // goes through UniJumpUtil with the entry's path.
                if (navBean.getType() == 2) {
                    IntentUtil.webFilterJump(LycUniPathActivity.this, navBean.getH5(), null, navBean.isHidenav());
                } else {
                    UniJumpUtil.Liyuanchun.toHome(LycUniPathActivity.this, navBean.getPath());
                }
                // Logged after either jump, with an event id built from the entry name.
                ShenCeUtils.baseModuleClick("lyc", "lyc_xmlt_" + navBean.getName(), "");
            }
        });

        // The request is sent once per onCreate with no retry, so after a failure the list stays
        // empty behind the toast.
        OkHttpUtils.get()
                .url(BaseUrlList.LiyuanchunButton)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取入口失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response that GSON cannot parse, or one that yields a null bean, lands
                        // in the catch and gets the same toast as a network error.
                        try {
                            LycButtonBean bean = GSON.toObject(response, LycButtonBean.class);
                            List<LycButtonBean.NavBean> nav = bean.getNav();
                            adapter.setNewData(nav);
                        } catch (Exception e) {
                            showToast("获取入口失败");
                        }
                    }
                });
    }

    private void showShare() {
        // Created on the first tap only and reused for later ones.
        if (shareSDKUtils == null) {
            shareSDKUtils = new ShareSDKUtils(this, true);
            shareSDKUtils.setHashMap(shareInfoMap);
        }
        // Constant.DEBUG picks the pre-release share page over the release one. Both keep the same
        // path after the hash.
        if (Constant.DEBUG) {
            shareInfoMap.put("share_url", "https://static.share.example/total/lk/pre-liyuanchunShare/#/pages/entryList/entryList");
        } else {
            shareInfoMap.put("share_url", "https://static.share.example/total/lk/liyuanchunShare/#/pages/entryList/entryList");
        }
        shareInfoMap.put("share_title", "戏迷擂台");
        shareInfoMap.put("share_context", "梨园春");
        shareSDKUtils.showPop();
    }
}
