/*
 * Reuses RvCommentAdapter's comment rows for a list of records, passing null for the other three
 * constructor arguments.
 */
package cn.lornelor.international.adapter;

import cn.lornelor.international.model.mybeans.CommentsNew;

import java.util.List;

/**
 * 竖屏视频评论弹窗中的评论列表，行样式与RvCommentAdapter相同（弹窗里不带文章，不能点赞）
 */
public class ElephantVideoCommentAdapter extends RvCommentAdapter {

    public ElephantVideoCommentAdapter(List<CommentsNew.ResultBean.RecordsBean> data) {
        super(null, null, data, null);
    }
}
