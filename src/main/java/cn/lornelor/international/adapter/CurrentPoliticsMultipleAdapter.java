/*
 * Shows the list of news items on a topic detail screen, extending the shared multi-type news
 * adapter. onCreateViewHolder turns each view type into a layout and holder. onBindViewHolder
 * fills only the small right-image rows (types 2 and 7) itself and hands every other type to the
 * superclass. Tapping a row's source logo or source name opens that source: one fixed source id
 * opens HuaYuZhiMenActivity, and other sources go to DxhUtils.jumpToDxh, after a follow-state
 * request when the user is logged in.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.HuaYuZhiMenActivity;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.GzBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseNetworkService;
import cn.lornelor.international.network.RetrofitFactory;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.RoundImageView;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//专题详情内容列表适配器
public class CurrentPoliticsMultipleAdapter extends MultipleNewsRecyclerAdapter {

	public CurrentPoliticsMultipleAdapter(Activity activity, HeaderRecyclerView headerRecyclerView) {
		super(activity, headerRecyclerView);
	}

	/**
	 * The view type picks both the layout and the holder class. Types 2 and 7 share the
	 * right-image layout, and types 5 and 8 share the video layout.
	 */
	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseHolder holder ;
		View view;
		switch (viewType) {
			case 0:
				view = inflater.inflate(R.layout.multi_news_onlytext, parent, false);
				holder = new BaseHolder(view);
				break;
			case 1:
				view = inflater.inflate(R.layout.multi_news_onlyimgs, parent, false);
				holder = new OnlyImgsHolder(view);
				break;
			// Both types build an ImgRightHolder, and onBindViewHolder relies on this pairing when
			// it casts the holder for these same two types.
			case 2:
			case 7:
				view = inflater.inflate(R.layout.item_current_politics_small_img1, parent, false);
				holder = new ImgRightHolder(view);
				break;
			case 3:
				view = inflater.inflate(R.layout.multi_news_1imgcenter, parent, false);
				holder = new ImgCenterHolder(view);
				break;
			case 4:
				view = inflater.inflate(R.layout.multi_news_3imgcenter, parent, false);
				holder = new ThreeImgHolder(view);
				break;
			case 5:
			case 8:
				view = inflater.inflate(R.layout.multi_news_video, parent, false);
				holder = new VideoImgHolder(view);
				break;
			case 6:
				view = inflater.inflate(R.layout.multi_news_recommend, parent, false);
				holder = new RecommendHolder(view);
				break;
			case 9:
				view = inflater.inflate(R.layout.item_my_advert, parent, false);
				holder = new MyAdvertHolder(view);
				break;
			case 10:
				view = inflater.inflate(R.layout.item_other_advert, parent, false);
				holder = new OtherAdvertHolder(view);
				break;
			case 11:
				view = inflater.inflate(R.layout.header_recommend_selection, parent, false);
				holder = new ConcentrationHolder(view);
				break;
			case 12:
				view = inflater.inflate(R.layout.multi_news_1img_flat, parent, false);
				holder = new ImgFlatHolder(view);
				break;
			// Any view type not listed above gives a null holder.
			default:
				holder = null;
				break;
		}
		return holder;
	}

	/**
	 * Only types 2 and 7 are filled in here. The switch must run before registerItemJump so that
	 * every row is fully bound before its click handling is attached.
	 */
	@Override
	public void onBindViewHolder(BaseHolder holder, int position) {

		final int itemViewType = getItemViewType(position);
		final NewsItem item = list.get(position);

		switch (itemViewType) {
			case 2:
			case 7:
					// The cast holds because onCreateViewHolder creates an ImgRightHolder for
					// exactly these two types.
					final ImgRightHolder imgRightHolder = (ImgRightHolder) holder;
					imgRightHolder.mTvTitle.setText(item.getTitle());
					imgRightHolder.mTvOrigin.setText(item.getOrigin());
					Glide.with(activity).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into(imgRightHolder.mImg);
					Glide.with(activity).load(item.getArticleOriginLogo()).apply(GlideConfigs.pichead).into(imgRightHolder.mIvSign);
					// Article type "1" shows the time block and "8" shows the topic tag. Recycled
					// holders keep their old visibility, so each branch sets GONE explicitly.
					// Otherwise a reused row could show a stale tag.
					if ("1".equals(item.getArticleType())) {
						imgRightHolder.mRlTime.setVisibility(View.VISIBLE);
					} else {
						imgRightHolder.mRlTime.setVisibility(View.GONE);
					}
					if ("8".equals(item.getArticleType())) {
						imgRightHolder.mTvSpecialTopic.setVisibility(View.VISIBLE);
					} else {
						imgRightHolder.mTvSpecialTopic.setVisibility(View.GONE);
					}
					// The logo and the source name open the same source page. Each bind installs
					// new listeners that capture this row's item, replacing the ones from the
					// holder's previous item.
					imgRightHolder.mIvSign.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getOriginsDetail(activity, item); //进入来源详情
						}
					});
					imgRightHolder.mTvOrigin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getOriginsDetail(activity, item); //进入来源详情
						}
					});
				break;
			default:
				super.onBindViewHolder(holder, position);
				break;
		}

		// This runs for every view type, including the ones filled in by the superclass.
		holder.registerItemJump(position);

	}

	/**
	 * The fixed id goes straight to its own screen with no dialog. For every other id, a
	 * LoadingDialog is shown here, and getDumpInfo dismisses it on each of its paths.
	 */
	private static void getOriginsDetail(final Activity activity, final NewsItem newsItem) {
		String id = newsItem.getArticleOriginId();
		if ("1247716587977445376".equals(id)) {
			activity.startActivity(new Intent(activity, HuaYuZhiMenActivity.class));
		} else {//其它的就是常规类的
			final LoadingDialog loadingDialog = new LoadingDialog(activity);
			loadingDialog.show();
			getDumpInfo(activity, loadingDialog, newsItem);
		}
	}

	//查询关注状态后跳转来源号
	private static void getDumpInfo(final Activity activity, final LoadingDialog loadingDialog, final NewsItem newsItem) {
		// objectId is the source name from getOrigin(), the same value shown in mTvOrigin, not
		// getArticleOriginId().
		boolean isLogin = AppHelper.isLogined();
		BaseNetworkService s = RetrofitFactory.create_BASE_HUDONG_WITHOUT_TOKEN();
		Map<String, String> map = new HashMap<>();
		map.put("objectId", newsItem.getOrigin());
		map.put("objectType", "LY");
		map.put("commentVersion", "v2");
		map.put("businessId", "internationalAPP_LY");
		// The follow-state request needs a userId, so only logged-in users make it.
		if (isLogin) {
			map.put("userId", SharePreferenceU.getUserId());
			s.getGuanZhuState(map).enqueue(new Callback<GzBean>() {
				@Override
				public void onResponse(Call<GzBean> call, Response<GzBean> response) {
					// The dialog is dismissed first, so every outcome below clears it, including
					// the failures.
					loadingDialog.dismiss();
					if (response == null) {
						AlertUtils.getsingleton().toast("跳转南阳号失败");
						return;
					}
					GzBean gzBean = response.body();
					// A missing body or any code other than 200 counts as a failure and shows the
					// same toast.
					if (gzBean == null || gzBean.getCode() != 200) {
						AlertUtils.getsingleton().toast("跳转南阳号失败");
						return;
					}

					// A null result is also a failure. Otherwise isGz() becomes the follow flag
					// passed to jumpToDxh.
					GzBean.ResultBean bean = gzBean.getResult();
					if (bean != null) {
						boolean isFollow = bean.isGz();

						DxhUtils.jumpToDxh(activity, newsItem, isFollow);
					} else {
						AlertUtils.getsingleton().toast("跳转南阳号失败");
					}
				}

				@Override
				public void onFailure(Call<GzBean> call, Throwable t) {
					// Network errors dismiss the dialog and show the same failure toast as a bad
					// response.
					loadingDialog.dismiss();
					AlertUtils.getsingleton().toast("跳转南阳号失败");
				}
			});
		} else {
			// Without a login no request is made, so the dialog is closed at once and the jump
			// treats the source as not followed.
			loadingDialog.dismiss();

			boolean isFollow = false;
			//未登录时按未关注跳转
			DxhUtils.jumpToDxh(activity, newsItem, isFollow);
		}
	}


	//----------------------------Holder---------------------

	//---------------------------图片在右侧小图---------------------
	class ImgRightHolder extends BaseHolder {

		TextView mTvTitle, mTvOrigin,mTvSpecialTopic;
		RoundAngleImageView mImg;
		RoundImageView mIvSign;
		RelativeLayout mRlContent,mRlTime;

		/**
		 * Views are looked up once per holder, so binding only sets data. The ids must exist in
		 * item_current_politics_small_img1, the layout inflated for types 2 and 7.
		 */
		ImgRightHolder(View itemView) {
			super(itemView);
			mImg = itemView.findViewById(R.id.img);
			mTvTitle = itemView.findViewById(R.id.tv_title);
			mIvSign = itemView.findViewById(R.id.iv_sign);
			mTvOrigin = itemView.findViewById(R.id.tv_origin);
			mRlContent = itemView.findViewById(R.id.rl_content);
			mRlTime = itemView.findViewById(R.id.rl_time);
			mTvSpecialTopic = itemView.findViewById(R.id.tv_special_topic);
		}
	}

}
