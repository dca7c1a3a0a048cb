/*
 * Lets the user compose a post for a chosen circle: a circle is picked through
 * CheckDxqInfoActivity (request 117), text is typed, and up to nine images or one video are picked
 * through Matisse (request 107). Each picked item is added to the MediaAdapter's list at once,
 * then compressed (Luban for images, VideoCompress for a video) and uploaded, and the upload
 * callbacks fill in its online path and refresh the grid. Publishing reads the circle id kept as
 * qzzj_text's tag, the text, and the online path of every adapter item, and posts them as JSON.
 * The adapter's data list is the shared state that onAddMedia, onActivityResult, the upload
 * callbacks and post all read or change, and an item counts as ready only once its online path is
 * set.
 */
package cn.lornelor.international.m_dxq;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MediaAdapter;
import cn.lornelor.international.bean.QzDataBean;
import cn.lornelor.international.bean.QzqqcjBean;
import cn.lornelor.international.bean.UpFileBean;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_disclosure.PopupForFileSelect;
import cn.lornelor.international.model.mybeans.Result;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyGlideEngine;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.lornelor.international.util.tus.TusUploader;
import cn.lornelor.international.widgets.MyHorRecyclerView;
import cn.lornelor.international.widgets.recylerlinktablayout.DividerItemDecoration;
import cn.vincent.videocompressor.VideoCompress;
import cn.zhihu.matisse.Matisse;
import cn.zhihu.matisse.MimeType;
import cn.zhihu.matisse.internal.entity.CaptureStrategy;

import com.luck.picture.lib.permissions.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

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
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;

import top.zibin.luban.Luban;

public class PostCircleActivity extends BaseActivity implements View.OnClickListener, MediaAdapter.OnAddMediaListener {

    /**
     * A post holds either one video or up to nine images, never both; these limits drive the
     * picker's remaining count and the toasts in onAddMedia.
     */
    private static final int maxVideoCount = 1;
    private static final int maxImageCount = 9;
    private EditText et_content;
    private TextView qzzj_text;
    private MyHorRecyclerView recy_image;
    private Button btn_publish;
    private MediaAdapter mMediaAdapter;
    private PopupForFileSelect popupForFileSelect;
    private List<UpLoadImgBean> resultEntitys = new ArrayList<>();
    protected CompositeDisposable mCompositeDisposable;
    /**
     * Set in the video compressor's onStart and read in onSuccess to log how long compression
     * took.
     */
    private Date startDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_circle);
        // iniview must run first, because inidata uses recy_image, et_content and btn_publish,
        // which are looked up there.
        iniview();
        inidata();
    }

    private void inidata() {
        // Media thumbnails are laid out in a three-column vertical grid.
        recy_image.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recy_image.addItemDecoration(new DividerItemDecoration(this));
        // The activity is both the context and the OnAddMediaListener, so the adapter's add tile
        // calls back into onAddMedia.
        mMediaAdapter = new MediaAdapter(this, this, maxImageCount);
        // Must exist before any pick result arrives, because withRx adds each image compression
        // subscription to it.
        mCompositeDisposable = new CompositeDisposable();
        recy_image.setAdapter(mMediaAdapter);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button colour follows the text length; post still checks for empty text
                // on its own.
                if (s.length() > 0) {
                    btn_publish.setTextColor(PostCircleActivity.this.getResources().getColor(R.color.text_852));
                } else {
                    btn_publish.setTextColor(PostCircleActivity.this.getResources().getColor(R.color.gray_little));
                }
            }
        });
    }

    private void iniview() {
        recy_image = findViewById(R.id.recy_image);
        popupForFileSelect = new PopupForFileSelect(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        et_content = findViewById(R.id.et_content);
        btn_publish = findViewById(R.id.btn_publish);
        et_content.setOnClickListener(this);
        findViewById(R.id.qzzj_image).setOnClickListener(this);
        findViewById(R.id.qzzj_more).setOnClickListener(this);
        btn_publish.setOnClickListener(this);
        qzzj_text = findViewById(R.id.qzzj_text);
        qzzj_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            finish();
        } else if (id == R.id.btn_publish) {
            post();
        } else if (id == R.id.qzzj_image || id == R.id.qzzj_more || id == R.id.qzzj_text) {
            gotoCheck();
        }
    }

    private void gotoCheck() {
        Intent intent = new Intent(this, CheckDxqInfoActivity.class);
        // Request code 117 is matched in onActivityResult to read the chosen circle.
        startActivityForResult(intent, 117);
    }

    @Override
    public void onAddMedia() {
        // Nothing can be added until the user is logged in; otherwise the login screen is opened
        // and no picker is shown.
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(this);
            return;
        }
        List<UpLoadImgBean> data = mMediaAdapter.getData();
        // Once the list has items, the first item fixes the media type: an existing video blocks
        // any more media, and images below the limit go straight to the image picker without
        // asking for a type. With nine images the limit toast is shown instead.
        if (!data.isEmpty()) {
            if (data.get(0).isVideo()) {
                AlertUtils.getsingleton().toast("最多上传一个视频");
                return;
            } else {
                if (data.size() >= maxImageCount) {
                    AlertUtils.getsingleton().toast(String.format("最多上传%d张图片", maxImageCount));
                    return;
                }
            }
            openPic(false);
        } else {
            // An empty list lets the user choose between images and a video in the popup.
            popupForFileSelect.show(new PopupForFileSelect.OnSelectType() {
                @Override
                public void onSelect(boolean isVideo) {
                    openPic(isVideo);
                }
            });
        }
    }

    private void openPic(final boolean isVideo) {
        // Remaining slots are the limit minus current items, e.g. four images already added gives
        // 9 - 4 = 5 more selectable.
        final int remaincount = isVideo ? maxVideoCount - mMediaAdapter.getData().size()
                : maxImageCount - mMediaAdapter.getData().size();
        // RxPermissions emits a single Boolean that is true only when every requested permission
        // is granted, and only then is the picker opened.
        new RxPermissions(this).request(
                PermissionUtil.getReadImagesPermission(),
                PermissionUtil.getReadVideoPermission(),
                Manifest.permission.CAMERA
        ).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            openPictureSelecter(isVideo, remaincount);
                        } else {
                            PermissionTipUtil.tip(PostCircleActivity.this, "拍照，存储");
                        }
                    }
                });
    }

    private void openPictureSelecter(final boolean isVideo, final int maxCount) {
        // The picker shows one media type only, allows camera capture through the given file
        // provider authority, and caps selection at the remaining count; its result returns with
        // request code 107.
        Matisse.from(PostCircleActivity.this)
                .choose(isVideo ? MimeType.ofVideo() : MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.lornelor.international.fileprovider"))
                .countable(true)
                .maxSelectable(maxCount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new MyGlideEngine())
                .forResult(107);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 107 && resultCode == RESULT_OK) {
            // A null or empty result means nothing was picked, so the list is left unchanged.
            List<UpLoadImgBean> result = UpLoadImgBean.result(data);
            if (result == null || result.isEmpty()) {
                return;
            }
            // resultEntitys always holds only the most recent pick. withRx copies it for that
            // batch and reads the copy by index, so its order must match the paths list built
            // below.
            resultEntitys.clear();
            resultEntitys.addAll(result);
            List<UpLoadImgBean> data1 = mMediaAdapter.getData();
            // If the list already holds media, a new pick is refused when the list holds a video
            // or when the pick contains any video, so images and a video never mix. Nothing from
            // the pick is added in that case.
            if (!data1.isEmpty()) {
                if (data1.get(0).isVideo()) {
                    AlertUtils.getsingleton().toast("最多上传一个视频");
                    return;
                } else {
                    for (UpLoadImgBean detailsBean : resultEntitys) {
                        if (detailsBean.isVideo()) {
                            AlertUtils.getsingleton().toast("请单独上传视频内容");
                            return;
                        }
                    }
                }
            }
            // The first picked item decides how the whole batch is handled; a video batch holds
            // one item because the video picker's remaining count is at most one.
            UpLoadImgBean detailsBean = resultEntitys.get(0);
            if (!detailsBean.isVideo()) {
                List<String> paths = new ArrayList<>();
                for (UpLoadImgBean detailsBean1 : resultEntitys) {
                    paths.add(detailsBean1.getLocalPath());
                    // Items are shown in the grid before compression and upload finish; their
                    // online path stays empty until upload succeeds, so post refuses to publish
                    // until then.
                    mMediaAdapter.getData().add(detailsBean1);
                }
                withRx(paths);
            } else {
                mMediaAdapter.getData().add(detailsBean);
                compressVideo(detailsBean);
            }
            mMediaAdapter.notifyDataSetChanged();
        } else if (requestCode == 117 && resultCode == RESULT_OK) {
            // The chosen circle's name is shown, and its id is kept as the view's tag, which post
            // reads back as the circle id.
            QzDataBean.RowsBean info = (QzDataBean.RowsBean) data.getSerializableExtra("getDxqInfo");
            qzzj_text.setText(info.getName());
            qzzj_text.setTag(info.getQuanziId());
        }
    }

    private <T> void withRx(List<T> data) {
        // A later pick refills resultEntitys while this batch is still compressing.
        final List<UpLoadImgBean> picked = new ArrayList<>(resultEntitys);
        // The adapter is told that a batch has started before the compression work is scheduled.
        mMediaAdapter.startCalcProgress();
        // Flowable.just emits the whole path list once; the map step runs Luban's blocking get()
        // on an io thread, writing compressed files into the directory from getImgPath.
        mCompositeDisposable.add(Flowable.just(data)
                .observeOn(Schedulers.io())//线程调度
                .map(new Function<List<T>, List<File>>() {
                    @Override
                    public List<File> apply(List<T> ints) throws Exception {//subThread 返回的类型由第二个参数决定
                        List<File> files = Luban.with(PostCircleActivity.this)
                                .setTargetDir(getImgPath())
                                .load(ints)
                                .get();
                        return files;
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
                        // Results are matched to this batch's items by position, so the i-th
                        // compressed file belongs to the i-th picked image. If Luban returned fewer
                        // files, the rest upload their original local path and are marked as not
                        // compressed.
                        for (int i = 0; i < picked.size(); i++) {
                            UpLoadImgBean bean = picked.get(i);
                            if (files.size() > i) {
                                File file = files.get(i);
                                // The size is read only for the log line; for example a
                                // 204800-byte file logs as 204800 >> 10 = 200k.
                                int[] imageSize = computeSize(file);
                                String format = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", imageSize[0],
                                        imageSize[1], file.length() >> 10);
                                Log.i("jsdaifueaew", file.getAbsolutePath() + "===" + format);
                                bean.setCompressPath(file.getAbsolutePath());
                            } else {
                                bean.setCompressPath(bean.getLocalPath());
                                bean.setCompressed(false);
                            }
                            // Each image is uploaded on its own as soon as its path is set, so
                            // uploads for one batch run side by side.
                            uploadFile(bean);
                        }
                    }
                }));
    }

    /**
     * 上传文件
     */
    private void uploadFile(final UpLoadImgBean mediaEntity) {
        LogUtils.i("Jfldksjalfkda1", mediaEntity.getLocalPath());
        // The flag is cleared first so the item reads as not uploaded until one of the success
        // callbacks sets it.
        mediaEntity.setUploaded(false);
        new UpLoadFileUtil().setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
            @Override
            public void onFinish(TusUploader uploader) {
                // The upload counts as done only when the tus response header carries a non-empty
                // link; otherwise nothing is changed and the item keeps an empty online path.
                if (uploader != null && uploader.getTusHeaderBean() != null && MyStringUtils.isString(uploader.getTusHeaderBean().getLink())) {
                    Log.e("返回值", GSON.toJson(uploader.getTusHeaderBean().getThump()));
                    mediaEntity.setOnlinePath(uploader.getTusHeaderBean().getLink());
                    mediaEntity.setThumbUrl(uploader.getTusHeaderBean().getThump());
                    mediaEntity.setUploaded(true);
                    try {
                        // Only a local file whose path lies under Constant.File.IMG_DIR, the
                        // directory getImgPath gives Luban, is deleted; picked files elsewhere are
                        // kept, and a SecurityException while deleting is ignored.
                        if (mediaEntity.getLocalPath().startsWith(Constant.File.IMG_DIR)) {
                            FileUtils.deleteFile(mediaEntity.getLocalPath());
                        }
                    } catch (SecurityException e1) {
                    }
                    mMediaAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(Exception error) {
                AlertUtils.getsingleton().toast("上传文件失败");
            }

            @Override
            public void OnDXFinish(String result) {
                try {
                    UpFileBean fileBean = GSON.toObject(result, UpFileBean.class);
                    if (fileBean.getCode() == 200) {
                        mediaEntity.setOnlinePath(fileBean.getData().getUrl());
                        mediaEntity.setThumbUrl(fileBean.getData().getUrl());
                        mediaEntity.setUploaded(true);
                        try {
                            if (mediaEntity.getLocalPath().startsWith(Constant.File.IMG_DIR)) {
                                FileUtils.deleteFile(mediaEntity.getLocalPath());
                            }
                        } catch (SecurityException e1) {
                        }
                        mMediaAdapter.notifyDataSetChanged();
                    } else {
                        AlertUtils.getsingleton().toast(fileBean.getMsg());
                    }
                } catch (Exception e) {
                    AlertUtils.getsingleton().toast(e.getMessage());
                }

            }
        }).resumeDXGJUpload(mediaEntity, PostCircleActivity.this);
    }


    /**
     * 读取图片宽高
     */
    private int[] computeSize(File file) {
        // With inJustDecodeBounds only the image header is read and no bitmap is allocated; if the
        // file cannot be decoded the out sizes are -1.
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inSampleSize = 1;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        return new int[]{opts.outWidth, opts.outHeight};
    }

    private String getImgPath() {
        // The target directory is created when missing, before Luban writes into it.
        String compressDir = Constant.File.IMG_DIR;
        File dirImg = new File(compressDir);
        if (!dirImg.exists()) {
            dirImg.mkdirs();
        }
        return compressDir;
    }

    private void compressVideo(final UpLoadImgBean first) {
        // The compressed copy is written into the directory returned by getVideoPath.
        VideoCompress.compressVideoLow(first.getLocalPath(),
                getVideoPath(), 4,
                new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        startDate = new Date();
                        Log.e("compressVideo----", "开始压缩时间：" + new SimpleDateFormat("HH:mm:ss").format(startDate));
                        Log.e("compressVideo----", "压缩前大小：" + first.getSize() / 1000 + "K");
                        // Progress is estimated from the original size at three units per million
                        // bytes, e.g. 20,000,000 bytes gives 20,000,000 * 3 / 1,000,000 = 60.
                        long second = first.getSize() * 3L / 1000000L;
                        mMediaAdapter.startVideoProgress(second);
                    }

                    @Override
                    public void onSuccess(String compressPath) {
                        Log.e("compressVideo----", "压缩成功：" + compressPath);
                        final Date endDate = new Date();
                        Log.e("compressVideo----", "结束压缩：" + new SimpleDateFormat("HH:mm:ss").format(endDate));
                        // The difference of the two timestamps is in milliseconds.
                        long second = (endDate.getTime() - startDate.getTime());
                        Log.e("compressVideo----", "压缩耗时：" + second);
                        File file = new File(compressPath);
                        Log.e("compressVideo----", "压缩后大小：" + file.length() / 1000 + "K");
                        // A compressed file under 1000 bytes counts as a failed result, so the
                        // original video is uploaded instead.
                        if (file.length() / 1000 == 0) {
                            Log.e("compressVideo----", "压缩后太小！！！");
                            first.setCompressPath(first.getLocalPath());
                        } else {
                            first.setCompressPath(compressPath);
                        }
                        uploadFile(first);
                    }

                    @Override
                    public void onFail() {
                        Log.e("compressVideo----", "压缩失败");
                        // A failed compression still uploads the video, using the original file
                        // and marking it as not compressed.
                        first.setCompressPath(first.getLocalPath());
                        first.setCompressed(false);
                        uploadFile(first);
                    }

                    @Override
                    public void onProgress(int percent) {
                    }
                });
    }

    private String getVideoPath() {
        // The home directory is ensured first because mkdir below creates only the last level and
        // needs its parent to exist.
        FileUtils.ensureHomeDir();

        File dirVideo = new File(Constant.File.VIDEO_COM);
        if (dirVideo.exists()) {
            // A plain file occupying the video directory's path is deleted and replaced by a
            // directory.
            if (!dirVideo.isDirectory()) {
                dirVideo.delete();
                dirVideo.mkdir();
            }
        } else {
            dirVideo.mkdir();
        }
        return dirVideo.getPath();
    }

    /**
     * 发帖
     */

    private void post() {
        Log.e("点击", "666");
        // The tag is set only when a circle is chosen in onActivityResult; before that it is null,
        // which isEmpty treats as empty.
        if (TextUtils.isEmpty((String) qzzj_text.getTag())) {
            AlertUtils.getsingleton().toast("请选择圈子");
            return;
        }
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            AlertUtils.getsingleton().toast("请填写内容");
            return;
        }
        // At least one image or video is required.
        if (mMediaAdapter.getData().size() == 0) {
            AlertUtils.getsingleton().toast("请选择图片");
            return;
        }
        QzqqcjBean bean = new QzqqcjBean();
        bean.setQuanziId((String) qzzj_text.getTag());
        bean.setContent(et_content.getText().toString());
        StringBuilder stringBuilder = new StringBuilder();
        // Every item must have an online path, or the whole publish stops. Paths are joined with
        // commas, e.g. three uploaded items give "a,b,c".
        for (int i = 0; i < mMediaAdapter.getData().size(); i++) {
            if (!MyStringUtils.isString(mMediaAdapter.getData().get(i).getOnlinePath())) {
                AlertUtils.getsingleton().toast("资源未上传完成，请上传完成后发布");
                return;
            }
            if (i > 0) {

                stringBuilder.append(",");
            }
            stringBuilder.append(mMediaAdapter.getData().get(i).getOnlinePath());
        }
        bean.setUploadFiles(stringBuilder.toString());
        Log.e("数据", GSON.toJson(bean));
        PostStringBuilder postStringBuilder = OkHttpUtils.postString();

        // The post body is the bean as JSON, sent with the saved bearer token and a clientId
        // header to the quanzi/article path of the CMS base URL.
        postStringBuilder.url(BaseUrlList.CMSUrl + "quanzi/article").addHeader("Authorization", SharePreferenceU.getBearToken()).addHeader("clientId", "YOUR_CLIENT_ID").mediaType(MediaType.parse("application/json")).content(GSON.toJson(bean));
        // The loading dialog is dismissed in both callbacks below, on error and on response.
        showLoadingDialog();
        postStringBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                String message = e.toString();
                Log.e("错误", message);
                AlertUtils.getsingleton().toast(message);
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                Log.e("呵呵呵呵", response);
                try {
                    Result result = GSON.toObject(response, Result.class);
                    // Code 200 shows the server message and closes the screen; any other code
                    // shows the message and keeps the draft. A response that cannot be parsed
                    // leaves the screen open without a message.
                    if (result.getCode() == 200) {
                        AlertUtils.getsingleton().toast(result.getMsg());
                        finish();

                    } else {
                        AlertUtils.getsingleton().toast(result.getMsg());
                    }
                } catch (Exception e) {

                }
            }
        });

    }
}
