/*
 * Shows the posts of one circle in a RecyclerView, choosing a row layout from the post's
 * comma-separated upload files: none, one image, one non-image file, or several. Every holder
 * extends BaseHolder, which fills the shared header (content, avatar, nickname, circle name, time)
 * and tags the row with its post. Subclasses then add a single image, a video thumbnail or a grid
 * of up to nine images. The adapter is the click listener for every tagged view and opens a
 * detail, photo or video screen with the post under "EXTRA". clear and addAll change the list
 * without notifying the RecyclerView.
 */
package cn.lornelor.international.m_dxq;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.CircleDetailBean;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.business.DzAction;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_disclosure.BigPhotoActivity;
import cn.lornelor.international.m_disclosure.BigVideoActivity;
import cn.lornelor.international.m_disclosure.UserCameraDetailsActivity;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.RoundImageView;
import cn.lornelor.international.utils.ImageChecker;
import cn.lornelor.international.widgets.GzLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CircleDetailAdapter extends RecyclerView.Adapter<CircleDetailAdapter.BaseHolder> implements View.OnClickListener {
    /**
     * Both option sets are cloned before centerCrop is added, so the shared GlideConfigs objects
     * are not modified.
     */
    RequestOptions picscreenwidth = GlideConfigs.item_picscreenwidth.clone().centerCrop();
    RequestOptions pic4x3 = GlideConfigs.item_pic4x3.clone().centerCrop();

    /**
     * Posts in display order; adapter positions index straight into this list.
     */
    private ArrayList<CircleDetailBean.RowsBean> mList = new ArrayList<>();
    final int TYPE_ONLY_TEXT = 0;//只有content

    final int TYPE_1_IMG_CENTER = 1;//一张图片

    /**
     * Used for a single file that ImageChecker does not report as an image, shown with the video
     * layout.
     */
    final int TYPE_1_IMG_RIGHT = 2;//视频

    final int TYPE_GRIDIMGS = 4;//多张图

    final int TYPE_COUNT = 5;

    private Activity activity;
    FormatUtils formatUtils;
    LayoutInflater layoutInflater;
    private ImageChecker checker;
    private String qzname;
    /**
     * Chooses which like endpoint solveDz calls (1, 2 or anything else) and is forwarded to the
     * detail screen when a row is tapped.
     */
    private int businessType=0;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public CircleDetailAdapter(Activity activity, String qzname) {
        this.activity = activity;
        formatUtils = new FormatUtils();
        layoutInflater = LayoutInflater.from(this.activity);
        checker = new ImageChecker();
        this.qzname = qzname;
    }

    @Override
    public long getItemId(int position) {
        // The id is the post's hashCode, not its position.
        return mList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type not matched here, including TYPE_ONLY_TEXT, falls through to the text-only
        // layout below.
        switch (viewType) {
            case TYPE_1_IMG_CENTER:
                return new OneImgCenterHolder(parent, layoutInflater.inflate(R.layout.multi_circle_1imgcenter, parent, false));
            case TYPE_1_IMG_RIGHT:
                return new OneImgRightViewHolder(parent, layoutInflater.inflate(R.layout.multi_circle_video, parent, false));
            case TYPE_GRIDIMGS:
                return new GridImgsHolder(parent, layoutInflater.inflate(R.layout.multi_circle_gridimgs, parent, false));

        }
        //None and 0
        return new OnlyTextHolder(parent, layoutInflater.inflate(R.layout.multi_circle_onlytext, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Traced cases: "a.jpg,b.mp4" gives two entries and the grid, whatever the file kinds;
        // "a.jpg" gives one image if the checker accepts it, otherwise the video row; "" splits to
        // one empty entry and "," to none, and both give text only.
        String[] files = mList.get(position).getUploadFiles().split(",");
        if (files.length > 1) {
            return TYPE_GRIDIMGS;
        } else if (files.length == 1 && !TextUtils.isEmpty(files[0]) && checker.isImage(files[0])) {
            //一张图片
            return TYPE_1_IMG_CENTER;
        } else if (files.length == 1 && !TextUtils.isEmpty(files[0]) && !checker.isImage(files[0])) {
            //一个视频
            return TYPE_1_IMG_RIGHT;
        } else {
            return TYPE_ONLY_TEXT;
        }
    }

    public void clear() {
        if (mList != null) mList.clear();
    }

    /**
     * Appends only posts not already held, using RowsBean.equals through contains, and returns how
     * many were added. Because mList grows during the loop, repeats inside the incoming list are
     * skipped too. For example, with A held, adding [A, B, B] appends B once and returns 1.
     */
    public int addAll(List<CircleDetailBean.RowsBean> list) {
        int addNum = 0;
        if (list != null && !list.isEmpty()) {
            for (int i = 0, len = list.size(); i < len; i++) {
                CircleDetailBean.RowsBean item = list.get(i);
                if (!mList.contains(item)) {
                    addNum++;
                    mList.add(item);
                }
            }
            return addNum;
        }
        return addNum;

    }

    @Override
    public void onClick(View view) {
        // Each clickable view carries its post in a tag keyed by its own id, set during binding,
        // so the id picks both the branch and the tag to read.
        switch (view.getId()) {
            case R.id.root:
                CircleDetailBean.RowsBean rowsBean = (CircleDetailBean.RowsBean) view.getTag(R.id.root);
                Intent intent = new Intent(activity, UserCameraDetailsActivity.class);
                intent.putExtra("EXTRA", rowsBean);
                intent.putExtra("UserCameraDetailsActivity_BUSINESS_TYPE", businessType);
                activity.startActivity(intent);
                //进入详情页
                break;
            case R.id.videocenterimg:
                //视频
                CircleDetailBean.RowsBean rowsBean2 = (CircleDetailBean.RowsBean) view.getTag(R.id.videocenterimg);
                activity.startActivity(new Intent(activity, BigVideoActivity.class).putExtra("EXTRA", rowsBean2));

                break;
            // R.id.img is shared by the single-image and video rows, so the first file's type
            // decides between the photo viewer (starting at index 0) and the video player.
            case R.id.img:
                CircleDetailBean.RowsBean rowsBean1 = (CircleDetailBean.RowsBean) view.getTag(R.id.img);
                String[] files = rowsBean1.getUploadFiles().split(",");
                if (checker.isImage(files[0])) {
                    //大图
                    Intent intent1 = new Intent(activity, BigPhotoActivity.class);
                    intent1.putExtra("EXTRA_1", 0);
                    intent1.putExtra("EXTRA", rowsBean1);
                    activity.startActivity(intent1);
                } else {
                    activity.startActivity(new Intent(activity, BigVideoActivity.class).putExtra("EXTRA", rowsBean1));
                }
                break;
            case R.id.img1:
                CircleDetailBean.RowsBean rowsBean3 = (CircleDetailBean.RowsBean) view.getTag(R.id.img1);
                Intent intent3 = new Intent(activity, BigPhotoActivity.class);
                intent3.putExtra("EXTRA_1", 0);
                intent3.putExtra("EXTRA", rowsBean3);
                activity.startActivity(intent3);
                break;
            case R.id.img2:
                CircleDetailBean.RowsBean rowsBean4 = (CircleDetailBean.RowsBean) view.getTag(R.id.img2);
                Intent intent4 = new Intent(activity, BigPhotoActivity.class);
                intent4.putExtra("EXTRA_1", 1);
                intent4.putExtra("EXTRA", rowsBean4);
                activity.startActivity(intent4);
                break;
            // This branch expects a DisclosureBean tag and a GzLayout view, and passes the view on
            // to solveDxhGz together with the creator, icon and breakingPeople fields.
            case R.id.gzlayout:
                DisclosureBean disclosureBean3 = (DisclosureBean) view.getTag(R.id.gzlayout);
                UserActionUtils.solveDxhGz(activity, "0", disclosureBean3.getCreateUser(), disclosureBean3.getIcon(),
                        disclosureBean3.getBreakingPeople(), null, (GzLayout) view);
                break;
        }
    }

    /**
     * Holds the header views shared by every row type; subclasses call super.bindData before
     * binding their own media.
     */
    class BaseHolder extends RecyclerView.ViewHolder {
        TextView qz_name;
        TextView titletext;
        TextView origintext;
        RoundImageView headimg;
        View root;
        ViewGroup parent;
        TextView tv_time;

        public BaseHolder(ViewGroup parent, View root) {
            super(root);
            titletext = root.findViewById(R.id.titletext);
            // The body text size comes from the app-wide text style rather than from the layout.
            titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
            origintext = root.findViewById(R.id.origintext);
            tv_time = root.findViewById(R.id.timetext);
            headimg = root.findViewById(R.id.headimg);
            qz_name = root.findViewById(R.id.qz_name);
            headimg.setVisibility(View.VISIBLE);
            this.root = root;
            // Row taps go to the adapter's onClick under R.id.root and open the post's detail
            // screen.
            this.root.setOnClickListener(CircleDetailAdapter.this);
            this.parent = parent;
        }

        public void bindData(int position) {
            CircleDetailBean.RowsBean rowsBean = mList.get(position);
            // The app-wide size is applied again on bind, but only when the view's current size
            // does not match it, so recycled holders follow a changed setting.
            if (!MyApp.myApp.textSizeStyle.equalTextNormal_14(titletext.getTextSize())) {
                titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
            }
            // Visibility is set in both branches because a recycled holder may still be hidden
            // from an earlier post with no content.
            if (TextUtils.isEmpty(rowsBean.getContent()) )
                titletext.setVisibility(View.GONE);
            else {
                titletext.setText(rowsBean.getContent());
                titletext.setVisibility(View.VISIBLE);
            }
            // The same default head drawable covers loading, load errors and a null avatar URL.
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.minehead_default_gray)
                    .placeholder(R.drawable.minehead_default_gray)
                    .fallback(R.drawable.minehead_default_gray);
            Glide.with(headimg).load( rowsBean.getAvatarUrl()).apply(options).into(headimg);
            origintext.setText(rowsBean.getNickName());
            qz_name.setText(qzname);
            tv_time.setText( formatUtils.timeStrToHumanity(rowsBean.getCreateTime()));
            // The tag is replaced on every bind so that a recycled row opens the post it now
            // shows, not an earlier one.
            root.setTag(R.id.root, rowsBean);
        }
    }

    class OnlyTextHolder extends BaseHolder {

        public OnlyTextHolder(ViewGroup parent, View view) {
            super(parent, view);
        }

        public void bindData(int position) {
            super.bindData(position);
        }
    }

    /**
     * Video row: Glide loads the first file as a 4:3 thumbnail. A tap reaches the R.id.img branch,
     * which sends non-images to BigVideoActivity.
     */
    class OneImgRightViewHolder extends BaseHolder {
        ImageView img;

        public OneImgRightViewHolder(ViewGroup parent, View view) {
            super(parent, view);
            img = view.findViewById(R.id.img);
        }

        public void bindData(int position) {
            super.bindData(position);
            CircleDetailBean.RowsBean entity = mList.get(position);
            String[] files = entity.getUploadFiles().split(",");
            Glide.with(activity).load(files[0]).apply(pic4x3).into(img);
            img.setTag(R.id.img, entity);
            img.setOnClickListener(CircleDetailAdapter.this);
        }
    }

    /**
     * Single-image row: Glide loads the first file with the screen-width options, and a tap opens
     * the photo viewer at index 0.
     */
    class OneImgCenterHolder extends BaseHolder {
        ImageView img;

        public OneImgCenterHolder(ViewGroup parent, View view) {
            super(parent, view);
            img = view.findViewById(R.id.img);
        }

        public void bindData(int position) {
            super.bindData(position);
            CircleDetailBean.RowsBean entity = mList.get(position);
            String[] files = entity.getUploadFiles().split(",");
            Glide.with(activity).load(files[0]).apply(picscreenwidth).into(img);
            img.setTag(R.id.img, entity);
            img.setOnClickListener(CircleDetailAdapter.this);
        }
    }
    /**
     * Picks the like call from businessType (1 gives dzLycForum, 2 gives dzZbhnForum, anything
     * else gives dzPk), passing dzImg's current selected state as the present like state. On
     * success the state is toggled locally. For example, a selected like with dzNum 5 becomes
     * unselected with 4, and the text shows "4". On failure nothing changes.
     */
    public void solveDz(TextView tv_praise,ImageView dzImg, DisclosureBean disclosureBean){
        DzAction dzAction=null;
        switch (businessType){
            case 1:
                dzAction=new DzAction().dzLycForum(activity,disclosureBean.getId(), dzImg.isSelected(),null);
                break;
            case 2:
                dzAction=new DzAction().dzZbhnForum(activity,disclosureBean.getId(), dzImg.isSelected(),null);
                break;
            default:
                dzAction=new DzAction().dzPk(activity,disclosureBean.getId(), dzImg.isSelected(),null);
                break;
        }
        dzAction.setOnDzChangeListener(new DzAction.onDzChangeListener() {
            @Override
            public void onSuccess(int code) {
                if (dzImg.isSelected()) {
                    disclosureBean.setDz(false);
                    dzImg.setSelected(false);
                    tv_praise.setSelected(false);
                    disclosureBean.setDzNum(disclosureBean.getDzNum()-1);
                } else {
                    dzImg.setSelected(true);
                    disclosureBean.setDz(true);
                    tv_praise.setSelected( true);
                    disclosureBean.setDzNum(disclosureBean.getDzNum()+1);
                }
                tv_praise.setText(String.valueOf(disclosureBean.getDzNum()));
            }

            @Override
            public void onFail(Call call, Exception e, int code) {

            }
        });
    }

    /**
     * Each holder owns one NinePicAdap, which is refilled on every bind rather than recreated.
     */
    public class GridImgsHolder extends BaseHolder {
        GridView gridView;
        NinePicAdap ninePicAdap;

        public GridImgsHolder(ViewGroup parent, View view) {
            super(parent, view);
            gridView = view.findViewById(R.id.gridview);
            ninePicAdap = new NinePicAdap();
            gridView.setAdapter(ninePicAdap);
        }

        public void bindData(int position) {
            super.bindData(position);
            final CircleDetailBean.RowsBean disclosureBean = mList.get(position);
            String[] files = disclosureBean.getUploadFiles().split(",");
            ninePicAdap.resetData(files);
            // resetData does not notify the grid, so setting the adapter again makes the GridView
            // read the new file list.
            gridView.setAdapter(ninePicAdap);
            // The listener is replaced on each bind so it captures this bind's post; the tapped
            // cell's index becomes the viewer's starting index in EXTRA_1.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(activity, BigPhotoActivity.class);
                    intent.putExtra("EXTRA_1", position);
                    intent.putExtra("EXTRA", disclosureBean);
                    activity.startActivity(intent);
                }
            });

        }

        /**
         * Shows at most nine cells. With twelve files, getCount returns 9 and the last three are
         * not shown here, though the viewer still receives the whole post.
         */
        public class NinePicAdap extends BaseAdapter {
            List<String> list = new ArrayList<>();
            @Override
            public int getCount() {
                if (list.size() > 9) return 9;
                return list.size();
            }

            @Override
            public Object getItem(int i) {
                return list.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                ViewHolder holder;
                // Inflates a cell only when the grid offers no view to reuse, and keeps its
                // ViewHolder in the view's tag for later reuse.
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.item_img_gridcolumn3, viewGroup, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                String url = list.get(i);
                // The image load is skipped when the activity is null or finishing, so a reused
                // cell keeps whatever image it showed before.
                if(activity==null){

                }else if(!activity.isFinishing()){
                    Glide.with(activity).load(url).apply(pic4x3).into(holder.imageview);
                }

                return view;
            }
            /**
             * Stores every entry, even beyond nine; the cap is applied only in getCount.
             */
            public void resetData(String[] files) {
                list.clear();
                for (String image : files
                ) {
                    list.add(image);
                }

            }
            class ViewHolder {
                RoundAngleImageView imageview;
                ImageView videocenterimg;

                public ViewHolder(View view) {
                    imageview = view.findViewById(R.id.img);
                    videocenterimg = view.findViewById(R.id.videocenterimg);
                }
            }
        }

    }

}
