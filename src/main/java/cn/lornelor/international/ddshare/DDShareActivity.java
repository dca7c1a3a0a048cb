/*
 * Receives the result of a share made through the share SDK. onCreate shows the activity's layout,
 * creates the SDK API object, and passes the launching intent to it with this activity as handler,
 * so the SDK calls back onReq or onResp. onResp logs the result code and message, shows a short
 * toast matching the outcome, and closes the activity.
 */
package cn.lornelor.international.ddshare;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

//在钉钉客户端接 收到消息后将会弹出本界面，并携带相 关数据
public class DDShareActivity extends BaseActivity implements IDDAPIEventHandler {

    private IDDShareApi mIDDShareApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddshare);
        // Any exception from creating the API or handling the intent is only logged. The activity
        // then stays open, since only onResp calls finish.
        try{
            mIDDShareApi  = DDShareApiFactory.createDDShareApi(this, "YOUR_DINGTALK_APP_ID", false);
            mIDDShareApi.handleIntent(getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
            Log.d("DDShare","e===========>"+e.toString());
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {

        // Only logs; no request is acted on and the activity is not closed here.
        Log.d("DDShare","onReq=============>");

    }

    @Override
    public void onResp(BaseResp resp) {
        int errorCode = resp.mErrCode;
        LogUtils.d("DDShare", "errorCode==========>" + errorCode);
        LogUtils.d("DDShare", "errMsg==========>" + resp.mErrStr);
        // 0: success, -2: cancelled by user, anything else: failure
        switch (errorCode) {
            case 0:
                AlertUtils.getsingleton().makeText(DDShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                break;
            case -2:
                AlertUtils.getsingleton().makeText(DDShareActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                break;
            default:
                AlertUtils.getsingleton().makeText(DDShareActivity.this, "分享失败" + resp.mErrStr, Toast.LENGTH_SHORT).show();
                break;
        }
        // Runs after whichever toast was chosen, so the activity closes on every result code,
        // including failures.
        finish();

    }


}
