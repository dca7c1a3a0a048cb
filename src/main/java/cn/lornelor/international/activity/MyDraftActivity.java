/*
 * Shows drafts from the local database in a pull-to-refresh list, 20 at a time, and offers actions
 * on each draft through a bottom popup. initData reads page mCurPage and then advances it, so
 * pull-down and refresh() reset it to 1 first, while pull-up continues from where the last load
 * stopped. Item taps and the popup's edit row open a text or a video editor depending on the
 * article type, unless a floating publish window is already showing. Making a draft public and
 * deleting it go to the server as JSON requests; on success each calls refresh() to rebuild the
 * list, and an EventBus event can trigger the same refresh.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.OwnOriginAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DXHNewsItem;
import cn.lornelor.international.floatingview.FloatWindow;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.ShowToast;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.uni_h5_event.bean.EventNotifyRefreshBean;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.MyDialog1;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyDraftActivity extends BaseActivity {


    private ImageView mIvBack;
    private RefreshRecylerView mRefreshRecyclerView;
    private LinearLayout mRoot;
    private TextView mTvNoDate;
    /**
     * Next 1-based page to read. It is reset to 1 for a fresh list and grows by one only after a
     * non-empty page; for example, after page 1 returns 20 rows it holds 2.
     */
    private int mCurPage = 1;
    private OwnOriginAdapter mAdapter;
    /**
     * Built on the first showPop call and reused after that; the row fields below belong to its
     * content view and stay null until then.
     */
    private PopupWindow mPopupWindow;
    private TextView mTvToTop;
    private RelativeLayout mRlToTop;
    private RelativeLayout mRlEdit;
    private RelativeLayout mRlNoSee;
    private RelativeLayout mRlSee;
    private RelativeLayout mRlDelete;
    /**
     * Created on first use and reused; its confirm callback is replaced on every showDeleteDialog
     * call.
     */
    private MyDialog1 mMyDialog1;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_draft);
        // Registered here and unregistered in onDestroy, so onNotifyRefresh only receives events
        // while the activity is alive.
        EventBus.getDefault().register(this);
        ScreenUtils.setStatusBarWhite(this);
        mLoadingDialog = new LoadingDialog(this);
        // The order matters: initListener attaches to views and the adapter that initView creates,
        // and initData fills that adapter.
        initView();
        initListener();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mRefreshRecyclerView = findViewById(R.id.rlv);
        mTvNoDate = findViewById(R.id.tv_no_date);
        mRoot = findViewById(R.id.root);
        // The adapter starts with an empty list; initData fills it page by page.
        mAdapter = new OwnOriginAdapter(this, new ArrayList<DXHNewsItem>(), SharePreferenceU.getDxhInfo(), true);
        mAdapter.setEditType("草稿");
        mRefreshRecyclerView.setAdapter(mAdapter);

    }

    private void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRefreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Going back to page 1 makes initData clear the adapter before adding rows, which
                // replaces the list instead of appending to it.
                mCurPage = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // mCurPage is left as it is, so the next page is read and appended.
                initData();
            }
        });
        mAdapter.setOnItemClickListener(new OwnOriginAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, DXHNewsItem item) {
                // While a floating publish window is showing, editing is refused.
                if (FloatWindow.get() != null && FloatWindow.get().isShowing()) {
                    ShowToast.showToast("已有作品正在发布中");
                } else {
                    // Only types "0" (text editor) and "1" (video editor) can be edited from a
                    // tap; any other type, including null, only gets a toast.
                    if ("0".equals(item.getArticleType()) || "1".equals(item.getArticleType())) {
                        if ("0".equals(item.getArticleType())) {
                            EditTextActivity.jumpDraftEdit(MyDraftActivity.this, SharePreferenceU.getDxhId(), item.getArticleId());
                        } else {
                            PublishVideoActivity.jumpDraftEdit(MyDraftActivity.this, SharePreferenceU.getDxhId(), item.getArticleId());
                        }
                    } else {
                        showToast("暂不支持编辑，请前往后台操作");
                    }
                }
            }
        });
        mAdapter.setOnEditButtonClickListener(new OwnOriginAdapter.OnEditButtonClickListener() {
            @Override
            public void onClick(int position, DXHNewsItem newsItem) {
                // The popup is anchored to the root layout and shown at the bottom of the screen.
                showPop(mRoot, position, newsItem);
            }
        });
    }

    private void initData() {
        // The empty label is hidden and the refresh indicator is stopped before the query, because
        // the database read below runs synchronously on this thread.
        mTvNoDate.setVisibility(View.GONE);
        mRefreshRecyclerView.onRefreshComplete();
        try {
            // The page size of 20 must match the 20 used in the more-data check below.
            List<DXHNewsItem> draftByPage = DbManager.getInstance(this).getDraftDao().getDraftByPage(null, mCurPage, 20);
            // An empty page ends paging. The list is cleared and the empty label shown only on
            // page 1; on a later page the existing rows stay and mCurPage does not advance, so
            // another pull-up reads the same page again.
            if (draftByPage == null || draftByPage.isEmpty()) {
                mRefreshRecyclerView.setHasMoreData(false);
                if (mCurPage == 1) {
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                    mTvNoDate.setVisibility(View.VISIBLE);
                    mTvNoDate.setText("暂无数据");
                }

            } else {
                // A full page of 20 rows means more drafts may follow; a shorter page is the last.
                // More data is reported only while the returned page is full.
                mRefreshRecyclerView.setHasMoreData(draftByPage.size() >= 20);
                if (mCurPage == 1) {
                    mAdapter.clear();
                }
                // On pages after the first, rows are appended to those already loaded.
                mAdapter.addAll(draftByPage);
                mAdapter.notifyDataSetChanged();
                // The counter advances only after a non-empty page.
                mCurPage += 1;
            }

        } catch (Exception e) {
            // Any exception from the database read marks the load as failed and leaves mCurPage
            // unchanged.
            mRefreshRecyclerView.setLoadFailed();
            AlertUtils.getsingleton().toast("数据错误加载异常");
        }


    }

    private void showPop(View v, int position, DXHNewsItem newsItem) {
        // The window and its views are built once. The click listeners below are bound again on
        // every call because they capture the current newsItem; binding them once would leave
        // every click acting on the first item shown.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.animation_bottom_dialog);
            mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(null);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                //在dismiss中恢复透明度
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });

            View contentView = LayoutInflater.from(MyDraftActivity.this).inflate(R.layout.pop_own_origin_edit, null);
            mTvToTop = contentView.findViewById(R.id.tv_to_top);
            mRlToTop = contentView.findViewById(R.id.rl_to_top);
            mRlEdit = contentView.findViewById(R.id.rl_edit);
            mRlNoSee = contentView.findViewById(R.id.rl_no_see);
            mRlSee = contentView.findViewById(R.id.rl_see);
            mRlDelete = contentView.findViewById(R.id.rl_delete);
            mPopupWindow.setContentView(contentView);
        }

        mRlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FloatWindow.get() != null && FloatWindow.get().isShowing()) {
                    ShowToast.showToast("已有作品正在发布中");
                } else {
                    // Unlike the item tap, every type other than "0" goes to the video editor
                    // here; types "8" and "3" never reach this point because their edit row is
                    // hidden below.
                    if ("0".equals(newsItem.getArticleType())) {
                        EditTextActivity.jumpDraftEdit(MyDraftActivity.this, SharePreferenceU.getDxhId(), newsItem.getArticleId());
                    } else {
                        PublishVideoActivity.jumpDraftEdit(MyDraftActivity.this, SharePreferenceU.getDxhId(), newsItem.getArticleId());
                    }
                }
                // The popup closes after the edit click whichever branch ran, including the
                // refusal toast.
                isShowPop(false, null);
            }
        });
        mRlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only asks for confirmation; the delete request is sent from delOrigin once
                // the user confirms.
                showDeleteDialog(newsItem.getArticleId());
                isShowPop(false, null);
            }
        });
        mRlSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOriginPublic(newsItem.getArticleId());
                isShowPop(false, null);
            }
        });

        // For drafts the to-top and hide rows are always hidden. The edit row starts visible and
        // may be hidden below, and every row's visibility is set again on each call because the
        // popup is reused.
        mRlToTop.setVisibility(View.GONE);
        mRlEdit.setVisibility(View.VISIBLE);
        mRlNoSee.setVisibility(View.GONE);

        // The make-public row is offered only when publicFlag is 0.
        if (newsItem.getPublicFlag() == 0) {
            mRlSee.setVisibility(View.VISIBLE);
        } else {
            mRlSee.setVisibility(View.GONE);
        }

        // Types "8" and "3" get no edit row.
        if ("8".equals(newsItem.getArticleType()) || "3".equals(newsItem.getArticleType())) {
            mRlEdit.setVisibility(View.GONE);
        }

        mRlDelete.setVisibility(View.VISIBLE);
        // The window is dimmed before the popup shows; the dismiss listener undoes this.
        bgAlpha(0.5f);
        isShowPop(true, v);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void bgAlpha(float bgAlpha) {
        // The attributes are changed and then written back, because the new alpha only takes
        // effect through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Does nothing if the popup was never built or the activity is finishing. Showing a popup that
     * is already visible and dismissing a hidden one are both no-ops, and v is only read when
     * showing.
     */
    private void isShowPop(boolean isShow, View v) {
        if (mPopupWindow != null && !isFinishing()) {
            if (isShow) {
                if (!mPopupWindow.isShowing()) {
                    mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
            } else {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        }
    }

    /**
     * Sends articleId and dxnumId as a JSON body. The loading dialog opens here and is closed in
     * both callbacks.
     */
    private void updateOriginPublic(String articleId) {
        isShowLoadingDialog(true);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("articleId", articleId);
        dataMap.put("dxnumId", SharePreferenceU.getDxhId());
        JSONObject jsonObject = new JSONObject(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SAASRetrofitFactory.createDxhApi().updateOriginPublic(requestBody).enqueue(new MyBaseCallback<BaseEntity>(MyDraftActivity.this) {
            @Override
            public void onSuccess(BaseEntity entity) {
                super.onSuccess(entity);
                isShowLoadingDialog(false);
                if (entity != null) {
                    // On code 200 the list is reloaded from page 1, then the server message or a
                    // default success toast is shown; any other code shows the server message or a
                    // failure toast.
                    if (entity.getCode() == 200) {
                        refresh();
                        if (!TextUtils.isEmpty(entity.getMsg())) {
                            showToast(entity.getMsg());
                        } else {
                            showToast("操作成功!");
                        }
                    } else {
                        if (!TextUtils.isEmpty(entity.getMsg())) {
                            showToast(entity.getMsg());
                        } else {
                            showToast("操作失败!");
                        }
                    }
                } else {
                    showToast("操作失败!");
                }
            }

            @Override
            public void onFail(String message) {
                isShowLoadingDialog(false);
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                } else {
                    showToast("操作失败!");
                }
            }
        });
    }

    /**
     * The dialog is reused, but its confirm callback is replaced on each call, so confirming
     * always deletes the id passed most recently.
     */
    private void showDeleteDialog(final String id) {
        if (mMyDialog1 == null) {
            mMyDialog1 = new MyDialog1(this);
        }
        mMyDialog1.setOnConfirmCallBack(new MyDialog1.OnConfirmCallBack() {
            @Override
            public void onConfirm() {
                // The delete is skipped if the activity is already finishing by the time the user
                // confirms.
                if (!isFinishing()) {
                    delOrigin(id);
                }
            }
        });
        // Not shown while finishing or when already visible.
        if (!isFinishing() && !mMyDialog1.isShowing()) {
            mMyDialog1.show();
        }
    }

    /**
     * Asks the server whether the article may be modified. A result of "1" opens the text editor
     * for type "0" and the video editor for any other type; any other non-null result is shown as
     * a toast.
     */
    private void checkModify(String type, final String id) {
        isShowLoadingDialog(true);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("articleId", id);
        dataMap.put("dxnumId", SharePreferenceU.getDxhId());
        JSONObject jsonObject = new JSONObject(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SAASRetrofitFactory.createDxhApi().checkModifyOrigin(requestBody).enqueue(new MyBaseCallback<BaseEntity>(MyDraftActivity.this) {
            @Override
            public void onSuccess(BaseEntity entity) {
                super.onSuccess(entity);
                isShowLoadingDialog(false);
                if (entity != null) {
                    if ("1".equals(entity.getResult())) {
                        if ("0".equals(type)) {
                            EditTextActivity.jumpEdit(MyDraftActivity.this, SharePreferenceU.getDxhId(), id);
                        } else {
                            PublishVideoActivity.jumpEdit(MyDraftActivity.this, SharePreferenceU.getDxhId(), id);
                        }
                    } else {
                        if (entity.getResult() != null) {
                            showToast(entity.getResult().toString());
                        } else {
                            showToast("操作失败!");
                        }

                    }
                } else {
                    showToast("操作失败!");
                }
            }

            @Override
            public void onFail(String message) {
                isShowLoadingDialog(false);
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                } else {
                    showToast("操作失败!");
                }
            }
        });
    }

    /**
     * Fetches article details with a GET request that carries the bearer token and fixed params,
     * parses them into ArticleDetail, and on code 200 opens the detail screen for a single-item
     * NewsItem list.
     */
    private void jumpEditPage(String type, String articleId) {
        isShowLoadingDialog(true);
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("version", "v3")
                .addParams("articleId", "1672902928916426754")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("跳转失败!");
                isShowLoadingDialog(false);
                LogUtils.e("获取信息1", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The dialog is hidden as the first step inside the try block, so it also
                    // closes when parsing throws.
                    isShowLoadingDialog(false);
                    LogUtils.str("获取信息6", response);
                    // Stays false when the body parses to null or the code is not 200, and leads
                    // to the failure toast.
                    boolean suc = false;
                    ArticleDetail articleDetail = GSON.toObject(response, ArticleDetail.class);
                    if (articleDetail != null) {
                        if (articleDetail.getCode() == 200) {
                            NewsItem newsItem = new NewsItem();
                            newsItem.set(articleDetail.getResult());
                            String linkTo = newsItem.getLinkTo();
                            if (!TextUtils.isEmpty(linkTo)) {
                                StringBuilder stringBuilder = new StringBuilder(linkTo);
                                // The first '?' is replaced by type/dxhId/articleId followed by
                                // '?'. For example, "edit/?k=v" with type "0", dxh id "7" and
                                // article "9" becomes "edit/0/7/9?k=v". If there is no '?',
                                // indexOf returns -1, replace throws, and the catch shows the
                                // failure toast.
                                int i = stringBuilder.indexOf("?");
                                StringBuilder stringBuilder1 = stringBuilder.replace(i, i + 1, type + "/" + SharePreferenceU.getDxhId() + "/" + articleId + "?");
                                newsItem.setLinkTo(stringBuilder1.toString());
                            }
                            List<NewsItem> list = new ArrayList<>();
                            list.add(newsItem);
                            newsItem.jumpIntoDetail(MyDraftActivity.this, list);
                            suc = true;
                        }
                    }
                    if (!suc) {
                        showToast("跳转失败!");
                    }
                } catch (Exception e) {
                    showToast("跳转失败!");
                    LogUtils.e("获取信息3", e.toString());
                }
            }
        });
    }

    /**
     * Same request pattern as updateOriginPublic, sent to the delete endpoint; the local copy is
     * removed only after the server reports code 200.
     */
    private void delOrigin(String articleId) {
        isShowLoadingDialog(true);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("dxnumId", SharePreferenceU.getDxhId());
        dataMap.put("articleId", articleId);
        JSONObject jsonObject = new JSONObject(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SAASRetrofitFactory.createDxhApi().delOrigin(requestBody).enqueue(new MyBaseCallback<BaseEntity>(MyDraftActivity.this) {
            @Override
            public void onSuccess(BaseEntity entity) {
                super.onSuccess(entity);
                isShowLoadingDialog(false);
                if (entity != null) {
                    if (entity.getCode() == 200) {
                        // After a successful delete the draft leaves the drafts table and the
                        // list is rebuilt from page 1, without adjusting the adapter by hand.
                        DbManager.getInstance(MyDraftActivity.this).getDraftDao().deleteDraft(articleId, null, null);
                        refresh();
                        if (!TextUtils.isEmpty(entity.getMsg())) {
                            showToast(entity.getMsg());
                        } else {
                            showToast("操作成功!");
                        }
                    } else {
                        if (!TextUtils.isEmpty(entity.getMsg())) {
                            showToast(entity.getMsg());
                        } else {
                            showToast("操作失败!");
                        }
                    }
                } else {
                    showToast("操作失败!");
                }
            }

            @Override
            public void onFail(String message) {
                isShowLoadingDialog(false);
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                } else {
                    showToast("操作失败!");
                }
            }
        });
    }

    /**
     * Ignored when the activity is finishing. Showing a dialog that is already visible and
     * dismissing a hidden one are both no-ops, so callbacks can call it without checking.
     */
    private void isShowLoadingDialog(boolean isShow) {
        if (mLoadingDialog != null && !isFinishing()) {
            if (isShow) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            } else {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Reloads from page 1, replacing whatever the adapter held.
     */
    public void refresh() {
        mCurPage = 1;
        initData();
    }

    /**
     * Delivery on the main thread lets refresh() touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onNotifyRefresh(EventNotifyRefreshBean eventBean) {
        if (eventBean != null) {
            // Only the exact string "true" triggers a reload; a null event or any other value is
            // ignored.
            if ("true".equals(eventBean.getNotify())) {
                refresh();
            }
        }
    }
}
