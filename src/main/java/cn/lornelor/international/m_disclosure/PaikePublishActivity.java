/*
 * Lets the user write a post with up to nine images or one video and submit it, either as a new
 * post or as an edit of the post passed in the Intent. Media picked in Matisse arrives in
 * onActivityResult and is added to the adapter's list. Images then go through Luban in withRx, and
 * a video goes through VideoCompress in compressVideo; both paths end in uploadFile, which stores
 * each item's online path once the tus upload returns a link. updateData and updateDraft build a
 * request map from the text and those online paths, and call sends it to the save or update
 * endpoint for the current businessType. When the user leaves with unsaved text, showSaveDialog
 * may offer a draft save; if login is needed first, isPaikeLogin makes the sticky login event run
 * updateDraft afterwards.
 */
package cn.lornelor.international.m_disclosure;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.CommonDialogFragment;
import cn.lornelor.international.Constant;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MediaAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.PublishBean;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.bean.UpdateMyPublishBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyGlideEngine;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.lornelor.international.util.tus.TusUploader;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.TitleLayout;
import cn.vincent.videocompressor.VideoCompress;
import cn.zhihu.matisse.Matisse;
import cn.zhihu.matisse.MimeType;
import cn.zhihu.matisse.internal.entity.CaptureStrategy;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

import top.zibin.luban.Luban;

/**
 * 我要拍客
 */
public class PaikePublishActivity extends BaseActivity implements View.OnClickListener, MediaAdapter.OnAddMediaListener {
    /**
     * Intent key for an int that picks the section. 1 and 2 select their own titles and endpoints;
     * any other value, including the default 0, selects the default section.
     */
    public static final String BUSINESS_TYPE = "PaikePublishActivity_BUSINESS_TYPE";
    /**
     * Intent key for a Parcelable PublishBean.ContentBean. When it is present, the screen edits
     * that post and call uses the update endpoints.
     */
    public static final String EXTRA_PUBLISH_BEAN = "EXTRA_TEXT";
    private int businessType = 0;
    private TitleLayout titleLayout;
    private EditText questionedit;
    private RecyclerView recyclerView;
    MediaAdapter mMediaAdapter;
    PopupForFileSelect popupForFileSelect;
    /**
     * Reusable scratch list. initEditView refills it with one item per loop pass, and
     * onActivityResult leaves it holding the latest pick, which withRx copies.
     */
    private List<UpLoadImgBean> resultEntitys = new ArrayList<>();
    private  UpLoadImgBean upLoadImgBean;
    /**
     * True only while a draft save is waiting for login, which is set in showSaveDialog's confirm.
     * syncLoginState runs updateDraft only while it is true, and a login started from publish or
     * add-media sets it false.
     */
    private boolean isPaikeLogin;
    /**
     * Null for a new post. When set, it changes the title-text diff, the leave prompt, the request
     * fields and the endpoint choice.
     */
    private PublishBean.ContentBean mEditBean;
    /**
     * Snapshot of the editor text taken on publish or leave; updateData and updateDraft read this
     * field, not the editor.
     */
    private String editContext;
    /**
     * Set by a successful submit so that a later leave finishes without prompting.
     */
    private boolean isUpdateSuccessFinish;
    private SAASNetworkService gwApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so the sticky login event can reach syncLoginState;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        popupForFileSelect = new PopupForFileSelect(this);
        gwApi = SAASRetrofitFactory.createPaikeApi();
        // Has to exist before withRx runs, because each compression subscription is added to it.
        mCompositeDisposable = new CompositeDisposable();
        setContentView(R.layout.activity_publish);
        ScreenUtils.setStatusBarColor(PaikePublishActivity.this, Color.parseColor("#ffffff"));
        businessType = getIntent().getIntExtra(BUSINESS_TYPE, 0);
        titleLayout = findViewById(R.id.titlebar);
        // Only the title depends on businessType here; the endpoints are chosen later in call.
        switch (businessType){
            case 2:
                titleLayout.setTitleText("福利社区");
                break;
            case 1:
                titleLayout.setTitleText("梨园论坛");
                break;
            default:
                titleLayout.setTitleText("拍客");
                break;
        }
        titleLayout.getTitleRightText().setOnClickListener(this);
        titleLayout.getTitleLeftImg().setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerview);
        // Four columns per row, so the nine-image maximum fills three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same image limit that onAddMedia enforces.
        mMediaAdapter = new MediaAdapter(this, this, maxImageCount);
        recyclerView.setAdapter(mMediaAdapter);
        mMediaAdapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Rebuilds localMediaArrayList from every adapter item, using the compressed path
                // when one is set and the local path otherwise. Every entry is tagged as an image.
                // Flowable.fromIterable with no scheduler runs this synchronously on the click.
                if (mMediaAdapter.getData().size() > 0) {
                    localMediaArrayList.clear();
                    Flowable.fromIterable(mMediaAdapter.getData())
                            .subscribe(new Consumer<UpLoadImgBean>() {
                                @Override
                                public void accept(UpLoadImgBean localMedia) throws Exception {
                                    localMediaArrayList.add(new LocalMedia(TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getLocalPath() : localMedia.getCompressPath(),0L,PictureMimeType.ofImage(),"image"));
                                }
                            });
                }
            }
        });
        questionedit = findViewById(R.id.questionedit);
        questionedit.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
        // Reads the post to edit; without it the screen starts empty.
        mEditBean = getIntent().getParcelableExtra(EXTRA_PUBLISH_BEAN);
        if (mEditBean != null) {
            initEditView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //重写返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back here and returns false, so the default back behaviour never runs; finish or
        // the dialog decides what happens next.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            editContext = questionedit.getText().toString();
            if (mEditBean != null) {
                // Media change detection for an edit: a post that had no media now has some, a
                // post with media now has none, or the comparison below.
                boolean isChanged = false;

                if ((mEditBean.getVideoUrl() == null || mEditBean.getVideoUrl().size() == 0) && mMediaAdapter.getData() != null && mMediaAdapter.getData().size() > 0) {
                    isChanged = true;
                }

                if (mEditBean.getVideoUrl() != null && mEditBean.getVideoUrl().size() > 0 && (mMediaAdapter.getData() == null || mMediaAdapter.getData().size() == 0)) {
                    isChanged = true;
                }

                // Media counts as changed when the sizes differ, or when an item's online path is
                // not its local path. Items loaded from the edited post hold their server URL as
                // both, while a picked item has a local file path, so at equal size any picked item,
                // uploaded or not, marks a change.
                if (mEditBean.getVideoUrl() != null && mMediaAdapter.getData() != null) {
                    if (mEditBean.getVideoUrl().size() != mMediaAdapter.getData().size()) {
                        isChanged = true;
                    } else {
                        for (int i = 0; i < mMediaAdapter.getData().size(); i++) {
                            if (!TextUtils.equals(mMediaAdapter.getData().get(i).getOnlinePath(), mMediaAdapter.getData().get(i).getLocalPath())) {
                                isChanged = true;
                                break;
                            }
                        }
                    }
                }

                // Prompts only before a successful submit, with non-empty text, and when the text
                // or the media differ. Example: editing a post titled "A" with unchanged media and
                // text still "A" finishes at once. If the text is empty, the screen always
                // finishes, even when the media changed.
                if (!isUpdateSuccessFinish && !TextUtils.isEmpty(editContext) && (!editContext.equals(mEditBean.getBreakingName()) || isChanged)) {
                    showSaveDialog();
                } else {
                    finish();
                }
            } else {
                // For a new post, any non-empty text prompts and media alone does not.
                if (!isUpdateSuccessFinish && !TextUtils.isEmpty(editContext)) {
                    showSaveDialog();
                } else {
                    finish();
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Publishing needs a login. The login started here is not tied to the draft flag, so
        // returning from it does not auto-submit.
        if (v.getId() == R.id.titlerightText) {

            if (!AppHelper.isLogined()) {
                isPaikeLogin = false;
                AppHelper.jumpLogin(this);
                return;
            }

            editContext = questionedit.getText().toString();
            // Empty text blocks publishing with a toast, even when media is attached.
            if (TextUtils.isEmpty(editContext)) {
                AlertUtils.getsingleton().toast("请填写内容后再提交");
            } else {
                // The analytics click is sent only for the default section, businessType 0.
                if (businessType == 0) ShenCeUtils.baseModuleClick("photo", "photo_FaBuPaiKe", "发布拍客");
                updateData();
            }
        } else if (v.getId() == R.id.toleftImg) {
            // Same decision as the back key, so the title-bar back arrow and the hardware back act
            // alike.
            editContext = questionedit.getText().toString();
            if (mEditBean != null) {
                boolean isChanged = false;

                if ((mEditBean.getVideoUrl() == null || mEditBean.getVideoUrl().size() == 0) && mMediaAdapter.getData() != null && mMediaAdapter.getData().size() > 0) {
                    isChanged = true;
                }

                if (mEditBean.getVideoUrl() != null && mEditBean.getVideoUrl().size() > 0 && (mMediaAdapter.getData() == null || mMediaAdapter.getData().size() == 0)) {
                    isChanged = true;
                }

                if (mEditBean.getVideoUrl() != null && mMediaAdapter.getData() != null) {
                    if (mEditBean.getVideoUrl().size() != mMediaAdapter.getData().size()) {
                        isChanged = true;
                    } else {
                        for (int i = 0; i < mMediaAdapter.getData().size(); i++) {
                            if (!TextUtils.equals(mMediaAdapter.getData().get(i).getOnlinePath(), mMediaAdapter.getData().get(i).getLocalPath())) {
                                isChanged = true;
                                break;
                            }
                        }
                    }
                }

                if (!isUpdateSuccessFinish && !TextUtils.isEmpty(editContext) && (!editContext.equals(mEditBean.getBreakingName()) || isChanged)) {
                    showSaveDialog();
                } else {
                    finish();
                }
            } else {
                if (!isUpdateSuccessFinish && !TextUtils.isEmpty(editContext)) {
                    showSaveDialog();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onAddMedia() {
        // Adding media also requires a login; the flag is cleared so a later login event does not
        // trigger a draft save.
        if (!AppHelper.isLogined()) {
            isPaikeLogin = false;
            AppHelper.jumpLogin(this);
            return;
        }

        // The first item decides the media kind. A video blocks any further media, and images are
        // capped at maxImageCount; for example, nine images already present gives the limit toast.
        // An empty list lets the user pick image or video in the popup.
        if (!mMediaAdapter.getData().isEmpty()) {
            if (mMediaAdapter.getData().get(0).isVideo()) {
                AlertUtils.getsingleton().toast("最多上传一个视频");
            } else {
                int size = mMediaAdapter.getData().size();
                if (size >= maxImageCount) {
                    AlertUtils.getsingleton().toast(String.format("最多上传%d张图片", maxImageCount));
                } else {
                    openPic(false);
                }
            }
        } else {
            popupForFileSelect.show(new PopupForFileSelect.OnSelectType() {
                @Override
                public void onSelect(boolean isVideo) {
                    openPic(isVideo);
                }
            });
        }
    }

    /**
     * The remaining count is worked out before the permission prompt. Example: three images
     * present gives 9 - 3 = 6 selectable. Video is only offered on an empty list, so its count is
     * 1 - 0 = 1.
     */
    private void openPic(final boolean isVideo) {
        final int remaincount;
        if (isVideo) {
            remaincount = maxVideoCount - mMediaAdapter.getData().size();
        } else {
            remaincount = maxImageCount - mMediaAdapter.getData().size();
        }
        // RxPermissions emits true only when all three permissions are granted. Any denial shows a
        // tip and opens no picker.
        new RxPermissions(this).request(PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(), Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    openPictureSelecter( isVideo,remaincount);
                } else {
                    PermissionTipUtil.tip(PaikePublishActivity.this, "拍照，存储");
                }
            }
        });
    }

    /**
     * Fills the editor and adapter from the post being edited. Every item is marked uploaded and
     * has the same local and online path, and the leave-time change check relies on exactly that.
     */
    private void initEditView() {
        questionedit.setText(mEditBean.getBreakingName());
        // A post without media may have a null getVideoUrl(), and then adds nothing. Both covers
        // empty means an image at dataUrl. Only transcodePicture present means an image at that
        // picture. A videoPicture means a video shown by that cover.
        for (int i = 0; mEditBean.getVideoUrl() != null && i < mEditBean.getVideoUrl().size(); i++) {
            upLoadImgBean = new UpLoadImgBean();
            if (TextUtils.isEmpty(mEditBean.getVideoUrl().get(i).getTranscodePicture()) && TextUtils.isEmpty(mEditBean.getVideoUrl().get(i).getVideoPicture())) {
                upLoadImgBean.setVideo(false);
                upLoadImgBean.setLocalPath(mEditBean.getVideoUrl().get(i).getDataUrl());
                upLoadImgBean.setOnlinePath(mEditBean.getVideoUrl().get(i).getDataUrl());
            } else if (TextUtils.isEmpty(mEditBean.getVideoUrl().get(i).getVideoPicture())) {
                upLoadImgBean.setVideo(false);
                upLoadImgBean.setLocalPath(mEditBean.getVideoUrl().get(i).getTranscodePicture());
                upLoadImgBean.setOnlinePath(mEditBean.getVideoUrl().get(i).getTranscodePicture());
            } else {
                upLoadImgBean.setVideo(true);
                upLoadImgBean.setLocalPath(mEditBean.getVideoUrl().get(i).getVideoPicture());
                upLoadImgBean.setOnlinePath(mEditBean.getVideoUrl().get(i).getVideoPicture());
                // Only the video branch copies a duration; image items keep the bean's default.
                upLoadImgBean.setDuration(mEditBean.getVideoUrl().get(i).getDuration());
            }
            upLoadImgBean.setUploaded(true);
            resultEntitys.clear();
            resultEntitys.add(upLoadImgBean);
            mMediaAdapter.getData().addAll(resultEntitys);
        }
        mMediaAdapter.notifyDataSetChanged();
    }

    /**
     * The picker shows only the chosen media type, allows camera capture through the file provider
     * authority, and caps the selection at maxSelectNum. Request code 107 must match the check in
     * onActivityResult.
     */
    private void openPictureSelecter( boolean isVideo, int maxSelectNum) {
        Matisse.from(this)
                .choose(isVideo ? MimeType.ofVideo() : MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "cn.lornelor.international.fileprovider"))
                .countable(true)
                .maxSelectable(maxSelectNum)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new MyGlideEngine())
                .forResult(107);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == 107 && resultCode == RESULT_OK) {
            // The result is ignored unless it is code 107 with RESULT_OK and a non-empty parsed
            // list.
            List<UpLoadImgBean> callBackData = UpLoadImgBean.result(data);
            if (callBackData != null && !callBackData.isEmpty()) {
                // resultEntitys holds only the latest pick. withRx copies it for that batch and
                // pairs the compression results with the copy by index.
                resultEntitys.clear();
                resultEntitys.addAll(callBackData);

                List<UpLoadImgBean> adapterData = mMediaAdapter.getData();
                // When the adapter already has media, an existing video or any video in the new
                // pick rejects the whole pick before anything is added to the adapter.
                if (!adapterData.isEmpty()) {
                    UpLoadImgBean item = adapterData.get(0);
                    if (item.isVideo()) {
                        AlertUtils.getsingleton().toast("最多上传一个视频");
                        return;
                    }

                    for (UpLoadImgBean result : resultEntitys) {
                        if (result.isVideo()) {
                            AlertUtils.getsingleton().toast("请单独上传视频内容");
                            return;
                        }
                    }
                }

                // The first picked item decides the path for the batch, since the picker was
                // limited to one media type.
                UpLoadImgBean videoBean = resultEntitys.get(0);
                if (!videoBean.isVideo()) {
                    // Images show at once with their local paths, then the whole batch is
                    // compressed and uploaded by withRx.
                    List imgList = new ArrayList<>();
                    for (UpLoadImgBean item : resultEntitys) {
                        imgList.add(item.getLocalPath());
                        mMediaAdapter.getData().add(item);
                    }

                    withRx(imgList);
                } else {
                    // A video is added at once and then compressed; uploadFile follows in either
                    // compression callback.
                    mMediaAdapter.getData().add(videoBean);
                    compressVideo(videoBean);
                }
                mMediaAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Set in onStart and read in onSuccess to log how long compression took.
     */
    private Date startDate;

    /**
     * Compresses into the directory returned by getVideoPath. Whether compression succeeds or
     * fails, it then uploads, setting compressPath to the output or to the original file.
     */
    private void compressVideo(final UpLoadImgBean first) {
        VideoCompress.compressVideoLow(first.getLocalPath(), getVideoPath(), 4, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                startDate = new Date();
                Log.e("compressVideo----", "开始压缩时间：" + new SimpleDateFormat("HH:mm:ss").format(startDate));
                Log.e("compressVideo----", "压缩前大小：" + first.getSize() / 1000 + "K");
                // Rough progress estimate of 3 per million bytes, using integer math. Example:
                // 20,000,000 bytes × 3 / 1,000,000 = 60 is passed to startVideoProgress; anything
                // under 333,334 bytes gives 0.
                long timepermg = 3;
                long time = first.getSize() * timepermg / (1000 * 1000);
                mMediaAdapter.startVideoProgress(time);
            }

            @Override
            public void onSuccess(String outPath) {
                Log.e("compressVideo----", "压缩成功：" + outPath);
                Date endDate = new Date();
                Log.e("compressVideo----", "结束压缩：" + new SimpleDateFormat("HH:mm:ss").format(endDate));
                Log.e("compressVideo----", "压缩耗时：" + (endDate.getTime() - startDate.getTime()));
                File outputVideoFile = new File(outPath);
                Log.e("compressVideo----", "压缩后大小：" + (outputVideoFile.length() / 1000) + "K");

                // Size / 1000 is 0 for any output under 1000 bytes; for example, 999 bytes falls
                // back to the original video path.
                if (outputVideoFile.length() / 1000 == 0) {
                    Log.e("compressVideo----", "压缩后太小！！！");
                    //压缩后大小已经太小，改用原视频路径
                    first.setCompressPath(first.getLocalPath());
                } else {
                    //压缩路径设置压缩后路径
                    first.setCompressPath(outPath);
                }
                uploadFile(first);
            }

            @Override
            public void onFail() {
                Log.e("compressVideo----", "压缩失败");
                //设置失败，上传原视频路径
                first.setCompressPath(first.getLocalPath());
                // Only the failure path clears the compressed flag. A too-small output keeps the
                // original path but leaves the flag unchanged.
                first.setCompressed(false);
                uploadFile(first);
            }

            @Override
            public void onProgress(int percent) {
            }
        });
    }

    /**
     * Starts a tus upload for one item; the item's state is updated in the listener callbacks.
     */
    private void uploadFile(final UpLoadImgBean mediaEntity) {
        LogUtils.i("Jfldksjalfkda", mediaEntity.getLocalPath());
        // The item stays not uploaded until a finish with a non-empty link arrives. onError leaves
        // it without a link from this upload and tells the user, who can remove it; publishing
        // stays blocked for it.
        mediaEntity.setUploaded(false);
        new UpLoadFileUtil().setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onFinish(TusUploader tusUploader) {
                // Only a finish carrying an uploader, its header bean and a link string counts.
                // Any other finish changes nothing, and the item stays not uploaded.
                if (tusUploader != null && tusUploader.getTusHeaderBean()!=null &&  MyStringUtils.isString(tusUploader.getTusHeaderBean().getLink() )) {
                    Log.e("返回值",GSON.toJson(tusUploader.getTusHeaderBean().getThump()));
                    mediaEntity.setOnlinePath(tusUploader.getTusHeaderBean().getLink());
                    mediaEntity.setThumbUrl(tusUploader.getTusHeaderBean().getThump());
                    mediaEntity.setUploaded(true);
                    try {
                        // The local path is removed only when it lies inside
                        // Constant.File.IMG_DIR, after the link is stored. A SecurityException is
                        // ignored so the item still counts as uploaded.
                        if (mediaEntity.getLocalPath().startsWith(Constant.File.IMG_DIR)) {
                            FileUtils.deleteFile(mediaEntity.getLocalPath());
                        }
                    } catch (SecurityException e) {}
                    mMediaAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void OnDXFinish(String s) {

            }

            @Override
            public void onError(Exception e) {
                // Called on the upload thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertUtils.getsingleton().toast("文件上传失败");
                    }
                });
            }

        }).resumeUpload(mediaEntity, this);
    }

    /**
     * 获取鲁班压缩后图片保存路径
     */
    private String getImgPath() {
        // mkdirs runs on each call; it does nothing if the directory already exists, and its
        // result is not checked.
        String dir = Constant.File.IMG_DIR;
        File file = new File(dir);
        file.mkdirs();
        return dir;
    }

    /**
     *  获取压缩后视频保存路径
     */
    private String getVideoPath(){
        // Makes sure the parent home directory exists first, because mkdir creates only the last
        // level. A plain file in the way is deleted and replaced by a directory.
        FileUtils.ensureHomeDir();
        String dir = Constant.File.VIDEO_COM;
        File file = new File(dir);
        if (file.exists()) {
            if (!file.isDirectory()) {
                file.delete();
                file.mkdir();
            }
        } else {
            file.mkdir();
        }
        return file.getPath();
    }

    /**
     * Created in onCreate; it holds every Luban compression subscription started by withRx.
     */
    protected CompositeDisposable mCompositeDisposable;

    /**
     * photos holds the local paths in the same order as resultEntitys, which the index pairing
     * below depends on.
     */
    private <T> void withRx(List<T> photos) {
        // A later pick refills resultEntitys while this batch is still compressing.
        final List<UpLoadImgBean> picked = new ArrayList<>(resultEntitys);
        mMediaAdapter.startCalcProgress();
        // Luban runs on the io thread and results come back on the main thread. Compression errors
        // are logged and turned into an empty file list, so that batch uploads its originals.
        mCompositeDisposable.add(Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(new Function<List<T>, List<File>>() {
                    @Override
                    public List<File> apply(List<T> list) throws Exception {
                        // Luban's get() compresses synchronously on the io thread and returns the
                        // output files, written to the image directory.
                        return Luban.with(PaikePublishActivity.this)
                                .setTargetDir(getImgPath())
                                .load(list)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("jsdaifueaew", throwable.getMessage());
                    }
                })
                .onErrorReturnItem(new ArrayList<File>())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) {
                        // Compressed files pair with this batch's items by index. Entries beyond
                        // the returned files upload their original path, flagged uncompressed.
                        for (int i = 0; i < picked.size(); i++) {
                            UpLoadImgBean mediaEntity = picked.get(i);
                            if (files.size() > i) {
                                File file = files.get(i);
                                String outfile = "压缩后参数：%d*%d, %dk";
                                // Width, height and size in KB are only used for the log line
                                // below.
                                int[] p = computeSize(file);
                                outfile = String.format(Locale.CHINA, outfile, p[0], p[1], file.length() >> 10);

                                Log.i("jsdaifueaew", file.getAbsolutePath() + "===" + outfile);
                                mediaEntity.setCompressPath(file.getAbsolutePath());
                            } else {
                                mediaEntity.setCompressPath(mediaEntity.getLocalPath());
                                mediaEntity.setCompressed(false);
                            }

                            uploadFile(mediaEntity);
                        }
                    }
                }));
    }

    /**
     * Reads only the image bounds, because inJustDecodeBounds loads no pixels. The values feed the
     * compression log only.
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
     * Builds the publish request. An edit sends the id with auditStatus "0" and includes the text
     * only when it differs from the original name; a new post includes the text whenever it is
     * non-empty. Media must all have online paths, or the method toasts and returns before any
     * dialog or request.
     */
    private void updateData() {
        String locationCity = SharePreferenceU.getCity();

        HashMap<String, Object> hashMap = new HashMap<>();

        if (mEditBean != null) {
            hashMap.put("id", mEditBean.getId());
            hashMap.put("auditStatus", "0");
            if (!TextUtils.isEmpty(editContext) && !editContext.equals(mEditBean.getBreakingName())) {
                hashMap.put("breakingName", editContext);
                hashMap.put("breakingDescribe", editContext);
            }
        } else {
            if (!TextUtils.isEmpty(editContext)) {
                hashMap.put("breakingName", editContext);
                hashMap.put("breakingDescribe", editContext);
            }
        }
        hashMap.put("breakingType", 1);

        // Joins the online paths with commas in adapter order; for example, items a and b give
        // "a,b". The video thumbnail comes from the last video item, and the server only gets
        // thumbUrl when that value is a string.
        if (mMediaAdapter.getData().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            String thumUrl = null;
            for (int i = 0; i < mMediaAdapter.getData().size(); i++) {
                if (!MyStringUtils.isString(mMediaAdapter.getData().get(i).getOnlinePath())) {
                    AlertUtils.getsingleton().toast("资源未上传完成，请上传完成后发布");
                    return;
                }
                String imgPath = mMediaAdapter.getData().get(i).getOnlinePath();
                if (mMediaAdapter.getData().get(i).isVideo()) {
                    thumUrl = mMediaAdapter.getData().get(i).getThumbUrl();
                }
                if (!TextUtils.isEmpty(imgPath)) {
                    stringBuffer.append(imgPath);
                    if (i < mMediaAdapter.getData().size() - 1) {
                        stringBuffer.append(",");
                    }
                }
            }
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                // Drops a leading comma before fileUrl is sent.
                if (stringBuffer.toString().startsWith(",")) {
                    hashMap.put("fileUrl", stringBuffer.substring(1));
                } else {
                    hashMap.put("fileUrl", stringBuffer.toString());
                }
            }

            Log.e("返回值",thumUrl+"");
            if (MyStringUtils.isString(thumUrl)){
                Log.e("返回值",thumUrl+"");
                hashMap.put("thumbUrl",thumUrl);
            }

        } else {
            // With no media, fileUrl is sent as an empty string.
            hashMap.put("fileUrl", "");
        }

        hashMap.put("city", locationCity);
        hashMap.put("tenantId", "YOUR_TENANT_ID");
        hashMap.put("userId", SharePreferenceU.getUserId());
        // The loading dialog cannot be dismissed by the user; call dismisses it on success or
        // failure.
        final LoadingDialog loadingDialog = new LoadingDialog(PaikePublishActivity.this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        call(hashMap, loadingDialog);

    }

    /**
     * Same map as updateData, except auditStatus is always "5" (for new and edited posts) and
     * nothing is logged. The same upload check applies, so a draft with unfinished media is not
     * saved and the screen stays open.
     */
    private void updateDraft() {
        String locationCity = SharePreferenceU.getCity();

        HashMap<String, Object> hashMap = new HashMap<>();

        if (mEditBean != null) {
            hashMap.put("id", mEditBean.getId());
            if (!TextUtils.isEmpty(editContext) && !editContext.equals(mEditBean.getBreakingName())) {
                hashMap.put("breakingName", editContext);
                hashMap.put("breakingDescribe", editContext);
            }
        } else {
            if (!TextUtils.isEmpty(editContext)) {
                hashMap.put("breakingName", editContext);
                hashMap.put("breakingDescribe", editContext);
            }
        }
        hashMap.put("breakingType", 1);

        if (mMediaAdapter.getData().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            String thumUrl = null;
            for (int i = 0; i < mMediaAdapter.getData().size(); i++) {
                if (!MyStringUtils.isString(mMediaAdapter.getData().get(i).getOnlinePath())) {
                    AlertUtils.getsingleton().toast("资源未上传完成，请上传完成后发布");
                    return;
                }
                String imgPath = mMediaAdapter.getData().get(i).getOnlinePath();
                if (mMediaAdapter.getData().get(i).isVideo()) {
                    thumUrl = mMediaAdapter.getData().get(i).getThumbUrl();
                }
                if (!TextUtils.isEmpty(imgPath)) {
                    stringBuffer.append(imgPath);
                    if (i < mMediaAdapter.getData().size() - 1) {
                        stringBuffer.append(",");
                    }
                }
            }
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                if (stringBuffer.toString().startsWith(",")) {
                    hashMap.put("fileUrl", stringBuffer.substring(1));
                } else {
                    hashMap.put("fileUrl", stringBuffer.toString());
                }
            }

            if (MyStringUtils.isString(thumUrl)){
                hashMap.put("thumbUrl",thumUrl);
            }

        } else {
            hashMap.put("fileUrl", "");
        }

        hashMap.put("city", locationCity);
        hashMap.put("tenantId", "YOUR_TENANT_ID");
        hashMap.put("userId", SharePreferenceU.getUserId());
        hashMap.put("auditStatus", "5");
        final LoadingDialog loadingDialog = new LoadingDialog(PaikePublishActivity.this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        call(hashMap, loadingDialog);
    }

    private void call(HashMap<String, Object> hashMap, final LoadingDialog loadingDialog) {
        Call<BaseEntity> call;
        // mEditBean chooses between update and save, and businessType chooses the section: 1 and 2
        // map to their forum calls and anything else to the disclosure calls.
        if (mEditBean != null) {
            switch (businessType) {
                case 1:
                    call = gwApi.updateLycForum(hashMap);
                    break;
                case 2:
                    call = gwApi.updateZbhnForum(hashMap);
                    break;
                default:
                    call = gwApi.updateDisclosure(hashMap);
                    break;
            }
        } else {
            switch (businessType) {
                case 1:
                    call = gwApi.saveLycForum(hashMap);
                    break;
                case 2:
                    call = gwApi.saveZbhnForum(hashMap);
                    break;
                default:
                    call = gwApi.saveDisclosure(hashMap);
                    break;
            }
        }
        call.enqueue(new MyBaseCallback<BaseEntity>(PaikePublishActivity.this) {
            @Override
            public void onSuccess(BaseEntity entity) {
                super.onSuccess(entity);
                loadingDialog.dismiss();
                showToast("提交成功");
                isUpdateSuccessFinish = true;
                finish();
                EventBus.getDefault().post(new UpdateMyPublishBean());
            }

            @Override
            public void onFail(String msg) {
                // On failure, only the dialog is closed and the message logged; the screen stays
                // open so the user can retry.
                super.onFail(msg);
                loadingDialog.dismiss();
                LogUtils.i("fjksajoifdsa", msg);
            }
        });
    }

    private void showSaveDialog() {
        // Sections 1 and 2 never offer a draft and finish straight away; only the default section
        // shows the dialog.
        switch (businessType) {
            case 1:
            case 2:
                finish();
                return;
        }
        final CommonDialogFragment dialogFragment = new CommonDialogFragment();
        Bundle args = new Bundle();
        args.putString(CommonDialogFragment.TITLE_TEXT, "提示");
        args.putString(CommonDialogFragment.CONTENT_TEXT, "内容尚未提交，是否保存为草稿？");
        args.putString(CommonDialogFragment.CANCEL_TEXT, "取消");
        args.putString(CommonDialogFragment.CONFIRM_TEXT, "保存");
        dialogFragment.setArguments(args);
        // The dialog cannot be cancelled, so the user has to pick one of the two buttons.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "");
        dialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void cancel() {
                dialogFragment.dismiss();
                finish();
            }

            @Override
            public void confirm() {
                // Saving needs a login. Otherwise the flag is set before the login screen opens,
                // so syncLoginState can save the draft afterwards.
                dialogFragment.dismiss();
                if (AppHelper.isLogined()) {
                    updateDraft();
                } else {
                    isPaikeLogin = true;
                    AppHelper.jumpLogin(PaikePublishActivity.this);
                }
            }
        });
    }

    /**
     * Image cap, enforced in onAddMedia and openPic and also given to the adapter.
     */
    static final int maxImageCount = 9;
    /**
     * Video cap; openPic uses it to compute how many videos may be selected.
     */
    static final int maxVideoCount = 1;
    private ArrayList<LocalMedia> localMediaArrayList = new ArrayList<>();

    /**
     * Sticky, so a login event posted earlier is delivered on registration in onCreate, but it is
     * ignored there because isPaikeLogin starts false. It saves the draft only when the flag is
     * set and the event reports "yes".
     */
    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void syncLoginState(EventLogin eventLogin) {
        if (isPaikeLogin) {
            if ("yes".equals(eventLogin.getIsLogind())) {
                updateDraft();
            }
        }
    }

}
