/*
 * Course playback screen: the base class supplies newsItem and the player field, which this
 * activity binds to its layout before building the player options. Below the player, a ViewPager
 * holds three tab fragments, for the lesson list, comments and recommendations. The send button
 * posts the comment box's text to commentNewsItem, which starts as the course itself and is
 * switched by setCommentNewsItem when a lesson is chosen. A successful comment clears the box and
 * jumps to the comments tab.
 */
package cn.lornelor.international.m_video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.business.CommentAction;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.VideoPlayActivityBase;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 课程播放页："EXTRA" 是课程专题。上面是播放器，下面是“课程”“评论”“推荐”三页；
 * 选了一节课后底部出现评论框，评论发给正在播放的那一节。
 */
public class ClassPlayActivity extends VideoPlayActivityBase {

    /**
     * The comment bar, shown once a lesson plays.
     */
    public View bottomcontainner;
    public EditText editText;
    /**
     * The lesson comments go to; the subject itself until a lesson is chosen.
     */
    private NewsItem commentNewsItem;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageContent(R.layout.activity_class_play);
        // Comments go to the course until a lesson is chosen; if newsItem is null, sending does
        // nothing until setCommentNewsItem is called.
        commentNewsItem = newsItem;
        if (newsItem != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(newsItem.getTitle());
        }
        mMyYSNYVideo = findViewById(R.id.myVideoView);
        buildPlayerOptions();
        bottomcontainner = findViewById(R.id.bottomcontainner);
        editText = findViewById(R.id.edit);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment();
            }
        });

        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ClassSubjectFragment());
        fragments.add(new ClassCommentFragment());
        fragments.add(new ClassLikesFragment());
        final String[] titles = {"课程", "评论", "推荐"};
        viewPager = findViewById(R.id.viewpager);
        // A limit of 2 with three pages keeps all three fragments alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // The fragments are created once in the list above, and getItem hands back those same
        // instances; titles follow the same index order.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }

    /**
     * The lesson now playing; comments are written to it.
     */
    public void setCommentNewsItem(NewsItem item) {
        commentNewsItem = item;
    }

    private void comment() {
        // When not logged in, the user is sent to login, nothing is posted, and the typed text
        // stays.
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(this);
            return;
        }
        // Text that is empty or only spaces is not sent.
        if (TextUtils.isEmpty(editText.getText().toString().trim()) || commentNewsItem == null) {
            return;
        }
        new CommentAction().commentDetail(this, commentNewsItem, editText)
                .setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
                    @Override
                    public void onSuccess(String result) {
                        AlertUtils.getsingleton().toast(getResources().getString(R.string.commitok));
                        editText.setText("");
                        // Switches to the comments page, index 1 in the fragment list.
                        viewPager.setCurrentItem(1);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // The exception's message is shown as the error toast.
                        AlertUtils.getsingleton().toast(e.getMessage());
                    }
                });
    }
}
