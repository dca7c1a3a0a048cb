/*
 * Lets the user send a text reply to a hotline item passed in through the intent. onCreate reads
 * the HotLinePublishPassBean extra and closes at once if it is missing, before the network service
 * is created. The commit button builds the request from the bean's id and cmediaId plus the
 * trimmed text. A successful reply posts HotlinePassChangeEvent on EventBus so subscribers can
 * refresh, then closes the screen.
 */
package cn.lornelor.international.m_mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.HotLinePublishPassBean;
import cn.lornelor.international.bean.request.UserReplyCmediaRequest;
import cn.lornelor.international.event.HotlinePassChangeEvent;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import de.greenrobot.event.EventBus;

public class HotlineUserReplyCmediaActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleLayout titleLayout;
    private EditText editText;
    private HotLinePublishPassBean publishPassBean;
    private SAASNetworkService mBaseNetworkService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userfeedback);
        ScreenUtils.setStatusBarWhite(this);
        titleLayout = (TitleLayout) findViewById(R.id.titlebar);
        findViewById(R.id.commitbtn).setOnClickListener(this);
        editText = (EditText) findViewById(R.id.edittext);
        titleLayout.setTitleText("留言");
        publishPassBean = (HotLinePublishPassBean) getIntent().getSerializableExtra("HotLinePublishPassBean");
        if(publishPassBean == null){
            AlertUtils.getsingleton().makeText(this,"数据走丢了~",Toast.LENGTH_SHORT).show();
            finish();
            // Returning here keeps mBaseNetworkService unset and skips the rest of setup, since no
            // reply can be built without the bean.
            return;
        }
        mBaseNetworkService= SAASRetrofitFactory.createHotlineApi();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.commitbtn){
            UserReplyCmediaRequest request = new UserReplyCmediaRequest();
            request.setHlId(publishPassBean.getId());
            request.setCmediaId(publishPassBean.getCmediaId());
            request.setAuthorReplyContent(editText.getText().toString().trim());
            // Only onSuccess is overridden, so this screen posts the event and closes only on
            // success; any other outcome is left to MyBaseCallback.
            mBaseNetworkService.userReplyCmedia(request).enqueue(new MyBaseCallback<BaseEntity<Object>>(this) {
                @Override
                public void onSuccess(BaseEntity<Object> baseEntity) {
                    super.onSuccess(baseEntity);
                    // The event is posted before finish, so screens listening for it learn of the
                    // reply as this one closes.
                    EventBus.getDefault().post(new HotlinePassChangeEvent());
                    HotlineUserReplyCmediaActivity.this.finish();
                }
            });
        }
    }
}
