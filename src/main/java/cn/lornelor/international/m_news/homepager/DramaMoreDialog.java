/*
 * Shows a full-screen dialog with a vertical list of either the episodes (集数) or the highlights
 * (看点) of a film, for a FilmVideoDetailFrag hosted in FilmAndTelevisionActivity. The constructor
 * sets up the window, views and an empty adapter. Callers then fill the list with dataJuJiList or
 * dataKanDianList. Each of these sets the isPlayJuJi mode, replaces the adapter data and, after a
 * delay, scrolls to the item the fragment last played if the shown list matches it, or to the top
 * otherwise. Tapping an item hands playback to the fragment's playJuJi or playKanDian. The notify
 * methods let the fragment redraw one row when playback changes elsewhere. All matching relies on
 * the fragment's last* position fields.
 */
package cn.lornelor.international.m_news.homepager;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.FilmAdapter;
import cn.lornelor.international.fragment.FilmVideoDetailFrag;
import cn.lornelor.international.m_news.FilmAndTelevisionActivity;
import cn.lornelor.international.model.mybeans.FilmBean;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.CenterLayoutManager;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DramaMoreDialog extends Dialog implements View.OnClickListener {

    /**
     * Both casts in the constructor require the fragment to be a FilmVideoDetailFrag inside a
     * FilmAndTelevisionActivity; otherwise a ClassCastException is thrown.
     */
    private FilmAndTelevisionActivity mActivity;
    private ImageView img_title_expand;
    private RefreshRecylerView foreshowrecycler;
    private FilmAdapter.FilmHorizontalAdapter1 filmVerticalAdapter;
    /**
     * Holds the list last passed to a data method; the click handler looks items up here, not in
     * the adapter.
     */
    private List<FilmBean> list = new ArrayList<>();
    private FilmVideoDetailFrag filmVideoDetailFrag;
    private CenterLayoutManager centerManager;
    private boolean isPlayJuJi;//展示集数列表还是看点列表
    /**
     * Set by dataKanDianList and passed back to playKanDian when a highlight is tapped.
     */
    private int kanDianListPosition;//当前展示的list是第几项看点

    public DramaMoreDialog(Fragment fragment) {
        super(fragment.getActivity(), R.style.full_dialog);
        filmVideoDetailFrag = (FilmVideoDetailFrag) fragment;
        mActivity = (FilmAndTelevisionActivity) fragment.getActivity();
        setContentView(R.layout.dialog_home_dramamore);
        // The window flags let the content draw under a transparent status bar.
        Window window = getWindow();
        //设置状态栏颜色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        //修改动画样式
        window.setWindowAnimations(R.style.dialogAnimation_slide);
        //点击外部不可取消对话框
        setCanceledOnTouchOutside(false);
        // iniview must run first because inidata configures foreshowrecycler, which iniview looks
        // up.
        iniview();
        inidata();
    }

    private void inidata() {
        foreshowrecycler.setDividerDrawable(null);
        // Pull-to-refresh is disabled; the list only changes through the data methods.
        foreshowrecycler.setMode(RefreshBase.Mode.DISABLED);
        centerManager = new CenterLayoutManager(mActivity);
        centerManager.setOrientation(LinearLayoutManager.VERTICAL);
        foreshowrecycler.setLayoutManager(centerManager);
        // The adapter starts empty and is filled only by dataJuJiList or dataKanDianList.
        filmVerticalAdapter = new FilmAdapter.FilmHorizontalAdapter1(new ArrayList<>());
        foreshowrecycler.setAdapter(filmVerticalAdapter);
        filmVerticalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (list.get(position) == null) {
                    return;
                }
                // When something is playing, the tapped row is scrolled toward the centre. If the
                // tapped bean is the very object already playing (reference comparison), playback
                // is not restarted.
                if (filmVideoDetailFrag.getFilmBean() != null){
                    centerManager.smoothScrollToPosition(foreshowrecycler.getRefreshableView(), new RecyclerView.State(), position);
                    if (filmVideoDetailFrag.getFilmBean() == list.get(position)){
                        return;
                    }
                }
                // The row at the fragment's last-played index is redrawn, then the fragment plays
                // the tapped position in the current mode; the tapped row is redrawn afterwards.
                if (isPlayJuJi){
                    filmVerticalAdapter.notifyItemChanged(filmVideoDetailFrag.lastJuJiPosition);
                    filmVideoDetailFrag.playJuJi(position,false,true,true);
                }else {
                    filmVerticalAdapter.notifyItemChanged(filmVideoDetailFrag.lastKanDianPosition);
                    filmVideoDetailFrag.playKanDian(kanDianListPosition,position,false,true,true);
                }
                filmVerticalAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 通知集播放发生改变
     * @param jiDuPosition 第几季
     * @param itemPosition 播放的集数位置
     */
    public void notifyJuJiItemChanged(int jiDuPosition,int itemPosition){
        // The redraw is skipped before the adapter exists and while the dialog shows highlights.
        if (filmVerticalAdapter == null || !isPlayJuJi){
            return;
        }
        // The row is redrawn only when the dialog shows the same season the fragment last played;
        // otherwise itemPosition would point into another season's list.
        if (jiDuPosition == filmVideoDetailFrag.lastJiDuPosition){
            filmVerticalAdapter.notifyItemChanged(itemPosition);
        }
    }

    /**
     * 通知看点播放发生改变
     * @param itemPosition 播放的看点位置
     */
    public void notifyKanDianItemChanged(int jiDuPosition,int juJiPosition,int kanDianListPosition,int itemPosition){
        // The redraw is skipped while the dialog shows episodes.
        if (filmVerticalAdapter == null || isPlayJuJi){
            return;
        }
        // Season, episode and highlight-list index must all match the fragment's last played ones
        // before the row index is trusted.
        if (jiDuPosition == filmVideoDetailFrag.lastJiDuPosition && juJiPosition == filmVideoDetailFrag.lastJuJiPosition && kanDianListPosition == filmVideoDetailFrag.lastKanDianListPosition){
            filmVerticalAdapter.notifyItemChanged(itemPosition);
        }
    }

    private void iniview() {
        View view = findViewById(R.id.view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // This area's height is the status-bar height plus 211 dp; tapping it dismisses the
        // dialog, like the expand icon.
        layoutParams.height = ScreenUtils.getStatusBarHeight(getContext()) + UIUtils.dp2px(getContext(), 211);
        view.setLayoutParams(layoutParams);

        img_title_expand = (ImageView) findViewById(R.id.img_title_expand);
        img_title_expand.setOnClickListener(this);
        findViewById(R.id.view).setOnClickListener(this);
        foreshowrecycler = (RefreshRecylerView) findViewById(R.id.foreshowrecycler);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_expand:
            case R.id.view:
                this.dismiss();
                break;
        }
    }

    /**
     * 展示集数列表
     * @param list
     * @param jiDuPosition 第几季
     */
    public void dataJuJiList(List<FilmBean> list, int jiDuPosition) {
        // The mode is set before the data changes, so clicks and notify calls that follow use the
        // episode branch.
        isPlayJuJi = true;
        filmVerticalAdapter.getData().clear();
        filmVerticalAdapter.addData(list);
        filmVerticalAdapter.notifyDataSetChanged();
        // The scroll runs 200 ms later on the calling thread's looper. If the fragment last played
        // an episode of this season, it goes to that episode (season 2, episode 5 scrolls to 5);
        // any other season scrolls to 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (filmVideoDetailFrag.isLastPlayJuJi && jiDuPosition == filmVideoDetailFrag.lastJiDuPosition){
                    scrollJuJi(filmVideoDetailFrag.lastJuJiPosition);
                }else{
                    scrollJuJi(0);
                }
            }
        },200);
        // The reference is replaced right away; the delayed scroll reads only the fragment's
        // fields and its captured arguments.
        this.list = list;
    }
    /**
     * 展示看点列表
     * @param list
     * @param jiDuPosition 第几季
     * @param juJiPosition 当前播放第几集
     * @param kanDianListPosition 当前展示的list是第几项看点
     */
    public void dataKanDianList(List<FilmBean> list, int jiDuPosition,int juJiPosition,int kanDianListPosition) {
        // Stored first so a tap on this list plays highlights from the right highlight list.
        this.kanDianListPosition = kanDianListPosition;
        isPlayJuJi = false;
        filmVerticalAdapter.getData().clear();
        filmVerticalAdapter.addData(list);
        filmVerticalAdapter.notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolling to the last highlight needs highlight mode and matching season,
                // episode and highlight-list index; any mismatch scrolls to the top.
                if (!filmVideoDetailFrag.isLastPlayJuJi && jiDuPosition == filmVideoDetailFrag.lastJiDuPosition && juJiPosition == filmVideoDetailFrag.lastJuJiPosition && kanDianListPosition == filmVideoDetailFrag.lastKanDianListPosition){
                    scrollKanDianList(filmVideoDetailFrag.lastKanDianPosition);
                }else{
                    scrollKanDianList(0);
                }
            }
        },200);
        this.list = list;
    }

    /**
     * 滚动到指定集
     * @param position
     */
    private void scrollJuJi(int position) {
        // An instant jump brings the row near the viewport, then 50 ms later the layout manager
        // smooth-scrolls to the same position.
        foreshowrecycler.getRefreshableView().scrollToPosition(position);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                centerManager.smoothScrollToPosition(foreshowrecycler.getRefreshableView(), new RecyclerView.State(), position);
            }
        },50);
    }

    /**
     * 滚动到指定看点
     * @param position
     */
    private void scrollKanDianList(int position) {
        // Same two-step scroll as scrollJuJi, used for the highlight list.
        foreshowrecycler.getRefreshableView().scrollToPosition(position);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                centerManager.smoothScrollToPosition(foreshowrecycler.getRefreshableView(), new RecyclerView.State(), position);
            }
        },50);
    }

    /**
     * 外部刷新
     */
    public void upAdapter(){
        // Lets outside callers redraw every row, for example after the fragment's playing state
        // changes.
        if (filmVerticalAdapter!= null){
            filmVerticalAdapter.notifyDataSetChanged();
        }
    }

}
