package cn.lornelor.international;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.activity.QrCodeActivity;
import cn.lornelor.international.activity.ScanLoginActivity;
import cn.lornelor.international.bean.AppStartEvent;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.MsgBanBean;
import cn.lornelor.international.bean.QrcodeBean;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.ShareJumpBean;
import cn.lornelor.international.bean.SocketDxhGzBean;
import cn.lornelor.international.bean.SocketMsgBean;
import cn.lornelor.international.bean.SocketSxBean;
import cn.lornelor.international.bean.TabJsonData;
import cn.lornelor.international.bean.TotalCountNotReadBean;
import cn.lornelor.international.bean.WeChatInfoBean;
import cn.lornelor.international.bean.request.UniInfoRequest;
import cn.lornelor.international.business.AddIntegrationAction;
import cn.lornelor.international.event.DrawerEvent;
import cn.lornelor.international.event.FinishAPPEvent;
import cn.lornelor.international.event.GetDrawableEvent;
import cn.lornelor.international.event.HomeOnlyTabClickEvent;
import cn.lornelor.international.event.HomeOnlyTabClickEvent2;
import cn.lornelor.international.event.HomeTabClickEvent;
import cn.lornelor.international.event.HomeTabSelectEvent;
import cn.lornelor.international.event.NewsTabClickEvent;
import cn.lornelor.international.event.SelectTvFragmentEvent;
import cn.lornelor.international.event.StartPayHomeEvent;
import cn.lornelor.international.fragment.ElephantTvFragment;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_common.utils.ShowToast;
import cn.lornelor.international.m_dxh.AIChatActivity;
import cn.lornelor.international.m_dxq.DxqFragment;
import cn.lornelor.international.m_dxq.DxqLeftFragment;
import cn.lornelor.international.m_dxq.QzFragment;
import cn.lornelor.international.m_dxq.SpecialFragment;
import cn.lornelor.international.m_mine.MessageFansActivity;
import cn.lornelor.international.m_mine.MessageListActivity;
import cn.lornelor.international.m_mine.MineFragment;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.NewsFragment;
import cn.lornelor.international.m_news.WebNewsActivity;
import cn.lornelor.international.m_news.hdw.adapter.ChannlBannerAdapter;
import cn.lornelor.international.m_news.publicorigins.OriginSxActivity;
import cn.lornelor.international.m_walkmusic.ShopFragment;
import cn.lornelor.international.model.AppVersion;
import cn.lornelor.international.model.EventBusIconBean;
import cn.lornelor.international.model.EventBusNameBean;
import cn.lornelor.international.model.EventBusPauseBean;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.SkipColumn;
import cn.lornelor.international.model.ViewPagerBean;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.network.AppStartEventSend;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.receiver.HuaYuReceiver;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.LocationUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.SocketBean;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.CommonUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.UniEventManager;
import cn.lornelor.international.utils.UserInfoUtils;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.MyViewPager;
import cn.lornelor.international.widgets.NewVersionDialogFragment;
import cn.lornelor.international.widgets.UserToKnowDialog;
import cn.lornelor.international.widgets.UserToKnowTipsDialog;
import cn.lornelor.international.widgets.player.VideoInfo;
import cn.lornelor.international.widgets.tip.AdvertTip;
import cn.lornelor.international.widgets.tip.BaseTip;
import cn.lornelor.international.widgets.tip.PushTip;
import cn.lornelor.international.widgets.tip.TipCallback;
import cn.lornelor.international.widgets.tip.UserTagPageTip;
import cn.lornelor.international.widgets.tip.VersionTip;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.unionpay.UPPayAssistEx;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dc.squareup.okhttp3.WebSocket;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, GlobalConfigChangeInterface {

    //启动支付
    public static final String PAY = "HomeStartPay";
    public static final String GET_UNI_CALL_BACK = "get_uni_call_back";

    ModuleFragment curFragment;
    NetStateReceiver netStateReceiver;
    //点击fragment的下标
    public int curSelectNewsfragIndex = -1;

    public Drawable[] drawables = new Drawable[9];
    private ViewPager viewPager;
    private LinearLayout dotslinner;
    private TextView bannerDescripText;
    private ArrayList<Channel.ResultBean> banners = new ArrayList<>();
    private MineFragment mMineFragment;
    private QzFragment mSearchPreFrag;
    private AppVersion appVersion;
    private LinearLayout llPage;
    private RelativeLayout pager_root;
    public String searchPre = "Elephant";
    private int curPage = 1;
    private long lastViewPagerRequestTimeMills;
    public boolean stopBannerFlag = false;
    private Handler bannerHadnler = new Handler();
    //轮播自动翻页
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!stopBannerFlag) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                bannerHadnler.postDelayed(this, 5000L);
            }
        }
    };
    private int preBannerPos = 0;
    //轮播指示点背景
    private int dotBg;
    private int undotBg;

    public View getNavigationTablayout() {
        return navigationTablayout;
    }

    private View navigationTablayout;
    //轮播adapter
    private ChannlBannerAdapter bannerAdapter;

    private final String TAG = "home_ac";

    private RelativeLayout activityRoot;

    public RelativeLayout getActivityRoot() {
        return activityRoot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("gohome", "homeac oncreate");
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        setContentView(R.layout.activity_home);
        initTip();
        try {
            AppStartEvent appStartEvent = new AppStartEvent(String.valueOf(System.currentTimeMillis()), "09");
            SharePreferenceU.writeET(appStartEvent.getEventTimeTimestamp(), new Gson().toJson(appStartEvent));
            new AppStartEventSend().send();
            ShenCeUtils.appStartEventSend("09");
        } catch (Exception e) {
        }

        llPage = findViewById(R.id.ll_page);
        mHuaYuReceiver = new HuaYuReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("notify_player_screen_changed");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mHuaYuReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mHuaYuReceiver, intentFilter);
        }
        Log.d("isWelcomePageShown", "isWelcomePageShown----" + MyApp.myApp.isWelcomePageShown);
        if (!MyApp.myApp.isWelcomePageShown) {
            Log.d("isWelcomePageShown", "isWelcomePageShown----" + MyApp.myApp.isWelcomePageShown);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    llPage.setVisibility(View.VISIBLE);
                    getWindow().getDecorView().setBackground(getResources().getDrawable(R.drawable.whiteback));
                }
            }, 1000);
        } else {
            llPage.setVisibility(View.VISIBLE);
            getWindow().getDecorView().setBackground(getResources().getDrawable(R.drawable.whiteback));
        }

        mMyBroadCast = new MyBroadCast();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(GET_UNI_CALL_BACK);
        intentFilter2.addAction(PAY);
        intentFilter2.addAction("notify_destroy_floating_window");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mMyBroadCast, intentFilter2, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMyBroadCast, intentFilter2);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtils.spendedLogAndRestart(getClass().getName() + "  onCreate_start");

        iniview();

        selectFrag(0, false);

        netStateReceiver = new NetStateReceiver();
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(NetStateReceiver.NET_CHANGE_ACTION);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(netStateReceiver, netFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(netStateReceiver, netFilter);
        }
        LogUtils.spendedLogAndRestart(getClass().getName() + "  onCreate_end");

        LocationUtils.getLocation(HomeActivity.this);

        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("jump");
        final int jumpPosition = intent.getIntExtra("jumpPosition", 0);
        if ("WelcomeActivity".equals(stringExtra)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog dialog = new LoadingDialog(HomeActivity.this);
                    AdsUtils.jumpToAds(jumpPosition, dialog, Constant.adsenseBean241, HomeActivity.this, new AdsUtils.OnJumpAdsCallBack() {
                        @Override
                        public void jumpAds(boolean hasAd, boolean adLoaded) {
                            if (hasAd && adLoaded) {//如果有广告则设不做更新或者其他操作，待返回home之后操作
                                mIsShowAdvertDialogFragment = true;
                            } else {//如果没广告则做更新或其他
                                showAdvertDialogFragment();
                            }
                        }
                    });
                }
            }, 2000);
        } else {
            //更新逻辑
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("customeTablayout", "showAdvertDialogFragment");
                    showAdvertDialogFragment();
                }
            }, 5000);
        }

        getUserInfo();

        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String type, String data, Object params, DCUniMPJSCallback callback) {
                UniEventManager.handleUniEvent(HomeActivity.this, type, data, params, callback);
            }
        });

        initSocket();

        getBanDays();

        if (!SharePreferenceU.read("USER_TO_KNOW_SHOWN", false)) {
            setIntent(new Intent());
            showUserToKnow();
        }

        initHeaderBannerView();

        getDatas();

    }

    /**
     * 获取用户禁言信息
     */
    private void getBanDays() {
        if (!AppHelper.isLogined()) {
            return;
        }

        SAASRetrofitFactory.createCmsApi().getBanDays().enqueue(new MyBaseCallback<BaseEntity<MsgBanBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<MsgBanBean> response) {
                super.onSuccess(response);
                MyApp.getMyApp().msgBanBean = response.getResult();
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        String access_token = SharePreferenceU.getAccess_token();
        if (!TextUtils.isEmpty(access_token)) {
            requestGetUserInfo();
        }
    }

    /**
     * 请求获取用户信息 成功之后保存用户信息
     */
    private void requestGetUserInfo() {
        UserInfoUtils.getUserInfo(SharePreferenceU.getAccess_token(), new UserInfoUtils.OnGetUserInfoCallBack() {
            @Override
            public void onError(String msg) {
                cleanLoginState();
            }

            @Override
            public void onResponse(String jsonResult, ArrayList<DxhUserInfoBean> dxhUserInfoBeans) {
                //缓存用户信息
                SharePreferenceU.write(GSON.toObject(jsonResult, User.class));
                if (dxhUserInfoBeans != null) {
                    if (dxhUserInfoBeans.size() == 0) {//为0清除登录状态
                        AppHelper.cleanLoginState();
                    } else if (dxhUserInfoBeans.size() == 1) {
                        DxhUserInfoBean dxhUserInfoBean = dxhUserInfoBeans.get(0);
                        EventBus.getDefault().post(new EventBusIconBean(dxhUserInfoBean.getIconUrl()));
                        EventBus.getDefault().post(new EventBusNameBean(dxhUserInfoBean.getNickname()));

                        //缓存账号信息
                        SharePreferenceU.writeDxhInfo(dxhUserInfoBean);
                    } else {//为多个跳转绑定页面
                        DxhUtils.jumpBindDxhActivity(dxhUserInfoBeans);
                    }
                } else {//为null清除登录状态
                    AppHelper.cleanLoginState();
                }
            }
        });
    }

    private boolean cleanLoginState() {
        DxhUserInfoBean dxhInfo = SharePreferenceU.getDxhInfo();
        boolean beenLogout = false;
        boolean isUserBan = SharePreferenceU.getIsBanUser();
        if (dxhInfo == null || !"1".equals(dxhInfo.getBoundFlag()) || isUserBan) {
            beenLogout = true;
            AppHelper.cleanLoginState();
        }
        return beenLogout;
    }

    private Set<String> setUserTags() {
        Set<String> tags = new HashSet<>();
        tags.add("测试设备");

        return tags;
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.e("gohome", "homeac onStart");
        Log.e("play_tv", "home_onstart");
    }

    private boolean mIsJumpToSetPageForUpdateApk;
    private NewVersionDialogFragment mNewVersionDialogFragment;

    @Override
    public void onTextSizeChanged() {
        for (int i = 0; i < fragments.size(); i++) {
            ModuleFragment fragment = fragments.get(i);
            if (fragment != null) {
                fragment.onTextSizeChanged();
            }
        }
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.setStatusBarColor(Color.TRANSPARENT);
    }

    private boolean mIsFirstOnResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("gohome", "homeac onResume");

        checkUpdateApk();

        Log.e("play_tv", "home_onresume");
        LogUtils.spendedLogAndRestart(getClass().getName() + "  onResume_start");
        onNewIntent(getIntent());
        if (mIsFirstOnResume) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpFromShare();
                }
            }, 1000);
        } else {
            jumpFromShare();
        }
        mIsFirstOnResume = false;

        LogUtils.spendedLogAndRestart(getClass().getName() + "  onResume_end");
        if (mIsShowAdvertDialogFragment) {
            showAdvertDialogFragment();
        }
        mIsShowAdvertDialogFragment = false;

        AddIntegrationAction addIntegrationAction = new AddIntegrationAction();
        addIntegrationAction.login(this, "1");
    }

    private void jumpFromShare() {
        Intent intent = getIntent();
        ShareJumpBean shareJumpBean = intent.getParcelableExtra(EXTRA_SHARE_JUMP_BEAN);
        Uri data = intent.getData();


        Log.e("跳转", String.valueOf(data == null));
        if (data != null) {
            Log.e("跳转", data.toString());
        }


        if (shareJumpBean != null) {
            IntentUtil.jumpFromShare(HomeActivity.this, shareJumpBean);

            ShenCeUtils.AppLauncher(4);
            setIntent(new Intent());

            try {
                AppStartEvent appStartEvent = new AppStartEvent(String.valueOf(System.currentTimeMillis()), "04");
                SharePreferenceU.writeET(appStartEvent.getEventTimeTimestamp(), new Gson().toJson(appStartEvent));
                new AppStartEventSend().send();
                ShenCeUtils.appStartEventSend("04");

            } catch (Exception e) {
            }
        } else if (data != null) {
            try {
                AppStartEvent appStartEvent = new AppStartEvent(String.valueOf(System.currentTimeMillis()), "04");
                SharePreferenceU.writeET(appStartEvent.getEventTimeTimestamp(), new Gson().toJson(appStartEvent));
                new AppStartEventSend().send();
                ShenCeUtils.appStartEventSend("04");

            } catch (Exception e) {
            }

            ShenCeUtils.AppLauncher(4);
            if ((data.getQueryParameter("msgType") != null && data.getQueryParameter("id") != null)) {
                Log.e("jumpFromShare: ", data.toString());
                IntentUtil.jumpFromShare(HomeActivity.this, data);
                setIntent(new Intent());
            } else if (data.toString().contains("channelCode=111")) {
                pager.setCurrentItem(0);
                Intent intent1 = new Intent(this, HomeActivity.class);
                intent1.putExtra("EXTRA", "1552461734862848001");
                intent1.putExtra("JumpToFineClass", true);
                startActivity(intent1);
                setIntent(new Intent());

            } else if (data.toString().contains("sxhn/channelCode=121")) {
                pager.setCurrentItem(0);
                EventBus.getDefault().post(new NewsTabClickEvent("1773166791475433474"));
            } else {
                //其他链接都作为普通网页打开
                NewsItem newsItem = new NewsItem();
                newsItem.setLinkTo(data.toString());
                newsItem.setVisitUrl(data.toString());
                newsItem.setTitle("Elephant");
                newsItem.setOrigin("Elephant");
                Intent itnt = new Intent(HomeActivity.this, WebNewsActivity.class);
                itnt.putExtra("EXTRA", newsItem);
                startActivity(itnt);
                setIntent(new Intent());
            }
        } else {
            String stringExtra = intent.getStringExtra("jpushId");
            //跳转新闻
            if (MyStringUtils.isString(stringExtra)) {
                try {
                    AppStartEvent appStartEvent = new AppStartEvent(String.valueOf(System.currentTimeMillis()), "02");
                    SharePreferenceU.writeET(appStartEvent.getEventTimeTimestamp(), new Gson().toJson(appStartEvent));
                    new AppStartEventSend().send();
                    ShenCeUtils.appStartEventSend("02");

                } catch (Exception e) {
                }

                intent.putExtra("jpushId", "");
                IntentUtil.jumpFromNewsId(HomeActivity.this, stringExtra);
                ShenCeUtils.AppLauncher(2);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("gohome", "homeac onNewIntent");
        Log.e("play_tv", "home_onNewIntent");
        setIntent(intent);
        boolean tvReplay = getIntent().getBooleanExtra("TvFragment_isTvReplay", false);
        final VideoInfo videoInfo = getIntent().getParcelableExtra("EXTRA_1");
        if (tvReplay) {
            getIntent().putExtra("TvFragment_isTvReplay", false);
            pager.post(new Runnable() {
                @Override
                public void run() {
                    selectFrag(2, false);
                    SelectTvFragmentEvent selectTvFragmentEvent = new SelectTvFragmentEvent();
                    if (videoInfo != null) {
                        selectTvFragmentEvent.currentPosition = videoInfo.getCurPosition();
                        selectTvFragmentEvent.currentDuration = videoInfo.getCurDuration();
                        selectTvFragmentEvent.isPlaying = videoInfo.isPlaying();
                        selectTvFragmentEvent.isMute = videoInfo.isMute();
                    }
                    EventBus.getDefault().post(selectTvFragmentEvent);
                }
            });
        }

        if (intent.getBooleanExtra("JumpToFineClass", false)) {
            ((NewsFragment) fragments.get(0)).jumpToFineClass(intent.getStringExtra("EXTRA"));
            intent.putExtra("JumpToFineClass", false);
        }
    }

    // 权限问题
    private final int REQ_CAMERA_PREMISSIONS = 103;
    private final int REQ_ANY_PREMISSIONS = 104;
    private final int REQ_FLOATING_WINDOW = 105;

    public String[] mPermissions = {
            PermissionUtil.getReadImagesPermission(),
            PermissionUtil.getReadVideoPermission(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean storage = true;
        boolean location = true;
        int intents = 1;
        // 传回多个权限申请结果
        for (int i = 0; i < grantResults.length; i++) {
            if (permissions[i].equalsIgnoreCase(mPermissions[0]) && grantResults[i] != PackageManager.PERMISSION_GRANTED
                    || permissions[i].equalsIgnoreCase(mPermissions[1]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                storage = false;
            } else if (permissions[i].equalsIgnoreCase(mPermissions[2]) && grantResults[i] != PackageManager.PERMISSION_GRANTED
                    || permissions[i].equalsIgnoreCase(mPermissions[3]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                location = false;
            } else if ((!permissions[i].equalsIgnoreCase(mPermissions[4]) || grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    && permissions[i].equalsIgnoreCase(mPermissions[5]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                intents = 0;
            }
        }
        LogUtils.i("fjkdlsjafkldaf", "" + storage + location);
        if (requestCode == REQ_CAMERA_PREMISSIONS && appVersion != null && appVersion.getResult() != null && appVersion.getResult().getVersionCode() > Constant.Version.localVersion) {
            if (!storage) {
                PermissionUtil.showReqPermissionDialog(this, "请授予读写手机存储权限", new PermissionUtil.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        mIsJumpToSetPageForUpdateApk = true;
                    }
                });
            } else {
                mVersionTip.updateApk();
            }
            return;
        }
        if (requestCode == REQ_ANY_PREMISSIONS) {  // 扫一扫
            if (intents != 0) {
                IntentIntegrator intentIntegrator = new IntentIntegrator(this);
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                intentIntegrator.setCameraId(0);
                intentIntegrator.setBeepEnabled(true);
                intentIntegrator.setCaptureActivity(QrCodeActivity.class).setRequestCode(REQ_CAMERA_PREMISSIONS).initiateScan();
            } else {
                PermissionUtil.showReqPermissionDialog(this, "请授予相机权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_FLOATING_WINDOW) {
            if (Settings.canDrawOverlays(this) && SharePreferenceU.isAllowFloatingWindow()) {
                //预留 悬浮窗授权回调
                GSYVideoManager.instance();
            }
            return;
        }
        if (requestCode == REQ_CAMERA_PREMISSIONS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String qrCodeData = data.getStringExtra("SCAN_RESULT");
                if (!TextUtils.isEmpty(qrCodeData)) {
                    if (qrCodeData.startsWith("{") && qrCodeData.endsWith("}") && qrCodeData.contains("qrcode")) {
                        try {
                            JSONObject jsonObject = new JSONObject(qrCodeData);
                            String qrcode = jsonObject.getString("qrcode");
                            if (!TextUtils.isEmpty(qrcode)) {
                                if (AppHelper.isLogined()) {
                                    scanQrcode(qrcode);
                                } else {
                                    AppHelper.jumpLogin(this);
                                }
                            } else {
                                IntentUtil.webFilterJump(this, qrCodeData, null);
                            }
                        } catch (Exception e) {
                            IntentUtil.webFilterJump(this, qrCodeData, null);
                        }
                    } else if (CommonUtils.isNumeric(qrCodeData)) {
                        IntentUtil.jumpFromNewsId(this, qrCodeData);
                    } else {
                        IntentUtil.webFilterJump(this, qrCodeData, null);
                    }
                }
            }
        }
    }


    private PopupWindow mPopupWindow;
    public final static String EXTRA_SHARE_JUMP_BEAN = "EXTRA_SHARE_JUMP_BEAN";

    public boolean isThemeApplyed() {
        return atomicInteger == fileCount;
    }

    private void initDxqDrawer() {
        NavigationView navigationView = findViewById(R.id.navigation_view);
        drawer = findViewById(R.id.drawer_layout);
        ViewGroup.LayoutParams layoutParams = navigationView.getLayoutParams();
        layoutParams.width = UIUtils.dp2px(255);
        layoutParams.height = ScreenUtils.heightPixels + ScreenUtils.getStatusBarHeight(this);
        navigationView.setLayoutParams(layoutParams);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.navigation_view, new DxqLeftFragment())
                .commit();

        //setup event
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer, 0, 0);
        drawer.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private SpecialFragment dxqFragment;
    private DrawerLayout drawer;
    public MyViewPager pager;
    private String lastPageName;

    private TextView mTvUnRead;

    /**
     * 初始化View
     */
    private void iniview() {
        initDxqDrawer();

        mTvUnRead = findViewById(R.id.tv_un_read);
        activityRoot = findViewById(R.id.activityroot);
        pager = (MyViewPager) findViewById(R.id.newmain_viewpager);
        pager.setOffscreenPageLimit(0);
        pager.setEnableScroll(false);

        //开始去初始化tab
        navigationTablayout = findViewById(R.id.lin_tab);
        cn.lornelor.international.utils.UIUtils.setViewGray(navigationTablayout);
        tabimg_sy = (ImageView) navigationTablayout.findViewById(R.id.tabimg_sy);
        tabtext_sy = (TextView) navigationTablayout.findViewById(R.id.tabtext_sy);
        tabimg_sp = (ImageView) navigationTablayout.findViewById(R.id.tabimg_sp);
        tabtext_sp = (TextView) navigationTablayout.findViewById(R.id.tabtext_sp);
        tabimg_walkmusic = (ImageView) navigationTablayout.findViewById(R.id.tabimg_walkmusic);
        tabtext_walkmusic = (TextView) navigationTablayout.findViewById(R.id.tabtext_walkmusic);
        tablayout_publish = findViewById(R.id.tablayout_publish);
        tabimg_mine = (ImageView) navigationTablayout.findViewById(R.id.tabimg_mine);
        tabimg_mine_hb = (ImageView) navigationTablayout.findViewById(R.id.tabimg_mine_hb);
        GlideUtil.loadImage(this, R.drawable.tab_wodehb_unselect_year, tabimg_mine_hb);
        tabtext_mine = (TextView) navigationTablayout.findViewById(R.id.tabtext_mine);
        findViewById(R.id.tablayout_sy).setOnClickListener(this);
        tablayout_publish.setOnClickListener(this);
        findViewById(R.id.tablayout_sp).setOnClickListener(this);
        findViewById(R.id.tablayout_mine).setOnClickListener(this);
        findViewById(R.id.tablayout_walkmusic).setOnClickListener(this);


        mNewsFragment = new NewsFragment();
        mSearchPreFrag = new QzFragment();

        shopFragment = new ShopFragment();

        mMineFragment = new MineFragment();
        dxqFragment = new SpecialFragment();
        fragments.add(mNewsFragment);
        fragments.add(mSearchPreFrag);
        fragments.add(shopFragment);
        fragments.add(mMineFragment);

        List<String> strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.app_shouye));
        strings.add(getResources().getString(R.string.app_quanzi));
        strings.add(getResources().getString(R.string.app_sousuo));
        strings.add(getResources().getString(R.string.app_wode));

        moduleFragPageAdap = new ModuleFragPageAdap(getSupportFragmentManager(), strings);
        pager.setAdapter(moduleFragPageAdap);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //在其他页面隐藏时 隐藏
                if (position != 0) {
                    mNewsFragment.hidePoliticsAnim();
                }
                ShenCeUtils.baseModuleClick(
                        "down",
                        String.valueOf(moduleFragPageAdap.getPageTitle(position))
                );


                selectFrag(position, true);
                curFragment.onSelect();
                EventBus.getDefault().post(new ViewPagerBean(pager.getCurrentItem()));
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        Log.e(TAG, "initView_:start if config");

        if (ThemeConfigUtils.themeConfigsLocal != null) {
            Log.e(TAG, "initView_:start if config1");

            File f_tab0_unselect = new File(Constant.File.CONFIG_DIR, "tab0_unselect");
            File f_tab1_unselect = new File(Constant.File.CONFIG_DIR, "tab1_unselect");
            File f_tab2_unselect = new File(Constant.File.CONFIG_DIR, "tab2_unselect");
            File f_tab3_unselect = new File(Constant.File.CONFIG_DIR, "tab3_unselect");
            File f_tab4_unselect = new File(Constant.File.CONFIG_DIR, "tab4_unselect");


            File f_tab0_select = new File(Constant.File.CONFIG_DIR, "tab0_select");
            File f_tab1_select = new File(Constant.File.CONFIG_DIR, "tab1_select");
            File f_tab2_select = new File(Constant.File.CONFIG_DIR, "tab2_select");
            File f_tab3_select = new File(Constant.File.CONFIG_DIR, "tab3_select");
            File f_tab4_select = new File(Constant.File.CONFIG_DIR, "tab4_select");


            File f_theme_header = new File(Constant.File.CONFIG_DIR, "theme_header");
            File f_mine_header = new File(Constant.File.CONFIG_DIR, "mine_header");
            File f_home_header = new File(Constant.File.CONFIG_DIR, "home_header");
            File f_theme_icon = new File(Constant.File.CONFIG_DIR, "theme_icon");


            File[][] tabFiles = new File[5][2];
            tabFiles[0][0] = f_tab0_unselect;
            tabFiles[0][1] = f_tab0_select;

            tabFiles[1][0] = f_tab1_unselect;
            tabFiles[1][1] = f_tab1_select;


            tabFiles[2][0] = f_tab2_unselect;
            tabFiles[2][1] = f_tab2_select;


            tabFiles[3][0] = f_tab3_unselect;
            tabFiles[3][1] = f_tab3_select;


            tabFiles[4][0] = f_tab4_unselect;
            tabFiles[4][1] = f_tab4_select;


            if (ThemeConfigUtils.themeConfigsLocal != null
                    && ThemeConfigUtils.themeConfigsLocal.isDownloaded()
                    && ThemeConfigUtils.themeConfigsLocal.isStatus()) {

                Log.e(TAG, "initView_:start download img");

                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
                for (int i = 0; i < tabFiles.length; i++) {
                    final StateListDrawable stateListDrawable = new StateListDrawable();
                    drawables[i] = stateListDrawable;
                    for (int j = 0; j < tabFiles[i].length; j++) {
                        if (j == 0) {
                            Glide.with(this).load(tabFiles[i][j]).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, resource);
                                    applyThemeConfig();
                                }
                            });
                        } else if (j == 1) {
                            Glide.with(this).load(tabFiles[i][j]).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, resource);
                                    applyThemeConfig();
                                }
                            });
                        }
                    }
                }

                Glide.with(HomeActivity.this).load(f_theme_header).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        drawables[5] = resource;
                        applyThemeConfig();
                    }
                });
                Glide.with(HomeActivity.this).load(f_mine_header).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        drawables[6] = resource;
                        applyThemeConfig();
                    }
                });
                Glide.with(HomeActivity.this).load(f_home_header).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        drawables[8] = resource;
                        EventBus.getDefault().post(new GetDrawableEvent());
                        applyThemeConfig();

                    }
                });

                Glide.with(HomeActivity.this).load(f_theme_icon).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        drawables[7] = resource;
                        applyThemeConfig();

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        drawables[7] = null;
                        applyThemeConfig();

                    }
                });
            }
        }
    }

    /**
     * 当满足条件的时候 应用上配置
     */
    private void applyThemeConfig() {
        if (ThemeConfigUtils.themeConfigsLocal != null
                && ThemeConfigUtils.themeConfigsLocal.isDownloaded()
                && ThemeConfigUtils.themeConfigsLocal.isStatus()) {

            String color = ThemeConfigUtils.themeConfigsLocal.getColor();
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected},//选中
                    new int[]{-android.R.attr.state_selected}//未选中
            };
            ColorStateList list = new ColorStateList(states,
                    new int[]{Color.parseColor(color), getResources().getColor(R.color.text_tabs_unselect)});

            atomicInteger++;
            if (atomicInteger == fileCount) {
                Log.e(TAG, "applyThemeConfig_:set tab img and color");

                tabimg_sy.setImageDrawable(drawables[0]);
                tabimg_sp.setImageDrawable(drawables[1]);
                tabimg_mine.setImageDrawable(drawables[4]);
                tabtext_sy.setTextColor(list);
                tabtext_sp.setTextColor(list);
                tabtext_mine.setTextColor(list);

                for (int i = 0; i < fragments.size(); i++) {
                    ModuleFragment fragment = fragments.get(i);
                    if (fragment != null) {
                        fragment.onThemeChange();
                    }
                }
            }
        }
    }

    public int atomicInteger = 0;
    final int fileCount = 14;

    @Override
    public void onClick(View v) {
        goView(pager_root);
        switch (v.getId()) {
            case R.id.tablayout_sy:
                selectFrag(0, false);
                break;
            case R.id.tablayout_mine:
                selectFrag(3, false);
                break;
            case R.id.tablayout_sp:
                selectFrag(2, false);
                break;
            case R.id.tablayout_walkmusic:
                selectFrag(1, false);
                break;
            case R.id.tablayout_publish:
                IntentUtil.goLogintoActivity(HomeActivity.this, AIChatActivity.class);
                break;
        }
    }


    /**
     * 获取当前显示的菜单
     *
     * @return
     */
    public Fragment getCurFrag() {
        return curFragment;
    }


    ModuleFragPageAdap moduleFragPageAdap;

    public void selectFrag(int index, boolean fromPager) {
        selectFrag(index, fromPager, true);
    }


    public void selectFrag(int index, boolean fromPager, boolean transparentTrue) {
        Log.e("play_tv", "home_selectFrag" + index);
        if (index == -1 && !fromPager) {
            navigationTablayout.setBackgroundColor(getResources().getColor(R.color.black));
            tabtext_sy.setTextColor(getResources().getColor(R.color.white));

            tabtext_sp.setTextColor(getResources().getColor(R.color.gray_little));
            tabtext_mine.setTextColor(getResources().getColor(R.color.gray_little));
        } else if (index == -1 && fromPager) {
            navigationTablayout.setBackgroundColor(getResources().getColor(R.color.white));
            selectFragment(curSelectPos, fromPager, transparentTrue);
        } else if (curSelectPos != index) {
            selectFragment(index, fromPager, transparentTrue);
        } else {
            curFragment.onSelect();
        }
    }

    private void selectFragment(int index, boolean fromPager, boolean transparentTrue) {
        if (index == 2 && !AppHelper.isLogined()) {
            AppHelper.jumpLogin(this);
            return;
        }
        navigationTablayout.setBackgroundColor(getResources().getColor(R.color.white));
        ColorStateList list = getResources().getColorStateList(R.color.selector_tabs_text);
        tabtext_sy.setTextColor(list);
        tabtext_sp.setTextColor(list);
        tabtext_mine.setTextColor(list);
        ScreenUtils.setWindowStatusBarTransparent(this, transparentTrue);
        tabtext_sy.setSelected(false);
        tabimg_sy.setSelected(false);


        tabimg_sp.setSelected(false);
        tabtext_sp.setSelected(false);
        tabimg_walkmusic.setSelected(false);
        tabtext_walkmusic.setSelected(false);
        tabtext_mine.setSelected(false);
        tabimg_mine.setSelected(false);

        switch (index) {
            case 0:
                tabimg_sy.setSelected(true);
                tabtext_sy.setSelected(true);
                break;
            case 2:
                tabimg_sp.setSelected(true);
                tabtext_sp.setSelected(true);
                EventBus.getDefault().post(new HomeTabSelectEvent(2));
                break;
            case 3:
                tabimg_mine.setSelected(true);
                tabtext_mine.setSelected(true);
                break;
            case 1:
                tabimg_walkmusic.setSelected(true);
                tabtext_walkmusic.setSelected(true);
                break;
        }
        if (!fromPager) {
            pager.setCurrentItem(index, false);
        }
        curFragment = fragments.get(index);
        curSelectPos = index;
    }

    private ShopFragment shopFragment;
    public NewsFragment mNewsFragment;
    List<ModuleFragment> fragments = new ArrayList<>();

    private HuaYuReceiver mHuaYuReceiver;

    public void selectFrag(int index, boolean fromPager, int currentPosition, final String mId) {
        selectFrag(index, fromPager, currentPosition, mId, true);
    }

    public void selectFrag(int index, boolean fromPager, int currentPosition, final String mId, boolean transparentTrue) {
        Log.e("play_tv", "home_selectFrag" + index);

        if (curSelectPos != index) {
            selectFragment(index, fromPager, transparentTrue);

        } else {
            curFragment.onSelect();

        }
        if (curFragment instanceof DxqFragment) {
            ((DxqFragment) curFragment).setCurrentPosition(currentPosition);
        }
        if (curFragment instanceof ElephantTvFragment) {
            ((ElephantTvFragment) curFragment).setCurrentPosition(currentPosition, mId);

        }


    }

    public int curSelectPos = -1;
    TextView tabtext_sp;
    ImageView tabimg_sp;
    TextView tabtext_walkmusic;
    ImageView tabimg_walkmusic;
    TextView tabtext_mine;
    ImageView tabimg_mine;
    ImageView tabimg_mine_hb;
    ImageView tabimg_sy;


    TextView tabtext_sy;
    public RelativeLayout tablayout_publish;


    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new EventBusPauseBean(true));


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        desSocket();
        EventBus.getDefault().unregister(this);
        if (mNewVersionDialogFragment != null) {
            mNewVersionDialogFragment.dismissAllowingStateLoss();
        }
        unregisterReceiver(mHuaYuReceiver);
        unregisterReceiver(mMyBroadCast);
        unregisterReceiver(netStateReceiver);

    }

    long lastSystemMillis;

    class NetStateReceiver extends BroadcastReceiver {
        private static final String NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) {
                return;
            }

            boolean isNetOK = NetUtils.isNetworkConnected(context);

            if (intent.getAction().equalsIgnoreCase(NetStateReceiver.NET_CHANGE_ACTION)
                    && isNetOK) {
                long curSys = System.currentTimeMillis();

                LogUtils.i("fkldslafda", "" + (curSys - lastSystemMillis) + "==" + isNetOK + "==" + intent.getAction());

                if (curSys - lastSystemMillis > 1000) {
                    //刷新界面
                    for (int i = 0; i < fragments.size(); i++) {
                        ModuleFragment moduleFragment = fragments.get(i);
                        if (moduleFragment != null && moduleFragment.isAdded()) {
                            moduleFragment.onNetReconnect();
                        }
                    }
                    lastSystemMillis = curSys;
                }
            }
        }
    }

    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        if (curSelectPos == 0 && mNewsFragment != null) {

            if (mNewsFragment.mHomePageFragment != null
                    && mNewsFragment.mHomePageFragment.getIsVisibleToUser()
                    && mNewsFragment.mHomePageFragment.mCurVideoView != null
                    && mNewsFragment.mHomePageFragment.mCurVideoView.isIfCurrentIsFullscreen()) {
                mNewsFragment.mHomePageFragment.mCurVideoView.setUnFullScreen();
                return;
            }

            if (mNewsFragment.mHeadlinesFragment != null
                    && mNewsFragment.mHeadlinesFragment.isVisibleToUser
                    && mNewsFragment.mHeadlinesFragment.curVideoView != null
                    && mNewsFragment.mHeadlinesFragment.curVideoView.isIfCurrentIsFullscreen()) {
                mNewsFragment.mHeadlinesFragment.curVideoView.setUnFullScreen();
                return;
            }

            if ((System.currentTimeMillis() - exitTime) > 2000) {
                AlertUtils.getsingleton().makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                AlertUtils.getsingleton().makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();

        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 请求广告的逻辑代码
     */

    private boolean mHasShowAdvertDialogFragment;
    private boolean mIsShowAdvertDialogFragment;
    public boolean mIsGuideViewShowing;
    private AdvertTip mAdvertTip;
    private VersionTip mVersionTip;
    private UserTagPageTip mUserTagPageTip;

    public void showAdvertDialogFragment() {

        if (!mHasShowAdvertDialogFragment && !mIsGuideViewShowing) {
            mHasShowAdvertDialogFragment = true;
            mAdvertTip.showDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void HomeTabClickEvent(HomeTabClickEvent event) {
        Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
        startActivity(intent);
        selectFrag(event.index, false);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void DrawerEvent(DrawerEvent event) {
        if (event.isOpen) {
            drawer.openDrawer(Gravity.LEFT);
        } else {
            drawer.closeDrawer(Gravity.LEFT);
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void HomeOnlyTabClickEvent(final HomeOnlyTabClickEvent event) {
        if (event.indexs == null || event.indexs.size() <= 0) {
            if (mNewsFragment != null && mNewsFragment.getIsLoadSuc() > 0) {
                selectFrag(event.index, false);
            } else {
                EventBus.getDefault().post(new HomeOnlyTabClickEvent2(event.index));
            }
        } else {
            if (mNewsFragment != null && mNewsFragment.getIsLoadSuc() > 0) {
                jumpTab(event);
            } else {
                try {
                    Thread.sleep(500);
                    if (mNewsFragment != null && mNewsFragment.getIsLoadSuc() > 0) {
                        jumpTab(event);
                    } else {
                        Thread.sleep(1000);
                        jumpTab(event);
                    }


                } catch (InterruptedException e) {
                }
            }
        }
    }

    private void jumpTab(HomeOnlyTabClickEvent event) {
        if (event.indexs.size() >= 2) {
            selectFrag(Integer.valueOf(event.indexs.get(0)), false, Integer.valueOf(event.indexs.get(1)), event.mId);
        } else {
            selectFrag(Integer.valueOf(event.indexs.get(0)), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(FinishAPPEvent event) {
        if (Constant.isDebug(HomeActivity.this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGetMyVideoViewCallBack(Object key) {
        if ("MYVIDEOVIEW_PREPAREING".equals(key)) {
            if (FloatingVideoService.floatingVideoService != null) {
                FloatingVideoService.floatingVideoService.finishAllFloatingService();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onStartPay(StartPayHomeEvent event) {
        if (event.type == 1) {
            alipay(event.alipayInfoImpli, event.dcUniMPJSCallback);
        } else if (event.type == 2) {
            wxpay(event.wxPayInfoImpli, event.dcUniMPJSCallback);
        } else if (event.type == 3) {
            if (!TextUtils.isEmpty(event.tradeNo)) {
                UPPayAssistEx.startPay(this, null, null, event.tradeNo, "00");
            } else {
                ShowToast.showToast("支付异常");
            }
        }
    }

    private DCUniMPJSCallback mUniCallBack;

    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void syncLoginState(EventLogin event) {
        if ("yes".equals(event.getIsLogind())) {
            if (mUniCallBack != null) {
                String access_token = SharePreferenceU.getAccess_token();
                String userId = SharePreferenceU.getUserId();
                User user = SharePreferenceU.getUser();
                String orgId = user.getResult().getOrgId();
                String positionId = user.getResult().getPositionId();
                UniInfoRequest request = new UniInfoRequest(access_token, orgId, positionId, userId, user);
                mUniCallBack.invoke(new Gson().toJson(request));
                mUniCallBack = null;
            }
            // 检查登陆后的初始化情况
            initSocket();
            mUserTagPageTip.showDialog();

        } else if ("no".equals(event.getIsLogind())) {
            desSocket();
        }

    }

    private void alipay(AlipayInfoImpli info, final DCUniMPJSCallback callback) {
        EasyPay.pay(new AliPay(), this, info, new IPayCallback() {
            @Override
            public void success() {
                callback.invoke("1");
            }

            @Override
            public void failed(int errCode, String errMsg) {
                callback.invoke("0");
            }

            @Override
            public void cancel() {
                callback.invoke("0");
            }
        });
    }

    private void wxpay(WXPayInfoImpli info, final DCUniMPJSCallback callback) {
        EasyPay.pay(WXPay.getInstance(), this, info, new IPayCallback() {
            @Override
            public void success() {
                callback.invoke("1");
            }

            @Override
            public void failed(int errCode, String errMsg) {
                callback.invoke("0");
            }

            @Override
            public void cancel() {
                callback.invoke("0");
            }
        });
    }

    private MyBroadCast mMyBroadCast;

    private class MyBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case GET_UNI_CALL_BACK:
                        mUniCallBack = intent.getParcelableExtra("call");
                        break;
                    case PAY:
                        try {
                            JSONObject jsonObject = new JSONObject(intent.getStringExtra("data").toString());
                            String appPayment = jsonObject.getString("appPayment");
                            JSONObject jsonObject2 = new JSONObject(appPayment);
                            String channelCode = jsonObject2.getString("channelCode");
                            String tradeNo = jsonObject2.getString("tradeNo");
                            String body = jsonObject2.getString("body");
                            DCUniMPJSCallback callback = intent.getParcelableExtra("call");
                            if ("ALIPAY_NATIVE".equals(channelCode)) {
                                AlipayInfoImpli info = new AlipayInfoImpli();
                                info.setOrderInfo(body);
                                EventBus.getDefault().post(new StartPayHomeEvent(1, info, null, null, callback));
                            } else if ("WECHAT_PAY_NATIVE".equals(channelCode)) {
                                WeChatInfoBean weChatInfoBean = new Gson().fromJson(body, WeChatInfoBean.class);
                                WXPayInfoImpli info = new WXPayInfoImpli();
                                info.setAppid(weChatInfoBean.getAppId());
                                info.setNonceStr(weChatInfoBean.getNonceStr());
                                info.setPackageValue(weChatInfoBean.getPackageValue());
                                info.setPartnerid(weChatInfoBean.getPartnerId());
                                info.setPrepayId(weChatInfoBean.getPrepayId());
                                info.setSign(weChatInfoBean.getSign());
                                info.setTimestamp(weChatInfoBean.getTimeStamp());
                                EventBus.getDefault().post(new StartPayHomeEvent(2, null, info, null, callback));
                            } else if ("UNIONPAY_NATIVE".equals(channelCode)) {
                                EventBus.getDefault().post(new StartPayHomeEvent(3, null, null, tradeNo, callback));
                            } else {
                                ShowToast.showToast("未知的支付方式");
                            }
                        } catch (JSONException e) {
                            ShowToast.showToast("支付异常");
                        }
                        break;
                    case "notify_destroy_floating_window":
                        if (FloatingVideoService.floatingVideoService != null) {
                            FloatingVideoService.floatingVideoService.finishFloatingService();
                        }
                        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null) {
                            GSYVideoManager.instance().getPlayer().getMediaPlayer().release();
                        }
                        break;
                }
            }
        }
    }

    class ModuleFragPageAdap extends FragmentPagerAdapter {

        private List<String> mDatas;

        public ModuleFragPageAdap(FragmentManager fm, List<String> datas) {
            super(fm);
            mDatas = datas;
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDatas.get(position);
        }

    }


    //id关注
    private SocketBean mGzSocketBean;
    //私信
    private SocketBean mSxSocketBean;
    //消息未读数量(刷新)
    private SocketBean mMsgSocketBean;
    //消息未读数量(+1)
    private SocketBean mMsgSocketBean1;
    //消息未读数量bean
    private TotalCountNotReadBean mTotalCountNotReadBean;

    private void initSocket() {
        if (AppHelper.isLogined()) {
            desSocket();
            if (!TextUtils.isEmpty(SharePreferenceU.getDxhId())) {
                mGzSocketBean = new SocketBean();
                mGzSocketBean.initSocket(this, BaseUrlList.WssUrl + "connect?channel=DXH-GZ-" + SharePreferenceU.getDxhId(), new SocketBean.OnMessageCallBack() {
                    @Override
                    public void onGetMessage(WebSocket webSocket, final String msg) {
                        //订阅id关注消息
                        toast(0, msg);

                    }


                });
            }
            if (!TextUtils.isEmpty(SharePreferenceU.getUserId())) {
                mSxSocketBean = new SocketBean();
                mSxSocketBean.initSocket(this, BaseUrlList.WssUrl + "connect?channel=ZNXYY-" + SharePreferenceU.getUserId(), new SocketBean.OnMessageCallBack() {
                    @Override
                    public void onGetMessage(WebSocket webSocket, final String msg) {
                        //订阅私信消息
                        toast(1, msg);
                    }


                });
            }


            if (!TextUtils.isEmpty(SharePreferenceU.getUserId())) {
                mMsgSocketBean = new SocketBean();
                mMsgSocketBean.initSocket(this, BaseUrlList.WssUrl + "connect?channel=dxnum_msg_" + SharePreferenceU.getUserId(), new SocketBean.OnMessageCallBack() {
                    @Override
                    public void onGetMessage(WebSocket webSocket, final String msg) {
                        try {
                            if (!TextUtils.isEmpty(msg)) {
                                SocketMsgBean socketMsgBean = new Gson().fromJson(msg, SocketMsgBean.class);

                                if (socketMsgBean != null) {
                                    if (mTotalCountNotReadBean == null) {
                                        mTotalCountNotReadBean = new TotalCountNotReadBean();
                                    }

                                    if ("1".equals(socketMsgBean.getType())) {
                                        mTotalCountNotReadBean.setTotal(mTotalCountNotReadBean.getTotal() + 1);
                                    } else {
                                        //其他类型直接更新总数量
                                        mTotalCountNotReadBean.setTotal(socketMsgBean.getCount());
                                    }
                                    mTotalCountNotReadBean.setSx(socketMsgBean.isFlag());
                                    setUnReadView(false);
                                }

                            }
                        } catch (Exception e) {

                        }

                    }

                });
            }


            mMsgSocketBean1 = new SocketBean();
            //收到消息时未读数直接+1
            mMsgSocketBean1.initSocket(this, BaseUrlList.WssUrl + "connect?channel=dxnum_msg_", new SocketBean.OnMessageCallBack() {
                @Override
                public void onGetMessage(WebSocket webSocket, final String msg) {


                    if (mTotalCountNotReadBean == null) {
                        mTotalCountNotReadBean = new TotalCountNotReadBean();
                    }
                    mTotalCountNotReadBean.setTotal(mTotalCountNotReadBean.getTotal() + 1);
                    mTotalCountNotReadBean.setSx(false);
                    setUnReadView(false);


                }

            });

            /**
             * 查询未读消息总数
             */
            SAASRetrofitFactory.createDxhMsgApi().queryTotalCountNotRead().enqueue(new MyBaseCallback<BaseEntity<TotalCountNotReadBean>>(this) {
                @Override
                public void onSuccess(BaseEntity<TotalCountNotReadBean> response) {
                    super.onSuccess(response);
                    if (response != null && response.getCode() == 200) {
                        mTotalCountNotReadBean = response.getResult();
                        setUnReadView(false);
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                }
            });

        }
    }

    private void setUnReadView(boolean isGone) {
        if (isGone) {
            if (mTvUnRead != null) {
                mTvUnRead.setVisibility(View.GONE);
            }
            if (mMineFragment != null && mMineFragment.mTvUnRead != null) {
                mMineFragment.mTvUnRead.setVisibility(View.GONE);
            }
        } else {
            setNotReadViewContent(mTvUnRead);
            if (mMineFragment != null && mMineFragment.mTvUnRead != null) {
                setNotReadViewContent(mMineFragment.mTvUnRead);
            }
        }
    }

    public void setNotReadViewContent(TextView tvUnRead) {
        if (tvUnRead == null || mTotalCountNotReadBean == null) {
            return;
        }
        int count = mTotalCountNotReadBean.getTotal();
        ViewGroup.LayoutParams layoutParams = tvUnRead.getLayoutParams();
        if (count > 0) {
            tvUnRead.setVisibility(View.VISIBLE);
            layoutParams.width = cn.lornelor.international.utils.UIUtils.dp2px(this, 20f);
            layoutParams.height = cn.lornelor.international.utils.UIUtils.dp2px(this, 15f);
            if (count > 99) {
                tvUnRead.setText(String.format("%s", "99"));
            } else {
                tvUnRead.setText(String.format("%s", count));
            }
        } else {
            if (mTotalCountNotReadBean.isSx()) {
                tvUnRead.setVisibility(View.VISIBLE);
                layoutParams.width = cn.lornelor.international.utils.UIUtils.dp2px(this, 8f);
                layoutParams.height = cn.lornelor.international.utils.UIUtils.dp2px(this, 8f);
                tvUnRead.setText("");
            } else {
                tvUnRead.setVisibility(View.GONE);
            }
        }
        tvUnRead.setLayoutParams(layoutParams);
    }

    private void desSocket() {
        if (mGzSocketBean != null) {
            mGzSocketBean.desSocket();
            mGzSocketBean = null;
        }
        if (mSxSocketBean != null) {
            mSxSocketBean.desSocket();
            mSxSocketBean = null;
        }
        if (mMsgSocketBean != null) {
            mMsgSocketBean.desSocket();
            mMsgSocketBean = null;
        }
        if (mMsgSocketBean1 != null) {
            mMsgSocketBean1.desSocket();
            mMsgSocketBean1 = null;
        }
        setUnReadView(true);
    }

    private View add_view;
    private TSnackbar snackbar;

    private void toast(final int type, final String msg) {
        try {
            final Activity activity = MyApp.myApp.getTopActivity();
            if (activity != null && !TextUtils.isEmpty(msg)) {
                String className = activity.toString();
                if (type == 1) {
                    if (!TextUtils.isEmpty(className) && className.startsWith(OriginSxActivity.class.getCanonicalName())) {
                        //私信页面跳过
                        return;
                    }
                }
                SaMyAttentions.Result.Content beanGz = null;
                SocketSxBean beanSx = null;
                if (type == 0) {
                    beanGz = new Gson().fromJson(msg, SaMyAttentions.Result.Content.class);
                    if (beanGz == null) {
                        return;
                    }
                } else {
                    beanSx = new Gson().fromJson(msg, SocketSxBean.class);
                    if (beanSx == null) {
                        return;
                    }
                }

                if (snackbar == null || !className.equals(lastPageName)) {
                    snackbar = TSnackbar.make(activity.getWindow().getDecorView(), "", TSnackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(Color.TRANSPARENT);

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
                    params.topMargin = ScreenUtils.getStatusBarHeight(activity);

                    add_view = LayoutInflater.from(activity).inflate(R.layout.header_toast, null);
                    ((TSnackbar.SnackbarLayout) snackbarView).addView(add_view);
                }
                final AvatarImageView iconimg = (AvatarImageView) add_view.findViewById(R.id.iconimg);
                TextView tv_title1 = (TextView) add_view.findViewById(R.id.tv_title1);
                TextView tv_title2 = (TextView) add_view.findViewById(R.id.tv_title2);
                TextView tv_content = (TextView) add_view.findViewById(R.id.tv_content);
                final TextView tv_reply = (TextView) add_view.findViewById(R.id.tv_reply);
                final GzLayout gzlayout = (GzLayout) add_view.findViewById(R.id.gzlayout);
                final RelativeLayout root = (RelativeLayout) add_view.findViewById(R.id.root);
                tv_reply.setEnabled(true);
                root.setEnabled(true);
                iconimg.setEnabled(true);
                if (type == 0) {
                    tv_title1.setText(beanGz.getNickname());
                    if (!TextUtils.isEmpty(beanGz.getIconUrl())) {
                        GlideUtil.LoadCircleImage(activity, beanGz.getIconUrl(), iconimg);
                    } else {
                        Glide.with(activity).load(R.drawable.avatar_default).into(iconimg);
                    }

                    tv_title2.setText("关注了你");
                    tv_content.setText("快去看看吧");
                    tv_title2.setVisibility(View.VISIBLE);
                    gzlayout.setVisibility(View.VISIBLE);
                    tv_reply.setVisibility(View.GONE);
                    gzlayout.setSelected(beanGz.getAttentionStatus(), false);
                    final SaMyAttentions.Result.Content finalBean = beanGz;
                    gzlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UserActionUtils.solveDxhGz(activity, "1", finalBean.getDxnumId(), finalBean.getIconUrl(), finalBean.getNickname(), new UserActionUtils.ResultCallBack() {

                                @Override
                                public void onResult(boolean dataBoolean) {
                                    super.onResult(dataBoolean);
                                    if (dataBoolean) {
                                        SocketDxhGzBean gzBean = new SocketDxhGzBean();
                                        gzBean.setDxnumId(finalBean.getDxnumId());
                                        gzBean.setSelected(gzlayout.isSelected());
                                        EventBus.getDefault().post(gzBean);
                                    }
                                }
                            }, gzlayout);
                        }
                    });

                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HomeActivity.this, MessageFansActivity.class);
                            startActivity(intent);
                            root.setEnabled(false);
                            snackbar.dismiss();
                        }

                    });

                    iconimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DxhUtils.jumpPersonalDxh(activity, finalBean.getDxnumId());
                            iconimg.setEnabled(false);
                            snackbar.dismiss();
                        }
                    });


                } else {
                    tv_title1.setText(beanSx.getUserNickname());
                    if (!TextUtils.isEmpty(beanSx.getUserIcon())) {
                        GlideUtil.LoadCircleImage(activity, beanSx.getUserIcon(), iconimg);
                    } else {
                        Glide.with(activity).load(R.drawable.avatar_default).into(iconimg);
                    }

                    if (beanSx.getType() == 1) {
                        tv_content.setText(String.format("%s", "私信了你：[图片]"));
                    } else if (beanSx.getType() == 2) {
                        tv_content.setText(String.format("%s", "私信了你：[视频]"));
                    } else {
                        tv_content.setText(String.format("%s", "私信了你：" + beanSx.getContent()));
                    }

                    tv_title2.setVisibility(View.GONE);
                    gzlayout.setVisibility(View.GONE);
                    tv_reply.setVisibility(View.VISIBLE);

                    final SocketSxBean finalBeanSx = beanSx;
                    tv_reply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DxhUserInfoBean originBean = new DxhUserInfoBean();
                            originBean.setAppId("1");
                            if (!TextUtils.isEmpty(finalBeanSx.getTargetDxnumId())) {
                                originBean.setDxnumId(finalBeanSx.getTargetDxnumId());
                                boolean b = finalBeanSx.getTargetDxnumId().equals(finalBeanSx.getDxnumId());
                                originBean.setDxhZhudong(b);
                                originBean.setNickname(b ? finalBeanSx.getReplyUser() : finalBeanSx.getUserNickname());
                                originBean.setId(b ? finalBeanSx.getReplyDxnumUserId() : finalBeanSx.getFromUserId());

                            }
                            startActivity(new Intent(activity, OriginSxActivity.class)
                                    .putExtra("OriginSxActivity_C_EXTRA_ORIGIN", originBean));
                            tv_reply.setEnabled(false);
                            snackbar.dismiss();
                        }
                    });

                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, MessageListActivity.class);
                            startActivity(intent);
                            root.setEnabled(false);
                            snackbar.dismiss();
                        }
                    });

                    iconimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DxhUtils.jumpPersonalDxh(activity, finalBeanSx.getTargetDxnumId());
                            iconimg.setEnabled(false);
                            snackbar.dismiss();
                        }
                    });

                }

                lastPageName = className;


                snackbar.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 扫描二维码
     */
    private void scanQrcode(String qrcode) {
        SAASRetrofitFactory.createDxhApi().scanQrcode(qrcode).enqueue(new MyBaseCallback<BaseEntity<QrcodeBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<QrcodeBean> response) {
                super.onSuccess(response);
                if (response != null && response.getCode() == 200) {
                    QrcodeBean result = response.getResult();
                    if (result != null && "1".equals(result.getQrcodeStatus())) {
                        ScanLoginActivity.jump(HomeActivity.this, result);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void checkUpdateApk() {
        if (mIsJumpToSetPageForUpdateApk && mNewVersionDialogFragment != null && appVersion != null && appVersion.getResult() != null
                && appVersion.getResult().getVersionCode() > Constant.Version.localVersion) {
            //检查存储权限
            String[] permissions = {mPermissions[0], mPermissions[1]};
            String[] check = PermissionUtil.checkPermissionArray(this, permissions);
            if (check.length == 0) {
                mVersionTip.updateApk();
            }
        }
        mIsJumpToSetPageForUpdateApk = false;
    }

    private void initTip() {
        mAdvertTip = new AdvertTip(this, getSupportFragmentManager(), Constant.adsenseBean160);
        mVersionTip = new VersionTip(this, getSupportFragmentManager());
        mUserTagPageTip = new UserTagPageTip(this);
        mPushTip = new PushTip(this);
        mAdvertTip.setOnDialogCallback(new TipCallback() {
            @Override
            public void onCallback(String action) {
                if (BaseTip.STATE_END.equals(action)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mVersionTip.showDialog();
                        }
                    }, 500);
                }
            }
        });
        mVersionTip.setOnDialogCallback(new TipCallback() {
            @Override
            public void onCallback(String action) {
                if (VersionTip.STATE_GET_AppVersion.equals(action)) {
                    appVersion = mVersionTip.getAppVersion();
                } else if (VersionTip.STATE_GET_NewVersionDialogFragment.equals(action)) {
                    mNewVersionDialogFragment = mVersionTip.getNewVersionDialogFragment();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mUserTagPageTip.showDialog();
                        }
                    }, 200);
                }
            }
        });
        mUserTagPageTip.setOnDialogCallback(new TipCallback() {
            @Override
            public void onCallback(String action) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 200);
            }
        });
    }

    private boolean mHasShowDownloadActive = false;

    private PushTip mPushTip;

    private UserToKnowDialog userToKnowDialog;
    private UserToKnowTipsDialog userToKnowTipsDialog;

    /**
     * 显示用户告知弹框
     */
    private void showUserToKnow() {
        if (userToKnowDialog == null) {
            userToKnowDialog = new UserToKnowDialog(this, new DialogInterface.OnClickListener() {//同意
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {//不同意
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showUserToKnowTips();
                }
            });
            userToKnowDialog.setLeftText(getString(R.string.app_ref));

        }
        userToKnowDialog.show();
    }

    /**
     * 显示用户告知提示弹框
     */
    private void showUserToKnowTips() {
        if (userToKnowTipsDialog == null) {
            userToKnowTipsDialog = new UserToKnowTipsDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showUserToKnow();
                }
            });
        }
        userToKnowTipsDialog.show();
    }

    private ChannlBannerAdapter.OnClickListener clickListener;

    private void initHeaderBannerView() {


        viewPager = (ViewPager) findViewById(R.id.pager);
        pager_root = findViewById(R.id.pager_root);
        bannerDescripText = findViewById(R.id.text_slider);
        dotslinner = findViewById(R.id.dotslinner);

//        设置控制轮播切换时间，自定义控制切换时间
        ViewpagerScroller viewpagerScroller = new ViewpagerScroller(this);
        viewpagerScroller.setScrollDuration(2000);
        viewpagerScroller.initViewPagerScroll(viewPager);

        clickListener = new ChannlBannerAdapter.OnClickListener() {
            @Override
            public void onClick(View v) {
                Channel.ResultBean tag = (Channel.ResultBean) v.getTag();
                SkipColumn skipColumn = new SkipColumn();
                skipColumn.channelCode = tag.getChannelCode();
                EventBus.getDefault().post(skipColumn);
                goView(pager_root);
            }
        };
        bannerAdapter = new ChannlBannerAdapter(this, clickListener);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                int size = bannerAdapter.datasList.size();
                if (size == 0) {
                    return;
                }
                int relPos = i % size;


                ImageView imgView = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView tagView = (ImageView) dotslinner.getChildAt(relPos);
                if (tagView != null) {
                    tagView.setBackgroundResource(dotBg);
                    //点的宽高
                    ViewGroup.LayoutParams lp = tagView.getLayoutParams();
                    lp.width = UIUtils.dp2px(10);
                    lp.height = UIUtils.dp2px(2.5f);
                    tagView.setLayoutParams(lp);
                }
                if (imgView != null) {
                    imgView.setBackgroundResource(undotBg);
                    ViewGroup.LayoutParams lp = imgView.getLayoutParams();
                    lp.width = UIUtils.dp2px(10);
                    lp.height = UIUtils.dp2px(2.5f);
                    imgView.setLayoutParams(lp);
                }
                preBannerPos = relPos;
                bannerDescripText.setVisibility(View.GONE);
                Log.e("语言", String.valueOf(AppHelper.isEn()));
                if (AppHelper.isEn()) {
                    bannerDescripText.setText(bannerAdapter.datasList.get(relPos).getChannelName());
                } else {
                    Log.e("语言", bannerAdapter.datasList.get(relPos).getChannelNameCn());
                    bannerDescripText.setText(bannerAdapter.datasList.get(relPos).getChannelNameCn());
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * 查询导航轮播数据
     */
    private synchronized void getDatas() {
        OkHttpUtils.get()
                .url(BaseUrlList.ConfigUrl + "api/customNavigation/list/1")
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("导航", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("导航", response);
                        try {
                            TabJsonData tabJsonData = GSON.toObject(response, TabJsonData.class);
                            if (tabJsonData.getData() != null && tabJsonData.getData().size() > 0) {
                                String cnNavigations = tabJsonData.getData().get(0).getCnNavigations();
                                cnNavigations = cnNavigations.replace("\\\\", "");
                                cnNavigations = cnNavigations.replace("\\n", "");
                                cnNavigations = cnNavigations.replace("\\t", "");
                                cnNavigations = cnNavigations.replace("\\b", "");
                                cnNavigations = cnNavigations.replace("\\r", "");
                                cnNavigations = cnNavigations.replace("\\f", "");
                                parseAndSetViewPager(cnNavigations);
                            }
                        } catch (Exception ex) {

                        }
                    }
                });
    }

    private boolean parseAndSetViewPager(String result) {
        boolean returnFlag = false;


        if (TextUtils.isEmpty(result)) {
            return false;
        }

        try {

            final List<Channel.ResultBean> resultBeans = GSON.toList(result, new TypeToken<List<Channel.ResultBean>>() {
            }.getType());


            if (resultBeans != null && !resultBeans.isEmpty()) {
                banners.clear();
                banners.addAll(resultBeans);

                bannerAdapter.setViewList();

                returnFlag = true;

                this.dotslinner.removeAllViews();

                int bannerdotheight = (int) getResources().getDimension(R.dimen.bannerdotheight);

                this.dotBg = R.drawable.icon_banner_select;
                this.undotBg = R.drawable.icon_banner_unselect;
                LinearLayout.LayoutParams lp = null;
                for (Channel.ResultBean resultBean : banners) {

                    bannerAdapter.add(resultBean);


                    ImageView dot = new ImageView(this);
                    lp = new LinearLayout.LayoutParams(bannerdotheight, bannerdotheight);
                    //设置轮播点的宽高
                    lp.width = UIUtils.dp2px(10);
                    lp.height = UIUtils.dp2px(2.5f);
                    lp.rightMargin = UIUtils.dp2px(2);
                    dot.setBackgroundResource(undotBg);
                    dotslinner.addView(dot, lp);
                }

                lp.rightMargin = 0;

                dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(lp);

                ImageView dotSelect = (ImageView) this.dotslinner.getChildAt(0);
                dotSelect.setBackgroundResource(dotBg);
                ViewGroup.LayoutParams lp2 = dotSelect.getLayoutParams();
                lp2.width = UIUtils.dp2px(10);
                lp2.height = UIUtils.dp2px(2.5f);
                dotSelect.setLayoutParams(lp2);

                preBannerPos = 0;
                bannerDescripText.setVisibility(View.GONE);
                //判断语言
                if (!AppHelper.isEn()) {
                    bannerDescripText.setText(banners.get(0).getChannelNameCn());
                } else {
                    bannerDescripText.setText(banners.get(0).getChannelName());
                }
                viewPager.setAdapter(bannerAdapter);
                returnFlag = true;
            }
        } catch (Exception e) {
            Log.e("新的", e.toString());
        }
        return returnFlag;
    }

    private void goView(final View viewRl) {
        int visibility = viewRl.getVisibility();
        if (visibility == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.slide_right_out);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewRl.setVisibility(View.GONE);
                }
            });
            viewRl.startAnimation(animation);

        }
    }


    public void getLocationReq() {

    }

    @Override
    public void onLocation(String lonLat) {
    }


    @Override
    public void onNetReconnect() {

    }
}
