/*
 * Records microphone audio into an AAC file in the app's external cache, times it with a
 * Chronometer that also moves a ruler view, and uploads the finished file, returning its link to
 * the caller. Tapping the record image first asks for permissions. startMedia then builds and
 * prepares the recorder and mmrStart starts it. Later taps switch between pause and resume through
 * isAudio, and the chronometer tick pauses by itself once max minutes are reached. The submit
 * button stops and releases the recorder, uploads behind a blocking dialog, and on success sets a
 * result intent and finishes. A null mMediaRecorder means no session is open, and mRecordTime
 * holds the moment the clock last stopped so resumed timing skips the paused span.
 */
package cn.lornelor.international.m_news;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.Constant;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.bean.UrlBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_common.utils.ShowToast;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MediaFile;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.lornelor.international.util.tus.TusUploader;
import cn.lornelor.international.widgets.ruler.MyHorizontalScrollView;
import cn.lornelor.international.widgets.ruler.RulerView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.utovr.gson.Gson;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

/**
 * 功能：录音
 */

public class AudioActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra key for the longest allowed recording in minutes; onCreate reads it with a
     * default of 10.
     */
    public static String MAX_TIME = "audio_activity_max_time";

    private ImageView audio_image;
    private Button audio_control;
    private TextView text_play;

    private MediaRecorder mMediaRecorder;

    /**
     * True only between a start or resume and the next pause or stop; upData refuses to upload and
     * iniMyPlayer refuses to play while it is set.
     */
    private boolean isAudio = false;

    private long mRecordTime = 0;//暂停时刻，用于恢复计时
    /**
     * Set by startMedia and never cleared, so once any recording has started the submit button
     * goes on to upData.
     */
    private File file;

    private RulerView rulerView;
    private MyHorizontalScrollView myHorizontalScrollView;

    private MediaPlayer myPlayer;

    private Chronometer text_time;

    /**
     * Minutes; compared in seconds as max*60 and passed to the recorder in milliseconds as
     * max*60*1000, e.g. the default 10 gives 600 s and 600000 ms.
     */
    private int max = 10;
    private TextView tv_remake;

    /**
     * Built lazily on the first showLoadingDialog call and reused for later uploads.
     */
    private AlertDialog alertDialog;

    /**
     * The dialog cannot be cancelled by touch or the back key, so it blocks the screen until an
     * upload callback dismisses it. Its content layout is set after show(), because an AlertDialog
     * installs its own layout when it is first shown.
     */
    private void showLoadingDialog() {

        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            alertDialog.setCancelable(false);
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the search and back keys so they cannot close the
                    // dialog; all other keys pass through.
                    if (keyCode == KeyEvent.KEYCODE_SEARCH
                            || keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false; //默认返回 false
                    }
                }
            });
            alertDialog.show();
            alertDialog.setContentView(R.layout.loading_alert);
            alertDialog.setCanceledOnTouchOutside(false);
        } else if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so both upload callbacks
     * can call it freely.
     */
    public void dismissLoadingDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        ScreenUtils.setStatusBarWhite(this);
        max = getIntent().getIntExtra(MAX_TIME, 10);
        initview();
    }

    /**
     * Plays the recorded file, and does nothing when no file exists yet or recording is in
     * progress. The first call creates the player, registers a listener that seeks to the ruler's
     * current position and starts playback once prepared, then prepares synchronously. Later calls
     * only call start() on the existing player.
     */
    public void iniMyPlayer() {
        try {
            if (file != null) {
                if (isAudio) {
                    return;
                } else {
                    if (myPlayer == null) {
                        myPlayer = new MediaPlayer();
                        myPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                myPlayer.seekTo((int) rulerView.getCru());
                                myPlayer.start();
                            }
                        });
                        myPlayer.setDataSource(file.getPath());
                        myPlayer.prepare();
                    } else {
                        myPlayer.start();
                    }
                }
            }
        } catch (IOException e) {
            Log.e("pp", e.toString());
        }
    }

    /**
     * Stops playback but keeps the player instance, unlike relaseMedia.
     */
    private void stopPlay() {
        if (myPlayer != null) {
            myPlayer.stop();
        }
    }

    /**
     * Nulls the field after release so a later iniMyPlayer builds a fresh player instead of using
     * a released one.
     */
    private void relaseMedia() {
        if (myPlayer != null) {
            myPlayer.stop();
            myPlayer.release();
            myPlayer = null;
        }
    }

    private void initview() {

        myHorizontalScrollView = findViewById(R.id.hor_scrollview);
        rulerView = findViewById(R.id.rule_view);
        text_play = findViewById(R.id.text_play);
        text_time = findViewById(R.id.text_time);
        audio_control = findViewById(R.id.audio_control);

        audio_image = findViewById(R.id.audio_image);
        audio_image.setOnClickListener(this);

        audio_control.setOnClickListener(this);

        rulerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rulerView.setHorizontalScrollView(myHorizontalScrollView);
        rulerView.setDefaultScaleValue(0);

        // Passes every scroll offset of the horizontal scroll view to the ruler so the two stay in
        // step.
        myHorizontalScrollView.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
                rulerView.setScrollerChanaged(scrollX, scrollY, oldX, oldY);
                Log.e("卡卡", String.valueOf(scrollX));
                Log.e("卡卡", String.valueOf(scrollY));
                Log.e("卡卡", String.valueOf(oldX));
                Log.e("卡卡", String.valueOf(oldY));
            }
        });

        rulerView.onChangedListener(new RulerView.onChangedListener() {
            @Override
            public void onSlide(float f) {
                Log.e("卡卡6", String.valueOf((int) (f*10)));
            }
        });

        // Runs on each chronometer tick. It reads the elapsed seconds back from the displayed
        // text, pauses recording at max*60 seconds or more, and scrolls the ruler to one second
        // past the current count. With max 10, a tick showing 10:00 gives 600 and triggers
        // pause().
        text_time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                int i = getTextTimeZong();
                Log.e("翻译6", "共" + i + "秒");
                if ( i>= max *60) {
                    pause();
                }
                rulerView.setScaleScroll(i+1);
            }
        });


        tv_remake = findViewById(R.id.text_remark);
        tv_remake.setText("最多录"+max+"分钟");
    }

    /**
     * Parses the chronometer's MM:SS text into seconds, e.g. "03:25" gives 3*60+25 = 205; it
     * expects exactly that two-field form.
     */
    private int getTextTimeZong() {
        String[] split = text_time.getText().toString().split(":");
        return Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
    }

    private void startRecord() {
        // RxPermissions emits true only when every requested permission is granted; if any is
        // refused, a tip about recording and storage is shown and no recorder is created.
        new RxPermissions(this).request(PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(), Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    startMedia();
                } else {
                    PermissionTipUtil.tip(AudioActivity.this, "录音，存储");
                }
            }
        });
    }

    /**
     * Only builds a new recorder when none exists. In that case it resets mRecordTime so the clock
     * restarts at zero. In every case it ends in mmrStart.
     */
    private void startMedia() {
        if (mMediaRecorder == null) {
            mRecordTime = 0;
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            // 设置编码格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // A fixed file name in the cache directory, so each new recording session reuses the
            // same path.
            file = new File(FileUtils.getExternalCacheDir(MyApp.myApp).getPath(), "hello" + (".aac"));
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 设置输出文件
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            // Makes the recorder stop on its own at the same limit the tick listener enforces,
            // e.g. 10 minutes gives 600000 ms.
            mMediaRecorder.setMaxDuration( max * 60 * 1000);

            //准备
            try {
                // On a failed prepare the recorder is released and nulled, and the method returns
                // before mmrStart, so start() is never called on an unprepared recorder and the
                // next tap tries again.
                mMediaRecorder.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                mMediaRecorder.release();
                mMediaRecorder = null;
                return;
            }
        }
        mmrStart();
    }

    private void mmrStart() {
        mMediaRecorder.start();
        setStact();
    }

    /**
     * Marks recording as active and repositions the chronometer base. When resuming, the base
     * moves forward by the time spent stopped, so the display continues where it paused. For
     * example, with base 1000 ms, a pause at 31000 ms (showing 00:30) and a resume at 41000 ms,
     * the base becomes 11000 ms and the display again shows 00:30. A fresh start sets the base to
     * now, which shows 00:00.
     */
    private void setStact() {
        isAudio = true;
        if (mRecordTime != 0) {
            text_time.setBase(text_time.getBase() + (SystemClock.elapsedRealtime() - mRecordTime));//跳过暂停期间的时长
        } else {
            text_time.setBase(SystemClock.elapsedRealtime());
        }
        text_time.start();
        audio_image.setImageResource(R.drawable.ic_audio_play);
    }

    /**
     * Stops and releases the recorder, which finishes the file. mRecordTime stays set until
     * startMedia creates a new recorder, which clears it so counting restarts from zero.
     */
    private void stopRecord() {
        if (mMediaRecorder != null) {
            //停止、释放资源
            mMediaRecorder.stop();
            text_time.stop();
            mRecordTime = SystemClock.elapsedRealtime();
            mMediaRecorder.release();

            mMediaRecorder = null;
            // Clearing the flag here lets upData continue right after calling stopRecord.
            isAudio = false;
        }
    }

    /**
     * Stops the recorder without releasing it or nulling mMediaRecorder, so the field stays
     * non-null.
     */
    private void stop() {
        if (mMediaRecorder != null) {
            //停止
            mMediaRecorder.stop();
            isAudio = false;
            text_time.stop();
            mRecordTime = SystemClock.elapsedRealtime();//记录停止时刻
            audio_image.setImageResource(R.drawable.ic_audio_pause);
        }
    }

    /**
     * Public so the tick listener can call it at the time limit. MediaRecorder.pause keeps the
     * same output file open. The stored time lets setStact shift the chronometer base on resume.
     */
    public void pause() {
        if (mMediaRecorder != null) {
            mMediaRecorder.pause();
            isAudio = false;
            text_time.stop();
            mRecordTime = SystemClock.elapsedRealtime();//记录暂停时刻
            audio_image.setImageResource(R.drawable.ic_audio_pause);
        }
    }

    /**
     * Continues writing the same file, and setStact moves the clock base past the paused span.
     */
    private void resume() {
        if (mMediaRecorder != null) {
            mMediaRecorder.resume();
            setStact();
        }
    }

    /**
     * Ends any open recording and releases the player when the screen is destroyed, so the
     * microphone and player resources are not held.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRecord();
        relaseMedia();
    }

    @Override
    public void onClick(View v) {
        // For the record image: with no recorder it starts the permission path. Otherwise it shows
        // "录制已完成" once the limit is reached and ignores the tap, and it switches between pause and
        // resume below the limit. For the submit button, a recording must have been started at
        // least once.
        switch (v.getId()) {
            case R.id.audio_image:
                if (mMediaRecorder == null) {
                    startRecord();
                } else {
                    int a =  getTextTimeZong();
                    if (a>=max*60){
                        ShowToast.showToast("录制已完成");
                        return;
                    }
                    if (isAudio) {
                        pause();
                    } else {
                        resume();
                    }
                }
                break;
            case R.id.audio_control:
                if (file == null) {
                    ShowToast.showToast("请先录音");
                } else {
                    upData();
                }
                break;
        }
    }

    /**
     * Refuses while actively recording; a paused recording is stopped and released first, so the
     * file is finished before its path and length are read.
     */
    private void upData() {
        if (isAudio) {
            AlertUtils.getsingleton().toast("您还在录音中");
        } else {
            stopRecord();
            UpLoadImgBean upLoadImgBean = new UpLoadImgBean();
            upLoadImgBean.setLocalPath(file.getPath());
            upLoadImgBean.setCompressPath(file.getPath());
            // The video flag is decided by MediaFile from the file path.
            upLoadImgBean.setVideo(MediaFile.isVideoFileType(file.getPath()));
            upLoadImgBean.setSize(file.length());
            uploadFile(upLoadImgBean);
        }
    }

    /**
     * 上传资源
     */

    private void uploadFile(final UpLoadImgBean mediaEntity) {
        mediaEntity.setUploaded(false);
        showLoadingDialog();

        new UpLoadFileUtil().setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {

            @Override
            public void onProgress(int progress) {
                Log.e("AUDIO", "uploadFile onProgress :" + progress);
            }

            @Override
            public void onError(Exception error) {
                dismissLoadingDialog();
                AlertUtils.getsingleton().toast("上传文件失败");
                Log.e("AUDIO", "uploadFile onError :" + error.toString());
            }

            @Override
            public void OnDXFinish(String url) {

            }

            @Override
            public void onFinish(TusUploader uploader) {
                Log.e("AUDIO", "uploadFile onFinish!");
                dismissLoadingDialog();
                try {
                    mediaEntity.setOnlinePath(uploader.getTusHeaderBean().getLink());
                    mediaEntity.setUploaded(true);
                    Intent intent = new Intent();
                    UrlBean urlBean = new UrlBean();
                    urlBean.setLocation(uploader.getTusHeaderBean().getLink());
                    urlBean.setThumb(uploader.getTusHeaderBean().getThump());
                    intent.putExtra("url", new Gson().toJson(urlBean));
                    // The clock text as it stood when recording stopped, in MM:SS form.
                    intent.putExtra("time", text_time.getText().toString());
                    setResult(RESULT_OK, intent);
                    // The local file is deleted only when its path lies under
                    // Constant.File.IMG_DIR.
                    if (mediaEntity.getLocalPath().startsWith(Constant.File.IMG_DIR)) {
                        FileUtils.deleteFile(mediaEntity.getLocalPath());
                    }
                    finish();
                } catch (Exception e) {
                }
            }
        }).resumeUpload(mediaEntity, AudioActivity.this);
    }

}
