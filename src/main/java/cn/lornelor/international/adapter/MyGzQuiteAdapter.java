/*
 * Binds followed accounts to rows with avatar, name and a follow toggle. The name and icon come
 * from the content's objectInfo JSON and are written back onto the content. The toggle hands the
 * content and its layout to GzAction, and a row click opens the account's origin page by object
 * id.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.business.GzAction;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.GzLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.json.JSONObject;

import java.util.List;

/**
 * 我关注的号：名称和头像取自objectInfo，带关注按钮，点击进入该号页面
 */
public class MyGzQuiteAdapter extends BaseQuickAdapter<SaMyAttentions.Result.Content, MyGzQuiteAdapter.MyHolder> {
    private Activity activity;

    public MyGzQuiteAdapter(Activity activity, List<SaMyAttentions.Result.Content> data) {
        super(R.layout.item_my_attentslayout, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final MyHolder helper, final SaMyAttentions.Result.Content content) {
        String name;
        String icon;
        try {
            // getString throws when a key is missing, and the constructor throws on text that is
            // not JSON. Either way the catch falls back to the object id as name and an empty
            // icon, and nothing is written back.
            JSONObject jsonObject = new JSONObject(content.getObjectInfo());
            icon = jsonObject.getString("icon");
            name = jsonObject.getString("name");
            content.setName(name);
            content.setIcon(icon);
        } catch (Exception e) {
            name = content.getObjectId();
            icon = "";
        }
        helper.nametext.setText(name);
        // The description line is always hidden in this list.
        helper.decriptext.setVisibility(View.GONE);
        GlideUtil.loadImageGen(activity, icon, helper.iconimg, R.drawable.avatar_default);
        // State 0 marks the toggle selected.
        helper.gzLayout.setSelected(content.getState() == 0, false);
        helper.gzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GzAction().gzDetail(activity, content, helper.gzLayout);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DxhUtils.jumpNameToOriginActivity(activity, content.getObjectId());
            }
        });
    }

    class MyHolder extends BaseViewHolder {
        AvatarImageView iconimg;
        TextView nametext;
        TextView decriptext;
        GzLayout gzLayout;

        public MyHolder(View view) {
            super(view);
            iconimg = view.findViewById(R.id.iconimg);
            nametext = view.findViewById(R.id.nametext);
            decriptext = view.findViewById(R.id.descriptext);
            gzLayout = view.findViewById(R.id.gzlayout);
        }
    }
}
