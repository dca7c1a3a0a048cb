/*
 * Renders each AdsBean as a 4:1 image banner with a close button. Tapping the banner passes the ad
 * and the pid given at construction to AdsUtils.jumpToAds. The close button opens an
 * AdvertCloseDialogFragment, and its close callback removes that ad from the data and redraws the
 * list. A null entry gets a placeholder image, and its taps only show a failure toast.
 */
package cn.lornelor.international.m_news.headerLline;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AdvertCloseDialogFragment;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.AdsBean;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.LoadingDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页广告
 */
public class HeaderAdvertAdapter extends BaseQuickAdapter<AdsBean, BaseViewHolder> {

    /**
     * Passed unchanged to every ad jump.
     */
    private String mPid;

    public HeaderAdvertAdapter(List<AdsBean> data, String pid) {
        super(R.layout.item_hl_advert, data);
        mPid = pid;
    }


    @Override
    protected void convert(BaseViewHolder helper, final AdsBean item) {
        //修改尺寸
        RelativeLayout root = helper.getView(R.id.root);
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) root.getLayoutParams();
        // Banner width depends on how many ads are present: with more than one ad it leaves 35dp
        // on each side, and with a single ad 15dp. Height is width/4 by integer division; e.g.
        // 1080px less 70dp as 210px gives 870 wide by 217 high.
        if(getData().size()>1){
            layoutParams.width = ScreenUtils.widthPixels-UIUtils.dp2px(mContext,70);//左右各留35dp
            layoutParams.height = layoutParams.width/4;
        }else {
            layoutParams.width = ScreenUtils.widthPixels-UIUtils.dp2px(mContext,30);//左右各留15dp
            layoutParams.height = layoutParams.width /4;
        }
        root.setLayoutParams(layoutParams);

        ImageView img = helper.getView(R.id.img);
        ImageView iv_close = helper.getView(R.id.iv_close);
        if (item != null) {
            // A new dialog is built on each bind and tied to this item through the close listener
            // below.
            AdvertCloseDialogFragment mCloseDialog = new AdvertCloseDialogFragment();
            Glide.with(mContext).load(item.getImage_src()).apply(GlideConfigs.item_pic4x1_nosize).into(img);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdsUtils.jumpToAds(new LoadingDialog(mContext), item, mPid, mContext);
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is shown with the platform FragmentManager, so it appears only
                    // when the context is an Activity; otherwise the tap does nothing.
                    if (mContext instanceof Activity) {
                        Activity activity = (Activity) mContext;
                        mCloseDialog.show(activity.getFragmentManager(), "");
                    }
                }
            });
            mCloseDialog.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
                @Override
                public void onClose() {
                    // Removes the ad from the adapter's own data list, then refreshes every row,
                    // because banner sizes depend on the ad count.
                    mData.remove(item);
                    notifyDataSetChanged();
                }
            });
        } else {
            Glide.with(mContext).load("").apply(GlideConfigs.item_pic4x1).into(img);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertUtils.getsingleton().makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertUtils.getsingleton().makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
