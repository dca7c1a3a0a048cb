/*
 * Resolves an id from the arguments into an origin record and embeds OriginPageFragB to show it.
 * onCreate reads the id, onCreateView inflates only once and starts the lookup, and the callback
 * either shows the empty-state text or places OriginPageFragB into the frame as a child fragment.
 * goSearch, showShare, dingyue and disDingyue forward to that child; until it exists, the first
 * two show a toast and the other two do nothing.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;

import java.util.ArrayList;

/**
 * 大象号主页：按 "EXTRA" 的大象号 id 取到融合号后，用 OriginPageFragB 显示它的主页。
 * OriginPageActivityC's header buttons (search, share, subscribe) are handed on to that page.
 */
public class OriginPageFragC extends NewsChildFragBase {

    /**
     * Kept across view recreations, so the layout is inflated and the lookup started only once per
     * fragment instance.
     */
    private View view;
    private TextView tvNull;
    private String dxhId;
    /**
     * Null until a lookup succeeds and the child is created; every forwarding method checks it.
     */
    private OriginPageFragB originPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments dxhId stays null and is still passed to the lookup.
        if (getArguments() != null) {
            dxhId = getArguments().getString("EXTRA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier onCreateView is detached from its old parent first, because
        // a view can have only one parent when the container adds it again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_origin_page_c, container, false);
        tvNull = view.findViewById(R.id.tv_null);
        getOrigin();
        return view;
    }

    private void getOrigin() {
        SAASRetrofitFactory.createDxhApi().getInfoByDxnumId(dxhId)
                .enqueue(new MyBaseCallback<BaseEntity<ArrayList<Origins.ResultBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArrayList<Origins.ResultBean>> entity) {
                        super.onSuccess(entity);
                        // isAdded is checked because the reply can arrive after the fragment is
                        // detached, when getChildFragmentManager throws. When several records come
                        // back, only the first is shown.
                        if (entity.getResult() == null || entity.getResult().isEmpty() || !isAdded()) {
                            showNull();
                            return;
                        }
                        Bundle arguments = new Bundle();
                        arguments.putParcelable("EXTRA", entity.getResult().get(0));
                        // Mode 2: the page shows its own toolbar-less content in this fragment.
                        arguments.putInt("EXTRA_1", 2);
                        originPage = new OriginPageFragB();
                        originPage.setArguments(arguments);
                        // commitAllowingStateLoss lets the transaction run even when the reply
                        // arrives after the state was saved, where commit would throw.
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.frame_origin, originPage).commitAllowingStateLoss();
                    }

                    @Override
                    public void onFail(String msg) {
                        showNull();
                    }
                });
    }

    private void showNull() {
        // The forwarding toasts use the same text, so the user sees one message whether the lookup
        // failed or is still running.
        tvNull.setText("未获取到大象号详情");
        tvNull.setVisibility(View.VISIBLE);
    }

    public void goSearch() {
        if (originPage != null) {
            originPage.goSearch();
        } else {
            showToast("未获取到大象号详情");
        }
    }

    public void showShare() {
        if (originPage != null) {
            originPage.showShare();
        } else {
            showToast("未获取到大象号详情");
        }
    }

    /**
     * Unlike goSearch and showShare, subscribing and unsubscribing give no feedback while the
     * child page is missing.
     */
    public void dingyue() {
        if (originPage != null) {
            originPage.dingyue();
        }
    }

    public void disDingyue() {
        if (originPage != null) {
            originPage.disDingyue();
        }
    }
}
