/*
 * Shows a list of NewsItem rows in a RecyclerView using one of two row layouts: a video/live cover
 * layout or an image-on-the-right layout. Rows come in through addAll, which skips duplicates and
 * records each new item's id for analytics. onCreateViewHolder and onBindViewHolder both rely on
 * getItemViewType, so the holder class and its cast in binding always match. Every holder
 * registers the adapter as the row click listener. onClick turns the tapped view into a list
 * index, subtracting the header count when built with a HeaderRecyclerView, and runJump then sends
 * the item to the registered listener or to a destination chosen by its show style.
 */
package cn.lornelor.international.m_news.yshn;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class YshnNewsRecyclerAdapter extends RecyclerView.Adapter<YshnNewsRecyclerAdapter.BaseHolder> implements View.OnClickListener {
	/**
	 * Backing data; positions from the RecyclerView index straight into it, so it must stay in
	 * step with what the view was last told to show.
	 */
	public ArrayList<NewsItem> list=new ArrayList<>();
	/**
	 * View-type codes; getItemViewType returns only these four values.
	 */
	protected final int TYPE_1_IMG_RIGHT=2;
	protected final int TYPE_VIDEO=5;
	protected final int TYPE_QUESTION_FOCUS=7;
	protected final int TYPE_LIVE=8;
	protected Activity activity;
	protected LayoutInflater inflater;
	protected HeaderRecyclerView headerRecyclerView;
	protected RecyclerView recyclerView;
	FormatUtils formatUtils;
	/**
	 * When true, every row uses the image-right layout, whatever the item's style or type.
	 */
	private boolean isLeftImg;
	/**
	 * Ids of every item accepted by addAll, in insertion order; sent as the article group in the
	 * detail-view analytics event.
	 */
	private List<String> newsIds=new ArrayList<>();
	/**
	 * Handed to the ad jump helpers in runJump.
	 */
	private LoadingDialog mLoadingDialog;

	/**
	 * Plain-list variant: headerRecyclerView stays null, so click positions are used with no
	 * header offset.
	 */
	public YshnNewsRecyclerAdapter(Activity activity, RecyclerView recyclerView, boolean isLeftImg) {
		mLoadingDialog = new LoadingDialog(activity);
		this.activity=activity;
		formatUtils=new FormatUtils();
		this.inflater=activity.getLayoutInflater();
		this.recyclerView=recyclerView;
		this.isLeftImg = isLeftImg;
	}
	/**
	 * Header variant: a non-null headerRecyclerView makes onClick and the video-frame tap subtract
	 * the header count from adapter positions.
	 */
	public YshnNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, boolean isLeftImg) {
		mLoadingDialog = new LoadingDialog(activity);
		this.activity=activity;
		formatUtils=new FormatUtils();
		this.inflater=activity.getLayoutInflater();
		this.headerRecyclerView=headerRecyclerView;
		this.isLeftImg = isLeftImg;
	}

	@Override
	public long getItemId(int position) {
		// Derived from NewsItem.hashCode, so two equal items report the same id.
		return list.get(position).hashCode();
	}

	@Override
	public int getItemCount() {
		return list.size();
	}
	public List<NewsItem> getData(){
		return list;
	}

	@Override
	public int getItemViewType(int position) {
		// Checks run in order: isLeftImg, then show style "104", then article type. For example,
		// style "101" with type "3" gives TYPE_LIVE, and type "1" gives TYPE_VIDEO. Types "5" and
		// "0" end up image-right whether or not the cover is "104", and unknown types fall through
		// to the final return.
		if (isLeftImg) {
			return TYPE_1_IMG_RIGHT;
		}else {
			NewsItem newsItem=list.get(position);
			String acshow=newsItem.getArticleShowStyle();

			switch (acshow){
				case "104":
					return TYPE_1_IMG_RIGHT;
			}

			String artickeType=newsItem.getArticleType();

			switch (artickeType){
				case "1":
					return TYPE_VIDEO;
				case "5":
				case "0":
					String cover=newsItem.getCoverType();
					switch (cover){
						case "104":
							return TYPE_1_IMG_RIGHT;

					}
					break;
				case "8":
					return TYPE_QUESTION_FOCUS;
				case "3"://直播
					return TYPE_LIVE;
			}

		}
		return  TYPE_1_IMG_RIGHT;

	}
	@Override
	public YshnNewsRecyclerAdapter.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseHolder holder = null;
		View view;

		// Question-focus rows share the image-right layout; the default branch logs and inflates
		// the same layout so an unexpected type still gets a holder.
		switch (viewType) {
			case TYPE_VIDEO:
			case TYPE_LIVE:
				view = inflater.inflate(R.layout.yshn_multi_news_video_auto_play, parent, false);
				holder = new VideoImgAutoPlayHolder(view);
				break;
			case TYPE_QUESTION_FOCUS:
			case TYPE_1_IMG_RIGHT:
				view = inflater.inflate(R.layout.yshn_multi_news_1imgright, parent, false);
				holder = new ImgRightHolder(view);
				break;
			default:
				Log.e("yshnAdapter", "viewType find default!!");
				view = inflater.inflate(R.layout.yshn_multi_news_1imgright, parent, false);
				holder = new YshnNewsRecyclerAdapter.ImgRightHolder(view);
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(BaseHolder holder, final int position) {
		// Recomputed here so the cast below matches the holder class that onCreateViewHolder
		// paired with this type.
		int holderType = getItemViewType(position);
		final NewsItem newsItem = list.get(position);
		// The return value is discarded.
		newsItem.getCoverImagesList();
		String firstImgUrl = newsItem.getDefaultCoverImg();
		final String title = newsItem.getTitle();
		// The row view carries its item as a tag.
		holder.itemView.setTag(newsItem);
		String origin = "";

		switch (holderType) {
			case TYPE_VIDEO:
			case TYPE_LIVE://视频直播
				VideoImgAutoPlayHolder vpHolder = (VideoImgAutoPlayHolder) holder;
				Glide.with(activity).load("" + firstImgUrl).apply(GlideConfigs.item_picscreenwidth).into(vpHolder.videoimg);
				if(holderType==TYPE_LIVE){
					vpHolder.videocenterimg.setVisibility(View.GONE);
					vpHolder.lin_live.setVisibility(View.VISIBLE);
					String tv_pre="";
					// Live state comes from comparing the item's begin and end times with the
					// current time in milliseconds. A future begin gives the orange preview badge.
					// A begin already passed with an end still ahead gives the red live badge, and
					// anything else gives the gray replay badge. For example, begin=1000, end=2000
					// and now=1500 selects live.
					if (newsItem.getLiveBeginTime() > System.currentTimeMillis()) {
						vpHolder.lin_live.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_13_orange));
						Glide.with(activity).load(R.drawable.ic_live_state_pre).skipMemoryCache(true)
								.diskCacheStrategy(DiskCacheStrategy.ALL).into(vpHolder.img_live);
						tv_pre="预告";
					} else {
						if (newsItem.getLiveBeginTime() <= System.currentTimeMillis() && newsItem.getLiveEndTime() > System.currentTimeMillis()) {
							vpHolder.lin_live.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_13_red));
							Glide.with(activity).load(R.drawable.ic_player_no).skipMemoryCache(true)
									.diskCacheStrategy(DiskCacheStrategy.ALL).into(vpHolder.img_live);
							tv_pre="直播中";
						} else {
							vpHolder.lin_live.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_13_gray));
							Glide.with(activity).load(R.drawable.ic_live_state_review).skipMemoryCache(true)
									.diskCacheStrategy(DiskCacheStrategy.ALL).into(vpHolder.img_live);
							tv_pre="回看";
						}
					}
					// Badge text set to match the chosen state: 预告, 直播中 or 回看.
					vpHolder.tv_state.setText(tv_pre);
				}else{
					// Both branches set both visibilities because holders are recycled between
					// live and plain video rows.
					vpHolder.videocenterimg.setVisibility(View.VISIBLE);
					vpHolder.lin_live.setVisibility(View.GONE);
					vpHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_play);
				}

				break;


			case TYPE_QUESTION_FOCUS:
			case TYPE_1_IMG_RIGHT:
				ImgRightHolder imgRightHolder = (ImgRightHolder) holder;
				Glide.with(activity).load("" + firstImgUrl).apply(GlideConfigs.item_pic16x9).into(imgRightHolder.img);
				break;


		}
		if (holder.titletext != null) {
			// The size is only rewritten when it differs from the app's configured normal size.
			if (!MyApp.myApp.textSizeStyle.equalTextNormal_17(holder.titletext.getTextSize())) {
				holder.titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_17());
			}
		}

		if (holder.titletext != null) {
			// Title is passed to MyStringUtils.getEndMoreString with limit 28.
			holder.titletext.setText(MyStringUtils.getEndMoreString(title, 28));
		}
		origin=newsItem.getOrigin();
		// Empty or null source becomes "" before it is shortened with limit 13.
		if (TextUtils.isEmpty(origin)) {
			origin="";
		}

		if (holder.commonNum != null) {
			// Formatted count followed by 评.
			holder.commonNum.setText((MyStringUtils.formatNum(newsItem.getCommentNumber()) + "评"));
		}
		if (holder.origintext != null) {

			holder.origintext.setText(MyStringUtils.getEndMoreString(origin,13));

			// A fresh listener per bind captures this row's item, so a tap on the source label
			// opens that item's source page instead of the row click.
			holder.origintext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DxhUtils.jumpToDxhNoGz(activity,newsItem);
				}
			});
		}
		//时间
		if (holder.timetext != null) {
			// Publish date is converted to a relative, human-readable time by FormatUtils.
			String publishTime = formatUtils.timeToHumanity(newsItem.getPublishDate());
			holder.timetext.setText(publishTime);
		}

	}

	/**
	 * Sends no change notification; the caller must refresh the view after clearing.
	 */
	public void clear(){
		list.clear();
	}
	/**
	 * Adds only items not already present by equals, so duplicates inside newsList are skipped
	 * too, and returns how many were added. For example, list [A] plus input [A,B,B] adds B once
	 * and returns 1; null or empty input returns 0. No change notification is sent here.
	 */
	public int addAll(List<NewsItem> newsList){
		int res=0;
		if(newsList!=null&&!newsList.isEmpty()){
			for(NewsItem item:newsList){
				if(!list.contains(item)){
					res++;
					list.add(item);
					newsIds.add(item.getId());
				}
			}
		}
		return  res;
	}

	@Override
	public void onClick(View v) {
		// With a HeaderRecyclerView the adapter position includes headers. For example, 2 headers
		// and adapter position 5 give list index 3. Any exception here is swallowed and the tap
		// does nothing.
		int pos=-1;
		try {
			if(headerRecyclerView!=null){
				pos = ((BaseHolder) headerRecyclerView.getChildViewHolder(v)).getAdapterPosition();
				pos=pos-headerRecyclerView.getHeadersCount();
			}else{
				pos = ((BaseHolder) recyclerView.getChildViewHolder(v)).getAdapterPosition();
			}
			runJump(pos);
		} catch (Exception e) {

		}
	}

	/**
	 * A registered listener takes every tap. Otherwise IntentUtil.openSmallRoutine gets first
	 * claim. Show style "-2" opens the region origins screen, "102" and "103" go to the ad for the
	 * item's advert id, and everything else opens the detail with the whole list and logs
	 * ViewRecommendedArticle. Any exception, including an out-of-range pos, ends in the 跳转失败
	 * toast.
	 */
	private void runJump(int pos) {

		try {
			NewsItem newsItem = list.get(pos);
			if (mOnItemViewClickListener != null) {
				mOnItemViewClickListener.onViewClick(newsItem, pos);
			} else {
				if (IntentUtil.openSmallRoutine(activity, newsItem)) {
					return;
				}
				if("-2".equals(newsItem.getArticleShowStyle()))
				{
					Intent intent = new Intent(activity, PublicRegionOriginsActivity.class);
					activity.startActivity(intent);
				}else if ("102".equals(newsItem.getArticleShowStyle())) {
					AdsUtils.jumpToAds(mLoadingDialog,AdsUtils.getAdsenseBean(newsItem.getAdvertId()),activity);
				}else if("103".equals(newsItem.getArticleShowStyle())){
					AdsUtils.jumpToAds(mLoadingDialog,AdsUtils.getAdsenseBean(newsItem.getAdvertId()),activity);
				}else {

					newsItem.jumpIntoDetail(activity, list);
					JSONObject properties = new JSONObject();
					properties.put("articleId", newsItem.getId());
					properties.put("atticleGroup", newsIds);
					SensorsDataAPI.sharedInstance().track("ViewRecommendedArticle", properties);
				}
			}
		} catch (Exception e) {
			AlertUtils.getsingleton().toast("跳转失败!");
		}
	}

	/**
	 * Shared row fields. Any of the four text views may be absent from a layout, which is why
	 * binding null-checks each one.
	 */
	public class BaseHolder extends RecyclerView.ViewHolder {
		public TextView titletext;
		TextView origintext;

		TextView timetext;
		TextView commonNum;
		public BaseHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(YshnNewsRecyclerAdapter.this);
			titletext = (TextView) itemView.findViewById(R.id.titletext);
			origintext = (TextView) itemView.findViewById(R.id.origintext);
			timetext = (TextView) itemView.findViewById(R.id.timetext);
			commonNum = (TextView) itemView.findViewById(R.id.commentNum);
		}

		/**
		 * Replaces the adapter-wide listener with one fixed to pos; the position is captured now
		 * and does not follow later list changes.
		 */
		public void registerItemJump(final int pos) {
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					runJump(pos);
				}
			});
		}
	}

	public class VideoImgAutoPlayHolder extends BaseHolder {
		ImageView videocenterimg,videoimg;
		RelativeLayout videofram,coverRoot;
		@BindView(R.id.lin_item_gaozhao_live)
		LinearLayout lin_live;
		@BindView(R.id.img_item_gaozhao_live)
		ImageView img_live;
		@BindView(R.id.tv_item_gaozhao_state)
		TextView tv_state;

		/**
		 * The live badge views are looked up by id here; the video frame gets its own listener, so
		 * taps on it go through jumpIntoDetail instead of onClick.
		 */
		public VideoImgAutoPlayHolder(View itemView) {
			super(itemView);
			videofram=itemView.findViewById(R.id.videofram);
			coverRoot=itemView.findViewById(R.id.cover_root);
			videoimg=itemView.findViewById(R.id.videoimg);
			videocenterimg=itemView.findViewById(R.id.videocenterimg);
			lin_live = itemView.findViewById(R.id.lin_item_live);
			img_live = itemView.findViewById(R.id.img_item_live);
			tv_state = itemView.findViewById(R.id.tv_item_state);
			videofram.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					jumpIntoDetail();
				}
			});
		}

		/**
		 * Same index conversion as onClick: adapter position minus headers when a
		 * HeaderRecyclerView is set.
		 */
		private void jumpIntoDetail() {
			int pos=getAdapterPosition();
			if(headerRecyclerView!=null)
				pos=pos-headerRecyclerView.getHeadersCount();
			runJump(pos);
		}
	}

	public class ImgRightHolder extends BaseHolder {
		RoundAngleImageView img;
		public ImgRightHolder(View itemView) {
			super(itemView);
			img=(RoundAngleImageView)itemView.findViewById(R.id.img);
		}
	}
	/**
	 * recyclerView item的点击事件
	 */
	private OnItemViewClickListener mOnItemViewClickListener;

	/**
	 * When set, receives every row tap in place of the built-in routing in runJump.
	 */
	public interface OnItemViewClickListener {
		void onViewClick(NewsItem item, int position);
	}

	/**
	 * 设置整个item的点击事件
	 * @param mOnItemViewClickListener
	 */
	public void setOnItemViewClickListener(OnItemViewClickListener mOnItemViewClickListener) {
		// Passing null restores the built-in routing.
		this.mOnItemViewClickListener = mOnItemViewClickListener;
	}

}
