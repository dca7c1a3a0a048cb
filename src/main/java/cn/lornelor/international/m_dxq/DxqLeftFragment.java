/*
 * Builds the side drawer of the circle section: a close button, links to other screens, and the
 * user's avatar and nickname. Each link records a click through ShenCeUtils before it acts. The
 * message link, the avatar and the name check AppHelper.isLogined() and send a logged-out user to
 * login. The fragment subscribes to EventBus while its view exists, and on a login event with
 * "yes" it redraws the user header from stored user info. It unsubscribes in onDestroy.
 */
package cn.lornelor.international.m_dxq;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.event.DrawerEvent;
import cn.lornelor.international.m_mine.MessageQzActivity;
import cn.lornelor.international.m_news.ComChannelListActivity;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.utils.ShenCeUtils;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class DxqLeftFragment extends NewsChildFragBase {

    private View view;
    private ImageView imgClose;
    private AvatarImageView amgTou;
    private TextView tvName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The kept view is detached from its old parent and reused, so initView and its listeners
        // run only once per instance.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_dxq_left, null);
            initView();
        }
        // This runs on every onCreateView, so the isRegistered check keeps a second register call
        // from being made for the same instance.
        if (!EventBus.getDefault().isRegistered(DxqLeftFragment.this)) {
            EventBus.getDefault().register(DxqLeftFragment.this);
        }
        return view;
    }

    /**
     * The close button posts DrawerEvent(false) rather than touching the drawer directly, so
     * whoever hosts the drawer must subscribe to that event.
     */
    private void initView() {
        // 关闭弹出框
        view.findViewById(R.id.img_close).setOnClickListener(v -> EventBus.getDefault().post(new DrawerEvent(false)));
        // 发现圈子
        view.findViewById(R.id.tv_find).setOnClickListener(v -> {
            ShenCeUtils.baseModuleClickNoPinyin("dxq", "dxq_gnj_发现圈子");
            startActivity(new Intent(getActivity(), DxqHotListActivity.class));
        });
        // 活动中心
        view.findViewById(R.id.tv_act).setOnClickListener(v -> {
            ShenCeUtils.baseModuleClickNoPinyin("dxq", "dxq_gnj_活动中心");
            startActivity(new Intent(getActivity(), DxqActListActivity.class));
        });
        // 南阳圈消息
        view.findViewById(R.id.tv_msg).setOnClickListener(v -> {
            // Login is checked at click time, not when the view was built, so a login made later
            // is honoured.
            if (AppHelper.isLogined()) {
                ShenCeUtils.baseModuleClickNoPinyin("dxq", "dxq_gnj_南阳圈消息");
                startActivity(new Intent(getActivity(), MessageQzActivity.class));
            } else {
                AppHelper.jumpLogin(getActivity());
            }
        });
        // 社区公约
        view.findViewById(R.id.tv_shequ).setOnClickListener(v -> {
            ShenCeUtils.baseModuleClickNoPinyin("dxq", "dxq_gnj_社区公约");
            // Fixed channel id for the community-rules link, passed to
            // IntentUtil.jumpChannelFirst.
            String dxqChannel = "1728967706675400706";

            IntentUtil.jumpChannelFirst(getActivity(), dxqChannel);
        });
        // 创作课堂
        view.findViewById(R.id.tv_class).setOnClickListener(v -> {
            // This entry only records the click and opens nothing.
            ShenCeUtils.baseModuleClickNoPinyin("dxq", "dxq_gnj_创作课堂");
        });
        // 获奖公告
        view.findViewById(R.id.tv_gonggao).setOnClickListener(v -> {
            ShenCeUtils.baseModuleClickNoPinyin("dxq", "dxq_gnj_获奖公告");
            // 获奖公告
            String noticeChannel = "1728968125904474113";
            // Opens the channel list with the fixed channel id as "EXTRA" and the page title as
            // "EXTRA_1".
            Intent intent = new Intent(getActivity(), ComChannelListActivity.class);
            intent.putExtra("EXTRA", noticeChannel);
            intent.putExtra("EXTRA_1", "获奖公告");
            startActivity(intent);
        });

        amgTou = (AvatarImageView) view.findViewById(R.id.amg_tou);
        tvName = (TextView) view.findViewById(R.id.tv_name);

        // Sets the first header state: stored user details when logged in, otherwise the default
        // avatar and an empty name.
        if (AppHelper.isLogined()) {
            setUserView();
        } else {
            Glide.with(this).load(R.drawable.wo_unlogin).into(amgTou);
            tvName.setText("");
        }
        // The avatar and name only act for logged-out users; when logged in, a tap does nothing.
        amgTou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppHelper.isLogined()) {
                    AppHelper.jumpLogin(getActivity());
                }
            }
        });

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppHelper.isLogined()) {
                    AppHelper.jumpLogin(getActivity());
                }
            }
        });

    }

    private void setUserView() {
        // If no stored info exists, the header is left as it is.
        DxhUserInfoBean telUserInfo = SharePreferenceU.getDxhInfo();
        if (telUserInfo != null) {
            //头像
            if (!TextUtils.isEmpty(telUserInfo.getIconUrl())) {
                // An empty icon URL falls back to the default avatar; a failed load of a URL shows
                // wo_unlogin as the placeholder.
                GlideUtil.LoadCircleImage(getActivity(), telUserInfo.getIconUrl(), R.drawable.wo_unlogin, amgTou);
            } else {
                Glide.with(this).load(R.drawable.wo_unlogin).into(amgTou);
            }
            // The identify flag is applied whether or not the avatar came from a URL.
            amgTou.setIdentifyFlag(telUserInfo.getIdentifyFlag());
            //昵称
            if (!TextUtils.isEmpty(telUserInfo.getNickname())) {
                tvName.setText(telUserInfo.getNickname());
            } else {
                tvName.setText("");
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so events stop reaching this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void LoginOut(EventLogin event) {
        if ("yes".equals(event.getIsLogind())) {
            setUserView();
        }
    }
}
