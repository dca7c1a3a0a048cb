/*
 * Lists devices found by the LeLink casting SDK in a full-screen dialog and casts the current
 * video URL to the one the user picks. SDK callbacks for browse results, connect and disconnect
 * are reposted as EventBus events, which this dialog handles on the main thread only while it is
 * registered between show and dismiss. A browse result refills the shared device list. Tapping an
 * item records that device in the player manager and connects. A connect event starts remote
 * playback and updates the video view. A disconnect shows a failure toast. Both stop browsing and
 * close the dialog.
 */
package cn.lornelor.international.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.videoview.AlertUtils;
import com.example.videoview.LeLinkBrowseEvent;
import com.example.videoview.LeLinkConnectEvent;
import com.example.videoview.LeLinkDisconnectEvent;
import com.example.videoview.LeLinkListAdapter;
import com.example.videoview.LelinkPlayerManager;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class YNSYLeLinkListDialogForMyVideo extends Dialog {
    private Context context;
    private LinearLayout rel_root;
    public LeLinkListAdapter leLinkListAdapter;
    public RecyclerView recyclerView;
    /**
     * Given to the adapter in onCreate and later cleared and refilled in place, so the adapter's
     * positions map directly onto this list.
     */
    List<LelinkServiceInfo> mList = new ArrayList<>();
    private String url;
    private MyYSNYVideo myVideoView;
    /**
     * The URL is read only when a connect event arrives, so changing it before then changes what
     * gets cast.
     */
    public void setUrl(String url) {
        this.url = url;
    }
        public YNSYLeLinkListDialogForMyVideo(Context context, MyYSNYVideo myVideoView,String url) {
        super(context, R.style.full_dialog);
        this.context = context;
        this.url = url;
        this.myVideoView = myVideoView;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tv);
        rel_root = (LinearLayout) this.findViewById(R.id.rel_root);
        getWindow().setWindowAnimations(R.style.dialogAnimation_slide);
        // Outside taps do nothing, so the dialog closes only through the close button, back, or a
        // connect or disconnect event.
        setCanceledOnTouchOutside(false);
        this.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Browsing is stopped before closing so the SDK does not keep searching once
                // nobody can see the list.
                LelinkSourceSDK.getInstance().stopBrowse();
                dismiss();
            }
        });
        this.findViewById(R.id.img_cached).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh restarts discovery by stopping first, so a browse already in progress is
                // not left running alongside a new one.
                LelinkSourceSDK.getInstance().stopBrowse();
                LelinkSourceSDK.getInstance().startBrowse();
            }
        });
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_dialog_tv, rel_root, false);
        recyclerView = (RecyclerView) this.findViewById(R.id.rcy_tv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        leLinkListAdapter = new LeLinkListAdapter(mList);
        recyclerView.setAdapter(leLinkListAdapter);
        leLinkListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen device is stored in the player manager before connecting, so it is
                // already recorded when the connect callback fires.
                LelinkPlayerManager.getInstance().setLelinkServiceInfo(mList.get(position));
                LelinkSourceSDK.getInstance().connect(mList.get(position));
            }
        });
        leLinkListAdapter.addFooterView(footerView);
        LelinkSourceSDK.getInstance().setBrowseResultListener(new IBrowseListener() {
            @Override
            public void onBrowse(int i, List<LelinkServiceInfo> list) {
                // Empty results are dropped, so the previously shown devices stay on screen
                // instead of being wiped.
                if(list.size()>0){
                    EventBus.getDefault().post(new LeLinkBrowseEvent(list));
                }
            }
        });
        //调用启动搜索。
        LelinkSourceSDK.getInstance().startBrowse();

        // The SDK callbacks only post events; the work happens in the subscriber methods below,
        // which EventBus delivers on the main thread.
        LelinkSourceSDK.getInstance().setConnectListener(new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo lelinkServiceInfo, int i) {
                EventBus.getDefault().post(new LeLinkConnectEvent());
            }

            @Override
            public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int i, int i1) {
                EventBus.getDefault().post(new LeLinkDisconnectEvent());
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The check avoids registering twice when show is called again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering here stops later SDK events from reaching a dialog that is no longer
        // visible.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    //在主线程执行方法
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(LeLinkBrowseEvent lelinkServiceInfo) {
        Log.e("onBrowse--", "show");
        // Each browse result replaces the whole list rather than adding to it, so devices missing
        // from the latest result disappear.
        mList.clear();
        mList.addAll(lelinkServiceInfo.list);
        leLinkListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(LeLinkConnectEvent lelinkServiceInfo) {
        // Play info is built from the URL at connect time, so a URL set through setUrl after
        // construction is used.
        LelinkPlayerInfo info = new LelinkPlayerInfo();
            info.setType(102);
            info.setUrl(url);
        LelinkSourceSDK.getInstance().startPlayMedia(info);

        myVideoView.setTvConnect();

        myVideoView.setConverTitle("正在投屏播放");
        // Discovery is no longer needed once a device is connected.
        LelinkSourceSDK.getInstance().stopBrowse();
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(LeLinkDisconnectEvent lelinkServiceInfo) {
        // Any disconnect, including one after a tap that never connected, is reported as a
        // connection failure and closes the dialog.
        AlertUtils.getsingleton().toast(getContext(), "设备连接失败");
        LelinkSourceSDK.getInstance().stopBrowse();
        dismiss();
    }
}
