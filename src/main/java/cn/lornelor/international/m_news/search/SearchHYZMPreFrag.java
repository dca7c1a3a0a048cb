/*
 * Fills the panel shown before a search with saved history keywords and an optional advert block.
 * onCreateView builds the list with a clear-all footer, loads history from SearchHYZMSharedPrefs,
 * and shows or hides the header and list together depending on whether entries exist.
 * onHiddenChanged repeats that check each time the panel becomes visible again, so keywords the
 * activity saved during a search appear. Tapping a row fills the activity's search box, saves the
 * keyword again with a new timestamp and calls the activity's searchForResult; the delete icons
 * remove entries from both the adapter and the prefs. showAdvert picks a layout from the open flag
 * of the shared Constant.adsenseBean168.
 */
package cn.lornelor.international.m_news.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import cn.lornelor.international.AdvertCloseDialogFragment;
import cn.lornelor.international.Constant;
import cn.lornelor.international.MyBaseAdapter;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.ThirdInfoAdvertBean;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.SearchHYZMSharedPrefs;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.LoadingDialog;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.List;

public class SearchHYZMPreFrag extends Fragment {

    private ImageView ivDelete;
    private ImageView ivAdvert;
    private LoadingDialog mLoadingDialog;
    private RelativeLayout rlAdvert;
    private FrameLayout flAdvert;
    private CardView cardView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_search_hyzm_pre,container,false);
        ivDelete = view.findViewById(R.id.iv_delete);
        rlAdvert = view.findViewById(R.id.rl_advert);
        ivAdvert = view.findViewById(R.id.iv_advert);
        flAdvert = view.findViewById(R.id.fl_advert);
        cardView = view.findViewById(R.id.cardview);
        // Kept only to be passed to AdsUtils.jumpToAds when the advert image is clicked.
        mLoadingDialog = new LoadingDialog(getActivity());
        // Creates hstAdap, so it must run before the reLoadData and notEmpty calls below.
        initSearchHistoryList(view);
        hstAdap.reLoadData();
        if (hstAdap.notEmpty()){
            llHistoryRecordText.setVisibility(View.VISIBLE);
            hisList.setVisibility(View.VISIBLE);
        }else {
            llHistoryRecordText.setVisibility(View.GONE);
            hisList.setVisibility(View.GONE);
        }
        showAdvert();
        return view;
    }
    private ListView hisList;
    private HisAdapter hstAdap;
    private LinearLayout llHistoryRecordText;
    private void initSearchHistoryList(View view) {
        hisList = view.findViewById(R.id.searchhistorylist);
        llHistoryRecordText = view.findViewById(R.id.ll_history_record_text);
        // Inflating with hisList as parent but attachToRoot false gives the footer list layout
        // params; addFooterView attaches it.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_search_pre1_footer, hisList, false);
        View deleteBtn = footerView.findViewById(R.id.ll_clear_historyText);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored prefs and the adapter's in-memory copy; the header and list
                // are both hidden because no entries remain.
                SearchHYZMSharedPrefs.getSearchHYZMSharedPrefs(getActivity()).clear();
                hstAdap.clear();
                hstAdap.notifyDataSetChanged();
                llHistoryRecordText.setVisibility(View.GONE);
                hisList.setVisibility(View.GONE);
            }
        });
        hstAdap = new HisAdapter(getActivity());
        hisList.setAdapter(hstAdap);
        hisList.addFooterView(footerView);
    }

    public class HisAdapter extends MyBaseAdapter<String> {

        FormatUtils formatUtils = new FormatUtils();
        public HisAdapter(Activity mcontext) {
            super(mcontext, R.layout.item_search_his1);
        }

        @Override
        protected void setItemView(MyBaseAdapter<String>.ViewHolder holder, final int position) {
            // The string is captured at bind time so the delete click removes this exact keyword
            // even after the list shifts.
            final String item = dataList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.search.setText(item);
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is by value, so only the first equal string goes from the list
                    // before the same keyword is removed from the prefs.
                    dataList.remove(item);
                    hstAdap.notifyDataSetChanged();
                    SearchHYZMSharedPrefs.getSearchHYZMSharedPrefs(getActivity()).remove(item);
                    if (dataList.isEmpty()) {
                        llHistoryRecordText.setVisibility(View.GONE);
                        hisList.setVisibility(View.GONE);
                    }
                }
            });
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the host activity to be a SearchHYZMActivity; any other
                    // host throws ClassCastException.
                    SearchHYZMActivity parentActivity = (SearchHYZMActivity) getActivity();
                    String keyword = hstAdap.getItem(position);
                    // Setting the text fires the activity's text watcher before the search runs.
                    parentActivity.getEditText().setText(keyword);
                    SearchHYZMSharedPrefs.getSearchHYZMSharedPrefs(getActivity()).set(keyword, Calendar.getInstance().getTimeInMillis());
                    ShenceStatic.setContentSourceHistory();
                    parentActivity.searchForResult(keyword);
                }
            });
        }

        @Override
        public MyBaseAdapter<String>.ViewHolder onCreateViewHolder(View view) {
            return new ViewHolder(view);
        }

        /**
         * Holds the keyword text, its delete icon and the clickable row root found in
         * item_search_his1.
         */
        class ViewHolder extends MyBaseAdapter.ViewHolder {
            TextView search;
            ImageView delete;
            LinearLayout root;
            public ViewHolder(View view) {
                super(view);
                search = view.findViewById(R.id.searchtext);
                delete = view.findViewById(R.id.iv_delete);
                root = view.findViewById(R.id.root);
            }
        }
        /**
         * The list is replaced only when prefs return at least one keyword. A null or empty result
         * leaves dataList as it was, and notEmpty then reports those existing contents.
         */
        public void reLoadData() {
            List<String> list = SearchHYZMSharedPrefs.getSearchHYZMSharedPrefs(getActivity()).getAll();
            if(list != null && list.size() > 0) {
                dataList.clear();
                dataList.addAll(list);
                notifyDataSetChanged();
            }
        }
        public boolean notEmpty() {
            return dataList != null && !dataList.isEmpty();
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isVisible is true only when the fragment is added, not hidden and has a view, so the
        // reload runs when the panel is shown, not when it is hidden.
        if (isVisible()) {
            hstAdap.reLoadData();
            if (hstAdap.notEmpty()){
                llHistoryRecordText.setVisibility(View.VISIBLE);
                hisList.setVisibility(View.VISIBLE);
            }else {
                llHistoryRecordText.setVisibility(View.GONE);
                hisList.setVisibility(View.GONE);
            }
        }
    }



    /**
     * An advert-hiding version or a missing bean returns early and leaves rlAdvert as the layout
     * declares it. Open "0" hides the block, "1" shows the app's own image advert, and "3" loads a
     * third-party banner into flAdvert; any other value changes nothing.
     */
    private void showAdvert() {
        if (AdsUtils.isHideAdvertVersion() || Constant.adsenseBean168 == null) {
            return;
        }
        if ("0".equals(Constant.adsenseBean168.getOpen())) {
            rlAdvert.setVisibility(View.GONE);
        } else if ("1".equals(Constant.adsenseBean168.getOpen())) {
            // The checks run in order so no null or index error occurs: the ads list exists and is
            // non-empty, the first ad is non-null with an image, and the user has not closed it.
            // The close flag is kept on the shared bean, so later openings skip the advert too.
            if (Constant.adsenseBean168.getAds() == null || Constant.adsenseBean168.getAds().size() <= 0
                    || Constant.adsenseBean168.getAds().get(0) == null || TextUtils.isEmpty(Constant.adsenseBean168.getAds().get(0).getImage_src()) || Constant.adsenseBean168.isClose()) {
                rlAdvert.setVisibility(View.GONE);
                return;
            }
            // Reports the impression with the first ad's aid, the source "self" and the bean's
            // pid.
            ShenCeUtils.ADShow(Constant.adsenseBean168.getAds().get(0).getAid(), "self", Constant.adsenseBean168.getPid());
            rlAdvert.setVisibility(View.VISIBLE);
            // flAdvert is the container for the third-party banner, so it is hidden while the own
            // image advert is used.
            flAdvert.setVisibility(View.GONE);
            Glide.with(this)
                    .load(Constant.adsenseBean168.getAds().get(0).getImage_src())
                    .into(ivAdvert);
            ivAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdsUtils.jumpToAds(mLoadingDialog,Constant.adsenseBean168,getActivity());
                }
            });
            // When confirmed, onClose collapses the block by setting its height to 0 and sets the
            // close flag that the check above reads next time.
            final AdvertCloseDialogFragment dialogFragment = new AdvertCloseDialogFragment();
            dialogFragment.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
                @Override
                public void onClose() {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlAdvert.getLayoutParams();
                    lp.height = 0;
                    rlAdvert.setLayoutParams(lp);
                    Constant.adsenseBean168.setClose(true);
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the activity's framework FragmentManager for the close dialog, with an
                    // empty tag.
                    dialogFragment.show(getActivity().getFragmentManager(), "");
                }
            });
        }else if ("3".equals(Constant.adsenseBean168.getOpen())){
            rlAdvert.setVisibility(View.VISIBLE);
            // The delete icon and the card for the own image advert do not apply to the
            // third-party banner.
            ivDelete.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            new ThirdInfoAdvertBean(getActivity(),"945398212",flAdvert,600,133,Constant.adsenseBean168.getPid(), new ThirdInfoAdvertBean.OnHideAdvertListener() {
                @Override
                public void onHide() {
                    // If the banner reports that it should hide, the whole advert block is removed
                    // from view.
                    rlAdvert.setVisibility(View.GONE);
                }
            }).loadBannerExpressAd();
        }
    }
}
