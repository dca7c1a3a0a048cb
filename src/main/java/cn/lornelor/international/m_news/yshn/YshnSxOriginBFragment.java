/*
 * Shows one content source's page: a title, a follow button, a private-message entry and a
 * five-tab pager of OriginBListFragment lists. The view is built once; initView wires the widgets,
 * then inidata reads the source from the arguments, sets up following and calls getInfo. getInfo
 * loads full details by id, by dictionary detail id, or by name. A successful load replaces the
 * shared origin field, refreshes the header through setOriginView and builds the tabs through
 * initTab. The fragment is registered on EventBus while it exists, and a sticky login event makes
 * it read the follow state again.
 */
package cn.lornelor.international.m_news.yshn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.business.BusinessState;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.publicorigins.OriginSxActivity;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.model.mybeans.SOrigins;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.Gz5_0Layout;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingCover;

import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class YshnSxOriginBFragment extends NewsChildFragBase {


    /**
     * Follow toggle; its selected state stands for "followed" and is read by the private-message
     * click.
     */
    private Gz5_0Layout gzlayout2;
    TextView origin_title2;
    private TabLayout tabLayout;
    private ViewPager origin_viewpager;
    /**
     * Shared source record read by every click handler and request. It is first taken from the
     * arguments and later replaced by the server's record.
     */
    private Origins.ResultBean origin;
    private View view;
    /**
     * Filled by initTab with one child list per tab, in tab order, and handed to the pager
     * adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels; index i is tab i and pager page i, and each label is also the tab tag and the
     * EXTRA_1 argument of that page's list.
     */
    private String[] strings = {"全部","视频","直播","图文","专题"};
    TextView tv_sx2;
    private LoadingCover coverview;
    private View networkcover;
    /**
     * Set to 2 by getEXTRA when the arguments carry mode 2; in that mode no top padding is added.
     */
    int business = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still be attached to its previous parent, so it is detached before
        // being returned.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        else{
            // initView must run before inidata, because inidata uses the widgets it finds.
            view=inflater.inflate(R.layout.fragment_yshn_origin_b, container, false);
            initView(view);
            inidata();
        }
        // onCreateView can run many times while onDestroy unregisters once, so registration is
        // guarded to avoid registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inside HomeActivity, the content is pushed below the status bar plus 78 dp, unless in
        // mode 2.
        if(business!=2){
            if(getActivity() instanceof HomeActivity) {
                view.setPadding(0,ScreenUtils.getStatusBarHeight(getActivity())+ScreenUtils.dp2px(78),0,0);
            }
        }

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than on view destruction keeps the subscription while
        // the fragment exists without a view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void inidata() {
        getEXTRA();
        // The callback posts a GzInfoBean whose isGz is the negation of the button's selected
        // state at callback time, with the source id, for other subscribers.
        gzlayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionUtils.solveDxhGz(getActivity(), "0", origin.getId(),
                        origin.getLogo(), origin.getName(), new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean isNotLogin, boolean isFollow) {
                                super.onResult(isNotLogin, isFollow);
                                GzInfoBean gzInfoBean = new GzInfoBean();
                                gzInfoBean.isGz = !gzlayout2.isSelected();
                                gzInfoBean.origin = origin.getId();
                                EventBus.getDefault().post(gzInfoBean);
                            }
                        }, gzlayout2);
            }
        });
        // The initial state comes from the argument's follow flag (nonzero means followed);
        // getGzState later replaces it with the server's answer.
        gzlayout2.setSelected(origin.getFollow() != 0, false);
        origin_title2.setText(origin.getDictDetailName());
        // Keeps the tab selection in step with swipes; the tab listener in initTab moves the pager
        // the other way.
        origin_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getInfo();
   }

    private void getEXTRA() {
        try {
            // Mode 1 takes a parcelable source record and mode 2 does the same while also setting
            // business. Any other value reads a serializable channel entry and copies its id and
            // name into both id fields and both name fields. Any exception is swallowed, leaving
            // origin unchanged.
            if(getArguments().getInt("EXTRA_1",0)==1){
                origin = getArguments().getParcelable("EXTRA");
            }else if(getArguments().getInt("EXTRA_1",0)==2){
                business = 2;
                origin = getArguments().getParcelable("EXTRA");
            }else{
                Channel.ResultBean.ValueBean OS = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
                if(OS!=null){
                    origin =new Origins.ResultBean();
                    origin.setDictDetailId(OS.getId());
                    origin.setId(OS.getId());
                    origin.setDictDetailName(OS.getName());
                    origin.setName(OS.getName());
                }
            }

        }catch (Exception e){

        }
    }

    private void initTab() {
        LayoutInflater inflater = getLayoutInflater();
        // Moves the pager without animation and bolds the selected tab's text. Reselect does the
        // same: addTab already selects the first tab before this listener exists, so the later
        // select() of tab 0 arrives only as a reselect.
        TabLayout.OnTabSelectedListener onTabSelectedListener =new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                origin_viewpager.setCurrentItem(tab.getPosition(),false);
                TextView  tv = tab.getCustomView().findViewById(R.id.text);
                tv.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView  tv = tab.getCustomView().findViewById(R.id.text);
                tv.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                origin_viewpager.setCurrentItem(tab.getPosition(),false);
                TextView  tv = tab.getCustomView().findViewById(R.id.text);
                tv.getPaint().setFakeBoldText(true);
            }
        };
        // Builds exactly five tabs, matching the five labels, each with its own list fragment that
        // receives the origin and its label.
        tabLayout.removeAllTabs();
        for (int i=0;i<5;i++){
            TabLayout.Tab tab = tabLayout.newTab();
            TextView tabItemView=(TextView) inflater.inflate(R.layout.tab_text,tabLayout,false);
            tab.setCustomView(tabItemView);
            tabItemView.setTextColor(tabLayout.getTabTextColors());
            tabItemView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_16());
            tabItemView.setText(strings[i]);
            tab.setTag(strings[i]);
            tabLayout.addTab(tab);

            OriginBListFragment bListFragment =new OriginBListFragment();
            Bundle arg =new Bundle();
            arg.putParcelable("EXTRA", origin);
            arg.putString("EXTRA_1",strings[i]);
            bListFragment.setArguments(arg);
            fragmentList.add(bListFragment);
        }

        // The child fragment manager makes the page fragments owned by this fragment.
        MyViewPagerAdapter myViewPagerAdapter =new MyViewPagerAdapter( getChildFragmentManager(),fragmentList);
        origin_viewpager.setAdapter(myViewPagerAdapter);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        if(tabLayout.getTabCount()>0){
            tabLayout.getTabAt(0).select();
        }
    }


    private void initView(View view) {
        coverview = view.findViewById(R.id.coverview);
        networkcover = view.findViewById(R.id.networkcover);
        origin_title2 = (TextView) view.findViewById(R.id.origin_title2);
        gzlayout2 = (Gz5_0Layout) view.findViewById(R.id.gzlayout2);
        tabLayout = (TabLayout) view.findViewById(R.id.origin_tab);
        origin_viewpager = (ViewPager) view.findViewById(R.id.origin_viewpager);
        tv_sx2 = view.findViewById(R.id.origin_sx2);
        // Without login it opens the login flow. Otherwise it records a click, then opens the
        // message screen directly unless fansMessage is 1. In that case the follow button must be
        // selected, or a hint is shown instead.
        tv_sx2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.isLogined()){
                    ShenCeUtils.baseModuleClickNoPinyin("yshn","yshn_shixian_私信_"+origin.getId());
                    if(origin.getFansMessage()==1){
                        if(gzlayout2.isSelected()){
                            startActivity(new Intent(getActivity(), OriginSxActivity.class).putExtra("OriginSxActivity_EXTRA_ORIGIN",origin));
                        }else{
                            showToast("请关注后，再进行私信");
                        }
                    }else{
                        startActivity(new Intent(getActivity(), OriginSxActivity.class).putExtra("OriginSxActivity_EXTRA_ORIGIN",origin));
                    }
                }else{
                    AppHelper.jumpLogin(getActivity());
                }
            }
        });

        // Retry repeats getInfo's choice of lookup: id first, then dictionary detail id, then
        // name.
        networkcover.findViewById(R.id.freshbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyStringUtils.isString(origin.getId())) {
                    getInfoById(origin.getId());
                } else if(MyStringUtils.isString(origin.getDictDetailId())) {
                    getInfoById(origin.getDictDetailId());
                }else{
                    getInfoByName();
                }
            }
        });
    }

    /**
     * A sticky subscription also delivers the last login event when the fragment registers. It
     * acts only for "yes", and only once setOriginView has made the follow button visible.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void syncLoginState(EventLogin event) {
        if (!"yes".equals(event.getIsLogind())){
            return;
        }
        if (gzlayout2.getVisibility()== View.VISIBLE){
            getGzState();
        }
    }

    private void getInfo() {

        // Lookup preference is id, then dictionary detail id, then a name search as the last
        // resort.
        if(MyStringUtils.isString(origin.getId())){
            getInfoById(origin.getId());
        }else if(MyStringUtils.isString(origin.getDictDetailId())){
            getInfoById(origin.getDictDetailId());
        }else{
            getInfoByName();
        }
        // Hidden until setOriginView decides from fixOn; INVISIBLE keeps its space in the layout.
        gzlayout2.setLayoutType(GzLayout.TYPE_BIG_WIDTH);
        gzlayout2.setVisibility(View.INVISIBLE);
    }

    private void getInfoByName() {
        // The loading cover shows while waiting; the error cover appears only on a request error,
        // and both are hidden on any response.
        coverview.setVisibility(View.VISIBLE);
        networkcover.setVisibility(View.GONE);
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl+"mobile/cms/findfusion")
                .addHeader("Authorization",SharePreferenceU.getBearToken())
                .addHeader("tenant_id","YOUR_TENANT_ID")
                .addParams("name", origin.getDictDetailName())
                .addParams("id", origin.getId())
                .addParams("userId", SharePreferenceU.getUserId())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                            LogUtils.e("jfdlksajld",e.getMessage());
                            coverview.setVisibility(View.GONE);
                            networkcover.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try{
                        coverview.setVisibility(View.GONE);
                        networkcover.setVisibility(View.GONE);
                        SOrigins origins = GSON.toObject(response, SOrigins.class);
                        if (origins.getCode() == 200) {
                            // Takes the first item whose name exactly equals the current
                            // dictionary detail name, copies its id and name into the dictionary
                            // fields, then updates the header and builds tabs. With no match,
                            // nothing changes and no tabs appear; exceptions are swallowed.
                            for(int i=0;i<origins.getResult().getItems().size();i++){
                                if(origin.getDictDetailName().equals(origins.getResult().getItems().get(i).getName())){
                                    origin = origins.getResult().getItems().get(i);
                                    origin.setDictDetailId(origin.getId());
                                    origin.setDictDetailName(origin.getName());
                                    setOriginView();
                                    initTab();
                                    break;
                                }
                            }

                        }
                    }catch (Exception e){}

                    }
                });
    }

    /**
     * The title changes only for a non-empty name. The icon URL is copied into the remark field,
     * and the follow button appears, with its state fetched, only when fixOn is nonzero.
     */
    public void setOriginView() {
        if (!TextUtils.isEmpty(origin.getDictDetailName())) {
            origin_title2.setText(origin.getDictDetailName());
        }
        origin.setDictDetailRemark(origin.getIconUrl());
        //根据这个字段 判断是否显示 关注 中管号（0未固定）
        if (origin.getFixOn() != 0) {
            gzlayout2.setVisibility(View.VISIBLE);
            getGzState();
        } else {
            gzlayout2.setVisibility(View.INVISIBLE);
        }
    }

    private void getInfoById(String id) {
        coverview.setVisibility(View.VISIBLE);
        networkcover.setVisibility(View.GONE);
        GetBuilder getBuilder = OkHttpUtils
                .get();
        getBuilder.url(BaseUrlList.CMSUrl+"mobile/cms/fusionsourceInfo");
        getBuilder
                .addHeader("Authorization",SharePreferenceU.getBearToken())
                .addHeader("tenant_id","YOUR_TENANT_ID")
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        coverview.setVisibility(View.GONE);
                        networkcover.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            coverview.setVisibility(View.GONE);
                            networkcover.setVisibility(View.GONE);
                            SOrigins origins = GSON.toObject(response, SOrigins.class);
                            if (origins.getCode() == 200) {
                                // The server record replaces origin. Its logo is copied to iconUrl
                                // here, and setOriginView then copies that on into the remark
                                // field.
                                origin = origins.getResult();
                                origin.setDictDetailId(origin.getId());
                                origin.setDictDetailName(origin.getName());
                                origin.setIconUrl(origin.getLogo());
                                setOriginView();
                                initTab();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }
    /**
     * Asks for the follow state with type "0" and the source id; success sets the button without
     * animation, and failure leaves it as it was.
     */
    private void getGzState() {
        BusinessState businessState = new BusinessState();
        businessState.getDXHState(getActivity(), "0", origin.getId())
                .setOnStateGetListener(new BusinessState.OnStateGetListener() {
                    @Override
                    public void onSuccess(boolean isNotLogin, boolean isSubsrcibe, boolean isFollowed) {
                        gzlayout2.setSelected(isFollowed, false);
                    }
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                    }
        });
    }
}
