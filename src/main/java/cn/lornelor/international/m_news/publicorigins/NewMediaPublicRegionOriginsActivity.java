/*
 * Shows a two-pane picker: a RecyclerView of regions and, beside it, a ListView of the origins
 * within the chosen region. getData fetches the region config once with an OkHttp GET, fills
 * RegionsAdap and shows the first region's items in MyOriginsAdapter. Tapping a region stores its
 * position in selectPos, re-binds the region rows so the highlight moves, and loads that region's
 * items. Tapping an origin either returns it to the caller (when started with isSelectDistrict) or
 * opens it, while the follow button toggles following through UserActionUtils. Both adapters are
 * inner classes that read and write the activity's selectPos, curRegion and isSelectDistrict.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.HuaYuZhiMenActivity;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.FusionInfocaMultipleIdsBean;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.SwipeRefreshContainer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class NewMediaPublicRegionOriginsActivity extends BaseActivity implements View.OnClickListener {

    HashMap<String, List<Origins.ResultBean>> originscache = new HashMap<>();

    MyOriginsAdapter originsAdapter;
    ListView originslistView;
    RecyclerView regionrecycler;
    private RegionsAdap regionAdap;
    /**
     * Index of the highlighted region row; it starts at 0, which matches the first region that
     * getData shows after loading.
     */
    private int selectPos;
    /**
     * When true the screen acts as a chooser: follow buttons are hidden and tapping an origin
     * returns it as the result instead of opening it.
     */
    private boolean isSelectDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_new_media_regionorigins);
        ScreenUtils.setStatusBarWhite(this);
        // Read before any adapter exists, because both adapters consult this flag while binding
        // and handling clicks.
        isSelectDistrict = this.getIntent().getBooleanExtra("isSelectDistrict", false);
        findViewById(R.id.titlebar).findViewById(R.id.titlerightImg).setOnClickListener(this);

        swiperefreshlayout = (SwipeRefreshContainer) findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新处理
                swiperefreshlayout.setRefreshing(false);
            }
        });

        regionrecycler = (RecyclerView) findViewById(R.id.regionrecycler);
        regionAdap = new RegionsAdap();
        regionrecycler.setAdapter(regionAdap);

        originslistView = (ListView) findViewById(R.id.listview);
        originsAdapter = new MyOriginsAdapter(NewMediaPublicRegionOriginsActivity.this);
        originslistView.setAdapter(originsAdapter);
        // Called once here, so the region list is only loaded when the activity is created.
        getData();
    }

    SwipeRefreshContainer swiperefreshlayout;

    private void getData() {

        // The response arrives on a callback, so the lists stay empty until it comes; a network
        // error is only logged and nothing is shown.
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "plugins-config/appconfig/fusionInfocaMultipleIds").addHeader("Authorization", SharePreferenceU.getBearToken()).addHeader("tenant_id", "YOUR_TENANT_ID").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("呵呵", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e("呵呵", response);
                    FusionInfocaMultipleIdsBean bean = GSON.toObject(response, FusionInfocaMultipleIdsBean.class);
                    // Only code 200 updates the lists; any other code leaves them empty without a
                    // message.
                    if (bean.getCode() == 200) { //正常请求
                        baseList = bean.getResult();
                        // A null result list makes addAll inside setDataSource throw, which the
                        // surrounding catch turns into the error toast.
                        regionAdap.setDataSource(baseList);
                        regionAdap.notifyDataSetChanged();

                        if (baseList != null && !baseList.isEmpty()) {
                            // The first region is shown by default, consistent with selectPos
                            // starting at 0 so its row is the highlighted one.
                            curRegion = baseList.get(0);
                            originsAdapter.setDataSource(curRegion.getItems());
                            originsAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Any exception in parsing or updating, including a missing or malformed body,
                    // ends here with a toast and leaves the lists as they were.
                    AlertUtils.getsingleton().toast("数据错误加载异常");
                }
            }
        });
    }

    List<FusionInfocaMultipleIdsBean.ResultDTO> baseList;
    FusionInfocaMultipleIdsBean.ResultDTO curRegion;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Binds the region names for the left pane and drives the right pane: a row click updates
     * selectPos, curRegion and originsAdapter.
     */
    class RegionsAdap extends RecyclerView.Adapter<RegionsAdap.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;

            public ViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.nameText);
                // Every row shares one listener, which works out the clicked row from its layout
                // position rather than from data stored on the view.
                itemView.setOnClickListener(listener);
            }
        }

        private List<FusionInfocaMultipleIdsBean.ResultDTO> list = new ArrayList<>();

        public void clear() {
            list.clear();
        }

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * do not affect what is shown until this is called again.
         */
        public void setDataSource(List<FusionInfocaMultipleIdsBean.ResultDTO> list) {
            this.list.clear();
            this.list.addAll(list);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = inflater.inflate(R.layout.item_officialorigins_new_media_category, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            FusionInfocaMultipleIdsBean.ResultDTO resultBean = list.get(i);
            // Names shorter than 6 characters are shown whole; longer ones are cut to 5 characters
            // plus "...", so a 7-character name such as "ABCDEFG" becomes "ABCDE...".
            if (TextUtils.isEmpty(resultBean.getName()) || resultBean.getName().length() < 6)
                viewHolder.nameText.setText(resultBean.getName());
            else
                viewHolder.nameText.setText(resultBean.getName().substring(0, 5) + "...");
            // Both branches set colour, background, padding and the left drawable, because
            // recycled holders would otherwise keep the styling of whichever row they last showed.
            if (i == selectPos) {
                viewHolder.nameText.setTextColor(text_blue);
                viewHolder.nameText.setBackgroundColor(getResources().getColor(R.color.white));

                viewHolder.nameText.setCompoundDrawablePadding(ScreenUtils.dp2px(10));
                viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                viewHolder.nameText.setTextColor(text_normal_light);
                viewHolder.nameText.setBackgroundColor(getResources().getColor(R.color.f5_back));

                viewHolder.nameText.setCompoundDrawablePadding(ScreenUtils.dp2px(10));
                viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Initialised when the adapter is constructed in onCreate, using the activity's resources.
         */
        int text_normal_light = getResources().getColor(R.color.text_normal_light);
        int themeColor = getResources().getColor(R.color.theme_back_gray);
        int text_blue = getResources().getColor(R.color.text_blue);
        int whiteColor = getResources().getColor(R.color.white);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getChildLayoutPosition gives -1 when the view has no layout position, and in
                // that case the click is ignored.
                selectPos = regionrecycler.getChildLayoutPosition(v);
                if (selectPos == -1)
                    return;
                // Re-binds every row so the previous highlight is cleared and the new selectPos
                // row gets the blue style.
                notifyDataSetChanged();
                // Reads the adapter's copy of the regions, so selectPos indexes the same list that
                // was bound.
                curRegion = list.get(selectPos);
                originsAdapter.setDataSource(curRegion.getItems());
                originsAdapter.notifyDataSetChanged();
            }
        };

        LayoutInflater inflater = getLayoutInflater();

        /**
         * The blue vertical line marks the selected row; the transparent one is used for the
         * others.
         */
        Drawable drawable = getResources().getDrawable(R.drawable.verticalline_blue_21);
        Drawable drawable1 = getResources().getDrawable(R.drawable.verticalline_trans_21);

    }

    /**
     * Lists the origins of the current region; each row carries a follow button and a root view,
     * and both route clicks to one shared listener.
     */
    class MyOriginsAdapter extends BaseAdapter {
        Activity activity;

        public MyOriginsAdapter(Activity activity) {
            this.activity = activity;
        }

        List<FusionInfocaMultipleIdsBean.ResultDTO.ItemsDTO> list = new ArrayList<>();
        RequestOptions options = new RequestOptions().placeholder(R.drawable.minehead_default).fallback(R.drawable.minehead_default).error(R.drawable.minehead_default);

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Finds the item through the tag that getView stored under the clicked view's own id, so
         * the follow button and the row root each carry the item they belong to.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.gzlayout) {
                    final FusionInfocaMultipleIdsBean.ResultDTO.ItemsDTO resultBean = (FusionInfocaMultipleIdsBean.ResultDTO.ItemsDTO) v.getTag(R.id.gzlayout);
                    String objId = resultBean.getAppId();
                    String deid = resultBean.getDictDetailId();
                    String rmk = resultBean.getDictDetailRemark();
                    String title = resultBean.getDictDetailName();
                    // The GzLayout itself is handed over along with the item's app id, detail id,
                    // remark and name; on success the in-memory follow flag is inverted.
                    UserActionUtils.solveDxhGz(activity, objId, deid, rmk, title, new UserActionUtils.ResultCallBack() {
                        @Override
                        public void onResult(boolean isOk) {
                            if (isOk) {
                                resultBean.setFollowFlag(!resultBean.isFollowFlag());
                            }
                        }
                    }, (GzLayout) v);
                } else if (v.getId() == R.id.root) {
                    FusionInfocaMultipleIdsBean.ResultDTO.ItemsDTO resultBean = (FusionInfocaMultipleIdsBean.ResultDTO.ItemsDTO)v.getTag(R.id.root);
                    // In chooser mode the item is put in the result Intent under "EXTRA" with
                    // RESULT_OK and the activity closes.
                    if (isSelectDistrict) {
                        setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA", resultBean));
                        finish();
                    } else {
                        // One fixed item id opens HuaYuZhiMenActivity; every other item goes
                        // through DxhUtils.jumpDxhWithAppId with its app id and id.
                        if ("1247716587977445376".equals(resultBean.getId())) {
                            activity.startActivity(new Intent(activity, HuaYuZhiMenActivity.class));
                        } else
                            DxhUtils.jumpDxhWithAppId(activity, resultBean.getAppId(), resultBean.getId());
                    }
                }
            }
        };

        /**
         * Copies the elements, so the list shown belongs to this adapter and not to the region
         * bean passed in.
         */
        public void setDataSource(List<FusionInfocaMultipleIdsBean.ResultDTO.ItemsDTO> list) {
            this.list.clear();
            this.list.addAll(list);
        }

        public void clear() {
            list.clear();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // stored as the view's tag is reused.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_origins__new_media_attentslayout, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Set in both branches because recycled rows keep the visibility of the row they last
            // showed.
            if (isSelectDistrict)
                viewHolder.gzlayout.setVisibility(View.GONE);
            else
                viewHolder.gzlayout.setVisibility(View.VISIBLE);

            final FusionInfocaMultipleIdsBean.ResultDTO.ItemsDTO resultBean = list.get(position);
            // The item is stored again on every bind, so a recycled row's click always resolves to
            // the item now at this position.
            viewHolder.root.setTag(R.id.root, resultBean);
            viewHolder.gzlayout.setTag(R.id.gzlayout, resultBean);
            // The follow flag is re-derived on each bind from the server's follow field, where 1
            // means followed and any other value means not followed.
            if (resultBean.getFollow() == 1) {
                resultBean.setFollowFlag(true);
            } else {
                resultBean.setFollowFlag(false);
            }
            viewHolder.gzlayout.setSelected(resultBean.isFollowFlag(), false);
            viewHolder.nametext.setText(resultBean.getDictDetailName());
            viewHolder.descritext.setText(resultBean.getDictDetailName());

            // Uses a custom ViewTarget so one callback can set both the image and the initials
            // text; the icon URL comes from the item's remark field.
            Glide.with(viewHolder.iconimg).load(resultBean.getDictDetailRemark()).into(new ViewTarget<AvatarImageView, Drawable>(viewHolder.iconimg) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    viewHolder.iconimg.setImageDrawable(resource);
                    // Clears initials that a recycled row may still show from an earlier failed
                    // load.
                    viewHolder.iconnametext.setText("");
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    viewHolder.iconimg.setImageResource(R.drawable.circle_white_graystroke);
                    String name = resultBean.getDictDetailName();
                    // show at most the first three characters of the name in place of the icon
                    viewHolder.iconnametext.setText(name.subSequence(0, Math.min(3, name.length())));
                }
            });
            return convertView;
        }

        public class ViewHolder {
            View root;
            GzLayout gzlayout;
            AvatarImageView iconimg;
            TextView nametext, iconnametext, descritext;

            /**
             * Wires both clickable views to the shared listener once, when the holder is created,
             * not on every bind.
             */
            public ViewHolder(View root) {
                this.root = root;
                iconimg = (AvatarImageView) root.findViewById(R.id.iconimg);
                nametext = (TextView) root.findViewById(R.id.nametext);
                iconnametext = (TextView) root.findViewById(R.id.iconnametext);
                descritext = (TextView) root.findViewById(R.id.descriptext);
                gzlayout = (GzLayout) root.findViewById(R.id.gzlayout);
                gzlayout.setLayoutType(GzLayout.TYPE_DXQ_JZ);
                gzlayout.setOnClickListener(onClickListener);
                this.root.setOnClickListener(onClickListener);

            }
        }
    }
}
