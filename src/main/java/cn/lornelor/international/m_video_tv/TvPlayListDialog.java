/*
 * Shows a full-screen, slide-in list of NewsItem entries, and picks how it loads by comparing the
 * title with the three public constants. show() calls getData(). In highlight mode it fetches one
 * complete list and marks the viewed item in the adapter. In the other two modes it requests pages
 * of 20, appends them through the adapter's load-more hooks and advances the shared page counter
 * after each successful response. Item taps go to the OnSelectPlayer callback with the item and
 * its adapter position, and a title matching no constant makes getData() send no request.
 */
package cn.lornelor.international.m_video_tv;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.TvQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.utils.UIUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TvPlayListDialog extends Dialog {

    /**
     * Next page to request in the paged modes. It starts at 1 and is incremented only after a
     * successful response, so a failed page is requested again with the same number.
     */
    private  int page=1;
    private TextView tv_name;
    private SAASNetworkService baseNetworkService;
    private RecyclerView recyclerView;
    private String title;
    private TvQuickAdapter.PlayDialogAdapter adapter;
    private OnSelectPlayer onSelectPlayer;
    private LinearLayout rel_root;
    private Context context;
    /**
     * The three titles are compared with equals() against the title given to the constructor, so
     * the caller must pass one of these exact strings to select a mode.
     */
    public static final String highlight="本期看点";
    public static final String oldVideo="往期节目";
    public static final String likes="相关推荐";
    private NewsItem newsItem;

    /**
     * newsItem is the item being viewed: its id and origin id go into the paged requests, and in
     * highlight mode it is the item marked first.
     */
    public TvPlayListDialog(Context context,String title,NewsItem newsItem) {
        super(context, R.style.full_dialog);
        this.context=context;
        this.title=title;
        this.newsItem=newsItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tv_play_list);
        rel_root= (LinearLayout) findViewById(R.id.rel_root);
        baseNetworkService= SAASRetrofitFactory.createCmsApi();
        // Clearing the translucent flag, laying out fullscreen-stable and drawing a transparent
        // system-bar background let the dialog content draw behind the status bar.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        window.setWindowAnimations(R.style.dialogAnimation_slide);
        // Outside touches do not cancel the dialog; the sized view and the expand icon below are
        // what dismiss it.
        setCanceledOnTouchOutside(false);
        initview();

    }

    private void initview() {

        View view = findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The tappable view spans the full screen width, and its height is the status bar height
        // plus what UIUtils.dp2px returns for 200dp.
        int width = ScreenUtils.widthPixels;
        int height = UIUtils.getStatusBarHeight(context)+UIUtils.dp2px(context,200.0F);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=height;
        view.setLayoutParams(layoutParams);

        findViewById(R.id.img_title_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_name = (TextView) findViewById(R.id.tv_tv_name);
        tv_name.setText(title);
        recyclerView = (RecyclerView) findViewById(R.id.rcy_tv_list_play);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new TvQuickAdapter.PlayDialogAdapter(new ArrayList<NewsItem>());
        // In highlight mode the viewed item is marked before any data arrives, so it shows as
        // selected once the list loads.
        if (highlight.equals(title)){
            adapter.setViewItem(newsItem);
        }

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onSelectPlayer!=null){
                    onSelectPlayer.clickItem( TvPlayListDialog.this.adapter.getData().get(position),position);
                }
                if (highlight.equals(title)){
                    TvPlayListDialog.this.adapter.setViewItem(TvPlayListDialog.this.adapter.getData().get(position));
                    TvPlayListDialog.this.adapter.notifyDataSetChanged();
                }
            }
        });
        // Only the paged modes register load-more; highlight mode receives its whole list in one
        // response.
        if (!highlight.equals(title)){
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getData();
                }
            }, recyclerView);
        }
    }

    /**
     * Called from show() and, in the paged modes, from the adapter's load-more listener; each call
     * sends at most one request, for the current mode.
     */
    private void getData(){
        //本期看点
        if (highlight.equals(title)){
            baseNetworkService.getComplateArticles(newsItem).enqueue(new MyBaseCallback<BaseEntity<List<NewsItem>>>(context) {
                @Override
                public void onSuccess(BaseEntity<List<NewsItem>> listBaseEntity) {
                    super.onSuccess(listBaseEntity);
                    // A null or empty result returns without touching the adapter, so the list
                    // keeps its current contents; onFail only runs the base callback.
                    if (listBaseEntity.getResult()==null||listBaseEntity.getResult().size()<=0){
                        return;
                    }
                    adapter.setNewData(listBaseEntity.getResult());

                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });
        }else if (oldVideo.equals(title)){
            // Requests page number page with 20 items, keyed by the viewed item's id and origin
            // id.
            baseNetworkService.getOldArticles("YOUR_TENANT_ID",newsItem.getId(), newsItem.getArticleOriginId(),this.page,20).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(context) {
                @Override
                public void onSuccess(BaseEntity<ArticleBean> articleBeanBaseEntity) {
                    super.onSuccess(articleBeanBaseEntity);
                    // A missing result or content marks the load-more as failed and returns before
                    // page is advanced.
                    if (articleBeanBaseEntity==null||articleBeanBaseEntity.getResult()==null||articleBeanBaseEntity.getResult().getContent()==null){
                        adapter.loadMoreFail();
                        return;
                    }
                    ArticleBean result = articleBeanBaseEntity.getResult();
                    if (result==null||result.getContent()==null){
                        adapter.loadMoreFail();
                        return;
                    }
                    // The server's page number decides the load-more state: with totalPage 3,
                    // pages 1 and 2 call loadMoreComplete and page 3 calls loadMoreEnd, so no
                    // further page is requested.
                    if (result.getPageNo()>=result.getTotalPage()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // Page 1 replaces the list and later pages are appended, judged by the page
                    // number the server reports rather than the local counter.
                    if (result.getPageNo()==1){
                        adapter.setNewData(result.getContent());
                    }else {
                        adapter.addData(result.getContent());
                    }
                    page++;
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    adapter.loadMoreFail();
                }
            });
        }else if (likes.equals(title)){
            // Same paging flow as the previous-episodes branch, but the request also carries the
            // analytics distinct id, the stored user id and a fixed source string.
            baseNetworkService.getOriginRecommand("YOUR_TENANT_ID",SensorsDataAPI.sharedInstance().getDistinctId()

                    , newsItem.getArticleOriginId(), SharePreferenceU.getUserId(),"YSNYAPP_LY",this.page,20).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(context) {
                @Override
                public void onSuccess(BaseEntity<ArticleBean> articleBeanBaseEntity) {
                    super.onSuccess(articleBeanBaseEntity);
                    if (articleBeanBaseEntity==null||articleBeanBaseEntity.getResult()==null||articleBeanBaseEntity.getResult().getContent()==null){
                        adapter.loadMoreFail();
                        return;
                    }
                    ArticleBean result = articleBeanBaseEntity.getResult();
                    if (result==null||result.getContent()==null){
                        adapter.loadMoreFail();
                        return;
                    }
                    if (result.getPageNo()>=result.getTotalPage()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    if (result.getPageNo()==1){
                        adapter.setNewData(result.getContent());
                    }else {
                        adapter.addData(result.getContent());
                    }
                    page++;
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    adapter.loadMoreFail();
                }
            });
        }

    }
    /**
     * Ignored until onCreate has built the adapter; this method itself does not call
     * notifyDataSetChanged.
     */
    public void setNewsItem(NewsItem newsItem){
        if (adapter!=null)
            adapter.setViewItem(newsItem);
    }

    @Override
    public void show() {
        // Data is loaded on every show, after super.show() has run onCreate and built the adapter
        // and network service the request needs.
        super.show();
        getData();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Implemented by the owner to react when a list item is tapped.
     */
    public interface OnSelectPlayer{
        void clickItem(NewsItem newsItem,int position);
    }
    public void setOnSelectPlayer(OnSelectPlayer onSelectPlayer){
        this.onSelectPlayer=onSelectPlayer;
    }

}
