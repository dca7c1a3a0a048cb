/*
 * Runs a one-to-one private message screen against one of two backends, chosen by which Intent
 * extra is present. An Origins.ResultBean conversation goes through the API from createSxApi,
 * while a DxhUserInfoBean conversation goes through the API from createDxhApi and then branches
 * again on isDxhZhudong and two special ids. Whenever origin is non-null it wins over
 * dxhUserInfoBean in every branch. Text sends, media sends and deletions all end in a network call
 * whose success path resets the shared page counter and then reloads or clears the list. Media
 * picks flow from the picker result through compression and a resumable upload into the same
 * comment method that text uses, with the uploaded link as content, while pull-to-refresh loads
 * the next older page and prepends it.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.JubaoActivity;
import cn.lornelor.international.adapter.FusionQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.SxListBean;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.bean.request.SxCreateRequest;
import cn.lornelor.international.bean.request.SxDeleteRequest;
import cn.lornelor.international.bean.request.SxListRequest;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_disclosure.PopupForFileSelect;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyGlideEngine;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.lornelor.international.util.tus.TusUploader;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.JubaoBottomDialog;
import cn.lornelor.international.widgets.SxMoreBottomDialog;
import cn.vincent.videocompressor.VideoCompress;
import cn.zhihu.matisse.Matisse;
import cn.zhihu.matisse.MimeType;
import cn.zhihu.matisse.internal.entity.CaptureStrategy;

import com.luck.picture.lib.permissions.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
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
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * 私信
 */
public class OriginSxActivity extends BaseActivity {

    /**
     * Intent extra keys: the first carries the Origins.ResultBean read into origin, the second the
     * DxhUserInfoBean read into dxhUserInfoBean; the rest of the screen uses whichever is
     * non-null, origin first.
     */
    public final static String EXTRA_ORIGIN = "OriginSxActivity_EXTRA_ORIGIN";
    public final static String EXTRA_C_ORIGIN = "OriginSxActivity_C_EXTRA_ORIGIN";
    /**
     * When non-null, every list, send and delete call goes through saasNetworkService with this
     * conversation's id.
     */
    private Origins.ResultBean origin;
    /**
     * Used only when origin is null; its isDxhZhudong flag selects between the Zhu and Bei
     * endpoint variants, and getBlackInfo writes its black flag after the screen is created.
     */
    private DxhUserInfoBean dxhUserInfoBean;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ImageView img_add;
    private TextView tv_send;

    private EditText editText;
    private FusionQuickAdapter.SxAdapter sxAdapter;

    /**
     * Client for origin conversations; saasNetworkServiceC below serves dxhUserInfoBean
     * conversations.
     */
    private SAASNetworkService saasNetworkService;
    private SAASNetworkService saasNetworkServiceC;
    /**
     * Next page to request, 1-based. doGetList advances it after each loaded page that is not the
     * last, and doCreateSx and doDeleteSx reset it to 1 so the next getList fetches the first page
     * again.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;
    protected PopupForFileSelect popupForFileSelect;
    protected CompositeDisposable mCompositeDisposable;
    /**
     * The media batch from the latest picker result, cleared and refilled on each pick; withRx
     * pairs its compressed files with these entries by index, so the list must not change while a
     * compression is running.
     */
    private List<UpLoadImgBean> resultEntitys = new ArrayList<>();
    /**
     * Confirmation dialog built lazily on first use and reused afterwards.
     */
    private AlerDialog delete_all;

    /**
     * Reads the extras before initView and getList because both the title and the first list
     * request depend on which conversation was passed; initView must also run before getList,
     * since the list callbacks touch swipeRefreshLayout and sxAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_origin_sx);
        ScreenUtils.setStatusBarWhite(OriginSxActivity.this);
        origin = getIntent().getParcelableExtra(EXTRA_ORIGIN);
        dxhUserInfoBean = getIntent().getParcelableExtra(EXTRA_C_ORIGIN);
        // When both the peer's dxnumId and the stored own id equal BaseUrlList.dxxzsId, the flag
        // is forced off so getList and deleteAll take the Bei endpoints; sending in that case is
        // still routed to saveDxhdxxzs by the identical duiban check in comment.
        if (dxhUserInfoBean != null) {
            if (BaseUrlList.dxxzsId.equals(dxhUserInfoBean.getDxnumId()) && BaseUrlList.dxxzsId.equals(SharePreferenceU.getDxhId())) {
                dxhUserInfoBean.setDxhZhudong(false);
            }
        }
        popupForFileSelect = new PopupForFileSelect(this);
        mCompositeDisposable = new CompositeDisposable();
        saasNetworkService = SAASRetrofitFactory.createSxApi();
        saasNetworkServiceC = SAASRetrofitFactory.createDxhApi();
        initView();
        getList();
        getBlackInfo();
    }

    /**
     * Binds the views and wires every listener; no network call is made here.
     */
    private void initView() {
        swipeRefreshLayout = findViewById(R.id.swipe);
        recyclerView = findViewById(R.id.rcy);
        findViewById(R.id.titlerightImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModulePinYinClick("wodexiaoxi", "wdxx_sixin_更多");
                // The bottom dialog is created once on the first tap and reused; it is built with
                // the dxhUserInfoBean reference held at that moment.
                if (sxMoreBottomDialog == null) {
                    sxMoreBottomDialog = new SxMoreBottomDialog(OriginSxActivity.this, dxhUserInfoBean, new SxMoreBottomDialog.OnItemClick() {
                        @Override
                        public void selectModel(int pos) {
                            // Position 0 opens the report screen and needs a logged-in user,
                            // otherwise the login screen opens instead and this dialog is not
                            // dismissed; any other position asks to delete the whole conversation.
                            if (pos == 0) {
                                // 举报
                                if (!AppHelper.isLogined()) {
                                    AppHelper.jumpLogin(OriginSxActivity.this);
                                    return;
                                }
                                // The report screen gets status "102" plus the title and id of the
                                // current conversation, taken from origin when present, else the
                                // nickname and dxnumId from dxhUserInfoBean; with neither present
                                // only the status is sent.
                                Intent intent = new Intent(OriginSxActivity.this, JubaoActivity.class);
                                intent.putExtra("jb_status", "102");
                                if (origin != null) {
                                    intent.putExtra("jb_title1", origin.getName());
                                    intent.putExtra("jb_dxid", origin.getId());
                                } else if (dxhUserInfoBean != null) {
                                    intent.putExtra("jb_title1", dxhUserInfoBean.getNickname());
                                    intent.putExtra("jb_dxid", dxhUserInfoBean.getDxnumId());
                                }
                                startActivity(intent);
                                sxMoreBottomDialog.dismiss();
                            } else {
                                // 删除当前对话
                                deleteDuihua();
                            }
                        }
                    });
                }
                sxMoreBottomDialog.show();
            }
        });
        findViewById(R.id.toleftImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title follows the same precedence as the rest of the screen: origin name first, then
        // the dxh nickname, else the layout's text is left as is.
        TextView textView = findViewById(R.id.titletext);
        if (origin != null) {
            textView.setText(origin.getName());
        } else if (dxhUserInfoBean != null) {
            textView.setText(dxhUserInfoBean.getNickname());
        }
        img_add = findViewById(R.id.img_add);
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup reports whether video or images were chosen; openPic then asks for
                // permissions before the picker opens.
                popupForFileSelect.show(new PopupForFileSelect.OnSelectType() {
                    @Override
                    public void onSelect(boolean isVideo) {
                        openPic(isVideo);
                    }
                });
            }
        });
        tv_send = findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        editText = findViewById(R.id.edit);
        layoutManager = new LinearLayoutManager(this);
        // Starts empty; doGetList fills it with setNewData for page 1 and prepends older pages
        // with addData at index 0.
        sxAdapter = new FusionQuickAdapter.SxAdapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sxAdapter);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action sends; returning false leaves the event unconsumed so
                // the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //发送消息
                    sendMessage();
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps the attach button for the send button as soon as there is any text, and
                // back when the field is emptied, so only one of the two is visible.
                if (s.length() > 0) {
                    img_add.setVisibility(View.GONE);
                    tv_send.setVisibility(View.VISIBLE);
                } else {
                    img_add.setVisibility(View.VISIBLE);
                    tv_send.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Pull-to-refresh fetches the page stored in page, which after the first load is the next
        // older page; doGetList disables the gesture once the last page has been loaded.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });

        KeyBoardUtils keyBoardUtils = new KeyBoardUtils(OriginSxActivity.this, new KeyBoardUtils.OnKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("keyBoardUtils", "keyBoardShow:" + height);
                // Jumps the list to the last message each time the keyboard opens; the keyboard
                // height is only logged.
                layoutManager.scrollToPositionWithOffset(sxAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("keyBoardUtils", "keyBoardHide:" + height);
            }
        });
    }

    JubaoBottomDialog jubaoBottomDialog;
    SxMoreBottomDialog sxMoreBottomDialog;

    /**
     * Shows the confirmation built on the first call; confirming calls deleteAll, cancelling only
     * dismisses.
     */
    private void deleteDuihua() {
        if (delete_all == null) {
            delete_all = new AlerDialog(this, "删除当前对话？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteAll();
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        delete_all.show();
    }


    /**
     * Builds the report choice dialog once; the chosen text is prefixed with the conversation's
     * display name, origin first, and then passed to sendJubao.
     */
    private void showJubao() {
        if (jubaoBottomDialog == null) {
            jubaoBottomDialog = new JubaoBottomDialog(this, new JubaoBottomDialog.OnItemClick() {
                @Override
                public void selectModel(String text) {
                    if (origin != null) {
                        sendJubao("对" + origin.getName() + "举报：" + text);
                    } else if (dxhUserInfoBean != null) {
                        sendJubao("对" + dxhUserInfoBean.getNickname() + "举报：" + text);
                    }
                    jubaoBottomDialog.dismiss();
                }
            });
        }
        jubaoBottomDialog.show();
    }

    /**
     * Posts the report as a form to PaikeUrl plus "ny_news/addFeedback", authorised with the
     * stored bearer token and sent with type "3"; the outcome only produces a toast.
     */
    private void sendJubao(String text) {
        OkHttpUtils
                .post()
                .url(BaseUrlList.PaikeUrl + "ny_news/addFeedback")
                .addHeader("Authorization", "Bearer " + SharePreferenceU.getAccess_token())
                .addParams("content", text)
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("type", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("举报失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showToast("举报成功");
                    }
                });
    }


    /**
     * Shows the loading dialog before validation; comment dismisses it itself when the text is
     * rejected or the request fails.
     */
    public void sendMessage() {
        showLoadingDialog();
        // Type "0" marks a text message; uploadFile uses "1" for images and "2" for video.
        comment(editText.getText().toString(), "0");
    }

    /**
     * Limits the picker to 1 item for video and 9 for images.
     */
    private void openPic(boolean isVideo) {
        int remainCount = isVideo ? 1 : 9;
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits true only when every listed permission is granted; any denial shows
        // a tip instead of opening the picker.
        rxPermission.request(PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(), Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    openPictureSelecter(isVideo, remainCount);
                } else {
                    PermissionTipUtil.tip(
                            OriginSxActivity.this,
                            "拍照，存储");
                }
            }
        });
    }


    /**
     * Request code 107 must match the check in onActivityResult, which handles the returned
     * selection. Only one media type is shown, capture uses the app's file provider authority, and
     * the selection is capped at maxSelector.
     */
    private void openPictureSelecter(boolean isVideo, int maxSelector) {
        Matisse.from(this)
                .choose(isVideo ? MimeType.ofVideo() : MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .capture(true) // 启用拍照
                .captureStrategy(new CaptureStrategy(true, "cn.lornelor.international.fileprovider"))
                .countable(true) // 是否显示照片可选数量
                .maxSelectable(maxSelector) // 可选的最大数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 竖屏
                .thumbnailScale(0.8F)
                .theme(R.style.Matisse_Dracula) // 黑暗主题
                .imageEngine(new MyGlideEngine())
                .forResult(107);
    }

    /**
     * Reads only the image header: with inJustDecodeBounds set, decodeFile fills outWidth and
     * outHeight without loading pixels. The result is {width, height} and feeds only the log line
     * in withRx.
     */
    private int[] computeSize(File file) {
        int[] imageSize = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只读取尺寸，不加载像素
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // 图片的宽度和高度
        imageSize[0] = options.outWidth;
        imageSize[1] = options.outHeight;
        return imageSize;
    }

    /**
     * Handles the picker result: a video is size-checked and compressed, images are compressed as
     * a batch, and both paths end in uploadFile; the loading dialog opened here is dismissed by
     * whichever later step fails or finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 107 && resultCode == RESULT_OK) {
            showLoadingDialog();
            List<UpLoadImgBean> selectResult = UpLoadImgBean.result(data);
            if (selectResult.isEmpty()) {
                return;
            }
            // Replaces the previous batch; withRx reads this list again when compression
            // completes.
            resultEntitys.clear();
            resultEntitys.addAll(selectResult);
            // The first entry decides the path; the picker shows one media type at a time, and
            // videos are capped at one item.
            UpLoadImgBean mediaEntity = resultEntitys.get(0);
            if (mediaEntity.isVideo()) {
                // The limit is 100 * 1024 * 1024 * 5 = 524,288,000 bytes, and the L makes the
                // product a long. A 600 MB video stops here with a toast and is never compressed.
                if (mediaEntity.getSize() > 100 * 1024 * 1024L * 5) {
                    //移动端最大压缩前视频大小为500M
                    dismissLoadingDialog();
                    showToast("视频文件过大");
                    return;
                }
                compressVideo(mediaEntity);
            } else {
                // Luban loads these image paths; the results are matched back to resultEntitys by
                // index.
                ArrayList<String> paths = new ArrayList<>();
                for (UpLoadImgBean localMedia : resultEntitys) {
                    paths.add(localMedia.getLocalPath());
                }
                withRx(paths);
            }
        }
    }

    /**
     * Returns the video output directory, first replacing a plain file of that name with a
     * directory; mkdir creates only the last level, so the parent has to exist already.
     */
    private String getVideoPath() {
        FileUtils.ensureHomeDir();
        File videoDir = new File(Constant.File.VIDEO_COM);
        if (videoDir.exists()) {
            if (!videoDir.isDirectory()) {
                videoDir.delete();
                videoDir.mkdir();
            }
        } else {
            videoDir.mkdir();
        }
        return videoDir.getPath();
    }

    /**
     * 压缩视频
     */
    private void compressVideo(UpLoadImgBean mediaEntity) {
        // Compresses at quality level 4 into the directory from getVideoPath; every outcome,
        // success or failure, still leads to uploadFile, falling back to the original file when
        // the compressed one cannot be used.
        VideoCompress.compressVideoLow(mediaEntity.getLocalPath(), getVideoPath(),
                4 /*压缩质量*/, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String outPath) {
                        Log.e("compressVideo----", "压缩成功：" + outPath);
                        Date endDate = new Date();
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm:ss");
                        String endTime = simpleDateFormat1.format(endDate);
                        Log.e("compressVideo----", "结束压缩：" + endTime);

                        File file = new File(outPath);
                        Log.e("compressVideo----", "压缩后大小：" + file.length() / 1000 + "K");

                        // Sizes are counted in whole thousands of bytes, so an output under 1000
                        // bytes, for example 800 bytes giving 0, is treated as broken and the
                        // original file is uploaded instead.
                        if ((file.length() / 1000) == 0) {
                            Log.e("compressVideo----", "压缩后太小！！！");
                            mediaEntity.setCompressPath(mediaEntity.getLocalPath());
                        } else {
                            mediaEntity.setCompressPath(outPath);
                        }

                        uploadFile(mediaEntity);
                    }

                    @Override
                    public void onFail() {
                        // On failure the original file is uploaded and the entry is marked as not
                        // compressed.
                        mediaEntity.setCompressPath(mediaEntity.getLocalPath());
                        mediaEntity.setCompressed(false);
                        uploadFile(mediaEntity);
                    }

                    @Override
                    public void onProgress(int percent) {
                    }
                });
    }

    /**
     * Creates the image directory with any missing parents and returns its path as Luban's output
     * location.
     */
    private String getImgPath() {
        String dir = Constant.File.IMG_DIR;
        File fileDir = new File(dir);
        fileDir.mkdirs();
        return dir;
    }

    /**
     * Compression runs on the io scheduler because Luban's get() blocks; results come back on the
     * main thread, where the entries are updated and uploaded. The subscription is kept in
     * mCompositeDisposable.
     */
    private <T> void withRx(List<T> dataSource) {
        mCompositeDisposable.add(Flowable.just(dataSource)
                .observeOn(Schedulers.io())
                .map(new Function<List<T>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<T> list) throws Exception {
                        return Luban.with(OriginSxActivity.this)
                                .setTargetDir(getImgPath()).load(list)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    // On a compression error the loading dialog is closed and a toast shown; the
                    // following onErrorResumeNext then turns the error into an empty stream, so
                    // the subscriber, which has no error handler, only ever receives a successful
                    // list.
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        showToast("文件上传失败");
                    }
                })
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> list) {
                        // Each entry gets its own upload, and each finished upload sends its own
                        // message, so a batch of three images produces three messages and three
                        // list reloads when all succeed.
                        for (int index = 0; index < resultEntitys.size(); index++) {
                            UpLoadImgBean mediaEntity = resultEntitys.get(index);
                            // When Luban returned fewer files than there are entries, the
                            // unmatched entries fall back to their original path and are marked
                            // uncompressed.
                            if (list.size() > index) {
                                File file = list.get(index);
                                int[] imageSize = computeSize(file);
                                String result = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", imageSize[0], imageSize[1], file.length() >> 10);
                                Log.i("jsdaifueaew", file.getAbsolutePath() + "===" + result);
                                // The suffix is the text after the last dot of the original path;
                                // a path with no dot yields the whole path, which matches neither
                                // gif check.
                                String suffix = mediaEntity.getLocalPath().substring(mediaEntity.getLocalPath().lastIndexOf(".") + 1);
                                // GIFs keep the original file for both the lower and upper case
                                // spellings, so their compressed output is ignored; a mixed case
                                // such as "Gif" takes the compressed file.
                                if ("gif".equals(suffix)) {
                                    // gif 使用源路径
                                    mediaEntity.setCompressPath(mediaEntity.getLocalPath());
                                    mediaEntity.setCompressed(false);
                                } else if ("GIF".equals(suffix)) {
                                    // gif 使用源路径
                                    mediaEntity.setCompressPath(mediaEntity.getLocalPath());
                                    mediaEntity.setCompressed(false);
                                } else {
                                    mediaEntity.setCompressPath(file.getAbsolutePath());
                                }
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
     * Starts a resumable upload for one entry; success stores the online link and thumbnail and
     * then sends a message whose content is that link.
     */
    private void uploadFile(UpLoadImgBean mediaEntity) {
        // Reset first so the flag only turns true after this upload finishes with a link.
        mediaEntity.setUploaded(false);
        UpLoadFileUtil uploadUtil = new UpLoadFileUtil().setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
            @Override
            public void onProgress(int pro) {

            }

            @Override
            public void onFinish(TusUploader tusUploader) {
                // The result is used only when the uploader, its header and a non-empty link are
                // all present; otherwise nothing more happens for this entry.
                if (tusUploader != null && tusUploader.getTusHeaderBean() != null && MyStringUtils.isString(tusUploader.getTusHeaderBean().getLink())) {
                    Log.e("返回值", GSON.toJson(tusUploader.getTusHeaderBean().getThump()));
                    mediaEntity.setOnlinePath(tusUploader.getTusHeaderBean().getLink());
                    mediaEntity.setThumbUrl(tusUploader.getTusHeaderBean().getThump());
                    mediaEntity.setUploaded(true);
                    try {
                        // Only files under the app's image directory are deleted after upload; a
                        // SecurityException there is ignored so the message is still sent.
                        if (mediaEntity.getLocalPath().startsWith(Constant.File.IMG_DIR)) {
                            FileUtils.deleteFile(mediaEntity.getLocalPath());
                        }
                    } catch (SecurityException e) {

                    }
                    // Sends the link as type "2" for video and "1" for images.
                    comment(mediaEntity.getOnlinePath(), mediaEntity.isVideo() ? "2" : "1");
                }
            }

            @Override
            public void OnDXFinish(String s) {

            }

            @Override
            public void onError(Exception e) {
                // An upload error ends the loading state for this entry; the other entries of the
                // same batch have their own uploads and keep going.
                dismissLoadingDialog();
                showToast("文件上传失败");
            }
        });

        uploadUtil.resumeUpload(mediaEntity, this);
    }

    /**
     * Sends one message of the given type to whichever conversation is open; every success path
     * ends in doCreateSx and every failure path dismisses the loading dialog. Blank content is
     * rejected before any request.
     */
    private void comment(String content, String type) {
        if (!MyStringUtils.isString(content)) {
            showToast("不能发送空白消息");
            dismissLoadingDialog();
            return;
        }
        if (origin != null) {
            // Sender icon and nickname are read from preferences with empty defaults; the two "0"
            // arguments and the tenant are passed unchanged.
            SxCreateRequest sxCreateRequest = new SxCreateRequest(content, type, SharePreferenceU.getUserId(), origin.getId(), "0", "0", "YOUR_TENANT_ID", SharePreferenceU.read("USER_ICON", ""), SharePreferenceU.read("USER_NICKNAME", ""));
            saasNetworkService.createSx(sxCreateRequest).enqueue(new MyBaseCallback<BaseEntity>(this) {
                @Override
                public void onSuccess(BaseEntity response) {
                    super.onSuccess(response);
                    doCreateSx();
                }

                @Override
                public void onFail(String errorMsg) {
                    super.onFail(errorMsg);
                    dismissLoadingDialog();
                }
            });
        } else if (dxhUserInfoBean != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("content", content);
            params.put("type", type);
            // duiban and chunv each need both the peer's dxnumId and the stored own id to equal
            // the same special id; for instance, a peer with czzzxId while the own id differs
            // makes both false and falls through to the normal branch.
            boolean duiban = BaseUrlList.dxxzsId.equals(dxhUserInfoBean.getDxnumId()) && BaseUrlList.dxxzsId.equals(SharePreferenceU.getDxhId());
            boolean chunv = BaseUrlList.czzzxId.equals(dxhUserInfoBean.getDxnumId()) && BaseUrlList.czzzxId.equals(SharePreferenceU.getDxhId());
            // Only the chunv case adds messageType 1; both special cases share saveDxhdxxzs.
            if (chunv) {
                params.put("messageType", 1);
            }
            if (duiban || chunv) {
                // The map becomes a JSON body; content and type are strings, messageType an int.
                JSONObject jsonObject = new JSONObject(params);
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                saasNetworkServiceC.saveDxhdxxzs(body).enqueue(new MyBaseCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(BaseEntity response) {
                        super.onSuccess(response);
                        doCreateSx();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        dismissLoadingDialog();
                    }
                });
            } else {
                // In the Zhu branch dxnumId is the peer's dxnumId, in the Bei branch it is the
                // stored own id; fromUserId is the peer bean's id in both.
                if (dxhUserInfoBean.isDxhZhudong()) {
                    params.put("dxnumId", dxhUserInfoBean.getDxnumId());
                    params.put("fromUserId", dxhUserInfoBean.getId());
                    JSONObject jsonObject = new JSONObject(params);
                    RequestBody body = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    saasNetworkServiceC.createDxhSxZhu(body).enqueue(new MyBaseCallback<BaseEntity>(this) {
                        @Override
                        public void onSuccess(BaseEntity response) {
                            super.onSuccess(response);
                            doCreateSx();
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            super.onFail(errorMsg);
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    params.put("dxnumId", SharePreferenceU.getDxhId());
                    params.put("fromUserId", dxhUserInfoBean.getId());
                    JSONObject jsonObject = new JSONObject(params);
                    RequestBody body = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    saasNetworkServiceC.createDxhSxBei(body).enqueue(new MyBaseCallback<BaseEntity>(this) {
                        @Override
                        public void onSuccess(BaseEntity response) {
                            super.onSuccess(response);
                            doCreateSx();
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            super.onFail(errorMsg);
                            dismissLoadingDialog();
                        }
                    });
                }
            }
        }
    }

    /**
     * After a successful send, clears the input, which also swaps the send button back to attach
     * through the text watcher, and reloads from page 1, so the new message appears only once the
     * server list returns.
     */
    private void doCreateSx() {
        dismissLoadingDialog();
        editText.setText("");
        page = 1;
        getList();
    }

    /**
     * Loads one page of 20 messages for the open conversation; results go to doGetList, and a
     * failure only stops the refresh spinner.
     */
    private void getList() {
        if (origin != null) {
            SxListRequest sxListRequest = new SxListRequest(origin.getId(), SharePreferenceU.getUserId(), 20, page);
            saasNetworkService.getSxList(sxListRequest).enqueue(new MyBaseCallback<BaseEntity<SxListBean>>(this) {
                @Override
                public void onSuccess(BaseEntity<SxListBean> response) {
                    super.onSuccess(response);
                    doGetList(response, false);
                }

                @Override
                public void onFail(String errorMsg) {
                    super.onFail(errorMsg);
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else if (dxhUserInfoBean != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("dxnumId", dxhUserInfoBean.getDxnumId());
            params.put("userId", dxhUserInfoBean.getId());
            // Here limit is sent as the string "20" while page is a number.
            params.put("limit", "20");
            params.put("page", page);
            JSONObject jsonObject = new JSONObject(params);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            // Zhu lists pass refresh false; Bei lists pass true so that doGetList flips each
            // message's isReply.
            if (dxhUserInfoBean.isDxhZhudong()) {
                saasNetworkServiceC.getDxhSxListZhu(body).enqueue(new MyBaseCallback<BaseEntity<SxListBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<SxListBean> response) {
                        super.onSuccess(response);
                        doGetList(response, false);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            } else {
                saasNetworkServiceC.getDxhSxListBei(body).enqueue(new MyBaseCallback<BaseEntity<SxListBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<SxListBean> response) {
                        super.onSuccess(response);
                        doGetList(response, true);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        }
    }

    /**
     * Fetches the black-list flag for the dxh peer and stores it on the shared bean; skipped for
     * origin conversations and when the peer's dxnumId equals BaseUrlList.dxxzsId, and a failure
     * is ignored.
     */
    private void getBlackInfo() {
        if (dxhUserInfoBean != null && !BaseUrlList.dxxzsId.equals(dxhUserInfoBean.getDxnumId())) {
            saasNetworkServiceC.getDxhIsBlack(
                            dxhUserInfoBean.getId()).enqueue(new MyBaseCallback<BaseEntity<Boolean>>(this) {
                @Override
                public void onSuccess(BaseEntity<Boolean> response) {
                    super.onSuccess(response);
                    dxhUserInfoBean.setBlack(response.getResult());
                }

                @Override
                public void onFail(String errorMsg) {

                }
            });
        }
    }

    /**
     * Applies one loaded page: page 1 replaces the list and scrolls to its end, later pages are
     * trimmed of overlap and prepended while the old top stays in view, and then page is advanced
     * or further loading is disabled.
     */
    private void doGetList(BaseEntity<SxListBean> response, boolean refresh) {
        swipeRefreshLayout.setRefreshing(false);
        // An empty or missing result stops the spinner and disables pull-to-refresh; page stays
        // unchanged.
        if (response.getResult() == null || response.getResult().getItems() == null || response.getResult().getItems().size() <= 0) {
            swipeRefreshLayout.setEnabled(false);
            return;
        }
        List<SxListBean.ItemsDTO> itemsDTOS = response.getResult().getItems();
        // Reverses the page in place, so later pages inserted at index 0 and page 1 scrolled to
        // its last item keep one consistent order.
        Collections.reverse(itemsDTOS);
        if (refresh) {
            // isReply is flipped as 0 to 1 and any other value to 0, so 1 becomes 0 and 2 also
            // becomes 0.
            for (SxListBean.ItemsDTO dto : itemsDTOS) {
                dto.setIsReply(dto.getIsReply() == 0 ? 1 : 0);
            }
        }
        // Uses the page number from the response, not the requested one; swipe is re-enabled
        // because an earlier empty or last page may have disabled it.
        if (response.getResult().getPage() == 1) {
            sxAdapter.setNewData(itemsDTOS);
            swipeRefreshLayout.setEnabled(true);
            // Scrolls to the last item of the freshly loaded list.
            layoutManager.scrollToPositionWithOffset(sxAdapter.getItemCount() - 1, -10000);
        } else {
            // Relies on the adapter already holding data, as it does after a page-1 load; the top
            // item's id marks where the older page overlaps what is shown.
            String tops = sxAdapter.getData().get(0).getId();
            // Cuts the page just before the first item whose id equals the current top, dropping
            // it and everything after it. For example, top id "c" and page [a, b, c, d] leaves [a,
            // b]; once cut, the loop ends because i is no longer below the new size.
            for (int i = 0; i < itemsDTOS.size(); i++) {
                if (tops.equals(itemsDTOS.get(i).getId())) {
                    itemsDTOS = itemsDTOS.subList(0, i);
                }
            }
            // Prepends the older messages; scrolling to itemsDTOS.size() puts the previous top
            // item at the top, and the 500 pixel smooth scroll then reveals part of the new ones
            // above it.
            sxAdapter.addData(0, itemsDTOS);
            layoutManager.scrollToPositionWithOffset(itemsDTOS.size(), 0);
            recyclerView.smoothScrollBy(0, -500);
        }
        // Example: page 1 of 3 sets page to 2 for the next pull; page 3 of 3 disables
        // pull-to-refresh and leaves page as it is.
        if (response.getResult().getPage() == response.getResult().getPages()) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            page = response.getResult().getPage() + 1;
        }
    }

    /**
     * Deletes the whole conversation on the matching backend: origin by its id with the user id,
     * Zhu by the peer's dxnumId, Bei by the peer's id; success leads to doDeleteSx.
     */
    private void deleteAll() {
        showLoadingDialog();
        if (origin != null) {
            SxDeleteRequest sxDeleteRequest = new SxDeleteRequest(origin.getId(), "YOUR_TENANT_ID", SharePreferenceU.getUserId());
            saasNetworkService.deleteSxList(sxDeleteRequest).enqueue(new MyBaseCallback<BaseEntity>(this) {
                @Override
                public void onSuccess(BaseEntity response) {
                    super.onSuccess(response);
                    doDeleteSx();
                }

                @Override
                public void onFail(String errorMsg) {
                    super.onFail(errorMsg);
                    dismissLoadingDialog();
                }
            });
        } else if (dxhUserInfoBean != null) {
            if (dxhUserInfoBean.isDxhZhudong()) {
                saasNetworkServiceC.deleteDxhSxListZhu(dxhUserInfoBean.getDxnumId()).enqueue(new MyBaseCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(BaseEntity response) {
                        super.onSuccess(response);
                        doDeleteSx();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        dismissLoadingDialog();
                    }
                });
            } else {
                saasNetworkServiceC.deleteDxhSxListBei(dxhUserInfoBean.getId()).enqueue(new MyBaseCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(BaseEntity response) {
                        super.onSuccess(response);
                        doDeleteSx();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        dismissLoadingDialog();
                    }
                });
            }
        }
    }

    /**
     * Clears the input, the page counter and the list before closing the screen.
     */
    private void doDeleteSx() {
        dismissLoadingDialog();
        editText.setText("");
        page = 1;
        sxAdapter.setNewData(new ArrayList<>());
        swipeRefreshLayout.setEnabled(false);
        finish();
    }
}
