/*
 * Sets up the page chrome, a white status bar and the title, before reading the actor. The title
 * therefore shows even when no actor is passed, and the name, role and head image are filled in
 * only when one is.
 */
package cn.lornelor.international.m_news.shortplay;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.shortplay.bean.SpDetailBean;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.bumptech.glide.Glide;

/**
 * 演员介绍：头像、姓名和饰演的角色，演员由短剧详情页以 "EXTRA" 传入。
 */
public class ActorIntroductionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_introduction);
        ScreenUtils.setStatusBarWhite(this);
        TitleLayout titleLayout = findViewById(R.id.titlebar);
        titleLayout.setTitleText("演员介绍");
        SpDetailBean.ActorDTOListDTO actor = (SpDetailBean.ActorDTOListDTO) getIntent().getSerializableExtra("EXTRA");
        // Without an actor the name, role and image keep their layout defaults.
        if (actor == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText(actor.getName());
        ((TextView) findViewById(R.id.tv_role)).setText(actor.getActcorRole());
        ImageView icon = findViewById(R.id.img_head);
        // Glide.with(this) ties the image load to this activity's lifecycle, so the load is
        // cancelled when the activity is destroyed.
        Glide.with(this).load(actor.getActorIcon()).apply(GlideConfigs.pichead).into(icon);
    }
}
