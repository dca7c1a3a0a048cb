/*
 * Lets the user choose one audio file, uploads it, and returns the uploaded link to the caller.
 * onCreate reads the jump type and app id, asks for audio read permission, then opens LFilePicker.
 * onActivityResult uploads the first chosen path through UpLoadFileUtil. On finish it wraps the
 * link in a CheckAudioRequest, which is posted on EventBus for H5 callers or sent as a uni
 * mini-program event otherwise. The activity finishes on a cancelled pick, on upload error, and
 * after delivery.
 */
package cn.lornelor.international.m_disclosure;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.request.CheckAudioRequest;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.util.tus.TusUploader;

import com.leon.lfilepickerlibrary.LFilePicker;
import com.luck.picture.lib.permissions.RxPermissions;
import com.utovr.gson.Gson;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class CheckAudioFileActivity extends BaseActivity {

    public static final String EXTRA_JUMP_TYPE = "JUMP_TYPE";
    public static final String EXTRA_APPID = "APPID";

    /**
     * Only this value of mJumpType takes the EventBus path; any other, including the default -1
     * when the extra is missing, goes to the mini-program.
     */
    public static final int H5_JUMP_TYPE = 100;
    /**
     * Passed to the picker and checked in onActivityResult so only the picker's result triggers an
     * upload.
     */
    int REQUESTCODE_FROM_ACTIVITY = 1000;
    private int mJumpType;

    private String mAppId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.touming);
        mJumpType = getIntent().getIntExtra(EXTRA_JUMP_TYPE, -1);
        mAppId = getIntent().getStringExtra(EXTRA_APPID);

        RxPermissions rxPermissions = new RxPermissions(this);
        // The picker opens only when the audio read permission is granted. Otherwise a tip is shown
        // and the activity stays open.
        rxPermissions.request(PermissionUtil.getReadAudioPermission()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
                if (b){
                    // Single-file mode with isGreater false keeps only files smaller than 20 *
                    // 1024 * 1024 = 20971520 bytes with one of the listed extensions.
                    new LFilePicker()
                            .withActivity(CheckAudioFileActivity.this)
                            .withRequestCode(REQUESTCODE_FROM_ACTIVITY)
                            .withStartPath("/storage/emulated/0/Sounds")//指定初始显示路径
                            .withIsGreater(false)//过滤文件大小 小于指定大小的文件
                            .withFileSize(20 * 1024 * 1024)//指定文件大小为20M
                            .withFileFilter(new String[]{"mp3","WMA","m4a","wav"})
                            .withMutilyMode(false)
                            .withChooseMode(true)//选择文件
                            .start();//跳转
                }else{
                    PermissionTipUtil.tip(CheckAudioFileActivity.this,"存储");
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("除了吧", String.valueOf(resultCode));
        // Any result other than OK, such as leaving the picker without choosing, closes this
        // screen.
        if (resultCode != RESULT_OK) {
            finish();
        } else {
            if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
                //如果是文件选择模式，需要获取选择的所有文件的路径集合
                List<String> list = data.getStringArrayListExtra("paths");

                // Multi mode is off, so only the first path is uploaded.
                File file = new File(list.get(0));
                Log.e("除了吧", "666");
                showLoadingDialog();
                // Upload callbacks move onto the UI thread with runOnUiThread before they touch
                // the dialog or finish the activity; progress and OnDXFinish are ignored.
                new UpLoadFileUtil().setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {

                    @Override
                    public void onProgress(int currentBytes) {

                    }

                    @Override
                    public void onFinish(TusUploader tusUploader) {
                        CheckAudioFileActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("除了吧", "777");
                                dismissLoadingDialog();
                                CheckAudioRequest checkAudioRequest = new CheckAudioRequest();
                                // The link comes from the tus header of the finished upload.
                                checkAudioRequest.setFileUrl(tusUploader.getTusHeaderBean().getLink());
                                try {
                                    if (mJumpType == H5_JUMP_TYPE) {
                                        EventBus.getDefault().post(checkAudioRequest);
                                    } else {
                                        //裸应用调用unimp
                                        IUniMP uniMPCaches;
                                        // Without an app id, a fixed default id is used to look up
                                        // the cached mini-program.
                                        if (!TextUtils.isEmpty(mAppId)) {
                                            uniMPCaches = UniJumpUtil.getUniMPCaches(mAppId);
                                        } else {
                                            uniMPCaches = UniJumpUtil.getUniMPCaches("__UNI__PLACEHOLDER");
                                        }
                                        if (uniMPCaches != null) {
                                            // The request is sent as JSON under
                                            // "uploadAudioSuccess"; if no instance is cached,
                                            // nothing is sent but the activity still finishes.
                                            uniMPCaches.sendUniMPEvent("uploadAudioSuccess", new Gson().toJson(checkAudioRequest));
                                        }
                                    }
                                } catch (Exception e) {
                                    finish();
                                }
                                finish();
                            }
                        });
                    }

                    @Override
                    public void OnDXFinish(String Code) {

                    }

                    @Override
                    public void onError(Exception e) {
                        CheckAudioFileActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("除了吧", e.toString());
                                dismissLoadingDialog();
                                showToast("上传文件失败");
                                finish();
                            }
                        });
                    }
                }).UploadFile(file, CheckAudioFileActivity.this);



            }
        }
    }
}
