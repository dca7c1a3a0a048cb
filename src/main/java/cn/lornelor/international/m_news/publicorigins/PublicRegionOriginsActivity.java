/*
 * Shows a two-pane picker, with regions fetched by one HTTP request on the left and the origins of
 * the chosen region on the right. getData fills RegionsAdap and preselects the first region, whose
 * nested list goes to MyOriginsAdapter. Tapping a region stores its position in the shared
 * selectPos field, rebinds the highlight and swaps the origin list. The isSelectDistrict intent
 * flag, read in onCreate before any row exists, decides whether tapping an origin returns it to
 * the caller or opens a detail screen, and whether the follow control is shown. Both adapters copy
 * incoming lists into their own ArrayList.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.HuaYuZhiMenActivity;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.OrginsCitysBean;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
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

public class PublicRegionOriginsActivity extends BaseActivity implements View.OnClickListener {

    SwipeRefreshContainer swiperefreshlayout;
    RecyclerView regionrecycler;
    ListView originslistView;

    HashMap<String,List<Origins.ResultBean>> originscache = new HashMap<>();
    private RegionsAdap regionAdap;
    MyOriginsAdapter originsAdapter;
    /**
     * Starts at 0, so the first region row is highlighted before any tap, matching the region
     * getData preselects.
     */
    private int selectPos;
    OrginsCitysBean.ResultBean curRegion ;
    List<OrginsCitysBean.ResultBean> baseList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_regionorigins);
        ScreenUtils.setStatusBarWhite(this);
        // Read before the adapters are attached, since MyOriginsAdapter consults this flag on
        // every bind and every tap.
        isSelectDistrict = getIntent().getBooleanExtra("isSelectDistrict",false);
        findViewById(R.id.titlebar).findViewById(R.id.titlerightImg).setOnClickListener(this);
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        // The pull gesture only stops the spinner at once; nothing is reloaded.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiperefreshlayout.setRefreshing(false);
            }
        });
        regionrecycler = findViewById(R.id.regionrecycler);
        regionAdap = new RegionsAdap();
        regionrecycler.setAdapter(regionAdap);
        originslistView = findViewById(R.id.listview);
        originsAdapter = new MyOriginsAdapter(this);
        originslistView.setAdapter(originsAdapter);

        getData();

    }

    /**
     * Sends the bearer token from SharePreferenceU and a tenant header, then parses the body into
     * OrginsCitysBean inside the callback.
     */
    private void getData(){
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "mobile/cms/citys")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are only logged, so both lists stay empty and the user sees no
                // message.
                LogUtils.e("呵呵", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e("呵呵", response);
                    OrginsCitysBean bean = GSON.toObject(response, OrginsCitysBean.class);
                    // Any code other than 200 leaves both adapters unchanged without a message; a
                    // null or unparsable body throws and falls into the catch below.
                    if (bean.getCode() == 200){
                        baseList = bean.getResult();
                        // A null result reaches addAll inside setDataSource and throws, ending in
                        // the error toast rather than the empty check below.
                        regionAdap.setDataSource(baseList);
                        regionAdap.notifyDataSetChanged();
                        if (baseList != null && !baseList.isEmpty()){
                            // The first region is shown by default, which lines up with selectPos
                            // starting at 0.
                            curRegion = baseList.get(0);
                            originsAdapter.setDataSource(curRegion.getList());
                            originsAdapter.notifyDataSetChanged();
                        }
                    }
                }catch (Exception e){
                    AlertUtils.getsingleton().toast("数据错误加载异常");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }


    class RegionsAdap extends RecyclerView.Adapter<RegionsAdap.ViewHolder>{

        private List<OrginsCitysBean.ResultBean> list = new ArrayList<>();
        int text_normal_light = getResources().getColor(R.color.text_normal_light);
        int themeColor = getResources().getColor(R.color.theme_back_gray);
        int text_blue = getResources().getColor(R.color.text_blue);
        int whiteColor = getResources().getColor(R.color.white);

        /**
         * One listener is shared by every region row; it finds the row from the tapped view's
         * layout position, not from a stored index.
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getChildLayoutPosition gives -1 when the view has no layout position, and then
                // the origin list is left as it is.
                selectPos = regionrecycler.getChildLayoutPosition(v);
                if (selectPos != -1){
                    // A full refresh is needed so the previously highlighted row loses its blue
                    // text and marker and the new one gains them.
                    notifyDataSetChanged();
                    curRegion = list.get(selectPos);
                    originsAdapter.setDataSource(curRegion.getList());
                    originsAdapter.notifyDataSetChanged();
                }
            }
        };

        LayoutInflater inflater = getLayoutInflater();

        public RegionsAdap(){
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_officialorigins_category,parent,false);
            return new ViewHolder(view);
        }
        /**
         * One marker drawable is reused for whichever row is selected; only one row shows it after
         * each full refresh.
         */
        Drawable drawable = getResources().getDrawable(R.drawable.verticalline_blue_21);
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            OrginsCitysBean.ResultBean bean = list.get(position);
            viewHolder.nameText.setText(bean.getCity());

            // For example, after a tap on the third row selectPos is 2, so only position 2 gets
            // blue text and the marker; the else branch clears both because recycled holders may
            // carry the old highlight.
            if (position == selectPos){
                viewHolder.nameText .setTextColor(text_blue);
                viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            }else {
                viewHolder.nameText.setTextColor(text_normal_light);
                viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
        }
        @Override
        public int getItemCount() {
            return list.size();
        }

        public void clear() {
            list.clear();
        }
        /**
         * Replaces the contents in place; callers must call notifyDataSetChanged themselves, as
         * getData and the click listener do.
         */
        public void setDataSource(List<OrginsCitysBean.ResultBean> list) {
            this.list.clear();
            this.list.addAll(list);
        }


        public long getItemId(int position) {
            return position;
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            TextView nameText;
            public ViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.nameText);
                itemView.setOnClickListener(listener);
            }
        }
    }

    private boolean isSelectDistrict;
    class MyOriginsAdapter extends BaseAdapter {

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.minehead_default)
                .fallback(R.drawable.minehead_default)
                .error(R.drawable.minehead_default);

        /**
         * Holds the raw ListBean entries; each is turned into an Origins.ResultBean when its row
         * is bound.
         */
        List<OrginsCitysBean.ResultBean.ListBean> list = new ArrayList<>();

        /**
         * Shared by every origin row; it tells the follow control from the row itself by view id
         * and reads the bean from the keyed tag getView stored under that same id.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.gzlayout){
                    Origins.ResultBean resultBean = ((Origins.ResultBean) v.getTag(R.id.gzlayout));
                    // Passes "0", the bean's id, remark and name plus the tapped GzLayout to
                    // UserActionUtils.solveDxhGz; only a successful result flips the bean's follow
                    // flag.
                    UserActionUtils.solveDxhGz(activity, "0", resultBean.getDictDetailId(),resultBean.getDictDetailRemark(),resultBean.getDictDetailName(),new UserActionUtils.ResultCallBack() {
                        @Override
                        public void onResult(boolean isSuc) {
                            if(isSuc){
                                resultBean.setFollowFlag(!resultBean.isFollowFlag());
                            }
                        }
                    },(GzLayout) v);
                }else if (v.getId() == R.id.root){
                    Origins.ResultBean tag = ((Origins.ResultBean) v.getTag(R.id.root));
                    // In select mode the chosen origin goes back to the caller under "EXTRA" and
                    // the screen closes instead of opening a detail page.
                    if (isSelectDistrict){
                        setResult(Activity.RESULT_OK,new Intent().putExtra("EXTRA",tag));
                        finish();
                    }else {

                        // One fixed id opens HuaYuZhiMenActivity instead of the generic page;
                        // calling equals on the literal means a null id simply falls through to
                        // OriginPageActivityB.
                        if("1247716587977445376".equals(tag.getId())){
                            activity.startActivity(new Intent(activity, HuaYuZhiMenActivity.class));
                        }else {
                            Intent intent = new Intent(activity, OriginPageActivityB.class);
                            intent.putExtra("EXTRA",tag);
                            activity.startActivity(intent);
                        }

                    }
                }
            }
        };
        Activity activity;
        public MyOriginsAdapter(Activity activity){
            this.activity = activity;
        }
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewholder;
            // Standard row recycling: the holder lives in the view's unkeyed tag, while the beans
            // use keyed tags, so the two never overwrite each other.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(),R.layout.item_origins_attentslayout,null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            }else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            // Set on every bind so the follow control's visibility always follows the flag,
            // whichever row is being reused.
            if (isSelectDistrict){
                viewholder.gzlayout.setVisibility(View.GONE);
            }else {
                viewholder.gzlayout.setVisibility(View.VISIBLE);
            }
            Origins.ResultBean resultBean = list.get(position).toOriginsBean();
            viewholder.root.setTag(R.id.root,resultBean);
            viewholder.gzlayout.setTag(R.id.gzlayout,resultBean);
            // Follow state is pushed into the control on each bind, so a recycled row never shows
            // the previous item's state.
            viewholder.gzlayout.setSelected(resultBean.isFollowFlag(), false);
            viewholder.nametext.setText(resultBean.getDictDetailName());
            viewholder.descritext.setText(resultBean.getDictDetailName());
            // The remark field is loaded as the icon source; because a ViewTarget keeps its
            // request on the view, loading into a recycled row replaces that row's earlier pending
            // load.
            Glide.with(viewholder.iconimg).load(resultBean.getDictDetailRemark()).into(new ViewTarget<AvatarImageView, Drawable>(viewholder.iconimg) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    viewholder.iconimg.setImageDrawable(resource);
                    // Clears any initials left from a failed load in an earlier use of this row.
                    viewholder.iconnametext.setText("");
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    viewholder.iconimg.setImageResource(R.drawable.circle_white_graystroke);
                    // show up to the first three characters of the name in place of the icon
                    String name = resultBean.getDictDetailName();
                    // For a two-letter name Math.min(3, 2) is 2, so the whole name is shown;
                    // longer names are cut to three characters.
                    viewholder.iconnametext.setText(name.subSequence(0, Math.min(3, name.length())));
                }
            });
            return convertView;
        }


        /**
         * Like the region adapter, this only swaps contents; the region click listener and getData
         * call notifyDataSetChanged afterwards.
         */
        public void setDataSource(List<OrginsCitysBean.ResultBean.ListBean> list) {
            this.list.clear();
            this.list.addAll(list);
        }
        public void clear() {
            list.clear();
        }



        public  class  ViewHolder {
            View root;
            AvatarImageView iconimg;
            TextView nametext;
            TextView iconnametext;
            TextView descritext;
            GzLayout gzlayout;
            /**
             * Listeners are attached once per inflated row, not per bind; the row's data reaches
             * them only through the tags getView sets.
             */
            public ViewHolder(View convertView) {
                root = convertView ;
                iconimg = convertView.findViewById(R.id.iconimg);
                nametext = convertView.findViewById(R.id.nametext);
                iconnametext = convertView.findViewById(R.id.iconnametext);
                descritext = convertView.findViewById(R.id.descriptext);
                gzlayout = convertView.findViewById(R.id.gzlayout);
                gzlayout.setOnClickListener(onClickListener);
                root.setOnClickListener(onClickListener);
            }
        }
    }
}
