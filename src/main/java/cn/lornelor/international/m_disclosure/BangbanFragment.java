/*
 * Each instance lists one article type in a RecyclerView that refreshes from both ends. The type
 * arrives through the arguments and is read in onCreate. Pulling down resets curPage to 1 and
 * reloads; pulling up asks for curPage. Each answer goes to an ArticlePageCallback, which fills
 * multiAdap and moves curPage on through onNextPage.
 */
package cn.lornelor.international.m_disclosure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.R;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.HashMap;

/**
 * 帮办新闻的一栏：按文章类型（null 全部、"1" 视频、"3" 直播、"0" 图文、"8" 专题）列出文章，
 * 10 条一页。
 */
public class BangbanFragment extends Fragment {

    private View view;
    private RefreshRecylerView refreshRecyclerView;
    private MultipleNewsRecyclerAdapter multiAdap;
    private String articleType;
    /**
     * This is the page asked for next. It moves on only after a page that holds items, so after an
     * empty page the next pull-up asks for the same page again.
     */
    private int curPage = 1;

    public BangbanFragment() {
    }

    /**
     * The type is stored in the arguments rather than a field, so onCreate can read it back, also
     * when the fragment is recreated from its arguments.
     */
    public BangbanFragment(String articleType) {
        Bundle args = new Bundle();
        args.putString("EXTRA", articleType);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as after the empty constructor, articleType stays null and the
        // request carries no type filter.
        if (getArguments() != null) {
            articleType = getArguments().getString("EXTRA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view is detached from its old parent and returned as it is, so showing the page
        // again sends no new request.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_channel_list, container, false);
        refreshRecyclerView = view.findViewById(R.id.pullrefreshList);
        refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
        refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Page 1 makes the callback clear the adapter before adding the new rows.
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData();
            }
        });
        multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), refreshRecyclerView.getRefreshableView());
        refreshRecyclerView.setAdapter(multiAdap);
        getData();
        return view;
    }

    private void getData() {
        // The page is captured when the request is sent. The callback then knows whether this
        // answer replaces the list and which page follows, even if curPage changes before the
        // answer arrives.
        final int page = curPage;
        HashMap<String, String> map = new HashMap<>();
        map.put("version", "v3");
        map.put("tenantId", "YOUR_TENANT_ID");
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", "10");
        // With a null type the articleType key is left out, which lists every type.
        if (articleType != null) {
            map.put("articleType", articleType);
        }
        SAASRetrofitFactory.createCmsApi().getSaaSArticles(map).enqueue(new ArticlePageCallback(getActivity(), refreshRecyclerView, multiAdap, page) {
            @Override
            protected void onNextPage(int nextPage) {
                curPage = nextPage;
            }
        });
    }
}
