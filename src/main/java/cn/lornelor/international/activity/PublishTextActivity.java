/*
 * Drives the second step of publishing a long article, where the user sets a cover, labels,
 * keywords, flags and a Dxquan. Its state lives in EditTextActivity's static fields, mainly
 * mNewsItem, mResultEntitys, mPhotoFile and the upload lists, and this screen reads and writes
 * them. onCreate loads that state into the views through initView, then initListener wires
 * switches and buttons that write changes straight back into mNewsItem. The cover goes through the
 * Matisse picker, CutImgActivity and Glide. Labels and keywords come from getKeyABq or a round
 * trip to SelectBqKeyActivity, and each return is handled in onActivityResult by its request code.
 * submitInfo validates and saves the draft locally through DbManager, then for a publish continues
 * through publishPhoto, publishFileFinish and publishInfo, whose response ends in doSuccess or
 * doError.
 */
package cn.lornelor.international.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ArticleSonTypeAdapter;
import cn.lornelor.international.bean.ArticleLabelBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxhInfo;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.bean.UrlBean;
import cn.lornelor.international.bean.request.PublishDxhRequest;
import cn.lornelor.international.floatingview.FloatWindow;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_common.utils.ShowToast;
import cn.lornelor.international.m_dxq.CheckDxqInfoActivity;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.publish.LableListItem;
import cn.lornelor.international.publish.PublishKeyWordsAdapter;
import cn.lornelor.international.publish.RecommKeyBean;
import cn.lornelor.international.publish.SelectBqKeyActivity;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.uni_h5_event.bean.EventNotifyRefreshBean;
import cn.lornelor.international.util.MyGlideEngine;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.lornelor.international.util.tus.TusUploader;
import cn.lornelor.international.utils.CommonUtils;
import cn.lornelor.international.widgets.MyDialog;
import cn.zhihu.matisse.Matisse;
import cn.zhihu.matisse.MimeType;
import cn.zhihu.matisse.internal.entity.CaptureStrategy;
import cn.zhihu.matisse.ui.CutImgActivity;

import com.google.gson.Gson;
import com.hpplay.glide.Glide;
import com.hpplay.glide.request.animation.GlideAnimation;
import com.hpplay.glide.request.target.SimpleTarget;
import com.hpplay.glide.signature.StringSignature;
import com.luck.picture.lib.permissions.RxPermissions;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.dcloud.feature.weex_switch.SwitchButton;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * 正文发布页面
 */
public class PublishTextActivity extends BaseActivity implements View.OnClickListener {


    /***
     * 打开发布页面的请求码
     */
    public static final int REQUEST_PUBLISH_TEXT = 1000;
    /**
     * Intent extra keys written by jump and read back in onCreate, where the defaults are true,
     * false and false.
     */
    private static final String IS_SHOW_DRAFT_BUTTON = "IS_SHOW_DRAFT_BUTTON";
    private static final String IS_MIsDraftEdit = "mIsDraftEdit";
    private static final String IS_Init = "Init";
    // 是否显示草稿按钮
    private boolean mIsShowDraftButton;
    /**
     * mRlGroup is the row that opens the Dxquan picker and mRlGroupItem shows the chosen Dxquan;
     * every path that changes them keeps at most one of the two visible.
     */
    private RelativeLayout mRlRoot, mRlAddImg, mRlClassify, mRlBack, mRlGroup, mRlGroupItem;
    private TextView mTvAddCover, mTvTitle, mTvSaveDraft, mTvPublish, mTvEditCover, mTvParentType, mTvGroup;
    private LinearLayout mLlChooseType;
    private ImageView mIvAddImg, mIvClose;
    /**
     * Switch states mirror mNewsItem: mSbSee maps to publicFlag, where checked means 0, mSbOrigin
     * maps to originalFlag "1" or "0", and mSbSync maps to isDxquan 1 or 0.
     */
    private SwitchButton mSbSee, mSbOrigin, mSbSync;
    private RecyclerView mRlvSonType;
    private RelativeLayout mRlUnChooseType;
    private ArticleSonTypeAdapter mArticleSonTypeAdapter;
    /**
     * Built on the first publish tap and reused for later taps.
     */
    private MyDialog mPublishDialog;
    /**
     * True when opened from draft editing; submitInfo then makes the stored edit cover the file to
     * upload.
     */
    private boolean mIsDraftEdit;
    /**
     * 判断是点击进入页面还是重新创建
     **/
    private boolean isInit;
    /**
     * rcyGjz and tvNoKeywords are shown alternately: the list when there is at least one keyword,
     * the empty text otherwise.
     */
    private RecyclerView rcyGjz;
    /**
     * Shows the chosen label names joined by dashes plus a trailing "  | "; tapping it opens
     * SelectBqKeyActivity.
     */
    private TextView tvKeywords;
    private TextView tvNoKeywords;
    /**
     * Created once in onCreate and used by getKeyABq; publishInfo creates its own service through
     * the same factory.
     */
    private SAASNetworkService saasNetworkService;
    // 存放默认推荐的关键字
    private ArrayList<String> selectList;
    // 存放点击添加的关键字
    private ArrayList<String> selectListAdd;
    /**
     * Carries the recommended list and the added list to SelectBqKeyActivity, and is replaced by
     * the object that screen returns.
     */
    private RecommKeyBean recommKeyBeanList;
    /**
     * Sub-labels picked in SelectBqKeyActivity, passed back to it as dataselect, and reset to an
     * empty list when the title is submitted again.
     */
    private ArrayList<ArticleLabelBean> mSelectDatas;
    private PublishKeyWordsAdapter selectBqAdapter;
    /**
     * Comma-joined keyword string, set from the recommendation or from SelectBqKeyActivity and
     * copied into mNewsItem and the publish request.
     */
    private String keywords;
    /**
     * Label list from the last recommendation, handed to SelectBqKeyActivity as the data extra.
     */
    private ArrayList<ArticleLabelBean> dtolis;
    /**
     * Label names joined with dashes, for example "A-B", passed on as the stringShowselect extra.
     */
    private String showKeywords;
    /***
     * 异步任务集合
     */
    protected CompositeDisposable mCompositeDisposable;
    /**
     * 二级列表的点击弹窗
     */
    protected PopupWindow mPopupWindow;

    /***
     * 打开发布正文页面{@link PublishTextActivity}
     * @param activity 来源页面
     * @param isShowDraftButton 是否显示草稿按钮
     * @param isDraft 是否从草稿编辑进入
     * @param isInit 是否回填已有的关键字和标签
     */
    public static void jump(Activity activity, boolean isShowDraftButton, boolean isDraft, boolean isInit) {
        // Started for a result, so the caller receives RESULT_OK with EXTRA and EXTRA_1 from
        // submitInfo when this screen closes after a save or a publish.
        Intent intent = new Intent(activity, PublishTextActivity.class);
        intent.putExtra(IS_SHOW_DRAFT_BUTTON, isShowDraftButton);
        intent.putExtra(IS_MIsDraftEdit, isDraft);
        intent.putExtra(IS_Init, isInit);
        activity.startActivityForResult(intent, REQUEST_PUBLISH_TEXT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 107 is the request code given to Matisse in openPictureSelecter; the picked images
        // replace the shared mResultEntitys and the first one is sent for cropping.
        if (requestCode == 107 && resultCode == RESULT_OK) {
            /**
             * 获取被选中的数据
             */
            List<UpLoadImgBean> list = UpLoadImgBean.result(data);
            // An empty pick leaves the previous cover selection as it was.
            if (list.isEmpty()) return;
            EditTextActivity.mResultEntitys.clear();
            EditTextActivity.mResultEntitys.addAll(list);
            UpLoadImgBean mediaEntity = EditTextActivity.mResultEntitys.get(0);
            // The crop is written to mDefaultSaveClipImgPath and its result comes back as request
            // 118.
            if (!TextUtils.isEmpty(mediaEntity.getUri().toString())) {
                //封面裁剪
                CutImgActivity.jump(PublishTextActivity.this, mediaEntity.getUri().toString(), EditTextActivity.mDefaultSaveClipImgPath, 118, 1);
            }
        } else if (requestCode == 118 && resultCode == RESULT_OK) {
            //裁剪回调
            final String path = data.getStringExtra("CUT_PHOTO_PATH");
            // Decoding to a Bitmap first gives the real pixel size, which is stored on the first
            // entity and in the cover list before the preview is shown.
            Glide.with(this)
                    .load(path)
                    .asBitmap()
                    //远程url不变的使用此方法解决，GLide缓存
                    .signature(new StringSignature(System.currentTimeMillis() + ""))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            try {
                                // A null bitmap or any exception leaves the previous cover state
                                // in place and only shows an error toast.
                                if (null == resource) {
                                    showToast("出错了!");
                                    return;
                                }
                                // The size is stored only when a first entity exists in the shared
                                // list.
                                if (EditTextActivity.mResultEntitys != null && EditTextActivity.mResultEntitys.size() > 0 && EditTextActivity.mResultEntitys.get(0) != null) {
                                    EditTextActivity.mResultEntitys.get(0).setWidth(resource.getWidth());
                                    EditTextActivity.mResultEntitys.get(0).setHeight(resource.getHeight());
                                }

                                // The cover list holds the local path for now; submitInfo later
                                // replaces its URL when it renames the crop file, and
                                // publishFileFinish replaces the whole list with the uploaded
                                // thumb.
                                EditTextActivity.mNewsItem.setCoverImageList(path, resource.getWidth(), resource.getHeight());

                                // 显示编辑封面按钮
                                mTvAddCover.setVisibility(View.GONE);
                                mTvEditCover.setVisibility(View.VISIBLE);

                                // 展示
                                Glide.with(PublishTextActivity.this)
                                        .load(path)
                                        .signature(new StringSignature(System.currentTimeMillis() + ""))
                                        .into(mIvAddImg);

                                //记录待上传的封面路径
                                EditTextActivity.mPhotoFile = path;
                            } catch (Exception e) {
                                showToast("出错了!");
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            showToast("出错了!");
                        }

                    });
        } else if (requestCode == 117 && resultCode == RESULT_OK) {
            //圈子列表返回的回调监听
            DxqInfoBean dxqInfoBean = (DxqInfoBean) data.getSerializableExtra("getDxqInfo");
            // getDxqInfo converts the returned bean; only its id and name are kept on mNewsItem,
            // where submitInfo and publishInfo check them.
            DxqInfoBean getDxqInfo1 = dxqInfoBean.getDxqInfo(dxqInfoBean);
            EditTextActivity.mNewsItem.setDxquanId(getDxqInfo1.getId());
            EditTextActivity.mNewsItem.setDxquanName(getDxqInfo1.getDxquanName());

            mRlGroupItem.setVisibility(View.VISIBLE);
            mRlGroup.setVisibility(View.GONE);
            mTvGroup.setText(getDxqInfo1.getDxquanName());
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            //关键词界面跳转回的回调监听
            ArticleLabelBean dataselect = (ArticleLabelBean) data.getSerializableExtra("bean");
            //  勾选的关键字返回
            recommKeyBeanList = (RecommKeyBean) data.getSerializableExtra("datakey");
            // 12 is the SelectBqKeyActivity request from onClick; the beans extra becomes
            // mSelectDatas so the next visit opens with the same sub-labels, and bean is the
            // parent label.
            mSelectDatas = (ArrayList<ArticleLabelBean>) data.getSerializableExtra("beans");
            keywords = (String) data.getSerializableExtra("keywords");

            // setClassify writes the combined ids and names into mNewsItem and the label text, and
            // returns without changes if the parent or the sub-label list is missing or empty.
            setClassify(dataselect, mSelectDatas);


            // Split rule: "a,b" becomes [a, b] in a new list, "a" becomes [a] in the cleared list,
            // and an empty string leaves the list empty, which shows tvNoKeywords.
            if (keywords.contains(",")) {
                selectListAdd = new ArrayList<>(Arrays.asList(keywords.split(",")));
            } else {
                selectListAdd.clear();
                if (!TextUtils.isEmpty(keywords)) {
                    selectListAdd.add(keywords);
                }
            }
            if (selectListAdd.size() == 0) {
                rcyGjz.setVisibility(View.GONE);
                tvNoKeywords.setVisibility(View.VISIBLE);
            } else {
                rcyGjz.setVisibility(View.VISIBLE);
                selectBqAdapter.setNewData(selectListAdd);
                tvNoKeywords.setVisibility(View.GONE);
            }
            // The added list is written back so the next SelectBqKeyActivity visit starts from it.
            recommKeyBeanList.setAddkeylist(selectListAdd);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明
        ScreenUtils.setWindowStatusBarTransparent(this, true);

        setContentView(R.layout.activity_publish_text);

        //注册
        EventBus.getDefault().register(this);

        // By default the draft button shows, while draft editing and the keyword refill are off.
        mIsShowDraftButton = getIntent().getBooleanExtra(IS_SHOW_DRAFT_BUTTON, true);
        mIsDraftEdit = getIntent().getBooleanExtra(IS_MIsDraftEdit, false);
        isInit = getIntent().getBooleanExtra(IS_Init, false);
        saasNetworkService = SAASRetrofitFactory.createDxhApi();
        // initView must come first: it creates the adapters and lists that later callbacks use and
        // loads the switch states, and it does that loading before initListener attaches the
        // switch listeners.
        initView();
        initListener();
    }


    @Override
    protected void onDestroy() {
        // Ends the EventBus registration made in onCreate, so register and unregister pair over
        // the activity's life.
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread EventBus handlers: while registered, this one receives every posted event and
     * onGetUpdateImgOrVideo1 receives DxhInfo events, and both only write a debug log line.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGetUpdateImgOrVideo(Object eventbean) {
        Log.d("", "");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGetUpdateImgOrVideo1(DxhInfo eventbean) {
        Log.d("", "");
    }

    /**
     * Binds the views, then fills them from EditTextActivity.mNewsItem in this order: title,
     * recommendation request, refilled keywords, switch states, cover, Dxquan rows and labels.
     */
    private void initView() {
        mRlRoot = (RelativeLayout) findViewById(R.id.rl_root);

        mRlClassify = (RelativeLayout) findViewById(R.id.rl_classify);
        mRlGroup = (RelativeLayout) findViewById(R.id.rl_group);
        mRlGroupItem = (RelativeLayout) findViewById(R.id.rl_group_item);
        mTvGroup = (TextView) findViewById(R.id.tv_group);
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        mRlAddImg = (RelativeLayout) findViewById(R.id.rl_add_img);
        mTvEditCover = (TextView) findViewById(R.id.tv_edit_cover);
        mTvTitle = (TextView) findViewById(R.id.tv_title);


        mSbOrigin = (SwitchButton) findViewById(R.id.sb_origin);
        mSbSee = (SwitchButton) findViewById(R.id.sb_see);
        mSbSync = (SwitchButton) findViewById(R.id.sb_sync);
        mTvAddCover = (TextView) findViewById(R.id.tv_add_cover);
        mTvSaveDraft = (TextView) findViewById(R.id.tv_save_draft);
        mTvPublish = (TextView) findViewById(R.id.tv_publish);
        mIvAddImg = (ImageView) findViewById(R.id.iv_add_img);
        mTvParentType = (TextView) findViewById(R.id.tv_parent_type);
        mRlvSonType = (RecyclerView) findViewById(R.id.rlv_son_type);
        mLlChooseType = (LinearLayout) findViewById(R.id.ll_choose_type);
        mRlUnChooseType = (RelativeLayout) findViewById(R.id.rl_unchoose_type);

        rcyGjz = findViewById(R.id.rcy_gjz);

        tvKeywords = findViewById(R.id.tv_keywords);
        tvKeywords.setOnClickListener(this);
        tvNoKeywords = findViewById(R.id.tv_no_keywords);

        // Keywords scroll horizontally; the adapter starts empty and is filled through setNewData.
        rcyGjz.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectBqAdapter = new PublishKeyWordsAdapter(new ArrayList<String>());
        rcyGjz.setAdapter(selectBqAdapter);

        findViewById(R.id.ll_bq).setOnClickListener(this);


        //软件盘点击完成的处理
        mTvTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On the keyboard's Done key with a non-empty title, the recommendation is fetched
                // again for the new title, and earlier keyword and label picks are dropped first.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //判断内容是否为零
                    String mTvTitleText = mTvTitle.getText().toString().trim();
                    if (TextUtils.isEmpty(mTvTitleText)) {
                        AlertUtils.getsingleton().toast("请输入内容");
                        return true;
                    }
                    // Clearing both lists and resetting mSelectDatas means getKeyABq's results
                    // replace the old keywords, since a single returned keyword is appended to
                    // selectList rather than replacing it.
                    selectList.clear();
                    selectListAdd.clear();
                    mSelectDatas = new ArrayList<>();
                    getKeyABq(mTvTitleText, EditTextActivity.mNewsItem.getContent(), false);
                    KeyBoardUtils.hideKeyBoard(mTvTitle);
                    return true;
                }
                return false;
            }
        });


        View mViewDivider = findViewById(R.id.view_divider);
        // The divider is shown and hidden together with the draft button.
        mTvSaveDraft.setVisibility(mIsShowDraftButton ? View.VISIBLE : View.GONE);
        mViewDivider.setVisibility(mIsShowDraftButton ? View.VISIBLE : View.GONE);

        /**返回键状态栏的高度**/
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mRlBack.getLayoutParams();
        // Moves the back button below the status bar, because onCreate makes the status bar
        // transparent over the layout.
        rlParams.topMargin = ScreenUtils.getStatusBarHeight(this);
        mRlBack.setLayoutParams(rlParams);

        ViewGroup.LayoutParams coverParams = mRlAddImg.getLayoutParams();
        // The cover box is the screen width minus 76dp, at 16:9 with integer division: a 1000px
        // width gives 1000 / 16 = 62, times 9 = 558px high.
        coverParams.width = ScreenUtils.widthPixels - UIUtils.dp2px(76.0F);
        coverParams.height = coverParams.width / 16 * 9;
        mRlAddImg.setLayoutParams(coverParams);

        mArticleSonTypeAdapter = new ArticleSonTypeAdapter(this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRlvSonType.setLayoutManager(linearLayoutManager);
        mRlvSonType.setAdapter(mArticleSonTypeAdapter);

        // Fresh lists; getKeyABq and the isInit branch below fill them.
        selectList = new ArrayList<>();
        selectListAdd = new ArrayList<>();
        recommKeyBeanList = new RecommKeyBean();

        //异步的对象
        mCompositeDisposable = new CompositeDisposable();


        //|||||||||||||||||||||加载数据||||||||||||||||||||
        mTvTitle.setText(EditTextActivity.mNewsItem.getArticleTitle());

        //获取推荐的关键字
        getKeyABq(mTvTitle.getText().toString(), EditTextActivity.mNewsItem.getContent(), false);

        // 关键字的信息
        if (isInit && !TextUtils.isEmpty(EditTextActivity.mNewsItem.getKeywords())) {
            //之前的赋值进去
            if (EditTextActivity.mNewsItem.getKeywords().contains(",")) {
                // Refill: "a,b" replaces selectListAdd with [a, b], while a single keyword is
                // appended to the empty list created above.
                selectListAdd = new ArrayList<>(Arrays.asList(EditTextActivity.mNewsItem.getKeywords().split(",")));
            } else {
                selectListAdd.add(EditTextActivity.mNewsItem.getKeywords());
            }
            // Stored in recommKeyBeanList so SelectBqKeyActivity sees the refilled keywords as
            // already added.
            recommKeyBeanList.setAddkeylist(selectListAdd);
            if (selectListAdd.size() == 0) {
                rcyGjz.setVisibility(View.GONE);
                tvNoKeywords.setVisibility(View.VISIBLE);
            } else {
                rcyGjz.setVisibility(View.VISIBLE);
                selectBqAdapter.setNewData(selectListAdd);
                tvNoKeywords.setVisibility(View.GONE);
            }
            // mSelectDatas gets one bean holding the whole id string and the whole name string
            // from mNewsItem, not one bean per label; showKeywords gets the names with dashes, so
            // "A,B" becomes "A-B".
            ArticleLabelBean articleLabelBeanLabelList = new ArticleLabelBean();
            articleLabelBeanLabelList.setId(EditTextActivity.mNewsItem.getArticleLabel());
            articleLabelBeanLabelList.setLabelName(EditTextActivity.mNewsItem.getArticleLabelNames());
            mSelectDatas = new ArrayList<>();
            mSelectDatas.add(articleLabelBeanLabelList);
            showKeywords = EditTextActivity.mNewsItem.getArticleLabelNames().replace(",", "-");
        }
        //原创标识
        mSbOrigin.setChecked("1".equals(EditTextActivity.mNewsItem.getOriginalFlag()));

        //正常状态是0 只见本人是1
        mSbSee.setChecked(EditTextActivity.mNewsItem.getPublicFlag() != 1);

        // 是否同步到圈子 0 关闭 1：开启
        mSbSync.setChecked(EditTextActivity.mNewsItem.getIsDxquan() == 1);

        /**封面地址**/
        //加载网络图片和本地
        if (!TextUtils.isEmpty(EditTextActivity.mNewsItem.getEditCoverImg()) && (EditTextActivity.mNewsItem.getEditCoverImg().startsWith("http") || FileUtils.isFileExists(EditTextActivity.mNewsItem.getEditCoverImg()))) {
            // A cover preview is shown only if the stored edit cover is an http URL or an existing
            // local file; otherwise the add-cover prompt stays visible.
            mTvAddCover.setVisibility(View.GONE);
            mTvEditCover.setVisibility(View.VISIBLE);
            // 展示图片
            Glide.with(this)
                    .load(EditTextActivity.mNewsItem.getEditCoverImg())
                    .signature(new StringSignature(System.currentTimeMillis() + ""))
                    .into(mIvAddImg);
        }


        // Dxquan rows: sync on with a name shows the chosen item, sync on without a name shows the
        // picker row, and sync off hides both.
        if (EditTextActivity.mNewsItem.getIsDxquan() == 1) {
            if (!TextUtils.isEmpty(EditTextActivity.mNewsItem.getDxquanName())) {
                mTvGroup.setText(EditTextActivity.mNewsItem.getDxquanName());
                mRlGroupItem.setVisibility(View.VISIBLE);
                mRlGroup.setVisibility(View.GONE);
                //状态为发布草稿箱
                if (TextUtils.isEmpty(EditTextActivity.mNewsItem.getArticleId())) {
                    // With no articleId the close icon and the sync switch are hidden, so the
                    // chosen Dxquan cannot be changed on this screen.
                    mIvClose.setVisibility(View.GONE);
                    mSbSync.setVisibility(View.GONE);
                }
            } else {
                mRlGroupItem.setVisibility(View.GONE);
                mRlGroup.setVisibility(View.VISIBLE);
            }
        } else {
            mRlGroupItem.setVisibility(View.GONE);
            mRlGroup.setVisibility(View.GONE);
        }

        //标签名称
        if (!TextUtils.isEmpty(EditTextActivity.mNewsItem.getArticleLabel()) && !TextUtils.isEmpty(EditTextActivity.mNewsItem.getArticleLabelNames())) {
            // Ids and names are parallel comma lists and are used only if their counts match; the
            // first pair is the parent label and the rest are its sub-labels.
            String[] itemsIds = EditTextActivity.mNewsItem.getArticleLabel().split(",");
            String[] itemsNames = EditTextActivity.mNewsItem.getArticleLabelNames().split(",");
            if (itemsIds.length > 0 && itemsNames.length > 0 && itemsIds.length == itemsNames.length) {
                List<ArticleLabelBean> list = new ArrayList<>();
                ArticleLabelBean mFirstLabelBean = null;
                for (int i = 0; i < itemsIds.length; i++) {
                    ArticleLabelBean labelBean = new ArticleLabelBean();
                    labelBean.setId(itemsIds[i]);
                    labelBean.setLabelName(itemsNames[i]);
                    if (i == 0) {
                        mFirstLabelBean = labelBean;
                    } else {
                        list.add(labelBean);
                    }
                }
                // setClassify needs at least one sub-label, so a single pair such as "101" with
                // "A" changes nothing, while "101,102" with "A,B" gives parent A and sub-label B.
                if (list.size() > 0) {
                    setClassify(mFirstLabelBean, list);
                }
            }
        }

    }

    /**
     * The switches and the close icon write straight into EditTextActivity.mNewsItem, so the
     * shared draft follows what the screen shows.
     */
    private void initListener() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRlAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPic();
            }
        });

        mSbSee.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                // Checked stores 0 and unchecked stores 1, the reverse of how initView set the
                // switch from publicFlag.
                EditTextActivity.mNewsItem.setPublicFlag(isChecked ? 0 : 1);
            }
        });

        mSbOrigin.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                EditTextActivity.mNewsItem.setOriginalFlag(isChecked ? "1" : "0");
            }
        });

        mSbSync.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                // Turning sync off also drops any chosen Dxquan; turning it on shows the picker
                // row only when no chosen item row is visible.
                EditTextActivity.mNewsItem.setIsDxquan(isChecked ? 1 : 0);
                mRlGroup.setVisibility((isChecked && mRlGroupItem.getVisibility() != View.VISIBLE) ? View.VISIBLE : View.GONE);
                if (!isChecked) {
                    mRlGroupItem.setVisibility(View.GONE);
                    EditTextActivity.mNewsItem.setDxquanId("");
                    EditTextActivity.mNewsItem.setDxquanName("");
                }
            }
        });

        mRlClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTabList();
            }
        });
        mRlGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入圈子列表
                Intent intent = new Intent(PublishTextActivity.this, CheckDxqInfoActivity.class);
                // The chosen Dxquan comes back in onActivityResult as request 117.
                PublishTextActivity.this.startActivityForResult(intent, 117);
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the Dxquan while sync stays on makes the publish check in submitInfo
                // ask for a new choice.
                mRlGroupItem.setVisibility(View.GONE);
                mRlGroup.setVisibility(View.VISIBLE);
                EditTextActivity.mNewsItem.setDxquanId("");
                EditTextActivity.mNewsItem.setDxquanName("");
            }
        });

        mTvSaveDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving a draft skips the publish-only checks in submitInfo.
                submitInfo(true);
            }
        });

        mTvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing goes through the confirm dialog, whose confirm button calls
                // submitInfo(false).
                showPublishDialog();
            }
        });

        /**二级列表**/
        mArticleSonTypeAdapter.setOnItemClickListener(new ArticleSonTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                getTabList();
            }
        });

    }

    /***
     * 打开相册
     */
    private void openPic() {
        //请求权限
        new RxPermissions(this)
                .request(PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(), Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions emits true only when every requested permission is
                        // granted; any refusal shows a tip and closes this screen when the tip is
                        // dismissed.
                        if (aBoolean) {
                            openPictureSelecter();
                        } else {
                            PermissionTipUtil.tip(PublishTextActivity.this, "拍照，存储")
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            finish();
                                        }
                                    });
                        }
                    }
                });
    }


    /**
     * 打开相册去获取图片
     */
    private void openPictureSelecter() {
        // Allows a single still image in JPEG, PNG, BMP or WEBP format, with camera capture
        // through the app's file provider; the result arrives as request 107.
        Matisse.from(this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP), false)
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.lornelor.international.fileprovider"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new MyGlideEngine())
                .forResult(107);
    }


    /**
     * 发布文件结束
     */
    private void publishFileFinish(TusUploader tusUploader, UpLoadImgBean entity) {
        // Runs once per finished upload: it records the online link, and once the uploader count
        // reaches the entity count it builds mUrlBeans, moves the cover to the first uploaded
        // thumb and rewrites the draft in the database.
        try {
            entity.setOnlinePath(tusUploader.getTusHeaderBean().getLink());
            entity.setUploaded(true);
            EditTextActivity.mTusUploaders.add(tusUploader);
            //所有上传完成
            if (EditTextActivity.mTusUploaders.size() == EditTextActivity.mResultEntitys.size()) {
                for (int i = 0; i < EditTextActivity.mTusUploaders.size(); i++) {
                    UrlBean item = new UrlBean();
                    item.setLocation(EditTextActivity.mTusUploaders.get(i).getTusHeaderBean().getLink());
                    item.setThumb(EditTextActivity.mTusUploaders.get(i).getTusHeaderBean().getThump());
                    // Every UrlBean takes its width and height from the entity that finished last;
                    // with the single cover entity that publishPhoto uploads, that is the cover
                    // itself.
                    item.setWidth(entity.getWidth());
                    item.setHeight(entity.getHeight());
                    EditTextActivity.mUrlBeans.add(item);
                }

                UrlBean item = EditTextActivity.mUrlBeans.get(0);
                EditTextActivity.mNewsItem.setCoverImageList(item.getThumb(), item.getWidth(), item.getHeight());
                //重新更新到数据库
                DbManager.getInstance(PublishTextActivity.this).getDraftDao().updateDraft(EditTextActivity.mNewsItem);
                //删除原来的剪切的图片
                deleteCacheFile(EditTextActivity.mOriginalSaveClipImgPath);
            }

            // Files inside Constant.File.IMG_DIR, the directory getImgPath gives Luban, are
            // deleted once their upload is done.
            if (entity.getLocalPath().startsWith(Constant.File.IMG_DIR)) {
                FileUtils.deleteFile(entity.getLocalPath());
            }
            // publishInfo is called after each finished upload; for one cover that is one publish
            // request, carrying the updated cover list.
            publishInfo();
        } catch (Exception e) {
            // Any exception here ends in doError, with the default tip and the float window's
            // error state.
            doError(true);
        }
    }

    /**
     * 上传发布封面图
     */
    private <T> void publishPhoto() {
        // An http cover is already online, so the article is published without compressing or
        // uploading.
        if (EditTextActivity.mPhotoFile.startsWith("http")) {
            publishInfo();

            return;
        }
        List<String> filePaths = new ArrayList<>();
        filePaths.add(EditTextActivity.mPhotoFile);
        /* 压缩文件 */
        mCompositeDisposable.add(Flowable.just(filePaths)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        // Luban compression runs on the io scheduler and writes into the image
                        // directory; the results come back on the main thread.
                        return Luban.with(PublishTextActivity.this)
                                .setTargetDir(getImgPath())
                                .load(list)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A compression error reports the failure, then the stream ends empty, so
                        // the subscriber below never runs.
                        doError(true);
                    }
                })
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) {
                        // Runs before any upload of this batch starts.
                        clear();
                        if (EditTextActivity.mResultEntitys != null && EditTextActivity.mResultEntitys.size() > 0) {
                            /* 使用for循环，获取上传文件 */
                            for (int i = 0; i < EditTextActivity.mResultEntitys.size(); i++) {
                                final UpLoadImgBean entity = EditTextActivity.mResultEntitys.get(i);
                                // Compressed file i belongs to entity i; an entity with no
                                // matching file is uploaded from its local path and flagged as
                                // uncompressed.
                                if (files.size() > i) {
                                    File file = files.get(i);
                                    int[] params = computeSize(file);
                                    // Size in KB by shifting right 10 bits: a 2560-byte file logs
                                    // 2k.
                                    String log = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", params[0], params[1], file.length() >> 10);
                                    Log.i("jsdaifueaew", file.getAbsolutePath() + "===" + log);
                                    entity.setCompressPath(file.getAbsolutePath());
                                } else {
                                    entity.setCompressPath(entity.getLocalPath());
                                    entity.setCompressed(false);
                                }

                                entity.setUploaded(false);
                                new UpLoadFileUtil().setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
                                    @Override
                                    public void onProgress(int progress) {
                                        // Only values below 100 are forwarded here; the float
                                        // window reaches 100 in doSuccess after the server answers
                                        // with code 200.
                                        if (progress < 100) {
                                            FloatWindow.get().setProgress(progress);
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        doError(true);
                                    }

                                    @Override
                                    public void onFinish(TusUploader tusUploader) {
                                        publishFileFinish(tusUploader, entity);
                                    }

                                    @Override
                                    public void OnDXFinish(String videoId) {

                                    }
                                }).resumeUpload(entity, PublishTextActivity.this);

                            }
                        } else {
                            // Having no entity to upload counts as a failure.
                            doError(true);
                        }
                    }
                }));
    }

    /**
     * Creates the image directory if needed and returns its path for Luban's output.
     */
    private String getImgPath() {
        String path = Constant.File.IMG_DIR;
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    /**
     * Reads only the image bounds without decoding pixels and returns {width, height}.
     */
    private int[] computeSize(File file) {
        int[] params = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        params[0] = options.outWidth;
        params[1] = options.outHeight;
        return params;
    }

    /**
     * 清空上传结果
     */
    private void clear() {
        // Emptying both lists lets publishFileFinish compare a fresh uploader count with the
        // entity count.
        if (EditTextActivity.mTusUploaders.size() > 0) {
            EditTextActivity.mTusUploaders.clear();
        }
        if (EditTextActivity.mUrlBeans.size() > 0) {
            EditTextActivity.mUrlBeans.clear();
        }
    }

    /**
     * Makes sure Constant.File.VIDEO_COM is a directory: a plain file at that path is deleted and
     * replaced by a directory.
     */
    private String getVideoPath() {
        FileUtils.ensureHomeDir();
        File file = new File(Constant.File.VIDEO_COM);
        if (!file.exists()) {
            file.mkdir();
        } else {
            if (!file.isDirectory()) {
                file.delete();
                file.mkdir();
            }
        }
        return file.getPath();
    }

    /**
     * 设置选中的标签
     *
     * @param firstAttentionLabelItems 一级标签
     * @param mAttentionLabelItems     二级标签的列表
     */
    private void setClassify(ArticleLabelBean firstAttentionLabelItems, List<ArticleLabelBean> mAttentionLabelItems) {
        // Needs a parent label and at least one sub-label; otherwise mNewsItem and the label text
        // stay as they were.
        if (firstAttentionLabelItems == null || mAttentionLabelItems == null || mAttentionLabelItems.size() <= 0) {
            return;
        }

        // Example: parent {101, A} with sub-labels [{102, B}, {103, C}] gives ids "101,102,103",
        // names "A,B,C" and the text "A-B-C  | "; the trailing comma is cut from both strings.
        String articleTypeIds = firstAttentionLabelItems.getId() + ",";
        String articleTypeNames = firstAttentionLabelItems.getLabelName() + ",";
        for (ArticleLabelBean labelBean : mAttentionLabelItems) {
            articleTypeIds += (labelBean.getId() + ",");
            articleTypeNames += (labelBean.getLabelName() + ",");
        }

        if (articleTypeIds.endsWith(",")) {
            articleTypeIds = articleTypeIds.substring(0, articleTypeIds.length() - 1);
            articleTypeNames = articleTypeNames.substring(0, articleTypeNames.length() - 1);
        }

        EditTextActivity.mNewsItem.setArticleLabel(articleTypeIds);
        EditTextActivity.mNewsItem.setArticleLabelNames(articleTypeNames);

        tvKeywords.setText(articleTypeNames.replace(",", "-") + "  | ");
        showKeywords = articleTypeNames.replace(",", "-");

    }

    private void showPublishDialog() {
        // Built once; later taps show the same dialog again.
        if (null == mPublishDialog) {
            mPublishDialog = new MyDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitInfo(false);
                }
            });
            Button btnDisView = mPublishDialog.getBtnDisView();
            btnDisView.setTextColor(Color.parseColor("#ff444444"));
            btnDisView.setText("取消");
            btnDisView.setBackground(null);
            Button btnOkView = mPublishDialog.getBtnOkView();
            btnOkView.setTextColor(Color.parseColor("#ff2f6cb2"));
            btnOkView.setText("确认");
            btnOkView.setBackground(null);
            mPublishDialog.getDialogContentView().setText("信息发布后将进入审核状态,无法再次更改,确认发布?");
            mPublishDialog.getDialogTitleView().setText("是否确认发布");
            // Not cancelable, so only its two buttons close it.
            mPublishDialog.setCancelable(false);
            mPublishDialog.getRootView().setBackgroundResource(R.drawable.bg_radius_10_white);
        }

        mPublishDialog.show();
    }


    /**
     * 完成提交
     *
     * @param isDraft true:保存草稿标识
     */
    private void submitInfo(boolean isDraft) {
        //闪开进来直接发布时，saveDraft可能未执行，这种情况下如果有封面，要先赋值
        if (mIsDraftEdit && !TextUtils.isEmpty(EditTextActivity.mNewsItem.getEditCoverImg())) {
            // Makes the stored edit cover the only upload entity and the file that publishPhoto
            // will send.
            EditTextActivity.mPhotoFile = EditTextActivity.mNewsItem.getEditCoverImg();
            UpLoadImgBean entity = new UpLoadImgBean();
            entity.setVideo(false);
            entity.setLocalPath(EditTextActivity.mNewsItem.getEditCoverImg());
            EditTextActivity.mResultEntitys.clear();
            EditTextActivity.mResultEntitys.add(entity);
        }


        // Publish-only checks, in order: title, cover, label, then a Dxquan id when sync is on;
        // the first missing item shows its toast and stops the submit.
        if (!isDraft) {
            /* 标题 */
            if (TextUtils.isEmpty(EditTextActivity.mNewsItem.getArticleTitle())) {
                showToast("需对标题进行填写");
                return;
            }
        }
        if (!isDraft) {
            /* 封面图 */
            if (TextUtils.isEmpty(EditTextActivity.mNewsItem.getEditCoverImg())) {
                showToast("需要上传封面图");
                return;
            }
        }


        if (!isDraft) {
            /* 标签 */
            if (TextUtils.isEmpty(EditTextActivity.mNewsItem.getArticleLabel())) {
                showToast("需对标签进行选择");
                return;
            }
        }

        if (!isDraft) {
            //同步到圈子时需要选择圈子
            if (EditTextActivity.mNewsItem.getIsDxquan() == 1) {
                if (TextUtils.isEmpty(EditTextActivity.mNewsItem.getDxquanId())) {
                    showToast("需要选择圈子");
                    return;
                }
            }
        }

        // Keywords reach mNewsItem from the keywords field, which getKeyABq and the request 12
        // result set.
        EditTextActivity.mNewsItem.setKeywords(keywords);
        EditTextActivity.mNewsItem.setArticleType("0"); //长文
        EditTextActivity.mNewsItem.setCoverType("0"); //文章封面  图片

        // isDxquan is recomputed from the data: 1 only with a numeric Dxquan id and a non-empty
        // name, whatever the switch showed.
        if (CommonUtils.isNumeric(EditTextActivity.mNewsItem.getDxquanId()) && !TextUtils.isEmpty(EditTextActivity.mNewsItem.getDxquanName())) {
            EditTextActivity.mNewsItem.setIsDxquan(1);
        } else {
            EditTextActivity.mNewsItem.setIsDxquan(0);
        }

        //存储新的图片
        //判断是否修改过图片,对图片进行重命名
        File outputFile = new File(EditTextActivity.mDefaultSaveClipImgPath);
        // A new crop sits at the fixed mDefaultSaveClipImgPath; renaming it to a timestamped
        // publish_ file in the external cache frees that path for the next crop and makes it the
        // cover to upload.
        if (outputFile.exists()) {
            String newImgName = getExternalCacheDir() + "/publish_video_clip_img_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
            outputFile.renameTo(new File(newImgName));
            EditTextActivity.mPhotoFile = newImgName;
            EditTextActivity.mNewsItem.getCoverImageList().get(0).setUrl(newImgName);
        }
        /**
         * 本地数据库的保存
         */
        boolean isSuccess;
        // An articleId starting with draft_ updates the existing local row; otherwise the item
        // gets a new draft_ id from the current time and is inserted.
        if (!TextUtils.isEmpty(EditTextActivity.mNewsItem.getArticleId()) && EditTextActivity.mNewsItem.getArticleId().startsWith("draft_")) {
            isSuccess = DbManager.getInstance(PublishTextActivity.this).getDraftDao().updateDraft(EditTextActivity.mNewsItem);
        } else {
            EditTextActivity.mNewsItem.setId(String.valueOf("draft_" + Calendar.getInstance().getTimeInMillis()));
            isSuccess = DbManager.getInstance(PublishTextActivity.this).getDraftDao().addDraft(EditTextActivity.mNewsItem);
        }

        //删除原来保存选中并未修改的图片,但是不删除整个文件夹
        if (isSuccess && !TextUtils.isEmpty(EditTextActivity.mNewsItem.getEditCoverImg()) && !EditTextActivity.mNewsItem.getEditCoverImg().equals(EditTextActivity.mOriginalSaveClipImgPath)) {
            // The previous crop is deleted only after a successful save and only when the cover
            // now points elsewhere, and deleteCacheFile further limits deletion to publish_ files
            // in the cache.
            deleteCacheFile(EditTextActivity.mOriginalSaveClipImgPath);
        }

        // Draft save: on success the refresh event is posted and EXTRA and EXTRA_1 both return
        // true; on failure the screen stays open.
        if (isDraft) {
            if (isSuccess) {
                notifyRefresh();
                showToast("保存草稿成功!");

                //返回给上一页面是否需要发布
                Intent intent = new Intent();
                intent.putExtra("EXTRA", true);
                intent.putExtra("EXTRA_1", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                doError(false);
                showToast("保存草稿失败!");
            }
            return;
        }

        /**
         * 服务器数据的保存
         */
        if (isSuccess) {
            // Records the current cover as the original, so a later save can tell whether it
            // changed.
            EditTextActivity.mOriginalSaveClipImgPath = EditTextActivity.mNewsItem.getEditCoverImg();
            //返回给上一页面是否需要发布
            Intent intent = new Intent();
            intent.putExtra("EXTRA", true);
            intent.putExtra("EXTRA_1", false);
            setResult(RESULT_OK, intent);
            // The screen closes before the upload starts; the upload and publish go on in
            // callbacks, with progress and errors shown through FloatWindow.
            finish();
            // With no pending cover file there is nothing to upload, so the article is published
            // at once.
            if (TextUtils.isEmpty(EditTextActivity.mPhotoFile)) {
                publishInfo();
            } else {
                publishPhoto();
            }
        } else {
            doError(true);
        }
    }

    /**
     * 发布完成
     *
     * @param isDraft 是否是草稿箱
     * @param entity  返回的接口数据
     */
    private void doSuccess(boolean isDraft, BaseEntity entity) {
        // Only code 200 counts as success: the local draft is deleted along with the crop path,
        // and subscribers are told to refresh.
        if (null != entity && entity.getCode() == 200) {
            DbManager.getInstance(this).getDraftDao().deleteDraft(EditTextActivity.mNewsItem.getId(), EditTextActivity.mDefaultSaveClipImgPath, "");
            notifyRefresh();
            AlertUtils.getsingleton().toast2(isDraft ? "保存草稿成功!" : "文章发布成功请耐心等待审核");
            if (!isDraft) {
                // Daily counter in SharePreferenceU: the first publish of a day stores the date
                // and 1, the second stores 2, and both show the points tip; from the third on
                // nothing is shown. Example: a stored count of 1 becomes 2 with the tip, and a
                // count of 2 shows nothing.
                String date = SharePreferenceU.read("push_date", "");
                String currentDate = DateFormatUtils.format(System.currentTimeMillis(), "yyyyMMdd");
                if (date.equals(currentDate)) {
                    int times = SharePreferenceU.read("push_times", 0);
                    if (times < 2) {
                        SharePreferenceU.apply("push_times", 2);
                        AlertUtils.getsingleton().toast2("审核通过之后加积分");
                    }
                } else {
                    SharePreferenceU.apply("push_date", currentDate);
                    SharePreferenceU.apply("push_times", 1);
                    AlertUtils.getsingleton().toast2("审核通过之后加积分");
                }
            }
            FloatWindow.get().setProgress(100);
        } else {
            // doError(false) sets the float window error without the default tip, because a
            // specific message follows.
            doError(false);
            showToast(isDraft ? "保存草稿失败!" : "发布失败,请稍后重试");
        }
    }

    /**
     * The server message is not shown; every failure gets the default tip.
     */
    private void doFail(String msg) {
        doError(true);
    }


    /**
     * 图文资讯发布接口
     */
    private void publishInfo() {
        // Builds the request from mNewsItem and the keywords field; article type and cover type
        // are both fixed at 0, as in submitInfo.
        PublishDxhRequest request = new PublishDxhRequest();
        request.setArticleTitle(EditTextActivity.mNewsItem.getArticleTitle());
        // 标签id
        request.setArticleLabel(EditTextActivity.mNewsItem.getArticleLabel());
        request.setKeywords(keywords);
        request.setArticleType(0L);
        request.setContent(EditTextActivity.mNewsItem.getContent());
        request.setCoverImageList(EditTextActivity.mNewsItem.getCoverImageList());
        request.setCoverType(0L);
        // dxnumId is sent only when the stored value is numeric, so that it can be parsed as a
        // long.
        if (CommonUtils.isNumeric(SharePreferenceU.getDxhId())) {
            request.setDxnumId(Long.parseLong(SharePreferenceU.getDxhId()));
        }

        // 是否加入圈子
        if (CommonUtils.isNumeric(EditTextActivity.mNewsItem.getDxquanId()) && !TextUtils.isEmpty(EditTextActivity.mNewsItem.getDxquanName())) {
            // Same rule as submitInfo: a Dxquan is sent only with a numeric id and a name;
            // otherwise an empty id with 0.
            request.setDxquanId(EditTextActivity.mNewsItem.getDxquanId());
            //1 是
            request.setIsDxquan(1L);
        } else {
            request.setDxquanId("");
            //0 否
            request.setIsDxquan(0L);
        }
        // A non-numeric original flag is sent as 0.
        request.setOriginalFlag(CommonUtils.isNumeric(EditTextActivity.mNewsItem.getOriginalFlag()) ? Integer.parseInt(EditTextActivity.mNewsItem.getOriginalFlag()) : 0);
        request.setPublicFlag(EditTextActivity.mNewsItem.getPublicFlag());
        request.setTimingPublishFlag(0L);
        String jsonStr = new Gson().toJson(request);
        JSONObject jsonObject = null;
        try {
            // articleId is added to the parsed JSON rather than through the request object, and
            // only ids without the draft_ prefix are sent, so local draft ids never reach the
            // server.
            jsonObject = new JSONObject(jsonStr);
            if (!TextUtils.isEmpty(EditTextActivity.mNewsItem.getArticleId()) && !EditTextActivity.mNewsItem.getArticleId().startsWith("draft_")) {
                jsonObject.put("articleId", EditTextActivity.mNewsItem.getArticleId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // A response goes to doSuccess as a non-draft, where the code is checked; a failure goes
        // to doFail.
        SAASRetrofitFactory.createDxhApi().publishOrigin(body)
                .enqueue(new MyBaseCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        super.onSuccess(entity);
                        doSuccess(false, entity);
                    }

                    @Override
                    public void onFail(String msg) {
                        doFail(msg);
                    }

                });
    }

    /**
     * 获取推荐的标签和关键字
     *
     * @param mTvTitleText 标题
     * @param content      文章的内容
     * @param isKey        是否获取全部的标识和关键字
     */
    private void getKeyABq(String mTvTitleText, String content, final boolean isKey) {
        // Posts title and content as JSON; with isKey true only the label list and the recommended
        // keywords are stored, and with isKey false the keywords, keyword list, label text and
        // mNewsItem's labels are updated as well.
        Map<String, Object> logparams = new HashMap<>();
        logparams.put("articleTitle", mTvTitleText);
        logparams.put("content", content);
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject(logparams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        saasNetworkService.getArticleRecommend(body).enqueue(new MyBaseCallback<BaseEntity<LableListItem>>(this) {
            @Override
            public void onSuccess(BaseEntity<LableListItem> entity) {
                super.onSuccess(entity);
                // A null label list leaves everything unchanged.
                if (entity.getResult().getLabelList() != null) {
                    //获取一级标签
                    if (isKey) {
                        dtolis = new ArrayList<>(entity.getResult().getLabelList());
                        // In both branches a comma list replaces selectList, while a single
                        // keyword is appended to it, which is why the title handler clears
                        // selectList first.
                        if (entity.getResult().getKeywords().contains(",")) {
                            selectList = new ArrayList<>(Arrays.asList(entity.getResult().getKeywords().split(",")));
                        } else {
                            if (!TextUtils.isEmpty(entity.getResult().getKeywords())) {
                                selectList.add(entity.getResult().getKeywords());
                            }
                        }
                        // 获取推荐的关键字
                        recommKeyBeanList.setRecommkeylist(selectList);
                    } else {
                        //保存关键词
                        keywords = entity.getResult().getKeywords();
                        if (entity.getResult().getKeywords().contains(",")) {
                            selectList = new ArrayList<>(Arrays.asList(entity.getResult().getKeywords().split(",")));
                        } else {
                            if (!TextUtils.isEmpty(entity.getResult().getKeywords())) {
                                selectList.add(entity.getResult().getKeywords());
                            }
                        }
                        dtolis = new ArrayList<>(entity.getResult().getLabelList());
                        // The first label, if any, is treated as the parent.
                        ArticleLabelBean labelListBean = dtolis.isEmpty() ? null : dtolis.get(0);
                        // 获取推荐的关键字
                        recommKeyBeanList.setRecommkeylist(selectList);
                        if (selectList.size() == 0) {
                            rcyGjz.setVisibility(View.GONE);
                            tvNoKeywords.setVisibility(View.VISIBLE);
                        } else {
                            rcyGjz.setVisibility(View.VISIBLE);
                            selectBqAdapter.setNewData(selectList);
                            tvNoKeywords.setVisibility(View.GONE);
                        }
                        String keywordsa = "";
                        String idLong = "";
                        // Trace with ids 101, 101002, 101003: idLong is reset to 101 on each pass,
                        // and each id longer than 3 whose first three characters contain it sets
                        // keywordsa and is appended, so the loop ends with idLong "101,101003" and
                        // keywordsa as the name of 101003.
                        for (int i = 0; i < dtolis.size(); i++) {
                            if (dtolis.get(0).getId().length() == 3) {
                                idLong = dtolis.get(0).getId();
                            }
                            if (dtolis.get(i).getId().length() > 3 && dtolis.get(i).getId().substring(0, 3).contains(idLong)) {
                                keywordsa = dtolis.get(i).getLabelName();
                                idLong = idLong + "," + dtolis.get(i).getId();
                            }
                        }
                        // With no labels nothing is shown or stored, though the keyword list above
                        // has already been updated.
                        if (labelListBean == null) {
                            return;
                        }
                        tvKeywords.setText(labelListBean.getLabelName() + "-" + keywordsa + "  | ");
                        showKeywords = labelListBean.getLabelName() + "-" + keywordsa;

                        // Stores the built id list, and the names with dashes turned back into
                        // commas, so "A-C" becomes "A,C".
                        EditTextActivity.mNewsItem.setArticleLabel(idLong);
                        EditTextActivity.mNewsItem.setArticleLabelNames(showKeywords.replace("-", ","));
                    }
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * 删除缓存的文件
     *
     * @param path 文件
     */
    private void deleteCacheFile(String path) {
        //这里需要再次判断文件是否在缓存文件夹,由于可能有网络图片等数据也存储在数据库中
        if (!TextUtils.isEmpty(path) && path.startsWith(getExternalCacheDir() + "/publish_")) {
            // The publish_ prefix matches the names submitInfo gives renamed crops, so other
            // paths, such as remote URLs, are never deleted.
            FileUtils.deleteFile(path);
        }
    }

    @Override
    public void onClick(View v) {
        // The label row and the keyword text open the same screen, and a title must be entered
        // first.
        switch (v.getId()) {
            case R.id.ll_bq:
            case R.id.tv_keywords:
                if (TextUtils.isEmpty(mTvTitle.getText())) {
                    ShowToast.showToast("请输入标题");
                    return;
                }
                //跳转界面去加签
                Intent intent = new Intent(PublishTextActivity.this, SelectBqKeyActivity.class);
                intent.putExtra("data", dtolis);
                intent.putExtra("dataselect", mSelectDatas);
                // showKeywords is sent only once mSelectDatas exists; the result comes back as
                // request 12.
                intent.putExtra("stringShowselect", mSelectDatas == null ? "" : showKeywords);
                intent.putExtra("datakey", recommKeyBeanList);
                startActivityForResult(intent, 12);
                break;
        }
    }

    private void doError(final boolean isShowDefaultTip) {
        // Posted to the UI thread so it can be called from upload callbacks as well as from the
        // main thread; the flag only controls the default toast, while the float window error is
        // set in both cases.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShowDefaultTip) {
                    AlertUtils.getsingleton().toast("发布失败,请稍后重试");
                }
                FloatWindow.get().error();
            }
        });
    }

    /***
     * 通知刷新
     */
    private void notifyRefresh() {
        // Posts a refresh event with notify "true" on the default EventBus, for whichever
        // subscribers are registered.
        EventNotifyRefreshBean eventBusBean = new EventNotifyRefreshBean();
        eventBusBean.setNotify("true");
        EventBus.getDefault().post(eventBusBean);
    }


    private void getTabList() {
    }


}
