/*
 * Runs the screen where a user composes a video post: picks a video and a cover through the
 * Matisse picker, enters a title, chooses labels and keywords, sets the original, public and
 * circle options, then saves a draft or publishes. It starts in one of three modes chosen from the
 * launching intent: a new post, a local draft loaded from DbManager, or a published article
 * fetched from the server. All edits are gathered in the shared mNewsItem. mVideoBean and
 * mPhotoFile decide what still has to be uploaded. Publishing first saves mNewsItem as a local
 * draft. It then chains publishPhoto, publishVideo and publishInfo through publishFileFinish, so
 * the cover is uploaded before the video and the publish request goes last. Temporary files sit
 * under the external cache dir with a "publish_" prefix, which is the only place deleteCacheFile
 * will remove files from.
 */
package cn.lornelor.international.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ArticleLabel1Adapter;
import cn.lornelor.international.adapter.ArticleLabel2Adapter;
import cn.lornelor.international.adapter.ArticleSonTypeAdapter;
import cn.lornelor.international.bean.ArticleLabelBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.bean.DxhInfo;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.bean.request.PublishDxhRequest;
import cn.lornelor.international.floatingview.DkFloatingView;
import cn.lornelor.international.floatingview.FloatWindow;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_common.utils.ShowToast;
import cn.lornelor.international.m_disclosure.BigVideoActivity;
import cn.lornelor.international.m_dxq.CheckDxqInfoActivity;
import cn.lornelor.international.m_news.publicorigins.OriginPageActivityC;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.network.UpLoadFileResumeUtil;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.network.VideoCompressResume;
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
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.FileSizeUtil;
import cn.lornelor.international.utils.MyLengthFilter;
import cn.lornelor.international.widgets.DraftDialogFragment;
import cn.lornelor.international.widgets.MyDialog;
import cn.zhihu.matisse.Matisse;
import cn.zhihu.matisse.MimeType;
import cn.zhihu.matisse.internal.entity.CaptureStrategy;
import cn.zhihu.matisse.ui.PicSelectActivity;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hpplay.glide.Glide;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.json.JSONException;

import top.zibin.luban.Luban;

/**
 * The activity is its own click listener only for the keyword row (ll_bq and tv_keywords), handled
 * in onClick near the end. Every other view gets an anonymous listener in initListener.
 */
public class PublishVideoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by the three jump launchers and read back in onCreate. initData
     * treats DXH_ID and ARTICLE_ID together as "edit an existing article", and IS_DRAFT then
     * chooses the local draft over a server fetch. DXQ_NAME and DXQ_ID pre-fill the circle for a
     * new post.
     */
    private static final String DXH_ID = "DXH_ID";
    private static final String ARTICLE_ID = "ARTICLE_ID";
    private static final String IS_DRAFT = "IS_DRAFT";
    private static final String IS_INIT = "IS_INIT";
    private static final String DXQ_NAME = "DXQ_NAME";
    private static final String DXQ_ID = "DXQ_ID";
    private MyDialog mPublishDialog;
    private DraftDialogFragment mDraftDialogFragment;
    private RelativeLayout mRlRoot;
    private RelativeLayout mRlBack;
    private RelativeLayout mRlClassify;
    private RelativeLayout mRlGroup;
    private RelativeLayout mRlGroupItem;
    private RelativeLayout mRlPreviewVideo;
    private RelativeLayout mRlChangeVideo;
    private RelativeLayout mRlEdit;
    private RecyclerView rcyGjz;
    private RelativeLayout mRlChangeCover;
    private EditText mEtTitle;
    private RecyclerView mRlvSonType;
    private SwitchButton mSbOrigin;
    private SwitchButton mSbSee;
    private SwitchButton mSbSync;
    private TextView mTvGroup;
    private TextView mTvPublish;
    private ImageView mIvAddImg;
    private ImageView mIvClose;
    private RelativeLayout mRlAddImg;
    private RelativeLayout mRlUnChooseType;
    private LinearLayout mLlChooseType;
    private TextView mTvParentType;
    private TextView mTvSaveDraft;
    private View mBgAddImg;
    private View mBgAddImgShadow;

    /**
     * When both ids are non-empty the screen edits an existing article. Otherwise it starts a new
     * post. The back button also reads these to decide whether to offer saving a draft.
     */
    private String mArticleId, mDxnumId;
    private boolean mIsDraftEdit;
    private boolean misInit;
    private String mDxqName, mDxqId;

    /**
     * 本地保存视频
     */
    private String mOriginalSaveVideoPath;
    /**
     * 临时保存视频
     */
    private String mDefaultSaveVideoPath;

    /**
     * 本地保存封面
     */
    private String mOriginalSaveClipImgPath;
    /**
     * 临时保存封面
     */
    private String mDefaultSaveClipImgPath;
    /**
     * Holds the Luban compression subscription started in publishPhoto. It is created in initView,
     * so publishPhoto must not run before onCreate has finished.
     */
    protected CompositeDisposable mCompositeDisposable;

    private SAASNetworkService saasNetworkService;
    private NewsItem mNewsItem;
    private View alphaView;
    /**
     * The list of images that publishPhoto compresses and uploads one by one. After a video is
     * picked it holds a single non-video bean whose path is the video file itself, so a frame is
     * extracted as the cover later.
     */
    private List<UpLoadImgBean> mResultEntitys = new ArrayList<>();
    /**
     * The cover to upload. When it is null, submitInfo skips the image step and goes straight to
     * the video or the final request.
     */
    private UpLoadImgBean mPhotoFile;
    /**
     * The video to upload. When it is null, submitInfo skips the size and duration checks and
     * publishPhoto continues directly to publishInfo.
     */
    private UpLoadImgBean mVideoBean;
    private LinearLayout llKeyBq;
    private TextView tvKeywords;
    private PublishKeyWordsAdapter selectBqAdapter;
    /**
     * Keywords recommended by the server from the title. A comma list from getArticleRecommend is
     * split into this list, and it is stored in recommKeyBeanList as the recommended list.
     */
    private ArrayList<String> selectList;
    private TextView tvNoKeywords;
    private TextView mTvTextLength;
    /**
     * Label list returned by the recommendation call. It is passed to SelectBqKeyActivity as
     * "data" so the label picker can offer it.
     */
    private ArrayList<ArticleLabelBean> dtolis;
    private RecommKeyBean recommKeyBeanList; //提交的数据
    private ArrayList<ArticleLabelBean> mSelectDatas;
    /**
     * Keywords the user chose in SelectBqKeyActivity, or parsed from a saved draft in setView.
     * They are shown in rcyGjz and stored as the added list of recommKeyBeanList.
     */
    private ArrayList<String> selectListAdd;
    /**
     * keywords is the comma-joined string returned from SelectBqKeyActivity and sent as-is in both
     * the draft and the publish request. showKeywords is the label names joined with "-", handed
     * back to the label picker.
     */
    private String keywords, showKeywords;
    private NestedScrollView scrollView;
    private View mViewDivider;
    private ArticleSonTypeAdapter mArticleSonTypeAdapter;
    private TextView mTvAddCover;


    /**
     * Opens the activity on a locally saved draft. IS_DRAFT true makes initData read the draft
     * from the database and keep the save-draft button visible.
     */
    public static void jumpDraftEdit(Context context, String dxhId, String articleId) {
        Intent intent = new Intent(context, PublishVideoActivity.class);
        intent.putExtra(DXH_ID, dxhId);
        intent.putExtra(ARTICLE_ID, articleId);
        intent.putExtra(IS_DRAFT, true);
        context.startActivity(intent);
    }

    /**
     * Opens the activity to re-edit a published article. Without IS_DRAFT, initData fetches the
     * article from the server and hides the save-draft button, and publishInfo later sends the
     * articleId so the server updates it.
     */
    public static void jumpEdit(Context context, String dxhId, String articleId) {
        Intent intent = new Intent(context, PublishVideoActivity.class);
        intent.putExtra(DXH_ID, dxhId);
        intent.putExtra(ARTICLE_ID, articleId);
        context.startActivity(intent);
    }

    //从圈子那跳转
    public static void jumpInit(Context context, String dxqName, String dxqId) {
        // No DXH_ID or ARTICLE_ID is set, so initData takes the new-post branch. It opens the
        // video picker at once and pre-fills the circle name and id. A non-empty name also hides
        // the circle close icon and the sync switch.
        Intent intent = new Intent(context, PublishVideoActivity.class);
        intent.putExtra(DXQ_NAME, dxqName);
        intent.putExtra(DXQ_ID, dxqId);
        intent.putExtra(IS_INIT, true);
        context.startActivity(intent);
    }

    /**
     * Handles three request codes. 107 comes back from the Matisse picker started in
     * openPictureSelecter. 117 is the circle chooser started from mRlGroup. 12 is
     * SelectBqKeyActivity started in onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 107) {
            if (resultCode == RESULT_OK) {
                List<UpLoadImgBean> upLoadImgBeans = UpLoadImgBean.result(data);
                // An empty pick leaves the current video, cover and mResultEntitys untouched.
                if (upLoadImgBeans.isEmpty()) {
                    return;
                }
                mResultEntitys.clear();
                mResultEntitys.addAll(upLoadImgBeans);
                UpLoadImgBean file = mResultEntitys.get(0);
                if (file != null && !TextUtils.isEmpty(file.getLocalPath())) {
                    // An image pick only replaces the cover. The video and mNewsItem's media stay
                    // as they were.
                    if (!file.isVideo()) {
                        mNewsItem.setCoverImageList(file.getLocalPath(), file.getWidth(), file.getHeight());
                        setCoverImgView(file.getLocalPath(), file.getWidth(), file.getHeight());
                        mPhotoFile = file;
                    } else {
                        // For a video, the cover list and media both point at the video file, and
                        // mPhotoFile becomes a non-video bean with that same path. Because the two
                        // paths are equal, submitInfo and publishPhoto later extract a frame from
                        // the video with MediaMetadataRetriever and use it as the cover image.
                        PicSelectActivity.setClipImgs(PublishVideoActivity.this, file.getLocalPath(), mDefaultSaveClipImgPath, String.valueOf(System.currentTimeMillis()), file.getWidth(), file.getHeight());
                        mNewsItem.setCoverImageList(file.getLocalPath(), file.getWidth(), file.getHeight());
                        mNewsItem.setMedia(file.getLocalPath());
                        mRlEdit.setVisibility(View.GONE);
                        mIvAddImg.setVisibility(View.GONE);
                        mRlPreviewVideo.setVisibility(View.VISIBLE);
                        mTvAddCover.setVisibility(View.VISIBLE);
                        setCoverImgView(file.getLocalPath(), file.getWidth(), file.getHeight());
                        UpLoadImgBean upLoadImgBean = new UpLoadImgBean();
                        upLoadImgBean.setVideo(false);
                        upLoadImgBean.setLocalPath(file.getLocalPath());
                        mPhotoFile = upLoadImgBean;
                        mResultEntitys.clear();
                        mResultEntitys.add(mPhotoFile);
                        mVideoBean = file;
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling the picker closes the screen only when there is no video yet, as in
                // the new-post flow that opens the picker immediately. An edit that already has
                // media stays open.
                if (mNewsItem == null || TextUtils.isEmpty(mNewsItem.getMedia())) {
                    finish();
                }
            }
        } else if (requestCode == 117 && resultCode == RESULT_OK) {
            // Stores the chosen circle's id and name on mNewsItem. It swaps the "choose circle"
            // row for the row that shows the name with a close icon.
            DxqInfoBean dxqInfoBean = (DxqInfoBean) data.getSerializableExtra("getDxqInfo");
            DxqInfoBean rdxqInfoBean = dxqInfoBean.getDxqInfo(dxqInfoBean);
            mNewsItem.setDxquanId(rdxqInfoBean.getId());
            mNewsItem.setDxquanName(rdxqInfoBean.getDxquanName());
            mRlGroupItem.setVisibility(View.VISIBLE);
            mRlGroup.setVisibility(View.GONE);
            mTvGroup.setText(rdxqInfoBean.getDxquanName());
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            // The label picker returns the parent label ("bean"), the chosen children ("beans"),
            // the keyword bean ("datakey") and the keyword string. setClassify turns the labels
            // into the comma id and name strings on mNewsItem.
            ArticleLabelBean dto = (ArticleLabelBean) data.getSerializableExtra("bean");
            recommKeyBeanList = (RecommKeyBean) data.getSerializableExtra("datakey");
            mSelectDatas = (ArrayList<ArticleLabelBean>) data.getSerializableExtra("beans");
            keywords = (String) data.getSerializableExtra("keywords");
            setClassify(dto, mSelectDatas);
            // The keyword string is split on commas, for example "a,b" becomes ["a","b"]. A single
            // word becomes a one-item list and an empty string becomes an empty list. The split
            // branch replaces selectListAdd with a new list; the other branch reuses the list in
            // place.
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
            // Keeping the chosen keywords in recommKeyBeanList means that reopening
            // SelectBqKeyActivity shows them as already added.
            recommKeyBeanList.setAddkeylist(selectListAdd);
        }
    }

    /**
     * zsize is the largest allowed video in bytes. 5368709120 is 5 GiB, and onCreate replaces it
     * with the stored "zsize" preference when that is non-zero. ztime is the longest allowed
     * duration in seconds, compared against getLocalVideoDuration; 3600 seconds matches the
     * 60-minute limit in the messages.
     */
    private long zsize = 5368709120l;
    private long ztime = 3600l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        setContentView(R.layout.activity_publish_video);
        EventBus.getDefault().register(this);
        // The temporary cover and video paths sit in the external cache dir with names starting
        // "publish_", which deleteCacheFile requires. Deleting them here means leftovers from an
        // earlier session cannot be taken as fresh files by the exists() checks in submitInfo.
        mDefaultSaveClipImgPath = getExternalCacheDir() + "/publish_video_clip_img.jpg";
        mDefaultSaveVideoPath = getExternalCacheDir() + "/publish_video.mp4";
        deleteCacheFile(mDefaultSaveClipImgPath);
        deleteCacheFile(mDefaultSaveVideoPath);
        mDxnumId = getIntent().getStringExtra(DXH_ID);
        mArticleId = getIntent().getStringExtra(ARTICLE_ID);
        mIsDraftEdit = getIntent().getBooleanExtra(IS_DRAFT, false);
        misInit = getIntent().getBooleanExtra(IS_INIT, false);
        mDxqName = getIntent().getStringExtra(DXQ_NAME);
        mDxqId = getIntent().getStringExtra(DXQ_ID);
        // A stored value of 0 means no preference was saved, so the 5 GiB default is kept.
        long zsize1 = SharePreferenceU.read("zsize", 0l);
        if (zsize1 == 0) {
            zsize = 5368709120l;
        } else {
            zsize = zsize1;
        }
        saasNetworkService = SAASRetrofitFactory.createDxhApi();
        // The order matters. initView creates the views, lists and recommKeyBeanList that
        // initListener and initData use, and initData may call setView or openPic, which need all
        // of them ready.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PicSelectActivity.stopMediaCodeFrame();
        // Balances the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    //播放上传动效接收
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGetUpdateImgOrVideo1(DxhInfo event) {
        Log.d("", "");
    }

    private void initView() {
        mTvTextLength = findViewById(R.id.tv_text_length);
        alphaView = findViewById(R.id.view_float);
        mRlRoot = findViewById(R.id.rl_root);
        mTvGroup = findViewById(R.id.tv_group);
        llKeyBq = findViewById(R.id.ll_key_bq);
        mIvClose = findViewById(R.id.iv_close);
        mRlBack = findViewById(R.id.rl_back);
        scrollView = findViewById(R.id.net_scro);
        mRlClassify = findViewById(R.id.rl_classify);
        mRlGroup = findViewById(R.id.rl_group);
        mRlGroupItem = findViewById(R.id.rl_group_item);
        mRlAddImg = findViewById(R.id.rl_add_img);
        mRlPreviewVideo = findViewById(R.id.rl_preview_video);
        mRlEdit = findViewById(R.id.rl_edit);
        // The keyword chips are shown in a horizontal list backed by PublishKeyWordsAdapter. The
        // adapter starts empty and is filled through setNewData from onActivityResult, getKeyABq
        // and setView.
        rcyGjz = findViewById(R.id.rcy_gjz);
        tvKeywords = (TextView) findViewById(R.id.tv_keywords);
        tvNoKeywords = (TextView) findViewById(R.id.tv_no_keywords);
        tvKeywords.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcyGjz.setLayoutManager(linearLayoutManager);
        selectBqAdapter = new PublishKeyWordsAdapter(new ArrayList<>());
        rcyGjz.setAdapter(selectBqAdapter);
        mRlChangeVideo = findViewById(R.id.rl_change_video);
        mRlChangeCover = findViewById(R.id.rl_change_cover);
        mEtTitle = findViewById(R.id.et_title);
        mSbOrigin = findViewById(R.id.sb_origin);
        mSbSync = findViewById(R.id.sb_sync);
        mSbSee = findViewById(R.id.sb_see);
        mTvParentType = findViewById(R.id.tv_parent_type);
        mTvSaveDraft = findViewById(R.id.tv_save_draft);
        mTvPublish = findViewById(R.id.tv_publish);
        mIvAddImg = findViewById(R.id.iv_add_img);
        mBgAddImg = findViewById(R.id.bg_add_img);
        mBgAddImgShadow = findViewById(R.id.bg_add_img_shadow);
        mRlvSonType = findViewById(R.id.rlv_son_type);
        mLlChooseType = findViewById(R.id.ll_choose_type);
        mRlUnChooseType = findViewById(R.id.rl_unchoose_type);
        mTvAddCover = findViewById(R.id.tv_add_cover);

        findViewById(R.id.ll_bq).setOnClickListener(this);
        mViewDivider = findViewById(R.id.view_divider);

        //设置标题距离顶部为状态栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlBack.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this);
        mRlBack.setLayoutParams(layoutParams);

        // The horizontal list of child label types. Tapping any item calls getTabList again, which
        // reopens the classify popup.
        mArticleSonTypeAdapter = new ArticleSonTypeAdapter(this, new ArrayList<>());
        LinearLayoutManager sonTypeLayoutManager = new LinearLayoutManager(this);
        sonTypeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRlvSonType.setLayoutManager(sonTypeLayoutManager);
        mRlvSonType.setAdapter(mArticleSonTypeAdapter);
        // These lists, the keyword bean and the disposable set must exist before initData runs,
        // because setView and the result handlers add to them without null checks.
        selectList = new ArrayList<>();
        selectListAdd = new ArrayList<>();
        recommKeyBeanList = new RecommKeyBean();
        mCompositeDisposable = new CompositeDisposable();
    }

    private void initListener() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning from a new post, or from a draft edit, asks whether to save a draft.
                // Re-editing a published article only finishes, since its draft button is hidden.
                if (TextUtils.isEmpty(mArticleId) || TextUtils.isEmpty(mDxnumId) || mIsDraftEdit) {
                    showDraftDialog();
                } else {
                    finish();
                }
            }
        });
        mRlAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens either the cover picker or a video/cover choice popup, depending on
                // whether the preview block is visible; see showChangeCoverOrVideoPop.
                showChangeCoverOrVideoPop();
            }
        });
        mRlChangeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPic(true, "");
            }
        });
        mSbSee.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // 公开，私密 0：公开，1：私密
                mNewsItem.setPublicFlag(isChecked ? 0 : 1);
            }
        });
        mSbOrigin.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // 原创文章 1是 0否
                mNewsItem.setOriginalFlag(isChecked ? "1" : "0");
            }
        });
        mSbSync.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // isDxquan follows the switch. The "choose circle" row appears only when the
                // switch is on and no circle is shown yet. Turning the switch off also clears the
                // circle id and name, so publishInfo will send isDxquan 0.
                mNewsItem.setIsDxquan(isChecked ? 1 : 0);
                mRlGroup.setVisibility(isChecked && mRlGroupItem.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                if (!isChecked) {
                    mRlGroupItem.setVisibility(View.GONE);
                    mNewsItem.setDxquanId("");
                    mNewsItem.setDxquanName("");
                }
            }
        });

        mRlClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label tree is fetched on every tap. showClassifyPop opens only after a
                // successful, non-empty response.
                getTabList();
            }
        });
        mRlGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PublishVideoActivity.this, CheckDxqInfoActivity.class);
                startActivityForResult(i, 117);
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlGroupItem.setVisibility(View.GONE);
                mRlGroup.setVisibility(View.VISIBLE);
                // Removing the circle clears its id and name on mNewsItem but leaves the sync
                // switch on. submitInfo then refuses to publish until another circle is chosen.
                mNewsItem.setDxquanId("");
                mNewsItem.setDxquanName("");
            }
        });
        mTvSaveDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving a draft skips the confirmation dialog and all publish-only checks in
                // submitInfo.
                submitInfo(true);
            }
        });
        mTvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing goes through a confirmation dialog. Its OK button calls
                // submitInfo(false).
                showPublishDialog();
            }
        });
        mArticleSonTypeAdapter.setOnItemClickListener(new ArticleSonTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                getTabList();
            }
        });
        mRlPreviewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview plays mNewsItem's media, which may be a local path or an uploaded
                // URL. It is wrapped as the only VideoUrlBean in a DisclosureBean and passed to
                // BigVideoActivity as "EXTRA".
                DisclosureBean disclosureBean = new DisclosureBean();
                ArrayList<DisclosureBean.VideoUrlBean> videoUrl = new ArrayList<>();
                DisclosureBean.VideoUrlBean item = new DisclosureBean.VideoUrlBean();
                item.setDataUrl(mNewsItem.getMedia());
                videoUrl.add(item);
                disclosureBean.setVideoUrl(videoUrl);
                Intent intent = new Intent(PublishVideoActivity.this, BigVideoActivity.class);
                intent.putExtra("EXTRA", disclosureBean);
                startActivity(intent);
            }
        });
        mRlChangeCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image picker for a new cover and passes the current media path through
                // to the picker's result call.
                openPic(false, mNewsItem.getMedia());
            }
        });
        // MyLengthFilter caps the title at 28 and shows a toast when input hits the cap. The
        // watcher below keeps the counter in sync.
        mEtTitle.setFilters(new InputFilter[]{new MyLengthFilter(28, new MyLengthFilter.OnInputMaxCallback() {
            @Override
            public void onInputMax() {
                showToast("标题最长限制28个字");
            }
        })});
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over the cap, for example a 5-character title reads
                // "5/28".
                mTvTextLength.setText(String.format("%s", mEtTitle.getText().toString().length() + "/28"));
            }
        });
        //监听软键盘完成键
        mEtTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // On Done with a non-blank title, the earlier recommendations, chosen keywords and
                // label selection are dropped. The title is then sent to getKeyABq with isTitle
                // false, so labels are auto-filled. Returning true consumes the action; a blank
                // title shows a toast and is also consumed.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    String keyword = mEtTitle.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        AlertUtils.getsingleton().toast("请输入内容");
                        return true;
                    }
                    selectList.clear();
                    selectListAdd.clear();
                    mSelectDatas = new ArrayList<>();
                    mEtTitle.clearFocus();
                    getKeyABq(keyword, false);
                    KeyBoardUtils.hideKeyBoard(mEtTitle);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sends {"articleTitle": keyword, "content": ""} as JSON to getArticleRecommend. With isTitle
     * true, used by setView for a loaded title, only the recommended keyword list is refreshed and
     * dtolis is reset to empty. With isTitle false, used by the Done key, the keyword chips are
     * replaced and a label is auto-selected.
     */
    private void getKeyABq(String keyword, boolean isTitle) {
        RequestBody body = null;
        Map<String, Object> map = new HashMap<>();
        map.put("articleTitle", keyword);
        map.put("content", "");
        JSONObject jsonObject = new JSONObject(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        saasNetworkService.getArticleRecommend(body).enqueue(new MyBaseCallback<BaseEntity<LableListItem>>(this) {
            @Override
            public void onSuccess(BaseEntity<LableListItem> lableListItemBaseEntity) {
                super.onSuccess(lableListItemBaseEntity);
                if (lableListItemBaseEntity.getResult().getLabelList() != null) {
                    if (isTitle) {
                        dtolis = new ArrayList<>();
                        // A comma string is split into a fresh list. A single keyword is appended
                        // to the existing selectList, which the Done handler has already cleared.
                        if (lableListItemBaseEntity.getResult().getKeywords().contains(",")) {
                            selectList = new ArrayList<>(Arrays.asList(lableListItemBaseEntity.getResult().getKeywords().split(",")));
                        } else if (!TextUtils.isEmpty(lableListItemBaseEntity.getResult().getKeywords())) {
                            selectList.add(lableListItemBaseEntity.getResult().getKeywords());
                        }
                        recommKeyBeanList.setRecommkeylist(selectList);
                        llKeyBq.setVisibility(View.VISIBLE);
                    } else {
                        if (lableListItemBaseEntity.getResult().getKeywords().contains(",")) {
                            selectList = new ArrayList<>(Arrays.asList(lableListItemBaseEntity.getResult().getKeywords().split(",")));
                        } else if (!TextUtils.isEmpty(lableListItemBaseEntity.getResult().getKeywords())) {
                            selectList.add(lableListItemBaseEntity.getResult().getKeywords());
                        }
                        dtolis = new ArrayList<>(lableListItemBaseEntity.getResult().getLabelList());
                        // The first returned label is taken as the parent label. When no labels
                        // come back, the keyword list is still updated but the label fields are
                        // left alone.
                        ArticleLabelBean dto = dtolis.isEmpty() ? null : dtolis.get(0);
                        recommKeyBeanList.setRecommkeylist(selectList);
                        // Clearing the added list here means user-picked keywords are no longer
                        // offered once the labels come from the title.
                        recommKeyBeanList.setAddkeylist(null);
                        if (selectList.size() == 0) {
                            rcyGjz.setVisibility(View.GONE);
                            tvNoKeywords.setVisibility(View.VISIBLE);
                        } else {
                            rcyGjz.setVisibility(View.VISIBLE);
                            selectBqAdapter.setNewData(selectList);
                            tvNoKeywords.setVisibility(View.GONE);
                        }
                        String id = "";
                        String s = "";
                        // Builds "parentId,childId" from the labels. id starts as the first
                        // label's id when it has three characters; the loop then stops at the
                        // first id longer than three whose first three characters contain it. For
                        // example, ids "101","101002" give id "101,101002" and s is the second
                        // label's name.
                        for (int i = 0; i < dtolis.size(); i++) {
                            if (dtolis.get(0).getId().length() == 3) {
                                id = dtolis.get(0).getId();
                            }
                            if (dtolis.get(i).getId().length() > 3) {
                                String substring = dtolis.get(i).getId().substring(0, 3); //利用干预数据判断是一级还是二级
                                if (substring.contains(id)) {
                                    s = dtolis.get(i).getLabelName();
                                    id = id + "," + dtolis.get(i).getId();
                                    break;
                                }
                            }
                        }
                        if (dto == null) {
                            return;
                        }
                        // The label row shows "Parent-Child  | ". mNewsItem stores the same names
                        // joined by commas, for example "Parent,Child".
                        tvKeywords.setText(dto.getLabelName() + "-" + s + "  | ");
                        showKeywords = dto.getLabelName() + "-" + s;
                        llKeyBq.setVisibility(View.VISIBLE);
                        mNewsItem.setArticleLabel(id);
                        mNewsItem.setArticleLabelNames(showKeywords.replace("-", ","));
                    }
                }

            }

            @Override
            public void onFail(String errMsg) {
            }

        });
    }

    /**
     * Requests read-image, read-video and camera permissions together. Only if all are granted is
     * the picker opened. A denial shows a tip dialog, and dismissing that dialog closes the
     * activity.
     */
    private void openPic(boolean isVideo, String filePath) {
        RxPermissions rxPermissions = new RxPermissions(PublishVideoActivity.this);
        rxPermissions.request(PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(), Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            openPictureSelecter(isVideo, filePath);
                        } else {
                            PermissionTipUtil.tip(PublishVideoActivity.this, "拍照，存储").setOnDismissListener(new DialogInterface.OnDismissListener() {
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
     * Opens the picker for a single video or a single image, with in-app capture through the app's
     * FileProvider authority. Size and duration limits apply only to videos; -1 disables them for
     * images. The selection comes back to onActivityResult with request code 107.
     */
    private void openPictureSelecter(boolean isVideo, String filePath) {
        Matisse.from(PublishVideoActivity.this)
                .choose(isVideo ? MimeType.ofVideo() : MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.lornelor.international.fileprovider"))
                .countable(true)
                .maxSize(isVideo ? zsize : -1, isVideo ? "选择的视频文件过大,请确保不超过" + FileSizeUtil.FormetFileSize(zsize) : "")
                .maxTime(isVideo ? ztime : -1, isVideo ? "选择的视频时长过长,请确保不超过60分钟" : "")
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new MyGlideEngine())
                .forResult(107, filePath);
    }

    /**
     * Shared by saving a draft (isDraft true) and publishing (false). It checks the input on the
     * main thread, copies the video and cover into temporary cache files on a worker thread, then
     * saves mNewsItem to the local draft table on the main thread. When publishing, it then starts
     * the upload chain.
     */
    private void submitInfo(boolean isDraft) {
        // A video is required even for a draft. Without one, nothing is saved.
        if (TextUtils.isEmpty(mNewsItem.getMedia())) {
            showToast("需要上传视频");
            return;
        }
        if (mIsDraftEdit) {
            // For a draft edit, the video and cover beans are rebuilt from the paths stored on
            // mNewsItem, which already holds any video or cover picked in this session. This lets
            // the upload chain run from the saved files.
            mVideoBean = new UpLoadImgBean();
            mVideoBean.setVideo(true);
            mVideoBean.setLocalPath(mNewsItem.getMedia());
            if (!TextUtils.isEmpty(mNewsItem.getEditCoverImg())) {
                mPhotoFile = new UpLoadImgBean();
                mPhotoFile.setVideo(false);
                mPhotoFile.setLocalPath(mNewsItem.getEditCoverImg());
                mResultEntitys.clear();
                mResultEntitys.add(mPhotoFile);
            }
        }
        //重新选择视频在选择上传视频之后，在用户重新选择又撤销视频的时候不能对其进行大小时长判断
        if (mVideoBean != null) {
            File file = new File(mVideoBean.getLocalPath());
            // File.length() gives bytes and is compared with zsize directly. A path that is not a
            // local file, such as an uploaded URL, gives 0 and passes. getLocalVideoDuration
            // returns 0 when metadata cannot be read, so such a video also passes the duration
            // check.
            if (file.length() > zsize) {
                AlertUtils.getsingleton().toast("选择的视频文件过大,请确保不超过" + FileSizeUtil.FormetFileSize(zsize));
                return;
            }
            if (getLocalVideoDuration(file.getPath()) > ztime) {
                AlertUtils.getsingleton().toast("选择的视频时长过长,请确保不超过60分钟");
                return;
            }
        }
        if (!isDraft && TextUtils.isEmpty(mNewsItem.getEditCoverImg())) {
            showToast("需要上传封面图");
            return;
        }
        if (!isDraft && TextUtils.isEmpty(mEtTitle.getText().toString().replaceAll("\\s+|\\u00A0+", ""))) {
            showToast("需对标题进行填写");
            return;
        }
        if (!isDraft && TextUtils.isEmpty(mNewsItem.getArticleLabel())) {
            showToast("需对标签进行选择");
            return;
        }
        if (!isDraft && mSbSync.isChecked() && TextUtils.isEmpty(mNewsItem.getDxquanId())) {
            showToast("需要选择圈子");
            return;
        }

        // 发布时显示悬浮进度窗
        if (!isDraft) {
            // The floating progress window appears and startPublish finishes the activity after
            // its 700 ms animation. The worker thread and the uploads started below keep running
            // and report only through FloatWindow, toasts and the database.
            showFloatPopWindow();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                //保存视频
                if (mVideoBean != null && !TextUtils.isEmpty(mVideoBean.getLocalPath()) && !mVideoBean.getLocalPath().equals(mOriginalSaveVideoPath)) {
                    FileUtils.copyFile(new File(mVideoBean.getLocalPath()), new File(mDefaultSaveVideoPath));
                }
                //保存封面
                if (mPhotoFile != null && !TextUtils.isEmpty(mPhotoFile.getLocalPath()) && !mPhotoFile.getLocalPath().equals(mOriginalSaveClipImgPath)) {
                    // When the cover path equals the video path, a frame is taken with
                    // getFrameAtTime(). Otherwise the image file is decoded. Either way the bitmap
                    // is written to the fixed temporary cover path.
                    if (mVideoBean != null && mPhotoFile.getLocalPath().equals(mVideoBean.getLocalPath())) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(mPhotoFile.getLocalPath());
                        PicSelectActivity.saveBimap(retriever.getFrameAtTime(), mDefaultSaveClipImgPath);
                    } else {
                        PicSelectActivity.saveBimap(BitmapFactory.decodeFile(mPhotoFile.getLocalPath()), mDefaultSaveClipImgPath);
                    }
                }
                // mNewsItem, the views and the database are touched on the main thread once the
                // file copies are done.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mNewsItem.setKeywords(keywords);
                        // Line breaks become spaces, so "a\nb" is saved as "a b"; publishInfo
                        // applies the same rule.
                        mNewsItem.setTitle(mEtTitle.getText().toString().replaceAll("\n", " ").replaceAll("\r", " "));
                        mNewsItem.setArticleType("1");
                        mNewsItem.setCoverType("0");
                        // isDxquan is recomputed from the data, not the switch. It is 1 only when
                        // the circle id is numeric and a name is present, which matches the rule
                        // publishInfo uses.
                        if (CommonUtils.isNumeric(mNewsItem.getDxquanId()) && !TextUtils.isEmpty(mNewsItem.getDxquanName())) {
                            mNewsItem.setIsDxquan(1);
                        } else {
                            mNewsItem.setIsDxquan(0);
                        }
                        //处理裁剪图片
                        File newClip = new File(mDefaultSaveClipImgPath);
                        if (newClip.exists()) {
                            // The temporary cover is renamed to a timestamped name so the fixed
                            // temporary path is free for the next submit. onCreate deletes only
                            // the fixed names, so the renamed file survives. This step assumes the
                            // cover list has at least one entry.
                            String newPath = getExternalCacheDir() + "/publish_video_clip_img_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
                            newClip.renameTo(new File(newPath));
                            mNewsItem.getCoverImageList().get(0).setUrl(newPath);
                        }
                        //处理原视频
                        File newVideo = new File(mDefaultSaveVideoPath);
                        if (newVideo.exists()) {
                            // The copied video gets the same treatment, and mNewsItem's media
                            // switches to the renamed copy.
                            String newPath = getExternalCacheDir() + "/publish_video_" + Calendar.getInstance().getTimeInMillis() + ".mp4";
                            newVideo.renameTo(new File(newPath));
                            mNewsItem.setMedia(newPath);
                        }
                        //保存数据库
                        boolean result;
                        // A new draft row gets the id "draft_" followed by the current time in
                        // milliseconds, unless the article id already starts with "draft_"; in
                        // that case the existing row is updated.
                        if (TextUtils.isEmpty(mNewsItem.getArticleId()) || !mNewsItem.getArticleId().startsWith("draft_")) {
                            //新增
                            mNewsItem.setId(String.valueOf("draft_" + Calendar.getInstance().getTimeInMillis()));
                            result = DbManager.getInstance(PublishVideoActivity.this).getDraftDao().addDraft(mNewsItem);
                        } else {
                            result = DbManager.getInstance(PublishVideoActivity.this).getDraftDao().updateDraft(mNewsItem);
                        }
                        // After a successful save, the cover and video files loaded at start are
                        // deleted if they were replaced, together with any compressed video files.
                        // deleteCacheFile only touches this app's "publish_" cache files.
                        if (result) {
                            //删除原缓存
                            if (!TextUtils.isEmpty(mNewsItem.getEditCoverImg()) && !mNewsItem.getEditCoverImg().equals(mOriginalSaveClipImgPath)) {
                                deleteCacheFile(mOriginalSaveClipImgPath);
                            }
                            if (!TextUtils.isEmpty(mNewsItem.getMedia()) && !mNewsItem.getMedia().equals(mOriginalSaveVideoPath)) {
                                deleteCacheFile(mOriginalSaveVideoPath);
                                deleteCompressFile();
                            }
                        }

                        if (isDraft) {
                            // A saved draft opens OriginPageActivityC with the stored account id
                            // and EXTRA_1 true, returns RESULT_OK with EXTRA true to the caller,
                            // and closes.
                            if (result) {
                                showToast("保存草稿成功!");
                                Intent intent = new Intent(PublishVideoActivity.this, OriginPageActivityC.class);
                                intent.putExtra("EXTRA", SharePreferenceU.getDxhId());
                                intent.putExtra("EXTRA_1", true);
                                startActivity(intent);
                                Intent i = new Intent();
                                i.putExtra("EXTRA", true);
                                setResult(RESULT_OK, i);
                                finish();
                            } else {
                                showToast("保存草稿失败!");
                            }
                        } else {
                            if (result) {
                                //重置缓存
                                mOriginalSaveClipImgPath = mNewsItem.getEditCoverImg();
                                mOriginalSaveVideoPath = mNewsItem.getMedia();
                                // Starts the upload chain with its first needed step: cover, then
                                // video, then the publish request. Each later step is reached
                                // through publishFileFinish.
                                if (mPhotoFile == null) {
                                    //不需要上传图片
                                    if (mVideoBean == null) {
                                        publishInfo();
                                    } else {
                                        //需要上传视频
                                        publishVideo();
                                    }
                                } else {
                                    //需要上传图片
                                    publishPhoto();
                                }
                            } else {
                                //发布失败
                                doError(true);
                            }
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Returns the duration in whole seconds by integer division of the millisecond metadata; for
     * example "125400" gives 125. Any failure, such as an unreadable file or a missing duration,
     * is caught and returns 0.
     */
    private int getLocalVideoDuration(String filePath) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int time = Integer.parseInt(duration) / 1000;
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * An http cover is already online, so it skips straight to the video or the final request.
     * Otherwise a cover that is the video path is replaced by an extracted frame. The cover is
     * compressed with Luban on the io scheduler into IMG_DIR, and each entry of mResultEntitys is
     * uploaded on the main thread.
     */
    private <T> void publishPhoto() {
        //判断图片是否上传,上传就无须压缩
        if (mPhotoFile.getLocalPath().startsWith("http")) {
            if (mVideoBean == null) {
                publishInfo();
            } else {
                publishVideo();
            }
        } else {
            //需要上传图片
            if (mVideoBean != null && !TextUtils.isEmpty(mVideoBean.getLocalPath()) && mVideoBean.getLocalPath().equals(mPhotoFile.getLocalPath())) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(mPhotoFile.getLocalPath());
                // saveBimap reporting failure ends the chain with an error toast. Nothing is
                // uploaded in that case.
                if (!PicSelectActivity.saveBimap(retriever.getFrameAtTime(), mDefaultSaveClipImgPath)) {
                    doError(true);
                    return;
                }
                //覆盖文件
                mPhotoFile.setLocalPath(mDefaultSaveClipImgPath);
            }
            //压缩图片
            List<String> filePath = new ArrayList<>();
            filePath.add(mPhotoFile.getLocalPath());

            mCompositeDisposable.add(Flowable.just(filePath)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> list) throws Exception {
                            return Luban.with(PublishVideoActivity.this)
                                    .setTargetDir(getImgPath())
                                    .load(list)
                                    .get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            doError(true);
                        }
                    })
                    .onErrorResumeNext(Flowable.empty())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) {
                            if (mResultEntitys != null && mResultEntitys.size() > 0) {
                                for (int i = 0; i < mResultEntitys.size(); i++) {
                                    final UpLoadImgBean mediaEntity = mResultEntitys.get(i);
                                    // Compressed files are matched to entries by index. When Luban
                                    // returns fewer files, the entry uploads its original path and
                                    // is marked as not compressed.
                                    if (files.size() > i) {
                                        File compressFile = files.get(i);
                                        int[] videoParams = computeSize(compressFile);
                                        // The log shows the decoded size and the length in KiB;
                                        // for example 204800 bytes shifted right by 10 gives 200k.
                                        String log = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", videoParams[0], videoParams[1], compressFile.length() >> 10);
                                        Log.i("jsdaifueaew", compressFile.getAbsolutePath() + "===" + log);
                                        mediaEntity.setCompressPath(compressFile.getAbsolutePath());
                                    } else {
                                        mediaEntity.setCompressPath(mediaEntity.getLocalPath());
                                        mediaEntity.setCompressed(false);
                                    }
                                    mediaEntity.setUploaded(false);
                                    // Each entry gets its own UpLoadFileUtil. Image progress is
                                    // not shown, and onFinish moves the chain on through
                                    // publishFileFinish with this entry.
                                    new UpLoadFileUtil().setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
                                        @Override
                                        public void onProgress(int percent) {
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            doError(true);
                                        }

                                        @Override
                                        public void onFinish(TusUploader uploader) {
                                            publishFileFinish(uploader, mediaEntity);
                                        }

                                        @Override
                                        public void OnDXFinish(String finishUrl) {
                                        }
                                    }).resumeUpload(mediaEntity, PublishVideoActivity.this);
                                }
                            } else {
                                doError(true);
                            }
                        }
                    }));
        }
    }

    //确保图片路径存在
    private String getImgPath() {
        String filePath = Constant.File.IMG_DIR;
        File file = new File(filePath);
        file.mkdirs();
        return filePath;
    }

    /**
     * 读取图片宽高
     */
    private int[] computeSize(File source) {
        int[] videoResolution = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        videoResolution[0] = options.outWidth;
        videoResolution[1] = options.outHeight;
        return videoResolution;
    }

    /**
     * Creates an empty file at cache "/publish_video_compress" plus the item id plus ".mp4" if
     * none exists, and returns its path. An IOException is rethrown unchecked.
     */
    private String getVideoPath() {
        FileUtils.ensureHomeDir();
        String file = getExternalCacheDir() + "/publish_video_compress" + mNewsItem.getId() + ".mp4";
        File result = new File(file);
        if (!result.exists()) {
            try {
                result.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return result.getPath();
    }

    /**
     * The dialog is built once and reused. Its three actions are: save, which runs
     * submitInfo(true); don't save, which closes the screen; and cancel, which only dismisses. The
     * isVisible check keeps a second tap from showing it twice.
     */
    private void showDraftDialog() {
        if (mDraftDialogFragment == null) {
            mDraftDialogFragment = new DraftDialogFragment();
            mDraftDialogFragment.setOnDialogClickListener(new DraftDialogFragment.OnDialogClickListener() {
                @Override
                public void onSaveDraft() {
                    mDraftDialogFragment.dismissAllowingStateLoss();
                    submitInfo(true);
                }

                @Override
                public void onNoSaveDraft() {
                    mDraftDialogFragment.dismissAllowingStateLoss();
                    finish();
                }

                @Override
                public void onCancelDraft() {
                    mDraftDialogFragment.dismissAllowingStateLoss();
                }
            });
        }

        if (!mDraftDialogFragment.isVisible()) {
            mDraftDialogFragment.show(getSupportFragmentManager(), "");
        }
    }


    private void showChangeCoverOrVideoPop() {
        // Once a video is shown, the cover box only changes the cover. The video/cover choice
        // popup appears only before that.
        if (mRlPreviewVideo.getVisibility() == View.VISIBLE) {
            openPic(false, mNewsItem.getMedia());
            return;
        }
        // Focus moves away from the title so the keyboard does not stay over the popup.
        mEtTitle.clearFocus();
        mRlRoot.requestFocus();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_change_cover_or_video, null);
        TextView tvChangeVideo = popView.findViewById(R.id.tv_change_video);
        TextView tvChangeCover = popView.findViewById(R.id.tv_change_cover);
        TextView tvCancel = popView.findViewById(R.id.tv_cancel);
        FrameLayout frame = popView.findViewById(R.id.frame);
        PopupWindow mPopupWindow = new PopupWindow(popView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAnimationStyle(R.style.PopupWindowStyle);
        mPopupWindow.setOutsideTouchable(true);
        tvChangeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPic(true, "");
                mPopupWindow.dismiss();
            }
        });
        tvChangeCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPic(false, mNewsItem.getMedia());
                mPopupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        // The window is dimmed to 0.7 alpha while the popup is open. Every way of closing it,
        // including tapping the frame, goes through this listener and restores full alpha.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });
        mPopupWindow.setContentView(popView);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.7f;
        getWindow().setAttributes(attributes);
        mPopupWindow.showAtLocation(mRlRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A two-level label picker in a bottom popup. Level one is a 4-column grid of tabBEANS;
     * tapping one swaps the list to adapter2 filled with that label. The close button steps back
     * to level one, or dismisses the popup when already there. OK needs at least one child
     * selected.
     */
    private void showClassifyPop(ArrayList<ArticleLabelBean> tabBEANS) {
        mEtTitle.clearFocus();
        mRlRoot.requestFocus();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_classify, null);
        RelativeLayout rlClose = popView.findViewById(R.id.rl_close);
        RelativeLayout rlRoot = popView.findViewById(R.id.rl_root);
        TextView tvOk = popView.findViewById(R.id.tv_ok);
        TextView tvTitle = popView.findViewById(R.id.tv_title);
        RecyclerView rlv = popView.findViewById(R.id.rlv);
        FrameLayout frame = popView.findViewById(R.id.frame);
        ImageView ivClose = popView.findViewById(R.id.iv_close);
        rlv.setLayoutManager(new GridLayoutManager(PublishVideoActivity.this, 4));
        ArticleLabel1Adapter adapter1 = new ArticleLabel1Adapter(PublishVideoActivity.this, tabBEANS);
        rlv.setAdapter(adapter1);
        ArticleLabel2Adapter adapter2 = new ArticleLabel2Adapter(PublishVideoActivity.this, new ArrayList<>());
        PopupWindow mPopupWindow = new PopupWindow(popView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAnimationStyle(R.style.PopupWindowStyle);
        mPopupWindow.setOutsideTouchable(true);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlRoot.getLayoutParams();
        // The popup content is the screen height minus 88 dp.
        layoutParams.height = ScreenUtils.heightPixels - UIUtils.dp2px(88);
        rlRoot.setLayoutParams(layoutParams);

        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTitle.setText("选择分类");
                if (rlv.getAdapter() instanceof ArticleLabel1Adapter) {
                    mPopupWindow.dismiss();
                } else {
                    rlv.setAdapter(adapter1);
                }
                ivClose.setImageResource(R.drawable.ic_btn_close);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parent and the children both come from adapter2, so OK is only useful after
                // a level-one label has been opened.
                ArticleLabelBean articleLabelBean = adapter2.getParentArticleLabelBean();
                List<ArticleLabelBean> selectBean = adapter2.getSelectBean();
                if (selectBean == null || selectBean.size() == 0) {
                    ShowToast.showToast("请选择圈子类型");
                    return;
                }
                setClassify(articleLabelBean, selectBean);
                mPopupWindow.dismiss();
            }
        });
        adapter1.setOnItemClickListener(new ArticleLabel1Adapter.OnItemClickListener() {
            @Override
            public void onClick(ArticleLabelBean beanClick) {
                tvTitle.setText(beanClick.getLabelName());
                adapter2.addData(beanClick);
                rlv.setAdapter(adapter2);
                ivClose.setImageResource(R.drawable.icon_back4);
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });
        mPopupWindow.setContentView(popView);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.7f;
        getWindow().setAttributes(attributes);
        mPopupWindow.showAtLocation(mRlRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the label ids and names as "parent,child1,child2". For example, parent {10,"Sports"}
     * with children {1001,"Football"} and {1002,"Tennis"} gives label "10,1001,1002", names
     * "Sports,Football,Tennis", row text "Sports-Football  | " and showKeywords
     * "Sports-Football-Tennis". A null parent or no children changes nothing.
     */
    private void setClassify(ArticleLabelBean articleLabelBean, List<ArticleLabelBean> selectBean) {
        if (articleLabelBean == null || selectBean == null || selectBean.size() <= 0) {
            return;
        }
        String ids = articleLabelBean.getId() + ",";
        for (ArticleLabelBean labelBean : selectBean) {
            ids = ids + labelBean.getId() + ",";
        }
        // Every id is appended with a trailing comma, so exactly one comma is cut from the end.
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        mNewsItem.setArticleLabel(ids);

        String idNames = articleLabelBean.getLabelName() + ",";
        String idNameFirst = articleLabelBean.getLabelName() + ",";
        for (ArticleLabelBean labelBean : selectBean) {
            idNames = idNames + labelBean.getLabelName() + ",";
        }
        // Only the first child is added here, because the row shows just "Parent-FirstChild".
        for (ArticleLabelBean labelBean : selectBean) {
            idNameFirst = idNameFirst + labelBean.getLabelName() + ",";
            break;
        }
        if (idNames.endsWith(",")) {
            idNames = idNames.substring(0, idNames.length() - 1);
        }
        if (idNameFirst.endsWith(",")) {
            idNameFirst = idNameFirst.substring(0, idNameFirst.length() - 1);
        }
        mNewsItem.setArticleLabelNames(idNames);
        tvKeywords.setText(idNameFirst.replace(",", "-") + "  | ");
        showKeywords = idNames.replace(",", "-");
        llKeyBq.setVisibility(View.VISIBLE);
    }

    private void showPublishDialog() {
        if (mPublishDialog == null) {
            // Built on first use, then reused. It cannot be cancelled by tapping outside, so the
            // user must pick confirm, which starts publishing, or cancel.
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
            btnOkView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mPublishDialog.getDialogContentView().setText("信息发布后将进入审核状态,无法再次更改,确认发布?");
            mPublishDialog.getDialogTitleView().setText("是否确认发布");
            mPublishDialog.setCancelable(false);
            mPublishDialog.getRootView().setBackgroundResource(R.drawable.bg_radius_10_white);
        }
        mPublishDialog.show();
    }

    private void publishVideo() {
        // An http video is already uploaded, so only the publish request remains. Otherwise the
        // video is compressed and uploaded through VideoCompressResume. Its paths are named after
        // mNewsItem's id, so a retry with the same draft reuses the same files.
        if (mVideoBean.getLocalPath().startsWith("http")) {
            publishInfo();
        } else {
            VideoCompressResume.compressVideoLow(this,
                    mVideoBean.getLocalPath(), getCompressVideoPath(), getCompressVideoSuccessPath(), 4, new UpLoadFileResumeUtil.OnUploadChangeListener() {
                        @Override
                        public void onProgress(int percent) {
                            // Progress is passed to the float window only below 99, which leaves
                            // 100 for doSuccess after the server accepts the post.
                            if (percent < 99) {
                                FloatWindow.get().setProgress(percent);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            doError(true);
                        }

                        @Override
                        public void onFinish(TusUploader tusUpload) {
                            //更新本地数据库视频
                            publishFileFinish(tusUpload, mVideoBean);
                        }
                    });
        }
    }

    private void publishInfo() {
        PublishDxhRequest publishRequest = new PublishDxhRequest();
        publishRequest.setArticleTitle(mEtTitle.getText().toString().replaceAll("\n", " ").replaceAll("\r", " "));
        publishRequest.setArticleLabel(mNewsItem.getArticleLabel());
        publishRequest.setKeywords(keywords);
        publishRequest.setArticleType(1);
        publishRequest.setContent(mNewsItem.getContent());
        publishRequest.setCoverImageList(mNewsItem.getCoverImageList());
        publishRequest.setCoverType(0);
        // dxnumId is read from preferences and sent only when it is numeric. The circle is sent
        // only when its id is numeric and it has a name; otherwise an empty id and isDxquan 0 are
        // sent.
        if (CommonUtils.isNumeric(SharePreferenceU.getDxhId())) {
            publishRequest.setDxnumId(Long.parseLong(SharePreferenceU.getDxhId()));
        }
        if (CommonUtils.isNumeric(mNewsItem.getDxquanId()) && !TextUtils.isEmpty(mNewsItem.getDxquanName())) {
            publishRequest.setDxquanId(mNewsItem.getDxquanId());
            publishRequest.setIsDxquan(1);
        } else {
            publishRequest.setDxquanId("");
            publishRequest.setIsDxquan(0);
        }
        // originalFlag is stored as a string; anything non-numeric is sent as 0.
        publishRequest.setOriginalFlag(CommonUtils.isNumeric(mNewsItem.getOriginalFlag()) ? Integer.parseInt(mNewsItem.getOriginalFlag()) : 0);
        publishRequest.setPublicFlag(mNewsItem.getPublicFlag());
        publishRequest.setMedia(mNewsItem.getMedia());
        //一定需要设置默认值
        publishRequest.setTimingPublishFlag(0);
        // The request is serialized with Gson and parsed back into an org.json object, so
        // articleId can be added only when editing a published article. Draft ids starting with
        // "draft_" are never sent.
        Gson gson = new Gson();
        String publishRequestString = gson.toJson(publishRequest);
        org.json.JSONObject jsonObject = null;
        try {
            jsonObject = new org.json.JSONObject(publishRequestString);
            if (!TextUtils.isEmpty(mNewsItem.getArticleId()) && !mNewsItem.getArticleId().startsWith("draft_")) {
                jsonObject.put("articleId", mNewsItem.getArticleId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                String.valueOf(jsonObject));
        // A successful response goes to doSuccess as a publish, not a draft. A failure reports an
        // error through the float window.
        SAASRetrofitFactory.createDxhApi().publishOrigin(body).enqueue(new MyBaseCallback<BaseEntity>(this) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                super.onSuccess(baseEntity);
                doSuccess(false, baseEntity);
            }

            @Override
            public void onFail(String errMsg) {
                doFail(errMsg);
            }
        });
    }

    private void initData() {
        // Both ids present means an edit. With IS_DRAFT the draft is read from the local table,
        // and any exception closes the screen. Otherwise the article is fetched from the server
        // behind a loading dialog, and any result other than code 200 closes the screen.
        if (!TextUtils.isEmpty(mArticleId) && !TextUtils.isEmpty(mDxnumId)) {
            if (mIsDraftEdit) {
                //草稿编辑
                try {
                    mTvSaveDraft.setVisibility(View.VISIBLE);
                    mViewDivider.setVisibility(View.VISIBLE);
                    mNewsItem = DbManager.getInstance(PublishVideoActivity.this).getDraftDao().getDraftById(mArticleId, mDxnumId);
                    if (mNewsItem != null) {
                        mOriginalSaveClipImgPath = mNewsItem.getEditCoverImg();
                        // The loaded paths are remembered so submitInfo can tell unchanged files
                        // from new picks, and can delete the old cache files once they are
                        // replaced.
                        mOriginalSaveVideoPath = mNewsItem.getMedia();
                    }
                    setView();
                } catch (Exception e) {
                    finish();
                }
            } else {
                //重新编辑
                mTvSaveDraft.setVisibility(View.GONE);
                mViewDivider.setVisibility(View.GONE);
                showLoadingDialog();
                SAASRetrofitFactory.createDxhApi().getDxhArticle(mArticleId, mDxnumId).enqueue(new MyBaseCallback<BaseEntity<NewsItem>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<NewsItem> newsItemBaseEntity) {
                        super.onSuccess(newsItemBaseEntity);
                        dismissLoadingDialog();
                        if (newsItemBaseEntity != null && newsItemBaseEntity.getCode() == 200) {
                            mNewsItem = newsItemBaseEntity.getResult();
                            mOriginalSaveClipImgPath = mNewsItem.getEditCoverImg();
                            mOriginalSaveVideoPath = mNewsItem.getMedia();
                            setView();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        dismissLoadingDialog();
                        finish();
                    }
                });
            }
        } else {
            //初始化
            mTvSaveDraft.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
            // A new post opens the video picker right away and builds an empty NewsItem. The
            // defaults are sync on with the circle passed to jumpInit, not original, and
            // publicFlag 1, so the public switch starts off. The picker's result arrives after
            // this method returns, so mNewsItem is ready by then.
            openPic(true, "");
            mNewsItem = new NewsItem();
            mNewsItem.setIsDxquan(1);
            mNewsItem.setDxquanName(mDxqName);
            mNewsItem.setDxquanId(mDxqId);
            mNewsItem.setOriginalFlag("0");
            mNewsItem.setPublicFlag(1);

            if (!TextUtils.isEmpty(mDxqName)) {
                mIvClose.setVisibility(View.GONE);
                mSbSync.setVisibility(View.GONE);
            }
            setView();
        }
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * On code 200 the compressed files and the draft row are deleted, and listeners are told to
     * refresh. A publish also updates a daily count in preferences. For example, the first publish
     * of a day stores the date and count 1 with a points toast; a second publish that day raises
     * the count to 2 with the toast; later ones show no toast. The float window is then set to 100
     * and the activity closes with RESULT_OK.
     */
    private void doSuccess(boolean isDraft, BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.getCode() == 200) {
            deleteCompressFile();
            DbManager.getInstance(PublishVideoActivity.this).getDraftDao().deleteDraft(mNewsItem.getId(), mDefaultSaveClipImgPath, mDefaultSaveVideoPath);
            //通知刷新
            notifyRefresh();
            AlertUtils.getsingleton().toast2(isDraft ? "保存草稿成功!" : "视频上传完成，文章发布成功请耐心等待审核");
            if (!isDraft) {
                //按日记录发布次数
                String recordDate = SharePreferenceU.read("push_date", "");
                String format = DateFormatUtils.format(System.currentTimeMillis(), "yyyyMMdd");
                if (recordDate.equals(format)) {
                    int fastNums = SharePreferenceU.read("push_times", 0);
                    if (fastNums < 2) {
                        SharePreferenceU.apply("push_times", 2);
                        AlertUtils.getsingleton().toast2("审核通过之后加积分");
                    }
                } else {
                    SharePreferenceU.apply("push_date", format);
                    SharePreferenceU.apply("push_times", 1);
                    AlertUtils.getsingleton().toast2("审核通过之后加积分");
                }
            }
            FloatWindow.get().setProgress(100);
            Intent intent = new Intent();
            intent.putExtra("EXTRA", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // A non-200 response marks the float window as failed without its generic toast, then
            // shows its own message.
            doError(false);
            showToast(isDraft ? "保存草稿失败!" : "发布失败,请稍后重试");
        }
    }

    private void doFail(String errMsg) {
        // errMsg is not shown. The user sees the generic failure toast from doError.
        doError(true);
    }

    private void setView() {
        if (mNewsItem != null) {
            // Local cover or video paths whose files no longer exist are cleared, so the screen
            // does not point at missing files. http URLs are kept as they are.
            if (!TextUtils.isEmpty(mNewsItem.getEditCoverImg()) && !mNewsItem.getEditCoverImg().startsWith("http") && !FileUtils.isFileExists(mNewsItem.getEditCoverImg())) {
                mNewsItem.setCoverImageList(new ArrayList<NewsItem.CoverImagesListBean>());
            }
            if (!TextUtils.isEmpty(mNewsItem.getMedia()) && !mNewsItem.getMedia().startsWith("http") && !FileUtils.isFileExists(mNewsItem.getMedia())) {
                mNewsItem.setMedia("");
            }
            if (!TextUtils.isEmpty(mNewsItem.getArticleTitle())) {
                mEtTitle.setText(mNewsItem.getArticleTitle());
                // A loaded title refreshes only the recommended keywords (isTitle true). The saved
                // labels and chosen keywords are kept.
                getKeyABq(mNewsItem.getArticleTitle(), true);
            }
            if (!TextUtils.isEmpty(mNewsItem.getKeywords())) {
                // Saved keywords are parsed the same way as in onActivityResult: a comma string is
                // split, and a single word is appended.
                if (mNewsItem.getKeywords().contains(",")) {
                    selectListAdd = new ArrayList<>(Arrays.asList(mNewsItem.getKeywords().split(",")));
                } else {
                    selectListAdd.add(mNewsItem.getKeywords());
                }
                recommKeyBeanList.setAddkeylist(selectListAdd);
                if (selectListAdd.size() == 0) {
                    rcyGjz.setVisibility(View.GONE);
                    tvNoKeywords.setVisibility(View.VISIBLE);
                } else {
                    rcyGjz.setVisibility(View.VISIBLE);
                    selectBqAdapter.setNewData(selectListAdd);
                    tvNoKeywords.setVisibility(View.GONE);
                }
                // The saved label ids and names become one ArticleLabelBean in mSelectDatas, so
                // the label picker opens with the saved choice. showKeywords turns "A,B" into
                // "A-B".
                ArticleLabelBean dto = new ArticleLabelBean();
                dto.setId(mNewsItem.getArticleLabel());
                dto.setLabelName(mNewsItem.getArticleLabelNames());
                mSelectDatas = new ArrayList<>();
                mSelectDatas.add(dto);
                showKeywords = mNewsItem.getArticleLabelNames().replace(",", "-");
            }

            // Setting the switches also fires their listeners, which write the same values back to
            // mNewsItem. For the sync switch, the listener also sets the visibility of the circle
            // rows before the block below sets them again.
            mSbOrigin.setChecked("1".equals(mNewsItem.getOriginalFlag()));
            mSbSee.setChecked(mNewsItem.getPublicFlag() != 1);
            mSbSync.setChecked(mNewsItem.getIsDxquan() == 1);

            if (!TextUtils.isEmpty(mNewsItem.getMedia())) {
                int width = 0, height = 0;
                // The cover box size comes from the first cover's width and height when both are
                // numeric. Otherwise it is read from the video on a worker thread, and the box is
                // sized later on the main thread.
                if (mNewsItem.getCoverImageList() != null && mNewsItem.getCoverImageList().size() > 0 && mNewsItem.getCoverImageList().get(0) != null && CommonUtils.isNumeric(mNewsItem.getCoverImageList().get(0).getWidth()) && CommonUtils.isNumeric(mNewsItem.getCoverImageList().get(0).getHeight())) {
                    width = Integer.parseInt(mNewsItem.getCoverImageList().get(0).getWidth());
                    height = Integer.parseInt(mNewsItem.getCoverImageList().get(0).getHeight());
                }
                if (width > 0 && height > 0) {
                    setCoverImgView(mNewsItem.getEditCoverImg(), width, height);
                } else {
                    //获取宽高
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                                retr.setDataSource(mNewsItem.getMedia());
                                int width = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                int height = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                int myWidth, myHeight;
                                String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                                // A rotation of "90" swaps the sides to portrait order. For
                                // example, a 1920x1080 video becomes 1080x1920, which gives the
                                // tall cover box. Any other value puts the larger side first.
                                if ("90".equals(rotation)) {
                                    myWidth = Math.min(width, height);
                                    myHeight = Math.max(width, height);
                                } else {
                                    myWidth = Math.max(width, height);
                                    myHeight = Math.min(width, height);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setCoverImgView(mNewsItem.getEditCoverImg(), myWidth, myHeight);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }

                //设置封面,视频
                PicSelectActivity.setClipImgs(PublishVideoActivity.this, mNewsItem.getMedia(), mDefaultSaveClipImgPath, String.valueOf(System.currentTimeMillis()), width, height);
            } else {
                //设置封面
                setCoverImgView(mNewsItem.getEditCoverImg(), 0, 0);
            }

            //圈子
            if (mNewsItem.getIsDxquan() == 1) {
                if (!TextUtils.isEmpty(mNewsItem.getDxquanName())) {
                    mTvGroup.setText(mNewsItem.getDxquanName());
                    mRlGroupItem.setVisibility(View.VISIBLE);
                    mRlGroup.setVisibility(View.GONE);
                } else {
                    mRlGroupItem.setVisibility(View.GONE);
                    mRlGroup.setVisibility(View.VISIBLE);
                }
            } else {
                mRlGroupItem.setVisibility(View.GONE);
                mRlGroup.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mNewsItem.getArticleLabel()) && !TextUtils.isEmpty(mNewsItem.getArticleLabelNames())) {
                String[] ids = mNewsItem.getArticleLabel().split(",");
                String[] idNames = mNewsItem.getArticleLabelNames().split(",");
                // The ids and names must have the same non-zero count. The first pair is the
                // parent and the rest are children. For example, "10,1001" with "Sports,Football"
                // gives parent Sports and child Football; a parent alone is not applied.
                if (ids.length > 0 && idNames.length > 0 && ids.length == idNames.length) {
                    ArticleLabelBean parentLabel = null;
                    List<ArticleLabelBean> sonLabel = new ArrayList<>();
                    for (int i = 0; i < ids.length; i++) {
                        ArticleLabelBean item = new ArticleLabelBean();
                        item.setId(ids[i]);
                        item.setLabelName(idNames[i]);
                        if (i == 0) {
                            parentLabel = item;
                        } else {
                            sonLabel.add(item);
                        }
                    }
                    if (sonLabel.size() > 0) {
                        setClassify(parentLabel, sonLabel);
                    }
                }
            }
        }
    }

    private void getTabList() {
        //获取分类
        SAASNetworkService saasNetworkService = SAASRetrofitFactory.createLabelApi();
        saasNetworkService.getLabelListtree().enqueue(new MyBaseCallback<BaseEntity<ArrayList<ArticleLabelBean>>>(this) {
            @Override
            public void onSuccess(BaseEntity<ArrayList<ArticleLabelBean>> baseEntity) {
                super.onSuccess(baseEntity);
                // The popup opens only for code 200 with a non-empty tree. Everything else,
                // including a network failure, shows the same toast.
                if (baseEntity != null && baseEntity.getCode() == 200 && baseEntity.getResult() != null && baseEntity.getResult().size() > 0) {
                    showClassifyPop(baseEntity.getResult());
                } else {
                    showToast("请求失败!");
                }
            }

            @Override
            public void onFail(String errMsg) {
                showToast("请求失败!");
            }
        });
    }


    /**
     * Resets the cover area to show the image and hides the preview and add-cover views. The box
     * is portrait (166x250 dp) only when height is greater than width. Equal or zero sizes, as in
     * the (path, 0, 0) call from setView, get the landscape 178x100 dp box.
     */
    private void setCoverImgView(String filePath, int width, int height) {
        mBgAddImg.setBackgroundResource(R.drawable.bg_radius_8_gray4);
        mBgAddImgShadow.setVisibility(View.GONE);
        mIvAddImg.setVisibility(View.VISIBLE);
        mRlPreviewVideo.setVisibility(View.GONE);
        mRlEdit.setVisibility(View.VISIBLE);
        mTvAddCover.setVisibility(View.GONE);
        int rw, rh;
        //竖屏
        if (height > width) {
            rw = UIUtils.dp2px(166);
            rh = UIUtils.dp2px(250);
        } else {
            rw = UIUtils.dp2px(178);
            rh = UIUtils.dp2px(100);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlAddImg.getLayoutParams();
        layoutParams.width = rw;
        layoutParams.height = rh;
        mRlAddImg.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(filePath)) {
            // The timestamp signature defeats Glide's cache, because the same temporary path can
            // hold a new image after each pick.
            Glide.with(this).load(filePath).signature(new StringSignature("" + System.currentTimeMillis())).override(rw, rh).into(mIvAddImg);
        }
    }

    private void deleteCacheFile(String filePath) {
        // Only files under the external cache dir whose names start with "publish_" are deleted.
        // An empty path, a server URL or a gallery file is ignored.
        if (!TextUtils.isEmpty(filePath) && filePath.startsWith(getExternalCacheDir() + "/publish_")) {
            FileUtils.deleteFile(filePath);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        //关键词
        if (vId == R.id.ll_bq || vId == R.id.tv_keywords) {
            // Keywords and labels can be picked only once a title exists. The picker gets the
            // recommended labels, the current selection, and the shown label text only when
            // something is selected, plus the keyword bean. Its result comes back with request
            // code 12.
            if (TextUtils.isEmpty(mEtTitle.getText())) {
                ShowToast.showToast("请输入标题");
                return;
            }
            Intent i = new Intent(this, SelectBqKeyActivity.class);
            i.putExtra("data", dtolis);
            i.putExtra("dataselect", mSelectDatas);
            i.putExtra("stringShowselect", mSelectDatas == null || mSelectDatas.size() == 0 ? "" : showKeywords);
            i.putExtra("datakey", recommKeyBeanList);
            startActivityForResult(i, 12);
        }
    }

    //更新本地数据库视频/图片
    private void publishFileFinish(TusUploader tusUpload, UpLoadImgBean srcFile) {
        try {
            // The uploaded link is read from the TUS response header. For a video it becomes
            // mNewsItem's media, and the draft row is updated so a retry does not upload it again.
            // For an image, the header's thumb URL replaces the cover list.
            srcFile.setOnlinePath(tusUpload.getTusHeaderBean().getLink());
            srcFile.setUploaded(true);
            //视频
            if (srcFile.isVideo()) {
                mNewsItem.setMedia(srcFile.getOnlinePath());
                DbManager.getInstance(PublishVideoActivity.this).getDraftDao().updateDraft(mNewsItem);
                deleteCacheFile(mOriginalSaveVideoPath);
                deleteCompressFile();
            } else {
                //图片
                mNewsItem.setCoverImageList(tusUpload.getTusHeaderBean().getThump(), srcFile.getWidth(), srcFile.getHeight());
                DbManager.getInstance(PublishVideoActivity.this).getDraftDao().updateDraft(mNewsItem);
                deleteCacheFile(mOriginalSaveClipImgPath);
            }
            // A source file inside IMG_DIR is deleted once it has been uploaded.
            if (srcFile.getLocalPath().startsWith(Constant.File.IMG_DIR)) {
                FileUtils.deleteFile(srcFile.getLocalPath());
            }
            // The chain continues from here. A finished video sends the publish request. A
            // finished image goes on to the video when there is one, or else to the publish
            // request. Any exception, such as a missing header, ends the chain with an error.
            if (srcFile.isVideo()) {
                publishInfo();
            } else {
                //图片上传完成后, 有视频则继续上传视频
                if (mVideoBean == null) {
                    publishInfo();
                } else {
                    publishVideo();
                }
            }
        } catch (Exception e) {
            doError(true);
        }
    }

    private void doError(boolean showToast) {
        // Upload and compression callbacks can arrive off the main thread, so the toast and the
        // float window's error state are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showToast) {
                    AlertUtils.getsingleton().toast("发布失败,请稍后重试");
                }
                FloatWindow.get().error();
            }
        });
    }

    private void showFloatPopWindow() {
        mRlBack.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        // The float window is built on the application context so it stays on screen after this
        // activity closes. Once it shows success, a tap hides it and opens the user's personal
        // page from whatever activity is on top.
        FloatWindow.with(MyApp.myApp).setLayoutId(R.layout.float_music).build();
        FloatWindow.get().setOnClickListener(new DkFloatingView.ViewClickListener() {
            @Override
            public void onClick(View view) {
                if (FloatWindow.get().getCurState() == FloatWindow.STATE_SUCCESS) {
                    //发布成功后点击跳转
                    FloatWindow.get().hide();
                    DxhUtils.jumpPersonalDxh(MyApp.myApp.getTopActivity(), SharePreferenceU.getDxhId(), true);
                }
            }
        });
        startPublish();
    }

    //通知刷新
    private void notifyRefresh() {
        EventNotifyRefreshBean bean = new EventNotifyRefreshBean();
        bean.setNotify("true");
        EventBus.getDefault().post(bean);
    }

    /**
     * Shrinks and fades alphaView toward the float window over 700 ms, then closes the activity.
     * For example, on a 1080 px wide screen at density 3, 70 dp is 210 px, so scaleX ends near
     * 0.19. At the same time the view moves 118 dp right and 235 dp up.
     */
    private void startPublish() {
        float endHeight = Float.valueOf(ScreenUtils.dp2px(70)).floatValue();
        ObjectAnimator scaleInAnimator = ObjectAnimator.ofFloat(alphaView, "scaleX", 1.0f, (endHeight / Float.valueOf(ScreenUtils.widthPixels).floatValue()));
        float startWidth = Float.valueOf(ScreenUtils.dp2px(118)).floatValue();
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(alphaView, "translationX", 0, startWidth);
        float startHeight = Float.valueOf(ScreenUtils.dp2px(-235)).floatValue();
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(alphaView, "translationY", 0, startHeight);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(alphaView, "alpha", 1f, 0f);
        ObjectAnimator scaleOutAnimator = ObjectAnimator.ofFloat(alphaView, "scaleY", 1.0f, (endHeight / Float.valueOf(ScreenUtils.heightPixels).floatValue()));
        Log.d("onAnimationEnd", "animator3");
        FloatWindow.get().show();
        AnimatorSet animatorSet = new AnimatorSet();// 组合动画
        animatorSet.setDuration(700);
        animatorSet.playTogether(translationXAnimator, translationYAnimator, alphaAnimator, scaleInAnimator, scaleOutAnimator);
        animatorSet.start();
        // The listener is attached right after start(). The animation ends on a later frame, so
        // onAnimationEnd still fires and closes the activity.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PublishVideoActivity.this.finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Both compressed-video paths depend on mNewsItem's id. Without an id they are empty, and
     * deleteCacheFile ignores them.
     */
    private void deleteCompressFile() {
        deleteCacheFile(getCompressVideoPath());
        deleteCacheFile(getCompressVideoSuccessPath());
    }

    /**
     * Returns a path like cache "/publish_video_compress_draft_123.mp4" for id "draft_123". The
     * name is tied to the item id, so the compression step and the cleanup in doSuccess and
     * publishFileFinish refer to the same file.
     */
    private String getCompressVideoPath() {
        if (mNewsItem == null || TextUtils.isEmpty(mNewsItem.getId())) {
            return "";
        }
        return getExternalCacheDir() + "/publish_video_compress_" + mNewsItem.getId() + ".mp4";
    }

    private String getCompressVideoSuccessPath() {
        if (mNewsItem == null || TextUtils.isEmpty(mNewsItem.getId())) {
            return "";
        }
        return getExternalCacheDir() + "/publish_video_compress_success_" + mNewsItem.getId() + ".mp4";
    }
}
