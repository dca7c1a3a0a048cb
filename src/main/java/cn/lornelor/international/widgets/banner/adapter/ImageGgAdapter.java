/*
 * Shows advert images in a banner, each page inflated from an item layout that has a close button.
 * Every page shares one AdvertCloseDialogFragment: a click on a close button shows the dialog and
 * stores that page's position on it. The dialog's close callback removes the entry at the stored
 * position and redraws. Once the list is empty, it calls isNodata.nodata().
 */
package cn.lornelor.international.widgets.banner.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.lornelor.international.AdvertCloseDialogFragment;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.AdsBean;
import cn.lornelor.international.widgets.banner.holder.ImageGgHolder;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片适配器
 */
public class ImageGgAdapter extends BannerAdapter<AdsBean, ImageGgHolder> {
    private Activity activity;
    private isNodata nodata;

    public ImageGgAdapter(List<AdsBean> mDatas, Activity activity, isNodata nodata) {
        super(mDatas);
        this.activity = activity;
        this.nodata = nodata;
    }

    /**
     * Refills the inherited list in place and redraws all pages; data must not be null.
     */
    public void updateData(List<AdsBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageGgHolder onCreateHolder(ViewGroup parent, int viewType) {

        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        View view = activity.getLayoutInflater().inflate(R.layout.item_hl_advert_banner, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageGgHolder(view);
    }
    /**
     * One dialog instance serves every page, so the position stored on it is the only link between
     * a click and the removal.
     */
    AdvertCloseDialogFragment dialogFragment = new AdvertCloseDialogFragment();
    @Override
    public void onBindView(ImageGgHolder holder, AdsBean data, final int position, int size) {
        //头条广告
        Glide.with(activity)
                .load(data.getImage_src())
                .apply(GlideConfigs.item_pic4x1_nosize)
                .into(holder.imageView);

        holder.ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFragment.show(activity.getFragmentManager(), "");
                dialogFragment.setPosition(position);
            }
        });
        // Each bind sets this listener on the shared dialog. The handler reads the position stored
        // on the dialog at click time, not the position of this bind.
        dialogFragment.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
            @Override
            public void onClose() {
                mDatas.remove(dialogFragment.getPosition());
                notifyDataSetChanged();
                // Checked after the removal, so the callback fires when the last advert has been
                // closed.
                if (mDatas.size() == 0) {
                    nodata.nodata();

                }
            }
        });
    }

    public interface isNodata {
        /**
         * 图集的内容没了，无图了
         */
        void nodata();
    }
}
