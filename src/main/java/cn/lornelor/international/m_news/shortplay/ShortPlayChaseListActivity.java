/*
 * Reuses ShortPlayFreeListActivity's page, adapter, swipe refresh and page counter, and changes
 * only the request: getData posts page, the joined type values and a limit of 15. The type string
 * is built in onCreate before super.onCreate, so the first request already carries it. Each reply
 * stops the refresh spinner, then either shows the page or, on a missing result or a failure,
 * lowers the page counter and marks load-more as failed.
 */
package cn.lornelor.international.m_news.shortplay;

import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.shortplay.bean.SelectSpChaseBean;
import cn.lornelor.international.m_news.shortplay.bean.SpItemBean;
import cn.lornelor.international.network.MyBaseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 追剧：按用户选的短剧类型（"EXTRA_1"）列出短剧，15 个一页。
 */
public class ShortPlayChaseListActivity extends ShortPlayFreeListActivity {

    /**
     * Values of the chosen types, comma-joined.
     */
    private String videoTypes = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which already sends the first request.
        ArrayList<SelectSpChaseBean.VideoTypeDTO> types = (ArrayList<SelectSpChaseBean.VideoTypeDTO>) getIntent().getSerializableExtra("EXTRA_1");
        // Only selected types are joined, e.g. selected values a and c out of a, b, c give "a,c";
        // with no extra the string stays empty.
        if (types != null) {
            StringBuilder builder = new StringBuilder();
            for (SelectSpChaseBean.VideoTypeDTO type : types) {
                if (type.isSelect()) {
                    // A comma goes before every value except the first, so there is no leading or
                    // trailing comma.
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(type.getValue());
                }
            }
            videoTypes = builder.toString();
        }
        super.onCreate(savedInstanceState);
        titlePodSelection.setTitleText("追剧");
    }

    @Override
    protected void getData() {
        Map<String, Object> postParams = new HashMap<>();
        // page is the base activity's counter; this handler only lowers it after a failed load.
        postParams.put("page", page);
        postParams.put("videoType", videoTypes);
        postParams.put("limit", 15);
        mBaseNetworkService.getPlayletPage(postParams)
                .enqueue(new MyBaseCallback<BaseEntity<SpItemBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<SpItemBean> response) {
                        super.onSuccess(response);
                        swpPodSelection.setRefreshing(false);
                        if (response.getResult() != null && response.getResult().getItems() != null) {
                            // A pages value of 0 means there are no results at all, so the
                            // empty-state text is shown.
                            if (response.getResult().getPages() == 0) {
                                tv_null.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.GONE);
                            }
                            // Page 1 replaces the list, and any other page appends to it.
                            if (response.getResult().getPage() == 1) {
                                mainAdapter.setNewData(response.getResult().getItems());
                            } else {
                                mainAdapter.addData(response.getResult().getItems());
                            }
                            // Load-more ends once the returned page reaches pages, e.g. page 3 of
                            // 3; otherwise it is reopened for the next page.
                            if (response.getResult().getPage() >= response.getResult().getPages()) {
                                mainAdapter.loadMoreEnd();
                            } else {
                                mainAdapter.loadMoreComplete();
                            }
                        } else {
                            // Lowers the counter by one, but never below 1, so the next load-more
                            // asks for the previous number again.
                            if (page > 1) {
                                page--;
                            }
                            mainAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        // The spinner is stopped on failure too, so a failed pull-down does not
                        // keep spinning.
                        swpPodSelection.setRefreshing(false);
                        if (page > 1) {
                            page--;
                        }
                        mainAdapter.loadMoreFail();
                    }
                });
    }

}
