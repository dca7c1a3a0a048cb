/*
 * Fetches the app's version record over HTTP and, when the server's version code is higher than
 * the local one, shows an update dialog. The callback hears STATE_GET_AppVersion once parsing
 * succeeds. If the dialog is shown, STATE_GET_NewVersionDialogFragment follows, and STATE_END
 * comes later from close or from updateApk. Every other outcome, including a network error or a
 * parse exception, sends STATE_END. Confirming the dialog either starts the download through
 * updateApk or asks for storage permissions. The parsed version and the dialog stay in fields that
 * the getters expose.
 */
package cn.lornelor.international.widgets.tip;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import cn.lornelor.international.ApkDownloadService;
import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.model.AppVersion;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.widgets.NewVersionDialogFragment;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VersionTip extends BaseTip {


    /**
     * Extra states on top of BaseTip's. They arrive mid-flow, before the final STATE_END.
     */
    public static String STATE_GET_AppVersion = "STATE_GET_AppVersion";
    public static String STATE_GET_NewVersionDialogFragment = "STATE_GET_NewVersionDialogFragment";

    private final Context mContext;
    private final FragmentManager mFragmentManager;

    /**
     * Set in onResponse and read by updateApk, which puts it in the service intent and then clears
     * it.
     */
    private AppVersion mAppVersion;
    /**
     * Kept so a later response or updateApk can dismiss the dialog currently shown.
     */
    private NewVersionDialogFragment mNewVersionDialogFragment;

    public VersionTip(Context context, FragmentManager fragmentManager) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
    }

    public AppVersion getAppVersion() {
        return mAppVersion;
    }

    public NewVersionDialogFragment getNewVersionDialogFragment() {
        return mNewVersionDialogFragment;
    }

    @Override
    public void showDialog() {
        // The query sends tenantId, name "international" and flag "false" to the config endpoint
        // under BaseUrlList.ConfigUrl.
        OkHttpUtils
                .get()
                .url(BaseUrlList.ConfigUrl + "plugins-config/appconfig/findAppInfoDetailByTenantIdAndName")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("name","international")
                .addParams("flag","false")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request ends the tip with no version data.
                        if(mCallback!=null){mCallback.onCallback(STATE_END);}
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A parse exception is caught below and sends STATE_END. A null result
                            // is handled by the check that follows.
                            mAppVersion = GSON.toObject(response, AppVersion.class);

                            // Sent before the code check, so the caller hears it even for a
                            // non-200 or null result.
                            if(mCallback!=null){mCallback.onCallback(STATE_GET_AppVersion);}

                            if (mAppVersion!=null && mAppVersion.getCode() == 200) {
                                // The check time is recorded only for code 200, whether or not an
                                // update is found.
                                AppHelper.setApkVersionCheckTime();
                                if (mAppVersion.getResult() != null) {
                                    // Example: local 10 and server 11 show the dialog, while 11
                                    // against 11 sends STATE_END.
                                    if (Constant.Version.localVersion < mAppVersion.getResult().getVersionCode()) {
                                        if (mNewVersionDialogFragment != null) {
                                            // Closes a dialog left from an earlier response, so
                                            // repeated calls do not stack dialogs.
                                            mNewVersionDialogFragment.dismissAllowingStateLoss();
                                        }
                                        mNewVersionDialogFragment = NewVersionDialogFragment.showDialogFragment(mFragmentManager, mAppVersion.getResult(), new NewVersionDialogFragment.OnDialogClickListener() {
                                            @Override
                                            public void onConfirmClick() {
                                                String[] permissionArray = PermissionUtil.checkPermissionArray(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                                // An empty array goes straight to updateApk.
                                                // Otherwise the listed permissions are requested,
                                                // and the result arrives in the Activity with
                                                // request code 103, not here.
                                                if(0 == permissionArray.length) {
                                                    updateApk();
                                                } else {
                                                    // mContext must be an Activity here, or the cast
                                                    // throws.
                                                    PermissionUtil.requestPermissionsWrapper((Activity)mContext, permissionArray, 103);
                                                }
                                            }
                                            @Override
                                            public void onCloseClick() {
                                                // Closing without updating ends the tip.
                                                if(mCallback!=null){mCallback.onCallback(STATE_END);}
                                            }
                                        });

                                        // Sent after the field is assigned, so
                                        // getNewVersionDialogFragment already returns the shown
                                        // dialog.
                                        if(mCallback!=null){mCallback.onCallback(STATE_GET_NewVersionDialogFragment);}
                                    } else {
                                        if(mCallback!=null){mCallback.onCallback(STATE_END);}
                                    }
                                } else {
                                    if(mCallback!=null){mCallback.onCallback(STATE_END);}
                                }
                            } else {
                                if(mCallback!=null){mCallback.onCallback(STATE_END);}
                            }
                        } catch (Exception e) {
                            // Covers parse failures and any exception raised while showing the
                            // dialog.
                            if(mCallback!=null){mCallback.onCallback(STATE_END);}
                        }
                    }
                });
    }

    /**
     * Dismisses and forgets the update dialog, starts ApkDownloadService with the current
     * AppVersion unless it is already running, shows a toast either way, then clears mAppVersion
     * and ends the tip.
     */
    public void updateApk() {
        if(mNewVersionDialogFragment!=null){
            mNewVersionDialogFragment.dismissAllowingStateLoss();
            mNewVersionDialogFragment = null;
        }
        // If the service is already running, only the toast is shown and no second start is made.
        if (!ApkDownloadService.isruning) {
            Intent service = new Intent(mContext, ApkDownloadService.class);
            // mAppVersion is read here before it is cleared below, so calling this before a
            // successful response passes null.
            service.putExtra("EXTRA", mAppVersion);
            AlertUtils.getsingleton().makeText(mContext,"正在下载中....",Toast.LENGTH_LONG).show();
            mContext.startService(service);
        }else{
            AlertUtils.getsingleton().makeText(mContext,"正在下载中....",Toast.LENGTH_LONG).show();
        }

        // Cleared after the intent took it, so getAppVersion returns null from here on.
        mAppVersion = null;
        if(mCallback!=null){mCallback.onCallback(STATE_END);}
    }
}
