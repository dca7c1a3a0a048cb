package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.PushControlBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.SettingPushDialog;
import cn.lornelor.international.widgets.SwitchView;

import com.kyleduo.switchbutton.SwitchButton;

public class SettingPushActivity extends BaseActivity {

    private SwitchView mSbOpen;
    private LinearLayout mLinClose; //开启消息按钮区域
    private LinearLayout mLinOpen; //关闭消息按钮区域
    /**
     * Each dialog is created on the first tap of its row and reused afterwards, so its starting
     * value is the one known at that first tap, or 1 if settings had not loaded yet.
     */
    private SettingPushDialog plDialog;
    private SettingPushDialog atDialog;
    private SettingPushDialog zanDialog;
    private SettingPushDialog fansDialog;
    private SettingPushDialog sxDialog;
    private TextView mTvPl;
    private TextView mTvAt;
    private TextView mTvZan;
    private TextView mTvFans;
    private TextView mTvSx;
    private LinearLayout mLinPl;
    private LinearLayout mLinAt;
    private LinearLayout mLinZan;
    private LinearLayout mLinFans;
    private LinearLayout mLinSx;
    private SwitchButton mSbZx;
    private SwitchButton mSbZuopin;
    private SwitchButton mSbQt;
    private SAASNetworkService service;
    /**
     * Server copy of all eight settings. It is null until getData succeeds, and every listener
     * checks it before writing, so nothing is stored or uploaded before then.
     */
    private PushControlBean pushControlBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_push);
        ScreenUtils.setStatusBarWhite(this);
        service = SAASRetrofitFactory.createDxhApi();
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so that coming back from the system settings screen updates the
        // view. When notifications are disabled only lin_close shows, with the switch off; when
        // enabled the switch is on and lin_open shows.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!areNotificationsEnabled) {
            mLinClose.setVisibility(View.VISIBLE);
            mSbOpen.setChecked(false);
            mLinOpen.setVisibility(View.GONE);
        } else {
            mLinClose.setVisibility(View.GONE);
            mSbOpen.setChecked(true);
            mLinOpen.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {

        mLinClose = findViewById(R.id.lin_close);
        mSbOpen = findViewById(R.id.sb_open);
        mSbOpen.setOnClickListener(v -> {
            // The switch shows on at once, but the real permission changes only in system
            // settings, and onResume sets the switch from the actual state when the user returns.
            mSbOpen.setChecked(true);
            Intent localIntent = new Intent();
            //直接跳转到应用通知设置的代码
            try {
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // The legacy app_package/app_uid extras and the platform's EXTRA_APP_PACKAGE key
                // are both set so the notification settings screen can find this app across
                // Android versions.
                localIntent.putExtra("app_package", "cn.lornelor.international");
                localIntent.putExtra("android.provider.extra.APP_PACKAGE", "cn.lornelor.international");
                localIntent.putExtra("app_uid", getApplicationInfo().uid);
                startActivity(localIntent);
            } catch (Exception e) {
                //跳转到应用界面
                localIntent = new Intent();
                // Reached when starting the notification settings screen throws; opens this
                // package's app details page instead, identified by the package: URI.
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.addCategory("android.intent.category.DEFAULT");
                localIntent.setData(Uri.parse("package:cn.lornelor.international"));
                startActivity(localIntent);
            }
        });
        mLinOpen = findViewById(R.id.lin_open);

        mLinPl = findViewById(R.id.lin_pl);
        mTvPl = findViewById(R.id.tv_pl);
        // The other four rows below repeat this pattern, each with its own title, bean field and
        // dialog.
        mLinPl.setOnClickListener(v -> {
            if (plDialog == null) {
                // The chosen level i updates the row label straight away, but it is written to the
                // bean and uploaded only once settings have loaded.
                plDialog = new SettingPushDialog(this, "评论回复", pushControlBean == null ? 1 : pushControlBean.getCommentControl(), i -> {
                    mTvPl.setText(getShowText(i));
                    if (pushControlBean == null) {
                        return;
                    }
                    pushControlBean.setCommentControl(i);
                    saveData();
                });
            }
            plDialog.show();

        });
        mLinAt = findViewById(R.id.lin_at);
        mTvAt = findViewById(R.id.tv_at);
        mLinAt.setOnClickListener(v -> {
            if (atDialog == null) {
                atDialog = new SettingPushDialog(this, "@我的", pushControlBean == null ? 1 : pushControlBean.getAmeControl(), i -> {
                    mTvAt.setText(getShowText(i));
                    if (pushControlBean == null) {
                        return;
                    }
                    pushControlBean.setAmeControl(i);
                    saveData();
                });
            }
            atDialog.show();

        });
        mLinZan = findViewById(R.id.lin_zan);
        mTvZan = findViewById(R.id.tv_zan);
        mLinZan.setOnClickListener(v -> {
            if (zanDialog == null) {
                zanDialog = new SettingPushDialog(this, "收到的赞", pushControlBean == null ? 1 : pushControlBean.getLikeControl(), i -> {
                    mTvZan.setText(getShowText(i));
                    if (pushControlBean == null) {
                        return;
                    }

                    pushControlBean.setLikeControl(i);
                    saveData();

                });
            }
            zanDialog.show();
        });
        mLinFans = findViewById(R.id.lin_fans);
        mTvFans = findViewById(R.id.tv_fans);
        mLinFans.setOnClickListener(v -> {
            if (fansDialog == null) {
                fansDialog = new SettingPushDialog(this, "粉丝关注", pushControlBean == null ? 1 : pushControlBean.getAttentionControl(), i -> {
                    mTvFans.setText(getShowText(i));
                    if (pushControlBean == null) {
                        return;
                    }
                    pushControlBean.setAttentionControl(i);
                    saveData();

                });
            }
            fansDialog.show();
        });
        mLinSx = findViewById(R.id.lin_sx);
        mTvSx = findViewById(R.id.tv_sx);
        mLinSx.setOnClickListener(v -> {
            if (sxDialog == null) {
                sxDialog = new SettingPushDialog(this, "聊天消息", pushControlBean == null ? 1 : pushControlBean.getPrivateLetterControl(), i -> {
                    mTvSx.setText(getShowText(i));
                    if (pushControlBean == null) {
                        return;
                    }
                    pushControlBean.setPrivateLetterControl(i);
                    saveData();

                });
            }
            sxDialog.show();
        });

        mSbZx = findViewById(R.id.sb_zx);
        mSbZx.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-applies the reported value if the switch disagrees, then reads the switch
                // back, storing 1 for on and 0 for off to match setSetting's test for exactly 1.
                if (mSbZx.isChecked() != isChecked) {
                    mSbZx.setChecked(isChecked);
                }
                if (pushControlBean != null) {
                    pushControlBean.setRecommendControl(mSbZx.isChecked() ? 1 : 0);
                    saveData();

                }

            }
        });

        mSbZuopin = findViewById(R.id.sb_zuopin);
        mSbZuopin.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same sync-then-store pattern as the switch above, for the subscribe field.
                if (mSbZuopin.isChecked() != isChecked) {
                    mSbZuopin.setChecked(isChecked);
                }
                if (pushControlBean != null) {
                    pushControlBean.setSubscribeControl(mSbZuopin.isChecked() ? 1 : 0);
                    saveData();

                }
            }
        });

        mSbQt = findViewById(R.id.sb_qt);
        mSbQt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same sync-then-store pattern again, for the other field.
                if (mSbQt.isChecked() != isChecked) {
                    mSbQt.setChecked(isChecked);
                }
                if (pushControlBean != null) {
                    pushControlBean.setOtherControl(mSbQt.isChecked() ? 1 : 0);
                    saveData();

                }
            }
        });
    }

    private void getData() {
        // The request is asynchronous. A null result is still stored, and setSetting then returns
        // early, leaving the views as they were.
        service.getUserPushSetting().enqueue(new MyBaseCallback<BaseEntity<PushControlBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<PushControlBean> response) {
                super.onSuccess(response);
                pushControlBean = response.getResult();
                setSetting();

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    private void saveData() {
        // Sends the whole bean, not only the changed field, so each save carries every current
        // choice.
        service.saveUserPushSetting(pushControlBean).enqueue(new MyBaseCallback<BaseEntity>(this) {
            @Override
            public void onSuccess(BaseEntity response) {
                super.onSuccess(response);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    private void setSetting() {

        if (pushControlBean == null) {
            return;
        }
        mTvPl.setText(getShowText(pushControlBean.getCommentControl()));
        mTvAt.setText(getShowText(pushControlBean.getAmeControl()));
        mTvZan.setText(getShowText(pushControlBean.getLikeControl()));
        mTvFans.setText(getShowText(pushControlBean.getAttentionControl()));
        mTvSx.setText(getShowText(pushControlBean.getPrivateLetterControl()));

        // Only a value of exactly 1 turns a switch on; 0 or any other number leaves it off.
        // setCheckedImmediately applies the state without the toggle animation.
        mSbZx.setCheckedImmediately(pushControlBean.getRecommendControl() == 1);
        mSbZuopin.setCheckedImmediately(pushControlBean.getSubscribeControl() == 1);
        mSbQt.setCheckedImmediately(pushControlBean.getOtherControl() == 1);

    }

    private String getShowText(int typeStatus) {
        String str = "不接收此类消息";
        switch (typeStatus) {
            case 1:
                str = "所有人";
                break;
            case 2:
                str = "我关注的人";
                break;
            default:
                str = "不接收此类消息";
        }
        return str;
    }

}
