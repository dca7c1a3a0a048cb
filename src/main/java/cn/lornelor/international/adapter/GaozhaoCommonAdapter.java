/*
 * Turns GaozhaoCommentBean results into item_gaozhao_common rows, each holding an avatar and a
 * single text line. The text reads as a reply when a reply-to nickname passes
 * MyStringUtils.isString. An orgId of "8" switches the row to the teacher_bg background and
 * tv_live_teacher text color. convert hands each result and its layout position to the holder's
 * bindData, which sets every view.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.GaozhaoCommentBean;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.util.MyStringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GaozhaoCommonAdapter extends BaseQuickAdapter<GaozhaoCommentBean.ResultBean, GaozhaoCommonAdapter.MyViewHolder> {
    public GaozhaoCommonAdapter(Context context, List<GaozhaoCommentBean.ResultBean> data) {
        super(R.layout.item_gaozhao_common, data);
    }

    @Override
    protected void convert(MyViewHolder helper, GaozhaoCommentBean.ResultBean item) {
        helper.bindData(item,helper.getLayoutPosition());
    }

    /**
     * The holder is an inner class so that it can reach the adapter's mContext. It resolves the
     * avatar, text and root views once for each created row.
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
        void bindData( GaozhaoCommentBean.ResultBean bean,int pos) {
            // The bean is kept on the text view under the R.id.tv_common key, which leaves room
            // for other tags on the same view.
            contenttext.setTag(R.id.tv_common,bean);
            // The reply form joins the sender nickname, 回复, the reply-to nickname and the comment.
            // For example, A replying to B with "ok" shows A回复B：ok. Without a reply-to name, the
            // nickname first goes through MyStringUtils.getUserName.
            if (MyStringUtils.isString(bean.getReplyToNickname())){

                contenttext.setText(bean.getNickName()+"回复"+bean.getReplyToNickname()+"："+bean.getComment());
            }else {
                contenttext.setText(MyStringUtils.getUserName(bean.getNickName())+"："+bean.getComment());
            }
            // A null or empty icon loads avatar_default through Glide, replacing any earlier request
            // on this view. A non-empty one is loaded with plain Glide and no options.
            if (!TextUtils.isEmpty(bean.getIcon())){
                Glide.with(mContext)
                        .load(bean.getIcon())
                        .into(logoimg);
            }else {
                Glide.with(mContext)
                        .load(R.drawable.avatar_default)
                        .into(logoimg);
            }
            // Comparing from the literal means a null orgId takes the else branch. Because both
            // branches set both colors, a reused row does not keep the previous row's teacher
            // styling.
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
