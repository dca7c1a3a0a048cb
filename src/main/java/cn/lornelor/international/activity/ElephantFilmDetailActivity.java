/*
 * Plays a film's episodes in the top player and shows their detail in a fragment below. The
 * "EXTRA_2" list is copied into mFilms, and that list also backs the full-screen episode strip.
 * playFilm is the one path for switching episodes: it records lastPosition, marks the selected
 * item, restarts the player and, after the first play, asks the detail fragment to load the new
 * episode. The like and favourite setters pass state to the fragment, so they need onCreate to
 * have run.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ElephantDetailFilmFullScreenAdapter;
import cn.lornelor.international.fragment.ElephantFilmVideoDetailFrag;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 影视剧详情：上方播放器，下方详情（剧集、点赞收藏、推荐）。
 * "EXTRA" is the film, "EXTRA_1" its ArticleDetail and "EXTRA_2" the episode list; they are handed
 * to the detail panel as its arguments. The activity keeps the episode being played and the
 * full-screen episode strip.
 */
public class ElephantFilmDetailActivity extends BaseElephantVideoActivity {
    /**
     * 正在播放的剧集位置
     */
    public int lastPosition;
    /**
     * 全屏时的选集列表
     */
    public ElephantDetailFilmFullScreenAdapter mElephantDetailFilmFullScreenAdapter;

    private MyYSNYVideo mVideoView;
    private TextView mTvSynopsis;
    private ElephantFilmVideoDetailFrag mDetailFrag;
    /**
     * The same list instance is given to the strip adapter, so setSelected here and then
     * notifyDataSetChanged redraw the strip.
     */
    private ArrayList<NewsItem> mFilms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elephant_film_detail);
        mNewsItem = (NewsItem) getIntent().getSerializableExtra("EXTRA");
        Serializable films = getIntent().getSerializableExtra("EXTRA_2");
        if (films instanceof ArrayList) {
            // Each element is cast to NewsItem, so an element of another type throws
            // ClassCastException; a missing or non-ArrayList extra leaves the list empty and
            // nothing plays.
            for (Object film : (ArrayList) films) {
                mFilms.add((NewsItem) film);
            }
        }
        mVideoView = findViewById(R.id.video_view);
        mTvSynopsis = findViewById(R.id.tv_synopsis);
        mTvSynopsis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the synopsis hides it; showSynopsis toggles it from elsewhere.
                mTvSynopsis.setVisibility(View.GONE);
            }
        });
        RecyclerView rlvFullFilms = findViewById(R.id.rlv_full_films);
        rlvFullFilms.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mElephantDetailFilmFullScreenAdapter = new ElephantDetailFilmFullScreenAdapter(mFilms, "ViewArticle");
        mElephantDetailFilmFullScreenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the episode that is already playing does nothing.
                if (position != lastPosition) {
                    playFilm(mFilms.get(position), false, position);
                }
            }
        });
        rlvFullFilms.setAdapter(mElephantDetailFilmFullScreenAdapter);

        mDetailFrag = new ElephantFilmVideoDetailFrag();
        // The fragment gets every intent extra as its arguments and reads the film, detail and
        // episode list from them itself.
        mDetailFrag.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, mDetailFrag).commitAllowingStateLoss();
        isEV = true;
        if (!mFilms.isEmpty()) {
            // isFirst is true, so the fragment isn't asked to reload; it already has its
            // arguments.
            playFilm(mFilms.get(0), true, 0);
        }
    }

    /**
     * 播放第position集
     *
     * @param isFirst 进入页面时的第一次播放
     */
    public void playFilm(NewsItem film, boolean isFirst, int position) {
        // A missing play URL returns before any state changes, so lastPosition and the selection
        // stay on the previous episode.
        if (film == null || TextUtils.isEmpty(film.getVideoPlayUrl())) {
            return;
        }
        lastPosition = position;
        for (int i = 0; i < mFilms.size(); i++) {
            // Leaves exactly one episode selected when position is within the list, and none when
            // it is not.
            mFilms.get(i).setSelected(i == position);
        }
        mElephantDetailFilmFullScreenAdapter.notifyDataSetChanged();
        mVideoView.setUp(VideoUtils.getP2pUrl(film.getVideoPlayUrl()), false, film.getTitle());
        mVideoView.startPlayLogic();
        if (!isFirst) {
            // Later switches refresh the detail panel for the episode now playing.
            mDetailFrag.getData(film);
        }
    }

    /**
     * 显示/隐藏简介
     */
    public void showSynopsis() {
        if (mTvSynopsis.getVisibility() == View.VISIBLE) {
            mTvSynopsis.setVisibility(View.GONE);
        } else {
            // The synopsis always comes from the entry item in "EXTRA", not from the episode
            // playing.
            mTvSynopsis.setText(mNewsItem == null ? "" : mNewsItem.getSummary());
            mTvSynopsis.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点赞状态改变后同步到详情
     */
    public void setDzSelected(boolean praise) {
        mDetailFrag.setDzSelected(praise);
    }

    /**
     * 收藏状态改变后同步到详情
     */
    public void setScSelected(boolean selected) {
        mDetailFrag.setScSelected(selected);
    }
}
