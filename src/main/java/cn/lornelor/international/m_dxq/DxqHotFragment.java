/*
 * Builds a tab bar and pager whose tabs come from a list of types fetched over HTTP, with an extra
 * all-types tab placed first, plus a button that opens CircleActivity. onCreateView builds the
 * view once, attaches the tab and page listeners and the pager adapter, then calls getTabList. Its
 * response is parsed into a QzBean and passed to setTab, which adds one tab and one
 * DxqHotListFragment per type row. Tab i, row i and page i share one index, and each row is handed
 * to its page as the EXTRA argument.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.bean.QzBean;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.utils.UIUtils;

import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DxqHotFragment extends NewsChildFragBase {
    private View view;

    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private MyViewPagerAdapter adapter;
    private SAASNetworkService service;
    protected LayoutInflater inflater;
    /**
     * Pages in tab order. setTab fills this list after the adapter has been built with it, then
     * notifies the adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returns the cached view after detaching it from its old parent; everything in the else
        // branch, including the tab request, runs only on the first call.
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_dxq_hot, container, false);
            this.inflater = inflater;

            service = SAASRetrofitFactory.createQzApi();

            tabLayout = view.findViewById(R.id.tab);
            mViewPager = view.findViewById(R.id.viewpager);

            view.findViewById(R.id.img_create).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.goLogintoActivity(getActivity(), CircleActivity.class);
                }
            });

            // Selected tabs are bold in the text_852 colour. Unselected tabs go back to the f4b
            // colour, lose the bold and take the unselected channel size. The grey rounded
            // background stays in every state.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TextView tv = tab.getCustomView().findViewById(R.id.text);
                    tv.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                    tv.setTextColor(getResources().getColor(R.color.text_852));
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_radius_16_gray));
                    tv.getPaint().setFakeBoldText(true);

                    // The tab position is also the page index.
                    mViewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView tv = tab.getCustomView().findViewById(R.id.text);
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_radius_16_gray));

                    tv.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                    tv.setTextColor(getResources().getColor(R.color.f4b_color));
                    tv.getPaint().setFakeBoldText(false);

                    tv.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    TextView tv = tab.getCustomView().findViewById(R.id.text);
                    // Reselection switches to the selected channel title size, not the 14-size
                    // style set on first selection.
                    tv.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
                    tv.getPaint().setFakeBoldText(true);
                    mViewPager.setCurrentItem(tab.getPosition());
                }
            });

            adapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments);
            mViewPager.setAdapter(adapter);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Keeps the tab bar in step with swipes. select() feeds back into
                    // onTabSelected, which sets the page already shown.
                    tabLayout.getTabAt(i).select();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });


            getTabList();

        }
        return view;
    }

    private void getTabList() {
        // Asynchronous GET carrying the stored bearer token and a client id header; tabs are built
        // only when this response arrives.
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/quanziType")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Errors are only logged, so the tab bar and pager stay empty.
                        Log.e("获取", e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            Log.e("获取", "66" + s);
                            // Parsing and tab building share one try block, so an exception from
                            // either is caught here and not rethrown.
                            QzBean bean = GSON.toObject(s, QzBean.class);
                            setTab(bean);
                        } catch (Exception e) {

                        }
                    }
                });


    }

    private void setTab(QzBean qzBeans) {
        // Tabs are built only when the server returns at least one row.
        if (qzBeans.getRows() != null && qzBeans.getRows().size() > 0) {
            List<QzBean.Rows> rows = qzBeans.getRows();
            // A made-up first row, named with app_all and given an empty type id, is inserted into
            // the returned list itself. Three rows from the server give four tabs and four pages,
            // with the all-types one at index 0.
            QzBean.Rows rowsAll = new QzBean.Rows();
            rowsAll.setTypeName(getString(R.string.app_all));
            rowsAll.setTypeId("");
            rows.add(0, rowsAll);

            tabLayout.removeAllTabs();
            for (int i = 0; i < rows.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                TextView tv = (TextView) inflater.inflate(R.layout.tab_text, tabLayout, false);
                // 12 dp of horizontal padding around each label on its grey rounded background.
                tv.setPadding(UIUtils.dp2px(getContext(), 12), 0, UIUtils.dp2px(getContext(), 12), 0);
                tv.setBackground(getResources().getDrawable(R.drawable.bg_radius_16_gray));
                tab.setCustomView(tv);
                // Only the first tab starts selected and bold, matching the page opened at the
                // end.
                tv.setSelected(i == 0);
                tv.getPaint().setFakeBoldText(i == 0);
                tv.setTextColor(getResources().getColor(R.color.f4b_color));
                tv.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());


                if (AppHelper.isEn()) {
                    tv.setText(rows.get(i).getTypeName());
                } else {
                    tv.setText(rows.get(i).getTypeName());
                }

                tabLayout.addTab(tab);

                // Each page gets its own row as a Serializable EXTRA argument, added in the same
                // order as its tab.
                Bundle bundle = new Bundle();
                DxqHotListFragment fragment = new DxqHotListFragment();
                bundle.putSerializable("EXTRA",rows.get(i));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }


        }

        // Lets the pager pick up the fragments added above, then opens tab 0 and page 0 together.
        adapter.notifyDataSetChanged();
        tabLayout.getTabAt(0).select();
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        // Only the base refresh runs here; the tabs and pages are not fetched again.
        super.refresh();
    }


}
