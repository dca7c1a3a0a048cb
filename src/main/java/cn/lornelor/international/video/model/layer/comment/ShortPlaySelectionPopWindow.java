/*
 * Shows a bottom popup over an activity that lists a short drama's episodes in blocks of 20, with
 * a horizontal strip of range tabs above a five-column grid of episode numbers. Building the popup
 * inflates the layout, wires the views and at once requests the drama details. The response fills
 * the header, the labels, the tabs and the grid for the block that holds the starting episode.
 * Picking a tab swaps the grid to that block, and picking an episode reports its absolute index to
 * the submitListener and closes the popup. The follow label toggles through SCAction, and the
 * cover or title opens the detail screen.
 */
package cn.lornelor.international.video.model.layer.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.business.SCAction;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.shortplay.ShortPlayDetailActivity;
import cn.lornelor.international.m_news.shortplay.adapter.ShortPlayDetailXjAdapter;
import cn.lornelor.international.m_news.shortplay.adapter.SpDetailNumAdapter;
import cn.lornelor.international.m_news.shortplay.bean.SpDetailBean;
import cn.lornelor.international.m_news.shortplay.bean.SpDetailXjBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.video.model.layer.vod.TUIVideoInfoLayer;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import okhttp3.Call;

public class ShortPlaySelectionPopWindow extends PopupWindow implements View.OnClickListener {
    private Typeface typeFace;
    private Animation alphaIn;
    private Animation alphaOut;
    private View alphaView;
    private Animation translate_show;
    private Animation translate_hide;
    private View translateView;
    private View popView;
    private ImageView header;
    private TextView tvName;
    private TextView tvType;
    private TextView tvZj;
    private TextView tvAllJs;
    private RecyclerView rcyXj;
    private RecyclerView rcyNum;
    private RecyclerView rcyTj;
    private ShortPlayDetailXjAdapter adapter;
    /**
     * Tab models built in doResponse. They are appended to and never cleared, so each response
     * adds its tabs after any already present.
     */
    private ArrayList<SpDetailXjBean> data = new ArrayList<>();
    private RecyclerView rcyYy;
    private boolean isshow;
    private boolean isShowNavBar;
    private View viewHide;
    private SAASNetworkService mBaseNetworkService;
    private SpDetailBean reqBean;
    private SpDetailNumAdapter numAdapter;
    /**
     * Offset of the first episode shown in the grid. Grid positions are added to it to get
     * absolute indices, e.g. tab 2 gives page 40 and grid item 3 gives episode index 43.
     */
    private int page = 0;
    /**
     * Index of the tab whose block contains the starting position.
     */
    private int selectIndex = 0;
    TUIVideoInfoLayer fragment;
    Activity activity;
    private SpDetailBean bean;
    private submitListener listener;
    /**
     * Zero-based index of the episode to mark as selected when the grid first shows.
     */
    private int position;

    public ShortPlaySelectionPopWindow(TUIVideoInfoLayer fragment, Activity activity, submitListener listener , SpDetailBean bean , int position) {
        super(activity);
        this.fragment = fragment;
        this.activity = activity;
        this.bean = bean;
        this.listener = listener;
        this.position = position;
        // Integer division picks the block, e.g. position 45 gives selectIndex 2. Positions below
        // 20 keep the default of 0, which is what the division would also give.
        if (this.position >= 20){
            this.selectIndex = this.position / 20;
        }
        init(activity);
    }


    /**
     * The order matters: popView and typeFace must exist before initView styles the views, and
     * initData runs last because its callback fills adapters that initView creates.
     */
    void init(Activity activity){
        this.popView = View.inflate(activity, R.layout.activity_short_selection, null);
        isShowNavBar = ScreenUtils.isShowNavBar(activity);

        translate_show = AnimationUtils.loadAnimation(activity, R.anim.translate_show_anim);
        translate_hide = AnimationUtils.loadAnimation(activity, R.anim.translate_hidden_anim);

        alphaView = popView.findViewById(R.id.alphaview);
        alphaView.setOnClickListener(this);
        // createFromAsset throws if the font asset is absent, which would abort construction.
        typeFace = Typeface.createFromAsset(MyApp.getMyApp().getAssets(),"fonts/FZBIAOYSK.TTF");
        this.translateView = popView.findViewById(R.id.translationlayout);

        // Clipping is disabled so the window may extend past the screen edges. The empty
        // background drawable together with outside-touchable lets a touch outside the content
        // close the popup.
        setClippingEnabled(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Window animations are turned off. Motion comes from the slide animations run on
        // translateView in showPop and hide.
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);

        alphaIn = AnimationUtils.loadAnimation(activity, R.anim.alpha_in);
        // Fill-after keeps the final alpha in place after each fade instead of snapping back.
        alphaIn.setFillAfter(true);
        alphaOut = AnimationUtils.loadAnimation(activity, R.anim.alpha_out);
        alphaOut.setFillAfter(true);
        alphaOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closes the window only once the fade-out has finished, then clears the shown
                // flag.
                dismiss();
                isshow = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setContentView(popView);
        initView(popView);
        initData();
    }


    private void initView(View view) {
        header = view.findViewById(R.id.img);
        tvName = view.findViewById(R.id.tv_name);
        tvType = view.findViewById(R.id.tv_type);
        tvAllJs = view.findViewById(R.id.tv_js);
        tvZj = view.findViewById(R.id.tv_zj);
        TextView tvXj = view.findViewById(R.id.tv_xj);
        tvXj.setTypeface(typeFace, Typeface.BOLD);
        tvName.setTypeface(typeFace, Typeface.BOLD);
        header.setOnClickListener(this);
        tvName.setOnClickListener(this);
        // The first follow state comes from the bean passed in. doResponse later overwrites it
        // with the fetched details.
        if (bean.getBingeFlag() == 1){
            tvZj.setText("已追剧");
            tvZj.setTypeface(typeFace);
            tvZj.setSelected(true);
        }else {
            tvZj.setSelected(false);
            tvZj.setText("追剧");
            tvZj.setTypeface(typeFace);
        }
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.view_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The service is created here because initData, which runs next, uses it.
        mBaseNetworkService = SAASRetrofitFactory.createDxhApi();
        rcyXj = view.findViewById(R.id.rcy_xj);
        rcyNum = view.findViewById(R.id.rcy_num);
        rcyXj.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false));
        adapter = new ShortPlayDetailXjAdapter(new ArrayList<SpDetailXjBean>());
        rcyXj.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every tab and then marks only the tapped one, so exactly one tab is
                // highlighted.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((SpDetailXjBean)adapter.getData().get(i)).setSelect(false);
                }
                ((SpDetailXjBean)adapter.getData().get(position)).setSelect(true);
                adapter.notifyDataSetChanged();
                // This is the exclusive end of the block, clipped to the list size. E.g. with 47
                // episodes, tab 2 gives 60, which is clipped to 47, so the grid gets the slice 40
                // to 47, seven items.
                int limitD = (position + 1) * 20;
                if (reqBean.getPlayletVideoDTOList().size() < limitD){
                    limitD = reqBean.getPlayletVideoDTOList().size();
                }

                page = position * 20;
                numAdapter.setPage(position * 20);
                // The starting episode's selection is set again only when the user returns to the
                // tab that holds it.
                if (selectIndex == position){
                    numAdapter.setSelectPosition(ShortPlaySelectionPopWindow.this.position);
                }
                numAdapter.setNewData(reqBean.getPlayletVideoDTOList().subList(position * 20 , limitD));
            }
        });
        // Five columns per row, so a full 20-episode block fills four rows.
        rcyNum.setLayoutManager(new GridLayoutManager(activity,5));
        numAdapter = new SpDetailNumAdapter(new ArrayList<SpDetailBean.PlayletVideoDTOListDTO>());
        rcyNum.addItemDecoration(new GridItemDecoration.Builder(activity)
                .setVerticalSpan(R.dimen.dp_15)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build());
        numAdapter.setSelectPosition(position);
        numAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Whatever the lock flag, the callback receives the absolute index position +
                // page, and the popup then closes.
                if (((SpDetailBean.PlayletVideoDTOListDTO)adapter.getData().get(position)).getLockFlag() == 0){
                    listener.Success(position + page);
                    dismiss();
                }else {
                    listener.Success(position + page);
                    dismiss();
                }

            }
        });
        rcyNum.setAdapter(numAdapter);
        tvZj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SCAction scAction = new SCAction();
                // The current selected state is passed so SCAction knows which way to toggle. The
                // label and the listener change only in onSuccess, so a failure leaves the shown
                // state as it was.
                scAction.SCDj(activity, bean.getPlayletId(), tvZj.isSelected()).setOnSCChangeListener(new SCAction.onSCChangeListener() {
                    @Override
                    public void onSuccess(String msg) {
                        if (tvZj.isSelected()){
                            tvZj.setSelected(false);
                            tvZj.setText("追剧");
                            listener.hasZj(false);
                        }else {
                            tvZj.setSelected(true);
                            tvZj.setText("已追剧");
                            listener.hasZj(true);
                        }
                    }

                    @Override
                    public void onFail(final Call call, final Exception e, final int id) {
                    }
                });
            }
        });
    }


    /**
     * Anchors the popup to the bottom of the decor view. When the navigation bar is visible, it is
     * lifted by the bar's height so the content sits above the bar. The content then slides in.
     */
    public void showPop() {
        ShortPlaySelectionPopWindow.super.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int navigationBarHeight = 0;
        if (ScreenUtils.isShowNavBar(activity)) {
            navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity);
        }

        View rootview = activity.getWindow().getDecorView().getRootView();
        showAtLocation(rootview, Gravity.BOTTOM, 0, navigationBarHeight);
        translateView.startAnimation(translate_show);
        isshow = true;
    }

    /**
     * Plays the slide-out animation on the content only. The window itself is not dismissed here.
     */
    public void hide() {
        translateView.startAnimation(translate_hide);
    }

    /**
     * Fetches the drama details by id asynchronously. A successful reply goes through doResponse,
     * and a failure is left to MyBaseCallback's default handling.
     */
    private void initData() {
        mBaseNetworkService.getplayletDetail(bean.getPlayletId())
                .enqueue(new MyBaseCallback<BaseEntity<SpDetailBean>>(activity) {
                    @Override
                    public void onSuccess(BaseEntity<SpDetailBean> data) {
                        super.onSuccess(data);
                        doResponse(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });



    }

    /**
     * Only a non-null reply with code 200 populates the views. Any exception thrown while filling
     * them is swallowed, so population stops where it failed and the popup stays partly filled.
     */
    private void doResponse(BaseEntity<SpDetailBean> request) {
        try {
            if (request != null) {
                if (request.getCode() == 200) {
                    reqBean = request.getResult();
                    Glide.with(activity).load(reqBean.getCoverBoolImg(false)).apply(GlideConfigs.item_picscreenwidth).into(header);
                    tvName.setText(reqBean.getPlayletTitle());
                    if (reqBean.getPayFlag() == 0){
                        tvType.setText("免费 · ");
                        tvType.setTypeface(typeFace);
                    }else {
                        tvType.setText("收费 · ");
                        tvType.setTypeface(typeFace);

                    }
                    // When the video count equals the progress, the label shows the
                    // complete-series form. Otherwise it shows "updated to" the progress count.
                    if (reqBean.getVideoCount() == reqBean.getProgress()){
                        tvAllJs.setText("全" + reqBean.getProgress() + "集");
                        tvAllJs.setTypeface(typeFace);
                    }else {
                        tvAllJs.setText("更新至" + reqBean.getProgress() + "集");
                        tvAllJs.setTypeface(typeFace);
                    }
                    // one tab per block of 20 episodes
                    int forSize = (int) Math.ceil(reqBean.getPlayletVideoDTOList().size()/20.0);
                     // Tab titles are one-based and inclusive. E.g. 47 episodes give forSize 3 and
                     // the titles "1-20", "21-40" and "41-47".
                     for (int i = 0; i < forSize; i++) {
                         SpDetailXjBean xjBean = new SpDetailXjBean();
                         xjBean.setSelect(false);
                         int star = i * 20 + 1;
                         String s = star + "";
                         int end = (i + 1) * 20;
                         if (reqBean.getPlayletVideoDTOList().size() < end){
                             s = s + "-" + reqBean.getPlayletVideoDTOList().size();
                         }else {
                             s = s + "-" + end;
                         }
                         xjBean.setTitle(s);
                         data.add(xjBean);
                     }
                     // selectIndex must be below the number of tabs. If it is not, get throws and
                     // the catch below ends population at this point.
                     data.get(selectIndex).setSelect(true);
                     adapter.setNewData(data);
                     rcyXj.scrollToPosition(selectIndex);
                     // page and the adapter's page are set together so grid taps and the adapter's
                     // display use the same offset.
                     page = selectIndex * 20;
                     numAdapter.setPage(selectIndex * 20);
                     numAdapter.setSelectPosition(position);
                    // For the first tab the whole episode list goes to the grid. Later tabs get
                    // only their 20-episode slice.
                    if (selectIndex == 0){
                        numAdapter.setNewData(reqBean.getPlayletVideoDTOList());
                    }else {
                        int limitSize;
                        // Uses the same clipping as a tab tap, e.g. 47 episodes and selectIndex 2
                        // give the slice 40 to 47.
                        if (reqBean.getPlayletVideoDTOList().size() < (selectIndex + 1) * 20){
                            limitSize = reqBean.getPlayletVideoDTOList().size();
                        }else {
                            limitSize = (selectIndex + 1) * 20;
                        }
                        numAdapter.setNewData(reqBean.getPlayletVideoDTOList().subList(selectIndex * 20 , limitSize));
                    }
                    tvZj.setTypeface(typeFace);
                     // Refreshes the follow label from the fetched details, replacing the state
                     // taken from the constructor's bean.
                     if (reqBean.getBingeFlag() == 1){
                         tvZj.setText("已追剧");
                         tvZj.setSelected(true);
                     }else {
                         tvZj.setSelected(false);
                         tvZj.setText("追剧");
                     }
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * A tap on the cover image or the title opens the detail activity, passing the bean given to
     * the constructor under the key "EXTRA".
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img || id == R.id.tv_name){
            Intent intent = new Intent(activity , ShortPlayDetailActivity.class);
            intent.putExtra("EXTRA", bean);
            activity.startActivity(intent);
        }
    }

    /**
     * Callbacks to the host. Success receives the absolute zero-based episode index, and hasZj
     * receives the new follow state after a successful toggle.
     */
    public interface submitListener{
        void Success(int num);
        void dimiss();
        void hasZj(boolean zj);
    }




}
