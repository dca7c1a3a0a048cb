/*
 * Screen for browsing tracked clues, filtered by organisation channel. It has a top row of channel
 * tabs, an optional second row of the user's own hotline organisations, and a three-page pager of
 * clue lists. Each channel or organisation selection goes through getNewCount to store the chosen
 * org id and dlChannel mode and refresh the new-clue counter, then clears the filters with reset,
 * which posts a reset TrackSearchEvent on EventBus. The date picker and keyword box only fill
 * startTime, endTime and the text; a search posts a TrackSearchEvent that carries them.
 */
package cn.lornelor.international.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.event.TrackSearchEvent;
import cn.lornelor.international.m_common.DataPickerDialog;
import cn.lornelor.international.m_mine.TrackAllAttentionFragment;
import cn.lornelor.international.m_mine.TrackAllFragment;
import cn.lornelor.international.m_mine.TrackMyAttentionFragment;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.MyStringUtils;

import com.google.android.material.tabs.TabLayout;
import com.rich.library.DayTimeEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyTrackActivity extends BaseActivity implements View.OnClickListener {

    ViewPager vpList;
    TabLayout tabList;
    LinearLayout linPacker;
    TextView tvNum;
    EditText edit;
    Button btnSearch;
    TextView reset;
    TextView tvEndTime;
    TextView tvStartTime;
    ImageView backimg;
    /**
     * Both stay null until a range is picked in showPick and go back to null in reset; the search
     * checks treat a null startTime as no date filter.
     */
    private String startTime;
    private String endTime;
    TabLayout tab_rx;
    TabLayout tab_dl;
    private List<Fragment> fragmentList = new ArrayList<>();
    private boolean CanReset;
    /**
     * Loaded once in onCreate, and every tab builder reads its channel lists, so the builders run
     * only after the null check below passes.
     */
    private User user;
    /**
     * Created lazily by showPick and dropped by reset, so the first pick after a reset builds a
     * new dialog.
     */
    private DataPickerDialog dataPickerDialog;
    private SAASNetworkService service;
    /**
     * 单位渠道id
     */
    private String orgId;
    /**
     * 单位渠道顶部选中章节
     */
    private int dlChannel = 0;

    /**
     * Returns 0 while the pinned hotline channel or one of its organisation tabs is active, and 1
     * while any other channel tab is active; only onCreate, the tab listeners and setTableDl set
     * it.
     */
    public int getDlChannel() {
        return dlChannel;
    }

    /**
     * Holds the org id of the latest getNewCount call, which stores it before sending the request,
     * so it already matches the selection while the count is loading.
     */
    public String getOrgId() {
        return orgId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_track);
        linPacker = (LinearLayout) findViewById(R.id.lin_picker_data);
        tab_rx = (TabLayout) findViewById(R.id.tab_rx);
        tab_dl = (TabLayout) findViewById(R.id.tab_dl);
        vpList = (ViewPager) findViewById(R.id.vp_list);
        tabList = (TabLayout) findViewById(R.id.tab_list);
        edit = (EditText) findViewById(R.id.edit);
        btnSearch = (Button) findViewById(R.id.btn_search);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvNum = (TextView) findViewById(R.id.tv_num);
        reset = (TextView) findViewById(R.id.reset);
        backimg = findViewById(R.id.backimg);
        backimg.setOnClickListener(this);
        reset.setOnClickListener(this);
        linPacker.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        ScreenUtils.setStatusBarColor(this, Color.parseColor("#f5f5f5"));
        service = SAASRetrofitFactory.createHotlineApi();

        user = SharePreferenceU.getUserInfo();
        // Without user data the screen stops here: no pager adapter, tabs or search listener are
        // set up.
        if (user == null) {
            showToast("获取权限信息失败");
            return;
        }
        if (user.getResult().getUserOrgFhDTOList().size() > 0) {
            //左侧单位渠道数据处理,如果用户绑定单位渠道就在最前面插入一个南阳热线
            User.ResultBean.OriFhBean bean = new User.ResultBean.OriFhBean();
            bean.setOrgName("南阳热线");
            // The inserted bean has only a name and no org id; putting it at index 0 makes it the
            // first top tab, which the checks below and in setTableDl find by position and label.
            user.getResult().getDlchannelList().add(0, bean);
        }
        // Tabs and pages are linked by index, so this order must match the tab order built in
        // setTab: all clues, my follows, all follows.
        fragmentList.add(new TrackAllFragment());
        fragmentList.add(new TrackMyAttentionFragment());
        fragmentList.add(new TrackAllAttentionFragment());
        vpList.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        //判断顶部Tab是那种状态.如果是渠道id为0就是南阳热线.显示顶部2级导航.否则就是渠道id不为0
        if (!user.getResult().getDlchannelList().isEmpty() && user.getResult().getDlchannelList().get(0).getOrgName().equals("南阳热线")) {
            dlChannel = 0;
            // For the pinned channel the first count uses the first of the user's own
            // organisations, which is also the first tab of tab_rx.
            getNewCount(user.getResult().getUserOrgFhDTOList().get(0).getOrgId());
        } else if (!user.getResult().getDlchannelList().isEmpty()) {
            dlChannel = 1;
            // Otherwise the first channel's own org id is used; with an empty channel list no
            // count is requested here.
            getNewCount(user.getResult().getDlchannelList().get(0).getOrgId());
        }
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key needs either a picked date range or a keyword that
                // MyStringUtils.isString accepts; every branch returns false, so the key event is
                // never marked as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (startTime == null && !MyStringUtils.isString(edit.getText().toString())) {
                        showToast("请选择日期或输入关键字");
                        return false;
                    }
                    EventBus.getDefault().post(new TrackSearchEvent(false, startTime, endTime, edit.getText().toString()));
                }
                return false;
            }
        });
        // setTableRx must run before setTableDl, because setTableDl selects the first tab_rx tab,
        // which must already exist and have its listener attached.
        setTab();
        setTableRx();
        setTableDl();
    }

    /**
     * 设置顶部导航栏Tab
     */
    private void setTableDl() {
        // Every channel tab label is 43dp high, converted to pixels once before the loop.
        int height = 43;
        int heightPixels = UIUtils.dp2px(height);
        for (int i = 0; i < user.getResult().getDlchannelList().size(); i++) {
            TabLayout.Tab tab = tab_dl.newTab();
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tab_text_org, null, false);
            tab.setCustomView(textView);
            textView.setText(user.getResult().getDlchannelList().get(i).getOrgName());
            // The org id is kept in the view tag so the selection listener can read it back
            // without indexing the list.
            textView.setTag(user.getResult().getDlchannelList().get(i).getOrgId());
            tab_dl.addTab(tab);
            textView.setTextColor(tab_dl.getTabTextColors());
            textView.getPaint().setFakeBoldText(false); //设置不加粗
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = heightPixels;
            textView.setLayoutParams(layoutParams);
        }

        tab_dl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("1111", "onTabSelected");
                //如果选中Tab就是南阳热线,就显示右侧单位渠道列表.
                //如果不是就 执行重置方法
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.text);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                //如果是南阳热线,就显示右侧单位渠道列表.
                if (tab.getPosition() == 0 && textView.getText().equals("南阳热线")) {
                    dlChannel = 0;
                    tab_rx.setVisibility(View.VISIBLE);
                    tab_rx.getTabAt(0).select();
                } else {
                    dlChannel = 1;
                    // Any other channel fetches its count by its tagged org id and hides the
                    // organisation row, which only applies to the pinned channel.
                    getNewCount((String) textView.getTag());
                    tab_rx.setVisibility(View.GONE);
                    //如果是单位,执行命重置方法,第一tab数据
                    reset(textView);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.text);
                //设置不加粗
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With no channels there is no tab 0 to select, so the initial selection is skipped.
        if (tab_dl.getTabCount() == 0) {
            return;
        }
        // TabLayout already selected the first tab when it was added, so this call arrives as a
        // reselection, which the listener ignores. The branch below therefore repeats the
        // onTabSelected steps by hand.
        tab_dl.getTabAt(0).select();
        //判断顶部Tab是那种状态.如果是渠道id为0就是南阳热线.显示顶部2级导航.否则就是渠道id不为0
        if (user.getResult().getDlchannelList().get(0).getOrgName().equals("南阳热线")) {
            dlChannel = 0;
            //如果是南阳热线,就显示右侧单位渠道列表.顶部第一个选中.默认是0.
            tab_rx.setVisibility(View.VISIBLE);
            tab_rx.getTabAt(0).select();
        } else {
            dlChannel = 1;
            getNewCount(user.getResult().getDlchannelList().get(0).getOrgId());
            tab_rx.setVisibility(View.GONE);
            //如果是单位,执行命重置方法,第一tab数据
            reset(tab_dl);
        }
    }


    /**
     * 设置热线栏Tab
     */
    private void setTableRx() {
        // Organisation tabs are 24dp high and stretch to the full tab width.
        int rxTextHeight = 24;
        int heightPixels = UIUtils.dp2px(rxTextHeight);
        for (int i = 0; i < user.getResult().getUserOrgFhDTOList().size(); i++) {
            TabLayout.Tab tab = tab_rx.newTab();
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tab_text_track_2, null, false);
            tab.setCustomView(textView);
            textView.setText(user.getResult().getUserOrgFhDTOList().get(i).getOrgName());
            textView.setTag(user.getResult().getUserOrgFhDTOList().get(i).getOrgId());
            // The first organisation starts highlighted and selected, so this row opens on the
            // same org whose count onCreate requested.
            if (i == 0) {
                textView.setBackground(getResources().getDrawable(R.drawable.bg_tab_track_2));
                tab.select();
            }
            tab_rx.addTab(tab);
            textView.setTextColor(tab_rx.getTabTextColors());
            textView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());

            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = heightPixels;
            textView.setLayoutParams(layoutParams);
        }

        tab_rx.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.text);
                textView.setBackground(getResources().getDrawable(R.drawable.bg_tab_track_2));
                // Every organisation tab belongs to the pinned channel, so the mode is forced back
                // to 0.
                dlChannel = 0;
                getNewCount((String) textView.getTag());
                reset(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.text);
                // An unselected tab loses its highlight by switching to the translucent colour.
                textView.setBackgroundColor(getResources().getColor(R.color.translucent));
            }

            // Reselection repeats the selection steps, so when setTableDl calls select() on the
            // already current first tab, its count still loads and the filters are still cleared.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.text);
                textView.setBackground(getResources().getDrawable(R.drawable.bg_tab_track_2));
                dlChannel = 0;
                getNewCount((String) textView.getTag());
                reset(textView);
            }
        });

    }

    /**
     * 获取线索Tab的最新数量.
     *
     * @param orgId 单位渠道id
     */
    private void getNewCount(String orgId) {
        this.orgId = orgId;
        service.getTrackNewCount(orgId).enqueue(new MyBaseCallback<BaseEntity<Integer>>(this) {
            @Override
            public void onSuccess(BaseEntity<Integer> response) {
                super.onSuccess(response);

                // A null result shows zero new clues; for example, a result of 5 shows 5 followed
                // by the new-clue suffix.
                if (response.getResult() != null) {
                    tvNum.setText(response.getResult().toString() + "条新线索");
                } else {
                    tvNum.setText("0" + "条新线索");
                }

            }

            // A failure leaves the previous count text in place.
            @Override
            public void onFail(String error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset:
                reset(v);
                break;
            case R.id.lin_picker_data:
                showPick();
                break;
            case R.id.btn_search:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                }
                // Same rule as the keyboard search action: without a date range or keyword, a
                // toast is shown and nothing is posted.
                if (startTime == null && !MyStringUtils.isString(edit.getText().toString())) {
                    showToast("请选择日期或输入关键字");
                    return;
                }
                // The first argument false marks a filtered search; reset posts the event with
                // true instead.
                EventBus.getDefault().post(new TrackSearchEvent(false, startTime, endTime, edit.getText().toString()));
                break;
            case R.id.backimg:
                finish();
                break;
        }
    }

    /**
     * 重置数据
     */
    private void reset(View v) {
        // The passed view only supplies a window token for hiding the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
        }
        // Clearing both dates and the keyword returns the filter to empty, so the next search
        // needs a new pick or keyword to pass the check.
        startTime = null;
        endTime = null;
        dataPickerDialog = null;
        edit.setText("");
        tvStartTime.setText("请选择");
        tvEndTime.setText("请选择");
        // This event carries no filter values. It is posted by the reset button and on every
        // channel or organisation switch.
        EventBus.getDefault().post(new TrackSearchEvent(true));
    }

    private void showPick() {
        if (dataPickerDialog == null) {
            dataPickerDialog = new DataPickerDialog(MyTrackActivity.this);
        }
        // The listener is set again on every call, replacing the previous one on the reused
        // dialog.
        dataPickerDialog.setOnPickerListener(new DataPickerDialog.OnPickerListener() {
            @Override
            public void onPicker(DayTimeEntity time, DayTimeEntity time1) {
                Log.e("DataPickerDialog", "Mult");
                // Dates are built as year-month-day with no zero padding, after adding one to the
                // month field; for example, month 2 and day 9 give a string ending in -3-9.
                startTime = (time.year + "-" + (time.month + 1) + "-" + time.day);
                tvStartTime.setText(startTime);
                endTime = (time1.year + "-" + (time1.month + 1) + "-" + time1.day);
                tvEndTime.setText(endTime);
            }
        });

        dataPickerDialog.showPop();
    }

    private void setTab() {
        // The three labels are all clues, my follows and all follows, matching the fragment order
        // built in onCreate.
        TabLayout.Tab tab_all = tabList.newTab();
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tab_text_paike, null, false);
        tab_all.setCustomView(textView);
        textView.setSelected(true);
        textView.setTextColor(tabList.getTabTextColors());
        textView.setText("所有线索");
        tabList.addTab(tab_all);
        textView.getPaint().setFakeBoldText(false); //设置不加粗

        TabLayout.Tab tab_old = tabList.newTab();
        TextView textView_old = (TextView) getLayoutInflater().inflate(R.layout.tab_text_paike, null, false);
        tab_old.setCustomView(textView_old);
        textView_old.setText("我的关注");
        textView_old.setSelected(false);
        tabList.addTab(tab_old);
        textView_old.setTextColor(tabList.getTabTextColors());
        textView_old.getPaint().setFakeBoldText(false); //设置不加粗

        TabLayout.Tab tab_new = tabList.newTab();
        TextView textView_new = (TextView) getLayoutInflater().inflate(R.layout.tab_text_paike, null, false);
        tab_new.setCustomView(textView_new);
        textView_new.setText("所有关注");
        textView_new.setSelected(false);
        tabList.addTab(tab_new);
        textView_new.setTextColor(tabList.getTabTextColors());
        textView_new.getPaint().setFakeBoldText(false); //设置不加粗

        // Tab selection and page changes drive each other by index. Selecting a tab that is
        // already current only fires the reselect path, which sets the same page again, so the two
        // listeners do not loop.
        tabList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpList.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                vpList.setCurrentItem(tab.getPosition());
            }
        });
        // The first tab is selected before the page listener is attached; the pager also starts on
        // page 0.
        tabList.getTabAt(0).select();
        vpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabList.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


}
