/*
 * Lists podcasts for the tag title passed in "EXTRA", with a loading cover during the fetch and a
 * text view for empty or failed results. getData wraps the title in a one-element condition list,
 * serialises it to JSON, Base64-encodes the UTF-8 bytes and posts it to the CMS podcast search. A
 * successful, non-empty result replaces the adapter contents. The root view is cached, but getData
 * runs on every onCreateView, so each view re-creation fetches again. Tapping an item opens
 * PodCastPlayActivity with that item as an extra.
 */
package cn.lornelor.international.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.NewPodcastQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.SearchRequestBean;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_walkmusic.podcast.PodCastPlayActivity;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.LoadingCover;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import sun.misc.BASE64Encoder;

public class PodcastClassifyFragment extends NewsChildFragBase {


    private String mTitle;
    private NewPodcastQuickAdapter.MainAdapter mAdapter;
    private TextView mTvNoDate;
    private LoadingCover mCoverview;
    private View mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments: with no bundle, getString is called on null.
        mTitle = bundle.getString("EXTRA");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // Inflated with no parent, so the root's layout parameters are not resolved against
            // the container; the fragment manager attaches the view later.
            mView = inflater.inflate(R.layout.fragment_podcast_classify, null);
            mCoverview = mView.findViewById(R.id.coverview);
            RecyclerView recyclerView = mView.findViewById(R.id.rlv);
            mTvNoDate = mView.findViewById(R.id.tv_no_date);
            // Starts empty; getData fills it.
            mAdapter = new NewPodcastQuickAdapter.MainAdapter(new ArrayList<>());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(mAdapter);
            initListener();
        }
        // Outside the cache branch, so the list is re-fetched whenever the view is re-created.
        getData();
        return mView;
    }

    public void  getData() {
        try {
        // Clears any earlier message and shows the cover before each request.
        mTvNoDate.setVisibility(View.GONE);
        mCoverview.setVisibility(View.VISIBLE);
        List<SearchRequestBean> requestBeans = new ArrayList<>();
        // A single condition that pairs the fixed label key with mTitle as its value.
        requestBeans.add(new SearchRequestBean("标签", mTitle));
        String searchContent = JSON.toJSONString(requestBeans);
        BASE64Encoder encoder = new BASE64Encoder();
        // sun.misc.BASE64Encoder inserts a line break after every 76 output characters, so long
        // conditions are encoded as multi-line text.
        searchContent = encoder.encode(searchContent.getBytes(StandardCharsets.UTF_8));

        // The last two arguments ask for ordering by publishTime, descending; the other values are
        // fixed literals passed by position.
        SAASRetrofitFactory.createCmsApi().postPodCastSearch("", 2, searchContent, 1, 3, "publishTime", "desc").enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                // The cover is hidden on both the data and the no-data path.
                mCoverview.setVisibility(View.INVISIBLE);
                // A null at any level or an empty content list falls to the no-data branch.
                if (response != null && response.getCode() == 200 && response.getResult() != null && response.getResult().getContent() != null && response.getResult().getContent().size() > 0) {
                    // The data is cleared before adding, so a repeated fetch replaces the rows
                    // instead of appending to them.
                    mAdapter.replaceData(new ArrayList<>());
                    mAdapter.addData(response.getResult().getContent());
                    Log.d("gjirjgi",mTitle+":1");
                    mTvNoDate.setVisibility(View.GONE);
                }else{
                    Log.d("gjirjgi",mTitle+":2");
                    mTvNoDate.setText("暂无数据");
                    mTvNoDate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String t) {
                // The failure message differs from the empty-result text so the user can tell the
                // two cases apart.
                mCoverview.setVisibility(View.INVISIBLE);
                Log.d("gjirjgi",mTitle+":3");
                mTvNoDate.setText("加载异常，请刷新重试");
                mTvNoDate.setVisibility(View.VISIBLE);
            }
        });
        }catch (Exception e){

        }
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent(getActivity(), PodCastPlayActivity.class);
                // position indexes the adapter data directly; the cast throws ClassCastException
                // unless the item type implements Serializable.
                i.putExtra("EXTRA", (Serializable) mAdapter.getData().get(position));
                startActivity(i);
            }
        });
    }
}
