/*
 * Feeds a RecyclerView with the same origin rows as the list adapter, and passes the current
 * search text to MyStringUtils along with each name. Binding stores the row's bean under keyed
 * tags on the row and its follow toggle, and one shared click listener reads them back. A toggle
 * click builds a title and content with fallbacks and asks UserActionUtils to change the follow
 * state, flipping the bean's flags on success. A row click opens a page for the origin after
 * filling the bean's dictDetail fields from its own id, name and icon URL. setDataSource, clear
 * and setSearchText do not notify, so callers must refresh the adapter themselves.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.HuaYuZhiMenActivity;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.GzLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class OriginsRecyclerAdapter extends RecyclerView.Adapter<OriginsRecyclerAdapter.ViewHolder> {
    /**
     * Shows the same default avatar while loading, when the URL is null, and when the load fails.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.minehead_default)//设置默认加载过程中显示的图片
            .fallback(R.drawable.minehead_default)//设置访问地址为空时显示的图片
            .error(R.drawable.minehead_default);//设置加载错误时显示的图片

    List<Origins.ResultBean> list = new ArrayList<>();
    Activity activity;

    public OriginsRecyclerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public OriginsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each new holder inflates its own row; the RecyclerView, not this method, decides when a
        // holder is reused.
        View v = View.inflate(parent.getContext(), R.layout.item_origins_attentslayout, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OriginsRecyclerAdapter.ViewHolder holder, int position) {
        final Origins.ResultBean resultBean = list.get(position);
        // Keyed tags let the shared click listener find the bean bound to this holder at click
        // time, which changes as holders are reused.
        holder.root.setTag(R.id.root, resultBean);
        holder.gzlayout.setTag(R.id.gzlayout, resultBean);
        holder.gzlayout.setSelected(resultBean.getFollow() != 0, false);
        holder.nametext.setText(resultBean.getName());
        // Runs after setText so it works on the name just set, using mSearchText as last given to
        // setSearchText, which may still be null.
        MyStringUtils.mateSearchTextColor(holder.nametext,mSearchText,"");
        holder.descritext.setText(resultBean.getName());

        Glide.with(holder.iconimg)
                .load(resultBean.getIconUrl())
                .apply(options)
                .into(holder.iconimg);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setDataSource(List<Origins.ResultBean> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    public void clear() {
        this.list.clear();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        AvatarImageView iconimg;


        TextView nametext;

        TextView descritext;
        GzLayout gzlayout;

        public ViewHolder(View convertView) {
            super(convertView);
            this.root = convertView;
            iconimg = (AvatarImageView) convertView.findViewById(R.id.iconimg);

            nametext = (TextView) convertView.findViewById(R.id.nametext);


            descritext = (TextView) convertView.findViewById(R.id.descriptext);


            gzlayout = (GzLayout) convertView.findViewById(R.id.gzlayout);

            gzlayout.setOnClickListener(onClickListener);
            root.setOnClickListener(onClickListener);

        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.gzlayout) {
                final Origins.ResultBean resultBean = (Origins.ResultBean) v.getTag(R.id.gzlayout);
                // Empty dictDetail fields fall back to the plain fields: the name for the title
                // and the icon URL for the content, the same mapping the row click applies below.
                String title = TextUtils.isEmpty(resultBean.getDictDetailName())
                        ? resultBean.getName() : resultBean.getDictDetailName();
                String con = TextUtils.isEmpty(resultBean.getDictDetailRemark())
                        ? resultBean.getIconUrl() : resultBean.getDictDetailRemark();
                UserActionUtils.solveDxhGz(activity, "0", resultBean.getDictDetailId(),
                        con, title,
                        new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    // This changes followFlag and follow only after success. The
                                    // toggle drawn in onBindViewHolder reads getFollow().
                                    resultBean.setFollowFlag(!resultBean.isFollowFlag());
                                    // Any non-zero follow becomes 0 and 0 becomes 1, while
                                    // followFlag is negated on its own rather than derived from
                                    // follow.
                                    resultBean.setFollow(resultBean.getFollow() != 0 ? 0 : 1);
                                }
                            }
                        }, (GzLayout) v);
            } else if (v.getId() == R.id.root) {
                Origins.ResultBean resultBean = (Origins.ResultBean) v.getTag(R.id.root);
                if ("1247716587977445376".equals(resultBean.getId())) {
                    activity.startActivity(new Intent(activity,
                            HuaYuZhiMenActivity.class));
                } else {
                    Intent intent = new Intent(activity, OriginPageActivityB.class);
                    // These setters change the bean held in the backing list, so the copied values
                    // stay on that row after the page opens.
                    resultBean.setDictDetailId(resultBean.getId());
                    resultBean.setDictDetailName(resultBean.getName());
                    resultBean.setDictDetailRemark(resultBean.getIconUrl());
                    intent.putExtra("EXTRA", resultBean);
                    activity.startActivity(intent);
                }
            }
        }
    };

    private String mSearchText;

    /**
     * Only stores the text; rows already bound keep their old result until they are bound again.
     */
    public void setSearchText(String mSearchText) {
        this.mSearchText = mSearchText;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<Origins.ResultBean> getDatas(){
        return list;
    }
}
