/*
 * Lists podcast play history in a RecyclerView, with an optional multi-select mode switched by
 * showCheckBox. In select mode each row shows a checkbox. Checked rows are recorded by adapter
 * position in mCheckStates, which the checkbox's change listener keeps up to date. In normal mode
 * the checkboxes are hidden and the stored selection is cleared on bind. Row taps go to the
 * registered onItemClickListener, to onClickOfCheck or onClickOfNoCheck depending on the mode.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.PodCastHistoryBean;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PodCastHistoryCheckAdapter extends RecyclerView.Adapter<PodCastHistoryCheckAdapter.MyViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument; getItemCount copes with that
     * argument being null.
     */
    private List<PodCastHistoryBean.ContentBean> list = new ArrayList<>();
    private boolean showCheckBox;
    private Context context;
    private onItemClickListener onItemClickListener;
    /**
     * Holds only checked positions. Unchecking deletes the key rather than storing false, and
     * entries are keyed by position, not by item.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public PodCastHistoryCheckAdapter(Context context, List<PodCastHistoryBean.ContentBean> list) {
        this.context = context;
        this.list = list;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    /**
     * Does not notify; the caller must refresh the list for the checkboxes to appear or disappear.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_podcast_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position is put in the tag before setChecked. A change listener left from a previous
        // bind may fire on that call, and it reads this tag, so it updates this row's position.
        holder.mCbItem.setTag(position);
        if (showCheckBox) {
            holder.mCbItem.setVisibility(View.VISIBLE);
            // Restores this position's selection, and defaults to unchecked when the position has
            // no entry.
            holder.mCbItem.setChecked(mCheckStates.get(position, false));
        } else {
            holder.mCbItem.setVisibility(View.GONE);
            holder.mCbItem.setChecked(false);
            // Any bind in normal mode wipes every stored selection, so leaving select mode drops
            // all checks.
            mCheckStates.clear();
        }

        // onItemClickListener must be set before rows are tapped, because it is called without a
        // null check.
        holder.mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showCheckBox) {
                    // Toggling the checkbox fires the change listener, which updates mCheckStates
                    // before onClickOfCheck runs, so the callback sees the new state.
                    holder.mCbItem.setChecked(!holder.mCbItem.isChecked());
                    onItemClickListener.onClickOfCheck(list.get(position), position);
                } else {
                    onItemClickListener.onClickOfNoCheck(list.get(position), position);
                }
            }
        });


        holder.mCbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the position from the tag rather than the captured position, so the
                // listener always writes the row the view currently shows.
                int checkPosition = (int) buttonView.getTag();
                if (isChecked) {
                    mCheckStates.put(checkPosition, true);
                } else {
                    mCheckStates.delete(checkPosition);
                }
            }
        });
        // When dto is null, the image and both texts are not set on this bind.
        if (list.get(position).getDto() != null) {
            GlideUtil.loadImage(context, MyStringUtils.getCoverImageUrl(list.get(position).getDto().getCoverImagesList(), false), holder.imgItemPodcastHistoryIcon);
            holder.tvItemPodcastHistoryName.setText(list.get(position).getDto().getTitle());
            holder.tvItemPodcastHistoryPs.setText(list.get(position).getDto().getSummary());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for row interaction, split by whether select mode is on.
     */
    public interface onItemClickListener {
        /**
         * 长按
         */
        boolean onLongClick(View view, int position);

        /**
         * 不可多选时的点击
         */
        void onClickOfNoCheck(PodCastHistoryBean.ContentBean item, int position);

        /**
         * 可多选时的点击
         */
        void onClickOfCheck(PodCastHistoryBean.ContentBean item, int position);
    }

    public class MyViewHolder extends BaseViewHolder {
        ImageView imgItemPodcastHistoryIcon;
        TextView tvItemPodcastHistoryName;
        TextView tvItemPodcastHistoryPs;
        LinearLayout mRlItem;
        CheckBox mCbItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgItemPodcastHistoryIcon = (ImageView) itemView.findViewById(R.id.img_item_podcast_history_icon);
            tvItemPodcastHistoryName = (TextView) itemView.findViewById(R.id.tv_item_podcast_history_name);
            tvItemPodcastHistoryPs = (TextView) itemView.findViewById(R.id.tv_item_podcast_history_ps);
            mCbItem = (CheckBox) itemView.findViewById(R.id.cbx_item_podcast_history_cbx);
            mRlItem = (LinearLayout) itemView.findViewById(R.id.lin_item_podcast_history);
        }
    }
}
