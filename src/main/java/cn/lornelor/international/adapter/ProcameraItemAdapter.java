/*
 * Renders a list of DisclosureBean entries as rows in one of three layouts, picked from the media
 * attached to each entry: text only, one video image, or a strip of up to three images.
 * getItemViewType makes that choice. getView calls it again to decide which layout to inflate and
 * which holder class to read back from a recycled view's tag, so the two must agree for every
 * position. The list given to the constructor is kept as it is, and clear and addAll change it in
 * place without refreshing any view themselves.
 */
package cn.lornelor.international.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.NewsListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ProcameraItemAdapter extends NewsListAdapter {
	/**
	 * View type codes returned by getItemViewType. They must stay in the range 0 to TYPE_COUNT -
	 * 1, because ListView keeps one recycle bin per type and indexes the bins with these values.
	 */
	final int TYPE_ONLY_TEXT = 0;
	final int TYPE_VIDEO = 1;
	final int TYPE_3_IMG = 2;

	// 设置全部布局元素的个数
	int TYPE_COUNT = 3;

	List<DisclosureBean> list;

	/**
	 * Built once per adapter from a clone of GlideConfigs.item_pic4x3, so the center crop is added
	 * to the copy rather than to the shared options. Every image load in getView applies it.
	 */
	RequestOptions centerCrop = GlideConfigs.item_pic4x3.clone().centerCrop();

	/**
	 * The list is stored by reference, not copied, so the caller, clear and addAll all work on the
	 * same list.
	 */
	public ProcameraItemAdapter(List list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public DisclosureBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so a row's id changes whenever items are inserted or removed
		// ahead of it.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// 返回全部布局元素的个数
		return TYPE_COUNT;
	}


	/**
	 * Entries whose media list is null or empty are text only. Otherwise the first media entry
	 * decides: an empty videoPicture gives the three-image layout and a non-empty one gives the
	 * video layout. For example, a bean with three entries whose first one has a picture still
	 * gets TYPE_VIDEO.
	 */
	@Override
	public int getItemViewType(int position) {
		DisclosureBean bean = list.get(position);
		if (bean.getVideoUrl() != null && bean.getVideoUrl().size() != 0) {

			if (TextUtils.isEmpty(bean.getVideoUrl().get(0).getVideoPicture()))
				return TYPE_3_IMG;
			return TYPE_VIDEO;
		}
		return TYPE_ONLY_TEXT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		DisclosureBean bean = list.get(position);

		if (type == TYPE_ONLY_TEXT) {
			// A view is inflated only when the ListView has nothing to recycle. Because
			// convertView always comes from the bin for this same type, the tag read back below is
			// the matching holder class.
			if (convertView == null) {
				convertView = View.inflate(parent.getContext(), R.layout.multi_mycameraonlytext, null);
				OnlyTextHolder holder = new OnlyTextHolder(convertView);
				convertView.setTag(holder);
			}

			OnlyTextHolder holder = (OnlyTextHolder) convertView.getTag();

			try {
				//全是文字时间+标题
				if (!TextUtils.isEmpty(bean.getBreakingTime())) {
					// Takes characters 0 to 3 and characters 5 to 9 of the time string and puts
					// them on two lines, skipping the separator at index 4; for a value in
					// yyyy-MM-dd form this gives the year above the month and day. A string
					// shorter than ten characters makes substring throw. The catch below swallows
					// it, so the title is not set and the row keeps whatever a recycled view
					// showed before.
					holder.text_time.setText(bean.getBreakingTime().substring(0, 4) + "\n" + bean.getBreakingTime().substring(5, 10));
				} else {
					holder.text_time.setText("");
				}

				holder.text_title.setText(bean.getBreakingName());
			} catch (Exception e) {
				// 数据格式异常时保留已设置的内容
			}
		} else if (type == TYPE_VIDEO) {
			if (convertView == null) {
				convertView = View.inflate(parent.getContext(), R.layout.multi_mycameravideo, null);
				VideoHolder holder = new VideoHolder(convertView);
				convertView.setTag(holder);
			}

			VideoHolder holder = (VideoHolder) convertView.getTag();

			try {
				//视频
				if (!TextUtils.isEmpty(bean.getBreakingTime())) {
					holder.text_time.setText(bean.getBreakingTime().substring(0, 4) + "\n" + bean.getBreakingTime().substring(5, 10));
				} else {
					holder.text_time.setText("");
				}
				holder.text_title.setText(bean.getBreakingName());

				// The video row loads the first media entry's dataUrl, center-cropped, into its
				// single image view.
				Glide.with(parent.getContext()).load(bean.getVideoUrl().get(0).getDataUrl()).apply(centerCrop).into(holder.img);
				if (list.get(position).getVideoUrl() != null && list.get(position).getVideoUrl().size() != 0) {
					holder.text_time.setText(bean.getBreakingTime().substring(0, 4) + "\n" + bean.getBreakingTime().substring(5, 10));
					holder.text_title.setText(bean.getBreakingName());
					Glide.with(parent.getContext()).load(list.get(position).getVideoUrl().get(0).getDataUrl()).apply(centerCrop).into(holder.img);
				}
			} catch (Exception e) {
				// 数据格式异常时保留已设置的内容
			}
		} else if (type == TYPE_3_IMG) {
			if (convertView == null) {
				convertView = View.inflate(parent.getContext(), R.layout.multi_mycamera3img, null);
				ThreeImgHolder holder = new ThreeImgHolder(convertView);
				convertView.setTag(holder);
			}

			ThreeImgHolder holder = (ThreeImgHolder) convertView.getTag();

			try {
				//3张图+文字内容
				if (!TextUtils.isEmpty(bean.getBreakingTime())) {
					holder.text_time.setText(bean.getBreakingTime().substring(0, 4) + "\n" + bean.getBreakingTime().substring(5, 10));
				} else {
					holder.text_time.setText("");
				}

				holder.text_title.setText(bean.getBreakingName());
				// With one or two entries only those slots are loaded; the remaining image views
				// of a recycled row are cleared.
				if (bean.getVideoUrl().size() == 1) {
					Glide.with(parent.getContext()).load(bean.getVideoUrl().get(0).getDataUrl()).apply(centerCrop).into(holder.img1);
					Glide.with(parent.getContext()).clear(holder.img2);
					Glide.with(parent.getContext()).clear(holder.img3);
				} else if (bean.getVideoUrl().size()==2) {
					Glide.with(parent.getContext()).load(bean.getVideoUrl().get(0).getDataUrl()).apply(centerCrop).into(holder.img1);
					Glide.with(parent.getContext()).load(bean.getVideoUrl().get(1).getDataUrl()).apply(centerCrop).into(holder.img2);
					Glide.with(parent.getContext()).clear(holder.img3);
				} else if(!bean.getVideoUrl().isEmpty()){
					Glide.with(parent.getContext()).load(bean.getVideoUrl().get(0).getDataUrl()).apply(centerCrop).into(holder.img1);
					Glide.with(parent.getContext()).load(bean.getVideoUrl().get(1).getDataUrl()).apply(centerCrop).into(holder.img2);
					Glide.with(parent.getContext()).load(bean.getVideoUrl().get(2).getDataUrl()).apply(centerCrop).into(holder.img3);
					if (list.get(position).getVideoUrl() != null && list.get(position).getVideoUrl().size() != 0) {
						holder.text_time.setText(bean.getBreakingTime().substring(0, 4) + "\n" + bean.getBreakingTime().substring(5, 10));

						holder.text_title.setText(bean.getBreakingName());

						if (list.get(position).getVideoUrl().size() == 1) {
							Glide.with(parent.getContext()).load(list.get(position).getVideoUrl().get(0).getDataUrl()).apply(centerCrop).into(holder.img1);
						} else if (list.get(position).getVideoUrl().size() == 2) {
							Glide.with(parent.getContext()).load(list.get(position).getVideoUrl().get(0).getDataUrl()).apply(centerCrop).into(holder.img1);
							Glide.with(parent.getContext()).load(list.get(position).getVideoUrl().get(1).getDataUrl()).apply(centerCrop).into(holder.img2);
						} else {
							Glide.with(parent.getContext()).load(list.get(position).getVideoUrl().get(0).getDataUrl()).apply(centerCrop).into(holder.img1);
							Glide.with(parent.getContext()).load(list.get(position).getVideoUrl().get(1).getDataUrl()).apply(centerCrop).into(holder.img2);
							Glide.with(parent.getContext()).load(list.get(position).getVideoUrl().get(2).getDataUrl()).apply(centerCrop).into(holder.img3);
						}
					}
				}
			} catch (Exception e) {
				// 数据格式异常时保留已设置的内容
			}
		}
		return convertView;
	}


	/**
	 * Holds the time and title views that all three row layouts share, so each layout must contain
	 * views with the ids text_time and text_title.
	 */
	public class BaseHolder {
		TextView text_time;
		TextView text_title;

		public BaseHolder(View v) {
			text_time = v.findViewById(R.id.text_time);
			text_title = v.findViewById(R.id.text_title);
		}
	}


	public class OnlyTextHolder extends BaseHolder {

		public OnlyTextHolder(View v) {
			super(v);
		}

	}


	/**
	 * The video layout must define image_logo, which receives the loaded picture.
	 */
	public class VideoHolder extends BaseHolder {
		ImageView img;

		public VideoHolder(View v) {
			super(v);
			img = v.findViewById(R.id.image_logo);
		}
	}


	/**
	 * img01 to img03 map in order to the first, second and third media entries.
	 */
	public class ThreeImgHolder extends BaseHolder {
		ImageView img1;
		ImageView img2;
		ImageView img3;

		public ThreeImgHolder(View v) {
			super(v);
			img1 = v.findViewById(R.id.img01);
			img2 = v.findViewById(R.id.img02);
			img3 = v.findViewById(R.id.img03);
		}


	}

	/**
	 * Empties the shared list in place; the ListView reflects this only after the adapter is
	 * notified of the change.
	 */
	public void clear() {
		list.clear();
	}

	/**
	 * Appends to the same list the constructor received, so the caller's list grows as well.
	 */
	public void addAll(List<DisclosureBean> list) {
		this.list.addAll(list);
	}
}
