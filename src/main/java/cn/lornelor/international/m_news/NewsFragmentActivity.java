/*
 * Opens one channel screen: reads a channel descriptor from the intent, titles the page with its
 * name and hosts one fragment chosen from the channel's type and code. The descriptor comes either
 * as a serialized object under SELECTIONCHANNEL or as JSON under SELECTIONCHANNEL_DATA, and
 * without either the activity finishes at once. jumpToChannel is a static entry that builds such a
 * descriptor from a name and id. Each chosen fragment receives the same Bundle as its arguments,
 * which carries the descriptor under "EXTRA" in every branch except the two named channels of type
 * 9.
 */
package cn.lornelor.international.m_news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.fragment.ActFrag;
import cn.lornelor.international.fragment.ElephantFilmFrag;
import cn.lornelor.international.fragment.HuaYuZhiMenFragment;
import cn.lornelor.international.gaozhao.GaoZhaoFragment;
import cn.lornelor.international.m_dxh.DxhFragment;
import cn.lornelor.international.m_news.city.NewsCityFragment;
import cn.lornelor.international.m_news.hdw.NewsHdwFrag;
import cn.lornelor.international.m_news.homepager.HomePageFrag;
import cn.lornelor.international.m_news.live.Live5_0Fragment;
import cn.lornelor.international.m_news.lyc.NewsLycFragment;
import cn.lornelor.international.m_news.redscarf.RedScarFragment;
import cn.lornelor.international.m_news.yshn.NewsYshnFrag;
import cn.lornelor.international.m_news.zbhn.ZbhnFragment;
import cn.lornelor.international.m_video.FineClassFragment;
import cn.lornelor.international.m_video.RecentLessionFrag;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.google.gson.Gson;

/**
 * Desc:频道点进详情类
 */
public class NewsFragmentActivity extends BaseActivity {
    private final String ATTENTION = "attention";

    private final String CLASSROOM = "classroom";

    private final String GAOZHAO = "gzxx";

    private final String RECOMMEND = "recommend";

    private final String DAXIANG = "daxiang";

    /**
     * Intent key for the serialized descriptor, checked before the JSON form.
     */
    public final static String SELECTIONCHANNEL = "NewsFragmentActivity_selectionChannel";

    private RecommendTabBean.ResultBean resultBean;

    private final String YSHN = "yshn";

    private final String ZBHN = "zbhn";

    private final String LIVE = "zhibo";

    private final String ZHENGZHOU = "zhengzhou";

    private final String ELEPHANT_VIDEO = "xsp";

    private final String HYZM = "1247716587977445376";

    public final String TJ = "tj";

    public final String DXYS = "dxys";

    public final String HDW = "hdw";


    public final String NewsCity = "NewsCity";

    public final String Act = "Act";

    public final String EDU = "jiaoyu";

    public final String YXW = "yxw";

    public final String Dxh = "dxh";

    public final String HNX = "hnx";

    public final String HLJ = "hlj";

    /**
     * Intent key for the descriptor as a JSON string, read only when SELECTIONCHANNEL yields
     * nothing.
     */
    public final static String SELECTIONCHANNEL_DATA = "NewsFragmentActivity_selectionChannel_DATA";

    /**
     * 跳转到栏目
     */
    public static void jumpToChannel(Context context, String name, String id) {
        // Channel code "hnx" matches no code branch in onCreate, so unless the bean's type is 9 or
        // 3 the channel opens in NewsMultiTypeFrag.
        RecommendTabBean.ResultBean resultBean = new RecommendTabBean.ResultBean();
        resultBean.setName(name);
        resultBean.setId(id);
        resultBean.setChannelCode("hnx");
        Intent intent = new Intent(context, NewsFragmentActivity.class);
        intent.putExtra(SELECTIONCHANNEL, resultBean);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsfragment);
        Log.e("onCreate: ", "222");
        ScreenUtils.setStatusBarWhite(this);
        // Prefers the serialized extra; the JSON form is only a fallback.
        resultBean = (RecommendTabBean.ResultBean) getIntent().getSerializableExtra(SELECTIONCHANNEL);
        if (resultBean == null) {
            try {
                String extra = getIntent().getStringExtra(SELECTIONCHANNEL_DATA);
                if (!TextUtils.isEmpty(extra)) {
                    // Malformed JSON is swallowed by the catch, leaving resultBean null so the
                    // activity finishes below.
                    resultBean = new Gson().fromJson(extra, RecommendTabBean.ResultBean.class);
                }
            } catch (Exception e) {

            }

        }
        if (resultBean == null) {
            finish();
            return;
        }
        TitleLayout titlelayout = (TitleLayout) findViewById(R.id.titlelayout);
        titlelayout.setTitleText(resultBean.getName());
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // Type 9 routes by display name, type 3 sends the link form to ActFrag, and any other type
        // routes by channel code.
        if (9 == resultBean.getType()) {
            // Two names get dedicated fragments and an empty argument Bundle; any other type-9
            // channel opens NewsMultiTypeFrag with the value form.
            switch (resultBean.getName()) {
                case "梨园春":
                    fragment = new NewsLycFragment();
                    break;
                case "华豫之门":
                    fragment = new HuaYuZhiMenFragment();
                    break;
                default:
                    bundle.putSerializable("EXTRA", resultBean.toValueBean());
                    fragment = new NewsMultiTypeFrag();
                    break;
            }

        } else if (3 == resultBean.getType()) {
            bundle.putSerializable("EXTRA", resultBean.toValueBeanLink());
            fragment = new ActFrag();
        } else {
            // Stored before matching, so every code branch below, including the fallback, gets the
            // value form under "EXTRA".
            Channel.ResultBean.ValueBean valueBean = resultBean.toValueBean();
            bundle.putSerializable("EXTRA", valueBean);
            String channelCode = valueBean.getChannelCode();
            if (ATTENTION.equals(channelCode)) {
                fragment = new NewsGzFrag();
            } else if (CLASSROOM.equals(channelCode)) {
                fragment = new RecentLessionFrag();
            } else if (GAOZHAO.equals(channelCode)) {
                fragment = new GaoZhaoFragment();
            } else if ("jingpinketang".equals(channelCode)) {
                fragment = new FineClassFragment();
            } else if (RECOMMEND.equals(channelCode)) {
                fragment = new NewsRecommendFragment();
            } else if (DAXIANG.equals(channelCode)) {
                fragment = new NewsDxFrag();
            } else if (YSHN.equals(channelCode)) {
                fragment = new NewsYshnFrag();
            } else if (ZBHN.equals(channelCode)) {
                fragment = new ZbhnFragment();
            } else if (ELEPHANT_VIDEO.equals(channelCode)) {
                fragment = new ElephantVideoFrag();
            } else if (LIVE.equals(channelCode)) {
                fragment = new Live5_0Fragment();
            } else if (TJ.equals(channelCode)) {
                fragment = new HomePageFrag();
            } else if (EDU.equals(channelCode)) {
                fragment = new EduFragment();
            } else if (DXYS.equals(channelCode)) {
                fragment = new ElephantFilmFrag();
            } else if (HDW.equals(channelCode)) {
                fragment = new NewsHdwFrag();
            } else if (NewsCity.equals(channelCode)) {
                fragment = new NewsCityFragment();
            } else if ("jiaoyu".equals(channelCode)) {
                fragment = new EduFragment();
            } else if ("gddjt".equals(channelCode)) {
                fragment = new GddjtFragment();
            } else if (YXW.equals(channelCode)) {
                fragment = new YxwNewsMultiTypeFrag();
            } else if (Dxh.equals(channelCode)) {

                // Puts the same conversion under "EXTRA" again, replacing the one stored above.
                bundle.putSerializable("EXTRA", resultBean.toValueBean());
                fragment = new DxhFragment();
            } else if (HLJ.equals(channelCode)) {
                fragment = new RedScarFragment();
            } else {
                Log.e("onCreate: ", "111");
                // Any unmatched code ends here; the equals calls are made on the constants, so a
                // null code also falls through without throwing.
                fragment = new NewsMultiTypeFrag();
            }
        }
        // Every branch assigns fragment, so it is not null here.
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even after state was saved, at the
        // cost of losing it if the activity is later restored from that state.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }


}
