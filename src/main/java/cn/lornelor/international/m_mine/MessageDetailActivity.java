/*
 * Displays a paged, pull-to-refresh list of messages fetched over HTTP and marks the matching
 * messages as read. onCreate reads the isXiaoxin flag, builds the list and adapter, asks the list
 * to show its refreshing state, and calls read_message. Pulling down resets pages to 1 and pulling
 * up keeps it; both call getData, whose response parseAndSetData merges into itembeanlist, the
 * list the adapter shows. The intent extras EXTRA, EXTRA_1, isXiaoxin and isHotline choose the
 * endpoints and query parameters for both the listing and the mark-read request.
 */
package cn.lornelor.international.m_mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MessageAdapter;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.Message;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MessageDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Handed to the adapter in intiview and changed in place with clear, addAll and add, each time
     * followed by notifyDataSetChanged.
     */
    private List<Message.ResultBean.ContentBean> itembeanlist = new ArrayList<>();
    private RefreshRecylerView refreshListView;
    private MessageAdapter adapter;
    /**
     * Next page number to request; set to 1 on pull-down and advanced only after a response has
     * been parsed.
     */
    private int pages = 1;
    private boolean isXiaoxin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Must be read before intiview, because the adapter constructor receives it.
        isXiaoxin = getIntent().getBooleanExtra("isXiaoxin", false);
        // intiview must run before refresh, because refresh does nothing while refreshListView is
        // still null.
        intiview();
        refresh();
        read_message();
    }

    private void getData() {
        GetBuilder getBuilder = OkHttpUtils.get();
        // The endpoint has three cases: the media variant when isXiaoxin is set, queryUserMessage
        // when EXTRA is MESSAGE_TYPE_2 or absent, and the per-type query using EXTRA_1 otherwise.
        if (isXiaoxin) {
            getBuilder.url(BaseUrlList.MessageUrl + "plugins_znx/userPerMessage/queryMediaUserPerMessageByType");
            getBuilder.addParams("messageType", String.valueOf(getIntent().getIntExtra("EXTRA_1", 0)));
        } else {
            if (getIntent().getIntExtra("EXTRA", MessageAdapter.MESSAGE_TYPE_2) == MessageAdapter.MESSAGE_TYPE_2) {
                getBuilder.url(BaseUrlList.MessageUrl + "plugins_znx/messageApi/queryUserMessage");
                getBuilder.addParams("messagetype", "1");
            } else {
                getBuilder.url(BaseUrlList.MessageUrl + "plugins_znx/userPerMessage/queryUserPerMessageByType");
                getBuilder.addParams("messageType", String.valueOf(getIntent().getIntExtra("EXTRA_1", 0)));
            }
        }


        // The page size is fixed at 10 and pageNum comes from pages, so the page parsed later
        // matches the page sent here.
        getBuilder.addHeader("Authorization", "Bearer " + SharePreferenceU.getAccess_token())
                .addParams("pageNum", String.valueOf(pages))
                .addParams("pageSize", String.valueOf(10)
                ).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Refreshing is completed on both callbacks so the refresh indicator never
                        // stays active after a request ends.
                        refreshListView.onRefreshComplete();
                        LogUtils.e("呵呵端", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshListView.onRefreshComplete();
                        LogUtils.str("呵呵端", response);
                        parseAndSetData(response);
                    }
                });

    }

    /**
     * Returns true only when page 1 was parsed. Any exception is swallowed and returns false,
     * which leaves both the list and pages unchanged.
     */
    private boolean parseAndSetData(String response) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        boolean result = false;
        try {
            Message listinfo = GSON.toObject(response, Message.class);
            Message.ResultBean resultBean = listinfo.getResult();
            // For example, with pages 2 and totalPage 3 more data is allowed, but with pages 3 it
            // is not, so pulling up stops at the last page.
            refreshListView.setHasMoreData(pages < resultBean.getTotalPage());
            List<Message.ResultBean.ContentBean> beanList = resultBean.getContent();
            // Page 1 replaces the whole list, which clears stale items after a pull-down.
            if (pages == 1) {
                result = true;
                if (itembeanlist.size() != 0) {
                    itembeanlist.clear();
                }
                if (beanList != null) {
                    itembeanlist.addAll(beanList);
                }
            } else {
                // Later pages are appended. When the list already holds items, each new item is
                // added only if contains, based on ContentBean equality, does not find it.
                if (itembeanlist.isEmpty()) {
                    itembeanlist.addAll(beanList);
                } else {
                    if (beanList != null) {
                        int size = beanList.size();
                        for (int i = 0; i < size; i++) {
                            Message.ResultBean.ContentBean bean = beanList.get(i);
                            if (!itembeanlist.contains(bean)) {
                                itembeanlist.add(bean);
                            }
                        }
                    }
                }
            }
            // pages is incremented after the list is updated, so the next pull-up asks for the
            // following page.
            adapter.notifyDataSetChanged();
            pages++;

        } catch (Throwable e) {
        }
        return result;
    }

    private void intiview() {
        refreshListView = (RefreshRecylerView) findViewById(R.id.pullrefreshList);
        findViewById(R.id.all_read).setOnClickListener(this);
        findViewById(R.id.rela_clear).setOnClickListener(this);
        refreshListView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Resetting to 1 makes parseAndSetData replace the list rather than append to it.
                pages = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // pages already points past the last parsed page, so it needs no change here.
                getData();
            }
        });
        // The adapter receives the same EXTRA value used for the endpoint choice, defaulting to
        // MESSAGE_TYPE_2.
        adapter = new MessageAdapter(this, itembeanlist, getIntent().getIntExtra("EXTRA", MessageAdapter.MESSAGE_TYPE_2), isXiaoxin);
        refreshListView.setAdapter(adapter);

    }

    //列表进入页面后自动刷新

    public void refresh() {
        if (refreshListView != null) {
            // Posting defers setRefreshing until the view's message queue runs, after the layout
            // set in onCreate.
            refreshListView.post(new Runnable() {

                @Override
                public void run() {
                    refreshListView.setRefreshing(true);
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The user must confirm before read_message sends the mark-all-read request again.
            case R.id.all_read://全部已读
                AlerDialog dialogs = new AlerDialog(this, "是否要标记全部已读？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        read_message();
                    }
                }).setTitle("提示");
                dialogs.show();
                break;
            case R.id.rela_clear://清空
                AlerDialog dialog = new AlerDialog(this, "是否全部清空？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setTitle("温馨提示");
                dialog.show();
                break;
        }
    }

    /**
     * 批量已读消息
     */


    public void read_message() {
        GetBuilder getBuilder = OkHttpUtils.get();
        // isHotline is consulted only when isXiaoxin is false, so the media endpoint takes
        // precedence.
        boolean isHotline = getIntent().getBooleanExtra("isHotline", false);

        if (isXiaoxin) {
            getBuilder.url(BaseUrlList.MessageUrl + "plugins_znx/userPerMessage/markMediaAllMessageRead");
        } else if (isHotline) {
            getBuilder.url(BaseUrlList.MessageUrl + "plugins_znx/userPerMessage/markDxrxAllMessageRead");
        } else {
            getBuilder.url(BaseUrlList.MessageUrl + "plugins_znx/userPerMessage/markAllMessageRead");
        }
        // messagetype is "0" when EXTRA is MESSAGE_TYPE_2 or missing, and the EXTRA_1 value
        // (default 0) otherwise.
        if (getIntent().getIntExtra("EXTRA", MessageAdapter.MESSAGE_TYPE_2) == MessageAdapter.MESSAGE_TYPE_2) {
            getBuilder.addParams("messagetype", "0");
        } else {
            getBuilder.addParams("messagetype", String.valueOf(getIntent().getIntExtra("EXTRA_1", 0)));
        }

        getBuilder.addHeader("Authorization", "Bearer " + SharePreferenceU.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a request failure reports an error; onResponse shows the success
                        // toast for any body it receives.
                        AlertUtils.getsingleton().toast("已读失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AlertUtils.getsingleton().toast("全部已读");
                        Log.e("可以", response);
                    }
                });
    }
}
