/*
 * Keeps the currently playing FilmBean and the last-played positions, picking from two nested
 * lists: mJuJiLists holds one episode list per season, indexed by lastJiDuPosition, and
 * mKanDianLists holds highlight lists. Both play methods check their indexes and return silently
 * when one is out of range. They always set the current bean, but change the recorded positions
 * only when isRecord is true. The fragment's view is an empty placeholder.
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.lornelor.international.model.mybeans.FilmBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 影视详情（播放器下方）：记录当前播放的季、集和看点，选集弹窗按这些位置高亮和滚动。
 * Seasons hold episode lists; each episode holds lists of highlights (看点).
 */
public class FilmVideoDetailFrag extends Fragment {
    /**
     * 最后播放的季、集、看点列表和看点的位置
     */
    public int lastJiDuPosition;
    public int lastJuJiPosition;
    public int lastKanDianListPosition;
    public int lastKanDianPosition;
    /**
     * 最后播放的是集（true）还是看点（false）
     */
    public boolean isLastPlayJuJi = true;

    private List<List<FilmBean>> mJuJiLists = new ArrayList<>();
    private List<List<FilmBean>> mKanDianLists = new ArrayList<>();
    private FilmBean mFilmBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An empty View: the fragment holds state only and draws nothing.
        return new View(getContext());
    }

    /**
     * 当前播放的剧集或看点
     */
    public FilmBean getFilmBean() {
        return mFilmBean;
    }

    /**
     * 播放当前季的第position集
     *
     * @param isNeedAnim 选集列表是否动画滚动
     * @param isClick    是否用户点击
     * @param isRecord   是否记为最后播放
     */
    public void playJuJi(int position, boolean isNeedAnim, boolean isClick, boolean isRecord) {
        // The season comes from the recorded lastJiDuPosition rather than a parameter; while
        // mJuJiLists has size 0, every call returns here and nothing changes.
        if (lastJiDuPosition >= mJuJiLists.size()) {
            return;
        }
        List<FilmBean> juJiList = mJuJiLists.get(lastJiDuPosition);
        if (position < 0 || position >= juJiList.size()) {
            return;
        }
        // Set even when isRecord is false, so getFilmBean changes while the recorded position
        // stays put.
        mFilmBean = juJiList.get(position);
        if (isRecord) {
            // Marks an episode as the last kind played; the highlight positions keep their old
            // values.
            isLastPlayJuJi = true;
            lastJuJiPosition = position;
        }
    }

    /**
     * 播放第kanDianListPosition项看点列表中的第position个看点
     */
    public void playKanDian(int kanDianListPosition, int position, boolean isNeedAnim, boolean isClick, boolean isRecord) {
        // Example: with 3 highlight lists, an index of 3 or -1 returns with nothing changed.
        if (kanDianListPosition < 0 || kanDianListPosition >= mKanDianLists.size()) {
            return;
        }
        List<FilmBean> kanDianList = mKanDianLists.get(kanDianListPosition);
        if (position < 0 || position >= kanDianList.size()) {
            return;
        }
        mFilmBean = kanDianList.get(position);
        if (isRecord) {
            // Switches the last kind played to highlights, while lastJuJiPosition keeps its value.
            isLastPlayJuJi = false;
            lastKanDianListPosition = kanDianListPosition;
            lastKanDianPosition = position;
        }
    }
}
