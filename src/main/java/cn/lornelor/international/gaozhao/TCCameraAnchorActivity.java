/*
 * Fetches a push address and a play address for the user id stored in shared preferences. The user
 * can copy the play address to the clipboard, and pressing start runs an elapsed-seconds timer on
 * screen. Whether the start button is visible doubles as the screen's live state. It is hidden
 * while the address fetch runs and once the timer starts, and shown with "开始直播" or the retry label
 * "重新获取" otherwise. onBackPressed reads that visibility to decide whether to ask before leaving,
 * and stopTimer ends the timer on confirmation or destroy.
 */
package cn.lornelor.international.gaozhao;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.PushBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.NetworkUtil;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.MyTimeTask;

import java.util.TimerTask;

public class TCCameraAnchorActivity extends Activity implements View.OnClickListener{

    private static final String TAG = "TCCameraAnchorActivity";
    TextView tv_time;
    RelativeLayout rlRoot;
    ImageView imgLiveClose;
    ImageView imgCopy;
    ImageView imgQiehuan;
    TextView btnLiveStart;
    LinearLayout linCopyUrl;
    TextView tvCopyBtn;
    TextView tvCopyUrl;

    private String userid;
    private SAASNetworkService mBaseNetworkService;
    private String pushURL;
    private String liveUrl;
    private MyTimeTask number;

    /**
     * Elapsed seconds shown in tv_time. The timer task increments it and the UI thread formats it.
     */
    long m=0L;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏信号栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camera_anchor);
        tv_time = (TextView) findViewById(R.id.tv_live_time);
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        imgLiveClose = (ImageView) findViewById(R.id.img_live_close);
        imgCopy = (ImageView) findViewById(R.id.img_copy);
        imgQiehuan = (ImageView) findViewById(R.id.img_qiehuan);
        btnLiveStart = (TextView) findViewById(R.id.tv_live_start);
        linCopyUrl = (LinearLayout) findViewById(R.id.lin_copy_url);
        tvCopyBtn = (TextView) findViewById(R.id.tv_copy_btn);
        tvCopyUrl = (TextView) findViewById(R.id.tv_copy_url);
        tvCopyBtn.setOnClickListener(this);
        btnLiveStart.setOnClickListener(this);
        imgQiehuan.setOnClickListener(this);
        imgCopy.setOnClickListener(this);
        imgLiveClose.setOnClickListener(this);
        mBaseNetworkService = SAASRetrofitFactory.createPushApi();

        userid = SharePreferenceU.read("USER_ID", "");
        // Without a stored user id, a toast is shown and no request is made. The start button
        // keeps its layout visibility, and pushURL stays empty.
        if(!MyStringUtils.isString(userid)){
            AlertUtils.getsingleton().makeText(getApplicationContext(), "用户信息获取失败，请尝试重新登录", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // Hidden until the fetch resolves. Because onBackPressed treats a gone button as live,
        // pressing back during the fetch also asks for confirmation.
        btnLiveStart.setVisibility(View.GONE);
        getData();
    }

    private void getData(){
        mBaseNetworkService.getPushUrl(userid).enqueue(new MyBaseCallback<BaseEntity<PushBean>>(TCCameraAnchorActivity.this) {
            @Override
            public void onSuccess(BaseEntity<PushBean> response) {
                super.onSuccess(response);
                try {
                    pushURL=response.getResult().getPush();
                    // Takes the second entry of the play list. A missing result or a shorter list
                    // throws, and the catch routes that to failUrl.
                    liveUrl=response.getResult().getPlay().get(1);
                    // Both addresses must pass isString before the start button is offered.
                    // Otherwise the retry label is shown.
                    if(MyStringUtils.isString(pushURL) && MyStringUtils.isString(liveUrl)){
                        tvCopyUrl.setText(liveUrl);
                        Log.e("----liveUrl----","=======================start==================================");
                        Log.e("----liveUrl----",liveUrl);
                        Log.e("----liveUrl----","=======================end==================================");
                        btnLiveStart.setText("开始直播");
                        btnLiveStart.setVisibility(View.VISIBLE);
                    }else{
                        failUrl();
                    }
                }catch (Exception e){
                    failUrl();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                failUrl();
            }
        });
    }

    /**
     * Shows the button as a retry. A click with pushURL still empty makes onClick call getData
     * again.
     */
    private void failUrl(){
        btnLiveStart.setText("重新获取");
        btnLiveStart.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_copy:
                copyUrl();
                break;
            case R.id.img_live_close:
                onBackPressed();
                break;
            case R.id.tv_copy_btn:
                copyUrl();
                break;
            case R.id.tv_live_start:
                // A non-empty pushURL is taken as ready to start. Without one, the click
                // re-fetches the addresses instead.
                if(MyStringUtils.isString(pushURL)){
                    if(!NetworkUtil.isNetworkAvailable(this)){
                        AlertUtils.getsingleton().makeText(getApplicationContext(), "当前网络环境不能发布直播",android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }
                    btnLiveStart.setVisibility(View.GONE);
                    linCopyUrl.setVisibility(View.GONE);
                    // Each tick increments m off the main thread and posts the label update with
                    // runOnUiThread, since views may only be changed on the main thread.
                    number = new MyTimeTask(1000, 1000, new TimerTask() {
                        @Override
                        public void run() {
                            m++;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_time.setText(MyStringUtils.StringsecondToTime(m));
                                }
                            });
                        }

                    });
                    // The button and the copy panel are already hidden at this point, so the
                    // back-press check now sees the screen as live.
                    number.start();
                }else{
                    getData();
                }
                break;
        }
    }

    private void copyUrl(){
        // Copies only the play address, never pushURL. An empty value shows a toast instead of
        // touching the clipboard.
        if(MyStringUtils.isString(liveUrl)){
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("content", liveUrl);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            AlertUtils.getsingleton().makeText(this, "播放地址已复制", Toast.LENGTH_SHORT).show();
        }else{
            AlertUtils.getsingleton().makeText(this, "未获取到播放地址", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        // A gone start button means live or still fetching. Confirming stops the timer before
        // finishing, and the dialog is given only a confirm listener.
        if(btnLiveStart.getVisibility()==View.GONE){
            new AlerDialog(TCCameraAnchorActivity.this,"当前正在直播，请谨慎选择！是否退出？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    stopTimer();
                    finish();
                }
            }).show();
        }else{
            super.onBackPressed();
        }
    }

    private void stopTimer(){
        // number exists only after start has been pressed, so onDestroy may call this while it is
        // still null.
        if(number!=null){
            number.stop();
        }
    }
}
