/*
 * Confirms the purchase of one short-play episode with points. The episode is picked by the
 * "EXTRA" detail bean and the "EXTRA_1" position. onCreate runs initView before getMyCount because
 * initView creates the network service that the balance request uses. The pay button opens a
 * confirmation dialog, and its confirm callback sends the unlock request in getData. A 200 reply
 * sets isGm and shows a success dialog. The finish override always sets the result: -4 when
 * nothing was bought, or 200 with the position when the episode was bought.
 */
package cn.lornelor.international.m_news.shortplay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.shortplay.bean.MyAccountBean;
import cn.lornelor.international.m_news.shortplay.bean.SpDetailBean;
import cn.lornelor.international.m_news.shortplay.fragment.GmJsDialog;
import cn.lornelor.international.m_news.shortplay.fragment.GmSuccessDialog;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.IntentUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShortPlayPayActivity extends BaseActivity {


    private SAASNetworkService mBaseNetworkService;

    private TextView tvZf, tvDxjf, tvJf, tvName, tvJs;
    private String content = "请阅读并知悉《“南阳豆”充值服务协议》、《短剧购买告知》";

    private TextView textContent;

    /**
     * Detail of the play. It is needed before initView, which reads the title, the progress, the
     * episode count and the selected episode's price from it.
     */
    private SpDetailBean bean;

    /**
     * Index into the bean's episode list. It defaults to 0 and is also returned to the caller on a
     * successful purchase.
     */
    private int position;

    /**
     * Becomes true only after the unlock request returns code 200. finish() reads it to choose the
     * result code.
     */
    private boolean isGm=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarTransparent(this, false);
        setContentView(R.layout.activity_short_pay);

        bean = (SpDetailBean) getIntent().getSerializableExtra("EXTRA");
        position = getIntent().getIntExtra("EXTRA_1", 0);
        initView();
        getMyCount();
    }


    private void getMyCount() {
        mBaseNetworkService.getplayletAccount().enqueue(new MyBaseCallback<BaseEntity<MyAccountBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<MyAccountBean> bean) {
                super.onSuccess(bean);
                if (bean.getCode() == 200) {
                    // This replaces the price text that initView put in tvDxjf with the account's
                    // available score. A non-200 reply or a failure leaves the price text in
                    // place.
                    tvDxjf.setText(bean.getResult().getAvailableScore() + "");
                }

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);

            }
        });
    }


    private void initView() {
        isGm=false;
        mBaseNetworkService = SAASRetrofitFactory.createDxhApi();
        tvZf = findViewById(R.id.tv_gm_zf);
        tvJf = findViewById(R.id.tv_jf);
        tvName = findViewById(R.id.tv_name);
        tvDxjf = findViewById(R.id.tv_dx_jf);
        tvJs = findViewById(R.id.tv_js);
        textContent = findViewById(R.id.tv_xy);
         textContent.setText(content);


        tvName.setText(bean.getPlayletTitle());
        // Every price label reads the selected episode's integration value, so position must be a
        // valid index into the episode list.
        tvJf.setText(bean.getPlayletVideoDTOList().get(position).getPayConfigDTO().getIntegration() + "积分");

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() sets the result again from isGm, so closing after a successful purchase
                // still reports 200, not -4.
                setResult(-4);

                finish();
            }
        });
        findViewById(R.id.view_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(-4);

                finish();
            }
        });
        tvZf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener cancels the dialog and starts the unlock request. The second
                // listener only dismisses the dialog, so no request is sent.
                new GmJsDialog(ShortPlayPayActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        getData();


                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).show();
            }
        });
        // When progress equals the episode count, the "全N集" wording is used; otherwise the "更新至
        // N集" wording is used. Both use the same progress number.
        if (bean.getProgress() == bean.getVideoCount()) {
            tvJs.setText(bean.getPlayletVideoDTOList().get(position).getVideoName()+ " · " + "全" + bean.getProgress() + "集");
        } else {
            tvJs.setText(bean.getPlayletVideoDTOList().get(position).getVideoName() + " · " + "更新至 " + bean.getProgress() + "集");
        }

        // This is a placeholder until getMyCount's reply overwrites it with the balance.
        tvDxjf.setText(bean.getPlayletVideoDTOList().get(position).getPayConfigDTO().getIntegration() + "积分");


        tvZf.setText("立即支付" + bean.getPlayletVideoDTOList().get(position).getPayConfigDTO().getIntegration() + "积分");

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        // The span covers the 13 characters of "《“南阳豆”充值服务协议》", so the range is from start to
        // start + 13, including both brackets.
        int start = content.lastIndexOf("《“南阳豆”充值服务协议》");
        if (start >= 0 && start < content.length()) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    IntentUtil.jumpFromNewsId(ShortPlayPayActivity.this,
                            "1794927246206689282");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.text_blue));
                    ds.setUnderlineText(false);
                }
            }, start, (start + 13), 0);
        }
        // "《短剧购买告知》" is 8 characters long, which gives the range start2 to start2 + 8.
        int start2 = content.lastIndexOf("《短剧购买告知》");
        if (start2 >= 0 && start2 < content.length()) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    IntentUtil.jumpFromNewsId(ShortPlayPayActivity.this,
                            "1794928385053876226");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.text_blue));
                    ds.setUnderlineText(false);
                }
            }, start2, (start2 + 8), 0);
        }

        // Without LinkMovementMethod, the ClickableSpans would draw but would not respond to taps.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        textContent.setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void getData() {

        // The request body has the form
        // {"amountType":"JIFEN","playletId":<id>,"playletVideoIds":[<selected episode id>]}, which
        // unlocks only the one episode at position.
        List<String> playletVideoIds = new ArrayList<>();
        playletVideoIds.add(bean.getPlayletVideoDTOList().get(position).getPlayletVideoId());


        Map<String, Object> map = new HashMap<>();
        map.put("amountType", "JIFEN");
        map.put("playletId", bean.getPlayletId());
        map.put("playletVideoIds", playletVideoIds);
        JSONObject jsonObject = new JSONObject(map);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        mBaseNetworkService
                .getplayletUnlockFastest(body)
                .enqueue(new MyBaseCallback<BaseEntity<String>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<String> bean) {
                        super.onSuccess(bean);
                        // The pay button is disabled once the purchase succeeds, which blocks a
                        // second unlock request. A non-200 code leaves the button enabled and isGm
                        // false.
                        if (bean.getCode() == 200) {
                            isGm=true;
                            tvZf.setEnabled(false);

                            // The success dialog's confirm button closes the screen; its other
                            // button leaves it open. Either way finish() reports 200.
                            new GmSuccessDialog(ShortPlayPayActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();


                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);

                    }
                });


    }
    /**
     * Every exit path goes through here, including the close buttons and the success dialog. A
     * purchase returns 200 with the episode position under "EXTRA"; otherwise the result is -4
     * with no data.
     */
    @Override
    public void finish() {
        if(!isGm){
            setResult(-4);
        } else {
            Intent intent = new Intent();
            intent.putExtra("EXTRA", position);
            setResult(200, intent);
        }
        super.finish();
    }
}
