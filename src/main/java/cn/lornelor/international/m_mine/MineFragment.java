/*
 * Builds the personal-center tab of HomeActivity: one refreshable list whose header holds the
 * login area, fixed grids of menu entries and an activity link, and whose rows are articles from
 * the CMS article-list endpoint. onCreateView registers for EventBus, inflates the list and
 * header, then applies the stored login state. onResume, onSelect and the ViewPagerBean event all
 * go through refreshAllPage to initMainData. That call sends a request only while mIsCurBottomTab
 * is set and no code-200 answer has been applied, and parseAndResetData puts the rows into the
 * main adapter. EventBus events for name, icon and login keep the header in step with other
 * screens.
 */
package cn.lornelor.international.m_mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.ModuleFragment;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.PolicyActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MineQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.gaozhao.TCCameraAnchorActivity;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_news.AreaTempleteVotingActivity;
import cn.lornelor.international.m_news.publicorigins.CancelIdentifyInfoBean;
import cn.lornelor.international.model.EventBusIconBean;
import cn.lornelor.international.model.EventBusNameBean;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.ViewPagerBean;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.permissions.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

//我的界面

public class MineFragment extends ModuleFragment {


    /**
     * Root view kept for the fragment's life, so later onCreateView calls return it instead of
     * building the views and header a second time.
     */
    private View mView;
    private AvatarImageView mIvHead;
    public TextView mTvUnRead;
    /**
     * mTvName and mTvLogintext are both bound to the same tv_logintext view, so name updates and
     * text-size changes act on one TextView.
     */
    private TextView mTvName, mIdentifyInfo, mTvLogintext;
    private RecyclerView mRlvRegular;
    /**
     * Starts false, so nothing is fetched until a ViewPagerBean with position 3 arrives.
     */
    private boolean mIsCurBottomTab;
    private boolean mInitPeopleAreaTabData = true;
    private boolean mAlreadyLoadTabData;
    /**
     * Nothing in this class sets it back to false, not even logout, so once a code-200 answer is
     * applied the article list is not requested again for this instance.
     */
    private boolean mIsLoadMainDataSuccess;
    private boolean mIsLoadTabDataSuccess;
    /**
     * Uptime of the request whose answer was last applied. An answer is used only if its request
     * started later. For example, if the request from 5000 ms was applied, a late answer to a
     * request from 4000 ms is dropped.
     */
    private long mMainLastRequestTimeMills;
    private SAASNetworkService mUserService;
    /**
     * Created in onCreateView and only dismissed in onDestroy.
     */
    private LoadingDialog mLoadingDialog;

    // 打点 - 个人中心
    private static final String SA_MODULE = "my";
    /**
     * Set by casting the host activity, so this fragment must be hosted by HomeActivity. Otherwise
     * onCreateView throws ClassCastException.
     */
    private HomeActivity mActivity;
    private RefreshRecylerView mRefreshRlv;
    private MineQuickAdapter.MainAdapter mMainAdapter;
    private RelativeLayout mRlUnlogin;
    private TextView login_out;
    private TextView clik_introduction;
    private RelativeLayout click_years;
    private ImageView image_more;
    private ImageView image_sex;
    private TextView text_year;
    /**
     * Inner list that carries the header view, taken from mRefreshRlv in initMain.
     */
    RefreshRecylerView.InternalRecyclerView mInternalRecyclerView;
    private String status = "-1";
    private long mTabLastRequestTimeMills;
    /**
     * These back the grid adapters. The regular list starts empty, the integral list gets two
     * fixed entries and the feature list gets four.
     */
    private List<RecommendTabBean.ResultBean> mRegularTabList, mIntegralTabList, mFeatureTabList;
    private MineQuickAdapter.SelectionAdapter1 mRegularAdapter, mFeatureAdapter;
    private MineQuickAdapter.SelectionAdapter2 mIntegralAdapter;
    private RelativeLayout mRlFeatureArea, mRlIntegralArea;
    /**
     * Shared by the integral and feature grids and the regular grid. It picks an action by the
     * tapped entry's name, matching either the localized string resource or a fixed English label.
     * A name that matches neither does nothing beyond the click log.
     */
    private final BaseQuickAdapter.OnItemClickListener mOnItemClickListener =
            new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is an index into the tapped adapter's own data list.
                    RecommendTabBean.ResultBean tabBean
                            = (RecommendTabBean.ResultBean) adapter.getData().get(position);
                    if(tabBean != null){
                        // The click is logged under the entry's name before any screen opens.
                        ShenCeUtils.baseModuleClick(SA_MODULE, tabBean.getName());
                        if(tabBean.getName().equals(getResources().getString(R.string.app_wdsc)) ||
                                tabBean.getName().equals("Collection")){
                            // 我的收藏
                            checkLoginLaunch(MyCollectsActivity.class);
                        }else if(tabBean.getName().equals(getResources().getString(R.string.app_wdjl))||
                                tabBean.getName().equals("History")){
                            // 我的记录
                            checkLoginLaunch(PlayRecordActivity.class);
                        }
                        else if(tabBean.getName().equals(getResources().getString(R.string.app_yssz))||
                                tabBean.getName().equals("Security Setting")){
                            // 隐私设置

                            Intent intent = new Intent(getContext(), SecuritysettingActivity.class);
                            // Started through the context instead of the fragment, unlike the
                            // policy entries below.
                            getContext().startActivity(intent);
                        }
                        else if(tabBean.getName().equals(getResources().getString(R.string.app_ysxy))||
                                tabBean.getName().equals("Privacy Policy")){
                            // 隐私协议
                            Intent intent = new Intent(getContext(), PolicyActivity.class);
                            // PolicyActivity is given type 1 for the privacy policy entry, 0 for
                            // terms of use and 2 for contact us.
                            intent.putExtra("type",1);
                            startActivity(intent);
                        }
                        else if(tabBean.getName().equals(getResources().getString(R.string.app_yhxy))||
                                tabBean.getName().equals("Terms of Use")){
                            // 用户协议
                            Intent intent = new Intent(getContext(), PolicyActivity.class);
                            intent.putExtra("type",0);
                            startActivity(intent);
                        }
                        else if(tabBean.getName().equals(getResources().getString(R.string.app_lxwm))||
                                tabBean.getName().equals("Contact Us")){
                            // 联系我们
                            Intent intent = new Intent(getContext(), PolicyActivity.class);
                            intent.putExtra("type",2);
                            startActivity(intent);
                        }


                    }
                }
            };
    /**
     * The first call does the one-time setup. A later call, after the fragment manager drops the
     * view, returns the cached view instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            // A view can have only one parent, so the cached view is detached from its old
            // container first. Otherwise the new container's addView would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        // Registered once per instance, matching the single unregister in onDestroy.
        EventBus. getDefault().register(this);
        mUserService = SAASRetrofitFactory.createUserApi();
        mActivity = (HomeActivity) getActivity();
        mLoadingDialog = new LoadingDialog(getActivity());
        initView(inflater, container);
        // Must follow initView, because setLoginState writes to the header views that initView
        // looks up.
        setLoginState();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume retries the article load. It does nothing while another tab is current or
        // after a successful load.
        refreshAllPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
        // Unregistering stops events from reaching a destroyed fragment and from keeping it
        // reachable through the bus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onThemeChange() {
        super.onThemeChange();
        if(mRlUnlogin != null && mActivity != null){
            // The same drawable that initLoginHeader applies when a theme is already active, so
            // the unlogged area follows later theme changes too.
            mRlUnlogin.setBackground(mActivity.drawables[6]);
        }
    }

    /**
     * Position 3, this fragment's page in HomeActivity's pager, means this tab is showing. Any
     * other position clears the flag, and initMainData then does nothing until the tab is shown
     * again.
     */
    @Subscribe
    public void getViewPager(ViewPagerBean bean) {

        int postion = bean.getPostion();
        if (postion == 3) {
            mIsCurBottomTab = true;
        } else {
            mIsCurBottomTab = false;
        }
        // Runs after the flag is updated, so switching to this tab starts the first load right
        // away.
        refreshAllPage();


    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getUserInfo(CancelIdentifyInfoBean userInfo){

    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void syncName(EventBusNameBean eventBusNameBean){
        // Runs on the main thread because it writes to a view. It replaces the name text whether
        // or not a user is logged in.
        mTvName.setText(eventBusNameBean.getName());
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void syncIcon(EventBusIconBean eventBusIconBean){
        // Loads the new avatar as a circle, with the default logo as placeholder.
        GlideUtil.LoadCircleImage(mActivity,eventBusIconBean.getIcon(),R.drawable.ic_logo_def,mIvHead);
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void syncLoginState(EventLogin eventLogin){
        // Only "yes" or "no" re-applies the login state; any other value is ignored. The literal
        // is the receiver of equals, so a null value does not throw. Because the subscription is
        // sticky, the last posted EventLogin is also delivered on registration.
        if("yes".equals(eventLogin.getIsLogind()) ||
                "no".equals(eventLogin.getIsLogind())){
            setLoginState();
        }
    }
    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        // Can be called before onCreateView has built the header, so the header views may still be
        // null here.
        if(mTvLogintext == null){
            return ;
        }
        // Resizes only when the current size differs from the normal_20 style, which avoids a
        // redundant relayout.
        if(!MyApp.myApp.textSizeStyle.equalTextNormal_20(mTvLogintext.getTextSize())){
            mTvLogintext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_20());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 110 is the one used when the settings page is opened from the header.
            // Other codes, and any result other than RESULT_OK, are ignored.
            switch (requestCode){
                // 从设置页返回
                case 110:
                    FragmentActivity activity = getActivity();
                    if(activity != null){
                        ((HomeActivity)activity).onTextSizeChanged();
                    }
                    break;
            }
        }
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        // Order matters: initHeader inflates against mRefreshRlv and adds to
        // mInternalRecyclerView, and both are set by initMain.
        initMain(inflater, container);
        initHeader();
    }

    /**
     * Loads at most once per fragment. It requires this to be the current bottom tab, and it stops
     * once a response with code 200 has arrived. A network error or another code leaves the flag
     * false, so the next onResume, onSelect or tab change retries.
     */
    private void initMainData() {
        if (mIsCurBottomTab && !mIsLoadMainDataSuccess) {
            // Taken before the request is sent and handed to parseAndResetData to order answers.
            // Uptime only moves forward and does not jump when the wall clock is changed.
            final long requestTimeMills = SystemClock.uptimeMillis();
            // Asks for page 1 with a page size of 1000, so the whole list comes in one page. The
            // token and user id are read from SharePreferenceU on every call.
            OkHttpUtils.get()
                    .url(BaseUrlList.CMSUrl + "api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("channelId", "1823994474136305665")
                    .addParams("version", "v3")
                    .addParams("pageNo", Integer.toString(1))
                    .addParams("pageSize", Integer.toString(1000))
                    .addParams("tenantId", "YOUR_TENANT_ID")
                    .addParams("userId", SharePreferenceU.getUserId())
                    .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Only ends the refresh indicator; the success flag is left as it was.
                            mRefreshRlv.onRefreshComplete();
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            // The body is logged at error level before parsing, and the boolean
                            // that parseAndResetData returns is ignored.
                            mRefreshRlv.onRefreshComplete();
                            Log.e("onResponse: ",response);
                            parseAndResetData(response, requestTimeMills);
                        }
                    });
        }
    }


    private void initMain(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the caller places the returned view in the container.
        mView = inflater.inflate(R.layout.frag_minelayout1, container, false);
        RelativeLayout rlContent = (RelativeLayout) mView.findViewById(R.id.rl_content);
        mRefreshRlv = mView.findViewById(R.id.rlv_refresh);
        UIUtils.setViewGray(rlContent);
        mInternalRecyclerView = mRefreshRlv.getRefreshableView();
        // Pulling is turned off, so the rows change only through initMainData and
        // parseAndResetData.
        mRefreshRlv.setMode(RefreshBase.Mode.DISABLED);
        // Starts with an empty list that parseAndResetData fills.
        mMainAdapter = new MineQuickAdapter.MainAdapter(new ArrayList<>(),
                mRefreshRlv.getRefreshableView());
        mRefreshRlv.setAdapter(mMainAdapter);
    }

    private void initHeader() {
        // The list is passed only for layout params. addHeaderView attaches the header as the
        // first item, above the article rows, which is where onSelect scrolls back to.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_mine_header, mRefreshRlv, false);
        initLoginHeader(headerView);
        initRegularHeader(headerView);
        initIntegralHeader(headerView);
        initFeatureHeader(headerView);
        initActHeader(headerView);
        mInternalRecyclerView.addHeaderView(headerView);
    }

    /**
     * Looks up the login-area views into fields used by setLoginState, then wires the clicks. The
     * avatar, name, more icon, introduction and age row all lead to PersonalinfoActivity through
     * the login check.
     */
    private void initLoginHeader(View headerView) {
        RelativeLayout rlLoginArea = headerView.findViewById(R.id.login_area);
        RelativeLayout rlContent = (RelativeLayout) headerView.findViewById(R.id.rl_content);
        RelativeLayout rl_top = (RelativeLayout) headerView.findViewById(R.id.rl_top);
        ImageView iv_setting = headerView.findViewById(R.id.iv_setting);
        image_more = headerView.findViewById(R.id.image_more);
        mIvHead = (AvatarImageView) headerView.findViewById(R.id.iv_loginhead);
        mTvLogintext = (TextView) headerView.findViewById(R.id.tv_logintext);
        mTvName = (TextView) headerView.findViewById(R.id.tv_logintext);
        mIdentifyInfo = (TextView) headerView.findViewById(R.id.tv_identify_info);
        mRlUnlogin = (RelativeLayout) headerView.findViewById(R.id.rl_unlogin);
        login_out = headerView.findViewById(R.id.login_out);
         clik_introduction = headerView.findViewById(R.id.clik_introduction);
          click_years = headerView.findViewById(R.id.click_years);

        image_sex = headerView.findViewById(R.id.image_sex);
        text_year = headerView.findViewById(R.id.text_year);
        // setPadding takes pixels, so the top padding is the status-bar height plus 8 px. For
        // example, a 63 px status bar gives 71 px.
        rlLoginArea.setPadding(0, ScreenUtils.getStatusBarHeight(mActivity) + 8,0,0);
        if(mActivity.isThemeApplyed()){
            mRlUnlogin.setBackground(mActivity.drawables[6]);
        }


        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClick(SA_MODULE, "设置");
                // Request code 110 links this launch to the branch in onActivityResult.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class),
                        110);
            }
        });
        mRlUnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClick(SA_MODULE, "登陆注册");
                // When a user is already logged in, tapping here only logs the click.
                if (!AppHelper.isLogined()) {
                    AppHelper.jumpLogin(getActivity());
                }
            }
        });
        image_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClick(SA_MODULE, "编辑资料");
                checkLoginLaunch(PersonalinfoActivity.class);
            }
        });
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClick(SA_MODULE, "编辑资料");
                checkLoginLaunch(PersonalinfoActivity.class);
            }
        });


        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClick(SA_MODULE, "编辑资料");
                checkLoginLaunch(PersonalinfoActivity.class);
            }
        });
        login_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginout();
            }
        });

        clik_introduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginLaunch(PersonalinfoActivity.class);

            }
        });
        click_years.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginLaunch(PersonalinfoActivity.class);

            }
        });

    }

    private void initRegularHeader(View headerView) {
        // Hidden, and its list stays empty because nothing in this class adds entries or shows the
        // grid.
        mRlvRegular = headerView.findViewById(R.id.rlv_regular);
        mRlvRegular.setVisibility(View.GONE);
        mRlvRegular.addItemDecoration(new GridItemDecoration.Builder(mActivity)
                .setHorizontalSpan(R.dimen.dp_10)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build());
        // Four columns per row.
        mRlvRegular.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRegularTabList = new ArrayList<>();
        mRegularAdapter = new MineQuickAdapter.SelectionAdapter1(mRegularTabList, 30);
        mRegularAdapter.setOnItemClickListener(mOnItemClickListener);
        mRlvRegular.setAdapter(mRegularAdapter);
    }

    /**
     * Two fixed entries, collection and record, in a two-column grid. Their names come from the
     * same string resources the click listener compares against, so both match.
     */
    private void initIntegralHeader(View headerView) {
        mRlIntegralArea = (RelativeLayout) headerView.findViewById(R.id.rl_integral_area);
        RecyclerView rlvIntegral = headerView.findViewById(R.id.rlv_integral);
        rlvIntegral.addItemDecoration(new GridItemDecoration.Builder(mActivity)
                .setVerticalSpan(R.dimen.dp_12)
                .setHorizontalSpan(R.dimen.dp_10)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build());
        rlvIntegral.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mIntegralTabList = new ArrayList<>();
        RecommendTabBean.ResultBean titleBean = new RecommendTabBean.ResultBean();
        titleBean.setName(getResources().getString(R.string.app_wdsc));
        mIntegralTabList.add(titleBean);
        RecommendTabBean.ResultBean titleBean1 = new RecommendTabBean.ResultBean();
        titleBean1.setName(getResources().getString(R.string.app_wdjl));
        mIntegralTabList.add(titleBean1);
        mIntegralAdapter = new MineQuickAdapter.SelectionAdapter2(mIntegralTabList);
        mIntegralAdapter.setOnItemClickListener(mOnItemClickListener);
        rlvIntegral.setAdapter(mIntegralAdapter);

    }


    /**
     * Four fixed entries in three columns, so contact us wraps onto a second row.
     */
    private void initFeatureHeader(View headerView) {
        mRlFeatureArea = (RelativeLayout) headerView.findViewById(R.id.rl_feature_area);
        RecyclerView rlvFeature = headerView.findViewById(R.id.rlv_feature);
        rlvFeature.addItemDecoration(new GridItemDecoration.Builder(mActivity)
                .setHorizontalSpan(R.dimen.dp_10)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build());
        rlvFeature.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mFeatureTabList = new ArrayList<>();
        RecommendTabBean.ResultBean titleBean = new RecommendTabBean.ResultBean();
        titleBean.setName(getResources().getString(R.string.app_yssz));
        mFeatureTabList.add(titleBean);
        RecommendTabBean.ResultBean titleBean1 = new RecommendTabBean.ResultBean();
        titleBean1.setName(getResources().getString(R.string.app_ysxy));
        mFeatureTabList.add(titleBean1);
        RecommendTabBean.ResultBean titleBean2 = new RecommendTabBean.ResultBean();
        titleBean2.setName(getResources().getString(R.string.app_yhxy));
        mFeatureTabList.add(titleBean2);
        RecommendTabBean.ResultBean titleBean3 = new RecommendTabBean.ResultBean();
        titleBean3.setName(getResources().getString(R.string.app_lxwm));
        mFeatureTabList.add(titleBean3);
        mFeatureAdapter = new MineQuickAdapter.SelectionAdapter1(mFeatureTabList, 28);
        mFeatureAdapter.setOnItemClickListener(mOnItemClickListener);
        rlvFeature.setAdapter(mFeatureAdapter);
    }
    /**
     * Only the "more" button of the activity area is wired; it opens the voting page.
     */
    private void initActHeader(View headerView) {
        headerView.findViewById(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClick(SA_MODULE, "活动专区更多");
                startActivity(new Intent(getActivity(), AreaTempleteVotingActivity.class));
            }
        });
    }


    /**
     * When logged in with a stored id, opens that personal page. When logged in without an id,
     * shows a failure toast. When logged out, opens the login screen.
     */
    private void jumpMyPage() {
        if (AppHelper.isLogined()) {
            if (!TextUtils.isEmpty(SharePreferenceU.getDxhId())) {
                DxhUtils.jumpPersonalDxh(getActivity(), SharePreferenceU.getDxhId(), true);
            } else {
                showToast("获取个人信息失败!");
            }
        } else {
            AppHelper.jumpLogin(getActivity());
        }
    }


    /**
     * A logged-out tap opens the login screen instead of the target, and this method does not open
     * the target after login.
     */
    private void checkLoginLaunch(Class<? extends Activity> clazz) {
        if (AppHelper.isLogined()) {
            startActivity(new Intent(getActivity(), clazz));
        } else {
            AppHelper.jumpLogin(getActivity());
        }
    }
    /**
     * Shows or hides the ID, more icon, logout button, introduction and age row together, then
     * fills them from the cached User. An empty id, remark, birthday or sex leaves that view's
     * current content unchanged.
     */
    private void setLoginState(){
        boolean logined = AppHelper.isLogined();
        if (logined) {
            mIdentifyInfo.setVisibility(View.VISIBLE);
            image_more.setVisibility(View.VISIBLE);
            login_out.setVisibility(View.VISIBLE);
            clik_introduction.setVisibility(View.VISIBLE);
            click_years.setVisibility(View.VISIBLE);
            User user = SharePreferenceU.getUser();
            // If any level of the cached user is missing, the default avatar and an empty name are
            // shown.
            if(user != null && user.getData() != null && user.getData().getUser() != null){
                if (!TextUtils.isEmpty(user.getData().getUser().getAvatar())) {
                    GlideUtil.LoadCircleImage(mActivity, user.getData().getUser().getAvatar(), R.drawable.ic_logo_def, mIvHead);
                } else {
                    Glide.with(this).load(R.drawable.ic_logo_def).into(mIvHead);
                }
                if(!TextUtils.isEmpty(user.getData().getUser().getNickName())){
                    mTvName.setText(user.getData().getUser().getNickName());
                }else{
                    mTvName.setText("");
                }
                if (!TextUtils.isEmpty(user.getData().getUser().getUserId())) {
                    mIdentifyInfo.setText("ID:"+user.getData().getUser().getUserId());

                }


                if (!TextUtils.isEmpty(user.getData().getUser().getRemark())) {

                    clik_introduction.setText(user.getData().getUser().getRemark());
                }
                if (!TextUtils.isEmpty(user.getData().getUser().getBirthday())) {

                    // The age comes from calculateAgeFromDate, so a birthday that cannot be parsed
                    // shows 0 followed by the years suffix.
                    text_year.setText(calculateAgeFromDate(user.getData().getUser().getBirthday())+getString(R.string.app_years));
                }
                if (!TextUtils.isEmpty(user.getData().getUser().getSex())) {

                    // "0" shows the man icon, "1" the woman icon, and any other value also shows
                    // the man icon.
                    switch (user.getData().getUser().getSex()){
                        case "0":
                            image_sex.setImageResource(R.drawable.ic_mine_man);
                            break;
                        case "1":
                            image_sex.setImageResource(R.drawable.ic_mine_woman);
                            break;
                        default:
                            image_sex.setImageResource(R.drawable.ic_mine_man);
                            break;
                    }
                }
            }else{
                Glide.with(this).load(R.drawable.ic_logo_def).into(mIvHead);
                mTvName.setText("");
            }

            // Sent on every call while logged in, with the cached city. Both outcomes only run the
            // base callback, so no header view changes here.
            SAASRetrofitFactory.createDxhApi().getIdentifyinfoGPS(SharePreferenceU.getCity()).enqueue(new MyBaseCallback<BaseEntity>(getActivity()) {
                @Override
                public void onSuccess(BaseEntity response) {
                    super.onSuccess(response);
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);


                }
            });

        } else {
            mIdentifyInfo.setVisibility(View.GONE);
            image_more.setVisibility(View.GONE);
            login_out.setVisibility(View.GONE);
            clik_introduction.setVisibility(View.GONE);
            click_years.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.ic_logo_def).into(mIvHead);
            // When logged out, the name view holds the login prompt, and its click then hits the
            // login check.
            mTvName.setText(getResources().getString(R.string.app_login));
        }
        mInitPeopleAreaTabData = false;
    }
    //拍摄视频权限
    private void checkPublishPermission() {
        // All permissions are requested at once. RxPermissions emits a single true only when every
        // one is granted.
        new RxPermissions(getActivity())
                .request(PermissionUtil.getReadImagesPermission(),
                        PermissionUtil.getReadVideoPermission(), Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.BLUETOOTH_CONNECT)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startActivity(new Intent(getActivity(), TCCameraAnchorActivity.class));
                        } else {
                            // If any permission is denied, a permission tip is shown instead of
                            // the camera screen.
                            PermissionTipUtil.tip(getActivity(),"存储，录像，录音,设备信息,蓝牙");
                        }
                    }
                });
    }

    /**
     * Returns true only for a code-200 answer from a newer request with a non-empty content list.
     * Empty input, a parse exception, another code or an older request returns false and leaves
     * the success flag unchanged, so a later call retries.
     */
    private boolean parseAndResetData(String data, long requestTimeMills) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            NewsBean openMessageBean = GSON.toObject(data, NewsBean.class);
            // Both conditions must hold. For example, with 5000 ms last applied, an answer to a
            // request from 6000 ms is used, while one from 3000 ms falls through to false.
            if (openMessageBean.getCode() == 200 && mMainLastRequestTimeMills < requestTimeMills) {
                // A code-200 answer ends the loading, so no further requests are made after this.
                mIsLoadMainDataSuccess = true;
                mMainLastRequestTimeMills = requestTimeMills;
                NewsBean.ResultBean openMessageResultBean = openMessageBean.getResult();
                boolean isRefreshSuccess = false;
                // There are no further pages, because the single request already asks for up to
                // 1000 items.
                mRefreshRlv.setHasMoreData(false);
                List openMessages = openMessageResultBean.getContent();
                // An empty content list still counts as a successful load but keeps the earlier
                // rows, and the method returns false.
                if(openMessages != null && !openMessages.isEmpty()){
                    isRefreshSuccess = true;

                    // Clearing before addAll replaces the rows instead of appending duplicates.
                    mMainAdapter.clear();

                    mMainAdapter.addAll(openMessages);
                    mMainAdapter.notifyDataSetChanged();
                }



                return isRefreshSuccess;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onSelect() {
        super.onSelect();
        if (mRefreshRlv != null && mRefreshRlv.getRefreshableView() != null) {
            // Scrolls back to the header each time the tab is selected, before any load attempt.
            mRefreshRlv.getRefreshableView().scrollToPosition(0);
        }
        refreshAllPage();
    }
    private void refreshAllPage(){
        // The single entry point used by onResume, onSelect and the tab-change event.
        initMainData();
    }


    //退出登录
    private void loginout() {
        // Clears the stored login, then redraws the header at once into the logged-out layout. No
        // EventLogin is posted here.
        AppHelper.cleanLoginState();
        setLoginState();

    }
    /**
     * Parses a yyyy-MM-dd string and subtracts the birth year from the current year. It then takes
     * one off if the birthday has not yet come this year. For example, a year difference of 24
     * with the birth month still ahead gives 23. A ParseException gives 0.
     */
    public int calculateAgeFromDate(String birthdate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date formattedDate = sdf.parse(birthdate);

            Calendar birthDate = Calendar.getInstance();
            birthDate.setTime(formattedDate);

            Calendar today = Calendar.getInstance();
            Date currentDate = today.getTime();

            int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based for both values, so comparing them directly is correct.
            if (today.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH)) {
                age--;
            } else if (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
            return age;
        } catch (ParseException e) {
            return 0;
        }
    }
}
