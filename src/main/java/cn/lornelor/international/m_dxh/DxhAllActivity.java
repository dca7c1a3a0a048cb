/*
 * Shows a list of accounts and keeps each row's follow flag in step with the signed-in user's
 * follow list. onCreate fills the adapter straight from a parcelable origin list passed in the
 * intent. When that list is absent or empty, it fills the adapter from a server query keyed by the
 * TYPE extra. On each onResume, and after each successful query, the follow list is read again,
 * every row's follow value is rewritten and the list is redrawn. Tapping a row opens one of two
 * detail screens, chosen by the row's appId.
 */
package cn.lornelor.international.m_dxh;

import android.os.Bundle;
import android.text.TextUtils;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxhQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxhInfo;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.request.DxhQueryTypeRequest;
import cn.lornelor.international.bean.request.RequestUserBehaviorList;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 全部南阳号
 */
public class DxhAllActivity extends BaseActivity {
    /**
     * Pull-to-refresh list used here as a plain list, since onCreate disables its refresh mode.
     */
    private RefreshRecylerView refreshRecylerView;
    //适配器
    private DxhQuickAdapter.GzAdapter mainAdapter;
    /**
     * Retrofit service created in onCreate and used by getData for the type query.
     */
    private SAASNetworkService saasNetworkService;

    public static final String EXTRA_IS_EDIT = "EXTRA_IS_EDIT";
    /**
     * Intent extra keys: TYPE selects the server query, TITLE can override the toolbar text, and
     * EXTRA_ORIGIN_DATA carries a ready-made list that replaces the query.
     */
    public static final String TYPE = "DxhAllActivity_type";
    public static final String TITLE = "DxhAllActivity_TITLE";
    public static final String EXTRA_ORIGIN_DATA = "EXTRA_ORIGIN_DATA";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxh_all);
        ScreenUtils.setStatusBarWhite(this);
        TitleLayout titleLayout = findViewById(R.id.titlebar);
        saasNetworkService = SAASRetrofitFactory.createConfigApi();
        refreshRecylerView = findViewById(R.id.pullrefreshList);
        refreshRecylerView.setMode(RefreshBase.Mode.DISABLED);
        refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
        mainAdapter = new DxhQuickAdapter.GzAdapter(new ArrayList<DxhInfo>());
        refreshRecylerView.setAdapter(mainAdapter);
        getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        // A row whose appId is exactly "1" opens the personal page by id; any other value, null
        // included, opens the origin page by name and id.
        mainAdapter.setOnItemClickListener((adapter, view, position) -> {
            if ("1".equals(mainAdapter.getData().get(position).getAppId())) {
                DxhUtils.jumpPersonalDxh(DxhAllActivity.this,
                        mainAdapter.getData().get(position).getId());
            }else {
                DxhUtils.jumpNameToOriginActivity(DxhAllActivity.this, mainAdapter.getData().get(position).getName(),mainAdapter.getData().get(position).getId());

            }
        });

        // The origin's fusionId becomes the row id, which is also the value setGzStatus matches
        // against follow records.
        List<Origins.ResultBean> originList = getIntent().getParcelableArrayListExtra(EXTRA_ORIGIN_DATA);
        if(originList!=null&&originList.size()>0){
            List<DxhInfo> dxhInfoList = new ArrayList<>();
            for(Origins.ResultBean originsBean:originList){
                DxhInfo dxhInfo = new DxhInfo();
                dxhInfo.setFollow(originsBean.getFollow());
                dxhInfo.setIconUrl(originsBean.getIcon());
                dxhInfo.setId(originsBean.getFusionId());
                dxhInfo.setName(originsBean.getName());
                dxhInfoList.add(dxhInfo);
            }
            mainAdapter.setNewData(dxhInfoList);
            // Fixed title for the pre-filled list; the TITLE check below runs in both branches, so
            // a usable TITLE extra replaces it.
            titleLayout.setTitleText("我的南阳号");
        }else{
            String type = getIntent().getStringExtra(TYPE);
            getData(type);
        }
        if(MyStringUtils.isString(getIntent().getStringExtra(TITLE))){
            titleLayout.setTitleText(getIntent().getStringExtra(TITLE));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and whenever the screen returns, so follow changes made on a detail
        // screen appear here; on first launch with a pending query the adapter is still empty and
        // this pass changes nothing.
        setGzStatus();

    }

    /**
     * A non-empty result replaces all adapter data; an empty one leaves the current rows in place.
     */
    private void getData(String type) {
        DxhQueryTypeRequest dxhQueryTypeRequest = new DxhQueryTypeRequest(type);

        saasNetworkService.findFusionListByTypeV2(dxhQueryTypeRequest).enqueue(new MyBaseCallback<BaseEntity<List<DxhInfo>>>(this) {
            @Override
            public void onSuccess(BaseEntity<List<DxhInfo>> listBaseEntity) {
                super.onSuccess(listBaseEntity);
                if (listBaseEntity.getResult().size() > 0) {
                    mainAdapter.setNewData(listBaseEntity.getResult());
                    // Needed because the onResume pass may have finished before these rows
                    // arrived.
                    setGzStatus();
                }
            }

            @Override
            public void onFail(String content) {

            }

        });
    }




    //设置关注状态
    private void setGzStatus() {

        // The follow records arrive as raw JSON and are parsed here; flags change only when the
        // reply parses, reports success and has a result, and any exception in that work is
        // caught.
        DxhUtils.getAllDxhListByOkhttp(new RequestUserBehaviorList(), new DxhUtils.OnGetAllDxhListCallBack() {
            @Override
            public void onResponse(String result) {
                if(TextUtils.isEmpty(result)){
                    return;
                }
                try {
                    SaMyAttentions bean = GSON.toObject(result, SaMyAttentions.class);
                    if (bean != null && bean.getSuccess()) {
                        SaMyAttentions.Result result1 = bean.getResult();
                        if (result1 == null) {
                            return;
                        }
                        List<SaMyAttentions.Result.Content> content = result1.getContent();
                        List<DxhInfo> data = mainAdapter.getData();
                        // Each row is reset to 0 and set to 1 only if some record's objectId
                        // equals its id; with row ids A, B, C and one record for B the flags
                        // become 0, 1, 0.
                        if(content!=null&&content.size()>0){
                            if (data.size() > 0) {
                                for (DxhInfo info : data) {
                                    info.setFollow(0);
                                    for (SaMyAttentions.Result.Content bean2 : content) {
                                        if (bean2.getObjectId().equals(info.getId())) {
                                            info.setFollow(1);
                                            break;
                                        }
                                    }
                                }
                                mainAdapter.notifyDataSetChanged();
                            }
                        }else{
                            // A successful reply with no records means nothing is followed, so
                            // every row is cleared to 0.
                            if (data.size() > 0) {
                                for (DxhInfo info : data) {
                                    info.setFollow(0);
                                }
                                mainAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
