/*
 * Grid-style BaseAdapter that shows one image per string in list. Glide loads each one with
 * center-crop into the logo view of report_headitem_layout. Row views are recycled through a
 * ViewHolder stored in the view's tag.
 */
package cn.lornelor.international.m_disclosure;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class JGGAdapter extends BaseAdapter {
    List<String> list;
    /**
     * centerCrop is applied to a clone, so the shared item_pic4x3 options are left as they were
     * for other code that uses them.
     */
    RequestOptions centerCrop = GlideConfigs.item_pic4x3.clone().centerCrop();

    public JGGAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        SharePreferenceU.initPrefers(viewGroup.getContext());
        ViewHolder viewHolder;
        if (view==null){
           viewHolder=new ViewHolder();
           view=  View.inflate(viewGroup.getContext(), R.layout.report_headitem_layout,null);
           view.setTag(viewHolder);
        }else{
           viewHolder= (ViewHolder) view.getTag();
        }
        // The logo is looked up again on every call, so both new and recycled rows hold a bound
        // ImageView before Glide loads into it.
        viewHolder.logo=view.findViewById(R.id.logo);
        Glide.with(viewGroup.getContext()).load( list.get(i)).apply(centerCrop).into(viewHolder.logo);
        return view;
    }
    class ViewHolder{
        ImageView logo;


    }
}
