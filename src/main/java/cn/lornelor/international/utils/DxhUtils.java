/*
 * Entry points for personal and public (origin) accounts. It opens their pages through intents,
 * shows a popup to start publishing, and sends two paged list requests with the user's bearer
 * token. It also shows a dialog for choosing among several bound accounts. The jump methods build
 * an id extra or an Origins.ResultBean and go through start. The list requests share
 * postBehaviorList and differ only in URL and in how the reply is handed back.
 */
package cn.lornelor.international.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.activity.EditTextActivity;
import cn.lornelor.international.activity.PublishVideoActivity;
import cn.lornelor.international.adapter.BindDxhAdapter;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.request.RequestUserBehaviorList;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_dxq.PostCircleActivity;
import cn.lornelor.international.m_news.publicorigins.OriginPageActivityB;
import cn.lornelor.international.m_news.publicorigins.OriginPageActivityC;
import cn.lornelor.international.model.EventBusIconBean;
import cn.lornelor.international.model.EventBusNameBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.UrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 大象号（南阳号）相关：打开个人号主页、公众号（来源）主页，发布入口，关注列表、粉丝列表，多账号选择
 */
public class DxhUtils {

    /**
     * Receives the raw reply of getAllDxhListByOkhttp, or an error text.
     */
    public interface OnGetAllDxhListCallBack {
        void onError(String error);

        void onResponse(String response);
    }

    /**
     * Receives the parsed result of getDxhFansList, or a fixed error text.
     */
    public interface OnGetDxhFansCallBack {
        void onError(String error);

        void onResponse(SaMyAttentions.Result result);
    }

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added only in that case.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 个人号主页
     */
    public static void jumpPersonalDxh(Context context, String dxnumId) {
        jumpPersonalDxh(context, dxnumId, false);
    }

    /**
     * 个人号主页；isEditState 为 true 时打开自己的管理状态（刚发布、审核中）
     */
    public static void jumpPersonalDxh(Context context, String dxnumId, boolean isEditState) {
        // Nothing opens when context is null or the id fails MyStringUtils.isString.
        if (context == null || !MyStringUtils.isString(dxnumId)) {
            return;
        }
        Intent intent = new Intent(context, OriginPageActivityC.class);
        // The id travels as EXTRA and the edit flag as EXTRA_1.
        intent.putExtra("EXTRA", dxnumId);
        intent.putExtra("EXTRA_1", isEditState);
        start(context, intent);
    }

    /**
     * 公众号（来源）主页
     */
    public static void jumpBeanToOriginActivity(Context context, Origins.ResultBean resultBean) {
        if (context == null || resultBean == null) {
            return;
        }
        Intent intent = new Intent(context, OriginPageActivityB.class);
        // The bean is passed whole as an extra, so it must be Serializable or Parcelable.
        intent.putExtra("EXTRA", resultBean);
        start(context, intent);
    }

    /**
     * 按名称打开公众号主页
     */
    public static void jumpNameToOriginActivity(Context context, String name) {
        // The name is written into both name and dictDetailName, and the id overloads below
        // likewise set both id and dictDetailId, so either field carries the value.
        Origins.ResultBean bean = new Origins.ResultBean();
        bean.setName(name);
        bean.setDictDetailName(name);
        jumpBeanToOriginActivity(context, bean);
    }

    /**
     * 按名称和 id 打开公众号主页
     */
    public static void jumpNameToOriginActivity(Context context, String name, String id) {
        Origins.ResultBean bean = new Origins.ResultBean();
        bean.setName(name);
        bean.setDictDetailName(name);
        bean.setId(id);
        bean.setDictDetailId(id);
        jumpBeanToOriginActivity(context, bean);
    }

    /**
     * 按 id 打开公众号主页
     */
    public static void jumpIdToOriginActivity(Context context, String id) {
        Origins.ResultBean bean = new Origins.ResultBean();
        bean.setId(id);
        bean.setDictDetailId(id);
        jumpBeanToOriginActivity(context, bean);
    }

    /**
     * 按应用 id 打开：应用 "1" 为个人号，其他为公众号
     */
    public static void jumpDxhWithAppId(Context context, String appId, String id) {
        // The literal comes first, so a null appId does not throw and leads to the origin page.
        if ("1".equals(appId)) {
            jumpPersonalDxh(context, id);
        } else {
            jumpIdToOriginActivity(context, id);
        }
    }

    /**
     * Copies the article's origin id, name and logo into a bean, each into both of its paired
     * fields.
     */
    private static Origins.ResultBean originOf(NewsItem newsItem) {
        Origins.ResultBean bean = new Origins.ResultBean();
        bean.setId(newsItem.getArticleOriginId());
        bean.setDictDetailId(newsItem.getArticleOriginId());
        bean.setName(newsItem.getOrigin());
        bean.setDictDetailName(newsItem.getOrigin());
        bean.setIconUrl(newsItem.getArticleOriginLogo());
        bean.setLogo(newsItem.getArticleOriginLogo());
        return bean;
    }

    /**
     * 文章来源的公众号主页
     */
    public static void jumpToDxhNoGz(Context context, NewsItem newsItem) {
        if (newsItem == null) {
            return;
        }
        // The toast is shown only when both the origin name and the origin id fail the check.
        // Either one is enough to open the page.
        if (!MyStringUtils.isString(newsItem.getOrigin()) && !MyStringUtils.isString(newsItem.getArticleOriginId())) {
            AlertUtils.getsingleton().toast("跳转南阳号失败");
            return;
        }
        jumpBeanToOriginActivity(context, originOf(newsItem));
    }

    /**
     * 同上，带上已知的关注状态
     */
    public static void jumpToDxh(Context context, NewsItem newsItem, boolean isFollow) {
        if (newsItem == null) {
            return;
        }
        // Unlike jumpToDxhNoGz, no name or id check is made. The follow state is set both as a
        // flag and as 1 or 0.
        Origins.ResultBean bean = originOf(newsItem);
        bean.setFollowFlag(isFollow);
        bean.setFollow(isFollow ? 1 : 0);
        jumpBeanToOriginActivity(context, bean);
    }

    /**
     * 发布入口：在 anchor 下方弹出 发图文、发视频（isCircle 时还有 发动态）。未登录先登录，没有大象号时提示。
     */
    public static void showPublishOriginPop(final Activity activity, View anchor, boolean isCircle) {
        // A user who is not logged in goes to the login screen. A logged-in user with no stored
        // account id gets a toast. The popup appears only when both checks pass.
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(activity);
            return;
        }
        // The account id comes from preferences and is captured for the popup's items.
        final String dxhId = SharePreferenceU.getDxhId();
        if (!MyStringUtils.isString(dxhId)) {
            AlertUtils.getsingleton().toast("请先开通南阳号");
            return;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The popup is 120 dp wide and focusable. The transparent background together with outside
        // touch lets a tap outside dismiss it.
        final PopupWindow popupWindow = new PopupWindow(root, dp(activity, 120), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Each item closes the popup first, then opens its editor with the stored account id and
        // an empty second argument.
        root.addView(popItem(activity, "发图文", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                EditTextActivity.jumpEdit(activity, dxhId, "");
            }
        }));
        root.addView(popItem(activity, "发视频", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                PublishVideoActivity.jumpEdit(activity, dxhId, "");
            }
        }));
        // The third item, posting to the circle, is added only when isCircle is true.
        if (isCircle) {
            root.addView(popItem(activity, "发动态", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    activity.startActivity(new Intent(activity, PostCircleActivity.class));
                }
            }));
        }
        // The x offset right-aligns the popup with the anchor. For example, a 300 px anchor with
        // 120 dp at density 3 (360 px) gives -60, so the popup extends to the left.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() - dp(activity, 120), 0);
    }

    /**
     * Truncates the converted value, as AbScreenUtils.dp2px does.
     */
    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Builds one full-width row, 44 dp tall, with 15 sp centred text.
     */
    private static TextView popItem(Context context, String text, View.OnClickListener listener) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));
        textView.setOnClickListener(listener);
        return textView;
    }

    /**
     * Sends the request object as a JSON body with the stored bearer token in the Authorization
     * header. The callback runs when the call completes or fails.
     */
    private static void postBehaviorList(String url, RequestUserBehaviorList request, StringCallback callback) {
        OkHttpUtils.postString()
                .url(url)
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(request))
                .build()
                .execute(callback);
    }

    /**
     * 当前用户关注的全部大象号（分页），回调原始 json（SaMyAttentions）
     */
    public static void getAllDxhListByOkhttp(RequestUserBehaviorList request, final OnGetAllDxhListCallBack callBack) {
        // The reply string is passed on unparsed, and an error is passed as the exception's
        // toString.
        postBehaviorList(BaseUrlList.DxNum + UrlList.USER_GET_ALL_GZ_DXH, request, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onResponse(response);
            }
        });
    }

    /**
     * 大象号的粉丝列表（分页）
     */
    public static void getDxhFansList(Context context, RequestUserBehaviorList request, final OnGetDxhFansCallBack callBack) {
        // Any request error is reported as one fixed message, without the exception.
        postBehaviorList(BaseUrlList.DxNum + UrlList.BEHAVIOR_GET_DXH_FANS_LIST, request, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError("获取粉丝列表失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // A parse exception and a null parse result both end in the same fixed error
                // message.
                SaMyAttentions attentions = null;
                try {
                    attentions = GSON.toObject(response, SaMyAttentions.class);
                } catch (Exception e) {
                    // 按失败处理
                }
                if (attentions == null) {
                    callBack.onError("获取粉丝列表失败");
                } else {
                    // getResult() is handed on as it is, even when it is null.
                    callBack.onResponse(attentions.getResult());
                }
            }
        });
    }

    /**
     * 一个用户有多个大象号时选择要使用的一个：选中后保存并更新头像、昵称
     */
    public static void jumpBindDxhActivity(List<DxhUserInfoBean> dxhUserInfoBeans) {
        // The dialog is shown on the current top activity taken from MyApp, not on one supplied by
        // the caller.
        final Activity activity = MyApp.myApp.getTopActivity();
        // Nothing is shown when the top activity is missing or finishing, or when the list is null
        // or empty.
        if (activity == null || activity.isFinishing() || dxhUserInfoBeans == null || dxhUserInfoBeans.isEmpty()) {
            return;
        }
        final BindDxhAdapter adapter = new BindDxhAdapter(activity);
        adapter.addData(dxhUserInfoBeans);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The dialog is not cancelable and has only a confirm button, so it closes only through
        // confirm.
        new AlertDialog.Builder(activity)
                .setTitle("选择要绑定的南阳号")
                .setView(recyclerView)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DxhUserInfoBean bean = adapter.getCurChooseBean();
                        // With no choice made, confirm closes the dialog without saving anything.
                        // Otherwise the new avatar and nickname are posted on EventBus before the
                        // choice is written to preferences.
                        if (bean != null) {
                            EventBus.getDefault().post(new EventBusIconBean(bean.getIconUrl()));
                            EventBus.getDefault().post(new EventBusNameBean(bean.getNickname()));
                            SharePreferenceU.writeDxhInfo(bean);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
