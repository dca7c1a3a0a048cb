/*
 * Feeds a grid or list widget with up to three thumbnail cells built from a list of hot-line
 * attachments. The constructor stores the context and list and creates an inflater. getCount
 * limits how many positions are requested. getView reuses recycled cells through a ViewHolder kept
 * in each view's tag, then uses the attachment's file type string to choose the image source and
 * whether the center overlay icon is shown. Every image is loaded through GlideUtil with a
 * fallback drawable.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.util.GlideUtil;

import java.util.List;

public class NinePictureAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    List<HotLineBean.AttachmentListBean> list;

    public NinePictureAdapter(Context mContext, List<HotLineBean.AttachmentListBean> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Caps the count at three however long the list is: five attachments give three cells, so
        // positions 3 and above never reach getItem or getView. A null list would throw here.
        if (list.size() > 3) {
            return 3;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the two child views so a recycled cell skips findViewById; getView stores it in the
     * cell's tag.
     */
    class ViewHolder {
        RoundAngleImageView imageview;
        ImageView videocenterimg;


        public ViewHolder(View view) {
            imageview = view.findViewById(R.id.img);
            videocenterimg = view.findViewById(R.id.videocenterimg);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh cell is inflated with attachToRoot false because the parent adds it itself; the
        // tag keeps the holder for reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_img_gridcolumn3, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HotLineBean.AttachmentListBean data = list.get(position);

        // A null item or null type falls to the default cover. Each branch sets the overlay
        // visibility itself because a recycled cell keeps its old state: a cell that last showed
        // type "1" would otherwise still show the icon.
        if (data != null && data.getFileType() != null) {
            switch (data.getFileType()) {
                // Type "0" loads the file URL directly with no overlay.
                case "0":
                    holder.videocenterimg.setVisibility(View.GONE);
                    GlideUtil.loadImageGen(mContext, data.getFileUrl(), holder.imageview, R.drawable.cover_default_16x9);
                    break;
                // Type "1" shows the overlay and loads the video's picture URL rather than the
                // file URL.
                case "1":
                    holder.videocenterimg.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageGen(mContext, data.getVideoPictureUrl(), holder.imageview, R.drawable.cover_default_16x9);
                    break;
                // Type "2" uses a fixed local drawable as both image and fallback.
                case "2":
                    GlideUtil.loadImageGen(mContext, R.drawable.ic_audio_pic, holder.imageview, R.drawable.ic_audio_pic);
                    holder.videocenterimg.setVisibility(View.GONE);
                    break;
                default:
                    GlideUtil.loadImageGen(mContext, R.drawable.cover_default_16x9, holder.imageview, R.drawable.cover_default_16x9);
                    holder.videocenterimg.setVisibility(View.GONE);
                    break;
            }
        } else {
            //暂无图片
            GlideUtil.loadImageGen(mContext, R.drawable.cover_default_16x9, holder.imageview, R.drawable.cover_default_16x9);
            holder.videocenterimg.setVisibility(View.GONE);
        }

        // Clears any touch listener left on the cell before it is returned.
        convertView.setOnTouchListener(null);
        return convertView;
    }

}
