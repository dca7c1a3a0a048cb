/*
 * Feeds a ListView with origin rows, each showing an icon, name text and a follow toggle, from a
 * list that setDataSource replaces wholesale. getView reuses recycled rows through a ViewHolder
 * and stores the row's bean under keyed tags on the row and its toggle, so the one shared click
 * listener reads whichever bean is bound at click time. Clicking the toggle asks UserActionUtils
 * to change the follow state and, on success, flips the bean's follow value and redraws; clicking
 * the row opens a page for that origin. Callers must call notifyDataSetChanged after setDataSource
 * or clear.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.HuaYuZhiMenActivity;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.widgets.GzLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class OriginsAdapter extends BaseAdapter {
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.minehead_default)//设置默认加载过程中显示的图片
            .fallback(R.drawable.minehead_default)//设置访问地址为空时显示的图片
            .error(R.drawable.minehead_default);//设置加载错误时显示的图片

    /**
     * Backing rows: getCount reads its size, and getData hands out this same list, so edits made
     * through it change what the adapter shows.
     */
    List<Origins.ResultBean> list = new ArrayList<>();
    Activity activity;

    public OriginsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // convertView is null when the ListView has no recycled row to hand back; only then is the
        // layout inflated and its children looked up once and cached in a holder stored as the
        // view's plain tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_origins_attentslayout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final Origins.ResultBean resultBean = list.get(position);
        // Keyed tags are used because root is convertView itself, whose plain tag already holds
        // the holder; the click listener reads these keys to find the bean of the row as it is
        // bound now, not as it was when the row was created.
        holder.root.setTag(R.id.root, resultBean);
        holder.gzlayout.setTag(R.id.gzlayout, resultBean);
        // Any non-zero follow value draws the toggle as selected; 0 draws it unselected.
        holder.gzlayout.setSelected(resultBean.getFollow() != 0, false);
        holder.nametext.setText(resultBean.getName());
        holder.descritext.setText(resultBean.getName());

        // The anonymous target below needs a final reference to the holder.
        final ViewHolder viewHolder = holder;
        // A custom ViewTarget stands in for the default one so that a failed load can show text in
        // place of the picture.
        Glide.with(holder.iconimg)
                .load(resultBean.getIconUrl())
                .into(new ViewTarget<AvatarImageView, Drawable>(viewHolder.iconimg) {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        viewHolder.iconimg.setImageDrawable(resource);
                        // Clears fallback text that an earlier failed load may have left on this
                        // recycled row view.
                        viewHolder.iconnametext.setText("");
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        viewHolder.iconimg.setImageResource(R.drawable.circle_white_graystroke);
                        // Show up to the first three characters of the name in place of the icon
                        String dictDetailName = resultBean.getDictDetailName();
                        // For a name of "Reuters" this shows "Reu"; for a two-character name such
                        // as "AB", Math.min(3, 2) keeps both characters.
                        viewHolder.iconnametext.setText(dictDetailName.subSequence(0, Math.min(3, dictDetailName.length())));
                    }

                });
        return convertView;
    }


    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list, so later
     * changes to the argument do not reach the adapter.
     */
    public void setDataSource(List<Origins.ResultBean> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    public void clear() {
        this.list.clear();
    }

    public List<Origins.ResultBean> getData() {
        return list;
    }

    public class ViewHolder {
        View root;
        AvatarImageView iconimg;

        TextView iconnametext;

        TextView nametext;

        TextView descritext;
        GzLayout gzlayout;

        public ViewHolder(View convertView) {
            this.root = convertView;
            iconimg = (AvatarImageView) convertView.findViewById(R.id.iconimg);

            nametext = (TextView) convertView.findViewById(R.id.nametext);

            iconnametext = (TextView) convertView.findViewById(R.id.iconnametext);

            descritext = (TextView) convertView.findViewById(R.id.descriptext);

            gzlayout = (GzLayout) convertView.findViewById(R.id.gzlayout);

            gzlayout.setOnClickListener(onClickListener);
            root.setOnClickListener(onClickListener);

        }
    }

    /**
     * One listener instance serves every row; it tells the toggle from the row by view id, and
     * each branch reads the bean from the tag key that matches that id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.gzlayout) {
                final Origins.ResultBean resultBean = (Origins.ResultBean) v.getTag(R.id.gzlayout);
                // The toggle view is passed along with the bean's dictDetail id, remark and name;
                // the callback reports whether the change succeeded.
                UserActionUtils.solveDxhGz(activity, "0", resultBean.getDictDetailId(),
                        resultBean.getDictDetailRemark(), resultBean.getDictDetailName(),
                        new UserActionUtils.ResultCallBack() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            // Toggles between 0 and 1: a follow of 0 becomes 1, and any other
                            // value, such as 2, becomes 0; notifyDataSetChanged then rebinds the
                            // rows so the toggle shows the new state.
                            resultBean.setFollow(resultBean.getFollow() == 0 ? 1 : 0);
                            notifyDataSetChanged();
                        }
                    }
                }, (GzLayout) v);
            } else if (v.getId() == R.id.root) {
                Origins.ResultBean resultBean = (Origins.ResultBean) v.getTag(R.id.root);
                // One fixed origin id is sent to its own activity instead of the generic origin
                // page.
                if ("1247716587977445376".equals(resultBean.getId())) {
                    activity.startActivity(new Intent(activity,
                            HuaYuZhiMenActivity.class));
                } else {
                    Intent intent = new Intent(activity, OriginPageActivityB.class);
                    // The bean travels in the intent under the key "EXTRA".
                    intent.putExtra("EXTRA", resultBean);
                    activity.startActivity(intent);
                }

            }
        }
    };
}
