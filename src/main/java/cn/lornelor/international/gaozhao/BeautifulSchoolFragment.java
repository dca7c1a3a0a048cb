/*
 * Shows a pull-to-refresh list whose header holds one cover image above a two-column grid of
 * school articles, both filled from the CMS article API. onCreateView builds the views once and
 * caches them, then getData fires two independent requests. One request fills the header image
 * from the first of up to 5 articles. The other fills the grid with up to 40 articles, sorted by
 * comment count. Each request ends the refresh spinner on success or failure. Tapping the image
 * opens its article detail, and tapping a grid cell opens the play screen with that item.
 */
package cn.lornelor.international.gaozhao;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.GaozhaoQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.gaozhao.play.BeautifulSchoolPlayActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BeautifulSchoolFragment extends Fragment implements GlobalConfigChangeInterface {
    /**
     * Created in onCreateView before the first getData call; the refresh listener and both
     * requests need it to be set.
     */
    private SAASNetworkService mBaseNetworkService;
    /**
     * Main list adapter; it starts with an empty list and carries header_school as its header
     * view, which holds the image and the grid.
     */
    private GaozhaoQuickAdapter.MainAdapter adapter_list;
    private GaozhaoQuickAdapter.BeautifulSchoolAdapter adapter_school;

    private ImageView header_school_img;//美丽校园header的图片
    /**
     * First article from the image request; it stays null until that request succeeds, and the
     * header click ignores taps until then.
     */
    private NewsItem newsItemImg;
    private RecyclerView recyclerView_school;
    private RelativeLayout rel_root;
    private RefreshRecylerView recyclerView_main;//数据列表
    private int page = 1;

    /**
     * Cached root view; it is kept across onCreateView calls so a re-created fragment view reuses
     * the same hierarchy and data instead of inflating and fetching again.
     */
    private View view;
    private View header_school;//美丽校园的头部视图


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the container from the previous pass, and Android
        // rejects adding a view that already has a parent, so it is detached first.
        if (view != null){
            ViewGroup parent  = (ViewGroup) view.getParent();
            if (parent != null){
                parent.removeView(view);
            }
            return view;
        }
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        // Inflated with no parent, so the inflater does not apply the XML root's layout params;
        // the container attaches the view after it is returned.
        view = inflater.inflate(R.layout.fragment_beautifulschool,null);
        initListView();
        getData();

        // Inside HomeActivity, the content is pushed below the status bar plus a further 78dp
        // band.
        if (getActivity() instanceof HomeActivity){
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity())+ScreenUtils.dp2px(78),0,0);
        }

        return view;
    }

    /**
     * Sets up the refreshable main list and its adapter, then builds the header;
     * initHaederSelection must run after adapter_list exists because it adds the header to it.
     */
    private void initListView() {


        recyclerView_main = (RefreshRecylerView) view.findViewById(R.id.rcy_gaozhao_list);


        recyclerView_main.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter_list = new GaozhaoQuickAdapter.MainAdapter(new ArrayList<>());
        rel_root = (RelativeLayout) view.findViewById(R.id.rel_root);

        recyclerView_main.setAdapter(adapter_list);

        adapter_list.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the tapped item's whole list to jumpIntoDetail along with the current
                // activity.
                adapter_list.getData().get(position).jumpIntoDetail(getActivity(),adapter_list.getData());
            }
        });




        //设置下拉刷新模式

        recyclerView_main.setMode(RefreshBase.Mode.PULL_FROM_START);
        // Pull-down only; a refresh reloads both the header image and the grid through getData.
        recyclerView_main.setOnRefreshListener(new RefreshBase.OnRefreshListener<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshBase) {

                getData();

            }
        });

        initHaederSelection();


        }

    /**
     * Builds the header holding the cover image and the school grid and wires their clicks.
     * rel_root lends the inflater parent layout params without attaching, and the header is then
     * attached through the main adapter.
     */
    private void initHaederSelection() {

        //设置头部视图
        header_school = LayoutInflater.from(getActivity()).inflate(R.layout.header_gaozhao_school, rel_root, false);
        header_school_img = header_school.findViewById(R.id.img_head_gaozhao_img);
        header_school_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until getImg has stored an item; the grid's current data is passed
                // as the list that goes with the image item.
                if (newsItemImg != null)
                    newsItemImg.jumpIntoDetail(getActivity(),adapter_school.getData());
            }
        });
        recyclerView_school = (RecyclerView) header_school.findViewById(R.id.rcy_header_gaozhao_selection);
        recyclerView_school.setFocusableInTouchMode(false);
        recyclerView_school.requestFocus();
        // Two columns, so a full page of 40 items fills 20 rows.
        recyclerView_school.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        adapter_school = new GaozhaoQuickAdapter.BeautifulSchoolAdapter(new ArrayList<>());
        recyclerView_school.setAdapter(adapter_school);
        adapter_school.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), BeautifulSchoolPlayActivity.class);

                // The tapped NewsItem travels whole under the key EXTRA, so the cast needs it to
                // be Serializable.
                intent.putExtra("EXTRA",(Serializable) adapter_school.getData().get(position));
                startActivity(intent);
            }
        });

        // The header sits above the main list's own items and scrolls with them.
        adapter_list.addHeaderView(header_school);
    }



    /**
     * Both requests run at once with no ordering between them; whichever finishes first ends the
     * refresh spinner.
     */
    private void getData() {
        getImg();
        getSchoolList();
    }
    private void getImg() {
        // Asks for page 1 with a page size of 5, but only the first item is used.
        mBaseNetworkService.getArticleListById("v3", "YOUR_CMS_APP_KEY", "1374977865581465600", 1, 5).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                // Ends the spinner before any validation, so an empty or malformed reply still
                // stops the refresh.
                recyclerView_main.onRefreshComplete();
                super.onSuccess(response);
                // Null or empty replies leave the previous image and newsItemImg untouched.
                if (response == null || response.getResult() == null || response.getResult().getContent() == null || response.getResult().getContent().size()<=0)return;
                newsItemImg = response.getResult().getContent().get(0);
                GlideUtil.loadImage(getActivity(),MyStringUtils.getCoverImageUrl(newsItemImg.getCoverImagesList()),header_school_img);
            }

            @Override
            public void onFail(String resultMsg) {
                recyclerView_main.onRefreshComplete();
                super.onFail(resultMsg);

            }
        });


    }

    private void getSchoolList() {

        // Requests up to 40 articles from page 1 of a second channel; the grid shows them all at
        // once, with no further paging.
        mBaseNetworkService.getArticleListById("v3", "YOUR_CMS_APP_KEY", "1374978398799138816", 1, 40).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                recyclerView_main.onRefreshComplete();
                super.onSuccess(response);
                // A null reply or content list returns early and keeps the grid as it was.
                if (response == null || response.getResult() == null || response.getResult().getContent() == null)return;
                ArticleBean result=response.getResult();
                if(result!=null&&result.getContent()!=null){
                    // The grid gets a sorted copy, so the response's own list keeps its order.
                    List<NewsItem> dtList=new ArrayList<>();

                    if (result.getContent().size() > 0) {

                        dtList.addAll(result.getContent());
                        // Sorts by comment count, highest first: counts 3, 10, 7 become 10, 7, 3.
                        Collections.sort(dtList, new Comparator<NewsItem>() {
                            @Override
                            public int compare(NewsItem o1, NewsItem o2) {
                                return o2.getCommentNumber()-o1.getCommentNumber();
                            }
                        });
                        adapter_school.setNewData(dtList);
                    } else {
                        // An empty content list still replaces the grid data, which clears the
                        // grid.
                        adapter_school.setNewData(dtList);
                    }
                    // Marks loading as finished because the whole grid arrives in one page.
                    adapter_school.loadMoreEnd();
                }else{
                    adapter_school.loadMoreFail();
                }



            }

            @Override
            public void onFail(String resultMsg) {
                recyclerView_main.onRefreshComplete();
                super.onFail(resultMsg);


            }
        });

    }

    /**
     * The GlobalConfigChangeInterface callbacks are empty, so text size, reconnect and location
     * changes do not affect this screen.
     */
    @Override
    public void onTextSizeChanged() {

    }

    @Override
    public void onNetReconnect() {

    }

    @Override
    public void onLocation(String city) {

    }
}
