/*
 * Shows a passed hotline item's title, time and cover image, lets the user pick a star rating, and
 * submits that rating. onCreate binds the views and reads the item from the intent. It then seeds
 * the rating view at five stars. onClick either closes the screen, or builds a rating request from
 * the item's ids and the current star count and sends it through the hotline API. On success it
 * posts a HotlinePassChangeEvent on the default EventBus, shows a confirmation toast and finishes.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.HotLinePublishPassBean;
import cn.lornelor.international.bean.request.FivveStarRequest;
import cn.lornelor.international.event.HotlinePassChangeEvent;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.widgets.FiveStarView;

import de.greenrobot.event.EventBus;

public class HotlineFiveStarActivity extends BaseActivity implements View.OnClickListener {

    private SAASNetworkService mBaseNetworkService;
    ImageView backimg;
    RelativeLayout rlTitle;
    RoundAngleImageView img;
    TextView tvType;
    TextView tvTitle;
    TextView tvTime;
    RelativeLayout rlContent;
    FiveStarView fiveStarCom;
    Button btnCom;

    /**
     * Set once in onCreate from the intent and read again on submit; it stays null when the extra
     * is missing.
     */
    HotLinePublishPassBean hotLinePublishPassBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(HotlineFiveStarActivity.this);
        setContentView(R.layout.activity_hotline_five_star);
        backimg = (ImageView) findViewById(R.id.backimg);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        img = (RoundAngleImageView) findViewById(R.id.img);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        fiveStarCom = (FiveStarView) findViewById(R.id.five_star_com);
        btnCom = (Button) findViewById(R.id.btn_com);
        backimg.setOnClickListener(this);
        btnCom.setOnClickListener(this);
        // Created before the item check, so the service exists even when onCreate returns early.
        mBaseNetworkService = SAASRetrofitFactory.createHotlineApi();

        // The caller must put the item as a Serializable under the key "item". When it is absent,
        // a toast is shown and onCreate returns before the header is filled or the rating view is
        // set up.
        hotLinePublishPassBean = (HotLinePublishPassBean) getIntent().getSerializableExtra("item");
        if(hotLinePublishPassBean==null){
            showToast("未获取到数据");
            return;
        }

        tvTitle.setText(hotLinePublishPassBean.getTitle());
        tvTime.setText(hotLinePublishPassBean.getCreateTime());
        GlideUtil.loadImageGen(HotlineFiveStarActivity.this,hotLinePublishPassBean.getPictureUrl(),img,R.drawable.cover_default_16x9);

        // Starts the rating at five and makes it tappable; whatever the view reports at click time
        // is what gets submitted.
        fiveStarCom.setStar(5);
        fiveStarCom.setCanClick(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.backimg:
                finish();
                break;
            case R.id.btn_com:
                // Repeats the null guard because the click listeners were already registered
                // before onCreate could return early.
                if(hotLinePublishPassBean==null){
                    showToast("未获取到数据");
                    break;
                }
                FivveStarRequest request = new FivveStarRequest();
                    request.setHlId(hotLinePublishPassBean.getId());
                    request.setCmediaId(hotLinePublishPassBean.getCmediaId());
                    // The rating goes out as text, so a four-star choice is sent as "4".
                    request.setAuthorAppraise(String.valueOf(fiveStarCom.getStar()));
                // Runs asynchronously and overrides only the success path, so a failed call leaves
                // the screen open and falls to MyBaseCallback's inherited handling.
                mBaseNetworkService.setFiveStar(request).enqueue(new MyBaseCallback<BaseEntity<Object>>(HotlineFiveStarActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<Object> entity) {
                        super.onSuccess(entity);
                        // The event is posted before finish so listeners learn of the change while
                        // this screen is still closing.
                        EventBus.getDefault().post(new HotlinePassChangeEvent());
                        showToast("评价成功");
                        finish();
                    }
                });

                break;
        }
    }
}
