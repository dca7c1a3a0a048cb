/*
 * Shows the privacy settings page, whose rows either open another screen of the app or hand off to
 * the system settings. onCreate inflates the layout, then initView looks up the rows, then
 * initListener attaches click handlers. That order matters: the listeners would otherwise be set
 * on null views. The location, camera, photo, microphone and notification rows all go to the same
 * system page for this app, where the user changes permissions. The personalize row opens
 * PersonalizeSettingActivity and the advert row opens PersonalizeContentSettingActivity.
 */
package cn.lornelor.international.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;

/**
 * 隐私设置
 */
public class PrivacySettingActivity extends BaseActivity {
    private int REQUEST_LOCATION = 0;
    private String[] mLocationPermission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private LinearLayout mLlPersonalize;
    private TextView mTvLocation;
    private RelativeLayout mRlLocation;
    private TextView mTvCamera;
    private RelativeLayout mRlCamera;
    private TextView mTvPhoto;
    private RelativeLayout mRlPhoto;
    private TextView mTvMicro;
    private RelativeLayout mRlMicro;
    private TextView mTvNotify;
    private RelativeLayout mRlNotify;
    private RelativeLayout mRlAdvert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_privacy_setting);
        initView();
        initListener();
    }

    private void initView() {
        mLlPersonalize = findViewById(R.id.ll_personalize);
        mTvLocation = findViewById(R.id.tv_location);
        mRlLocation = findViewById(R.id.rl_location);
        mTvCamera = findViewById(R.id.tv_camera);
        mRlCamera = findViewById(R.id.rl_camera);
        mTvPhoto = findViewById(R.id.tv_photo);
        mRlPhoto = findViewById(R.id.rl_photo);
        mTvMicro = findViewById(R.id.tv_micro);
        mRlMicro = findViewById(R.id.rl_micro);
        mTvNotify = findViewById(R.id.tv_notify);
        mRlNotify = findViewById(R.id.rl_notify);
        mRlAdvert = findViewById(R.id.rl_advert);

    }

    private void initListener() {
        // The personalization entry opens the in-app personalization screen and expects no result
        // back.
        mLlPersonalize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrivacySettingActivity.this, PersonalizeSettingActivity.class);
                startActivity(intent);
            }
        });

        // The permission rows request nothing at runtime. Each sends the user to the system
        // app-details page, so the granted state is changed there and not by this activity.
        mRlLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppDetailSettingIntent();
            }
        });

        mRlCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppDetailSettingIntent();
            }
        });

        mRlPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppDetailSettingIntent();
            }
        });

        mRlMicro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppDetailSettingIntent();
            }
        });

        mRlNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppDetailSettingIntent();
            }
        });

        // The advert row leads to the personalized-content screen, which is a different target
        // from the personalize row above.
        mRlAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrivacySettingActivity.this, PersonalizeContentSettingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a system-settings intent with action ACTION_APPLICATION_DETAILS_SETTINGS and a URI of
     * the form package:<package name>. The name comes from getPackageName(), so the target always
     * follows the id the app is installed under.
     */
    private void getAppDetailSettingIntent() {
        Intent intent = new Intent();
        //下面这种方案是直接跳转到当前应用的设置界面。
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
}
