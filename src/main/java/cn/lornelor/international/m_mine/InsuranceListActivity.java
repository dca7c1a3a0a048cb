/*
 * Shows a list of social-insurance query pages for a person passed in through the launching
 * Intent, and opens the chosen page in a web activity. onCreate first needs the
 * InformationResultBean extra. Without it, the screen hands off to InsuranceActivity and closes.
 * With it, the token, ID number and person id become a query string, the greeting is set, and the
 * fixed JSON menu is parsed into the adapter. Item clicks pick the target activity by the title's
 * suffix, and only non-print items get a built URL.
 */
package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ShebaoQuiteAdapter;
import cn.lornelor.international.base.BaseWebViewActivity;
import cn.lornelor.international.bean.shebao.DetailListBean;
import cn.lornelor.international.bean.shebao.InformationResultBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class InsuranceListActivity extends BaseActivity {
    /**
     * Intent extra key under which callers must put a Serializable InformationResultBean; onCreate
     * reads it back with getSerializableExtra.
     */
    public static final String USERINFO = "InsuranceListActivity_UserInfo";
    ImageView imgBack;
    TextView tvName;
    RecyclerView rcy;

    private String baseurl = "http://203.0.113.10:8001";
    private InformationResultBean informationResultBean;
    /**
     * Query string shared by every item click; it is built once in onCreate and appended unchanged
     * to each page URL.
     */
    private String urlData;
    /**
     * Kept as a field so the click listener can read getData() by position instead of casting the
     * generic adapter argument.
     */
    private ShebaoQuiteAdapter.ListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_list);
        ScreenUtils.setStatusBarWhite(this);
        rcy = findViewById(R.id.rcy);
        tvName = findViewById(R.id.tv_name);
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Missing or wrongly keyed extra yields null here, which the next check treats as "no user
        // info".
        informationResultBean = (InformationResultBean) getIntent().getSerializableExtra(USERINFO);
        // Returns right after finish() so the rest of onCreate never dereferences the null bean.
        if (informationResultBean == null) {
            Intent intent2 = new Intent(InsuranceListActivity.this, InsuranceActivity.class);
            startActivity(intent2);
            finish();
            return;
        }
        // Values are concatenated without URL encoding, and a null getter result becomes the text
        // "null" through Java string concatenation; e.g. token "t", idNumber "n", aac001 "p" give
        // "?token=t&idNumber=n&personId=p".
        urlData = "?token=" + informationResultBean.getToken() +
                "&idNumber=" +
                informationResultBean.getIdNumber() +
                "&personId=" +
                informationResultBean.getAac001();
        // The greeting view is hidden rather than left empty when the name fails
        // MyStringUtils.isString.
        if (MyStringUtils.isString(informationResultBean.getName())) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText("您好，" + informationResultBean.getName());
        } else {
            tvName.setVisibility(View.GONE);
        }
        // An anonymous TypeToken subclass keeps the generic List<DetailListBean> type at runtime,
        // which Gson needs to build typed elements instead of maps.
        Type type = new TypeToken<List<DetailListBean>>() {
        }.getType();//数据格式
        // shebaoJson is an instance field initializer, so it is already assigned by construction
        // time, before onCreate runs, even though it is declared below.
        List<DetailListBean> datalist = new Gson().fromJson(shebaoJson, type);
        listAdapter = new ShebaoQuiteAdapter.ListAdapter(datalist);
        rcy.setLayoutManager(new LinearLayoutManager(InsuranceListActivity.this));
        rcy.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = null;
                // Titles ending in "打印" go to ShebaoScreenWebActivity, and in this branch no
                // "EXTRA" is attached. Every other title goes to ShebaoWebActivity with a WebInfo.
                if (listAdapter.getData().get(position).getTitle().endsWith("打印")) {
                    intent = new Intent(InsuranceListActivity.this, ShebaoScreenWebActivity.class);
                } else {
                    intent = new Intent(InsuranceListActivity.this, ShebaoWebActivity.class);
                    // The full address is ShebaoUrl, then the item's relative path, then urlData.
                    // For the personInfo entry that is ShebaoUrl +
                    // "/html/view/viewscommon/view/personInfo.html" +
                    // "?token=...&idNumber=...&personId=...".
                    BaseWebViewActivity.WebInfo webInfo = new BaseWebViewActivity.WebInfo(BaseUrlList.ShebaoUrl + listAdapter.getData().get(position).getUrl() + urlData);
                    webInfo.setShowTitleLogo(true);
                    intent.putExtra("EXTRA", webInfo);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Fixed menu as a JSON array of objects with "title" and "url" keys, which must match
     * DetailListBean's fields for Gson to fill them; list order here is display order.
     */
    private String shebaoJson = "[\n" +
            "    {\"title\":\"个人缴费信息查询（实缴）\",\"url\":\"/html/view/viewscommon/view/jiaofeichaxunmx.html\"},\n" +
            "    {\"title\":\"个人缴费信息查询（欠费）\",\"url\":\"/html/view/viewscommon/view/qianfeijiaofeichaxunmx.html\"},\n" +
            "    {\"title\":\"离退休人员养老金调整明细查询\",\"url\":\"/html/view/viewscommon/view/yanglaoAdjust.html\"},\n" +
            "    {\"title\":\"离退休人员养老金信息查询\",\"url\":\"/html/view/viewscommon/view/yanglaojin.html\"},\n" +
            "    {\"title\":\"养老保险待遇拨付信息\",\"url\":\"/html/view/viewscommon/view/yanglaoPay.html\"},\n" +
            "    {\"title\":\"离退休人员补退发信息查询\",\"url\":\"/html/view/viewscommon/view/yanglaoRetreat.html\"},\n" +
            "    {\"title\":\"职工养老保险月账户信息查询\",\"url\":\"/html/view/viewscommon/view/yanglaozhanghu.html\"},\n" +
            "    {\"title\":\"个人参保信息查询\",\"url\":\"/html/view/viewscommon/view/personInsurance.html\"},\n" +
            "    {\"title\":\"个人基本信息查询\",\"url\":\"/html/view/viewscommon/view/personInfo.html\"},\n" +
            "    {\"title\":\"失业待遇发放信息查询\",\"url\":\"/html/view/viewscommon/view/UnemploymentPay.html\"},\n" +
            "    {\"title\":\"工伤待遇信息查询\",\"url\":\"/html/view/viewscommon/view/injureTreatmentSearch.html\"},\n" +
            "    {\"title\":\"失业待遇信息查询\",\"url\":\"/html/view/viewscommon/view/UnempTreatApproveSearch.html\"},\n" +
            "    {\"title\":\"城乡居民养老保险账户信息查询\",\"url\":\"/html/view/viewscommon/view/residentPensionAccount.html\"},\n" +
            "    {\"title\":\"城乡居民养老保险缴费信息查询\",\"url\":\"/html/view/viewscommon/view/residentPensionPay.html\"},\n" +
            "    {\"title\":\"职业年金个人账户查询\",\"url\":\"/html/view/viewscommon/view/NianJin.html\"},\n" +
            "    {\"title\":\"个人权益记录单查询打印\",\"url\":\"/html/view/viewscommon/view/InsurancePrint.html\"},\n" +
            "    {\"title\":\"离退休人员养老金收入证明查询打印\",\"url\":\"/html/view/viewscommon/view/yanglaoPayPrint.html\"},\n" +
            "    {\"title\":\"职工参保缴费证明查询打印\",\"url\":\"/html/view/viewscommon/view/InsurancePayPrint.html\"},\n" +
            "    {\"title\":\"职工基本养老保险缴费凭证查询打印\",\"url\":\"/html/view/viewscommon/view/yanglaoPayProvePrint.html\"},\n" +
            "    {\"title\":\"职工社会保险信息查询单查询打印\",\"url\":\"/html/view/viewscommon/view/qiyeyanglaoOnJobPrint.html\"},\n" +
            "    {\"title\":\"机关事业单位职工个人账户查询单查询打印\",\"url\":\"/html/view/viewscommon/view/jiguanyanglaoAccountPrint.html\"},\n" +
            "    {\"title\":\"企业离退休人员养老保险信息查询单查询打印\",\"url\":\"/html/view/viewscommon/view/qiyeyanglaoRetirePrint.html\"},\n" +
            "    {\"title\":\"机关事业离退休人员养老保险信息查询单查询打印\",\"url\":\"/html/view/viewscommon/view/jiguanyanglaoRetirePrint.html\"}\n" +
            "]";
}
