/*
 * Shows the origin categories as tabs over a ViewPager, with the category list fetched from
 * SAASNetworkService once onCreate has wired up the pager, its adapter and the tabs. A successful
 * response replaces the adapter's titles and notifies it, so the TabLayout rebuilds its tabs from
 * the page titles. Each page is a fragment chosen by the category id, and the title bar's right
 * image opens search for origins.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.model.mybeans.OriginsBaseBean;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.utils.ShenceStatic;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicOriginsActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewpagerAdapter viewpagerAdapter;
    private SAASNetworkService saasNetworkService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_origins);
        ScreenUtils.setStatusBarWhite(this);
        saasNetworkService = SAASRetrofitFactory.createConfigApi();
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        // The pager starts with no pages; tabs appear only after getData fills this adapter.
        viewpagerAdapter = new ViewpagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewpagerAdapter);
        // Must come after setAdapter so the TabLayout takes its tabs from this adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.titlebar).findViewById(R.id.titlerightImg).setOnClickListener(this);

        // Runs last, after the adapter exists, because the response callback writes into
        // viewpagerAdapter.
        getData();
    }

    private void getData() {
        saasNetworkService.fusioninfocaids("1400412575518162944").enqueue(new Callback<OriginsBaseBean>() {
            @Override
            public void onResponse(Call<OriginsBaseBean> call, Response<OriginsBaseBean> response) {
                // A missing body, as Retrofit gives for a non-2xx HTTP status, ends the request
                // silently with no toast.
                if (response == null || response.body() == null)
                    return;

                OriginsBaseBean bean = response.body();
                LogUtils.i("jfoiweofidja", GSON.toJson(bean));
                // The code field inside the body, not the HTTP status, decides success; any value
                // other than 200 shows the server's message as a toast.
                if (bean.getCode() == 200) {
                    List<OriginsBaseBean.ResultBean> list = bean.getResult();
                    viewpagerAdapter.setDataSource(list);
                    viewpagerAdapter.notifyDataSetChanged();
                } else {
                    AlertUtils.getsingleton().toast(bean.getMsg());
                }

            }

            @Override
            public void onFailure(Call<OriginsBaseBean> call, Throwable t) {
                // A network failure is only logged; the pager stays as it was, which is empty on
                // the first load.
                LogUtils.i("jfoiweofidja", t.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlerightImg) {
            // The search type is recorded before the search screen starts.
            ShenceStatic.setSearchType("index_daxianghao");
            SearchActivity.start(this, SearchActivity.TYPE_ORIGIN_DXH);
        }
    }

    public class ViewpagerAdapter extends FragmentPagerAdapter {
        List<OriginsBaseBean.ResultBean> titlelist = new ArrayList<>();

        public ViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the item id, so
            // a tab's fragment is built once and then reused.
            Fragment fragment;
            OriginsBaseBean.ResultBean resultBean = titlelist.get(position);
            // The category with id "-1" gets MyGzOriginsFrag with no arguments; every other
            // category is handed to NormalOriginsFrag as a parcelable under "EXTRA".
            if (resultBean.getId().equals("-1")) {
                fragment = new MyGzOriginsFrag();
            } else {
                fragment = new NormalOriginsFrag();
                Bundle bundle = new Bundle();
                bundle.putParcelable("EXTRA", resultBean);
                fragment.setArguments(bundle);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return titlelist.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The default reports every existing fragment as unchanged, so after
            // notifyDataSetChanged the pages already created keep their old fragment and
            // arguments.
            return super.getItemPosition(object);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags its fragments with this id, so the fragment kept for
            // position 2 is reused for whatever category later sits at position 2.
            return position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titlelist.get(position).getName();
        }

        /**
         * Replaces all titles with a copy of the given list; the caller must notify the adapter
         * afterwards, as getData does.
         */
        public void setDataSource(List<OriginsBaseBean.ResultBean> l) {
            titlelist.clear();
            titlelist.addAll(l);
        }
    }
}
