/*
 * Fetches and checks the signed-in user's account over HTTP and reports each result asynchronously
 * through caller-supplied callback interfaces. getUserInfo makes sure the token carries a Bearer
 * prefix, calls the user-info endpoint, parses the reply into a User, and turns it into a
 * one-element list with convertData. It then saves that User through SharePreferenceU.
 * getUserInfoByDxhId uses the token already in preferences, checkIsBan caches the ban flag in
 * preferences, and checkIsLogout goes through a Retrofit API rather than OkHttpUtils. Every public
 * method returns before its request finishes.
 */
package cn.lornelor.international.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.DxhUserInfoResultBean;
import cn.lornelor.international.bean.LogoutBean;
import cn.lornelor.international.bean.LogoutRequest;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class UserInfoUtils {
    /**
     * Written by getUserInfo with the token after the Bearer prefix is added, before the request
     * is sent, so it holds the value even when that request fails.
     */
    static String tokens;

    public static void getUserInfo(String token, OnGetUserInfoCallBack callBack) {
        // Prefix normalisation: "abc" becomes "Bearer abc", and a token that already starts with
        // "Bearer " is left as is, so passing a stored header value back in does not double the
        // prefix.
        if (!token.startsWith("Bearer ")) {
            token = "Bearer " + token;
        }
        tokens = token;
        if (MyStringUtils.isString(token)) {
            // Sends a GET with the Authorization and clientId headers; results arrive only in the
            // StringCallback below, on a later call.
            OkHttpUtils.get().url(BaseUrlList.UserUrl + "system/user/getInfo")
                    .addHeader("Authorization", token)
                    .addHeader("clientId", "YOUR_CLIENT_ID")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("onError: ", e.getMessage());
                    if (callBack != null) {
                        callBack.onError(e.getMessage());
                    }
                }

                @Override
                public void onResponse(final String response, int id) {
                    // The catch at the end sends any parse or conversion failure to
                    // callBack.onError, so an exception from this block never reaches the HTTP
                    // library.
                    try {
                        Log.e("onResponse: ", response);
                        if (!TextUtils.isEmpty(response)) {
                            Log.e("最新1", response);
                            User user = GSON.toObject(response, User.class);
                            Log.e("最新2", GSON.toJson(user));
                            // convertData reads user.getResult() and fails if the parsed User has
                            // no result; the catch then reports onError and the User is neither
                            // returned nor saved.
                            ArrayList<DxhUserInfoBean> useInfo = convertData(user.getResult());
                            Log.e("最新3", GSON.toJson(user.getData()));
                            if (callBack != null) {
                                // The callback receives the User serialised again to JSON rather
                                // than the raw response. Preferences are written only after the
                                // callback returns, so code inside the callback that reads
                                // SharePreferenceU still sees the previous user.
                                callBack.onResponse(GSON.toJson(user), useInfo);
                            }
                            if (user != null) {
                                SharePreferenceU.write(user);
                            }
                        } else if (callBack != null) {
                            callBack.onError("出错了~");
                        }
                    } catch (Exception e) {
                        if (callBack != null) {
                            callBack.onError(e.getMessage());
                        }
                    }
                }
            });
        } else {
            if (callBack != null) {
                callBack.onError("token不存在");
            }
        }
    }


    // 通过dxhId 获取用户信息
    public static void getUserInfoByDxhId(String dxhId, OnGetUserInfoCallBack callBack) {
        // Returns without calling the callback at all when no token is stored or dxhId is empty,
        // so a caller waiting on callBack gets no answer in that case.
        if (TextUtils.isEmpty(SharePreferenceU.getBearToken()) || TextUtils.isEmpty(dxhId)) {
            return;
        }
        OkHttpUtils.get().url(BaseUrlList.DxNum + "dxnum/p/app/getByDxnumId")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addParams("dxnumId", dxhId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (callBack != null) {
                    callBack.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {

                // Unlike getUserInfo, an empty body, a null parse or a parse exception all end in
                // onResponse with a null list; onError is used only for transport failures.
                try {
                    if (TextUtils.isEmpty(response)) {
                        if (callBack != null) {
                            callBack.onResponse(response, null);
                        }
                    } else {
                        // 成功的接口
                        DxhUserInfoResultBean dxhUserInfoResultBean = new Gson().fromJson(response, DxhUserInfoResultBean.class);
                        if (dxhUserInfoResultBean != null) {
                            if (callBack != null) {
                                callBack.onResponse(response, dxhUserInfoResultBean.getResult());
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onResponse(response, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    if (callBack != null) {
                        callBack.onResponse(response, null);
                    }
                }
            }
        });
    }

    /**
     * The empty check comes before the prefix is added here, so an empty token is rejected instead
     * of being sent as a bare "Bearer ".
     */
    public static void checkIsBan(String token, OnGetBanCallBack callBack) {
        if (!TextUtils.isEmpty(token)) {
            if (!token.startsWith("Bearer ")) {
                token = "Bearer " + token;
            }
            OkHttpUtils.get().url(BaseUrlList.DxNum + "dxnum/app/forbidden/check/current/user")
                    .addHeader("Authorization", token)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (callBack != null) {
                        callBack.onError(e.getMessage());
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    // With no callback the response is ignored completely, including the
                    // preference write below.
                    if (callBack != null) {
                        try {
                            BaseEntity baseEntity = GSON.toObject(response, BaseEntity.class);
                            // Success requires code 200 and a non-null result. The result is cast
                            // to Boolean, so any other result type throws ClassCastException and
                            // is reported through the catch as the generic error.
                            if (baseEntity != null && baseEntity.getCode() == 200 &&
                                    baseEntity.getResult() != null) {
                                // 成功的接口
                                Boolean isBan = (Boolean) baseEntity.getResult();
                                // The ban flag is saved to preferences before the callback runs,
                                // so the callback can read the new value back.
                                SharePreferenceU.writeIsBanUser(isBan);
                                callBack.onResponse(isBan);
                            } else {
                                callBack.onError("出错了~");
                            }

                        } catch (Exception e) {
                            callBack.onError("出错了~");
                        }

                    }
                }
            });
        } else {
            if (callBack != null) {
                callBack.onError("token不存在!");
            }
        }

    }

    // 校验手机号是否有账号
    public static void checkIsLogout(
            Context context,
            String token,
            String mobile,
            OnGetLogoutCallBack callBack) {
        // The request body carries only the mobile number and a fixed source value; the context is
        // handed to MyBaseCallback.
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setMobile(mobile);
        logoutRequest.setSource("ysny");
        SAASRetrofitFactory.createLoginApi()
                .checkLogout(logoutRequest).enqueue(new MyBaseCallback<BaseEntity<LogoutBean>>(context) {
            @Override
            public void onSuccess(BaseEntity<LogoutBean> t) {
                // Runs MyBaseCallback's own success handling before the result is forwarded.
                super.onSuccess(t);
                if (callBack != null) {
                    callBack.onResponse(t);
                }
            }

            @Override
            public void onFail(String message) {
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }

    // 转化数据

    public static ArrayList<DxhUserInfoBean> convertData(User.ResultBean resultBean) {
        // Always returns a list with exactly one element built from resultBean; a null resultBean
        // makes the first getter call throw NullPointerException.
        ArrayList<DxhUserInfoBean> userInfoBeanArrayList = new ArrayList<>();
        DxhUserInfoBean dxhUserInfoBean = new DxhUserInfoBean();
        dxhUserInfoBean.setActualName(resultBean.getActualName());
        dxhUserInfoBean.setBackgroundUrl(resultBean.getBackgroundUrl());
        dxhUserInfoBean.setBirthday(resultBean.getBirthday());
        // Several fields are renamed on the way: signature becomes brief, icon becomes iconUrl,
        // idCardNum becomes idNum and wxNickname becomes nickname.
        dxhUserInfoBean.setBrief(resultBean.getSignature());
        dxhUserInfoBean.setCity(resultBean.getCity());
        dxhUserInfoBean.setDxnumId(resultBean.getDxnumId());
        dxhUserInfoBean.setGender(resultBean.getGender());
        dxhUserInfoBean.setIconUrl(resultBean.getIcon());
        dxhUserInfoBean.setId(resultBean.getId());
        dxhUserInfoBean.setIdNum(resultBean.getIdCardNum());
        dxhUserInfoBean.setMobile(resultBean.getMobile());
        dxhUserInfoBean.setNickname(resultBean.getWxNickname());
        dxhUserInfoBean.setProvince(resultBean.getProvince());
        userInfoBeanArrayList.add(dxhUserInfoBean);
        return userInfoBeanArrayList;
    }

    /**
     * Used by getUserInfo and getUserInfoByDxhId; for the latter onResponse may carry a null list.
     */
    public interface OnGetUserInfoCallBack {
        void onResponse(String result, ArrayList<DxhUserInfoBean> userInfoBeanArrayList);

        void onError(String msg);

    }

    /**
     * onResponse is called only with a non-null Boolean taken from a code-200 reply.
     */
    public interface OnGetBanCallBack {

        void onResponse(Boolean result);

        void onError(String msg);
    }

    /**
     * Receives MyBaseCallback's success and failure results for the logout check.
     */
    public interface OnGetLogoutCallBack {

        void onResponse(BaseEntity<LogoutBean> baseEntity);

        void onError(String msg);
    }

}
