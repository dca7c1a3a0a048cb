/*
 * Confirms a payment by asking the server for the order's detail and waiting for status
 * "PURCHASED". It tries at most twice. The first query runs one second after the screen opens. A
 * second query runs two seconds after the first one fails or returns any other status. While
 * waiting, the loading view keeps spinning. Its success or failure animation then sets the result
 * icon and text. Every call to finish, including the one from the title's "完成" button, posts a
 * PayFinishEvent on the default EventBus.
 */
package cn.lornelor.international.pay.ui;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.OrderListResponse;
import cn.lornelor.international.bean.request.OrderDetailRequest;
import cn.lornelor.international.event.PayFinishEvent;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.PowerfulLoadingView;
import cn.lornelor.international.widgets.TitleLayout;

import de.greenrobot.event.EventBus;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseActivity {
    TitleLayout titlelayout;
    PowerfulLoadingView loading;
    TextView tvState;
    TextView tvTime;
    ImageView img_state;
    private SAASNetworkService saasNetworkService;
    /**
     * Intent extra key under which the caller passes an OrderDetailRequest; PayStartActivity fills
     * it with the trade number.
     */
    public static final String ORDERREQURST = "PAYRESULTACTIVITY_ORDERREQURST";
    OrderDetailRequest orderDetailRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ScreenUtils.setStatusBarWhite(this);
        titlelayout = findViewById(R.id.titlelayout);
        loading = findViewById(R.id.loading);
        tvState = findViewById(R.id.tv_state);
        tvTime = findViewById(R.id.tv_time);
        img_state = findViewById(R.id.img_state);

        // May be null; getDetail then shows the failure state without making a network call.
        orderDetailRequest = (OrderDetailRequest) getIntent().getSerializableExtra(ORDERREQURST);
        titlelayout.getTitleRightText().setText("完成");
        titlelayout.getTitleRightText().setTextColor(getResources().getColor(R.color.color_gz));
        titlelayout.getTitleRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saasNetworkService = SAASRetrofitFactory.createCmsApi();
        loading.startLoading();
        // The first query waits 1 second, posted so that the screen and its spinner keep running.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getDetail();
            }
        }, 1000);
    }

    @Override
    public void finish() {
        // Posted before super.finish on every call, so subscribers hear about it however this
        // screen is closed through finish.
        EventBus.getDefault().post(new PayFinishEvent());
        super.finish();
    }

    /**
     * First of the two attempts. A null request fails at once and never reaches the retry.
     */
    private void getDetail() {
        if (orderDetailRequest == null) {
            getDetailFail();
            return;
        }

        saasNetworkService.getOrderDetail(orderDetailRequest).enqueue(new MyBaseCallback<BaseEntity<OrderListResponse.ItemsBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<OrderListResponse.ItemsBean> data) {
                super.onSuccess(data);
                // Only a status exactly equal to "PURCHASED" counts as paid. A null body, any
                // other status, or a network failure leads to the single retry.
                if (data == null || data.getResult() == null || !"PURCHASED".equals(data.getResult().getStatus())) {
                    getDataFail();
                } else {
                    getDetailSuccess();
                }
            }

            @Override
            public void onFail(String errorString) {
                getDataFail();
            }
        });
    }

    /**
     * Schedules the second and last attempt two seconds later on the main thread. A confirmation
     * on the retry therefore comes about three seconds after opening, plus the time of both
     * requests.
     */
    private void getDataFail() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getDetail2();
            }
        }, 2000);
    }

    /**
     * Same query as getDetail, but every outcome here is final. It needs no null check, because it
     * is reached only from getDetail's callbacks, which run only after that check has passed.
     */
    private void getDetail2() {
        saasNetworkService.getOrderDetail(orderDetailRequest).enqueue(new MyBaseCallback<BaseEntity<OrderListResponse.ItemsBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<OrderListResponse.ItemsBean> data) {
                super.onSuccess(data);
                if (data == null || data.getResult() == null || !"PURCHASED".equals(data.getResult().getStatus())) {
                    getDetailFail();
                } else {
                    getDetailSuccess();
                }
            }

            @Override
            public void onFail(String errorString) {
                getDetailFail();
            }
        });
    }

    /**
     * The icon and text are set in onAnimationEnd, that is, after the loading view's success
     * animation has finished; the other listener callbacks do nothing.
     */
    private void getDetailSuccess() {
        loading.loadSucceed(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                img_state.setImageResource(R.drawable.ic_pay_result_success);
                img_state.setVisibility(View.VISIBLE);
                tvState.setText("购买成功，请返回观看");

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Also reached when no request was passed in. The message points the user to My - My Orders to
     * check the result later.
     */
    private void getDetailFail() {
        loading.loadFailed(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                img_state.setImageResource(R.drawable.ic_pay_result_error);
                img_state.setVisibility(View.VISIBLE);
                tvState.setText("未获取到支付结果，可到 我的-我的订单 中查看支付结果");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
