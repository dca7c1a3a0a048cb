/*
 * Builds the pre-search panel of SearchActivity: a tag cloud of stored search history, a top-10
 * hot-search list and an optional banner advert. onCreateView wires the views, shows or hides the
 * panel by the activity's channel, shows the advert and requests the hot terms, which also go back
 * to the activity through setmWarningTextList. History lives in the local database behind
 * DbManager's search-history DAO. onResume and onHiddenChanged reload it, while tag taps,
 * long-press deletes and the clear-all dialog write to it and refresh the tag adapter and the
 * "more" toggle. History taps and hot-term taps both fill the activity's edit text and call
 * searchForResult.
 */
package cn.lornelor.international.m_news.search;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import cn.lornelor.international.AdvertCloseDialogFragment;
import cn.lornelor.international.Constant;
import cn.lornelor.international.MyBaseAdapter;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ThirdInfoAdvertBean;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.local.SearchHis;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.MyListView;
import cn.lornelor.international.widgets.TagCloudLayout;
import cn.lornelor.international.widgets.TagSearchHistoryAdapter;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

/**
 * The host must be a SearchActivity: several places cast getActivity() to it and read its
 * channelCodes and editText fields.
 */
public class SearchPreFrag extends Fragment implements AdapterView.OnItemClickListener {
    //banner广告位
    private RelativeLayout rlAdvert;
    private ImageView ivAdvert;
    private ImageView ivDelete;
    private TagCloudLayout mContainer;
    private TagSearchHistoryAdapter historyAdapter;
    private MyListView hisList;
    private HisAdapter hotAdapter;
    private SearchActivity searchActivity;
    TextView tv_more;
    private SAASNetworkService baseNetworkService;
    private LoadingDialog mLoadingDialog;
    private CardView cardView;
    private FrameLayout flAdvert;
    /**
     * delete_item and delete_all are built on first use and then reused. delete_position carries
     * the long-pressed index to delete_item's confirm handler.
     */
    private AlerDialog delete_item;
    private int delete_position;
    private AlerDialog delete_all;
    /**
     * The search type from the EXTRA_TYPE argument is used when inserting history, while loading
     * and clearing history use type 0.
     */
    protected int type = 0;

    private LinearLayout lin_history;
    private LinearLayout rlHis;
    private LinearLayout rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when EXTRA_TYPE is absent, so that is the default type.
        type = getArguments().getInt("EXTRA_TYPE");
        View v = inflater.inflate(R.layout.frag_search_pre, container, false);
        baseNetworkService = SAASRetrofitFactory.createCmsApi();
        searchActivity = (SearchActivity) getActivity();
        ivDelete = v.findViewById(R.id.iv_delete);
        rlAdvert = v.findViewById(R.id.rl_advert);
        ivAdvert = v.findViewById(R.id.iv_advert);
        flAdvert = v.findViewById(R.id.fl_advert);
        cardView = v.findViewById(R.id.cardview);
        lin_history = v.findViewById(R.id.lin_history);
        mLoadingDialog = new LoadingDialog(getActivity());
        tv_more = v.findViewById(R.id.tv_history_close);
        // Toggles the history cloud between collapsed and expanded. The label swaps to match, and
        // notifyDataSetChanged makes the cloud lay itself out again with the new showMore state.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (historyAdapter.isShowMore()) {
                    historyAdapter.setShowMore(false);
                    tv_more.setText("更多");
                } else {
                    tv_more.setText("收起");
                    historyAdapter.setShowMore(true);
                }
                historyAdapter.notifyDataSetChanged();
            }
        });
        rootView = v.findViewById(R.id.root);
        // Both init methods run after lin_history and tv_more are found, because their listeners
        // and initial visibility use those views.
        initSearchFlowLayout(v);
        initSearchHistoryList(v);

        v.findViewById(R.id.tv_hot_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClickNoPinyin("daxiangresou", "dxrs_wanzhengbangdan");
                startActivity(new Intent(getActivity(), SearchHotALLActivity.class));
            }
        });

        // The panel content shows only on the "home" channel; other channels hide it here and
        // again in onHiddenChanged.
        if ("home".equals(searchActivity.channelCodes)) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        showAdvert();
        LogUtils.i("jfdflksajd", "onCreateView");
        // Asks for 10 hot terms for this panel; SearchHotALLActivity asks for 50 for the full
        // ranking.
        HashMap<String, String> map = new HashMap<>();
        map.put("tenant_id", "YOUR_TENANT_ID");
        map.put("limit", "10");
        baseNetworkService.getHotList(map).enqueue(new MyBaseCallback<BaseEntity<List<String>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<List<String>> entity) {
                super.onSuccess(entity);
                List<String> strings = entity.getResult();
                // A null or empty result leaves the list as it was. getActivity() is checked
                // because the response can arrive after the fragment has been detached, when it
                // returns null.
                if (strings != null && strings.size() > 0) {
                    hotAdapter.reshData(strings);
                    if (getActivity() != null) {
                        ((SearchActivity) getActivity()).setmWarningTextList(strings);
                    }
                }
            }

            @Override
            public void onFail(String json) {
                super.onFail(json);
            }
        });
        return v;
    }

    /**
     * Sets up the history tag cloud: a tap runs that search again and a long press asks before
     * deleting the tag.
     */
    private void initSearchFlowLayout(View v) {
        mContainer = (TagCloudLayout) v.findViewById(R.id.flowlayout);
        historyAdapter = new TagSearchHistoryAdapter(getActivity());
        mContainer.setAdapter(historyAdapter);
        mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                ShenceStatic.setContentSourceHistory();
                SearchHis searchHis = historyAdapter.getItem(position);
                // The tapped term is re-inserted with insertOrReplace under this fragment's type
                // before the search runs.
                DbManager.getInstance(getActivity()).getSearchHisDao().insertOrReplaceSearchHis(searchHis.getSearchItem(), type);
                //将内容显示在搜索编辑框中
                ((SearchActivity) getActivity()).getEditText().setText(searchHis.getSearchItem());
                SearchActivity searchActivity1 = (SearchActivity) getActivity();
                searchActivity1.editText.setText(searchHis.getSearchItem());
                searchActivity1.searchForResult(searchHis.getSearchItem());
            }

            @Override
            public void itemLongClick(int position) {
                // The dialog is built only once, so its confirm handler cannot capture position.
                // It reads delete_position instead, which each long press overwrites before
                // show().
                delete_position = position;
                if (delete_item == null) {
                    delete_item = new AlerDialog(getActivity(), "删除此条记录？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SearchHis searchHis = historyAdapter.getItem(delete_position);
                            // Deletes by the record's own type and text, then reloads type 0
                            // history from the DAO instead of removing one adapter item, so the
                            // cloud matches the database.
                            DbManager.getInstance(getActivity()).getSearchHisDao().deleteItemHis(searchHis.getSearchType(), searchHis.getSearchItem());
                            List<SearchHis> TempList = DbManager.getInstance(getActivity()).getSearchHisDao().getSearchHistory(0);
                            historyAdapter.getmList().clear();

                            if (TempList != null && TempList.size() > 0) {
                                historyAdapter.getmList().addAll(TempList);
                                lin_history.setVisibility(View.VISIBLE);
                            } else {
                                lin_history.setVisibility(View.GONE);
                            }
                            historyAdapter.notifyDataSetChanged();
                            // The toggle is needed only above 10 tags: with 11 tags it shows, with
                            // 10 it hides.
                            if (historyAdapter.getmList().size() > 10) {
                                tv_more.setVisibility(View.VISIBLE);
                            } else {
                                tv_more.setVisibility(View.GONE);
                            }
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                delete_item.show();
            }
        });
        // Initial state: an empty adapter hides the history section; otherwise the cloud starts
        // collapsed with the matching label, and the toggle appears only above 10 tags.
        if (historyAdapter.getmList().size() == 0) {
            lin_history.setVisibility(View.GONE);
        } else {
            tv_more.setText("更多");
            historyAdapter.setShowMore(false);
            if (historyAdapter.getmList().size() > 10) {
                tv_more.setVisibility(View.VISIBLE);
            } else {
                tv_more.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires the clear-all dialog and the hot-term list. Despite its view id, hisList is bound to
     * hotAdapter and shows hot terms.
     */
    private void initSearchHistoryList(View v) {
        v.findViewById(R.id.clear_historyText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delete_all == null) {
                    delete_all = new AlerDialog(getActivity(), "删除全部记录？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears type 0 history, then resets the adapter to empty and
                            // collapsed and hides the toggle and the section, matching an empty
                            // database.
                            DbManager.getInstance(getActivity()).getSearchHisDao().deleteSearchHisByType(0);
                            historyAdapter.getmList().clear();
                            historyAdapter.notifyDataSetChanged();
                            historyAdapter.setShowMore(false);
                            tv_more.setText("更多");
                            tv_more.setVisibility(View.GONE);
                            lin_history.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                delete_all.show();
            }
        });
        rlHis = v.findViewById(R.id.rl_history_record);
        hisList = v.findViewById(R.id.searchhistorylist);
        hotAdapter = new HisAdapter(getActivity());
        hisList.setAdapter(hotAdapter);
        // Taps on hot terms go to this fragment's onItemClick.
        hisList.setOnItemClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if ("home".equals(searchActivity.channelCodes)) {
            if (isVisible()) {
                List<SearchHis> TempList = DbManager.getInstance(getActivity()).getSearchHisDao().getSearchHistory(0);
                historyAdapter.getmList().clear();
                if (TempList != null && TempList.size() > 0) {
                    historyAdapter.getmList().addAll(TempList);
                    lin_history.setVisibility(View.VISIBLE);
                } else {
                    lin_history.setVisibility(View.GONE);
                }
                historyAdapter.notifyDataSetChanged();
                if (historyAdapter.getmList().size() > 10) {
                    tv_more.setVisibility(View.VISIBLE);
                } else {
                    tv_more.setVisibility(View.GONE);
                }
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible() is false while the fragment is hidden, so a hidden fragment skips this
        // reload and onHiddenChanged does it when the fragment is shown.
        if (isVisible()) {
            List<SearchHis> TempList = DbManager.getInstance(getActivity()).getSearchHisDao().getSearchHistory(0);
            historyAdapter.getmList().clear();
            if (TempList != null && TempList.size() > 0) {
                historyAdapter.getmList().addAll(TempList);
                lin_history.setVisibility(View.VISIBLE);
            } else {
                lin_history.setVisibility(View.GONE);
            }
            historyAdapter.notifyDataSetChanged();
            if (historyAdapter.getmList().size() > 10) {
                tv_more.setVisibility(View.VISIBLE);
            } else {
                tv_more.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Dispatches on the AdapterView's id. Only the hot-term list is registered with this
        // listener, so no other id is handled.
        switch (adapterView.getId()) {
            case R.id.searchhistorylist:
                // Marks the search source as a hot term before the search starts.
                ShenceStatic.setContentSourceHot();
                SearchActivity searchActivity = (SearchActivity) getActivity();

                String str = hotAdapter.getItem(i);
                searchActivity.editText.setText(str);
                // Stores the hot term in history under this fragment's type, then runs the search.
                DbManager.getInstance(searchActivity).getSearchHisDao().insertOrReplaceSearchHis(str, type);
                searchActivity.searchForResult(str);
                break;
        }
    }

    /**
     * Shows the banner for Constant.adsenseBean168 according to its open flag: "0" hides it, "1"
     * shows a self-served image ad and "3" loads a third-party express banner. Any other value
     * leaves rlAdvert as laid out.
     */
    private void showAdvert() {
        if (AdsUtils.isHideAdvertVersion()) {
            return;
        }
        if (Constant.adsenseBean168 == null) {
            return;
        }
        if ("0".equals(Constant.adsenseBean168.getOpen())) {
            rlAdvert.setVisibility(View.GONE);
        } else if ("1".equals(Constant.adsenseBean168.getOpen())) {
            // The self-served ad needs a non-empty first ad that has an image and has not been
            // closed; failing any check hides the banner.
            if (Constant.adsenseBean168.getAds() == null
                    || Constant.adsenseBean168.getAds().size() <= 0
                    || Constant.adsenseBean168.getAds().get(0) == null
                    || TextUtils.isEmpty(Constant.adsenseBean168.getAds().get(0).getImage_src())
                    || Constant.adsenseBean168.isClose()
            ) {
                rlAdvert.setVisibility(View.GONE);
                return;
            }
            // Reports the impression for the first ad before showing it.
            ShenCeUtils.ADShow(Constant.adsenseBean168.getAds().get(0).getAid(), "self", Constant.adsenseBean168.getPid());
            rlAdvert.setVisibility(View.VISIBLE);
            // flAdvert holds only the third-party banner, so it is hidden for the self-served
            // image.
            flAdvert.setVisibility(View.GONE);
            Glide.with(this).load(Constant.adsenseBean168.getAds().get(0).getImage_src()).into(ivAdvert);
            ivAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean168, getActivity());
                }
            });
            AdvertCloseDialogFragment mCloseDialogFragment = new AdvertCloseDialogFragment();
            mCloseDialogFragment.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
                @Override
                public void onClose() {
                    // Closing collapses the banner to zero height; the cast requires rlAdvert's
                    // LayoutParams to be RelativeLayout.LayoutParams. Setting close on the shared
                    // static bean makes later showAdvert calls hide the banner at the isClose
                    // check.
                    ViewGroup.LayoutParams layoutParams = rlAdvert.getLayoutParams();
                    RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) layoutParams;
                    rl.height = 0;
                    rlAdvert.setLayoutParams(rl);
                    Constant.adsenseBean168.setClose(true);
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete icon only opens the close dialog; the banner is removed only
                    // through its onClose callback.
                    mCloseDialogFragment.show(getActivity().getFragmentManager(), "");
                }
            });
        } else if ("3".equals(Constant.adsenseBean168.getOpen())) {
            // The third-party branch hides the close icon and the image card, then loads the
            // express banner into flAdvert at 600 by 133. Its onHide callback hides the whole
            // banner area.
            rlAdvert.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            new ThirdInfoAdvertBean(getActivity(), "YOUR_AD_SLOT_ID", flAdvert, 600.0F, 133.0F, Constant.adsenseBean168.getPid(), new ThirdInfoAdvertBean.OnHideAdvertListener() {
                @Override
                public void onHide() {
                    rlAdvert.setVisibility(View.GONE);
                }
            }).loadBannerExpressAd();
        }
    }

    /**
     * Numbers terms the same way as the full-ranking adapter but has no notice row, so every row
     * is a plain term ranked from 1.
     */
    public class HisAdapter extends MyBaseAdapter<String> {
        FormatUtils formatUtils = new FormatUtils();

        public HisAdapter(Activity mContext) {
            super(mContext, R.layout.item_search_his);
        }


        @Override
        protected void setItemView(MyBaseAdapter<String>.ViewHolder h, int position) {
            ViewHolder holder = (ViewHolder) h;
            holder.search.setText(dataList.get(position));
            holder.index.setText(position + 1 + "");
            // Positions 0 to 2 (ranks 1 to 3) take the accent color. Both branches set a color
            // because rows are recycled.
            if (position < 3) {
                holder.index.setTextColor(Color.parseColor("#F24118"));
            } else {
                holder.index.setTextColor(Color.parseColor("#999999"));
            }
        }

        /**
         * Replaces the list contents wholesale and refreshes the view, so repeated responses do
         * not stack up.
         */
        void reshData(List<String> lists) {
            dataList.clear();
            dataList.addAll(lists);
            notifyDataSetChanged();
        }

        @Override
        public MyBaseAdapter<String>.ViewHolder onCreateViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Caches one row's views, looked up once when the row is created.
         */
        class ViewHolder extends MyBaseAdapter.ViewHolder {
            TextView time;
            TextView search;
            TextView index;

            public ViewHolder(View convertView) {
                super(convertView);
                time = (TextView) convertView.findViewById(R.id.timetext);
                search = (TextView) convertView.findViewById(R.id.searchtext);
                index = convertView.findViewById(R.id.tv_item_search_list_index);
            }
        }
    }

}
