/*
 * Shows the current user's podcast listening history as a paged list of 20 items per request,
 * fetching the next page when the user scrolls near the end. A selection mode adds checkboxes to
 * the rows. It is entered from the title's right image or by a long press. Checked rows collect in
 * checkList as positions, which are turned into item ids when delete is tapped; the "all" checkbox
 * asks for confirmation and then clears the whole history. After either kind of delete succeeds,
 * the page resets to 1, selection mode closes and getData reloads. The page-1 response replaces
 * dataList. canGetData keeps scroll events from starting overlapping page requests.
 */
package cn.lornelor.international.m_walkmusic.podcast;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.PodCastHistoryCheckAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.PodCastHistoryBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频历史
 */
public class PodCastHistoryActivity extends BaseActivity {

    /**
     * View references, all bound by findViewById in onCreate before any listener can use them.
     */
    RecyclerView rcyPodHistory;
    TitleLayout titlePodHistory;
    TextView tvPodHistoryDis;
    LinearLayout linPodHistoryDelete;
    LinearLayout linPodHistoryAll;
    CheckBox cbxPodHistoryAll;
    TextView tvPodHistoryDelete;
    TextView tv_null;
    private PodCastHistoryCheckAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Number of the last requested page, starting at 1. It is incremented before a
     * scroll-triggered request and rolled back when that request fails, so the same page is asked
     * for again on the next scroll.
     */
    private int page = 1;
    /**
     * Shared by reference with the adapter, so changing this list and then calling
     * notifyDataSetChanged is how the screen gets refreshed.
     */
    private List<PodCastHistoryBean.ContentBean> dataList = new ArrayList<>();
    /**
     * Adapter positions of the checked rows, kept as strings. Entries are toggled in
     * onClickOfCheck and cleared by disDelete.
     */
    private List<String> checkList = new ArrayList<>();
    /**
     * Flipped only by the long-press handler. The title-image and cancel paths show or hide the
     * checkboxes without changing it.
     */
    private boolean isShowCheck;
    /**
     * Total record count reported by the server. Once dataList holds this many items, scrolling
     * requests no more pages.
     */
    private int maxCount = 0;
    /**
     * Set true while a scroll-triggered page request is pending. Every branch of getData's
     * callback sets it back to false, and a true value makes onScrollStateChanged return early.
     */
    private boolean canGetData = false;
    /**
     * Written by onScrolled on every scroll and read by onScrollStateChanged to decide whether the
     * end of the list is near.
     */
    private int lastVisibleItem;
    private SAASNetworkService mBaseNetworkService;
    private AlerDialog delete_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_podcast_history);

        ScreenUtils.setStatusBarWhite(PodCastHistoryActivity.this);

        tv_null = findViewById(R.id.tv_pod_history_null);
        linPodHistoryDelete = findViewById(R.id.lin_pod_history_delete);
        tvPodHistoryDelete = findViewById(R.id.tv_pod_history_delete);
        rcyPodHistory = findViewById(R.id.rcy_pod_history);
        linPodHistoryAll = findViewById(R.id.lin_pod_history_all);
        tvPodHistoryDis = findViewById(R.id.tv_pod_history_dis);
        cbxPodHistoryAll = findViewById(R.id.cbx_pod_history_all);
        titlePodHistory = findViewById(R.id.title_pod_history);

        // Must be created before the first getData call at the end of onCreate.
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();

        // Enters selection mode, but only when there is at least one row to select; otherwise it
        // shows a toast.
        titlePodHistory.getTitleRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.size() == 0) {
                    showToast("没有记录~");
                } else {
                    adapter.setShowCheckBox(true);
                    adapter.notifyDataSetChanged();
                    linPodHistoryAll.setVisibility(View.VISIBLE);
                    linPodHistoryDelete.setVisibility(View.VISIBLE);
                    titlePodHistory.getTitleRightImg().setVisibility(View.GONE);
                }
            }
        });

        //获取布局管理器
        layoutManager = new LinearLayoutManager(PodCastHistoryActivity.this);
        rcyPodHistory.setLayoutManager(layoutManager);

        adapter = new PodCastHistoryCheckAdapter(PodCastHistoryActivity.this, dataList);
        rcyPodHistory.setAdapter(adapter);

        //滑动监听
        rcyPodHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the loaded count equals the server total, nothing is fetched. This also
                // covers an empty history, where both values are 0.
                if (dataList.size() == maxCount) {

                } else {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        /*****************原理*****************/
                        // item数据的总数 - 屏幕内能够显示的最后一个Item所对应的下标lastVisibleItem <= 4
                        //      则说明剩下的数据不多了，则预先添加数据
                        if (!(lastVisibleItem + 4 >= layoutManager.getItemCount())) {
                            return;
                        }
                        //如果正在加载数据
                        if (canGetData) {
                            return;
                        }
                        // The flag is set before page is bumped and the request is sent, so a
                        // second idle or settling event during the request is ignored.
                        canGetData = true;
                        page += 1;
                        getData();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //找到屏幕中可以显示的最后一个item下标
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                Log.e("lastVisibleItem", String.valueOf(lastVisibleItem));

            }
        });

        adapter.setOnItemClickListener(new PodCastHistoryCheckAdapter.onItemClickListener() {
            @Override
            public void onClickOfCheck(PodCastHistoryBean.ContentBean item, int position) {
                //添加删除
                if (checkList.contains(String.valueOf(position))) {
                    checkList.remove(String.valueOf(position));
                } else {
                    checkList.add(String.valueOf(position));
                }

            }

            @Override
            public void onClickOfNoCheck(PodCastHistoryBean.ContentBean item, int position) {

                //跳转到播放页
                if (item.getDto() != null) {
                    goPlayActivity(item.getDto());
                }
            }

            @Override
            public boolean onLongClick(View v, int position) {
                // A long press toggles selection mode: it closes the mode if open and opens it
                // otherwise.
                if (isShowCheck) {
                    disDelete();
                } else {
                    adapter.setShowCheckBox(true);
                    adapter.notifyDataSetChanged();
                    linPodHistoryAll.setVisibility(View.VISIBLE);
                    linPodHistoryDelete.setVisibility(View.VISIBLE);
                    titlePodHistory.getTitleRightImg().setVisibility(View.GONE);
                }

                isShowCheck = !isShowCheck;
                return false;
            }
        });

        // Both buttons dismiss the dialog and uncheck the "all" box, so checking it later reopens
        // the dialog. Only the positive button calls deleteAll.
        delete_all = new AlerDialog(PodCastHistoryActivity.this,
                "是否删除全部记录？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        deleteAll();
                        cbxPodHistoryAll.setChecked(false);
                    }
                }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cbxPodHistoryAll.setChecked(false);
            }
        });

        cbxPodHistoryAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked opens the dialog. The programmatic setChecked(false)
                // calls from the dialog land here with isChecked false and do nothing.
                if (isChecked) {
                    delete_all.show();
                }

            }
        });

        tvPodHistoryDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disDelete();
            }
        });


        tvPodHistoryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each stored position is looked up in dataList's current order to get the record
                // id sent for deletion.
                if (checkList.size() > 0) {//有提示删除

                    showLoadingDialog();
                    List<String> ids = new ArrayList<>();
                    for (String checkindex : checkList) {
                        ids.add(dataList.get(Integer.valueOf(checkindex)).getId());
                    }
                    deleteDate(ids);
                } else {
                    showToast("请选择要删除的内容");
                }
            }
        });

        // First load. page is still 1, so getData shows the loading dialog.
        getData();
    }

    /**
     * Requests page `page` of 20 records for the logged-in user. The loading dialog is shown only
     * for page 1, and both callbacks dismiss it, including the dialog shown by the delete methods
     * before they reload.
     */
    private void getData() {

        if (page == 1) {
            showLoadingDialog();
        }
        mBaseNetworkService.getHistory(SharePreferenceU.getUserId(), page, 20)
                .enqueue(new MyBaseCallback<BaseEntity<PodCastHistoryBean>>(PodCastHistoryActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<PodCastHistoryBean> entity) {
                        dismissLoadingDialog();
                        super.onSuccess(entity);
                        if (entity.getResult() != null && entity.getResult().getContent() != null) {

                            maxCount = entity.getResult().getTotal();

                            // The empty-list hint follows the server total rather than the size of
                            // dataList.
                            if (entity.getResult().getTotal() == 0) {
                                tv_null.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.GONE);
                            }

                            // The server's pageNo decides whether to clear. Page 1, on the first
                            // load or the reload after a delete, replaces the list; later pages
                            // are appended.
                            if (entity.getResult().getPageNo() == 1) {
                                dataList.clear();
                            }

                            dataList.addAll(entity.getResult().getContent());
                            adapter.notifyDataSetChanged();
                            canGetData = false;
                        } else {
                            canGetData = false;
                            // Undoes the increment made before a scroll-triggered request; page
                            // never goes below 1.
                            if (page > 1) page -= 1;
                            showToast(getString(R.string.get_data_error));
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        dismissLoadingDialog();
                        canGetData = false;
                        if (page > 1) page -= 1;
                        super.onFail(error);
                    }
                });
    }

    /**
     * Sends the ids of the checked rows. On success it resets to page 1, closes selection mode,
     * then reloads, and the page-1 response clears the stale rows. On failure the list and
     * selection are left as they were.
     */
    private void deleteDate(List<String> ids) {
        showLoadingDialog();


        mBaseNetworkService.deleteHistory(ids).
                enqueue(new MyBaseCallback<BaseEntity<Object>>(PodCastHistoryActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<Object> entity) {
                        super.onSuccess(entity);
                        page = 1;
                        disDelete();
                        getData();
                    }

                    @Override
                    public void onFail(String error) {
                        dismissLoadingDialog();
                        super.onFail(error);
                    }
                });
    }

    /**
     * Clears all history for the current user. On success it follows the same reset-and-reload
     * path as deleteDate.
     */
    private void deleteAll() {
        showLoadingDialog();

        mBaseNetworkService.deleteHistoryAll(SharePreferenceU.getUserId())
                .enqueue(new MyBaseCallback<BaseEntity<Object>>(PodCastHistoryActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<Object> entity) {
                        super.onSuccess(entity);
                        page = 1;
                        disDelete();
                        getData();

                    }

                    @Override
                    public void onFail(String error) {
                        dismissLoadingDialog();
                        super.onFail(error);
                    }
                });
    }

    /**
     * Closes selection mode: hides the checkboxes, forgets the checked positions, hides both
     * bottom bars and restores the title image. It is called by cancel, by a long press while in
     * selection mode, and after each successful delete.
     */
    private void disDelete() {
        adapter.setShowCheckBox(false);
        adapter.notifyDataSetChanged();
        checkList.clear();
        linPodHistoryAll.setVisibility(View.GONE);
        linPodHistoryDelete.setVisibility(View.GONE);
        titlePodHistory.getTitleRightImg().setVisibility(View.VISIBLE);

    }

    private void goPlayActivity(NewsItem item) {
        Intent intent = new Intent(PodCastHistoryActivity.this, PodCastPlayActivity.class);
        // The NewsItem is passed under the key "EXTRA", which the play screen must read with the
        // same key.
        intent.putExtra("EXTRA", item);
        startActivity(intent);
    }
}
