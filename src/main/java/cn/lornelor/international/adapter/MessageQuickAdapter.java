/*
 * Binds the message-centre lists to msg_item_layout. MsgAdapter fixes the layout and carries a
 * show flag that pages can change. NamedMsgAdapter fills only the name line, using a label fixed
 * at construction. Six thin subclasses choose that label, one of them by whether the messages were
 * sent or received. The comment list instead binds commenter and article title and opens the
 * comment page on click.
 */
package cn.lornelor.international.adapter;

import android.content.Intent;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.CommentSubmitActivity;
import cn.lornelor.international.bean.MsgAuditBean;
import cn.lornelor.international.bean.MsgCommentBean;
import cn.lornelor.international.bean.MsgFansBean;
import cn.lornelor.international.bean.MsgListBean;
import cn.lornelor.international.bean.MsgPriseColBean;
import cn.lornelor.international.bean.MsgQzBean;
import cn.lornelor.international.bean.MsgSystemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消息中心各列表的适配器（只包含静态适配器）。Every row uses msg_item_layout: a name line and a
 * content line. setShowFlog is cleared by the pages when they reload from the first page.
 */
public class MessageQuickAdapter {

    /**
     * Base of the message lists: keeps the show flag the pages clear on refresh.
     */
    public abstract static class MsgAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
        /**
         * Starts true; setShowFlog only stores the new value in this protected field.
         */
        protected boolean showFlog = true;

        public MsgAdapter(List<T> data) {
            super(R.layout.msg_item_layout, data);
        }

        public void setShowFlog(boolean showFlog) {
            this.showFlog = showFlog;
        }
    }

    /**
     * 评论消息：显示评论人和文章标题，点击回复该评论
     */
    public static class CommentListAdapter extends MsgAdapter<MsgCommentBean> {

        public CommentListAdapter(List<MsgCommentBean> data) {
            super(data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MsgCommentBean item) {
            helper.setText(R.id.tv_name, item.getNickname());
            helper.setText(R.id.tv_content, item.getArticleTitle());
            // The click is set on rl_root, and its reply parameters are built from the whole
            // message by CommentSubmitActivity.initParamByDxhMsg.
            helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, CommentSubmitActivity.class)
                            .putExtra(CommentSubmitActivity.COMMENTPARAMBEAN, CommentSubmitActivity.initParamByDxhMsg(item)));
                }
            });
        }
    }

    /**
     * Base of the message lists whose rows only show a fixed name line.
     */
    public abstract static class NamedMsgAdapter<T> extends MsgAdapter<T> {
        /**
         * Fixed per adapter; the same text is set on every row.
         */
        private final String name;

        public NamedMsgAdapter(List<T> data, String name) {
            super(data);
            this.name = name;
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            helper.setText(R.id.tv_name, name);
        }
    }

    /**
     * 粉丝消息，点击由页面处理（进入粉丝主页）
     */
    public static class FansListAdapter extends NamedMsgAdapter<MsgFansBean> {

        public FansListAdapter(List<MsgFansBean> data) {
            super(data, "新粉丝");
        }
    }

    /**
     * 圈子消息
     */
    public static class QzListAdapter extends NamedMsgAdapter<MsgQzBean> {

        public QzListAdapter(List<MsgQzBean> data) {
            super(data, "圈子消息");
        }
    }

    /**
     * 私信列表；isZhu 为我发出的私信（主动），否则为收到的
     */
    public static class MessageListAdapter extends NamedMsgAdapter<MsgListBean> {

        public MessageListAdapter(List<MsgListBean> data, boolean isZhu) {
            // isZhu true selects 已发私信 and false selects 私信, so the sent and received lists share
            // one class.
            super(data, isZhu ? "已发私信" : "私信");
        }
    }

    /**
     * 审核消息
     */
    public static class AuditListAdapter extends NamedMsgAdapter<MsgAuditBean> {

        public AuditListAdapter(List<MsgAuditBean> data) {
            super(data, "审核消息");
        }
    }

    /**
     * 系统消息
     */
    public static class SystemListAdapter extends NamedMsgAdapter<MsgSystemBean> {

        public SystemListAdapter(List<MsgSystemBean> data) {
            super(data, "系统消息");
        }
    }

    /**
     * 点赞与收藏消息
     */
    public static class ZanListAdapter extends NamedMsgAdapter<MsgPriseColBean> {

        public ZanListAdapter(List<MsgPriseColBean> data) {
            super(data, "赞与收藏");
        }
    }
}
