/*
 * Lists a user's own articles, each with a type label, a title and an edit button. Pages fill it
 * with clear and addAll and then notify themselves. Each bind hides the delete and label views,
 * shows the edit button only when isOwn is true, and sets its text from editType. Taps on a row
 * and taps on its edit button go to two separate listeners, which get the current adapter position
 * and the bound item.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.DXHNewsItem;
import cn.lornelor.international.bean.DxhUserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己的作品列表（草稿等）。A row tap and the edit button go to the two listeners; the button shows
 * the edit type the page sets.
 */
public class OwnOriginAdapter extends RecyclerView.Adapter<OwnOriginAdapter.MyHolder> {
    private Activity activity;
    private List<DXHNewsItem> list;
    private DxhUserInfoBean dxhInfo;
    /**
     * Decides whether the edit button is visible on every row.
     */
    private boolean isOwn;
    /**
     * Text for the edit button. Setting it does not rebind, so either set it before rows bind or
     * notify afterwards. A null value shows an empty button.
     */
    private String editType;
    private OnItemClickListener onItemClickListener;
    private OnEditButtonClickListener onEditButtonClickListener;

    public interface OnItemClickListener {
        void onClick(int position, DXHNewsItem item);
    }

    public interface OnEditButtonClickListener {
        void onClick(int position, DXHNewsItem newsItem);
    }

    public OwnOriginAdapter(Activity activity, List<DXHNewsItem> list, DxhUserInfoBean dxhInfo, boolean isOwn) {
        this.activity = activity;
        // A null list becomes an empty one. Otherwise the caller's list is kept, so clear and
        // addAll change that same list.
        this.list = list == null ? new ArrayList<DXHNewsItem>() : list;
        this.dxhInfo = dxhInfo;
        this.isOwn = isOwn;
    }

    public void setEditType(String editType) {
        this.editType = editType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnEditButtonClickListener(OnEditButtonClickListener onEditButtonClickListener) {
        this.onEditButtonClickListener = onEditButtonClickListener;
    }

    /**
     * Clears without notifying; the caller refreshes afterwards.
     */
    public void clear() {
        list.clear();
    }

    public void addAll(List<DXHNewsItem> data) {
        // data must not be null, because Collection.addAll throws NullPointerException for a null
        // collection. Like clear, this does not notify.
        list.addAll(data);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_publish, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        final DXHNewsItem item = list.get(position);
        // 0 图文，1 视频
        holder.tvType.setText("1".equals(item.getArticleType()) ? "视频" : "图文");
        holder.tvTitle.setText(item.getArticleTitle());
        // These views are reset on every bind, so a recycled row never shows a delete button or a
        // label left over from earlier use.
        holder.tvDelete.setVisibility(View.GONE);
        holder.ivLabel.setVisibility(View.GONE);
        holder.tvEdit.setVisibility(isOwn ? View.VISIBLE : View.GONE);
        holder.tvEdit.setText(editType);
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditButtonClickListener != null) {
                    // The item is captured when the row binds and the position is read when the
                    // tap happens. Both refer to this holder's current row.
                    onEditButtonClickListener.onClick(holder.getAdapterPosition(), item);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvTitle;
        TextView tvEdit;
        TextView tvDelete;
        View ivLabel;

        MyHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            ivLabel = itemView.findViewById(R.id.iv_label);
        }
    }
}
