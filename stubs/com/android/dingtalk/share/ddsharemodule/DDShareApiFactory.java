// Stand-in for DingTalk's share SDK (com.android.dingtalk.share.ddsharemodule): the SDK's share
// bridge is not here. The api tells whether DingTalk is installed, supports no share API, sends
// nothing and finds no DingTalk reply in an intent.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

public class DDShareApiFactory {
    private static final String DINGTALK_PACKAGE = "com.alibaba.android.rimet";

    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        // the context is looked at only when asked, as callers may create the api before they have one
        final Context given = context;
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                if (given == null) {
                    return false;
                }
                Context appContext = given.getApplicationContext();
                try {
                    appContext.getPackageManager().getPackageInfo(DINGTALK_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isDDSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean sendReqToDing(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
                return false;
            }
        };
    }
}
