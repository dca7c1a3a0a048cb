/*
 * Shows a circle's header and its posts. The circle id comes from the arguments and is used both
 * to fetch the circle's details and to build three DxqDetailListFragment pages, one for each tab
 * title. getInfo fills the header and stores dxqInfoBean, and the member list, join button and
 * search all wait for that value. join switches between joining and leaving based on the stored
 * flag and redraws the button after the server accepts.
 */
package cn.lornelor.international.m_dxq;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情：圈子头像、名称、简介、成员数和加入按钮，下面是最新、最热、关注三个帖子列表。
 * The circle id comes under "EXTRA".
 */
public class DxqDetailFragment extends NewsChildFragBase {

    private View view;
    private String dxqId;
    /**
     * Null until getInfo succeeds. Each action that needs the circle's details checks for it
     * first.
     */
    private DxqInfoBean dxqInfoBean;
    private SAASNetworkService service;
    private ImageView ivAvatar;
    private TextView tvName, tvSummary, tvMemberCount, tvJoin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments dxqId stays null, and that null is still passed to the info
            // request and to the tab pages.
            dxqId = getArguments().getString("EXTRA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once. When it is kept, it is detached from its old parent and returned
        // as it is, so no new requests or tab pages are created.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_dxq_detail, container, false);
        service = SAASRetrofitFactory.createDxhApi();
        ivAvatar = view.findViewById(R.id.iv_circle_avatar);
        tvName = view.findViewById(R.id.tv_circle_name);
        tvSummary = view.findViewById(R.id.tv_description);
        tvMemberCount = view.findViewById(R.id.tv_member_count);
        tvJoin = view.findViewById(R.id.tv_join);
        tvMemberCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the member count are ignored until the details have loaded.
                if (dxqInfoBean != null) {
                    startActivity(new Intent(getActivity(), DxqInfoListActivity.class).putExtra("EXTRA", dxqInfoBean));
                }
            }
        });
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                join();
            }
        });

        TabLayout tabLayout = view.findViewById(R.id.tablayout);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        final List<Fragment> fragments = new ArrayList<>();
        final String[] titles = {"最新", "最热", "关注"};
        // The loop index is the tab position, so the list pages get 0, 1 and 2 in the same order
        // as the titles, and getPageTitle stays in step with getItem.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(DxqDetailListFragment.newInstance(dxqId, i));
        }
        // The child fragment manager keeps the tab pages inside this fragment rather than in the
        // activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        getInfo();
        return view;
    }

    private void getInfo() {
        service.getDxqInfo(dxqId).enqueue(new MyBaseCallback<BaseEntity<DxqInfoBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<DxqInfoBean> entity) {
                super.onSuccess(entity);
                // A reply with no result, or one that arrives after the fragment has left its
                // activity, changes nothing. The getActivity check also keeps Glide from being
                // given a null context.
                if (entity.getResult() == null || getActivity() == null) {
                    return;
                }
                dxqInfoBean = entity.getResult();
                tvName.setText(dxqInfoBean.getDxquanName());
                tvSummary.setText(dxqInfoBean.getSummary());
                tvMemberCount.setText(dxqInfoBean.getUserCount() + "成员");
                Glide.with(getActivity()).load(dxqInfoBean.getDxquanIcon()).apply(GlideConfigs.item_pic4x3).into(ivAvatar);
                showJoin();
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void showJoin() {
        // The flag is a Boolean that may be null. Boolean.TRUE.equals treats null as not joined.
        boolean joined = dxqInfoBean != null && Boolean.TRUE.equals(dxqInfoBean.isJoinFlag());
        tvJoin.setText(joined ? "已加入" : "加入");
        // The selected state lets the button's appearance follow the joined state.
        tvJoin.setSelected(joined);
    }

    /**
     * Joins the circle, or leaves it when already in it.
     */
    private void join() {
        // Guests are sent to log in before any request is made.
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(getActivity());
            return;
        }
        if (dxqInfoBean == null) {
            return;
        }
        // The state at the time of the tap decides between leaving and joining. The flag is
        // flipped only after the server accepts, so a failure leaves the button as it was.
        final boolean joined = Boolean.TRUE.equals(dxqInfoBean.isJoinFlag());
        (joined ? service.cancelDxq(dxqId) : service.joinDxq(dxqId, SharePreferenceU.getDxhId()))
                .enqueue(new MyBaseCallback<BaseEntity>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        super.onSuccess(entity);
                        dxqInfoBean.setJoinFlag(!joined);
                        showJoin();
                    }

                    @Override
                    public void onFail(String msg) {
                        // The server's message is shown, and the joined state stays unchanged.
                        showToast(msg);
                    }
                });
    }

    /**
     * 搜索圈子里的帖子
     */
    public void goSearch() {
        // Search needs the loaded circle details, which are passed to the search screen under
        // "EXTRA".
        if (dxqInfoBean == null) {
            showToast("未获取到圈子详情");
            return;
        }
        startActivity(new Intent(getActivity(), DxqDetailSearchActivity.class).putExtra("EXTRA", dxqInfoBean));
    }

    /**
     * 分享圈子
     */
    public void showShare() {
        // A circle carries no share address.
        showToast("没有分享地址");
    }
}
