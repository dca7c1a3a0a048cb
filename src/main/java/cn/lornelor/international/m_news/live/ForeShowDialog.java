/*
 * Shows a bottom-anchored dialog that lists upcoming, live and replay broadcasts fetched from the
 * CMS, with an optional advert banner above the list. The constructor builds the window and the
 * advert, creates the inner adapter and calls getForeShowInfo. The showPop and onResume methods
 * fetch again, and each response passes through parseAndSetForeShow into the adapter's list. A
 * row's label string picks both its look in onBindViewHolder and what a tap does: open the live
 * detail screen, or send a reservation and relabel the row as reserved.
 */
package cn.lornelor.international.m_news.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AdvertCloseDialogFragment;
import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.m_common.utils.TextImgSpan;
import cn.lornelor.international.model.mybeans.ForeShow;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Result;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.LoadingTextView;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ForeShowDialog extends Dialog implements View.OnClickListener {
    /**
     * Label codes compared with ResultBean.getLable() by string switches in both the row binder
     * and the row click handler.
     */
    public static final String ZB = "0";// liveplaying视频直播
    public static final String HF = "1";//视频回放
    public static final String YY = "2";//预约
    public static final String YYY = "3";//已预约
    private TextView titletext;
    private ImageView advertimg;
    /**
     * Kept for Glide's lifecycle and for its activity, and used for startActivityForResult so the
     * detail screen's result returns to this fragment.
     */
    Fragment fragment;
    private ImageView ivDelete;
    private RelativeLayout rlAdvert;
    private RefreshRecylerView foreshowRecycler;
    private ForeShowAdap foreShowAdap;

    public ForeShowDialog(Fragment fragment) {
        // The fragment must be attached, because its activity supplies the dialog context. It is
        // also set as owner activity before the adapter is built, since ForeShowAdap reads
        // getOwnerActivity in its constructor.
        super(fragment.getActivity(), R.style.dialog_bottom_pop);
        this.fragment = fragment;
        setOwnerActivity(fragment.getActivity());
        setContentView(R.layout.dialog_newslive_foreshow);
        setCanceledOnTouchOutside(true);
        // The window attributes are changed after setContentView so the content is full width, as
        // tall as it needs, and pinned to the bottom.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        titletext = (TextView) findViewById(R.id.titletext);
        titletext.setOnClickListener(this);
        advertimg = (ImageView) findViewById(R.id.advertimg);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        rlAdvert = (RelativeLayout) findViewById(R.id.rl_advert);


        advertimg.setOnClickListener(this);
        // The checks short-circuit left to right, so getAdvert is only called once the shared bean
        // exists and is not closed. A closed bean hides the banner in every dialog built
        // afterwards.
        if (AdsUtils.isHideAdvertVersion() || Constant.adsenseBean181 == null || Constant.adsenseBean181.isClose() || Constant.adsenseBean181.getAdvert() == null){
            rlAdvert.setVisibility(View.GONE);

        }else {
            NewsItem advert = Constant.adsenseBean181.getAdvert();
            // An impression is reported whenever the banner is not hidden, before the style check
            // below.
            ShenCeUtils.ADShow(Constant.adsenseBean181.getAdvert().getId(),"self",Constant.adsenseBean181.getPid());
            // Only style "100" loads the image, tags it and wires the close button. Other styles
            // set no tag, so a click on advertimg then only dismisses.
            if (advert != null && "100".equals(advert.getArticleShowStyle())) {
                // The advert is stored on the view so onClick can read it back from the tag.
                advertimg.setTag(R.id.view_default_tagkey, advert);
                Glide.with(fragment).load(advert.getAdvertImgUrl()).apply(new RequestOptions().centerInside()).into(advertimg);

                AdvertCloseDialogFragment dialogFragment = new AdvertCloseDialogFragment();
                dialogFragment.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
                    @Override
                    public void onClose() {
                        // Marking the shared bean closed keeps the banner hidden in later dialogs
                        // through the check above. Hiding rlAdvert covers this open dialog.
                        Constant.adsenseBean181.setClose(true);
                        rlAdvert.setVisibility(View.GONE);
                    }
                });
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation is shown with the activity's platform FragmentManager,
                        // not the support fragment's.
                        dialogFragment.show(fragment.getActivity().getFragmentManager(), "");
                    }
                });
            }

        }

        foreshowRecycler = (RefreshRecylerView) findViewById(R.id.foreshowrecycler);
        ((RecyclerView)foreshowRecycler.getRefreshableView()).addItemDecoration(new DividerItemDecoration(fragment.getActivity()));
        foreshowRecycler.setDividerDrawable(null);
        foreshowRecycler.setMode(RefreshBase.Mode.DISABLED);
        foreShowAdap = new ForeShowAdap();
        foreshowRecycler.setAdapter(foreShowAdap);
        getForeShowInfo();

    }

    /**
     * Dialog has no onResume callback, so this refresh runs only when the owning code calls it.
     */
    public void onResume() {
        getForeShowInfo();
    }

    /**
     * Shows the refresh indicator, then issues a GET for the pre-live list. userId is added only
     * for logged-in users, while the bearer token header is always sent.
     */
    public void getForeShowInfo() {
        foreshowRecycler.setShowRefreshView(true);
        GetBuilder getBuilder = OkHttpUtils.get();
        if (AppHelper.isLogined())
            getBuilder.addParams("userId", SharePreferenceU.getUserId());
        getBuilder.url(BaseUrlList.CMSUrl + "mobile/cms/prelive")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the indicator is hidden and the rows already shown stay as
                // they were.
                foreshowRecycler.setShowRefreshView(false);
            }

            @Override
            public void onResponse(String response, int id) {
                foreshowRecycler.setShowRefreshView(false);
                LogUtils.str("呵呵", response);
                parseAndSetForeShow(response);
            }
        });
    }


    /**
     * An empty body is ignored. A code other than 200, or an empty or null result, also keeps the
     * old rows, so an empty server list never clears the list. Any exception while parsing, such
     * as malformed JSON, marks the list as failed. Example: {"code":200,"result":[a,b]} replaces
     * the rows with exactly a and b.
     */
    private void parseAndSetForeShow(String json) {
        if (TextUtils.isEmpty(json))
            return;
        try {
            ForeShow foreShow = GSON.toObject(json, ForeShow.class);
            if (foreShow.getCode() == 200) {
                List<ForeShow.ResultBean> foreS = foreShow.getResult();
                if (foreS != null && !foreS.isEmpty()) {
                    // Clearing first makes each successful fetch replace the rows rather than add
                    // to them. One full notify follows because the whole list changed.
                    foreShowAdap.clear();
                    foreShowAdap.addAll(foreS);
                    foreShowAdap.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            foreshowRecycler.setLoadFailed();
        }
    }

    @Override
    public void onClick(View v) {
        // The title text works as a close control. The advert jump passes the shared bean, not the
        // tagged item, and runs only when the tag holds a style "100" advert.
        switch (v.getId()) {
            case R.id.titletext:
                dismiss();
                break;
            case R.id.advertimg:
                NewsItem advert = (NewsItem) v.getTag(R.id.view_default_tagkey);
                if (advert != null && "100".equals(advert.getArticleShowStyle()))
                    AdsUtils.jumpToAds(new LoadingDialog(getOwnerActivity()), Constant.adsenseBean181, getOwnerActivity());
                break;
        }
        // Every click, whatever its target, ends by dismissing the dialog.
        dismiss();
    }

    /**
     * Refreshes the list and then shows the dialog. A dialog built and then shown this way has
     * sent two requests.
     */
    public void showPop() {
        getForeShowInfo();
        show();
    }

    /**
     * Holds the rows and the index of the row last opened. Colours and the live image span are
     * resolved once here, not on each bind.
     */
    class ForeShowAdap extends RecyclerView.Adapter<ForeShowAdap.ViewHolder> implements View.OnClickListener {
        List<ForeShow.ResultBean> foreshows = new ArrayList<>();
        /**
         * Starts at 0, so the first row counts as the previous selection until another row is
         * opened.
         */
        int lastSelectIndex = 0;
        LayoutInflater inflater;
        TextImgSpan liveplaying;
        int textgray, textnomal, textred;

        public ForeShowAdap() {
            // The dialog's inflater and the owner activity set in the outer constructor.
            inflater = getLayoutInflater();
            Activity activity = getOwnerActivity();
            liveplaying = new TextImgSpan(activity, R.drawable.dialog_foreshow_liveplaying);
            textgray = activity.getResources().getColor(R.color.text_gray);
            textnomal = activity.getResources().getColor(R.color.text_normal);
            textred = activity.getResources().getColor(R.color.text_red);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_newslive_dialog_foreshow, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            ForeShow.ResultBean foreShow = foreshows.get(position);
            // Date and origin are joined by four spaces on one line.
            holder.timetext.setText(foreShow.getDateShow() + "    " + foreShow.getArticleOrigin());
            holder.titletext.setText(foreShow.getArticleTitle());
            switch (foreShow.getLable()) {
                case ZB://"0"直播中
                    // The span covers characters 0 to 2, the whole two-character string, with the
                    // image span built in the constructor.
                    SpannableString spannableString = new SpannableString("直播");
                    spannableString.setSpan(liveplaying, 0 ,2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.statetext.setText(spannableString);
                    holder.titletext.setTextColor(textred);
                    break;
                case HF://"1"视频回放
                    holder.statetext.setText("回放");
                    holder.statetext.setTextColor(textgray);
                    holder.titletext.setTextColor(textgray);
                    break;
                case YY://"2"预约
                    holder.statetext.setText("预约");
                    holder.statetext.setTextColor(textred);
                    holder.titletext.setTextColor(textnomal);
                    break;
                case YYY://"3"已预约
                    holder.statetext.setText("已预约");
                    holder.statetext.setTextColor(textgray);
                    holder.titletext.setTextColor(textnomal);
                    break;
            }
        }

        /**
         * Does not notify; parseAndSetForeShow notifies after addAll.
         */
        public void clear() {
            foreshows.clear();
        }

        /**
         * Resets the selected flag on each incoming item before appending. Returns the count
         * added, for example 3 for a three-item list, and 0 for null.
         */
        public int addAll(List<ForeShow.ResultBean> foreShows) {
            if (foreShows == null)
                return 0;
            if (foreShows.size() > 0) {
                for (ForeShow.ResultBean resultBean : foreShows) {
                    resultBean.setSelected(false);
                }
            }
            foreshows.addAll(foreShows);
            return foreShows.size();
        }

        @Override
        public int getItemCount() {
            return foreshows.size();
        }

        @Override
        public void onClick(View v) {
            // The position is looked up from the clicked item view at click time rather than
            // captured at bind. An unbound view gives -1, which the catch below absorbs.
            ViewHolder viewHolder =  (ViewHolder)foreshowRecycler.getRefreshableView().getChildViewHolder(v);
            int i = viewHolder.getLayoutPosition();
            try {
                final ForeShow.ResultBean foreshow = foreshows.get(i);
                String flag = foreshow.getLable();
                NewsItem newsItem = foreshow.getArticleIndexDTO();
                // Live, replay and reserved rows set article type "3" on their NewsItem and fall
                // through to opening the detail screen. A reservable row takes its own path and
                // returns.
                switch (flag) {
                    case ZB:
                        newsItem.setArticleType("3");
                        break;
                    case HF:
                        newsItem.setArticleType("3");
                        break;
                    case YY:
                        // Reserving needs a login, so a logged-out user is sent to login and
                        // nothing else happens.
                        if (!AppHelper.isLogined()) {
                            AppHelper.jumpLogin(getOwnerActivity());
                            return;
                        }
                        // The state text shows loading until either callback clears it.
                        viewHolder.statetext.setLoading(true);

                        NetUtils.subscribeLive(foreshow.getArticleId(), foreshow.getArticleTitle(), foreshow.getDateShow(), new Result.ResultCallBack() {
                            @Override
                            public void onResponse(Result response, int id) {
                                viewHolder.statetext.setLoading(false);
                                if (response != null && response.getCode() == 200) {
                                    // After success the row becomes "3", so the rebind shows it as
                                    // reserved and a later tap opens the detail screen instead of
                                    // reserving again.
                                    foreshow.setLable(YYY);
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                viewHolder.statetext.setLoading(false);
                            }
                        });
                        return;
                    case YYY:
                        newsItem.setArticleType("3");
                        break;
                }
                // Started through the fragment with request code 106, so the fragment receives the
                // result.
                Intent intent = new Intent(fragment.getActivity(), LiveDetailActivity.class);
                intent.putExtra("EXTRA", newsItem);
                fragment.startActivityForResult(intent, 106);
                // Moves the selection. Example: opening row 2 after row 0 clears row 0, marks row
                // 2 and sets lastSelectIndex to 2.
                foreshows.get(lastSelectIndex).setSelected(false);
                foreshows.get(i).setSelected(true);
                lastSelectIndex = i;
                notifyDataSetChanged();
            } catch (IndexOutOfBoundsException e) {
                LogUtils.i("fdlksafklda", "IndexOutOfBoundsException");
            }

        }

        public ForeShow.ResultBean getCurLive() {
            // Returns the row only when lastSelectIndex is between 1 and size-1; index 0 or an
            // index past the end gives null.
            return lastSelectIndex>0 && lastSelectIndex < foreshows.size() ? foreshows.get(lastSelectIndex) : null;
        }

        public ForeShow.ResultBean getItem(int position) {
            return foreshows.get(position);
        }

        public int getCount() {
            return foreshows.size();
        }

        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView timetext, titletext;
            LoadingTextView statetext;

            public ViewHolder(View itemView) {
                super(itemView);
                timetext = itemView.findViewById(R.id.timetext);
                titletext = itemView.findViewById(R.id.titletext);
                statetext = itemView.findViewById(R.id.statetext);
                // The state label is drawn underlined and antialiased on its paint.
                statetext.getPaint().setUnderlineText(true);
                statetext.getPaint().setAntiAlias(true);
                // Every item view sends clicks to the single adapter listener, which then finds
                // the row by position.
                itemView.setOnClickListener(ForeShowAdap.this);
            }
        }
    }
}
