/*
 * Binds a list of NewsItem cards, each with a cover image sized to half the screen width less
 * 40dp, a title, a play badge, and the circle the article belongs to with a join or exit button.
 * bindData sizes the cover from one of four sources: dimensions already cached on the item, the
 * first cover-list entry's width and height, the decoded bitmap, or a 400 by 225 default. It
 * stores the size back on the item so later binds skip that work. Tapping the card fetches article
 * details through jumpDetail before opening it, tapping the circle opens DxqDetailActivity, and
 * the join button calls the join or cancel API and updates the item's membership flag.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.ShowToast;
import cn.lornelor.international.m_dxq.DxqDetailActivity;
import cn.lornelor.international.model.mybeans.NewsDetailBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ArticleInfoUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.ExitDxqDialog;
import cn.lornelor.international.widgets.LoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DxqFindAdapter extends RecyclerView.Adapter<DxqFindAdapter.MyViewHolder> {

    /**
     * Held by reference, so the caller's later changes to this list appear after a notify call; a
     * null list yields zero rows.
     */
    private List<NewsItem> items;
    private Context mContext;

    public DxqFindAdapter(Context context, List<NewsItem> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout attributes on the item layout's root are not
        // applied here; RecyclerView supplies default layout params when it attaches the view.
        View inflate = View.inflate(mContext, R.layout.item_dxq_find, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class MyViewHolder extends BaseViewHolder {
        RoundAngleImageView img;
        ImageView img_play;
        TextView tv_title;

        AvatarImageView img_icon;
        TextView tv_name;
        TextView tv_ps;
        TextView tv_jr;
        View dxq, rel;

        View root;
        /**
         * Item most recently bound to this holder; the asynchronous bitmap callbacks compare
         * against it so a recycled holder is not resized for an item it no longer shows.
         */
        NewsItem boundItem;


        public MyViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            img_play = itemView.findViewById(R.id.img_play);
            tv_title = itemView.findViewById(R.id.tv_title);
            img_icon = itemView.findViewById(R.id.img_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_ps = itemView.findViewById(R.id.tv_ps);
            tv_jr = itemView.findViewById(R.id.tv_jr);
            dxq = itemView.findViewById(R.id.dxq);
            rel = itemView.findViewById(R.id.rel);

            root = itemView.findViewById(R.id.root);
        }

        /**
         * Every listener and view state is set again on each bind because holders are recycled;
         * anything left unset would keep the previous item's behavior or look.
         */
        public void bindData(NewsItem item) {
            boundItem = item;
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpDetail(mContext, item);
                }
            });
            // Cover sizing falls through in order: a size already cached on the item, then the
            // first cover-list entry's width and height strings, then the downloaded bitmap's
            // size. The 400 by 225 default applies when there is no cover URL, no cover-list
            // entry, or an entry without a URL.
            if (MyStringUtils.isString(item.getCoverImg())) {
                // A positive cached height means an earlier bind already stored the dimensions, so
                // no parsing or download is needed.
                if (item.getImgH() > 0) {
                    setImgHw(item);
                } else if (item.getCoverImagesList() != null && item.getCoverImagesList().size() > 0) {
                    NewsItem.CoverImagesListBean coverImagesListBean = item.getCoverImagesList().get(0);
                    if (MyStringUtils.isString(coverImagesListBean.getUrl())) {
                        try {
                            // Width and height arrive as strings; a null or non-numeric value
                            // throws NumberFormatException and lands in the catch branch, which
                            // measures the bitmap instead.
                            int w = Integer.parseInt(coverImagesListBean.getWidth());
                            int h = Integer.parseInt(coverImagesListBean.getHeight());
                            if (w > 0 && h > 0) {
                                // Caching the parsed size on the item lets the next bind of this
                                // item take the first branch.
                                item.setImgH(h);
                                item.setImgW(w);
                                setImgHw(item);
                            } else {
                                // Both strings parsed but one is zero or negative, so the size
                                // comes from decoding the image; CustomTarget's no-argument
                                // constructor requests the original size, so the bitmap reports
                                // the source dimensions.
                                Glide.with(mContext)
                                        .asBitmap()
                                        .load(item.getCoverImg())
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // The measured size is stored even if the holder has
                                                // moved on, so whichever holder binds this item next
                                                // uses it directly.
                                                item.setImgH(resource.getHeight());
                                                item.setImgW(resource.getWidth());
                                                Log.e("getbitmap", getLayoutPosition() + ":Height:" + resource.getHeight() + "       Width:" + resource.getWidth());
                                                // Resize only if this holder still shows the same
                                                // item; otherwise a late callback would apply
                                                // another item's proportions to a recycled view.
                                                if (boundItem == item) {
                                                    setImgHw(item);
                                                }
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {

                                            }
                                        });
                            }
                        } catch (Exception e) {
                            // Size not parseable: measure the cover image itself
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(item.getCoverImg())
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            item.setImgH(resource.getHeight());
                                            item.setImgW(resource.getWidth());
                                            Log.e("getbitmap", getLayoutPosition() + ":Height:" + resource.getHeight() + "       Width:" + resource.getWidth());
                                            if (boundItem == item) {
                                                setImgHw(item);
                                            }
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                        }
                    } else {
                        // A cover-list entry without a URL falls back to the default proportions.
                        set16_9Defult(item);
                    }
                } else {
                    set16_9Defult(item);
                }
            } else {
                set16_9Defult(item);
            }

            // Article type "1" shows the play overlay; any other value, including null, hides it,
            // since equals is called on the literal.
            if ("1".equals(item.getArticleType())) {
                img_play.setVisibility(View.VISIBLE);
            } else {
                img_play.setVisibility(View.GONE);
            }
            tv_title.setText(item.getTitle());

            // item1 is captured by the click listeners below, so they act on the circle shown at
            // bind time.
            DxqInfoBean item1 = item.getDxquanInfoDTO();
            if (item1 != null) {
                dxq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, DxqDetailActivity.class);
                        intent.putExtra("EXTRA", item1.getId());
                        mContext.startActivity(intent);
                    }
                });
                GlideUtil.loadImage(mContext, item1.getDxquanIcon(), img_icon);
                tv_name.setText(item1.getDxquanName());
                tv_ps.setText(item1.getUserCount() + "圈友加入 " + item1.getArticleCount() + "作品");
            } else {
                // Without circle info the header shows a default icon, a fixed name and zero
                // counts. The circle tap listener is cleared so a recycled holder does not open
                // the previous item's circle.
                GlideUtil.loadImage(mContext, R.drawable.cover_default_4x3, img_icon);
                tv_name.setText("Elephant");
                tv_ps.setText("0圈友加入 0作品");
                dxq.setOnClickListener(null);
            }
            // Membership flag 0 means not joined; any other value is shown as joined.
            if (item.getIsDxquanUser() == 0) {
                tv_jr.setText("加入");
                tv_jr.setTextColor(mContext.getResources().getColor(R.color.dxh_blue));
            } else {
                tv_jr.setText("已加入");
                tv_jr.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }

            tv_jr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to login, and logged-in users on an item with no
                    // circle info get no action. Joining calls the API directly, while leaving
                    // first goes through ExitDxqDialog.
                    if (AppHelper.isLogined()) {
                        if (item1 != null) {
                            if (item.getIsDxquanUser() == 0) {
                                // The request carries the circle id as a string plus the id stored
                                // in SharePreferenceU; the flag and button change only inside
                                // onSuccess, so a failed call leaves the card as it was.
                                SAASRetrofitFactory.createDxhApi().joinDxq(String.valueOf(item1.getId()), SharePreferenceU.getDxhId())
                                        .enqueue(new MyBaseCallback<BaseEntity>(mContext) {
                                            @Override
                                            public void onSuccess(BaseEntity baseEntity) {
                                                super.onSuccess(baseEntity);
                                                // Updating the item as well as the view keeps the
                                                // state right when this row is rebound later.
                                                item.setIsDxquanUser(1);
                                                tv_jr.setText("已加入");
                                                tv_jr.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                                                ShowToast.showToast("您已加入" + item1.getDxquanName());
                                            }
                                        });
                            } else {
                                // The cancel API runs only from the listener handed to
                                // ExitDxqDialog, not when the button is tapped.
                                new ExitDxqDialog(mContext, item1.getDxquanName(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SAASRetrofitFactory.createDxhApi().cancelDxq(String.valueOf(item1.getId()))
                                                .enqueue(new MyBaseCallback<BaseEntity>(mContext) {
                                                    @Override
                                                    public void onSuccess(BaseEntity baseEntity) {
                                                        super.onSuccess(baseEntity);
                                                        item.setIsDxquanUser(0);
                                                        ShowToast.showToast("退出成功");
                                                        tv_jr.setText("加入");
                                                        tv_jr.setTextColor(mContext.getResources().getColor(R.color.dxh_blue));
                                                    }
                                                });
                                    }
                                }).show();
                            }
                        }
                    } else {
                        AppHelper.jumpLogin(mContext);
                    }
                }
            });

        }

        /**
         * Fallback proportions of 400 by 225, a 16:9 ratio, are written onto the item so setImgHw
         * and later binds use them.
         */
        private void set16_9Defult(NewsItem item) {
            item.setImgH(225);
            item.setImgW(400);
            setImgHw(item);
        }

        /**
         * Gives the image and its container the same size: width is half of the screen width less
         * 40dp, and height keeps the item's aspect ratio. On a 1080px screen where 40dp is 120px,
         * w = (1080 - 120) / 2 = 480, and a 400 by 225 item gives h = 225 * 480 / 400 = 270.
         * Multiplying before dividing keeps integer precision; getImgW() must be above zero.
         */
        private void setImgHw(NewsItem item) {
            int w = (ScreenUtils.widthPixels - UIUtils.dp2px(mContext, 40)) / 2;
            int h = ((item.getImgH() * w / item.getImgW()));
            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = h;
            img.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = rel.getLayoutParams();
            layoutParams2.width = w;
            layoutParams2.height = h;
            rel.setLayoutParams(layoutParams2);

            // Glide decodes at the item's own width and height rather than the view size, then
            // draws into img with the shared 16:9 options.
            Glide.with(mContext)
                    .load(item.getCoverImg())
                    .apply(GlideConfigs.item_pic16x9_1)
                    .override(item.getImgW(), item.getImgH())
                    .into(img);
        }
    }

    /**
     * Fetches the article detail first so its comment-audit flag can be copied onto the item
     * before the detail screen opens. A null entity, a null result, a code other than 200, or an
     * error each dismiss the loading dialog and show a failure toast.
     */
    private void jumpDetail(Context context, NewsItem item) {
        LoadingDialog dialog = new LoadingDialog(mContext);
        dialog.showNotDismiss();
        ArticleInfoUtils.getArticleDetail(context, item, new ArticleInfoUtils.OnGetArticleDetailCallBack() {
            @Override
            public void onSuccess(BaseEntity<NewsDetailBean> beanBaseEntity, int newsId) {
                dialog.dismiss();
                if (beanBaseEntity != null && beanBaseEntity.getResult() != null && beanBaseEntity.getCode() == 200) {
                    NewsDetailBean newsDetailBean = beanBaseEntity.getResult();
                    NewsDetailBean.ResultBean resultBean = newsDetailBean.getData();
                    // Only the comment-audit flag is taken from the fetched detail; the item
                    // itself still drives the navigation.
                    item.setCommentAuditFlag(resultBean.getCommentAuditFlag());

                    item.jumpIntoDetail(context);
                } else {
                    AlertUtils.getsingleton().toast("跳转失败!");
                }
            }

            @Override
            public void onError(String error, int articleId) {
                dialog.dismiss();
                AlertUtils.getsingleton().toast("跳转失败!");
            }

            @Override
            public void onSuccess(String result, int articleId) {

            }
        });
    }
}
