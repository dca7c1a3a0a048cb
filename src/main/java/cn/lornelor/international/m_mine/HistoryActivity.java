/*
 * Shows the news items in the viewing history, reading them from the local database ten at a time.
 * Each page is loaded on a private background looper and appended to the adapter on the UI thread.
 * The first page loads in onCreate, and each later page loads when scrolling stops with the last
 * row visible. curPage is shared: the scroll listener advances it, and the background task reads
 * it when it runs.
 */
package cn.lornelor.international.m_mine;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HistoryListviewAdapter;
import cn.lornelor.international.m_common.workthread.HandlerThreadImpl;
import cn.lornelor.international.m_news.MultipleNewsAdapter;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.mybeans.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    ListView listView ;
    List<String > list = new ArrayList<>();
    int  pages = 1 ;
    /**
     * Page number passed to the history query; it starts at 1 and only grows, since nothing here
     * resets it.
     */
    int  curPage = 1 ;

    HandlerThreadImpl handlerThread ;
    Handler handler ;

    MultipleNewsAdapter multipleNewsAdapter ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);

        handlerThread = new HandlerThreadImpl("viewhistory") ;
        // The thread is started before a Handler is built on its looper, so work posted through
        // handler runs off the UI thread.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        listView = (ListView) findViewById(R.id.listview);
        multipleNewsAdapter =new MultipleNewsAdapter(this);
        listView.setAdapter(multipleNewsAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a settled scroll counts. For example, with 10 rows loaded and row 9 the
                // last visible, curPage goes from 1 to 2 and page 2 is requested.
                if(scrollState == SCROLL_STATE_IDLE){
                    if(listView.getLastVisiblePosition()==
                            multipleNewsAdapter.getCount()-1){
                        curPage++ ;
                        getHis();
                    }

                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        getHis();

    }

    private void getHis(){

        // The database query runs on the background looper and reads curPage at that moment;
        // results are appended, never replacing, so pages build up in scroll order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final ArrayList<NewsItem>   newsItems  =  DbManager.getInstance(HistoryActivity.this).getSearchHisDao().getViewsHis(curPage,10);

                // Adapter changes must happen on the UI thread, so the result is handed back there
                // before addAll and notifyDataSetChanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        multipleNewsAdapter.addAll(newsItems);
                        multipleNewsAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }


    private void intokhttp(){

        listView.setAdapter(new HistoryListviewAdapter(list));
    }

    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        // A fresh Configuration set to defaults is applied to the shared Resources on every call,
        // so any system font scaling is undone each time resources are fetched.
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

    @Override
    public void onClick(View v) {

    }
}
