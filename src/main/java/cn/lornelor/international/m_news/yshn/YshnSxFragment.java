/*
 * Shows news sources for the user's district. onCreateView reads the stored district: if one is
 * present, getOrigin looks up that district's media center and puts a YshnSxOriginBFragment in the
 * frame. If none is stored, or the lookup fails, the frame gets a YshnSxMoreFragment and the label
 * reads 无法获取当前位置. The change button opens PublicRegionOriginsActivity with request code 101, and
 * its result replaces the frame content the same way. The root view is built once and reused.
 */
package cn.lornelor.international.m_news.yshn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.model.mybeans.SOrigins;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class YshnSxFragment extends NewsChildFragBase {
    /**
     * Cached root view, built on the first onCreateView call and returned on later ones.
     */
    private View view;
    private TextView mTvQuxian;
    /**
     * District name, first read from preferences and later replaced by the picker result.
     */
    String quxian="";
    private FrameLayout mFrame;
    /**
     * Set when the user confirms the permission dialog; onResume uses it together with index.
     */
    private boolean isChangeSetting=false;
    /**
     * Counts resumes since the permission dialog was confirmed.
     */
    private int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached before being returned
        // again; setup below runs only on the first call.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_yshn_xs, null);
            initView(view);
            quxian=SharePreferenceU.getLocationDistrict();
            // Double quotes are stripped from the stored value before it is checked or shown.
            quxian=quxian.replaceAll("\"","");

            // When the stored district is unusable per MyStringUtils.isString, the more-sources
            // fragment is shown. If either location permission is also missing, the permission
            // dialog appears and setSxMore sets the fallback label.
            if (!MyStringUtils.isString(quxian)) {
                //启动更多
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.frame, new YshnSxMoreFragment())
                        .commitAllowingStateLoss();
                if (!PermissionUtil.checkPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION")
                        || !PermissionUtil.checkPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION")) {
                    PermissionUtil.showReqPermissionDialog(getActivity(), "请打开定位权限", new PermissionUtil.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // Arms the resume counter: the flag is set and counting restarts from
                            // zero.
                            isChangeSetting=true;
                            index=0;

                        }
                    });
                    setSxMore();
                }
            } else {
                mTvQuxian.setText(quxian);
                getOrigin(quxian);
            }

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume increments index. Once armed, with the district still missing, the second
        // resume after confirming clears the flag and resets the counter. For example, confirm
        // sets 0, the next resume makes 1, and the one after makes 2.
        index++;
        if (!MyStringUtils.isString(quxian)&&isChangeSetting){
            if (index==2){
                isChangeSetting=false;
                index=0;
                if (!PermissionUtil.checkPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION")
                        || !PermissionUtil.checkPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION")) {

                }
            }

        }
    }

    private void initView(View view) {
        // Logs the switch-city click to analytics, then opens the picker in district mode; the
        // result arrives in onActivityResult under request code 101.
        view.findViewById(R.id.lin_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //神策
                ShenCeUtils.baseModuleClickNoPinyin("yshn", "yshn_shixian_切换城市");

                Intent intent = new Intent(getActivity(), PublicRegionOriginsActivity.class);
                intent.putExtra("isSelectDistrict", true);
                startActivityForResult(intent, 101);
            }
        });
        mTvQuxian = (TextView) view.findViewById(R.id.tv_quxian);
        mFrame = (FrameLayout) view.findViewById(R.id.frame);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101 is handled. The picked bean is passed on under EXTRA
        // with EXTRA_1=2, the same arguments getOrigin builds. Any exception, such as missing
        // data, is ignored and leaves the current content.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                try {
                    Origins.ResultBean resultBean = data.getParcelableExtra("EXTRA");
                    quxian = resultBean.getQuxian();
                    mTvQuxian.setText(quxian);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EXTRA", resultBean);
                    bundle.putInt("EXTRA_1", 2);
                    YshnSxOriginBFragment originBFragment = new YshnSxOriginBFragment();
                    originBFragment.setArguments(bundle);
                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame, originBFragment)
                            .commitAllowingStateLoss();
                } catch (Exception e) {
                }

            }
        }
    }

    private void getOrigin(String quxian) {
        // The query name is the district plus 融媒体中心; for example, district X becomes X融媒体中心.
        String quxian1 = quxian + "融媒体中心";
        // GET to the CMS findfusion endpoint with the stored bearer token and a tenant header.
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "mobile/cms/findfusion")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("name", quxian1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An answer that comes after the user has left the screen is dropped.
                        if (!isAdded()) return;
                        LogUtils.e("jfdlksajld", e.getMessage());
                        setSxMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Same isAdded guard as onError, since child fragment transactions need an
                        // attached fragment.
                        if (!isAdded()) return;
                        try {
                            LogUtils.e("结果", response);
                            SOrigins sOrigins = GSON.toObject(response, SOrigins.class);
                            Bundle bundle = new Bundle();
                            // Takes the first match; a missing result or empty item list throws,
                            // and the catch falls back to setSxMore.
                            Origins.ResultBean resultBean = sOrigins.getResult().getItems().get(0);
                            // The detail name is copied from the name so the next fragment has it
                            // set.
                            resultBean.setDictDetailName(resultBean.getName());
                            bundle.putParcelable("EXTRA", resultBean);
                            bundle.putInt("EXTRA_1", 2);
                            YshnSxOriginBFragment originBFragment = new YshnSxOriginBFragment();
                            originBFragment.setArguments(bundle);
                            getChildFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.frame, originBFragment)
                                    .commitAllowingStateLoss();
                        } catch (Exception e) {
                            setSxMore();
                        }
                    }
                });
    }

    /**
     * Fallback used after a missing district, a missing permission or a failed lookup.
     * commitAllowingStateLoss lets the replacement go through even after the state has been saved.
     */
    private void setSxMore() {
        mTvQuxian.setText("无法获取当前位置");
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.frame, new YshnSxMoreFragment())
                .commitAllowingStateLoss();
    }
}
