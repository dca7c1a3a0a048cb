/*
 * Shows a native alert screen whose title, message and button label come from an EventAlertBean
 * passed in the launching Intent. jumpPage is the way in: it packs the bean as a Parcelable extra
 * that onCreate reads back. Pressing the single button finishes the screen.
 */
package cn.lornelor.international.uni_h5_event.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.uni_h5_event.bean.EventAlertBean;

/**
 * H5显示原生alert
 */
public class EventAlertActivity extends Activity {
    /**
     * The extra key that both jumpPage and onCreate use, so the two must stay in step.
     */
    private static final String EXTRA_ALERT_BEAN = "EXTRA_ALERT_BEAN";

    /**
     * Needs an Activity context, or else the caller must add FLAG_ACTIVITY_NEW_TASK, because
     * startActivity from a non-Activity context without that flag throws.
     */
    public static void jumpPage(Context context, EventAlertBean eventAlertBean) {
        Intent intent = new Intent(context, EventAlertActivity.class);
        intent.putExtra(EXTRA_ALERT_BEAN, eventAlertBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        Intent intent = getIntent();
        EventAlertBean eventAlertBean = intent.getParcelableExtra(EXTRA_ALERT_BEAN);
        // With no bean the layout is still shown, but its views keep their layout defaults and the
        // button gets no click listener.
        if (eventAlertBean == null) {
            return;
        }
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        Button btn = (Button) findViewById(R.id.btn);
        tvTitle.setText(eventAlertBean.getTitle());
        tvContent.setText(eventAlertBean.getMsg());
        btn.setText(eventAlertBean.getConfirm());
        // The button only closes the screen; no result is sent back to the caller.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
