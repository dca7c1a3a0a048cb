/*
 * Shows the course channels of one school level as a tabbed list, where title, read from the
 * "EXTRA" argument, picks the level. onCreateView builds a HeaderRecyclerView with one header and
 * two footers, then calls onFragSelect. The header holds two banner images and a TabLayout.
 * onFragSelect fetches the level's child channels and passes them to initTab. Selecting a tab
 * there calls refresh, which fetches that tab's sub-channels and shows them through
 * LessionCategoryAdap. Each good response is written to SharePreferenceU and read back when a
 * request fails, and update, as an Observer callback, reloads the live banner from
 * ThemeConfigUtils.modulePicList.
 */
package cn.lornelor.international.m_video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.ThemeConfigUtils;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.ModulePics;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.SwipeRefreshContainer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.headerviewadapter.view.HeaderRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Call;

//课程点播 不同地方加载不同的 课程
public class LessionsDocumentsFrag extends Fragment implements Observer {
    /**
     * Pull-to-refresh wrapper. Its spinner is stopped in each callback of refresh, and also when
     * no tab is ready yet.
     */
    private SwipeRefreshContainer swipeRefreshContainer;

    private HeaderRecyclerView lessionCategoryRecyclerView;

    /**
     * Adapter for the sub-channel rows. The recycler view's header and footers sit around its
     * items, so a row's adapter position is offset by the header count.
     */
    LessionCategoryAdap lessionCategoryAdap;

    /**
     * These tabs live inside the header view. Each tab's tag holds the Channel.ResultBean it
     * stands for, and swipe refresh reads that tag back.
     */
    private TabLayout tabLayout;

    private int curPage = 1;

    /**
     * Level name from the "EXTRA" argument. Only "小学" and "初中" are matched exactly; anything else
     * is treated as "高中", both for the request id and for the cache keys.
     */
    String title;

    /**
     * The "no content" footer. It is removed when a list arrives, and re-added when a result is
     * empty or its code is not 200.
     */
    private View footerView;

    /**
     * Module picture entries found by code in onCreateView. A banner click acts only when its
     * entry exists and that entry's isOpen is 1.
     */
    ModulePics.ResultBean liveBean,ngbBean;

    //直播图片 牛耳班
    private ImageView headerimg,ngbimg;

    /**
     * Fragments need a public no-argument constructor. Both banner entries start null, so the
     * click handlers do nothing until a matching entry is found.
     */
    public LessionsDocumentsFrag() {
        liveBean = null;
        ngbBean = null;
    }

    public View onCreateView(LayoutInflater inflates, ViewGroup container, Bundle b) {
        View root = inflates.inflate(R.layout.frag_lessionsdocuments, null);
        // getArguments() is used without a check, so the fragment must be created with an
        // arguments Bundle. A missing "EXTRA" leaves title null, which selects the "高中" branches.
        title= getArguments().getString("EXTRA");

        lessionCategoryRecyclerView = (HeaderRecyclerView) root.findViewById(R.id.recyclerView);
        swipeRefreshContainer = (SwipeRefreshContainer) root.findViewById(R.id.swiperefreshlayout);
        swipeRefreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads whichever tab is selected. Before initTab has run there is no tab with a
                // tag, so the else branch just stops the spinner.
                int index = tabLayout.getSelectedTabPosition();
                TabLayout.Tab tab = tabLayout.getTabAt(index);
                if (null != tab && null != tab.getTag()) {
                    Channel.ResultBean grades = (Channel.ResultBean) tab.getTag();
                    refresh(grades);
                } else {
                    swipeRefreshContainer.setRefreshing(false);
                }
            }
        });
        lessionCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        lessionCategoryAdap = new LessionCategoryAdap();
        lessionCategoryRecyclerView.setAdapter(lessionCategoryAdap);

        // Inflated against the recycler view with attach set to false, so it gets fitting layout
        // params, and then added as the only header.
        View topview = inflates.inflate(R.layout.header_recentlession, lessionCategoryRecyclerView, false);

        headerimg = topview.findViewById(R.id.livelessionimg);
        ngbimg = topview.findViewById(R.id.ngbimg);

        headerimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveBean != null) {
                    if (liveBean.getIsOpen() == 1) {
                        LessionsDocumentsFrag.this.startActivity(new Intent(LessionsDocumentsFrag.this.getActivity(), LiveClassRoomActivity.class));
                    }
                }

            }
        });

        //进入小程序
        ngbimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ngbBean != null) {
                    if (ngbBean.getIsOpen() == 1) {
                        // Creates a WeChat API instance on each click and asks WeChat to open the
                        // mini program named by req.userName.
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");

                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id  传了就跳转小程序
                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    }
                }

            }
        });

        // The loop holds the list's monitor, so it does not interleave with other blocks
        // synchronized on the same list; temppicList is that same list, not a copy. There is no
        // break, so the last entry with each code wins, while update stops at the first "zxxt"
        // entry.
        List<ModulePics.ResultBean> temppicList;
        synchronized (ThemeConfigUtils.modulePicList){
            temppicList = ThemeConfigUtils.modulePicList;
            for (ModulePics.ResultBean eachbean : temppicList) {
                if("zxxt".equals(eachbean.getCode())){
                    liveBean = eachbean;
                } else if("kt_zlk_ngb".equals(eachbean.getCode())){
                    ngbBean = eachbean;
                }
            }
        }

        // The load is posted to the image view's queue, so it runs later on the main thread. The
        // cloned options keep this placeholder off the shared GlideConfigs.configdefault.
        if(null != liveBean){
            headerimg.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(LessionsDocumentsFrag.this.getActivity()).load(liveBean.getUrl())
                            .apply(GlideConfigs.configdefault.clone().placeholder(R.drawable.lessionlive).error(R.drawable.lessionlive)).into(headerimg);
                }
            });
        }

        if(null != ngbBean){
            ngbimg.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(LessionsDocumentsFrag.this.getActivity()).load(ngbBean.getUrl())
                            .apply(GlideConfigs.configdefault.clone().placeholder(R.drawable.lessionstopimg).error(R.drawable.lessionstopimg)).into(ngbimg);
                }
            });
        }
        //课程 tab布局
        tabLayout = topview.findViewById(R.id.tablayout);
        // This is the only header, so the headers count is 1, and the adapter's click handler
        // subtracts that count.
        lessionCategoryRecyclerView.addHeaderView(topview);

        // The no-content footer goes first and the declaration footer second. getFootersCount() is
        // therefore 2 while the no-content footer is shown, and 1 after it is removed.
        footerView = inflates.inflate(R.layout.footer_nocontent, lessionCategoryRecyclerView, false);
        lessionCategoryRecyclerView.addFooterView(footerView);

        View view = inflates.inflate(R.layout.footer_class_shengming, lessionCategoryRecyclerView, false);

        lessionCategoryRecyclerView.addFooterView(view);

        // Starts the tab load as soon as the view exists. Tabs appear later, when the request or
        // the cache read completes.
        onFragSelect();
        return root;

    }

    /**
     * A null or empty list does nothing, so a failed load leaves the tab bar as it was. The
     * listener looks up beans by tab position in result, which matches the tag order set below.
     */
    private void initTab( List<Channel.ResultBean> result) {
        if (null != result && !result.isEmpty()) {
            LayoutInflater inflater = getLayoutInflater();
            TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    Channel.ResultBean grades = result.get(position);
                    swipeRefreshContainer.setRefreshing(true);
                    refresh(grades);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselect also loads. addTab makes the first added tab selected before the
                    // listener is attached, so the select() call below reaches this method rather
                    // than onTabSelected. Tapping the current tab again also reloads it.
                    int position = tab.getPosition();
                    Channel.ResultBean grades = result.get(position);
                    swipeRefreshContainer.setRefreshing(true);
                    refresh(grades);
                }

            };

            // Clears tabs from an earlier call before the new ones are added.
            tabLayout.removeAllTabs();
            for (int i = 0; i < result.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                TextView textView = (TextView) inflater.inflate(R.layout.item_tagtext_transparentback, tabLayout, false);
                tab.setCustomView(textView);
                // Uses the TabLayout's color state list, so the custom text follows the selected
                // and unselected colors.
                textView.setTextColor(tabLayout.getTabTextColors());

                textView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_13());
                textView.setText(result.get(i).getChannelName());

                tab.setTag(result.get(i));
                tabLayout.addTab(tab);
            }

            tabLayout.addOnTabSelectedListener(onTabSelectedListener);

            // result is non-empty here, so tab 0 exists, and selecting it triggers the first
            // refresh.
            tabLayout.getTabAt(0).select();
        }

    }


    /**
     * Loads the sub-channels of one tab's channel into the list; a null channel only stops the
     * spinner. Results are cached under the level name plus the channel name, for example "初中"
     * followed by the channel name. The same key is read back when the request fails.
     */
    private void refresh(Channel.ResultBean grades) {
        if(grades==null){
            swipeRefreshContainer.setRefreshing(false);
            return;
        }

        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl +"mobile/cms/channelsbyparentchanneid")
                .addParams("channelId", grades.getChannelId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("jfidsaofiea",e.toString());
                        swipeRefreshContainer.setRefreshing(false);
                        // On failure this shows the cached list for this tab if one can be built.
                        // Any exception during the read is swallowed, and the rows and footers
                        // stay as they were.
                        try{
                            Channel bean  = null;
                            if("小学".equals(title)){
                                bean = GSON.toObject(SharePreferenceU.read("小学" + grades.getChannelName(), ""), Channel.class);

                            }else if("初中".equals(title)){
                                bean = GSON.toObject(SharePreferenceU.read("初中" + grades.getChannelName(), ""), Channel.class);

                            }else{
                                bean = GSON.toObject(SharePreferenceU.read("高中" + grades.getChannelName(), ""), Channel.class);

                            }
                            if(bean!=null){
                                LogUtils.i("fdlksafd",bean.toString());
                                lessionCategoryRecyclerView.removeFooterView(footerView);
                                lessionCategoryAdap.clear();
                                lessionCategoryAdap.addAll(bean.getData());
                                lessionCategoryAdap.notifyDataSetChanged();
                            }
                        }catch (Exception e1){

                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("结果1",response);

                        swipeRefreshContainer.setRefreshing(false);
                        try{
                            Channel bean = GSON.toObject(response, Channel.class);
                            // Only a 200 code with a non-empty data list writes the cache and
                            // replaces the rows. An empty list or another code clears the rows but
                            // keeps the old cache entry. A null bean or a parse error lands in the
                            // catch, which shows a toast.
                            if(bean.getCode()==200){
                                if(bean.getData()!=null&&bean.getData().size()>0){
                                    if("小学".equals(title)){
                                        SharePreferenceU.write("小学"+grades.getChannelName(),response);

                                    }else if("初中".equals(title)){
                                        SharePreferenceU.write("初中"+grades.getChannelName(),response);

                                    }else{
                                        SharePreferenceU.write("高中"+grades.getChannelName(),response);

                                    }
                                    // The "no content" footer is removed only when there is data
                                    // to show. It is added back only while the declaration footer
                                    // is the only footer.
                                    lessionCategoryRecyclerView.removeFooterView(footerView);
                                    lessionCategoryAdap.clear();
                                    lessionCategoryAdap.addAll(bean.getData());
                                    lessionCategoryAdap.notifyDataSetChanged();
                                }else{
                                    lessionCategoryAdap.clear();
                                    lessionCategoryAdap.notifyDataSetChanged();
                                    // With only the declaration footer left, the count is 1, so
                                    // the no-content footer is added. If it is already there, the
                                    // count is 2 and it is not added twice.
                                    if (lessionCategoryRecyclerView.getFootersCount() <= 1) {
                                        lessionCategoryRecyclerView.addFooterView(footerView);
                                    }
                                }


                            }else{
                                lessionCategoryAdap.clear();
                                lessionCategoryAdap.notifyDataSetChanged();
                                // Same footer rule as the empty-data branch: the no-content footer
                                // is added only when the declaration footer is the only one.
                                if (lessionCategoryRecyclerView.getFootersCount() <= 1) {
                                    lessionCategoryRecyclerView.addFooterView(footerView);
                                }
                            }
                        }catch (Exception e){
                            AlertUtils.getsingleton().toast("数据错误加载异常");
                        }


                    }


                });

    }


    /**
     * Loads the tab list for the level. title picks one of three fixed parent channel ids, and
     * anything other than "小学" or "初中" uses the third. A 200 response is cached under the level
     * name alone and passed to initTab.
     */
    public void onFragSelect() {
        String classId = "";
        if("小学".equals(title)){
            classId="1225300770983907328";
        }else if("初中".equals(title)){
            classId="1225300837996302336";
        }else{
            classId="1225301262988349440";
        }
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "mobile/cms/channelsbyparentchanneid")
                .addParams("channelId", classId)
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("fldksjafiea",e.toString());
                        // Falls back to the tab list cached under the level name. If no Channel
                        // can be built from it, getData() throws and the empty catch leaves the
                        // tabs unchanged.
                        try{
                            Channel bean  = null;
                            if("小学".equals(title)){
                                bean = GSON.toObject(SharePreferenceU.read("小学", ""), Channel.class);
                                initTab(bean.getData());
                            }else if("初中".equals(title)){
                                bean = GSON.toObject(SharePreferenceU.read("初中", ""), Channel.class);
                                initTab(bean.getData());
                            }else{
                                bean = GSON.toObject(SharePreferenceU.read("高中", ""), Channel.class);
                                initTab(bean.getData());
                            }

                        }catch (Exception e1){

                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                       try{
                           LogUtils.str("fdlksajflda",response);
                           Channel bean = GSON.toObject(response, Channel.class);
                           // A non-200 code neither caches nor builds tabs. Parse failures here
                           // are swallowed silently, while refresh shows a toast for them.
                           if(bean.getCode()==200){
                               if("小学".equals(title)){
                                   SharePreferenceU.write("小学",response);
                               }else if("初中".equals(title)){
                                   SharePreferenceU.write("初中",response);
                               }else{
                                   SharePreferenceU.write("高中",response);
                               }
                               initTab(bean.getData());
                           }

                       }catch (Exception e){

                       }


                    }


                });
    }


    /**
     * Adapter over lessions, the sub-channels of the selected tab. The adapter itself is the click
     * listener for every row, and it finds the clicked row through the holder stored in the view's
     * tag.
     */
    class LessionCategoryAdap
            extends RecyclerView.Adapter<LessionCategoryAdap.ViewHolder>
            implements View.OnClickListener{
        List<Channel.ResultBean> lessions;

        /**
         * A private copy of the shared Glide defaults; placeholder and error are set on it at each
         * bind.
         */
        RequestOptions configdefault;//预配置glide

        @Override
        public void onClick(View v) {
            // With one header, a row at adapter position 3 maps to lessions index 2. A row with no
            // adapter position (-1) gives index -2, and the IndexOutOfBoundsException catch
            // ignores that click.
            int size = lessionCategoryRecyclerView.getHeadersCount();

            // adapter 位置包含头布局，减去头布局数量得到列表下标
            ViewHolder viewHolder = (ViewHolder) v.getTag(R.layout.item_recentlession);
            int adapterPostion = viewHolder.getAdapterPosition();
            try {

                // Logged-in users open the replay screen with the bean passed as "EXTRA"; other
                // users are sent to login instead.
                if(AppHelper.isLogined()){
                    Channel.ResultBean aBean = lessions.get(adapterPostion-size);
                    startActivity(new Intent(getActivity(), LessionReplayActivity.class).putExtra("EXTRA", aBean));
                } else {
                    AppHelper.jumpLogin(LessionsDocumentsFrag.this.getActivity());
                }
            } catch (IndexOutOfBoundsException e) {

            }


        }


        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView nametext, descriptext;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.img);
                nametext = itemView.findViewById(R.id.nametext);
                descriptext = itemView.findViewById(R.id.descriptext);
            }
        }

        LayoutInflater inflater = getLayoutInflater();

        public LessionCategoryAdap() {

            lessions = new ArrayList<>();
            configdefault = GlideConfigs.configdefault.clone();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_recentlession, parent, false);
            ViewHolder holder = new ViewHolder(itemView);
            // Every row shares this one listener, and the row is worked out at click time rather
            // than at creation.
            itemView.setOnClickListener(this);


            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Stores the holder under the layout id key, so onClick can read the holder's current
            // adapter position.
            holder.itemView.setTag(R.layout.item_recentlession, holder);

            Channel.ResultBean bean = lessions.get(position);//根据index在lessons里面获取该课程

            holder.nametext.setText(bean.getChannelName());
            holder.descriptext.setText(bean.getDescriptionRemark());
            // Glide.with(fragment) ties the load to this fragment's lifecycle.
            Glide.with(LessionsDocumentsFrag.this).load(bean.getIconUrl()).apply(configdefault.placeholder(R.drawable.cover_default_3x4).error(R.drawable.cover_default_3x4)).into(holder.imageView);

        }


        @Override
        public int getItemCount() {
            return lessions.size();
        }

        /**
         * clear and addAll do not notify the adapter; refresh calls notifyDataSetChanged after
         * them.
         */
        public void clear() {
            lessions.clear();
        }

        /**
         * A null list throws from ArrayList.addAll. In refresh's error path that exception lands
         * in the swallowed catch.
         */
        public void addAll(List<Channel.ResultBean> resultBeans) {
            lessions.addAll(resultBeans);
        }

    }


    /**
     * Reloads only the live banner image, from the first "zxxt" entry. liveBean is not updated, so
     * the click check still uses the entry found in onCreateView. No load is started while the
     * activity is finishing.
     */
    @Override
    public void update(Observable o, Object arg) {
        ModulePics.ResultBean bean = null;
        List<ModulePics.ResultBean> temppicList;
        synchronized (ThemeConfigUtils.modulePicList){
            temppicList = ThemeConfigUtils.modulePicList;
            for (ModulePics.ResultBean eachbean : temppicList) {
                if("zxxt".equals(eachbean.getCode())){
                    bean = eachbean;
                    break;
                }
            }
        }

        if (null != bean) {
            //fragment里的getActivity() 在destroy后得到null，使用getActivity后需要注意判断mActivity是否未null
            if (null != getActivity() && !getActivity().isFinishing()) {
                Glide.with(this).load(bean.getUrl()).apply(GlideConfigs.configdefault.clone().placeholder(R.drawable.lessionlive).error(R.drawable.lessionlive)).into(headerimg);
            }
        }
    }
}
