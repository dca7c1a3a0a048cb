/*
 * Runs a rich-text article editor. A WebView shows a remote editor page, and the native toolbars
 * drive it by calling the page's JavaScript functions through loadUrl and evaluateJavascript. The
 * page reports back through the bridge method tongYong. Its results arrive as EventBus
 * subscriptions that sync toolbar selection, insert picked media and open the edit bar. Content
 * comes from a local draft, from a fetched article or starts empty, and setView pushes it into the
 * page only after the page has finished loading. Leaving can save a draft into the local database;
 * Next hands off to PublishTextActivity, and submitInfo can compress and upload a cover before
 * publishing.
 */
package cn.lornelor.international.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.EventUpdateImgOrVideo;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.bean.UrlBean;
import cn.lornelor.international.bean.request.PublishDxhRequest;
import cn.lornelor.international.floatingview.DkFloatingView;
import cn.lornelor.international.floatingview.FloatPopWindowActivity;
import cn.lornelor.international.floatingview.FloatWindow;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_news.publicorigins.OriginPageActivityC;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.network.ServerRedirectInterceptor;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.uni_h5_event.EventDistribute;
import cn.lornelor.international.uni_h5_event.activity.EventRequestImageUpdateActivity;
import cn.lornelor.international.uni_h5_event.bean.EventInputBoxClickCallbackBean;
import cn.lornelor.international.uni_h5_event.bean.EventNotifyRefreshBean;
import cn.lornelor.international.uni_h5_event.bean.EventSelectionCallbackBean;
import cn.lornelor.international.util.tus.TusUploader;
import cn.lornelor.international.utils.CommonUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.MyLengthFilter;
import cn.lornelor.international.widgets.DraftDialogFragment;
import cn.lornelor.international.widgets.LoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import top.zibin.luban.Luban;

/**
 * 功能描述: 图文编辑页面
 */
public class EditTextActivity extends BaseActivity {

    /**
     * Intent extra keys written by the three jump methods and read back in onCreate.
     */
    private static final String IS_DRAFT = "IS_DRAFT";
    private static final String DXH_ID = "DXH_ID";
    private static final String ARTICLE_ID = "ARTICLE_ID";
    private static final String DXQ_NAME = "DXQ_NAME";
    private static final String DXQ_ID = "DXQ_ID";
    private static final String IS_INIT = "IS_INIT";
    private RelativeLayout mRlBack;
    private RelativeLayout mRlGoback;
    private RelativeLayout mRlGoforward;
    private RelativeLayout mRlNext;
    private WebView mWebview;
    private RelativeLayout mRlTextSmall;
    private RelativeLayout mRlTextMiddle;
    private RelativeLayout mRlTextDefault;
    private RelativeLayout mRlTextBig;
    private RelativeLayout mRlTextVeryBig;
    private RelativeLayout mRlB;
    private RelativeLayout mRlU;
    private RelativeLayout mRlI;
    private RelativeLayout mRlIndent;
    private RelativeLayout mRlAlign;
    private RelativeLayout mRlSpace;
    private RelativeLayout mRlShowImg;
    private RelativeLayout mRlShowVideo;
    private RelativeLayout mRlShowEdit;
    private RelativeLayout mRlShowKeyboard;
    private RelativeLayout mRlShowAlign;
    private RelativeLayout mRlShowColor;
    private RelativeLayout mRlShowIndent;
    private RelativeLayout mRlShowSpace;
    private View mViewBlack;
    private View mViewGray;
    private View mViewGreen;
    private View mViewGreenDark;
    private View mViewRed;
    private View mViewYellow;
    private View mViewBlue;
    private View mViewPurple;
    private RelativeLayout mRlExecIndent;
    private RelativeLayout mRlExecNoIndent;
    private RelativeLayout mRlAlignEither;
    private RelativeLayout mRlAlignLeft;
    private RelativeLayout mRlAlignCenter;
    private RelativeLayout mRlAlignRight;
    private RelativeLayout mRlSpaceDefault;
    private RelativeLayout mRlSpaceSmall;
    private RelativeLayout mRlSpaceMiddle;
    private RelativeLayout mRlSpaceBig;
    private TextView mTvNext;
    private ImageView mIvNext;
    private EditText mEtTitle;
    private LoadingDialog mLoadingDialog;
    private LinearLayout mLlEditTop;
    private LinearLayout mLlEditBottom;
    private DraftDialogFragment mDraftDialogFragment;
    private String mDxnumId;
    /**
     * These two ids identify an existing article. When either is empty the text is treated as new:
     * back shows the draft dialog, getDxhArticle skips fetching and next passes true as the first
     * flag.
     */
    private String mArticleId;
    /**
     * Public static flags taken from the intent in onCreate. mIsDraftEdit selects the local
     * database path in initData and submitInfo. misInit forces the last flag given to
     * PublishTextActivity.jump to false.
     */
    public static boolean mIsDraftEdit;
    public static boolean misInit;
    private boolean mIsFirstOpenKeyBoard = true;//第一次打开键盘
    private int mVisibleAreaHeight;//可视区域高度
    private boolean mIsManualShowKeyBoard;//是否手动点击文本编辑框弹出键盘
    /**
     * Static upload state. mResultEntitys holds the covers to upload, mTusUploaders collects
     * finished uploads, and mUrlBeans is built from them once both counts match in publishFile. A
     * non-empty mPhotoFile makes submitInfo upload before publishing.
     */
    public static List<UrlBean> mUrlBeans;
    public static List<UpLoadImgBean> mResultEntitys;
    public static List<TusUploader> mTusUploaders;
    public static String mPhotoFile;//选择封面图路径
    public static NewsItem mNewsItem;
    private String mDxqId;
    private String mDxqName;
    /**
     * Fixed path in the external cache for the cover made from the first inserted picture.
     * onCreate deletes it, so the automatic-cover check, which needs the file to be absent, starts
     * over for each opening.
     */
    public static String mDefaultSaveClipImgPath;
    /**
     * Set by the cover thread once a picture is written. createNewsItem then uses the default path
     * as the cover when the article has none.
     */
    private boolean mHasSavePic;
    /**
     * Cover path as loaded from the draft or the server. After a save it lets the old cache file
     * be deleted when the cover has changed.
     */
    public static String mOriginalSaveClipImgPath;
    private TextView mTvTextLength;
    protected CompositeDisposable mCompositeDisposable;
    /**
     * True once the editor page has finished its first load from urlweb. It guards the
     * onPageFinished handlers, so content is requested or pushed only once.
     */
    private boolean mHasLoadData;
    /**
     * Whether the editor reports any body content. Together with a non-blank title it decides the
     * color of the Next button.
     */
    private boolean mHasContent;
    private LinearLayout mLlEdit;
    private String urlweb;

    /**
     * Opens the editor on a local draft. IS_DRAFT true makes initData read the draft from the
     * database by article id and dxh id.
     */
    public static void jumpDraftEdit(Context context, String dxhId, String articleId) {
        Intent intent = new Intent(context, EditTextActivity.class);
        intent.putExtra(DXH_ID, dxhId);
        intent.putExtra(ARTICLE_ID, articleId);
        intent.putExtra(IS_DRAFT, true);
        context.startActivity(intent);
    }


    /**
     * Opens a server article for editing. Without IS_DRAFT, initData waits for the editor page and
     * then fetches the article.
     */
    public static void jumpEdit(Context context, String dxhId, String articleId) {
        Intent intent = new Intent(context, EditTextActivity.class);
        intent.putExtra(DXH_ID, dxhId);
        intent.putExtra(ARTICLE_ID, articleId);
        context.startActivity(intent);
    }

    /**
     * Opens an empty editor. The dxQuanName and dxQuanId values become the dxquan name and id of
     * the NewsItem that createNewsItem builds, and IS_INIT sets misInit.
     */
    public static void jumpInit(Context context, String dxQuanName, String dxQuanId) {
        Intent intent = new Intent(context, EditTextActivity.class);
        intent.putExtra(DXQ_NAME, dxQuanName);
        intent.putExtra(DXQ_ID, dxQuanId);
        intent.putExtra(IS_INIT, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        setContentView(R.layout.activity_edit_text);
        // Constant.DEBUG selects which editor page address urlweb holds. urlweb is also the base
        // URL given to loadDataWithBaseURL and the url compared in each onPageFinished handler.
        if (Constant.DEBUG) {
             urlweb = "https://static.cdn.example/total/dev/tinyMCEInApp/#/";
        }else{
            urlweb = "https://static.cdn.example/total/tinyMCEInApp/#/";

        }
        EventBus.getDefault().register(this);
        mDefaultSaveClipImgPath = getExternalCacheDir() + "/publish_text_cut_img.jpg";//默认封面图保存路径
        // Removing a cover left by an earlier session lets onGetEventUpdateImgOrVideo make a fresh
        // automatic cover, because it only runs while this file is absent.
        deleteCacheFile(mDefaultSaveClipImgPath);
        mDxnumId = getIntent().getStringExtra(DXH_ID);
        mArticleId = getIntent().getStringExtra(ARTICLE_ID);
        mIsDraftEdit = getIntent().getBooleanExtra(IS_DRAFT, false);
        misInit = getIntent().getBooleanExtra(IS_INIT, false);
        mDxqName = getIntent().getStringExtra(DXQ_NAME);
        mDxqId = getIntent().getStringExtra(DXQ_ID);
        // These fields are static and outlive the instance, so values left by an earlier edit are
        // cleared before the views and data are set up.
        mNewsItem = null;
        mPhotoFile = null;
        mUrlBeans = new ArrayList<>();
        mResultEntitys = new ArrayList<>();
        mTusUploaders = new ArrayList<>();
        // initView must come first. initListener and initData use the views it finds, and it
        // starts fetching the editor page that initData's page-finished handler waits for.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that events posted after this point are not delivered to a destroyed
        // instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For REQUEST_PUBLISH_TEXT, EXTRA true closes this screen. EXTRA_1 then chooses between opening
        // the origin page and showing the floating window.
        if (requestCode == PublishTextActivity.REQUEST_PUBLISH_TEXT) {
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    if (data.getBooleanExtra("EXTRA", false)) {
                        if (data.getBooleanExtra("EXTRA_1", false)) {
                            // Opens the origin page with the dxh id and EXTRA_1 true, the same
                            // intent publishInfo sends after saving a draft.
                            Intent audit = new Intent(this, OriginPageActivityC.class);
                            audit.putExtra("EXTRA", SharePreferenceU.getDxhId());
                            audit.putExtra("EXTRA_1", true);
                            startActivity(audit);
                        } else {
                            showFloatPopWindow();
                        }
                        finish();
                    }
                }
            }
        }
    }


    private void showFloatPopWindow() {
        // Opens FloatPopWindowActivity and builds a floating window from R.layout.float_music on
        // the application context, so it is not tied to this screen. onActivityResult finishes
        // this screen right after.
        startActivity(new Intent(this, FloatPopWindowActivity.class));
        FloatWindow.with(MyApp.myApp).setLayoutId(R.layout.float_music).build();
        FloatWindow.get().setOnClickListener(new DkFloatingView.ViewClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks act only in STATE_SUCCESS. The personal page is opened from MyApp's top
                // activity because this screen has already finished by then.
                if (FloatWindow.get().getCurState() == FloatWindow.STATE_SUCCESS) {
                    FloatWindow.get().hide();
                    //点击浮窗关闭浮窗，回到我的大象号
                    DxhUtils.jumpPersonalDxh(MyApp.myApp.getTopActivity(), SharePreferenceU.getDxhId(), true);
                }
            }
        });
    }

    /**
     * Sticky subscription on the main thread, so an event posted before registration is still
     * delivered. Type "1" inserts each thumb as an image; any other type inserts a video whose url
     * and poster travel as one JSON string. JSONObject.quote turns every value into a JavaScript
     * string literal, so quotes or line breaks in it cannot break the script.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onGetEventUpdateImgOrVideo(EventUpdateImgOrVideo event) {
        if (event != null) {
            if (event.getUrlBeans() != null && event.getUrlBeans().size() > 0) {
                boolean coverStarted = false;
                for (UrlBean urlBean : event.getUrlBeans()) {
                    // Items without a thumb are skipped entirely, both for insertion and for the
                    // automatic cover.
                    if (urlBean != null && !TextUtils.isEmpty(urlBean.getThumb())) {
                        if ("1".equals(event.getType())) {//图片
                            mWebview.loadUrl("javascript:editorInsertImage(" + JSONObject.quote(urlBean.getThumb()) + ")");
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("url", urlBean.getLocation());
                                jsonObject.put("poster", urlBean.getThumb());
                                mWebview.loadUrl("javascript:editorInsertVideo(" + JSONObject.quote(jsonObject.toString()) + ")");
                            } catch (Exception e) {
                            }
                        }
                        // Automatic cover. It applies only when no cover was saved in this
                        // session, no default cover file exists and the article has no cover of
                        // its own. Of several items inserted at once, only the first is taken.
                        if (!coverStarted && !mHasSavePic && !new File(mDefaultSaveClipImgPath).exists()
                                && (mNewsItem == null || TextUtils.isEmpty(mNewsItem.getEditCoverImg()))) {
                            coverStarted = true;
                            showLoading("");
                            // Glide's submit().get() blocks until the bitmap is ready, so it runs
                            // on a new thread. The loading dialog stays up until the thread closes
                            // it on the UI thread, whether or not saving worked.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Bitmap bitmap = Glide.with(EditTextActivity.this).asBitmap().load(urlBean.getThumb()).dontAnimate().centerCrop()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL).submit().get();
                                        // On success the saved file becomes the only cover entry:
                                        // mPhotoFile points at it, and mResultEntitys is reset to
                                        // one non-video item with that local path, ready for
                                        // publishPhoto.
                                        if (saveBimap(bitmap, mDefaultSaveClipImgPath)) {
                                            mHasSavePic = true;
                                            mPhotoFile = mDefaultSaveClipImgPath;
                                            UpLoadImgBean imgBean = new UpLoadImgBean();
                                            imgBean.setVideo(false);
                                            imgBean.setLocalPath(mDefaultSaveClipImgPath);
                                            mResultEntitys.clear();
                                            mResultEntitys.add(imgBean);
                                        }

                                    } catch (Exception e) {
                                        Log.d("", "");
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cleanLoading();
                                        }
                                    });

                                }
                            }).start();
                        }

                    }
                }
            }
        }
    }

    /**
     * Copies the editor's selection state onto the toolbar. Size, color and line height go through
     * the check methods. Bold, underline, italic, the four justify buttons, undo and redo take the
     * reported flags directly. hasContent is stored and the Next button is recolored from it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onGetEventSelectionCallback(EventSelectionCallbackBean event) {
        Log.d("gergherth", "selectioncalback");
        if (event != null) {
            checkTextSize(event.getFontSize());
            checkTextColor(event.getFontColor());
            checkSpace(event.getLineHeight());
            mRlB.setSelected(event.isBold());
            mRlU.setSelected(event.isUnderline());
            mRlI.setSelected(event.isItalic());
            mRlAlignEither.setSelected(event.isJustifyFull());
            mRlAlignLeft.setSelected(event.isJustifyLeft());
            mRlAlignCenter.setSelected(event.isJustifyCenter());
            mRlAlignRight.setSelected(event.isJustifyRight());
            mRlGoback.setSelected(event.isUndo());
            mRlGoforward.setSelected(event.isRedo());
            mHasContent = event.isHasContent();
            setNextText();
            checkIndent(event.isOutdent());
        }
    }

    /**
     * When the page reports a tap in its input box, the formatting panel is hidden and the edit
     * bar is shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onGetEventInputBoxClickCallback(EventInputBoxClickCallbackBean event) {
        mLlEditBottom.setVisibility(View.GONE);
        mLlEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Exposed to the page as Android.tongYong by addJavascriptInterface in initView. WebView calls
     * interface methods on a background thread, so the call is posted to the UI thread before
     * EventDistribute handles the type and param with this WebView.
     */
    @JavascriptInterface
    public void tongYong(final String type, final String param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventDistribute eventDistribute = new EventDistribute();
                eventDistribute.distribute(EditTextActivity.this, mWebview, type, param);
            }
        });
    }

    private void initView() {
        mTvTextLength = findViewById(R.id.tv_text_length);
        mCompositeDisposable = new CompositeDisposable();
        RelativeLayout mRlTop = findViewById(R.id.rl_top);
        mEtTitle = findViewById(R.id.et_title);
        mLlEdit = findViewById(R.id.ll_edit);
        mLlEditTop = findViewById(R.id.ll_edit_top);
        mLlEditBottom = findViewById(R.id.ll_edit_bottom);

        mRlBack = findViewById(R.id.rl_back);
        mRlGoback = findViewById(R.id.rl_goback);
        mRlGoforward = findViewById(R.id.rl_goforward);
        mRlNext = findViewById(R.id.rl_next);
        mIvNext = findViewById(R.id.iv_next);
        mTvNext = findViewById(R.id.tv_next);
        mWebview = findViewById(R.id.webview);
        mRlTextSmall = findViewById(R.id.rl_text_small);
        mRlTextMiddle = findViewById(R.id.rl_text_middle);
        mRlTextDefault = findViewById(R.id.rl_text_default);
        mRlTextBig = findViewById(R.id.rl_text_big);
        mRlTextVeryBig = findViewById(R.id.rl_text_very_big);
        mRlB = findViewById(R.id.rl_b);
        mRlU = findViewById(R.id.rl_u);
        mRlI = findViewById(R.id.rl_i);
        View mViewDivider = findViewById(R.id.view_divider);
        mRlIndent = findViewById(R.id.rl_indent);
        mRlAlign = findViewById(R.id.rl_align);
        mRlSpace = findViewById(R.id.rl_space);
        mRlShowImg = findViewById(R.id.rl_show_img);
        mRlShowVideo = findViewById(R.id.rl_show_video);
        mRlShowEdit = findViewById(R.id.rl_show_edit);
        mRlShowKeyboard = findViewById(R.id.rl_show_keyboard);
        mRlShowAlign = findViewById(R.id.rl_show_align);
        mRlShowColor = findViewById(R.id.rl_show_color);
        mRlShowIndent = findViewById(R.id.rl_show_indent);
        mRlShowSpace = findViewById(R.id.rl_show_space);
        mViewBlack = findViewById(R.id.view_black);
        mViewGray = findViewById(R.id.view_gray);
        mViewGreen = findViewById(R.id.view_green);
        mViewGreenDark = findViewById(R.id.view_green_dark);
        mViewRed = findViewById(R.id.view_red);
        mViewYellow = findViewById(R.id.view_yellow);
        mViewBlue = findViewById(R.id.view_blue);
        mViewPurple = findViewById(R.id.view_purple);
        mRlExecIndent = findViewById(R.id.rl_exec_indent);
        mRlExecNoIndent = findViewById(R.id.rl_exec_no_indent);
        mRlAlignEither = findViewById(R.id.rl_align_either);
        mRlAlignLeft = findViewById(R.id.rl_align_left);
        mRlAlignCenter = findViewById(R.id.rl_align_center);
        mRlAlignRight = findViewById(R.id.rl_align_right);
        mRlSpaceDefault = findViewById(R.id.rl_space_default);
        mRlSpaceSmall = findViewById(R.id.rl_space_small);
        mRlSpaceMiddle = findViewById(R.id.rl_space_middle);
        mRlSpaceBig = findViewById(R.id.rl_space_big);

        LinearLayout mLlTextSizeChoose = findViewById(R.id.ll_text_size);
        LinearLayout mLlTextStyleChoose = findViewById(R.id.ll_text_style);
        TextView mTvEither = findViewById(R.id.tv_either);
        TextView mTvLeft = findViewById(R.id.tv_left);
        TextView mTvCenter = findViewById(R.id.tv_center);
        TextView mTvRight = findViewById(R.id.tv_right);

        // Sizes are given in units of a 375-wide design and scaled by ScreenUtils.widthPixels /
        // 375 with integer division. On a 1080-pixel screen, 1080 / 375 is 2, so the 302-unit
        // bottom panel gets 604 pixels; the remainder of the division is dropped.
        setViewHeight(mLlEditBottom, 302);
        setViewHeight(mLlTextSizeChoose, 48);
        setViewHeight(mLlTextStyleChoose, 48);
        setViewHeight(mRlShowColor, 52);
        setViewHeight(mRlShowIndent, 60);
        setViewHeight(mRlShowAlign, 60);
        setViewHeight(mRlShowSpace, 60);
        // Horizontal padding is 15 units on each side, which is 2 * 15 = 30 pixels on a 1080-pixel
        // screen.
        mLlEditTop.setPadding(ScreenUtils.widthPixels / 375 * 15, 0, ScreenUtils.widthPixels / 375 * 15, 0);
        mLlEditBottom.setPadding(ScreenUtils.widthPixels / 375 * 15, 0, ScreenUtils.widthPixels / 375 * 15, 0);
        setViewWidth(mRlTextSmall, 64);
        setViewWidth(mRlTextMiddle, 64);
        setViewWidth(mRlTextDefault, 64);
        setViewWidth(mRlTextBig, 64);
        setViewWidth(mRlTextVeryBig, 64);
        setViewSize(mRlB, 48, 48);
        setViewSize(mRlU, 48, 48);
        setViewSize(mRlI, 48, 48);
        setViewSize(mRlIndent, 44, 44);
        setViewSize(mRlAlign, 44, 44);
        setViewSize(mRlSpace, 44, 44);
        setViewMargin(mRlU, 12, 0);
        setViewMargin(mRlI, 12, 0);
        setViewMargin(mRlAlign, 12, 0);
        setViewMargin(mViewDivider, 38, 38);
        // Passing null selects no swatch and gives every swatch the unselected size.
        checkTextColor(null);
        setViewSize(mRlAlignEither, 70, 48);
        setViewSize(mRlAlignLeft, 64, 48);
        setViewSize(mRlAlignCenter, 64, 48);
        setViewSize(mRlAlignRight, 64, 48);
        setViewMargin(mTvEither, 0, 4);
        setViewMargin(mTvLeft, 0, 4);
        setViewMargin(mTvCenter, 0, 4);
        setViewMargin(mTvRight, 0, 4);
        setViewSize(mRlSpaceDefault, 48, 48);
        setViewSize(mRlSpaceSmall, 48, 48);
        setViewSize(mRlSpaceMiddle, 48, 48);
        setViewSize(mRlSpaceBig, 48, 48);
        // Makes tongYong callable from the page as Android.tongYong. JavaScript, enabled just
        // below, is needed both for this bridge and for every editor function the toolbars call.
        mWebview.addJavascriptInterface(this, "Android");
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSupportZoom(true);//是否可以缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setMediaPlaybackRequiresUserGesture(false);//多媒体播放
        // The page is fetched off the UI thread; until it arrives, the loading dialog opened by
        // initData stays up.
        loadUrl();
    }
    public void loadUrl(){
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The editor page is fetched with jsoup on a worker thread, with an 8
                            // s timeout. A style appended to its head points every element at a
                            // font bundled in the app's assets. A failure closes the loading
                            // dialog and the screen with a toast, since the editor can't work
                            // without its page.
                            final Document doc = Jsoup.connect(ServerRedirectInterceptor.redirect(urlweb))
                                    .timeout(8000)
                                    .get();
                            Element head = doc.head();
                            // Without a head element the page is loaded unchanged.
                            if(head != null){
                                Element style = doc.createElement("style");
                                style.attr("type", "text/css");
                                String s ="@font-face { font-family: 'FZYaSong-R-GBK'; src: url('file:///android_asset/fonts/FZBIAOYSK.TTF') format('truetype');} "
                                        +"* { font-family: 'FZYaSong-R-GBK' !important;}";
                                style.html(s);
                                head.appendChild(style);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Loading the fetched HTML with urlweb as base and history URL
                                    // lets relative resources resolve against the editor's
                                    // address. The onPageFinished handlers in initData and setView
                                    // act only when the reported url equals urlweb.
                                    mWebview.loadDataWithBaseURL(urlweb,doc.outerHtml(),
                                            "text/html","utf-8",urlweb);
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    showToast("网络错误");
                                    finish();
                                }
                            });
                        }
                    }
                }
        )
        .start();

    }

    private void initListener() {
        mRlTextSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each font-size button first closes any open indent, align or spacing panel.
                // checkAlignStyle(-1) clears all three and shows the color row. The button then
                // sets the size in the editor, and the selection callback later marks the matching
                // button.
                checkAlignStyle(-1);
                mWebview.loadUrl("javascript:editorSetFontSize('12px')");
            }
        });

        mRlTextMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAlignStyle(-1);
                mWebview.loadUrl("javascript:editorSetFontSize('14px')");
            }
        });

        mRlTextDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAlignStyle(-1);
                mWebview.loadUrl("javascript:editorSetFontSize('16px')");
            }
        });

        mRlTextBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAlignStyle(-1);
                mWebview.loadUrl("javascript:editorSetFontSize('18px')");
            }
        });

        mRlTextVeryBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAlignStyle(-1);
                mWebview.loadUrl("javascript:editorSetFontSize('20px')");
            }
        });

        mRlB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetBold()");
            }
        });
        mRlU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetUnderline()");
            }
        });
        mRlI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetItalic()");
            }
        });

        // The three panel buttons toggle their own panel through checkAlignStyle and close the
        // other two. They send nothing to the editor.
        mRlIndent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAlignStyle(0);
            }
        });
        mRlAlign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAlignStyle(1);
            }
        });
        mRlSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAlignStyle(2);
            }
        });

        // Each swatch sends one fixed color. checkTextColor matches the editor's reported color
        // against the same values to mark the selected swatch.
        mViewBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetTextColor('#464646')");
            }
        });

        mViewGray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetTextColor('#a2a2a2')");
            }
        });

        mViewGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetTextColor('#7ac161')");
            }
        });

        mViewGreenDark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetTextColor('#72bdc2')");
            }
        });

        mViewRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetTextColor('#e56e6e')");
            }
        });

        mViewYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetTextColor('#efb64d')");
            }
        });

        mViewBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetTextColor('#5380c3')");
            }
        });

        mViewPurple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetTextColor('#8871c1')");
            }
        });

        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new article (either id empty) or a local draft asks whether to save a draft
                // first. A server article opened with jumpEdit just closes.
                if (TextUtils.isEmpty(mArticleId) || TextUtils.isEmpty(mDxnumId) || mIsDraftEdit) {
                    showDraftDialog();
                } else {
                    finish();
                }
            }
        });
        mRlGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorUndo()");
            }
        });
        mRlGoforward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorRedo()");
            }
        });

        mRlExecIndent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped when this option is already selected, which checkIndent sets from the
                // editor's outdent value. editorIndent(0) belongs to the option that outdent 1
                // selects.
                if (!mRlExecIndent.isSelected()) {
                    mWebview.loadUrl("javascript:editorIndent(0)");
                }
            }
        });

        mRlExecNoIndent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!mRlExecNoIndent.isSelected()) {
                    mWebview.loadUrl("javascript:editorIndent(1)");
                }
            }
        });

        // Justify codes 0 to 3 belong to the either, left, center and right buttons in that order.
        // The callback's four justify flags select them back.
        mRlAlignEither.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetJustify(0)");
            }
        });
        mRlAlignLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetJustify(1)");
            }
        });
        mRlAlignCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetJustify(2)");
            }
        });
        mRlAlignRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorSetJustify(3)");
            }
        });

        // The line heights sent here are the exact strings checkSpace compares. A value from the
        // editor other than 1.25, 1.5, 1.75 or 2 selects no spacing button.
        mRlSpaceDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorLineHeight('1.5')");
            }
        });

        mRlSpaceSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorLineHeight('1.25')");
            }
        });

        mRlSpaceMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorLineHeight('1.75')");
            }
        });

        mRlSpaceBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.loadUrl("javascript:editorLineHeight('2')");
            }
        });
        mRlShowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the media picker with a JSON request. Type "1" matches the image branch of
                // onGetEventUpdateImgOrVideo, and the time and size fields are Integer.MAX_VALUE.
                // The video button below sends type "0", which that method treats as video.
                EventRequestImageUpdateActivity.jumpPage(EditTextActivity.this, "{\"type\":\"1\",\"num\":\"9\",\"time\":\"2147483647\",\"size\":\"2147483647\"}");
            }
        });
        mRlShowVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventRequestImageUpdateActivity.jumpPage(EditTextActivity.this, "{\"type\":\"0\",\"num\":\"1\",\"time\":\"2147483647\",\"size\":\"2147483647\"}");
            }
        });
        mRlShowEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlEdit.setVisibility(View.VISIBLE);
                // isKeyboardVisbility asks the keyboard to hide as it checks, so a true result
                // means it was up and is now closing. In that case the tool panel takes its place
                // and the page scrolls to the cursor. Otherwise the panel is hidden and the
                // keyboard is opened. Both steps are posted 10 ms later instead of running inside
                // the click.
                if (isKeyboardVisbility(EditTextActivity.this, mWebview)) {
                    KeyBoardUtils.hideKeyBoard(mWebview);// Hide Keyboard
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollWeb();
                            mLlEditBottom.setVisibility(View.VISIBLE);
                        }
                    }, 10);
                } else {
                    mLlEditBottom.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showKeyBoard();
                        }
                    }, 10);

                }
            }
        });

        mRlShowKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the keyboard with the tool panel hidden. An open keyboard is closed; a
                // closed one is opened through showKeyBoard, so the next keyBoardShow scrolls to
                // the cursor.
                mLlEditBottom.setVisibility(View.GONE);
                mLlEdit.setVisibility(View.VISIBLE);
                if (isKeyboardVisbility(EditTextActivity.this, mWebview)) {
                    KeyBoardUtils.hideKeyBoard(mWebview);// Hide Keyboard
                } else {
                    showKeyBoard();
                }

            }
        });

        mRlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        // This watcher keeps the Next button's color in step with the title; a second watcher
        // below updates the length counter.
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setNextText();
            }
        });

        mEtTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When a touch in the title is released, both the tool panel and the edit bar are
                // hidden. Returning false leaves the EditText to handle the touch itself, so focus
                // and cursor still work.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mLlEditBottom.setVisibility(View.GONE);
                    mLlEdit.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // KeyBoardUtils reports keyboard height changes for this activity. On the first show with
        // a real height, the bottom panel takes the keyboard's height, so the panel opened in its
        // place has the same height. mVisibleAreaHeight is computed at the same time. With a
        // 2340-pixel screen, a 900-pixel keyboard, an 80-pixel status bar and 147 dp at 3x (441
        // pixels), it is 2340 - 900 - 80 - 441 = 919.
        new KeyBoardUtils(new KeyBoardUtils.OnKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (mIsFirstOpenKeyBoard && height > 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlEditBottom.getLayoutParams();
                    params.height = height;
                    mLlEditBottom.setLayoutParams(params);
                    mVisibleAreaHeight = ScreenUtils.heightPixels - height - ScreenUtils.getStatusBarHeight(EditTextActivity.this) - UIUtils.dp2px(147.0F);
                }
                // Only a keyboard opened through showKeyBoard scrolls the page. The flag is
                // cleared on every show, so a keyboard opened any other way does not scroll.
                if (mIsManualShowKeyBoard) {
                    scrollWeb();
                }
                mIsManualShowKeyBoard = false;
                mIsFirstOpenKeyBoard = false;
            }

            @Override
            public void keyBoardHide(int height) {
                // On hide the title loses focus and the edit bar comes back, undoing what the
                // title's touch listener hid.
                mEtTitle.clearFocus();
                mLlEdit.setVisibility(View.VISIBLE);
            }
        }, this);

        // MyLengthFilter is built with 28 and a callback that shows a toast. The counter below
        // shows the length over 28, for example "Hello" gives 5/28.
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
                mTvTextLength.setText(String.format("%s", mEtTitle.getText().toString().length() + "/28"));
            }
        });
    }

    /**
     * The loading dialog opened here is closed by whichever path ends the load: setView's content
     * push, an empty result, or a failure.
     */
    private void initData() {
        showLoadingDialog();
        if (mIsDraftEdit) {
            try {
                // A draft is looked up by article id and dxh id. A missing draft leaves an empty
                // editor, while an exception closes the screen.
                mNewsItem = DbManager.getInstance(this).getDraftDao().getDraftById(mArticleId, mDxnumId);
                if (mNewsItem != null) {
                    mOriginalSaveClipImgPath = mNewsItem.getEditCoverImg();
                    setView();
                } else {
                    dismissLoadingDialog();
                }
            } catch (Exception e) {
                dismissLoadingDialog();
                finish();
            }
        } else {
            // The non-draft path waits for the editor page before loading content. The draft path
            // sets its view at once, and setView waits for the page before pushing the content.
            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.d("hkthkjorthko", "onPageFinished");
                    // Only the first finish of the editor page at urlweb triggers getDxhArticle;
                    // later finishes, or other urls, only close the loading dialog. The fetch is
                    // asynchronous, so mHasLoadData is already true when setView runs, and setView
                    // posts the content directly.
                    if (!mHasLoadData&& urlweb.equals(url)) {
                        getDxhArticle();
                        mHasLoadData = true;
                    } else {
                        dismissLoadingDialog();
                    }
                }
            });
        }
    }

    /**
     * 功能描述: 设置布局显示
     */
    private void setView() {
        // A local cover file that no longer exists is dropped by emptying the cover list. Covers
        // starting with http and files that exist are kept.
        if (!TextUtils.isEmpty(mNewsItem.getEditCoverImg()) && !mNewsItem.getEditCoverImg().startsWith("http") && !FileUtils.isFileExists(mNewsItem.getEditCoverImg())) {
            mNewsItem.setCoverImageList(new ArrayList<NewsItem.CoverImagesListBean>());
        }
        if (!TextUtils.isEmpty(mNewsItem.getArticleTitle())) {
            mEtTitle.setText(mNewsItem.getArticleTitle());
        }
        if (!TextUtils.isEmpty(mNewsItem.getContent())) {
            // Content is pushed 1000 ms after the editor page has finished loading. A fetched
            // article comes after that already; a draft is set up before the page exists, so it
            // waits for the page's first finish.
            final Runnable setContent = new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    // 以JS字符串字面量传入，避免正文中的引号、换行破坏脚本
                    mWebview.loadUrl("javascript:editorSetHTML(" + JSONObject.quote(mNewsItem.getContent()) + ")");
                }
            };
            if (mHasLoadData) {
                mWebview.postDelayed(setContent, 1000);
            } else {
                mWebview.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (!mHasLoadData && urlweb.equals(url)) {
                            mHasLoadData = true;
                            mWebview.postDelayed(setContent, 1000);
                        }
                    }
                });
            }
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * 功能描述: 获取文章详情
     */
    private void getDxhArticle() {
        // Without both ids there is nothing to fetch: the editor stays empty and the keyboard is
        // opened for writing.
        if (TextUtils.isEmpty(mArticleId) || TextUtils.isEmpty(mDxnumId)) {
            dismissLoadingDialog();
            showKeyBoard();
            return;
        }
        SAASRetrofitFactory.createDxhApi().getDxhArticle(mArticleId, mDxnumId).enqueue(new MyBaseCallback<BaseEntity<NewsItem>>(this) {
            @Override
            public void onSuccess(BaseEntity<NewsItem> entity) {
                super.onSuccess(entity);
                // Only code 200 with a result continues to setView. Every other outcome, like
                // onFail, closes the loading dialog and the screen.
                if (entity != null && entity.getCode() == 200) {
                    mNewsItem = entity.getResult();
                    if (mNewsItem != null) {
                        mOriginalSaveClipImgPath = mNewsItem.getEditCoverImg();
                        setView();
                        return;
                    } else {
                        dismissLoadingDialog();
                    }
                } else {
                    dismissLoadingDialog();
                }
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissLoadingDialog();
                finish();
            }
        });
    }

    /**
     * 功能描述: 检测字体大小状态
     */
    private void checkTextSize(String fontSize) {
        // Exactly one button is selected for the five known sizes. A null size counts as the 16px
        // default, while any other unknown size selects none.
        mRlTextSmall.setSelected("12px".equals(fontSize));
        mRlTextMiddle.setSelected("14px".equals(fontSize));
        mRlTextDefault.setSelected(fontSize == null || "16px".equals(fontSize));
        mRlTextBig.setSelected("18px".equals(fontSize));
        mRlTextVeryBig.setSelected("20px".equals(fontSize));
    }

    /**
     * 功能描述: 检测对齐类型状态
     */
    private void checkAlignStyle(int type) {
        // Type 0, 1 or 2 toggles that panel and closes the other two; any other value closes all
        // three. The color row shows only while no panel is open. Example: with indent open, a
        // click that passes 1 makes indent false and align true, so the align panel shows and the
        // color row hides.
        mRlIndent.setSelected(type == 0 ? !mRlIndent.isSelected() : false);
        mRlAlign.setSelected(type == 1 ? !mRlAlign.isSelected() : false);
        mRlSpace.setSelected(type == 2 ? !mRlSpace.isSelected() : false);
        mRlShowIndent.setVisibility(mRlIndent.isSelected() ? View.VISIBLE : View.GONE);
        mRlShowAlign.setVisibility(mRlAlign.isSelected() ? View.VISIBLE : View.GONE);
        mRlShowSpace.setVisibility(mRlSpace.isSelected() ? View.VISIBLE : View.GONE);
        mRlShowColor.setVisibility(mRlIndent.isSelected() || mRlAlign.isSelected() || mRlSpace.isSelected() ? View.GONE : View.VISIBLE);
    }

    /**
     * 功能描述: 检测颜色状态
     */
    private void checkTextColor(String fontColor) {
        // A swatch is selected when the reported color contains its value as converted by
        // getFontColorTransform; an empty or null color selects none. Each swatch is then resized
        // to match its selection.
        mViewBlack.setSelected(!TextUtils.isEmpty(fontColor) && fontColor.contains(EventSelectionCallbackBean.getFontColorTransform("#464646")));
        setColorViewSize(mViewBlack);
        mViewGray.setSelected(!TextUtils.isEmpty(fontColor) && fontColor.contains(EventSelectionCallbackBean.getFontColorTransform("#a2a2a2")));
        setColorViewSize(mViewGray);
        mViewGreen.setSelected(!TextUtils.isEmpty(fontColor) && fontColor.contains(EventSelectionCallbackBean.getFontColorTransform("#7ac161")));
        setColorViewSize(mViewGreen);
        mViewGreenDark.setSelected(!TextUtils.isEmpty(fontColor) && fontColor.contains(EventSelectionCallbackBean.getFontColorTransform("#72bdc2")));
        setColorViewSize(mViewGreenDark);
        mViewRed.setSelected(!TextUtils.isEmpty(fontColor) && fontColor.contains(EventSelectionCallbackBean.getFontColorTransform("#e56e6e")));
        setColorViewSize(mViewRed);
        mViewYellow.setSelected(!TextUtils.isEmpty(fontColor) && fontColor.contains(EventSelectionCallbackBean.getFontColorTransform("#efb64d")));
        setColorViewSize(mViewYellow);
        mViewBlue.setSelected(!TextUtils.isEmpty(fontColor) && fontColor.contains(EventSelectionCallbackBean.getFontColorTransform("#5380c3")));
        setColorViewSize(mViewBlue);
        mViewPurple.setSelected(!TextUtils.isEmpty(fontColor) && fontColor.contains(EventSelectionCallbackBean.getFontColorTransform("#8871c1")));
        setColorViewSize(mViewPurple);
    }

    private void setColorViewSize(View view) {
        RelativeLayout.LayoutParams mLlpTextSizeChoose = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // A selected swatch is 40 by 52 units with 2-unit side margins; an unselected one is 36 by
        // 48 with 4-unit margins. Both take 44 units of width (40 + 2 + 2 = 36 + 4 + 4), so the
        // row keeps its width. The swatch's layout params must be RelativeLayout.LayoutParams for
        // the cast.
        mLlpTextSizeChoose.width = (view.isSelected() ? ScreenUtils.widthPixels / 375 * 40 : ScreenUtils.widthPixels / 375 * 36);
        mLlpTextSizeChoose.height = (view.isSelected() ? ScreenUtils.widthPixels / 375 * 52 : ScreenUtils.widthPixels / 375 * 48);
        mLlpTextSizeChoose.leftMargin = (view.isSelected() ? ScreenUtils.widthPixels / 375 * 2 : ScreenUtils.widthPixels / 375 * 4);
        mLlpTextSizeChoose.rightMargin = (view.isSelected() ? ScreenUtils.widthPixels / 375 * 2 : ScreenUtils.widthPixels / 375 * 4);
        view.setLayoutParams(mLlpTextSizeChoose);
    }

    private void setViewWidth(View view, int width) {
        setViewSize(view, width, 0);
    }

    private void setViewHeight(View view, int height) {
        setViewSize(view, 0, height);
    }

    /**
     * A width or height of 0 or less leaves that dimension as it was, which is how setViewWidth
     * and setViewHeight change only one side.
     */
    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (width > 0) {
            layoutParams.width = ScreenUtils.widthPixels / 375 * width;
        }
        if (height > 0) {
            layoutParams.height = ScreenUtils.widthPixels / 375 * height;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Margins of 0 are left unchanged. Only RelativeLayout and LinearLayout params are handled;
     * others are left as they are.
     */
    private void setViewMargin(View view, int left, int right) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams childLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            if (left > 0) {
                childLayoutParams.leftMargin = ScreenUtils.widthPixels / 375 * left;
            }
            if (right > 0) {
                childLayoutParams.rightMargin = ScreenUtils.widthPixels / 375 * right;
            }
            view.setLayoutParams(childLayoutParams);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams childLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            if (left > 0) {
                childLayoutParams.leftMargin = ScreenUtils.widthPixels / 375 * left;
            }
            if (right > 0) {
                childLayoutParams.rightMargin = ScreenUtils.widthPixels / 375 * right;
            }
            view.setLayoutParams(childLayoutParams);
        }
    }

    /**
     * 功能描述: 检测缩进方式状态
     *
     * @param outdent
     */
    private void checkIndent(int outdent) {
        // Outdent 0 selects the no-indent option and 1 selects the indent option. Any other value
        // clears both, which also lets both click handlers send their command.
        mRlExecNoIndent.setSelected(outdent == 0);
        mRlExecIndent.setSelected(outdent == 1);
    }

    /**
     * 功能描述: 检测行距状态
     */
    private void checkSpace(String lineHeight) {
        mRlSpaceDefault.setSelected("1.5".equals(lineHeight));
        mRlSpaceSmall.setSelected("1.25".equals(lineHeight));
        mRlSpaceMiddle.setSelected("1.75".equals(lineHeight));
        mRlSpaceBig.setSelected("2".equals(lineHeight));
    }

    // 隐藏键盘
    public boolean isKeyboardVisbility(Context context, View edittext) {
        // The check itself asks the keyboard to hide, and the boolean from hideSoftInputFromWindow
        // is returned as the visibility, so calling it has that side effect.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 功能描述: 跳转到发布文章页面
     */

    private void next() {
        // The editor's HTML comes back from evaluateJavascript as a JSON value. An empty body
        // arrives as a quoted empty string and an undefined result as null, so both count as no
        // body. The title counts as blank once all whitespace and no-break spaces are removed.
        mWebview.evaluateJavascript("javascript:editorGetHTML()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String html) {
                if (TextUtils.isEmpty(mEtTitle.getText().toString().replaceAll("\\s+|\\u00A0+", ""))) {
                    showToast("需对标题进行填写");
                    return;
                }
                if (TextUtils.isEmpty(html) || "\"\"".equals(html) || "null".equals(html)) {
                    showToast("需对正文进行填写");
                    return;
                }
                createNewsItem(html);
                // Flags for PublishTextActivity.jump, traced for each entry. jumpEdit gives
                // (false, false, true), jumpDraftEdit gives (true, true, false), and jumpInit,
                // which has no ids, gives (true, false, false). Line breaks in the title become
                // spaces.
                boolean isEditOrigin = mIsDraftEdit;
                boolean isDraftEdit = misInit ? false : !mIsDraftEdit;
                mNewsItem.setTitle(mEtTitle.getText().toString().replaceAll("\n", " ").replaceAll("\r", " "));
                PublishTextActivity.jump(EditTextActivity.this, TextUtils.isEmpty(mArticleId) || TextUtils.isEmpty(mDxnumId) ? true : isEditOrigin, isEditOrigin, isDraftEdit);
            }
        });
    }

    private void setNextText() {
        // The Next button turns blue only with a non-blank title and body content reported by the
        // editor. Both the title watcher and the selection callback call this.
        if (!TextUtils.isEmpty(mEtTitle.getText().toString().replaceAll("\\s+|\\u00A0+", "")) && mHasContent) {
            mTvNext.setTextColor(Color.parseColor("#1C7AEF"));
            mIvNext.setImageResource(R.drawable.icon_upload_blue);
        } else {
            mTvNext.setTextColor(Color.parseColor("#B6B6B6"));
            mIvNext.setImageResource(R.drawable.icon_upload_gray);
        }
    }

    /**
     * The back key does nothing; leaving goes through mRlBack, which can offer to save a draft.
     */
    @Override
    public void onBackPressed() {

    }

    private void showDraftDialog() {
        // The dialog is built once and reused, and the isVisible check stops a second show while
        // it is open. Saving goes through submitInfo(true), declining finishes the screen, and
        // cancel only closes the dialog.
        if (mDraftDialogFragment == null) {
            mDraftDialogFragment = new DraftDialogFragment();
            mDraftDialogFragment.setOnDialogClickListener(new DraftDialogFragment.OnDialogClickListener() {
                @Override
                public void onSaveDraft() {
                    //存草稿
                    mDraftDialogFragment.dismissAllowingStateLoss();
                    submitInfo(true);
                }

                @Override
                public void onNoSaveDraft() {
                    //不存草稿
                    mDraftDialogFragment.dismissAllowingStateLoss();
                    finish();
                }

                @Override
                public void onCancelDraft() {
                    //取消按钮
                    mDraftDialogFragment.dismissAllowingStateLoss();
                }
            });
        }
        if (!mDraftDialogFragment.isVisible()) {
            mDraftDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    private void submitInfo(final boolean isDraft) {
        mWebview.evaluateJavascript("javascript:editorGetHTML()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String html) {
                // For a draft, the stored cover becomes the upload source again and replaces
                // whatever mResultEntitys held.
                if (mIsDraftEdit) {//草稿编辑
                    if (!TextUtils.isEmpty(mNewsItem.getEditCoverImg())) {
                        mPhotoFile = mNewsItem.getEditCoverImg();
                        UpLoadImgBean imgBean = new UpLoadImgBean();
                        imgBean.setVideo(false);
                        imgBean.setLocalPath(mNewsItem.getEditCoverImg());
                        mResultEntitys.clear();
                        mResultEntitys.add(imgBean);
                    }
                }
                // The checks below apply only when publishing; a draft is saved with whatever
                // title, body, cover, label and dxquan it has. The dxquan check fails when
                // isDxquan is 1 but no dxquan id is set.
                if (!isDraft && TextUtils.isEmpty(mEtTitle.getText().toString().replaceAll("\\s+|\\u00A0+", ""))) {
                    showToast("需对标题进行填写");
                    return;
                }
                if (!isDraft && (TextUtils.isEmpty(html) || "\"\"".equals(html) || "null".equals(html))) {
                    showToast("需对正文进行填写");
                    return;
                }
                createNewsItem(html);
                if (!isDraft && (mNewsItem == null || TextUtils.isEmpty(mNewsItem.getEditCoverImg()))) {
                    showToast("需要上传封面图");
                    return;
                }
                if (!isDraft && (mNewsItem == null || TextUtils.isEmpty(mNewsItem.getArticleLabel()))) {
                    showToast("需对标签进行选择");
                    return;
                }
                if (!isDraft && (mNewsItem == null || (mNewsItem.getIsDxquan() == 1 && TextUtils.isEmpty(mNewsItem.getDxquanId())))) {
                    showToast("需要选择圈子");
                    return;
                }
                // A draft is saved locally at once, without uploading. Publishing uploads the
                // cover first when mPhotoFile is set, and the upload then calls publishInfo.
                if (isDraft) {
                    publishInfo(isDraft);
                } else {
                    if (TextUtils.isEmpty(mPhotoFile)) {
                        publishInfo(isDraft);
                    } else {
                        publishPhoto(isDraft);
                    }
                }

            }
        });
    }

    /**
     * Luban compresses the cover on an io thread into getImgPath(). An error shows a toast and
     * resumes with an empty stream, so the subscriber never runs. Compressed files pair with
     * mResultEntitys by index; an entry without one uploads its local path marked uncompressed.
     * clear() first empties the upload lists, so publishFile's count check starts from zero.
     */
    private <T> void publishPhoto(final boolean isDraft) {
        showLoading("上传封面中");
        List<String> compresstList = new ArrayList<>();
        compresstList.add(mPhotoFile);
        mCompositeDisposable.add(Flowable.just(compresstList)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> photoFiles) throws Exception {
                        return Luban.with(EditTextActivity.this).setTargetDir(getImgPath()).load(photoFiles).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        cleanLoading();
                        showToast("上传封面图失败!");
                    }
                })
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> photoFiles) {
                        clear();
                        if (mResultEntitys != null && mResultEntitys.size() > 0) {
                            for (int i = 0; i < mResultEntitys.size(); i++) {
                                UpLoadImgBean mediaEntity = mResultEntitys.get(i);
                                if (photoFiles.size() > i) {
                                    File file = photoFiles.get(i);
                                    int[] imgsize = computeSize(file);
                                    // Logs the compressed width, height and kilobytes;
                                    // file.length() >> 10 divides by 1024, so 204800 bytes logs as
                                    // 200k.
                                    String before = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", imgsize[0], imgsize[1], file.length() >> 10);
                                    Log.i("jsdaifueaew", file.getAbsolutePath() + "===" + before);
                                    mediaEntity.setCompressPath(file.getAbsolutePath());
                                } else {
                                    mediaEntity.setCompressPath(mediaEntity.getLocalPath());
                                    mediaEntity.setCompressed(false);
                                }
                                publishFile(mediaEntity, isDraft);
                            }
                        } else {
                            cleanLoading();
                            showToast("上传封面图失败!");
                        }
                    }
                }));
    }

    /**
     * Builds the request from the title and mNewsItem, with article type, cover type and timing
     * flag fixed at 0. Numeric checks guard the parses: a non-numeric dxh id leaves dxnumId unset,
     * and a non-numeric originalFlag becomes 0. A dxquan is sent only with a numeric id and a
     * name; otherwise it is sent empty with isDxquan 0.
     */
    private void publishInfo(boolean isDraft) {
        showLoading("上传信息中");
        PublishDxhRequest publishDxhRequest = new PublishDxhRequest();
        publishDxhRequest.setArticleTitle(mEtTitle.getText().toString().replaceAll("\n", " ").replaceAll("\r", " "));
        publishDxhRequest.setArticleType(0L);
        publishDxhRequest.setCoverType(0L);
        if (CommonUtils.isNumeric(SharePreferenceU.getDxhId())) {
            publishDxhRequest.setDxnumId(Long.parseLong(SharePreferenceU.getDxhId()));
        }
        publishDxhRequest.setTimingPublishFlag(0L);
        if (mNewsItem != null) {
            publishDxhRequest.setPublicFlag(mNewsItem.getPublicFlag());
            publishDxhRequest.setOriginalFlag(CommonUtils.isNumeric(mNewsItem.getOriginalFlag()) ? Integer.parseInt(mNewsItem.getOriginalFlag()) : 0);
            if (CommonUtils.isNumeric(mNewsItem.getDxquanId()) && !TextUtils.isEmpty(mNewsItem.getDxquanName())) {
                publishDxhRequest.setDxquanId(mNewsItem.getDxquanId());
                publishDxhRequest.setIsDxquan(1L);
            } else {
                publishDxhRequest.setDxquanId("");
                publishDxhRequest.setIsDxquan(0L);
            }
            publishDxhRequest.setArticleLabel(mNewsItem.getArticleLabel());
            publishDxhRequest.setContent(mNewsItem.getContent());
            publishDxhRequest.setCoverImageList(mNewsItem.getCoverImageList());
        }
        Gson gson = new Gson();
        String json = gson.toJson(publishDxhRequest);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            // A server article id is sent as articleId. Ids of local drafts, which start with
            // draft_, are left out.
            if (!TextUtils.isEmpty(mNewsItem.getArticleId()) && !mNewsItem.getArticleId().startsWith("draft_")) {
                jsonObject.put("articleId", mNewsItem.getArticleId());
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // A draft never reaches the server. The request values are copied back onto mNewsItem,
        // which is then stored in the local database.
        if (isDraft) {
            cleanLoading();
            mNewsItem.setTitle(publishDxhRequest.getArticleTitle());
            mNewsItem.setArticleLabel(publishDxhRequest.getArticleLabel());
            mNewsItem.setArticleType(String.valueOf(publishDxhRequest.getArticleType()));
            mNewsItem.setContent(publishDxhRequest.getContent());
            mNewsItem.setCoverType(String.valueOf(publishDxhRequest.getCoverType()));
            mNewsItem.setDxquanId(publishDxhRequest.getDxquanId());
            mNewsItem.setIsDxquan(Integer.parseInt(String.valueOf(publishDxhRequest.getIsDxquan())));
            mNewsItem.setOriginalFlag(String.valueOf(publishDxhRequest.getOriginalFlag()));
            mNewsItem.setPublicFlag(Integer.parseInt(String.valueOf(publishDxhRequest.getPublicFlag())));
            // The default cover is renamed with a timestamp so the draft keeps it, because
            // onCreate deletes the fixed path on every opening. The new path replaces the first
            // cover url, so the cover list needs an entry. A name like publish_text_cut_img_ plus
            // millis still starts with publish_, so deleteCacheFile can remove it later.
            File file = new File(mDefaultSaveClipImgPath);
            if (file.exists()) {
                String newPath = getExternalCacheDir() + "/publish_text_cut_img_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
                file.renameTo(new File(newPath));
                mNewsItem.getCoverImageList().get(0).setUrl(newPath);
            }
            boolean result;
            // An id starting with draft_ updates the stored row. Otherwise the item gets a new id
            // of draft_ plus the current milliseconds and is added.
            if (!TextUtils.isEmpty(mNewsItem.getArticleId()) && mNewsItem.getArticleId().startsWith("draft_")) {
                result = DbManager.getInstance(this).getDraftDao().updateDraft(mNewsItem);
            } else {
                mNewsItem.setId(String.valueOf("draft_" + Calendar.getInstance().getTimeInMillis()));
                result = DbManager.getInstance(this).getDraftDao().addDraft(mNewsItem);
            }
            if (result) {
                // When the cover has changed, the old cover file is removed. deleteCacheFile only
                // touches publish_ files in the external cache.
                if (!TextUtils.isEmpty(mNewsItem.getEditCoverImg()) && !mNewsItem.getEditCoverImg().equals(mOriginalSaveClipImgPath)) {
                    deleteCacheFile(mOriginalSaveClipImgPath);
                }
                notifyRefresh();
                showToast("保存草稿成功!");
                Intent intent = new Intent(this, OriginPageActivityC.class);
                intent.putExtra("EXTRA", SharePreferenceU.getDxhId());
                intent.putExtra("EXTRA_1", true);
                startActivity(intent);
                // The result carries EXTRA true, the same flag onActivityResult reads from
                // PublishTextActivity.
                Intent intentR = new Intent();
                intentR.putExtra("EXTRA", true);
                setResult(RESULT_OK, intentR);
                finish();
            } else {
                showToast("保存草稿失败!");
            }
        } else {
            // From here the current cover counts as the original, so doSuccess's cleanup deletes
            // this file if it is a publish_ cache file.
            mOriginalSaveClipImgPath = mNewsItem.getEditCoverImg();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            SAASRetrofitFactory.createDxhApi().publishOrigin(requestBody).enqueue(new MyBaseCallback<BaseEntity>(this) {
                @Override
                public void onSuccess(BaseEntity entity) {
                    super.onSuccess(entity);
                    doSuccess(false, entity);
                }

                @Override
                public void onFail(String message) {
                    doFail(message);
                }
            });
        }
    }

    /**
     * Uploads one cover through UpLoadFileUtil.resumeUpload. Each finish records the online link
     * and adds its uploader. When the uploaders match mResultEntitys in count, mUrlBeans is built
     * from them, and the first thumb, with this entry's width and height, becomes the cover. Every
     * finish then calls publishInfo, so a single entry gives a single publish.
     */
    private void publishFile(final UpLoadImgBean mediaEntity, final boolean isDraft) {
        mediaEntity.setUploaded(false);
        UpLoadFileUtil main = new UpLoadFileUtil();
        UpLoadFileUtil mainDxhInfo = main.setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(Exception e) {
                cleanLoading();
                showToast("上传封面图失败!");
            }

            @Override
            public void onFinish(TusUploader tusUploader) {
                try {
                    mediaEntity.setOnlinePath(tusUploader.getTusHeaderBean().getLink());
                    mediaEntity.setUploaded(true);
                    mTusUploaders.add(tusUploader);
                    if (mTusUploaders.size() == mResultEntitys.size()) {
                        for (int i = 0; i < mTusUploaders.size(); i++) {
                            UrlBean urlBean = new UrlBean();
                            urlBean.setLocation(mTusUploaders.get(i).getTusHeaderBean().getLink());
                            urlBean.setThumb(mTusUploaders.get(i).getTusHeaderBean().getThump());
                            urlBean.setWidth(mediaEntity.getWidth());
                            urlBean.setHeight(mediaEntity.getHeight());
                            mUrlBeans.add(urlBean);
                        }
                        UrlBean urlBean = mUrlBeans.get(0);
                        mNewsItem.setCoverImageList(urlBean.getThumb(), urlBean.getWidth(), urlBean.getHeight());//封面图
                    }
                    //删除文件
                    if (mediaEntity.getLocalPath().startsWith(Constant.File.IMG_DIR)) {
                        FileUtils.deleteFile(mediaEntity.getLocalPath());
                    }
                    publishInfo(isDraft);
                } catch (Exception e) {
                    cleanLoading();
                    showToast("上传封面图失败!");
                }
            }

            @Override
            public void OnDXFinish(String tusUploader) {
            }
        });
        mainDxhInfo.resumeUpload(mediaEntity, this);
    }

    /**
     * Runs before each upload batch, so counts and cover urls from an earlier attempt don't mix
     * in.
     */
    private void clear() {
        if (mTusUploaders.size() > 0) {
            mTusUploaders.clear();
        }
        if (mUrlBeans.size() > 0) {
            mUrlBeans.clear();
        }
    }

    /**
     * 功能描述: 进行界面跳转
     *
     * @param isDraft 是否存草稿
     */
    private void doSuccess(boolean isDraft, BaseEntity entity) {
        // Any response other than code 200 keeps the screen open with a toast. On success the
        // cover cache file and the local draft are removed; the draft is found by id and given the
        // default cover path. An EventNotifyRefreshBean is then posted and the personal dxh page
        // opens.
        cleanLoading();
        if (entity == null || entity.getCode() != 200) {
            showToast(isDraft ? "保存草稿失败!" : "发布失败!");
            return;
        }
        deleteCacheFile(mOriginalSaveClipImgPath);
        DbManager.getInstance(this).getDraftDao().deleteDraft(mNewsItem.getId(), mDefaultSaveClipImgPath, "");
        notifyRefresh();
        showToast(isDraft ? "保存草稿成功!" : "文章发布成功请耐心等待审核");
        DxhUtils.jumpPersonalDxh(this, SharePreferenceU.getDxhId(), true);
        finish();
    }

    private void doFail(String message) {
        cleanLoading();
        showToast(message);
    }

    /**
     * Reuses one dialog that the user can't dismiss, so each caller must end with cleanLoading.
     */
    private void showLoading(String tips) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setTips(tips);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
    }

    private void cleanLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Returns {width, height}. For a file that can't be decoded, these keep BitmapFactory's
     * failure value of -1.
     */
    private int[] computeSize(File srcFile) {
        int[] size = new int[2];
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 只读取图片尺寸，不解码像素
        newOpts.inJustDecodeBounds = true;
        newOpts.inSampleSize = 1;
        BitmapFactory.decodeFile(srcFile.getAbsolutePath(), newOpts);
        size[0] = newOpts.outWidth;
        size[1] = newOpts.outHeight;
        return size;
    }

    /**
     * Makes sure Luban's target directory exists. The same directory marks the files that
     * publishFile may delete.
     */
    private String getImgPath() {
        String imgPath = Constant.File.IMG_DIR;
        File file = new File(imgPath);
        file.mkdirs();
        return imgPath;
    }

    /**
     * 功能描述: 保存内容到newsItem类中
     *
     * @param html html内容
     */
    private void createNewsItem(String html) {
        // Defaults for a new article: dxquan name and id from jumpInit, isDxquan 1, originalFlag
        // "0" and publicFlag 1.
        if (mNewsItem == null) {
            mNewsItem = new NewsItem();
            mNewsItem.setDxquanName(mDxqName);
            mNewsItem.setDxquanId(mDxqId);
            mNewsItem.setIsDxquan(1);
            mNewsItem.setOriginalFlag("0");
            mNewsItem.setPublicFlag(1);
        }
        mNewsItem.setArticleTitle(mEtTitle.getText().toString().replaceAll("\n", " ").replaceAll("\r", " "));
        // evaluateJavascript returns the HTML as a JSON string literal, so the outer quotes are
        // cut and the escapes undone. For example, a body of <p>"x"</p> arrives wrapped in quotes
        // with each inner quote escaped; substring drops the wrapping and unescapeJava turns each
        // escaped quote back into a plain one.
        if (html != null && !"null".equals(html)) {
            html = html.substring(1, html.length() - 1);
            html = StringEscapeUtils.unescapeJava(html);
            mNewsItem.setContent(html);
        }
        // An automatic cover saved in this session is used only when the article has no cover of
        // its own.
        if (mHasSavePic && TextUtils.isEmpty(mNewsItem.getEditCoverImg())) {
            mNewsItem.setCoverImageList(mDefaultSaveClipImgPath, 0, 0);
        }
    }

    /**
     * 功能描述: 滚动到光标所在位置
     */
    private void scrollWeb() {
        //获取当前光标位置
        mWebview.evaluateJavascript("javascript:cursorPosition()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                try {
                    // cursorPosition gives y in dp, which is converted to pixels. When the cursor
                    // is at or above the top, or at or below the visible area, the page scrolls by
                    // finalY - mVisibleAreaHeight after 50 ms. With a visible height of 919 and y
                    // at 1100 pixels it scrolls down 181. Parse errors are ignored.
                    if (!TextUtils.isEmpty(value)) {
                        JSONObject jsonObject = new JSONObject(value);
                        final int finalY = UIUtils.dp2px((int) jsonObject.getDouble("y"));
                        if (finalY <= 0 || finalY >= mVisibleAreaHeight) {
                            mWebview.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mWebview.scrollBy(0, finalY - mVisibleAreaHeight);
                                }
                            }, 50);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 功能描述: 点击文本编辑框弹出键盘
     */
    private void showKeyBoard() {
        // Marks the keyboard as opened here, so the next keyBoardShow scrolls to the cursor.
        mIsManualShowKeyBoard = true;
        KeyBoardUtils.showKeyBoard(mWebview);
    }

    /**
     * 功能描述: 如果用户发布文章没有设置封面图，那么解析当前图文中的第一张图片为封面图
     */
    private void setDefaultCoverImg() {
        if (!TextUtils.isEmpty(mNewsItem.getContent()) && TextUtils.isEmpty(mNewsItem.getEditCoverImg())) {
            String path = null;
            Document document = Jsoup.parse(mNewsItem.getContent());
            if (document != null) {
                Elements elements = document.getAllElements();
                if (elements != null && elements.size() > 0) {
                    for (Element element : elements) {
                        String key = element.nodeName();
                        if ("video".equals(key)) {
                            Elements elements1 = element.getElementsByTag(key);
                            if (elements1 != null && elements1.size() > 0) {
                                path = elements1.attr("poster");
                                break;
                            }
                        }
                        if ("img".equals(key)) {
                            Elements elements1 = element.getElementsByTag(key);
                            if (elements1 != null && elements1.size() > 0) {
                                path = elements1.attr("src");
                                break;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(path)) {
                        mNewsItem.setCoverImageList(mDefaultSaveClipImgPath, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * 功能描述: 保存图片内容到本地
     */
    private boolean saveBimap(Bitmap bitmap, String filePath) {
        // Creates the file when needed and writes the bitmap as a JPEG at quality 100. Failures to
        // open or write are logged and give false.
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                outputStream.flush();
                outputStream.close();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes only files in the external cache whose names start with publish_, so server URLs,
     * empty paths and files outside the cache are left alone.
     */
    private void deleteCacheFile(String path) {
        if (!TextUtils.isEmpty(path) && path.startsWith(getExternalCacheDir() + "/publish_")) {
            FileUtils.deleteFile(path);
        }
    }

    /**
     * 功能描述: 发送刷新通知事件
     */
    private void notifyRefresh() {
        // Posts an EventNotifyRefreshBean with notify "true" on the default EventBus after a draft
        // save or a successful publish.
        EventNotifyRefreshBean eventNotifyRefreshBean = new EventNotifyRefreshBean();
        eventNotifyRefreshBean.setNotify("true");
        EventBus.getDefault().post(eventNotifyRefreshBean);
    }

}
