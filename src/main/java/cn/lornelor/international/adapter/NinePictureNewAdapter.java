/*
 * Supplies up to three thumbnail cells, inflated from item_img_new_gridcolumn3, from a list of
 * hot-line attachments to a grid or list widget. The constructor keeps the context and list and
 * creates an inflater. getCount limits the positions the widget asks for. getView reuses recycled
 * cells through a ViewHolder stored in the view tag and picks, from the attachment's file type
 * string, which image to load and whether the center overlay icon is visible. Images go through
 * GlideUtil with a fallback drawable.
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

public class NinePictureNewAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;

    public NinePictureNewAdapter(Context mContext, List<HotLineBean.AttachmentListBean> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Read by every getter and getView; it must not be null, since getCount calls size on it.
     */
    List<HotLineBean.AttachmentListBean> list;

    @Override
    public int getCount() {
        // Returns at most three: a list of four yields three cells, so later positions are never
        // bound.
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
     * Caches the image and overlay views of one cell; getView keeps it in the cell's tag.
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
        NinePictureNewAdapter.ViewHolder holder;
        // New cells inflate with attachToRoot false since the parent attaches them; later calls
        // read the holder back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_img_new_gridcolumn3, parent, false);
            holder = new NinePictureNewAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NinePictureNewAdapter.ViewHolder) convertView.getTag();
        }

        final HotLineBean.AttachmentListBean data = list.get(position);

        // Null items or types take the default cover. Every path sets overlay visibility
        // explicitly because recycled cells keep the previous state; a reused video cell would
        // otherwise keep its icon.
        if (data != null && data.getFileType() != null) {
            switch (data.getFileType()) {
                // Type "0" loads the file URL itself, overlay hidden.
                case "0":
                    holder.videocenterimg.setVisibility(View.GONE);
                    GlideUtil.loadImageGen(mContext, data.getFileUrl(), holder.imageview, R.drawable.cover_default_16x9);
                    break;
                // Type "1" shows the overlay and loads the video picture URL.
                case "1":
                    holder.videocenterimg.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageGen(mContext, data.getVideoPictureUrl(), holder.imageview, R.drawable.cover_default_16x9);
                    break;
                // Type "2" shows a fixed local drawable, also used as fallback.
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

        // Removes any touch listener before handing the cell back.
        convertView.setOnTouchListener(null);
        return convertView;
    }

}
