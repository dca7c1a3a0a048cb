package cn.lornelor.international.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_mine.MessageDetailActivity;
import cn.lornelor.international.model.MessageBean;

import java.util.List;

/**
 * 我的消息。MESSAGE_TYPE_1 and MESSAGE_TYPE_2 tell the detail page which list to load. Rows follow
 * the list's elements: a message kind (MessageBean.ResultBean) shows its title and unread dot and
 * opens that kind's messages; a message (Message.ResultBean.ContentBean) uses the detail row.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder> {
    public static final int MESSAGE_TYPE_1 = 1;
    public static final int MESSAGE_TYPE_2 = 2;
    private static final int VIEW_KIND = 0;
    private static final int VIEW_MESSAGE = 1;

    private Activity activity;
    private List list;
    private int type;
    private boolean isXiaoxin;

    /**
     * list is the caller's own list, kept by reference; type is the list the page loaded.
     */
    public MessageAdapter(Activity activity, List list, int type, boolean isXiaoxin) {
        this.activity = activity;
        this.list = list;
        this.type = type;
        this.isXiaoxin = isXiaoxin;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) instanceof MessageBean.ResultBean ? VIEW_KIND : VIEW_MESSAGE;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_KIND ? R.layout.message_item_layout : R.layout.message_details_layout;
        return new MyHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        if (getItemViewType(position) != VIEW_KIND) {
            return;
        }
        MessageBean.ResultBean bean = (MessageBean.ResultBean) list.get(position);
        holder.itemTitle.setText(bean.getContent());
        holder.redCard.setVisibility(bean.isFlag() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消息类型按接口返回的顺序；普通消息的第一类放在列表头，所以列表从第二类开始
                Intent intent = new Intent(activity, MessageDetailActivity.class);
                intent.putExtra("EXTRA", MESSAGE_TYPE_1);
                intent.putExtra("EXTRA_1", isXiaoxin ? position : position + 1);
                intent.putExtra("isXiaoxin", isXiaoxin);
                intent.putExtra("isXiaoXin", isXiaoxin);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView itemTitle;
        View redCard;

        MyHolder(View itemView) {
            super(itemView);
            itemTitle = itemView.findViewById(R.id.item_title);
            redCard = itemView.findViewById(R.id.red_card);
        }
    }
}
