// Stand-in for the casting module (com.example.videoview): the list of found receivers, one name a row, built in code.
package com.example.videoview;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class LeLinkListAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

    public LeLinkListAdapter(List<LelinkServiceInfo> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        name.setGravity(Gravity.CENTER_VERTICAL);
        name.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        return createBaseViewHolder(name);
    }

    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item) {
        ((TextView) helper.itemView).setText(item.getName());
    }
}
