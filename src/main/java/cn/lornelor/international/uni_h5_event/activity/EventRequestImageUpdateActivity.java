/*
 * Lets an H5 or uni-app page pick media or a file, optionally compress it, upload it, and report
 * the resulting link(s) back to the page. A JSON string from the launching intent chooses the
 * branch: audio is delegated to AudioActivity, type "4" opens the system file picker, and anything
 * else opens the Matisse image/video picker. Picked images are compressed with Luban on an IO
 * thread, and a picked video is checked for size and duration and then compressed with
 * VideoCompress. Both then go through UpLoadFileUtil. Results go to the DCUniMPJSCallback when one
 * was passed, otherwise to an EventBus event. The shared lists (mMediaList, resultEntitys,
 * tusUploaders, urlBeans) track one picker batch from selection to the final callback, and every
 * finishing path ends the activity.
 */
package cn.lornelor.international.uni_h5_event.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.EventUpdateImgOrVideo;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.bean.UrlBean;
import cn.lornelor.international.bean.WebImageUpdataBean;
import cn.lornelor.international.bean.request.CheckFileRequest;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_news.AudioActivity;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.util.MyGlideEngine;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.lornelor.international.util.tus.TusUploader;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.vincent.videocompressor.VideoCompress;
import cn.zhihu.matisse.Matisse;
import cn.zhihu.matisse.MimeType;
import cn.zhihu.matisse.internal.entity.CaptureStrategy;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;

/**
 * 图片·音频 ，文件,视频上传页面
 */

public class EventRequestImageUpdateActivity extends BaseActivity {
    /**
     * Intent extra keys: EXTRA_CALL_BACK carries a Parcelable JS callback, EXTRA_CALL_BACK_h5 a
     * callback name echoed back in CheckFileRequest events, and EXTRA_DATA the JSON configuration
     * parsed in initView.
     */
    private static final String EXTRA_CALL_BACK = "EXTRA_CALL_BACK";
    private static final String EXTRA_CALL_BACK_h5 = "EXTRA_CALL_BACK_h5";
    private static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * Holds the Luban compression subscription created in withRx.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * When non-null, results are delivered by invoking this callback; when null, they are posted
     * on EventBus instead.
     */
    private DCUniMPJSCallback mCallBack;
    private String callBackName;
    private LoadingDialog loadingDialog;
    /**
     * Uploaders whose upload has finished; their count is compared with resultEntitys to detect
     * when the whole batch is done.
     */
    private List<TusUploader> tusUploaders = new ArrayList<>();
    private List<UrlBean> urlBeans = new ArrayList<>();
    /**
     * Media accepted so far in this session; its first element decides whether the session is in
     * video mode, and its size limits how many more images may be chosen.
     */
    private List<UpLoadImgBean> mMediaList = new ArrayList<>();
    /**
     * The most recent picker batch; it stays intact through clear() so that upload completion can
     * be counted against it.
     */
    private List<UpLoadImgBean> resultEntitys = new ArrayList<>();
    //图片张数
    static int maxImageCount = 9;
    /**
     * Picker type from the JSON: "3" audio, "4" any file, "1" images, and any other value video.
     */
    private String mType;
    //视频张数
    static final int maxVideoCount = 1;
    private Date startDate;
    private ArrayList<LocalMedia> localMediaArrayList = new ArrayList<>();
    //文件大小限制
    private int maxSize = Integer.MAX_VALUE;
    //视频时间限制
    private int ztime = Integer.MAX_VALUE;

    /**
     * @param mCallBack 上传结果回调
     */
    public static void jumpPage(Context context, String data, DCUniMPJSCallback mCallBack) {
        // The callback travels as a Parcelable extra and is read back in initView, where it takes
        // precedence over EventBus delivery.
        Intent toPage = new Intent(context, EventRequestImageUpdateActivity.class);
        toPage.putExtra(EXTRA_DATA, data);
        toPage.putExtra(EXTRA_CALL_BACK, mCallBack);
        context.startActivity(toPage);
    }

    /**
     * Entry point for pages that receive results by callback name; file and audio results are then
     * posted as CheckFileRequest carrying this name.
     */
    public static void jumpPage(Context context, String data, String callBack) {
        Intent toPage = new Intent(context, EventRequestImageUpdateActivity.class);
        toPage.putExtra(EXTRA_DATA, data);
        toPage.putExtra(EXTRA_CALL_BACK_h5, callBack);
        context.startActivity(toPage);
    }

    /**
     * Entry point without a callback; results still go out over EventBus, and callBackName stays
     * null.
     */
    public static void jumpPage(Context context, String data) {
        Intent toPage = new Intent(context, EventRequestImageUpdateActivity.class);
        toPage.putExtra(EXTRA_DATA, data);
        context.startActivity(toPage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only on API level 26, and only for a translucent or floating window, the requested
        // orientation is cleared; this runs before super.onCreate so the change is already in
        // place when the base class sets the activity up.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Uses reflection to reach Activity's private mActivityInfo and set its screenOrientation to
     * unspecified; any reflection failure is swallowed, leaving the orientation unchanged.
     */
    private static void fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(activity);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {

        }
    }

    /**
     * Reads the internal Window styleable array by reflection and passes the resulting TypedArray
     * to ActivityInfo's static isTranslucentOrFloating; any failure yields false.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            int[] styleable = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            TypedArray attributes = obtainStyledAttributes(styleable);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, attributes);
            m.setAccessible(false);
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * Reads the three extras, parses the JSON configuration, applies the optional time and size
     * limits, and starts the picker that matches the type.
     */
    private void initView() {
        String data = getIntent().getStringExtra(EXTRA_DATA);
        mCallBack = getIntent().getParcelableExtra(EXTRA_CALL_BACK);
        callBackName = getIntent().getStringExtra(EXTRA_CALL_BACK_h5);
        // Without configuration there is nothing to pick, so the activity closes at once.
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        try {
            String imgMaxNUm = "1";
            WebImageUpdataBean webEntity = GSON.toObject(data, WebImageUpdataBean.class);
            Log.e("卡卡卡", webEntity.toString());
            //选择类型( 1图片、3音频、4文件，其他为视频)
            mType = webEntity.getType();
            String timeText = webEntity.getTime();
            String sizeText = webEntity.getSize();
            // Empty or missing values keep the Integer.MAX_VALUE defaults, so a limit applies only
            // when the page sends one; a non-numeric value throws and ends up in the catch below.
            if (!TextUtils.isEmpty(timeText)) {
                ztime = Integer.parseInt(timeText);
            }
            if (!TextUtils.isEmpty(sizeText)) {
                maxSize = Integer.parseInt(sizeText);
            }
            // A null type throws NullPointerException here, which is also caught below.
            switch (mType) {
                case "3":
                    {
                        //音频
                        Intent intent = new Intent(this, AudioActivity.class);
                        // For audio, the parsed size value is passed to AudioActivity as its
                        // maximum time, and only when it is positive.
                        if (maxSize > 0) {
                            intent.putExtra(AudioActivity.MAX_TIME, maxSize);
                        }
                        startActivityForResult(intent, 112);
                    }
                    break;

                case "4":
                    {
                        // The system content picker accepts any MIME type; the chosen Uri comes
                        // back under code 10009.
                        Intent intent = new Intent();
                        intent.setType("*/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, 10009);
                    }
                    break;
                default:
                    {
                        //图片或视频
                        imgMaxNUm = webEntity.getNum();
                        // The "num" field sets the image limit; a missing or non-numeric value
                        // throws before any picker opens.
                        maxImageCount = Integer.parseInt(imgMaxNUm);
                        onAddMedia(mType);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any parse failure is only logged, and the activity stays open with no picker
            // started.
            Log.e("卡卡卡", e.toString());
        }
    }


    /**
     * Requires a login first. Otherwise it opens images for type "1" and video for every other
     * type, applying the one-video and image-count limits when earlier media exist.
     */
    private void onAddMedia(String fileType) {
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(EventRequestImageUpdateActivity.this);
            return;
        }
        if (localMediaArrayList.size() > 0) {
            if (mMediaList.get(0).isVideo()) {
                AlertUtils.getsingleton().toast("最多上传一个视频");
            } else {
                if (mMediaList.size() >= maxImageCount) {
                    AlertUtils.getsingleton().toast(String.format("最多上传%d张图片", maxImageCount));
                } else {
                    openPic(false);
                }
            }
        } else {
            if (fileType.equals("1")) {
                openPic(false);
            } else {
                openPic(true);
            }
        }
    }


    /**
     * @param isVideo 是否是视频
     */
    private void openPic(final boolean isVideo) {
        // Remaining slots: with maxImageCount 9 and 3 images already in mMediaList, 9 - 3 = 6; for
        // video it is 1 minus the current count.
        final int remaincount = !isVideo ? maxImageCount - mMediaList.size() : maxVideoCount - mMediaList.size();
        new RxPermissions(this)
                .request(PermissionUtil.getReadImagesPermission(),
                        PermissionUtil.getReadVideoPermission(),
                        "android.permission.CAMERA")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // RxPermissions emits true only when all three permissions are granted; on
                        // refusal a tip dialog is shown and dismissing it closes the activity.
                        if (aBoolean) {
                            openPictureSelecter(isVideo, remaincount);
                        } else {
                            PermissionTipUtil.tip(EventRequestImageUpdateActivity.this, "拍照，存储").setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    EventRequestImageUpdateActivity.this.finish();
                                }
                            });
                        }
                    }
                });
    }


    private void openPictureSelecter(boolean isVideo, int remaincount) {
        // Configures Matisse to show one media type, allow camera capture through the app's file
        // provider authority, cap the selection at remaincount, and return the result under code
        // 107.
        Matisse.from(EventRequestImageUpdateActivity.this)
                .choose(isVideo ? MimeType.ofVideo() : MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "cn.lornelor.international.fileprovider"))//存储到哪里
                .countable(true)
                .maxSelectable(remaincount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new MyGlideEngine())
                .forResult(107);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 107 is the Matisse picker result.
        if (requestCode == 107) {
            // The loading dialog is non-cancelable and stays up until cleanLoading, which every
            // outcome of this branch eventually reaches.
            showLoading();
            if (resultCode == RESULT_OK) {
                //选择结果回调
                List<UpLoadImgBean> upLoadImgBeans = UpLoadImgBean.result(data);
                if (upLoadImgBeans == null || upLoadImgBeans.isEmpty()) {
                    cleanLoading();
                    return;
                }
                resultEntitys.clear();
                resultEntitys.addAll(upLoadImgBeans);
                // With media already present, nothing is added after a video, and a new batch may
                // not contain any video.
                if (!mMediaList.isEmpty()) {
                    if (mMediaList.get(0).isVideo()) {
                        AlertUtils.getsingleton().toast("最多上传一个视频");
                        cleanLoading();
                        return;
                    }
                    //不可一次多选视频
                    for (UpLoadImgBean entity : resultEntitys) {
                        if (entity.isVideo()) {
                            AlertUtils.getsingleton().toast("请单独上传视频内容");
                            cleanLoading();
                            return;
                        }
                    }
                }
                // The first item decides the route: images are compressed together in one batch,
                // while a video is handled on its own, so only the first item is used.
                final UpLoadImgBean first = resultEntitys.get(0);
                //图片走通
                if (!first.isVideo()) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (UpLoadImgBean entity : resultEntitys
                    ) {
                        strings.add(entity.getLocalPath());
                        mMediaList.add(entity);
                    }
                    withRx(strings);
                    //视频的话获取路径去压缩，上传
                } else {
                    // The video is recorded in mMediaList before compression; compressVideo clears
                    // the lists again after its checks.
                    mMediaList.add(first);
                    compressVideo(first);
                }
            } else {
                cleanLoading();
            }

        } else if (requestCode == 112) {
            // Audio result: the "url" extra is forwarded by callback or EventBus, and the activity
            // finishes in every case.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (mCallBack != null) {
                        mCallBack.invoke(data.getStringExtra("url"));
                    } else {
                        EventBus.getDefault().post(new CheckFileRequest(callBackName, data.getStringExtra("url")));
                    }
                }
                finish();
            } else {
                finish();
            }

        } else if (requestCode == 10009) {
            // Result of the any-file picker.
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                if (uri == null) {
                    showToast("文件获取失败");
                    finish();
                    return;
                }

                File file = null;
                // A file Uri is used directly; a content Uri is copied into the cache directory so
                // that a real File can be uploaded.
                if (uri.getScheme().equals("file")) {
                    file = new File(uri.getPath());
                } else if (uri.getScheme().equals("content")) {
                    showLoadingDialog();
                    ContentResolver contentResolver = getContentResolver();
                    String mimeType = contentResolver.getType(uri);
                    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                    // The name is the current millis plus an extension looked up from the MIME
                    // type, e.g. "application/pdf" gives "<millis>.pdf"; an unknown type gives a
                    // null extension, which string concatenation turns into ".null".
                    String file_name = System.currentTimeMillis() + "." + mimeTypeMap.getExtensionFromMimeType(mimeType);
                    InputStream inputStream = null;
                    try {
                        inputStream = contentResolver.openInputStream(uri);
                        file = new File(getCacheDir().getAbsolutePath(), file_name);
                        FileUtils.copyFile(inputStream, file);
                        inputStream.close();
                        dismissLoadingDialog();
                    } catch (IOException e) {
                        dismissLoadingDialog();
                        showToast("文件读取失败");
                        finish();
                        return;
                    }
                }

                // The limit is 50 * 1024 * 1024 = 52,428,800 bytes; larger files are rejected
                // before any upload starts.
                if (file.length() > 50 * 1024 * 1024) {
                    dismissLoadingDialog();
                    showToast("文件大小不可大于50M");
                    finish();
                    return;
                }

                showLoadingDialog();
                File finalFile = file;
                // Listener callbacks switch to the UI thread through runOnUiThread before touching
                // the dialog or finishing.
                UpLoadFileUtil upLoadUtil = new UpLoadFileUtil().setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
                    @Override
                    public void onError(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("除了吧", e.toString());
                                dismissLoadingDialog();
                                showToast("上传文件失败");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int percent) {


                    }

                    @Override
                    public void onFinish(TusUploader tusUploader) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("除了吧", "777");
                                dismissLoadingDialog();
                                if (mCallBack != null) {
                                    // Sends the single uploaded link: a callback invocation, or a
                                    // CheckFileRequest tagged with callBackName.
                                    mCallBack.invoke(tusUploader.getTusHeaderBean().getLink());
                                } else {
                                    EventBus.getDefault().post(new CheckFileRequest(callBackName, tusUploader.getTusHeaderBean().getLink()));
                                }
                                finish();
                            }
                        });
                    }

                    @Override
                    public void OnDXFinish(String Finish) {


                    }
                });
                upLoadUtil.UploadFile(finalFile, EventRequestImageUpdateActivity.this);


            } else {
                finish();
            }

        }
    }


    /**
     * Reuses one LoadingDialog and makes it impossible to dismiss by touch or back, so the user
     * waits for the outcome.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Dismisses the dialog if one exists and always finishes the activity, so each call is
     * terminal.
     */
    private void cleanLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        finish();
    }

    private void compressVideo(final UpLoadImgBean first) {

        // Before compressing, the video must pass both limits from the JSON; failing either one
        // clears the lists and closes the activity.
        File videoFileOriginal = new File(first.getLocalPath());
        String videoPathOriginal = first.getLocalPath();
        // Size is compared in KiB: a 10,485,760-byte file gives 10240, which is rejected when
        // maxSize is 10000.
        if (videoFileOriginal.length() / 1024 > maxSize) {
            AlertUtils.getsingleton().toast("您提交的视频大小超过了规定限制");
            clear();
            cleanLoading();
            return;
        }
        // Duration is in whole seconds; an unreadable file returns 0 and so always passes the
        // limit.
        int i = getLocalVideoDuration(videoFileOriginal.getPath());
        if (i > ztime) {
            AlertUtils.getsingleton().toast("您提交的视频时长超过了规定限制");
            clear();
            cleanLoading();
            return;
        }
        // Compresses into the directory from getVideoPath; on both success and failure the video
        // is still uploaded, either the compressed copy or the original.
        VideoCompress.compressVideoLow(first.getLocalPath(), getVideoPath(), 4, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                // startDate is kept so that onSuccess can log the time compression took.
                startDate = new Date();
                Log.e("compressVideo----", "开始压缩时间：" + (new SimpleDateFormat("HH:mm:ss")).format(startDate));
                Log.e("compressVideo----", "压缩前大小：" + first.getSize() / 1000 + "K");
                long size = first.getSize();
                long s = size * 3 / 1000000;
            }

            @Override
            public void onSuccess(String outputPath) {
                Log.e("compressVideo----", "压缩成功：" + outputPath);
                Date endDate = new Date();
                Log.e("compressVideo----", "结束压缩：" + (new SimpleDateFormat("HH:mm:ss")).format(endDate));
                Log.e("compressVideo----", "压缩耗时：" + (endDate.getTime() - startDate.getTime()));
                File compressVideo = new File(outputPath);
                Log.e("compressVideo----", "压缩后大小：" + compressVideo.length() / 1000 + "K");
                // An output under 1000 bytes rounds to 0 K, so the original path is uploaded
                // instead of the compressed one.
                if (compressVideo.length() / 1000 == 0) {
                    Log.e("compressVideo----", "压缩后太小！！！");
                    first.setCompressPath(first.getLocalPath());
                } else {
                    first.setCompressPath(outputPath);
                }
                // Clears the lists before the upload, so tusUploaders starts empty and its count
                // can match the one-item resultEntitys.
                clear();
                uploadFile(first);
            }

            @Override
            public void onFail() {
                Log.e("compressVideo----", "压缩失败");
                // On failure the original file is uploaded and marked as not compressed.
                first.setCompressPath(first.getLocalPath());
                first.setCompressed(false);
                clear();
                uploadFile(first);
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * Uploads one entity and records its link. When the number of finished uploaders equals the
     * batch size, it builds a UrlBean (link plus thumbnail) for each one and delivers them all at
     * once.
     */
    private void uploadFile(final UpLoadImgBean mediaEntity) {
        mediaEntity.setUploaded(false);
        UpLoadFileUtil fileUtil = new UpLoadFileUtil().setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
            @Override
            public void onError(Exception exception) {
                showToast("上传文件失败");
                cleanLoading();
            }

            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onFinish(TusUploader tusUploader) {
                try {
                    mediaEntity.setOnlinePath(tusUploader.getTusHeaderBean().getLink());
                    mediaEntity.setUploaded(true);
                    tusUploaders.add(tusUploader);
                    // For example, with three images this is true only inside the third onFinish,
                    // when tusUploaders reaches size 3.
                    if (tusUploaders.size() == resultEntitys.size()) {
                        for (int i = 0; i < tusUploaders.size(); i++) {
                            UrlBean urlBean = new UrlBean();
                            urlBean.setLocation(tusUploaders.get(i).getTusHeaderBean().getLink());
                            urlBean.setThumb(tusUploaders.get(i).getTusHeaderBean().getThump());
                            urlBeans.add(urlBean);
                        }
                        // Callback consumers receive the list as a JSON array string; EventBus
                        // consumers receive an EventUpdateImgOrVideo carrying the list and mType.
                        if (mCallBack != null) {
                            Gson gson = new Gson();
                            mCallBack.invoke(gson.toJson(urlBeans));
                        } else {
                            EventUpdateImgOrVideo eventImg = new EventUpdateImgOrVideo();
                            eventImg.setUrlBeans(urlBeans);
                            eventImg.setType(mType);
                            EventBus.getDefault().post(eventImg);
                        }
                    }
                    // Deletes the local file only when its path is under IMG_DIR.
                    if (mediaEntity.getLocalPath().startsWith(Constant.File.IMG_DIR)) {
                        FileUtils.deleteFile(mediaEntity.getLocalPath());
                    }
                    // Called after every finished upload and on any exception, and it also
                    // finishes the activity.
                    cleanLoading();
                } catch (Exception e) {
                    cleanLoading();
                }
            }

            @Override
            public void OnDXFinish(String Finish) {


            }
        });
        // Hands the entity to UpLoadFileUtil.resumeUpload, which reports back through the listener
        // above.
        fileUtil.resumeUpload(mediaEntity, this);
    }

    /**
     * 获取视频压缩输出目录
     *
     * @return
     */
    private String getVideoPath() {
        // Makes sure the VIDEO_COM directory exists before compression writes into it.
        FileUtils.ensureHomeDir();
        File outputDir = new File(Constant.File.VIDEO_COM);
        if (outputDir.exists()) {
            // A plain file occupying the directory's path is deleted and replaced by a directory.
            if (!outputDir.isDirectory()) {
                outputDir.delete();
                outputDir.mkdir();
            }
        } else {
            boolean mkdir = outputDir.mkdir();
        }
        return outputDir.getPath();
    }

    private String getImgPath() {
        String imgPath = Constant.File.IMG_DIR;
        File outputDir = new File(imgPath);
        // mkdirs returns false when the directory already exists; the path is returned regardless
        // of that result.
        boolean mkdirs = outputDir.mkdirs();
        return imgPath;
    }

    //获取视频时长
    private int getLocalVideoDuration(String videoPath) {
        // Returns the video length in whole seconds, or 0 when the metadata cannot be read or
        // parsed.
        int duration = 0;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            String durationtime = mmr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is in milliseconds and integer division truncates, e.g. "12345" gives
            // 12.
            duration = Integer.parseInt(durationtime) / 1000;
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return duration;
    }


    /**
     * Resets the per-upload lists but keeps resultEntitys, which the completion check in
     * uploadFile still needs.
     */
    private void clear() {
        if (tusUploaders.size() > 0) {
            tusUploaders.clear();
        }
        if (urlBeans.size() > 0) {
            urlBeans.clear();
        }
        if (mMediaList.size() > 0) {
            mMediaList.clear();
        }
    }


    private <T> void withRx(List<T> list) {
        // Luban's synchronous get() runs on an IO thread, and the results are handled back on the
        // main thread.
        mCompositeDisposable.add(Flowable.just(list)
                .observeOn(Schedulers.io())
                .map(new Function<List<T>, List<File>>() {
                    @Override
                    public List<File> apply(List<T> list) throws Exception {
                        // Writes the compressed images into the IMG_DIR directory from getImgPath,
                        // which is why uploadFile later deletes files found there.
                        return Luban.with(EventRequestImageUpdateActivity.this)
                                .setTargetDir(getImgPath())
                                .load(list)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    // A compression error closes the activity; onErrorResumeNext then swaps the
                    // error for an empty stream, so the subscriber below never sees it.
                    @Override
                    public void accept(final Throwable throwable) {
                        cleanLoading();
                        Log.e("jsdaifueaew", throwable.getMessage());

                    }
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(new Consumer<List<File>>() {
                    // Pairs each compressed file with the entity at the same position, then starts
                    // one upload per entity.
                    @Override
                    public void accept(List<File> files) {
                        // Clears the lists so tusUploaders counts only this batch's uploads.
                        clear();
                        if (resultEntitys != null && resultEntitys.size() > 0) {
                            for (int i = 0; i < resultEntitys.size(); i++) {
                                UpLoadImgBean entity = resultEntitys.get(i);

                                // When Luban returned fewer files than entities, the extra
                                // entities upload their original files, marked as not compressed.
                                if (files.size() > i) {
                                    File file = files.get(i);
                                    int[] size = computeSize(file);
                                    String text = String.format(
                                            Locale.CHINA,
                                            "压缩后参数：%d*%d, %dk",
                                            size[0],
                                            size[1],
                                            file.length() >> 10
                                    );
                                    Log.i("jsdaifueaew", file.getAbsolutePath() + "===" + text);
                                    entity.setCompressPath(file.getAbsolutePath());
                                } else {
                                    // Falls back to the original local path for an entity with no
                                    // matching compressed file.
                                    entity.setCompressPath(entity.getLocalPath());
                                    entity.setCompressed(false);

                                }
                                uploadFile(entity);
                            }
                        } else {
                            cleanLoading();
                        }
                    }
                }));
    }

    /**
     * Returns {width, height} of an image file for the log line in withRx.
     */
    private int[] computeSize(File outFile) {
        int[] imgSize = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes BitmapFactory read only the dimensions into options, without
        // allocating the pixels.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(outFile.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        imgSize[0] = width;
        imgSize[1] = height;
        return imgSize;
    }


}
