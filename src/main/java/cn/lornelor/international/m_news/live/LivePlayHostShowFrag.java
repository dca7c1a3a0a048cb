/*
 * Shows a news item's live comments in a pull-to-refresh list, filling it page by page from the
 * highest page number down to page 1. refresh first asks the server for a one-item page to learn
 * the total count and turns that into a page count. It then fetches that last page and, when it is
 * short, the page before it. Scrolling to the bottom calls load, which fetches the next lower page
 * and appends it. bottomPage, loading and requestSeq are shared by all callbacks: bottomPage names
 * the next page to fetch, loading blocks overlapping page loads, and requestSeq lets replies from
 * a superseded refresh be ignored.
 */
package cn.lornelor.international.m_news.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_disclosure.BigPhotoActivity;
import cn.lornelor.international.model.mybeans.LivePlayHostShow;
import cn.lornelor.international.model.mybeans.LivePlayHostShow.Result;
import cn.lornelor.international.model.mybeans.LivePlayHostShow.Result.Items;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.GzLayout;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LivePlayHostShowFrag extends Fragment implements View.OnClickListener
{
	/**
	 * The inflated root is kept across view recreation, so onCreateView can hand back the same
	 * tree with its list contents instead of inflating and reloading.
	 */
	private View view;
	private TextView origintext;
	private TextView timetext;
	private GzLayout gzlayout;
	private NewsItem newsItem;
	private ListView listview;
	private HostInfoAdapter hostInfoAdapter;
	private SwipeRefreshLayout swipe_layout;
	/**
	 * Set to the comment id of the first item in the latest refresh reply; starts as "0".
	 */
	String idGreater="0";
	/**
	 * Next page number to request; it counts down after each non-empty page, and once it is below
	 * 1 the scroll listener shows a toast instead of loading.
	 */
	private int bottomPage=1;
	// True while a page request is outstanding; requestSeq changes on every refresh so replies
	// to older requests are dropped.
	private boolean loading;
	private int requestSeq;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A cached view may still be attached to the container it was last added to; it is
		// detached first because a view can have only one parent.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
			return view;
		}
		// Arguments must carry a NewsItem under "EXTRA"; "EXTRA_1" equal to 1 starts the toggle
		// selected, and any other value, including a missing int that reads as 0, starts it
		// unselected.
		newsItem = (NewsItem) getArguments().getSerializable("EXTRA");
		int trim = getArguments().getInt("EXTRA_1");
		view = inflater.inflate(R.layout.frag_liveplayhostshow, null);
		origintext = (TextView) view.findViewById(R.id.origintext);
		timetext = (TextView) view.findViewById(R.id.timetext);
		gzlayout = (GzLayout) view.findViewById(R.id.gzlayout);
		gzlayout.setOnClickListener(this);
		gzlayout.setSelected(trim == 1, false);
		origintext.setText(newsItem.getOrigin());
		timetext.setText(newsItem.getPublishDate());
		
		swipe_layout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
		swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		listview = (ListView) view.findViewById(R.id.listview);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 	当新状态为AbsListView.OnScrollListener.SCROLL_STATE_IDLE，并且最后的可见项索引等于长适配器中的项数-1
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listview.getLastVisiblePosition() == listview.getAdapter().getCount() - 1) {
					if (bottomPage >= 1) {
						load();
					} else {
						AlertUtils.getsingleton().toast("无更多数据");
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {
			}
		});
		hostInfoAdapter = new HostInfoAdapter();
		listview.setAdapter(hostInfoAdapter);
		// The first refresh runs here and later ones come from the swipe gesture; swipe_layout
		// must already be set because refresh replies turn its spinner off.
		refresh();
		return view;
	}
	private void  refresh(){
		// Bumping the counter invalidates the seq captured by any load or older refresh still in
		// flight, so their replies return before touching loading, the spinner or the adapter.
		final int seq = ++requestSeq;
		loading = true;
		OkHttpUtils.get().url(BaseUrlList.CMSUrl + "mobile/cms/searchlivecomment")
				.addHeader("Authorization", SharePreferenceU.getBearToken())
				.addHeader("tenant_id", "YOUR_TENANT_ID")
				.addParams("tenantId", "YOUR_TENANT_ID")
				.addParams("articleId", newsItem.getId())
				.addParams("pageNo", "1")
				.addParams("pageSize", "1")
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LogUtils.e("obtainmessinit", e.toString());
				if (seq != requestSeq) return;
				loading = false;
				swipe_layout.setRefreshing(false);
			}
			
			@Override
			public void onResponse(String response, int id) {
				LogUtils.str("obtainmessinit", response);
				if (seq != requestSeq) return;
				loading = false;
				swipe_layout.setRefreshing(false);
				LivePlayHostShow fromjsonarr = GSON.toObject(response, LivePlayHostShow.class);
				if (fromjsonarr.getCode() == 200) {
					Result result = fromjsonarr.getResult();
					List<Items> items = result.getItems();
					if (items != null && !items.isEmpty()) {
						idGreater = items.get(0).getArticleLiveCommentId();
						// bottomPage becomes the number of 10-item pages, rounding up: counts 23
						// gives 3 pages, counts 20 gives exactly 2.
						int i = Integer.parseInt(result.getCounts());
						if (i % 10 > 0) {
							bottomPage = (i / 10) + 1;
						} else {
							bottomPage = i / 10;
						}
						// loading stays true through the chained request, so a scroll to the
						// bottom cannot start a load for the same page meanwhile.
						loading = true;
						OkHttpUtils.get().url(BaseUrlList.CMSUrl + "mobile/cms/searchlivecomment")
								.addHeader("Authorization", SharePreferenceU.getBearToken())
								.addHeader("tenant_id", "YOUR_TENANT_ID")
								.addParams("tenantId", "YOUR_TENANT_ID")
								.addParams("articleId", newsItem.getId())
								.addParams("pageNo", bottomPage + "")
								.addParams("pageSize", "10")
								.build().execute(new StringCallback() {
							@Override
							public void onError(Call call, Exception e, int id) {
								LogUtils.e("错误", e.toString());
								if (seq != requestSeq) return;
								loading = false;
								swipe_layout.setRefreshing(false);
							}
							
							@Override
							public void onResponse(String response, int id) {
								LogUtils.str("获取结果", response);
								if (seq != requestSeq) return;
								loading = false;
								swipe_layout.setRefreshing(false);
								LivePlayHostShow fromjsonarr1 = GSON.toObject(response, LivePlayHostShow.class);
								Result result1 = fromjsonarr1.getResult();
								if (fromjsonarr1.getCode() == 200) {
									List<Items> items1 = result1.getItems();
									if (items1 != null && !items1.isEmpty()) {
										idGreater = items1.get(0).getArticleLiveCommentId();
										// The list is cleared only when the last page actually
										// returned items, so an empty reply keeps the old rows on
										// screen.
										hostInfoAdapter.clear();
										hostInfoAdapter.addAll(items1);
										hostInfoAdapter.notifyDataSetChanged();
										bottomPage--;
									}
									if (bottomPage >= 1) {
										// When the last page reports fewer than 10 items, the next
										// lower page is fetched at once. With counts 23, page 3
										// yields 3 items, bottomPage drops to 2, page 2 is
										// appended, and bottomPage ends at 1 for load. With counts
										// 20 the last page is full and nothing more is fetched
										// here.
										if (result1.getItemsSize() > 0 && result1.getItemsSize() < 10) {
											loading = true;
											OkHttpUtils.get().url(BaseUrlList.CMSUrl + "mobile/cms/searchlivecomment")
													.addHeader("Authorization", SharePreferenceU.getBearToken())
													.addHeader("tenant_id", "YOUR_TENANT_ID")
													.addParams("tenantId", "YOUR_TENANT_ID")
													.addParams("articleId", newsItem.getId())
													.addParams("pageNo", bottomPage + "")
													.addParams("pageSize", "10")
													.build().execute(new StringCallback() {
												@Override
												public void onError(Call call, Exception e, int id) {
													LogUtils.e("错误", e.toString());
													// The outer reply has already stopped the spinner,
													// so only loading is reset here.
													if (seq == requestSeq) loading = false;
												}
												
												@Override
												public void onResponse(String response, int id) {
													LogUtils.str("获取结果", response);
													if (seq != requestSeq) return;
													loading = false;
													LivePlayHostShow fromjsonarr1 = GSON.toObject(response, LivePlayHostShow.class);
													Result result1 = fromjsonarr1.getResult();
													if (fromjsonarr1.getCode() == 200) {
														List<Items> items1 = result1.getItems();
														if (items1 != null && !items1.isEmpty()) {
															hostInfoAdapter.addAll(items1);
															hostInfoAdapter.notifyDataSetChanged();
															bottomPage--;
														}
													}
												}
											});
										}
									}
								}
							}
						});
					} else {
						// No items means no page count was computed, so bottomPage keeps its
						// previous value.
						swipe_layout.setRefreshing(false);
					}
				} else {
					swipe_layout.setRefreshing(false);
				}
			}
		});
	}
	
	//	加载页面数据
	private void load() {
		// Guards against the scroll listener firing again before the previous page, or a refresh
		// chain, has replied.
		if (loading) return;
		loading = true;
		// Unlike refresh, load does not bump requestSeq; it only records it, so a refresh started
		// meanwhile makes this reply stale.
		final int seq = requestSeq;
		OkHttpUtils.get().url(BaseUrlList.CMSUrl + "mobile/cms/searchlivecomment")
				.addHeader("Authorization", SharePreferenceU.getBearToken())
				.addHeader("tenant_id", "YOUR_TENANT_ID")
				.addParams("tenantId", "YOUR_TENANT_ID")
				.addParams("articleId", newsItem.getId())
				.addParams("pageNo", String.valueOf(bottomPage))
				.addParams("pageSize", Integer.toString(10))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtils.e("错误", e.toString());
						if (seq == requestSeq) loading = false;
					}
					
					@Override
					public void onResponse(String response, int id) {
						LogUtils.str("获取结果", response);
						if (seq != requestSeq) return;
						loading = false;
						LivePlayHostShow fromjsonarr = GSON.toObject(response, LivePlayHostShow.class);
						if (fromjsonarr.getCode() == 200) {
							List<Items> items = fromjsonarr.getResult().getItems();
							if (items != null && !items.isEmpty()) {
								// bottomPage is decremented only on a non-empty reply, so a failed
								// or empty page is requested again on the next bottom scroll.
								bottomPage--;
								hostInfoAdapter.addAll(items);
								hostInfoAdapter.notifyDataSetChanged();
								
							}
						}
					}
				});
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.gzlayout) {
			// Hands the hosting activity, the news item and the toggle view to
			// UserActionUtils.solveDxhGz.
			UserActionUtils.solveDxhGz(getActivity(), newsItem, gzlayout);
		}
	}
	
	/**
	 * Backs the list with an in-memory ArrayList of Items; addAll appends in arrival order, so
	 * later pages appear below earlier ones.
	 */
	class HostInfoAdapter extends BaseAdapter {
		FormatUtils formatUtils;
		ArrayList<Items> list;

		public HostInfoAdapter() {
			list = new ArrayList<Items>();
			formatUtils = new FormatUtils();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int pos) {
			return list.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in the tag, which skips the findViewById
			// lookups.
			if (view == null) {
				view = View.inflate(viewGroup.getContext(), R.layout.item_liveplayhostshow, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}else{
				holder = (ViewHolder) view.getTag();
			}

			Items item = list.get(position);
			// Rows without a picture URL hide the image, so a recycled row does not show the
			// previous item's picture.
			if(TextUtils.isEmpty(item.getArticleLiveCommentPicUrl())){
				holder.image.setVisibility(View.GONE);
			}else {
				holder.image.setVisibility(View.VISIBLE);
				Glide.with(getActivity()).load(item.getArticleLiveCommentPicUrl())
						.apply(GlideConfigs.item_picscreenwidth)
						.into(holder.image);
				holder.image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(getContext(), BigPhotoActivity.class);
						intent.putExtra("type", 1);
						// The whole list, not just this picture, is handed to BigPhotoActivity
						// through the static Constant.resultItems as JSON, with the tapped row's
						// position as the start index.
						Constant.resultItems = GSON.toJson(list);
						intent.putExtra("EXTRA_1", position);
						startActivity(intent);
					}
				});
			}

			// The formatted time and the user name are joined with four spaces into one line.
			String s = formatUtils.yearMinutesFormat(item.getArticleLiveCommentTime());
			holder.stampText.setText(s + "    " +  item.getArticleLiveCommentUser());

			if(TextUtils.isEmpty(item.getArticleLiveCommentContent())){
				holder.titletext.setVisibility(View.GONE);
			}else{
				holder.titletext.setVisibility(View.VISIBLE);
				holder.titletext.setText(item.getArticleLiveCommentContent());
			}
			return view;
		}
		/**
		 * Each item not already present according to list.contains is inserted at index 0, so a
		 * new batch lands at the front in reverse order: list [a] plus [b, c] becomes [c, b, a].
		 */
		public void addAllDeduplication(int pos, List<Items> items) {
			if (items == null) {
				return;
			}
			for (int i = 0, size = items.size(); i < size; i++) {
				Items comment = items.get(i);
				if (!list.contains(comment))
					list.add(0, comment);
			}
		}
		/**
		 * Inserts the batch as one block at pos, keeping its order; pos must lie between 0 and the
		 * current size.
		 */
		public void addAll(int pos, List<Items> items) {
			list.addAll(pos, items);
		}
		
		public void addAll(List<Items> items) {
			list.addAll(items);
		}

		public void remove(int pos) {
			list.remove(pos);
		}

		public void clear() {
			list.clear();
		}


		/**
		 * Holds the three row views, found once when the row is inflated.
		 */
		class ViewHolder {
			RoundAngleImageView image;
			TextView stampText;
			TextView titletext;
			public ViewHolder(View itemView) {
				image = (RoundAngleImageView) itemView.findViewById(R.id.image);
				stampText = (TextView) itemView.findViewById(R.id.stamptext);
				titletext = (TextView) itemView.findViewById(R.id.titletext);
			}

		}
	}
}
