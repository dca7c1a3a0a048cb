/*
 * Binds comment records into item_gaozhao_common rows. Each row shows the commenter's avatar and
 * one line of text, which is written as a reply when a reply-to nickname passes
 * MyStringUtils.isString. Rows whose orgId is "8" get the teacher_bg background and
 * tv_live_teacher text color. The adapter only forwards each record and its layout position to the
 * holder, and the holder does all the binding.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GaozhaoCommentAdapter extends BaseQuickAdapter<CommentsNew.ResultBean.RecordsBean, GaozhaoCommentAdapter.MyViewHolder> {
    public GaozhaoCommentAdapter(Context context, List<CommentsNew.ResultBean.RecordsBean> data) {
        super(R.layout.item_gaozhao_common, data);
    }

    @Override
    protected void convert(MyViewHolder helper, CommentsNew.ResultBean.RecordsBean item) {
        helper.bindData(item,helper.getLayoutPosition());
    }

    /**
     * The holder is an inner class so that bindData can use the adapter's mContext. Its three
     * views are looked up once for each created row.
     */
    class MyViewHolder extends BaseViewHolder {
        AvatarImageView logoimg;
        TextView contenttext ;
        LinearLayout mItemView ;

        public MyViewHolder(View view) {
            super(view);
            logoimg=(AvatarImageView) view.findViewById(R.id.user_logo);
            contenttext=(TextView) view.findViewById(R.id.tv_common);
            mItemView=(LinearLayout) view.findViewById(R.id.root);

        }
        void bindData(CommentsNew.ResultBean.RecordsBean bean,int pos) {
            // The record is stored as a tag keyed by R.id.tv_common, so it can sit on the view
            // alongside other tags.
            contenttext.setTag(R.id.tv_common,bean);
            // In the reply form, nickname A replying to B with "hi" reads A回复B：hi, using the
            // nickname as it is. The plain form instead passes the nickname through
            // MyStringUtils.getUserName.
            if (MyStringUtils.isString(bean.getReplyToNickname())){

                contenttext.setText(bean.getNickName()+"回复"+bean.getReplyToNickname()+"："+bean.getComment());
            }else {
                contenttext.setText(MyStringUtils.getUserName(bean.getNickName())+"："+bean.getComment());
            }
            // A null or empty icon loads avatar_default through GlideUtil, replacing any earlier
            // request on this view. Otherwise GlideUtil loads it with avatar_default as its fallback drawable.
            if (!TextUtils.isEmpty(bean.getIcon())){
                GlideUtil.loadImageGen(mContext,bean.getIcon(),logoimg,R.drawable.avatar_default);
            }else {
                GlideUtil.loadImage(mContext,R.drawable.avatar_default,logoimg);
            }
            // Calling equals on the literal sends a null orgId to the else branch. Both branches
            // set the background and the text color, so a recycled row never keeps the teacher
            // colors.
            if ("8".equals(bean.getOrgId())){
                mItemView.setBackgroundColor(mContext.getResources().getColor(R.color.teacher_bg));
                contenttext.setTextColor(mContext.getResources().getColor(R.color.tv_live_teacher));
            }else {
                mItemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                contenttext.setTextColor(mContext.getResources().getColor(R.color.tv_live_de));

            }
        }
    }



}
