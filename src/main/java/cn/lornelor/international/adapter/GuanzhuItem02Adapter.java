/*
 * ListView adapter that shows ZhongDaohangBean entries as rows of item_my_attentslayout, each with
 * an avatar, a title and a description; tapping a row's header area turns that area gray.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.ZhongDaohangBean;
import cn.lornelor.international.personview.AvatarImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class GuanzhuItem02Adapter extends BaseAdapter {
    List<ZhongDaohangBean> list;
    public GuanzhuItem02Adapter(List<ZhongDaohangBean> list) {
        // The list is kept by reference, so changes made to it appear after the ListView
        // refreshes.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // A new holder is tagged onto a fresh view only when there is no view to reuse; a recycled
        // view brings its holder back through getTag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_my_attentslayout,null);
            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Views are looked up again on every call, so the holder's fields always point into the
        // current convertView.
        holder.logo  = (AvatarImageView)convertView.findViewById(R.id.iconimg_header);
        holder.name  = (TextView) convertView.findViewById(R.id.nametext);
        holder.context = (TextView) convertView.findViewById(R.id.contenttext);
        holder.guanzu_rela = (RelativeLayout) convertView.findViewById(R.id.gzlayout_header);

        Glide.with(holder.logo).load(list.get(position).getSrc()).into(holder.logo);
        // Concatenating with "" makes the value a String, so a null title or description shows as
        // the text "null".
        holder.name.setText(""+list.get(position).getTitle());
        holder.context.setText(""+list.get(position).getDesc());

        // The click only swaps the tapped header's background to btn_radius_gray; nothing is
        // recorded in the list data.
        holder.guanzu_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.btn_radius_gray);
            }
        });



        return convertView;
    }

    public class ViewHolder{
        AvatarImageView logo;
        TextView name;
        TextView context;
        RelativeLayout guanzu_rela;
    }
}
