package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MessageQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.MsgHeadBean;
import cn.lornelor.international.bean.MsgListBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.bean.request.DxhSxUserRequest;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_news.publicorigins.OriginSxActivity;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.ArrayList;

/**
 * @描述 ====>> 通知列表
 */
public class MessageListActivity extends AppCompatActivity {

    private RefreshRecylerView refreshListView;
    private MessageQuickAdapter.MessageListAdapter mAdapter;
    private SAASNetworkService service;
    private View headerview_tab;
    private View headerview_list;

    TextView tv_pl;
    TextView tv_zysc;
    TextView tv_xfs;
    TextView tv_shtz;
    TextView tv_shtz_time;
    TextView img_shtz;
    TextView tv_xtxx;
    TextView tv_xtxx_time;
    TextView img_xtxx;
    TextView tv_dxxzs;
    TextView tv_dxxzs_time;
    TextView img_dxxzs;
    TextView tv_msrxx;
    TextView tv_msrxx_time;
    TextView img_msrxx;
    TextView tv_qtxx;
    TextView tv_qtxx_time;
    TextView img_qtxx;
    TextView tv_yfxx;
    TextView tv_yfxx_time;
    TextView img_yfxx;
    TextView tv_qzxx;
    TextView tv_qzxx_time;
    TextView img_qzxx;

    private DxhSxUserRequest request;
    private int curPage = 1;
    private FormatUtils formatUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_list);
        ScreenUtils.setStatusBarWhite(this);
        service = SAASRetrofitFactory.createDxhMsgApi();
        formatUtils = new FormatUtils();
        intiView();
        request = new DxhSxUserRequest();
        request.setIsStranger(0);
        request.setLimit(20);
        request.setPage(curPage);
    }

    private void intiView() {
        refreshListView = findViewById(R.id.pullrefreshList);
        findViewById(R.id.toleftImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.img_all_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                service.readAllMsg().enqueue(new MyBaseCallback<BaseEntity>(MessageListActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        super.onSuccess(baseEntity);
                        refresh();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
            }
        });
        initHeadTab();
        initHeadList();
        refreshListView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = curPage + 1;
                getData();
            }
        });
        mAdapter = new MessageQuickAdapter.MessageListAdapter(new ArrayList<>(), false);
        refreshListView.setAdapter(mAdapter);
    }

    private void initHeadTab() {
        View view = LayoutInflater.from(this).inflate(R.layout.head_message_list1, refreshListView, false);
        headerview_tab = view;
        tv_pl = view.findViewById(R.id.tv_pl);
        tv_zysc = view.findViewById(R.id.tv_zysc);
        tv_xfs = view.findViewById(R.id.tv_xfs);
        view.findViewById(R.id.lin_pl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModulePinYinClick("wodexiaoxi", "wdxx_评论");
                onlyStartActivity(MessageCommentActivity.class);
            }
        });
        view.findViewById(R.id.lin_zysc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModulePinYinClick("wodexiaoxi", "wdxx_赞与收藏");
                onlyStartActivity(MessagePraiseActivity.class);
            }
        });
        view.findViewById(R.id.lin_xfs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModulePinYinClick("wodexiaoxi", "wdxx_新粉丝");
                onlyStartActivity(MessageFansActivity.class);
            }
        });
        refreshListView.getRefreshableView().addHeaderView(view);
    }

    private void initHeadList() {
        View view1 = View.inflate(this, R.layout.head_message_list2, null);
        headerview_list = view1;
        view1.findViewById(R.id.lin_shtz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModulePinYinClick("wodexiaoxi", "wdxx_审核通知");
                onlyStartActivity(MessageAuditActivity.class);
            }
        });
        view1.findViewById(R.id.lin_xtxx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModulePinYinClick("wodexiaoxi", "wdxx_系统消息");
                onlyStartActivity(MessageSysActivity.class);
            }
        });
        view1.findViewById(R.id.lin_dxxzs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModulePinYinClick("wodexiaoxi", "wdxx_南阳小助手");
                DxhUserInfoBean dxhUserInfoBean = new DxhUserInfoBean();
                dxhUserInfoBean.setDxnumId(BaseUrlList.dxxzsId);
                dxhUserInfoBean.setId(BaseUrlList.dxxzsUserId);
                dxhUserInfoBean.setNickname("南阳小助手");
                startActivity(new Intent(MessageListActivity.this, OriginSxActivity.class).putExtra("OriginSxActivity_C_EXTRA_ORIGIN", dxhUserInfoBean));
            }
        });
        view1.findViewById(R.id.lin_msrxx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModulePinYinClick("wodexiaoxi", "wdxx_陌生人消息");
                onlyStartActivity(MessageMsrActivity.class);
            }
        });
        view1.findViewById(R.id.lin_qtxx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModulePinYinClick("wodexiaoxi", "wdxx_其他消息");
                onlyStartActivity(MyMessageActivity.class);
            }
        });
        view1.findViewById(R.id.lin_yfxx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModulePinYinClick("wodexiaoxi", "wdxx_已发私信");
                onlyStartActivity(MessageYfsxActivity.class);
            }
        });
        view1.findViewById(R.id.lin_qzxx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlyStartActivity(MessageQzActivity.class);
            }
        });

        tv_shtz = view1.findViewById(R.id.tv_shtz);
        tv_xtxx = view1.findViewById(R.id.tv_xtxx);
        tv_dxxzs = view1.findViewById(R.id.tv_dxxzs);
        tv_msrxx = view1.findViewById(R.id.tv_msrxx);
        tv_qtxx = view1.findViewById(R.id.tv_qtxx);
        tv_yfxx = view1.findViewById(R.id.tv_yfxx);
        tv_qzxx = view1.findViewById(R.id.tv_qzxx);

        tv_shtz_time = view1.findViewById(R.id.tv_shtz_time);
        tv_xtxx_time = view1.findViewById(R.id.tv_xtxx_time);
        tv_dxxzs_time = view1.findViewById(R.id.tv_dxxzs_time);
        tv_msrxx_time = view1.findViewById(R.id.tv_msrxx_time);
        tv_qtxx_time = view1.findViewById(R.id.tv_qtxx_time);
        tv_yfxx_time = view1.findViewById(R.id.tv_yfxx_time);
        tv_qzxx_time = view1.findViewById(R.id.tv_qzxx_time);

        img_qzxx = view1.findViewById(R.id.img_qzxx);
        img_shtz = view1.findViewById(R.id.img_shtz);
        img_xtxx = view1.findViewById(R.id.img_xtxx);
        img_dxxzs = view1.findViewById(R.id.img_dxxzs);
        img_msrxx = view1.findViewById(R.id.img_msrxx);
        img_qtxx = view1.findViewById(R.id.img_qtxx);
        img_yfxx = view1.findViewById(R.id.img_yfxx);
        refreshListView.getRefreshableView().addHeaderView(view1);
    }

    private void onlyStartActivity(Class act) {
        Intent intent = new Intent(this, act);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();

    }

    private void getData() {
        request.setPage(curPage);
        service.getDxhSxListBei(request).enqueue(new MyBaseCallback<BaseEntity<PageBean<MsgListBean>>>(this) {
            @Override
            public void onSuccess(BaseEntity<PageBean<MsgListBean>> baseEntity) {
                super.onSuccess(baseEntity);
                refreshListView.onRefreshComplete();
                if (baseEntity.getResult() != null && baseEntity.getResult().getContent() != null) {
                    if (baseEntity.getResult().getPageNo() == 1) {
                        mAdapter.setNewData(baseEntity.getResult().getContent());
                    } else {
                        mAdapter.addData(baseEntity.getResult().getContent());
                    }
                    refreshListView.setHasMoreData(curPage < baseEntity.getResult().getTotalPage());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                refreshListView.onRefreshComplete();
            }
        });
        service.getMsgHead().enqueue(new MyBaseCallback<BaseEntity<MsgHeadBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<MsgHeadBean> baseEntity) {
                super.onSuccess(baseEntity);
                MsgHeadBean result = baseEntity.getResult();
                if (result != null) {
                    setHeadTab(result.getCommentMsgCount(), tv_pl);//评论
                    setHeadTab(result.getPraisColCount(), tv_zysc);//赞与收藏
                    setHeadTab(result.getFolloFansCount(), tv_xfs);//新粉丝

                    setHeadList(result.getAuditMsgCount(), tv_shtz,tv_shtz_time, img_shtz, false);//审核通知
                    setHeadList(result.getSysMsgCount(), tv_xtxx,tv_xtxx_time, img_xtxx, false);//系统消息
                    setHeadList(result.getOtherMsg(), tv_qtxx,tv_qtxx_time, img_qtxx, true);//其他消息
                    setHeadList(result.getDxquan(), tv_qzxx,tv_qzxx_time, img_qzxx, false);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
        service.getMsgHead2(BaseUrlList.dxxzsId).enqueue(new MyBaseCallback<BaseEntity<MsgHeadBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<MsgHeadBean> baseEntity) {
                super.onSuccess(baseEntity);
                MsgHeadBean result = baseEntity.getResult();
                if (result != null) {
                    setHeadList(result.getDxHelper(), tv_dxxzs, tv_dxxzs_time, img_dxxzs, false);
                    setHeadList(result.getStrangerMessage(), tv_msrxx, tv_msrxx_time, img_msrxx, false);
                    setHeadList(result.getMyLaunchMessage(), tv_yfxx, tv_yfxx_time, img_yfxx, false);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    private void setHeadTab(MsgHeadBean.MsgDTO msgDTO, TextView tv_num) {
        if (msgDTO != null && msgDTO.getCount() > 0) {
            tv_num.setText(msgDTO.getCount() > 99 ? "99+" : msgDTO.getCount()+"");
            tv_num.setVisibility(View.VISIBLE);
        } else {
            tv_num.setText("");
            tv_num.setVisibility(View.GONE);
        }

    }

    private void setHeadList(MsgHeadBean.MsgDTO msgDTO, TextView tv_title, TextView tv_time,TextView tv_num, boolean isOther) {
        if (msgDTO != null) {
            if (msgDTO.getCount() > 0) {
                if (msgDTO.getCount() > 99) {
                    tv_num.setText("99+");
                }else{
                    tv_num.setText(msgDTO.getCount()+"");
                }
                tv_num.setVisibility(View.VISIBLE);
            } else {

                tv_num.setVisibility(View.GONE);
            }
            if (MyStringUtils.isString(msgDTO.getTitle())) {
                switch (msgDTO.getType()) {
                    case 1:
                        tv_title.setText("[图片]");
                        break;
                    case 2:
                        tv_title.setText("[视频]");
                        break;
                    default:
                        tv_title.setText(msgDTO.getTitle());
                        break;
                }
                tv_time.setText(formatUtils.timeStrToHumanity1(msgDTO.getCreateTime()));
            }
        } else {
            tv_title.setText("");
            tv_time.setText("");
            tv_num.setVisibility(View.GONE);
        }
    }

    public void refresh() {
        if (refreshListView != null) {
            refreshListView.post(new Runnable() {
                @Override
                public void run() {
                    refreshListView.setRefreshing(true);
                }
            });
        }
    }
}
