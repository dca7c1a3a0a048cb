/*
 * Lets the user write a comment or reply, optionally with one picture, and sends it through one of
 * three CommentAction calls. onCreate reads the CommentParam and an optional replied-to comment
 * from the launching intent, previews that comment, and shows the submit button only while the
 * text is non-blank. Adding a picture runs through a permission request, the Matisse picker, Luban
 * compression and an upload. The picked UpLoadImgBean objects are shared between resultEntitys and
 * the adapter, so the online path set after the upload is what submit later reads. After a
 * successful send the screen notifies a cached uni mini program and other screens through
 * EventBus, then closes. Static helpers build CommentParam objects and map channel ids to article
 * types for the callers that start this screen.
 */
package cn.lornelor.international.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MediaAdapter;
import cn.lornelor.international.bean.MsgCommentBean;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.business.CommentAction;
import cn.lornelor.international.event.CommentActiveEvent;
import cn.lornelor.international.event.HotlineCommentEvent;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.model.mybeans.CommentParam;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.personview.RoundImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.uni_h5_event.bean.EventCommentResultBean;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyGlideEngine;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.util.tus.TusUploader;
import cn.lornelor.international.utils.CommonUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.zhihu.matisse.Matisse;
import cn.zhihu.matisse.MimeType;
import cn.zhihu.matisse.internal.entity.CaptureStrategy;

import com.luck.picture.lib.permissions.RxPermissions;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import top.zibin.luban.Luban;

public class CommentSubmitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in onCreate. CANADDPIC shows the add-picture button, COMMENTPARAMBEAN
     * carries the CommentParam whose methods submit calls directly, REPLYCONTENT a top-level
     * comment being replied to and REPLYCONTENT2 a reply under it.
     */
    public static final String CANADDPIC = "can_add_pic";
    public static final String COMMENTPARAMBEAN = "comment_param_bean";
    public static final String REPLYCONTENT = "reply_content";
    public static final String REPLYCONTENT2 = "reply_content2";
    RecyclerView recyclerview;
    LinearLayout tvImgAdd;
    RelativeLayout relReplyCom;
    ImageView imgReplyClose;
    TextView tvReplyContent;
    TextView tvReplyName;
    RoundImageView imgReplyHead;
    EditText editContext;
    Button btnSubmit;
    ImageView imgClose;
    View viewTransparent;

    boolean img_add_success;
    CommentParam commentParam;
    /**
     * Set from the intent; in the message-reply path onClick replaces it with a RecordsBean built
     * from commentParam.
     */
    CommentsNew.ResultBean.RecordsBean recordsBean;
    CommentsNew.ResultBean.RecordsBean.SubCommentBean subCommentBean;


    /**
     * Latest picker batch. It holds the same objects that onActivityResult appends to the adapter,
     * so compression and upload updates on these items show up in mMediaAdapter.getData().
     */
    private List<UpLoadImgBean> resultEntitys = new ArrayList<>();
    private MediaAdapter mMediaAdapter;
    /**
     * Read from the "needAdd" extra; when true, a successful send also posts a HotlineCommentEvent
     * for the article.
     */
    private boolean hotlnieNeedAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_submit);
        ScreenUtils.setWindowStatusBarTransparent(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tvImgAdd = (LinearLayout) findViewById(R.id.tv_img_add);
        relReplyCom = (RelativeLayout) findViewById(R.id.rel_reply_com);
        imgReplyClose = (ImageView) findViewById(R.id.img_reply_close);
        tvReplyContent = (TextView) findViewById(R.id.tv_reply_content);
        tvReplyName = (TextView) findViewById(R.id.tv_reply_name);
        imgReplyHead = (RoundImageView) findViewById(R.id.img_reply_head);
        editContext = (EditText) findViewById(R.id.edit_context);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        imgClose = (ImageView) findViewById(R.id.img_close);
        viewTransparent = findViewById(R.id.view_transparent);

        imgClose.setOnClickListener(CommentSubmitActivity.this);
        btnSubmit.setOnClickListener(CommentSubmitActivity.this);
        imgReplyClose.setOnClickListener(CommentSubmitActivity.this);
        tvImgAdd.setOnClickListener(CommentSubmitActivity.this);
        hotlnieNeedAdd = getIntent().getBooleanExtra("needAdd", false);
        // Must exist before any picture is picked, because withRx adds its subscription here.
        mCompositeDisposable = new CompositeDisposable();
        // The transparent top area covers the status bar plus 50dp
        int screenWidth = ScreenUtils.widthPixels;
        int screenHeight = ScreenUtils.getStatusBarHeight(this) + UIUtils.dp2px(this, 50.0F);

        ViewGroup.LayoutParams layoutParams = viewTransparent.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        viewTransparent.setLayoutParams(layoutParams);

        // A missing CANADDPIC extra counts as false, so the add-picture button stays hidden unless
        // the caller asks for it.
        if (getIntent().getBooleanExtra(CANADDPIC, false)) {
            tvImgAdd.setVisibility(View.VISIBLE);

        } else {
            tvImgAdd.setVisibility(View.GONE);
        }
        commentParam = (CommentParam) getIntent().getSerializableExtra(COMMENTPARAMBEAN);
        recordsBean = (CommentsNew.ResultBean.RecordsBean) getIntent().getSerializableExtra(REPLYCONTENT);
        subCommentBean = (CommentsNew.ResultBean.RecordsBean.SubCommentBean) getIntent().getSerializableExtra(REPLYCONTENT2);
        // A sub-comment takes precedence over the top-level comment for the preview; with neither
        // extra present, the preview row is hidden.
        if (subCommentBean != null) {
            relReplyCom.setVisibility(View.VISIBLE);

            GlideUtil.loadImageGen(this, subCommentBean.getIcon(), imgReplyHead, R.drawable.avatar_default);
            tvReplyName.setText(subCommentBean.getNickname());
            tvReplyContent.setText(subCommentBean.getComment());
        } else {

            if (recordsBean == null) {

                relReplyCom.setVisibility(View.GONE);
            } else {
                relReplyCom.setVisibility(View.VISIBLE);

                GlideUtil.loadImageGen(this, recordsBean.getIcon(), imgReplyHead, R.drawable.avatar_default);
                tvReplyName.setText(recordsBean.getNickName());
                tvReplyContent.setText(recordsBean.getComment());
            }
        }
        // Three-column grid for the picked picture thumbnails.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));

        // The adapter's add callback does nothing; pictures are added only through the tv_img_add
        // button.
        mMediaAdapter = new MediaAdapter(R.layout.item_com_submit_pic, new MediaAdapter.OnAddMediaListener() {
            @Override
            public void onAddMedia() {
            }
        }, this, 1);
        recyclerview.setAdapter(mMediaAdapter);
        editContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is visible only while the trimmed text is non-empty, so text made of
                // spaces alone keeps it hidden.
                if (s.toString().trim().length() > 0) {
                    btnSubmit.setVisibility(View.VISIBLE);
                } else {
                    btnSubmit.setVisibility(View.GONE);

                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both close buttons just finish the screen without sending anything.
            case R.id.img_close:
                finishView();
                break;
            case R.id.img_reply_close:
                finishView();
                break;
            case R.id.btn_submit:
                // With a picture attached, submit waits until uploadFile has stored the online
                // link on the item. Only the first item is read, since the picker allows a single
                // picture.
                if (mMediaAdapter.getData().size()>0){
                    if (MyStringUtils.isString(mMediaAdapter.getData().get(0).getOnlinePath())){
                        commentParam.setPicUrl(mMediaAdapter.getData().get(0).getOnlinePath());
                    }else {
                        AlertUtils.getsingleton().toast("资源未上传完成，请上传完成后发布");
                        return;
                    }
                }
                // Message replies built by initParamByDxhMsg take their own path. A RecordsBean
                // carrying the reply target's ids and nickname is put on the text field's tag and
                // sent through commentGen; this path posts no EventBus events and closes only on
                // success.
                if (commentParam.isDxhMsg()){
                    CommentAction commentAction = new CommentAction();
                    recordsBean = new CommentsNew.ResultBean.RecordsBean();
                    recordsBean.setParentCommentId(commentParam.getParentCommentId());
                    recordsBean.setCommentUserId(commentParam.getReplyToUserId());
                    recordsBean.setCommentId(commentParam.getReplyToComment());
                    recordsBean.setNickName(commentParam.getReplyToUserNickname());
                    editContext.setTag(recordsBean);
                    commentAction.commentGen(CommentSubmitActivity.this, "1", commentParam.getArticleId(), commentParam.getArticleTitle(), "", editContext, CommentAction.COMMENT_TYPE_1, true, null, null, null, -2L);
                    commentAction.setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
                        @Override
                        public void onSuccess(String logs) {

                            finish();
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            AlertUtils.getsingleton().toast(e.toString());

                        }
                    });
                    return;
                }

                // A reply to a top-level comment makes that comment the parent, both in the
                // request parameters and in the bean stored as the field's tag.
                if (recordsBean != null) {
                    commentParam.setParentCommentId(recordsBean.getCommentId());
                    recordsBean.setParentCommentId(recordsBean.getCommentId());
                    editContext.setTag(recordsBean);
                }
                // For a reply to a sub-comment, the reply target becomes that sub-comment's author
                // and its base id is the top-level comment's id. Its tag replaces the one set just
                // above, so CommentAction sees the sub-comment when both are present.
                if (subCommentBean != null) {
                    commentParam.setReplyToUserId(subCommentBean.getCommentUserId());
                    subCommentBean.setBaseCommentId(recordsBean.getCommentId());
                    editContext.setTag(subCommentBean);

                }
                // "5" is the type that getArticleType returns for one channel; those comments go
                // through commentLycForum with the text field, while every other type sends the
                // whole CommentParam through commentHotLine.
                if ("5".equals(commentParam.getArticleType())) {
                    new CommentAction().commentLycForum(this, commentParam.getArticleId(), commentParam.getArticleTitle(), commentParam.getReplyToUserId(), editContext).setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
                        @Override
                        public void onSuccess(String logs) {

                            // If the forum mini program is cached it receives a replySuccess
                            // event, then code 0 with the article id is posted to
                            // EventCommentResultBean listeners. An exception here finishes the
                            // screen early, yet the events after the catch are still posted.
                            try {
                                IUniMP uniMPCaches = UniJumpUtil.getUniMPCaches("YOUR_FORUM_UNI_APP_ID");
                                if (uniMPCaches!=null){
                                    uniMPCaches.sendUniMPEvent("replySuccess","");

                                }
                                EventCommentResultBean eventCommentResultBean=new EventCommentResultBean();
                                eventCommentResultBean.setCode(0);
                                eventCommentResultBean.setArticleId(commentParam.getArticleId());
                                EventBus.getDefault().post(eventCommentResultBean);
                            } catch (Exception e) {
                                finish();
                            }
                            // Posted on every successful send, whether or not the notification
                            // step above threw.
                            EventBus.getDefault().post(new CommentActiveEvent(3));
                            if (hotlnieNeedAdd){
                                EventBus.getDefault().post(new HotlineCommentEvent(commentParam.getArticleId()));
                            }
                            finish();
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            // A failed send keeps the screen open for another try and posts code
                            // -1 with the article id so listeners can react.
                            AlertUtils.getsingleton().toast(e.toString());

                            EventCommentResultBean eventCommentResultBean=new EventCommentResultBean();
                            eventCommentResultBean.setCode(-1);
                            eventCommentResultBean.setArticleId(commentParam.getArticleId());
                            EventBus.getDefault().post(eventCommentResultBean);
                        }
                    });
                } else {
                    // Same success and failure handling as the forum branch, but it notifies a
                    // different cached mini program, and the failure toast shows only the
                    // exception message.
                    new CommentAction().commentHotLine(CommentSubmitActivity.this, commentParam, editContext).setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
                        @Override
                        public void onSuccess(String logs) {
                            try {

                                IUniMP uniMPCaches = UniJumpUtil.getUniMPCaches("YOUR_HOTLINE_UNI_APP_ID");
                                if (uniMPCaches!=null){
                                    uniMPCaches.sendUniMPEvent("replySuccess","");

                                }
                                EventCommentResultBean eventCommentResultBean=new EventCommentResultBean();
                                eventCommentResultBean.setCode(0);
                                eventCommentResultBean.setArticleId(commentParam.getArticleId());
                                EventBus.getDefault().post(eventCommentResultBean);
                            } catch (Exception e) {
                                finish();
                            }
                            EventBus.getDefault().post(new CommentActiveEvent(3));
                            if (hotlnieNeedAdd){
                                EventBus.getDefault().post(new HotlineCommentEvent(commentParam.getArticleId()));
                            }
                            finish();
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            AlertUtils.getsingleton().toast(e.getMessage());
                            EventCommentResultBean eventCommentResultBean=new EventCommentResultBean();
                            eventCommentResultBean.setCode(-1);
                            eventCommentResultBean.setArticleId(commentParam.getArticleId());
                            EventBus.getDefault().post(eventCommentResultBean);
                        }
                    });
                }


                break;
            case R.id.tv_img_add:
                // Any item already in the adapter, uploaded or not, blocks another pick, because
                // the limit is one picture.
                if (mMediaAdapter.getData().size() > 0) {
                    AlertUtils.getsingleton().toast("最多上传1张图片");
                    return;
                }
                // Login is checked before permissions; a logged-out user is sent to the login
                // screen and nothing else happens.
                if (!AppHelper.isLogined()) {
                    AppHelper.jumpLogin(CommentSubmitActivity.this);
                    return;
                }

                if (img_add_success) {
                    AlertUtils.getsingleton().toast("最多上传1张图片");
                    return;
                }

                RxPermissions rxPermissions = new RxPermissions(CommentSubmitActivity.this);
                // The picker needs image and video read access plus the camera, with the
                // permission names coming from PermissionUtil; a false result shows a tip naming
                // camera and storage instead of opening the picker.
                rxPermissions.request(PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(), Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            openPictureSelecter();
                        } else {

                            PermissionTipUtil.tip(CommentSubmitActivity.this, "拍照，存储");
                        }
                    }
                });


                break;
            default:
                break;

        }
    }

    private void openPictureSelecter() {


        // Images only, with an in-picker camera whose files are shared through the app's file
        // provider authority, one selection at most and portrait only. The result returns to
        // onActivityResult under request code 107.
        Matisse.from(this)
                .choose(MimeType.ofImage(), true)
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 107 is the request code passed to forResult in openPictureSelecter. A cancelled pick
        // changes nothing.
        if (requestCode == 107 && resultCode == RESULT_OK) {
            // A null or empty conversion leaves the adapter and the pending batch unchanged.
            List<UpLoadImgBean> resultEntities = UpLoadImgBean.result(data);

            if (resultEntities != null && !resultEntities.isEmpty()) {
                // The batch is replaced, not appended, so withRx and its compression result see
                // only the latest pick.
                this.resultEntitys.clear();
                this.resultEntitys.addAll(resultEntities);


                List<UpLoadImgBean> data1 = this.mMediaAdapter.getData();

                UpLoadImgBean mediaEntity = resultEntitys.get(0);
                ArrayList<String> imgs = new ArrayList<>();
                for (UpLoadImgBean entity1 : this.resultEntitys) {
                    imgs.add(entity1.getLocalPath());
                    this.mMediaAdapter.getData().add(entity1);
                }
                // Compression and upload start asynchronously; the adapter is refreshed right away
                // so the thumbnail appears while they run.
                withRx(imgs);
                this.mMediaAdapter.notifyDataSetChanged();
            }
        }
    }
    protected CompositeDisposable mCompositeDisposable;

    /**
     * Compression runs on the io scheduler into getImgPath(), and results are handled on the main
     * thread. A compression error is logged and turned into an empty file list, so the pick uploads
     * its original.
     */
    private <T> void withRx(List<T> sourceList) {
        // Lets the adapter start its progress display before the asynchronous work begins.
        mMediaAdapter.startCalcProgress();
        mCompositeDisposable.add(Flowable
                .just(sourceList)
                .observeOn(Schedulers.io())
                .map(new Function<List<T>, List<File>>() {
                    @Override
                    public List<File> apply(List<T> list) throws Exception {
                        return Luban.with(CommentSubmitActivity.this)
                                .setTargetDir(getImgPath())
                                .load(list)
                                .get();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        Log.e("jsdaifueaew", throwable.getMessage());
                    }
                })
                .onErrorReturnItem(new ArrayList<File>())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) {

                        // Item i takes returned file i, pairing them by position. Items without a
                        // matching file, such as when fewer files come back than were picked, fall
                        // back to their local path with compressed set to false.
                        for (int i = 0; i < resultEntitys.size(); i++) {
                            UpLoadImgBean item = resultEntitys.get(i);
                            if (files.size() > i) {
                                File file = files.get(i);
                                int[] outWH = computeSize(file);
                                // file.length() >> 10 divides the byte count by 1024, so a
                                // 204800-byte file logs as 200k; the width and height come from
                                // computeSize.
                                String sizeStr = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", outWH[0], outWH[1], file.length() >> 10);
                                Log.i("jsdaifueaew", file.getAbsolutePath() + "===" + sizeStr);
                                item.setCompressPath(file.getAbsolutePath());

                            } else {
                                item.setCompressPath(item.getLocalPath());
                                item.setCompressed(false);

                            }
                            // Each item starts its own upload as soon as its compress path is set.
                            uploadFile(item);

                        }
                    }
                }));
    }
    /**
     * The item counts as uploaded only when onFinish delivers a non-empty link. After onError, or
     * a finish without a link, the online path stays unset and submit keeps showing the "not
     * finished" toast; onError also tells the user that the upload failed.
     */
    private void uploadFile(UpLoadImgBean mediaEntity) {
        // Reset first, so an item that is uploaded again does not keep an earlier uploaded state
        // while the new upload runs.
        mediaEntity.setUploaded(false);

        new UpLoadFileUtil()
                .setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
                    @Override
                    public void onError(Exception e) {
                        // Called on the upload thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertUtils.getsingleton().toast("上传文件失败");
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFinish(TusUploader tusUploader) {

                        // All three parts must be present before the item is updated; a null
                        // uploader, header or empty link leaves it as it was.
                        if (tusUploader != null && tusUploader.getTusHeaderBean() != null && MyStringUtils.isString(tusUploader.getTusHeaderBean().getLink())) {
                            mediaEntity.setOnlinePath(tusUploader.getTusHeaderBean().getLink());
                            mediaEntity.setThumbUrl(tusUploader.getTusHeaderBean().getThump());
                            mediaEntity.setUploaded(true);


                            try {

                                // After a successful upload, only local files inside the app's
                                // image directory are deleted; picks from elsewhere stay on the
                                // device, and a SecurityException during deletion is ignored.
                                if (mediaEntity.getLocalPath().startsWith(Constant.File.IMG_DIR)) {
                                    FileUtils.deleteFile(mediaEntity.getLocalPath());
                                }
                            } catch (SecurityException e) {
                            }

                            // Refresh so the adapter can show the item in its uploaded state.
                            mMediaAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void OnDXFinish(String url) {

                    }
                }).resumeUpload(mediaEntity, this);

    }

    /**
     * With inJustDecodeBounds only the image header is read and no bitmap is allocated. The result
     * is {width, height}, and under the Android API both are -1 when the file cannot be decoded.
     */
    private int[] computeSize(File srcImg) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(srcImg.getAbsolutePath(), options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    /**
     * mkdirs creates the directory and any missing parents, and its result is ignored. The
     * returned path is the constant itself, which is where Luban writes the compressed files.
     */
    private String getImgPath() {
        File dir = new File(Constant.File.IMG_DIR);
        dir.mkdirs();
        return Constant.File.IMG_DIR;
    }


    private void finishView() {
        finish();
    }

    /**
     * A typeId of -1 means no type, the same value getTypeId returns for invalid input.
     */
    public static CommentParam initCommentParam(String articleId, String articleTitle, String mudelId, String type) {
        return initCommentParam(articleId, articleTitle, mudelId, type, -1);
    }


    /**
     * Builds the parameters for a normal comment. The commenter's id, nickname and icon come from
     * shared preferences, with empty strings when nickname or icon were never stored, and source
     * is fixed at 3.
     */
    public static CommentParam initCommentParam(String articleId, String articleTitle, String mudelId, String type, long typeId) {
        CommentParam hotLines=new CommentParam();
        hotLines.setArticleId(articleId);
        hotLines.setArticleTitle(articleTitle);
        hotLines.setMoudleId(mudelId);

        hotLines.setCommentUserId(SharePreferenceU.getUserId());
        hotLines.setSource(3);

        hotLines.setTenantId("YOUR_TENANT_ID");
        hotLines.setNickName(SharePreferenceU.read("USER_NICKNAME", ""));

        hotLines.setIcon(SharePreferenceU.read("USER_ICON", ""));

        hotLines.setArticleType(type);
        hotLines.setTypeId(typeId);
        return hotLines;
    }

    /**
     * Builds the parameters for replying to a message. setDxhMsg(true) sends onClick into the
     * commentGen path, and the reply target's user id, comment id and nickname come from the
     * message.
     */
    public static CommentParam initParamByDxhMsg(MsgCommentBean msgCommentBean) {
        CommentParam hotLines=new CommentParam();
        hotLines.setArticleId(msgCommentBean.getArticleId());
        hotLines.setArticleTitle(msgCommentBean.getArticleTitle());
        hotLines.setMoudleId(msgCommentBean.getDxnumId());
        hotLines.setSource(3);

        hotLines.setTenantId("YOUR_TENANT_ID");
        hotLines.setNickName(SharePreferenceU.read("USER_NICKNAME", ""));

        hotLines.setIcon(SharePreferenceU.read("USER_ICON", ""));
        hotLines.setDxhMsg(true);
        hotLines.setDxhMsgType(msgCommentBean.getType());
        hotLines.setParentCommentId(msgCommentBean.getParentCommentId());
        hotLines.setCommentUserId(SharePreferenceU.getUserId());//评论人

        hotLines.setReplyToUserId(msgCommentBean.getCommentUserId());//被回复人

        hotLines.setReplyToComment(msgCommentBean.getCommentId());
        hotLines.setReplyToUserNickname(msgCommentBean.getNickname());
        // A null or empty comment type becomes 0; otherwise it must parse as an int, so "2" gives
        // 2 and a non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(msgCommentBean.getCommentType())) {
            hotLines.setCommentType(Integer.parseInt(msgCommentBean.getCommentType()));
        } else {
            hotLines.setCommentType(0);
        }
        return hotLines;
    }


    /**
     * Returns the article type for a known channel id and "-1" for any other id; "5" is the value
     * that routes submit to the forum call. A null argument throws NullPointerException, as a
     * switch on a null String does.
     */
    public static String getArticleType(String appChannelId) {
        switch (appChannelId) {
            case "1":
                return "1";
            case "1392047446073212930":
                return "5";
            case "1392047218779684865":
                return "3";
            case "1392047446073212929":
                return "2";

            case "1392047446073212934":
                return "6";
        }
        return "-1";
    }

    /**
     * Only one channel id has a mapping; every other id yields an empty string.
     */
    public static String getChannelId(String appChannelId) {
        switch (appChannelId) {
            case "1392047446073212929":
                return "1364496290951598080";
        }
        return "";
    }

    /**
     * Accepts only numeric strings whose value is above zero: "12" gives 12, while "0", "-3" or
     * "abc" give -1.
     */
    public static long getTypeId(String typeId) {

        if (CommonUtils.isNumeric(typeId) && Long.parseLong(typeId) > 0) {
            return Long.parseLong(typeId);
        }

        return -1;
    }
}
