/*
 * Shows selectable user tags whose styling depends on the group given at construction, one of
 * TAG_INTEREST, TAG_GENDER or TAG_AGE. Each bind reads the item's select flag and sets text colour
 * and background from it, so a selection change appears once the adapter rebinds. The constructor
 * passes no data list.
 */
package cn.lornelor.international.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.UserTagsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UserTagAdapter extends BaseQuickAdapter<UserTagsBean.TagsBean.ItemsBean, UserTagAdapter.MyHolder> {

    public static final String TAG_GENDER = "TAG_GENDER";
    public static final String TAG_AGE = "TAG_AGE";
    public static final String TAG_INTEREST = "TAG_INTEREST";

    private String mTagType;

    public UserTagAdapter(String tag) {
        super(R.layout.item_user_tag);
        mTagType = tag;
    }

    @Override
    protected void convert(MyHolder helper, UserTagsBean.TagsBean.ItemsBean item) {
        helper.bindData(item);
    }

    class MyHolder extends BaseViewHolder {

        TextView tvTitle;
        ImageView iv;
        LinearLayout llContent;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }


        void bindData(UserTagsBean.TagsBean.ItemsBean tag) {
            tvTitle.setText(tag.getTag_name());
            // A tag type matching none of the three constants leaves text colour, background and
            // icon as the layout or an earlier bind left them.
            if (TAG_INTEREST.equals(mTagType)){
                tvTitle.setTextColor(Color.parseColor(tag.isSelect() ? "#1C7AEF": "#444444"));
                llContent.setBackgroundResource(tag.isSelect() ? R.drawable.bg_radius_6_blue1 : R.drawable.bg_radius_6_gray);
            }else if (TAG_GENDER.equals(mTagType)){
                // In the gender group, a selected item whose id equals "002001002001" gets #1C7AEF
                // with bg_radius_6_blue1, any other selected item #F53260 with bg_radius_6_red,
                // and unselected items #444444 with bg_radius_6_gray.
                tvTitle.setTextColor(Color.parseColor(tag.isSelect() ? ("002001002001".equals(tag.getId()) ? "#1C7AEF" : "#F53260") : "#444444"));
                llContent.setBackgroundResource(tag.isSelect() ? ("002001002001".equals(tag.getId()) ? R.drawable.bg_radius_6_blue1 : R.drawable.bg_radius_6_red) : R.drawable.bg_radius_6_gray);
                // The icon shows only when selected, and the same id test picks icon_man or
                // icon_woman; iv is touched only in this branch.
                iv.setVisibility(tag.isSelect() ? View.VISIBLE : View.GONE);
                iv.setImageResource("002001002001".equals(tag.getId()) ?  R.drawable.icon_man : R.drawable.icon_woman);
            }else if (TAG_AGE.equals(mTagType)){
                tvTitle.setTextColor(Color.parseColor(tag.isSelect() ? "#1C7AEF": "#444444"));
                llContent.setBackgroundResource(tag.isSelect() ? R.drawable.bg_radius_6_blue1 : R.drawable.bg_radius_6_gray);
            }
        }
    }
}
