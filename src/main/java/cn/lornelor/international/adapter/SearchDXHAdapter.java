/*
 * Shows a RecyclerView of account search results, each row with an avatar, a highlighted nickname,
 * an optional brief and a follow toggle. Binding stores the row's DxhUserInfoBean as a tag on the
 * row and on its GzLayout. One shared click listener reads those tags back to either run the
 * follow action or open the account's page. The adapter owns its list: setDataSource replaces the
 * contents and clear empties it, and neither notifies the RecyclerView, so callers must do that
 * after changing the data.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.GzLayout;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SearchDXHAdapter extends RecyclerView.Adapter<SearchDXHAdapter.ViewHolder> {
    Activity activity;
    RequestOptions options=new RequestOptions()
            .placeholder(R.drawable.minehead_default)
            .fallback(R.drawable.minehead_default)
            .error(R.drawable.minehead_default);
    /**
     * Filled by copying from the caller's list, so later changes to that list do not reach the
     * adapter; getDatas hands out this live list.
     */
    List<DxhUserInfoBean> list=new ArrayList<>();
    private String mSearchText;

    public SearchDXHAdapter(Activity activity){
        this.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root= View.inflate(parent.getContext(), R.layout.item_origins_attentslayout,null);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DxhUserInfoBean bean = list.get(position);
        // The tags use the view ids as keys, matching the keys onClickListener reads, so a
        // recycled row points at the bean it currently shows.
        holder.root.setTag(R.id.root,bean);
        holder.gzlayout.setTag(R.id.gzlayout,bean);
        holder.gzlayout.setLayoutType(GzLayout.TYPE_SEARCH);
        // Any non-zero follow flag shows the row as followed.
        holder.gzlayout.setSelected(bean.getFollowFlag()!=0,false);
        //名称
        holder.nametext.setText(bean.getNickname());
        MyStringUtils.mateSearchTextColor(holder.nametext,mSearchText,"");//修改搜索高亮文字响应颜色
        //简介
        if(!TextUtils.isEmpty(bean.getBrief())){
            holder.descritext.setText(bean.getBrief());
            holder.descritext.setVisibility(View.VISIBLE);
        }else{
            holder.descritext.setVisibility(View.GONE);
        }
        //头像
        GlideUtil.LoadCircleImageWithEdge(activity,bean.getIconUrl(),R.drawable.icon_avatar_default_dxh,holder.iconimg, R.color.white);
        holder.iconimg.setIdentifyFlag(bean.getIdentifyFlag());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setDataSource(List<DxhUserInfoBean> clist) {
        list.clear();
        list.addAll(clist);
    }

    public void clear() {
        list.clear();
    }

    /**
     * Only stored; it takes effect when rows are next bound.
     */
    public void setSearchText(String searchText) {
        mSearchText = searchText;
    }
    public List<DxhUserInfoBean> getDatas() {
        return list;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        AvatarImageView iconimg;
        TextView nametext;
        TextView descritext;
        GzLayout gzlayout;
        public ViewHolder(View itemView) {
            super(itemView);
            this.root=itemView;
            iconimg=(AvatarImageView) itemView.findViewById(R.id.iconimg);
            nametext=(TextView)itemView.findViewById(R.id.nametext);
            descritext=(TextView)itemView.findViewById(R.id.descriptext);
            gzlayout=(GzLayout)itemView.findViewById(R.id.gzlayout);
            // The listener field is initialised when the adapter is constructed, before any holder
            // exists, so it is set by the time it is attached here.
            gzlayout.setOnClickListener(onClickListener);
            root.setOnClickListener(onClickListener);
        }
    }
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Branches on the clicked view's id, which also selects the tag key that holds the
            // bean.
            if(v.getId()==R.id.gzlayout){
                DxhUserInfoBean bean = (DxhUserInfoBean) v.getTag(R.id.gzlayout);
                UserActionUtils.solveDxhGz(activity, bean.getAppId(), bean.getDxnumId(), bean.getIconUrl(), bean.getNickname(), new UserActionUtils.ResultCallBack() {
                    @Override
                    public void onResult(boolean success) {
                        // On success the flag is flipped locally: 0 becomes 1, and any other value
                        // becomes 0.
                        if(success){
                            if(bean.getFollowFlag()==0){
                                bean.setFollowFlag(1);
                            }else{
                                bean.setFollowFlag(0);
                            }
                        }
                    }
                },(GzLayout)v);
            }else if(v.getId()==R.id.root){
                DxhUserInfoBean bean = (DxhUserInfoBean) v.getTag(R.id.root);
                // An appId of "1" opens the personal account page; any other appId, including
                // null, opens the origin page by account id.
                if("1".equals(bean.getAppId())){
                    DxhUtils.jumpPersonalDxh(activity,bean.getDxnumId());
                }else{//其他APPid
                    DxhUtils.jumpIdToOriginActivity(activity,bean.getDxnumId());
                }
            }
        }
    };
}
