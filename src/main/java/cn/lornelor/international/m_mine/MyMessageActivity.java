/*
 * Lists the signed-in user's messages in one of three modes chosen by intent extras: hotline,
 * media, or the default mode, where the first result fills a pinned header card and the rest fill
 * the list. Each onResume calls refresh, which puts the pull-to-refresh view into its refreshing
 * state. Pulling down or up calls getData, which sends the stored bearer token and passes the
 * response body to parseAndSetData. itembeanlist is shared with MessageAdapter, so it is cleared
 * and refilled in place and the adapter is then notified. The mark-all-read button asks for
 * confirmation, then calls read_message, which picks an endpoint by mode and refreshes again on
 * success.
 */
package cn.lornelor.international.m_mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MessageAdapter;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.MessageBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyMessageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Keys for the boolean intent extras read in onCreate; when neither extra is true, the screen
     * runs in the default mode with the header card.
     */
    public static final String ISHotline = "MyMessageActivity_ISHotline";//是否是热线
    public static final String ISXiaoXin = "MyMessageActivityXiaoXin";//是否是媒体消息
    //消息内容
    private TextView item_title;
    /**
     * Header text that shows the count of the first result in default mode.
     */
    private TextView sum;
    /**
     * Inflated in intiview and always used for lookups, but only attached to the list in default
     * mode.
     */
    private View headerview;
    private RefreshRecylerView refreshListView;
    private MessageAdapter adapter;
    private AlerDialog alerDialog;
    /**
     * The adapter holds this same instance, so it must be changed in place and never reassigned,
     * or the adapter would stop seeing updates.
     */
    private List<MessageBean.ResultBean> itembeanlist = new ArrayList<>();//消息内容
    private boolean isHotline = false;//是否是热线
    private boolean isXiaoXin = false;//是否是媒体消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Both flags must be read before intiview, which uses them to decide on the header and to
        // build the adapter.
        isHotline = getIntent().getBooleanExtra(ISHotline , false);
        isXiaoXin = getIntent().getBooleanExtra(ISXiaoXin , false);
        Log.e("xxwd" , "我的消息 isXiaoXin:"+isXiaoXin);
        intiview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, for example after coming back
        // from the detail screen.
        refresh();
    }

    private void getData(){
        // Both callbacks end the refresh animation first, so the spinner stops even when the
        // request fails or the body cannot be parsed.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(BaseUrlList.MessageUrl + "plugins_znx/userPerMessage/queryUserMessageTypeNotRead")
                .addHeader("Authorization", "Bearer " + SharePreferenceU.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshListView.onRefreshComplete();
                        Log.e("错误", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshListView.onRefreshComplete();
                        LogUtils.str("呵呵端" , response);
                        parseAndSetData(response);
                    }
                })
        ;
    }

    /**
     * Returns false and leaves the list untouched when the body is empty or cannot be parsed;
     * every other path returns true.
     */
    private boolean parseAndSetData(String response){
        if(TextUtils.isEmpty(response)){
            return false ;
        }
        List<MessageBean.ResultBean> resultBeans;
        try{
            MessageBean messageBean = GSON.toObject(response , MessageBean.class);
            resultBeans = messageBean.getResult() ;
            // Each successful parse turns off further loading, so pulling up only reruns the same
            // query.
            refreshListView.setHasMoreData(false);
        }catch (Throwable e){
            return false ;
        }
        try{
            // The hotline and media branches both replace the list with the whole result; a null
            // result leaves the list empty.
            if(isHotline){//热线
                if(itembeanlist.size() !=0 )
                    itembeanlist.clear();
                if(resultBeans !=null){
                    itembeanlist.addAll(resultBeans);
                }
            }else if(isXiaoXin){
                if(itembeanlist.size() !=0 )
                    itembeanlist.clear();
                if(resultBeans !=null){
                    itembeanlist.addAll(resultBeans);
                }
            } else {
                // In default mode the first entry goes to the header. Example: with 4 results, the
                // header shows entry 0's count and content and the list shows entries 1 to 3.
                if(itembeanlist.size() != 0)
                    itembeanlist.clear();
                if(resultBeans != null && !resultBeans.isEmpty()){
                    sum.setText(String.valueOf(resultBeans.get(0).getCount()));
                    item_title.setText(resultBeans.get(0).getContent());
                    // A read first entry gets a grey title and a hidden red badge on the header
                    // card.
                    if(resultBeans.get(0).isFlag()){//已读
                        item_title.setTextColor(getResources().getColor(R.color.c9c9c9_color));
                        headerview.findViewById(R.id.red_card).setVisibility(View.GONE);
                    }
                    // Removing index 0 changes the parsed list itself, before the remaining
                    // entries are copied into itembeanlist.
                    resultBeans.remove(0);
                    itembeanlist.addAll(resultBeans);
                }
            }
            adapter.notifyDataSetChanged();
            return true ;
        }catch (Exception e){
            return true ;
        }finally {
            return true ;
        }

    }

    private void intiview() {
        refreshListView = (RefreshRecylerView) findViewById(R.id.pullrefreshList);
        // Inflated with no parent because the list attaches it as a header view.
        headerview = View.inflate(MyMessageActivity.this, R.layout.message_listhearder_layout, null);
        headerview.findViewById(R.id.card_view).setOnClickListener(this);
        item_title = (TextView) headerview.findViewById(R.id.item_title);
        sum = (TextView) headerview.findViewById(R.id.sum);
        if(!isHotline && ! isXiaoXin)
            refreshListView.getRefreshableView().addHeaderView(headerview);
        findViewById(R.id.all_read).setOnClickListener(this);
        findViewById(R.id.rela_clear).setOnClickListener(this);
        //刷新查询
        refreshListView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData();
            }
        });
        // The adapter gets the media flag along with MESSAGE_TYPE_1 so it can vary its rows by
        // mode.
        adapter = new MessageAdapter(this, itembeanlist, MessageAdapter.MESSAGE_TYPE_1, isXiaoXin);

        refreshListView.setAdapter(adapter);

    }

    public void refresh() {
        // Guards against a call made before intiview has assigned the view.
        if (refreshListView != null){
            // Posting defers the call until the view has been attached and can show its loading
            // state.
            refreshListView.post(new Runnable() {
                @Override
                public void run() {
                    refreshListView.setRefreshing(true);//跳转页面时触发加载框触发
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.all_read://全部已读
                // Only the dialog's positive action is wired, so read_message runs only after the
                // user confirms.
                new AlerDialog(this, "是否要标记全部已读？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        read_message();
                    }
                }).setTitle("提示").show();
                break;
            case R.id.rela_clear:
                new AlerDialog(this , "是否全部清空？" , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setTitle("温馨提示").show();
                break;
            case R.id.card_view://查看详情
                // The detail screen receives MESSAGE_TYPE_2 and index 0, plus the mode flags under
                // plain key names that differ from this class's constants.
                Intent intent = new Intent(this, MessageDetailActivity.class);
                intent.putExtra("EXTRA", MessageAdapter.MESSAGE_TYPE_2);
                intent.putExtra("EXTRA_1", 0);
                intent.putExtra("isHotline" , isHotline);
                intent.putExtra("isXiaoXin" , isXiaoXin);
                startActivity(intent);
                break;

        }
    }

    public void read_message() {
        GetBuilder getBuilder = OkHttpUtils.get();
        // The mode is checked with the media flag first here.
        if(isXiaoXin){
            getBuilder.url(BaseUrlList.MessageUrl + "plugins_znx/userPerMessage/markMediaAllMessageRead");
        }else if(isHotline){
            getBuilder.url(BaseUrlList.MessageUrl + "plugins_znx/userPerMessage/markDxrxAllMessageRead");
        }else {
            getBuilder.url(BaseUrlList.MessageUrl + "plugins_znx/userPerMessage/markAllMessageRead");
        }
        getBuilder.addHeader("Authorization", "Bearer " + SharePreferenceU.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AlertUtils.getsingleton().toast("已读失败");
            }

            @Override
            public void onResponse(String response, int id) {
                AlertUtils.getsingleton().toast("全部已读");
                // Re-fetching after success lets the header and list show the new read state.
                refresh();
            }
        });

    }
}
