/*
 * ListView adapter for news comment rows that binds NewExpandableBean.ResultBean.ListBean entries
 * into pinglun_item_layout. For each row, getView reuses or inflates the view with a tag-held
 * ViewHolder, looks up all six views again, and fills in the comment's creator, content and
 * creation time, the time formatted by EncryptData.stampToDate. It also fills the avatar, either
 * loaded from a web URL or set to avatar_default.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.NewExpandableBean;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.pysh.EncryptData;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 新闻评论列表adapter
 */
public class XinWenAdapter extends BaseAdapter {

    List<NewExpandableBean.ResultBean.ListBean> list;

    /**
     * The list must be non-null, and each entry's getComment() must be non-null, because getView
     * dereferences it without a check.
     */
    public XinWenAdapter(List<NewExpandableBean.ResultBean.ListBean> list) {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.pinglun_item_layout, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.user_logo = (AvatarImageView) convertView.findViewById(R.id.user_logo);
        viewHolder.image_dianzan = (ImageView) convertView.findViewById(R.id.praiseimg);
        viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
        viewHolder.dianzan_sum = (TextView) convertView.findViewById(R.id.praisetext);
        viewHolder.text_context = (TextView) convertView.findViewById(R.id.text_context);
        viewHolder.text_time = (TextView) convertView.findViewById(R.id.text_time);

        // The "" + prefix turns any value into text, so a null creator or content appears as the
        // literal word null.
        viewHolder.user_name.setText("" + list.get(position).getComment().getCreater());
        viewHolder.text_context.setText("" + list.get(position).getComment().getContent());
        // The raw creation time goes through EncryptData.stampToDate, and the string that call
        // returns is what the row displays.
        viewHolder.text_time.setText("" + EncryptData.stampToDate(list.get(position).getComment().getCreate_time()));

        // The avatar is loaded with Glide only when the icon is non-null and starts with "http",
        // which also covers "https"; a null icon, or any other value such as a relative path,
        // shows avatar_default.
        if(list.get(position).getComment().getIcon()!=null){
            if(list.get(position).getComment().getIcon().startsWith("http")){
                Glide.with(parent.getContext()).load(list.get(position).getComment().getIcon()).into(viewHolder.user_logo);
            }else{
                viewHolder.user_logo.setImageResource(R.drawable.avatar_default);

            }
        }else{
            viewHolder.user_logo.setImageResource(R.drawable.avatar_default);
        }
        return convertView;
    }

    /**
     * Fields are refilled by findViewById on every getView call, so the holder only shortens the
     * convertView tag lookup.
     */
    class ViewHolder {
        AvatarImageView user_logo;   // 用户头像
        ImageView image_dianzan;    // 点赞

        TextView user_name;         // 用户名称

        TextView dianzan_sum;       // 点赞数量

        TextView text_context;  //  评论内容

        TextView text_time;   // 内容时间

    }
}
