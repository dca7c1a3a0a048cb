/*
 * Plays one item of a film collection. The item read by the base goes to the detail fragment
 * together with the episode id. At the same time the item's full article detail is requested. On
 * success the item is filled in place from the detail, the title is shown, and playback starts
 * from the item's video address.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.fragment.FilmVideoDetailFrag;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.utils.VideoUtils;


/**
 * 影视合集播放页："EXTRA" 只带合集文章的 id，先取文章详情再播放；"EPISODE_ID" 是要打开的那一集，
 * 交给下方的影视详情页。
 */
public class FilmAndTelevisionActivity extends VideoPlayActivityBase {

    private TextView titleText;
    private FilmVideoDetailFrag filmVideoDetailFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageContent(R.layout.activity_film_television);
        titleText = findViewById(R.id.tv_title);
        mMyYSNYVideo = findViewById(R.id.myVideoView);
        // The fragment is added before any detail arrives, so it starts with the item as it came
        // from the intent.
        filmVideoDetailFrag = new FilmVideoDetailFrag();
        Bundle arguments = new Bundle();
        arguments.putSerializable("EXTRA", newsItem);
        arguments.putString("EPISODE_ID", getIntent().getStringExtra("EPISODE_ID"));
        filmVideoDetailFrag.setArguments(arguments);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, filmVideoDetailFrag).commitAllowingStateLoss();
        // Without an item the fragment is still shown, but no request is made and nothing plays.
        if (newsItem != null) {
            getDetail();
        }
    }

    private void getDetail() {
        SAASRetrofitFactory.createCmsApi().getArticleDetail(newsItem.getId(), "v3")
                .enqueue(new MyBaseCallback<BaseEntity<ArticleDetail.ResultBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleDetail.ResultBean> entity) {
                        super.onSuccess(entity);
                        // A successful answer without a result leaves the title empty and the
                        // player idle.
                        if (entity.getResult() == null) {
                            return;
                        }
                        // The item is filled in place, so play() then reads the video address from
                        // the full detail.
                        newsItem.set(entity.getResult());
                        titleText.setText(newsItem.getTitle());
                        play();
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed request only shows a toast; the player stays unset.
                        showToast("获取详情失败");
                    }
                });
    }

    private void play() {
        originPath = newsItem.getNewVideoPlayUrl();
        // Without an address the fullscreen player is not set up and nothing is played.
        if (TextUtils.isEmpty(originPath)) {
            return;
        }
        initFullscreenPlayer();
        // Starts from the beginning: unlike playOriginPath, no handed-back position is used.
        mMyYSNYVideo.setUp(VideoUtils.getP2pUrl(originPath), false, "");
        mMyYSNYVideo.startPlayLogic();
        // Marks playback as started for the base class's pause and resume handling.
        mIsPlay = true;
    }
}
