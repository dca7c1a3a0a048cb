/*
 * Hosts a radio channel screen with two pager tabs: a programme list built from the HenanBean
 * extra, and a chat room. It also has a play/pause icon for the audio stream. Tab highlighting is
 * driven by Boolean tags on the two tab TextViews, which both clicks and pager settling set before
 * calling updateTabStyles(). The icon reads its channel and programme from tags on the icon view
 * and toggles playback 50 ms later, based on GSYVideoManager's playing state. EventBus BroadBean
 * events update the channel logo and resync the icon, and text-size changes are passed down to
 * both fragments.
 */
package cn.lornelor.international.m_walkmusic;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.AudioPlayService;
import cn.lornelor.international.adapter.DPViewpagerAdapter;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_video.ProgrammeFragment;
import cn.lornelor.international.model.BroadBean;
import cn.lornelor.international.model.FMVodProgramBean;
import cn.lornelor.international.model.HenanBean;
import cn.lornelor.international.personview.StatusBarUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.IntegrationTimer;
import cn.lornelor.international.widgets.player.AudioInfo;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class New_RadioActivity extends BaseActivity implements View.OnClickListener, GlobalConfigChangeInterface {

	private TextView radio_liaotian,radio_jiemudan;
	private ViewPager radio_viewpager;
	private ImageView c_logo;
	private ImageView music;
	private HenanBean henanBean;
	private RelativeLayout root;
	private LinearLayout tablayout;
	/**
	 * Holds the programme fragment at index 0 and the chat room at index 1, matching the pager
	 * positions the tab code switches on.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		henanBean = getIntent().getParcelableExtra("EXTRA");
		StatusBarUtils.setStatusBarWhite(this);
		setContentView(R.layout.new_radioactivity_layout);
		// Preferences are set up and the EventBus subscription registered before views and
		// fragments are built; onDestroy unregisters it.
		SharePreferenceU.initPrefers(this);
		EventBus.getDefault().register(this);
		initView();
		// initView() must run before updateTabStyles(), because it sets the Boolean tags that
		// updateTabStyles() unboxes; a null tag would throw there.
		inidata();
		updateTabStyles();

	}

	public RelativeLayout getActivityRoot() {
		return root;
	}

	/**
	 * Reads only the programme tab's tag and styles the chat tab as its opposite, so callers must
	 * set both tags to match before calling.
	 */
	private void updateTabStyles(){
		Boolean boolean1;
		boolean1 = (Boolean) radio_jiemudan.getTag();
		if (boolean1) {
			radio_jiemudan.setTextColor(getResources().getColor(R.color.blue));
			radio_jiemudan.getPaint().setFakeBoldText(true);
			radio_liaotian.setTextColor(getResources().getColor(R.color.f40_color));
			radio_liaotian.getPaint().setFakeBoldText(false);
		} else {
			radio_jiemudan.setTextColor(getResources().getColor(R.color.f40_color));
			radio_jiemudan.getPaint().setFakeBoldText(false);
			radio_liaotian.setTextColor(getResources().getColor(R.color.blue));
			radio_liaotian.getPaint().setFakeBoldText(true);

		}
	}
	private void inidata() {
		setplayer();

		ProgrammeFragment programmeFragment = new ProgrammeFragment();
		Bundle bundle = new Bundle();
		// Both fragments receive EXTRA_TYPE 3; only the programme fragment also gets the channel
		// bean.
		bundle.putInt("EXTRA_TYPE",3);
		bundle.putParcelable("EXTRA", henanBean);
		programmeFragment.setArguments(bundle);
		ChatRoomFrag chatRoomFragment = new ChatRoomFrag();
		Bundle bundle1 = new Bundle();
		bundle1.putInt("EXTRA_TYPE",3);
		chatRoomFragment.setArguments(bundle1);
		fragments.add(programmeFragment);
		fragments.add(chatRoomFragment);
		radio_viewpager.setAdapter(new DPViewpagerAdapter(getSupportFragmentManager(), fragments));
		radio_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}


			@Override
			public void onPageScrollStateChanged(int state) {
				// State 2 is ViewPager.SCROLL_STATE_SETTLING, when getCurrentItem() already
				// reports the target page, so the tab styles change as a swipe settles rather than
				// after it stops.
				if (state == 2) {
					switch (radio_viewpager.getCurrentItem()) {
						case 0:
							radio_jiemudan.setTag(true);
							radio_liaotian.setTag(false);
							updateTabStyles();
							break;
						case 1:
							radio_jiemudan.setTag(false);
							radio_liaotian.setTag(true);
							updateTabStyles();
							break;

						default:
							break;
					}
				}
			}
		});
	}
	private void setplayer() {
		// The check runs 50 ms later: when nothing is playing the icon shows ic_bo_pause,
		// otherwise ic_guangbo.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (GSYVideoManager.instance() != null && !GSYVideoManager.instance().isPlaying()) {
					music.setImageResource(R.drawable.ic_bo_pause);
				} else {
					music.setImageResource(R.drawable.ic_guangbo);
				}
			}
		},50);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.radio_jiemudan:
				radio_jiemudan.setTag(true);
				radio_liaotian.setTag(false);
				updateTabStyles();
				radio_viewpager.setCurrentItem(0);
				break;
			case R.id.radio_liaotian:
				radio_jiemudan.setTag(false);
				radio_liaotian.setTag(true);
				updateTabStyles();
				radio_viewpager.setCurrentItem(1);
				break;
			case R.id.music:
				// Does nothing until a HenanBean channel has been stored as the icon's plain tag.
				// The programme comes from the tag keyed by the icon's own id and may be null.
				if (music.getTag() == null) {
					return;
				}
				if (MyApp.IsBookPlay != 2) {
					MyApp.IsBookPlay = 2;
				}

				// Any running floating video service is finished before the audio toggle.
				if (FloatingVideoService.floatingVideoService!=null){
					FloatingVideoService.floatingVideoService.finishFloatingService();
				}

				final HenanBean curSelectChannel = (HenanBean) music.getTag();
				final FMVodProgramBean.Programs curSelectProgram = (FMVodProgramBean.Programs) music.getTag(music.getId());
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// If something is playing, the toggle goes through
						// AudioPlayService.switchPlayerState(). Otherwise a new AudioInfo for the
						// stored channel and programme starts the service, and the radio timer
						// starts, keyed by the channel's cid.
						if (GSYVideoManager.instance() != null && GSYVideoManager.instance().isPlaying()){
							music.setImageResource(R.drawable.ic_guangbo);
							AudioPlayService.switchPlayerState();
						}else {
							music.setImageResource(R.drawable.ic_bo_pause);
							AudioInfo audioInfo = new AudioInfo(curSelectChannel, curSelectProgram);
							AudioPlayService.startMusicService(audioInfo);
							IntegrationTimer.getInstance().startRadioTimer(String.valueOf(curSelectChannel.getCid()));
						}
					}
				},50);




				break;
		}
	}

	private void initView() {
		tablayout = (LinearLayout) findViewById(R.id.tablayout);
		root = (RelativeLayout) findViewById(R.id.root);
		radio_jiemudan = (TextView) findViewById(R.id.radio_jiemudan);
		radio_jiemudan.setTag(true);
		radio_jiemudan.setOnClickListener(this);
		radio_liaotian = (TextView) findViewById(R.id.radio_liaotian);
		radio_liaotian.setTag(false);
		radio_liaotian.setOnClickListener(this);
		radio_viewpager = (ViewPager) findViewById(R.id.radio_viewpager);
		c_logo = (ImageView) findViewById(R.id.c_logo);
		music = (ImageView) findViewById(R.id.music);
		music.setOnClickListener(this);

		radio_jiemudan.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_15());
		radio_liaotian.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_15());

	}

	/**
	 * Each BroadBean event loads its image URL into the channel logo and runs the delayed icon
	 * sync again.
	 */
	@Subscribe
	public void setimage(BroadBean bean) {
		Glide.with(this).load(bean.getUrl()).into(c_logo);
		setplayer();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

    @Override
    public void onTextSizeChanged() {
    	// Guards against calls that arrive before initView(). Each fragment is cast to
    	// GlobalConfigChangeInterface, so every page added to the list must implement it.
    	if(radio_jiemudan==null||fragments==null){
    		return;
		}
		radio_jiemudan.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_15());
		radio_liaotian.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_15());

		for(Fragment fragment:fragments) {
			((GlobalConfigChangeInterface) fragment).onTextSizeChanged();
		}
    }

	@Override
	public void onLocation(String loc) {

	}

	@Override
	public void onNetReconnect() {

	}

	public ImageView getMusic() {
		return music;
	}

	public LinearLayout getTablayout() {
		return tablayout;
	}
}
