/*
 * Drives a RecyclerView of accounts in one of two modes fixed at construction: isGz true lists
 * followed accounts, and false lists fans. The caller fills the backing list with clear and addAll
 * and must notify the adapter itself. In followed mode, each bind parses the objectInfo JSON for
 * name and icon, writes them back into the Content, and wires the follow toggle to GzAction; fans
 * use the nickname and icon URL fields instead. Every row opens the account page by dxnumId on
 * tap.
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
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.business.GzAction;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.GzLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表 / 关注列表。Fans show their own nickname and icon; followed accounts are read from
 * objectInfo and carry the follow toggle. A tap opens the account's page.
 */
public class FansAndGzAdapter extends RecyclerView.Adapter<FansAndGzAdapter.MyHolder> {
    private Activity activity;
    private boolean isGz;
    private boolean isEditState;
    /**
     * Owned by the adapter; addAll copies the element references in, so later changes to the
     * caller's list are not seen here.
     */
    private List<SaMyAttentions.Result.Content> list = new ArrayList<>();

    public FansAndGzAdapter(Activity activity, boolean isGz, boolean isEditState) {
        this.activity = activity;
        this.isGz = isGz;
        this.isEditState = isEditState;
    }

    /**
     * Clears without notifying; the caller refreshes afterwards.
     */
    public void clear() {
        list.clear();
    }

    public void addAll(List<SaMyAttentions.Result.Content> data) {
        // Appends without notifying; a null list throws.
        list.addAll(data);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the parent's layout params apply to the
        // row.
        return new MyHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_attentslayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        final SaMyAttentions.Result.Content content = list.get(position);
        String name;
        String icon;
        if (isGz) {
            // 关注的账号信息在objectInfo里，取不到时显示objectId
            try {
                // A null or malformed objectInfo, or a missing "icon" or "name" key, throws, and
                // every such failure lands in the catch below.
                JSONObject jsonObject = new JSONObject(content.getObjectInfo());
                icon = jsonObject.getString("icon");
                name = jsonObject.getString("name");
                // Written back, so the Content carries the parsed name and icon when it is handed
                // to GzAction.
                content.setName(name);
                content.setIcon(icon);
            } catch (Exception e) {
                // Fallback: the raw objectId becomes the name, and an empty icon URL goes to the
                // avatar loader along with the default avatar.
                name = content.getObjectId();
                icon = "";
            }
            holder.gzLayout.setVisibility(View.VISIBLE);
            // State 0 draws the toggle selected; any other state draws it unselected.
            holder.gzLayout.setSelected(content.getState() == 0, false);
            holder.gzLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new GzAction().gzDetail(activity, content, holder.gzLayout);
                }
            });
        } else {
            name = content.getNickname();
            icon = content.getIconUrl();
            // Fans have no follow toggle in this list.
            holder.gzLayout.setVisibility(View.GONE);
        }
        holder.nametext.setText(name);
        // The description line is hidden in both modes.
        holder.decriptext.setVisibility(View.GONE);
        GlideUtil.loadImageGen(activity, icon, holder.iconimg, R.drawable.avatar_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both modes open the page by dxnumId, not by objectId.
                DxhUtils.jumpPersonalDxh(activity, content.getDxnumId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        AvatarImageView iconimg;
        TextView nametext;
        TextView decriptext;
        GzLayout gzLayout;

        MyHolder(View view) {
            super(view);
            iconimg = view.findViewById(R.id.iconimg);
            nametext = view.findViewById(R.id.nametext);
            decriptext = view.findViewById(R.id.descriptext);
            gzLayout = view.findViewById(R.id.gzlayout);
        }
    }
}
