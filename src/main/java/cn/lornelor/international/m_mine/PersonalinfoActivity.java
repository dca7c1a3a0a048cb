/*
 * Shows and edits the signed-in user's profile, and changes their avatar. At creation the views
 * are filled from values stored in shared preferences. Saving sends the non-empty fields as a JSON
 * PUT; on success the same values are written back to preferences, an EventLogin is posted and the
 * screen closes. Tapping the avatar checks camera and storage permissions, asks for them if
 * needed, and curAction records which image flow to resume once they are granted. Each image flow
 * returns through onActivityResult and ends in a multipart avatar upload, which on success updates
 * the shown avatar and the stored icon URL.
 */
package cn.lornelor.international.m_mine;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.NativeImageLoader;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.model.EventBusJJBean;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.mybeans.Result;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.StrInputDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class PersonalinfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set just before a permission request so that onRequestPermissionsResult knows which image
     * flow to start once every permission is granted; -1 means none, so nothing starts.
     */
    int curAction = -1;
    AlerDialog alerDialog;
    LoadingDialog loadingDialog;
    /**
     * These request codes route results in onActivityResult and also serve as the values of
     * curAction.
     */
    private static final int REQUEST_CODE_IMG_PICK = 1;
    private static final int REQUEST_CODE_IMG_CAPTURE = 2;
    private static final int REQUEST_CODE_IMG_CROP = 3;

    private RadioGroup gender_group;
    private RadioButton male;
    private RadioButton female;
    private EditText citytext;
    private TextView regiontext;
    private TextView signaturetext;
    TextView nicktext;
    AvatarImageView headimg;
    TextView birthText;
    private EditText iptext;
    String sex;
    String sex_man="1",sex_woman="0";
    /**
     * Shared Glide options for every avatar load: disk-cached, showing the default avatar while
     * loading, scaled to fit inside 300x300.
     */
    protected RequestOptions smallpics=new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.avatar_default)
            .override(300, 300)
            .fitCenter();

    StrInputDialog strInputDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog=new LoadingDialog(this);
        // Preferences must be initialized before the reads further down.
        SharePreferenceU.initPrefers(this);
        setContentView(R.layout.activity_personinformation);
        ScreenUtils.setStatusBarWhite(this);
        // Registration is undone in onDestroy; it lets the sticky signature event reach
        // showSignature.
        EventBus.getDefault().register(this);
        findViewById(R.id.backimg).setOnClickListener(this);
        headimg = (AvatarImageView) findViewById(R.id.headimg);
        headimg.setOnClickListener(this);
        nicktext = (TextView) findViewById(R.id.nicktext);
        signaturetext = (TextView) findViewById(R.id.signaturetext);
        birthText = (TextView) findViewById(R.id.birthtext);
        regiontext = (TextView) findViewById(R.id.regiontext);
        gender_group = (RadioGroup) findViewById(R.id.gender_group);
        citytext = (EditText) findViewById(R.id.citytext);
        iptext = (EditText) findViewById(R.id.iptext);
        male = (RadioButton) findViewById(R.id.male);
        female = (RadioButton) findViewById(R.id.female);
        findViewById(R.id.nicklayout).setOnClickListener(this);
        findViewById(R.id.signaturelayout).setOnClickListener(this);
        findViewById(R.id.genderlayout).setOnClickListener(this);
        findViewById(R.id.birthlayout).setOnClickListener(this);
        findViewById(R.id.regionlayout).setOnClickListener(this);
        findViewById(R.id.text_save).setOnClickListener(this);
        // An empty stored icon URL, including a missing key, shows the bundled default avatar
        // instead of starting a Glide load.
        String iconUrl= SharePreferenceU.read("USER_ICON","");
        if(TextUtils.isEmpty(iconUrl)){
            headimg.setImageResource(R.drawable.avatar_default);
        }else {
            Glide.with(this).load(iconUrl).apply(smallpics).into(headimg);
        }

        nicktext.setText(SharePreferenceU.read("USER_NICKNAME",""));
        signaturetext.setText(SharePreferenceU.read("USER_DESCRIPTION",""));
        // An empty stored birthday shows a placeholder string resource in place of a date.
        birthText.setText(TextUtils.isEmpty(SharePreferenceU.read("USER_BIRTHDAY",""))?getString(R.string.app_persion_qxz):SharePreferenceU.read("USER_BIRTHDAY",""));
        regiontext.setText(SharePreferenceU.read("USER_CITY",""));
        // Stored "0", or a missing key, checks male; any other value checks female. This matches
        // updateInfo, which sends "0" for male.
        gender_group.check(SharePreferenceU.read("USER_GENDER","0").equals("0")?R.id.male:R.id.female);

        setView();
        // The date picker first opens on today; Calendar.MONTH is zero-based, the same as
        // DatePickerDialog expects.
        Calendar calendar= Calendar.getInstance();
        mYear=calendar.get(Calendar.YEAR);
        mMonth=calendar.get(Calendar.MONTH);
        mDay=calendar.get(Calendar.DATE);
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so each selector drawable gets explicit
     * bounds before being attached to its radio button.
     */
    private void setView(){
        Drawable maleDrawable=getResources().getDrawable(R.drawable.selector_radio);
        maleDrawable.setBounds(0,0,UIUtils.dp2px(22.0F),UIUtils.dp2px(22.0F));
        male.setCompoundDrawables(maleDrawable,null,null,null);
        Drawable femaleDrawable=getResources().getDrawable(R.drawable.selector_radio);
        femaleDrawable.setBounds(0,0,50,50);
        female.setCompoundDrawables(femaleDrawable,null,null,null);
    }

    /**
     * Fills the avatar, nickname, city, signature and birthday views from a User result; an empty
     * icon falls back to the default avatar.
     */
    private void setUserData(User user){
        User.ResultBean resultBean=user.getResult();
        if(!TextUtils.isEmpty(resultBean.getIcon())){
            Glide.with(this).load(resultBean.getIcon()).apply(smallpics).into(headimg);
        }
        else {
            headimg.setImageResource(R.drawable.avatar_default);
        }
        nicktext.setText(resultBean.getNickname());
        regiontext.setText(resultBean.getCity());
        signaturetext.setText(resultBean.getSignature());
        birthText.setText(resultBean.getBirthday());
    }


    /**
     * Sticky subscriber: it receives the most recent sticky EventBusJJBean even if that was posted
     * before registration, and shows its jianjie text as the signature.
     */
    @Subscribe(sticky = true)
    public void showSignature(EventBusJJBean sticky){
        signaturetext.setText(sticky.jianjie);
    }



    int mYear;
    int mMonth;
    int mDay;
    /**
     * Stores the chosen date, so the picker reopens on it, and shows it as year-month-day. The
     * month is zero-based, so year 2001, month 0, day 5 shows as "2001-1-5", with no zero padding.
     */
    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            // 在TextView上显示日期
            mYear = year;
            mMonth = month;
            mDay = day;
            Calendar ca=Calendar.getInstance();
            // Only the year is compared, so a later day within the current year is accepted. On a
            // rejected year the fields have still been updated, but the text keeps its old value.
            if(mYear>ca.get(Calendar.YEAR)){
                AlertUtils.getsingleton().toast("日期不正确");
            }else {
                birthText.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backimg:
                finish();
                break;
            case R.id.birthlayout:
                new DatePickerDialog(this,mdateListener,mYear,
                        mMonth,mDay).show();
                break;
            case R.id.text_save:
                updateInfo();
                break;
            case R.id.headimg:
                // A non-empty result from the permission check shows an explanation dialog; its
                // confirm button requests the permissions, and its other button just closes it.
                if (PermissionUtil.checkPermissionArray(this, permissions).length != 0) {
                    new cn.lornelor.international.widgets.AlerDialog(this,
                            "Elephant将申请相机/存储权限，用于头像拍摄和上传",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Recording capture here makes onRequestPermissionsResult open
                                    // the camera once everything is granted.
                                    curAction = REQUEST_CODE_IMG_CAPTURE;
                                    PermissionUtil.requestPermissionsWrapper(PersonalinfoActivity.this, permissions, 0);
                                }
                            }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    checkAndCapture();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Opens an image chooser over external media; the chosen URI comes back under
     * REQUEST_CODE_IMG_PICK.
     */
    private void pick() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,null);
        pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pickIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, REQUEST_CODE_IMG_PICK);
    }



    /**
     * File names inside Constant.File.IMG_DIR: one for the camera's output, one for the cropped
     * and recompressed image.
     */
    String headOriginName="camera.jpg";
    String headCropedName="crop_head.jpg";
    /**
     * Set by cropPhoto and read when the crop result arrives, so the crop branch relies on
     * cropPhoto having run first.
     */
    Uri headCropedUri;
    /**
     * Deletes any earlier capture, so the file at that path holds only this shot. The camera
     * writes through a FileProvider content URI whose authority must match the provider declared
     * for the app; the grant flags let the camera app write to it.
     */
    private void checkAndCapture() {
        FileUtils.ensureImgDir();
        File cameraFile = new File(Constant.File.IMG_DIR, headOriginName);
        if(cameraFile.exists()){
            cameraFile.delete();
        }
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentFromCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri cropUri = FileProvider.getUriForFile(this, "cn.lornelor.international.fileprovider", cameraFile);
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        startActivityForResult(intentFromCapture, REQUEST_CODE_IMG_CAPTURE);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the loading dialog here keeps a window from outliving the activity;
        // unregistering matches the register call in onCreate.
        super.onDestroy();
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * 获取权限的权限数组
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Collects every denied permission. A denial that still allows a rationale re-requests at once
     * and returns, so the next result comes back here. A denial without one shows a dialog whose
     * buttons both finish the screen, one after opening the app's settings page. The chosen image
     * flow starts only when nothing was denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> deniedArr = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedArr.add(permissions[i]);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    if (permissions == null || permissions.length == 0)
                        return;
                    // Ask again and leave; the result comes back to this method
                    PermissionUtil.requestPermissionsWrapper(this, permissions, 0);
                    return;
                } else {
                    // The dialog is built once and reused, and the isShowing check keeps several
                    // denials in one result from showing it twice.
                    if (alerDialog == null) {
                        alerDialog = new AlerDialog(this,
                                "请授予必要权限,否则应用可能无法正常使用",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, 0);
                                        finish();
                                    }
                                }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                    if (!alerDialog.isShowing()) {
                        alerDialog.show();
                    }
                }
            }
        }
        // An empty grantResults array also leaves deniedArr empty, so it too starts the flow
        // stored in curAction.
        if (deniedArr.size() == 0) {
            if (curAction == REQUEST_CODE_IMG_PICK) {
                pick();
            } else if (curAction == REQUEST_CODE_IMG_CAPTURE) {
                checkAndCapture();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_IMG_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // A picked image goes to the system crop first. If starting the crop throws a
                    // RuntimeException, a thumbnail decoded from the same URI with 500 by 500
                    // limits is uploaded directly instead.
                    try {
                        cropPhoto(data.getData());
                    } catch (RuntimeException e) {
                        Bitmap bitmap = NativeImageLoader.getInstance(this)
                                .decodeThumbBitmapFromUri(data.getData(),500,500);
                        if (bitmap != null) {
                            uploadBitmap(bitmap);
                        }
                    }
                }
                break;
            case REQUEST_CODE_IMG_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // A capture is uploaded as the original camera file, with no crop or
                    // recompression; the URI returned here is not used.
                    File cameraFile = new File(Constant.File.IMG_DIR, headOriginName);
                    FileProvider.getUriForFile(this, "cn.lornelor.international.fileprovider", cameraFile);
                    uploadFile(cameraFile);
                }
                break;
            case REQUEST_CODE_IMG_CROP:
                // This branch tests data rather than resultCode and reads the cropped file through
                // headCropedUri. If the file cannot be opened, bitmap stays null, and uploadBitmap
                // then shows a toast instead of uploading.
                if (data != null ) {
                    Bitmap bitmap=null;
                    try {
                        Log.e("onActivityResult: ",headCropedUri.toString());
                        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(headCropedUri));
                        if (bitmap != null) {
                            Log.e("onActivityResult: ",bitmap.getHeight()+""+bitmap.getWidth());
                        }
                    } catch (FileNotFoundException e) {
                        Log.e("onActivityResult: ",e.toString());
                        e.printStackTrace();
                    }
                    uploadBitmap(bitmap);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the bitmap as a full-quality JPEG, compresses that file with Luban on an IO thread,
     * then on the main thread logs its size and uploads it. A null bitmap gives a toast and
     * nothing else.
     */
    private void uploadBitmap(Bitmap bitmap){
        if(bitmap!=null){
            LogUtils.e("Jfdklsjalkfda",bitmap.getHeight()+"=="+bitmap.getWidth());
            FileUtils.ensureImgDir();
            LogUtils.e("厉害",Constant.File.IMG_DIR);
            File cameraFile = new File(Constant.File.IMG_DIR, headCropedName);
            // Deleting first means the stream below starts with an empty file, not leftover bytes
            // from an earlier image.
            if(cameraFile.exists()){
                cameraFile.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(cameraFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            // The first observeOn moves the Luban compression off the main thread; the second
            // brings logging and the upload call back to it. The subscriber uploads cameraFile
            // itself, not the file emitted by the map step.
            Flowable.just(cameraFile).observeOn(Schedulers.io())
                    .map(file -> Luban.with(this).load(file).get(Constant.File.IMG_DIR+"/"+headCropedName))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        int[] original=computeSize(cameraFile);
                        String info = String.format(Locale.CHINA,"压缩后参数：%d*%d, %dk",
                                original[0], original[1], (cameraFile.length() >> 10));
                        Log.e("PersonalinfoActivity", cameraFile.getAbsolutePath() + "===" + info);
                        uploadFile(cameraFile);
                    });
        }
        else {
            AlertUtils.getsingleton().toast("无法获取图片");
        }
    }

    /**
     * Sends the image as the avatarfile part of a multipart POST with the stored bearer token.
     * Only a response whose data carries a non-empty image URL updates the view, stores USER_ICON
     * and posts EventLogin. Errors are only logged, and any parse exception is dropped.
     */
    private void uploadFile(File file){
        OkHttpUtils.post()
                .url(BaseUrlList.UserUrl+"system/user/profile/avatar")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addFile("avatarfile",file.getName(),file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("上传", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("上传", response);
                        try {
                            User user= GSON.toObject(response,User.class);
                            if(user!=null&&user.getData()!=null&& !TextUtils.isEmpty(user.getData().getImgUrl())){
                                Glide.with(PersonalinfoActivity.this).load(user.getData().getImgUrl()).apply(smallpics).into(headimg);
                                SharePreferenceU.write("USER_ICON",user.getData().getImgUrl());
                                EventBus.getDefault().post(new EventLogin("yes"));
                            }
                        }catch (Exception e){

                        }

                    }
                });
    }

    /**
     * inJustDecodeBounds reads just the image header, so no pixel memory is allocated; the result
     * is {width, height}, and BitmapFactory reports -1 for both when the file cannot be decoded.
     */
    private int[] computeSize(File outputFile) {
        int[] results = new int[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        BitmapFactory.decodeFile(outputFile.getAbsolutePath(), options);

        results[0] = options.outWidth;
        results[1] = options.outHeight;
        return results;
    }

    /**
     * Builds a JSON body holding only non-empty fields, so a blank field is left out of the
     * request rather than sent empty. It is sent as a PUT with 60-second connect, read and write
     * timeouts.
     */
    private void updateInfo(){
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        HashMap<String,String> hashMap=new HashMap<>();
        if(!TextUtils.isEmpty(nicktext.getText().toString())){
            hashMap.put("nickName",nicktext.getText().toString());
        }
        if(!TextUtils.isEmpty(signaturetext.getText().toString())){
            hashMap.put("remark",signaturetext.getText().toString());
        }
        if(!TextUtils.isEmpty(citytext.getText().toString())){
            hashMap.put("location",citytext.getText().toString());
        }
        if(!TextUtils.isEmpty(iptext.getText().toString())){
            hashMap.put("iplocation",iptext.getText().toString());
        }
        if(!TextUtils.isEmpty(birthText.getText().toString())){
            hashMap.put("birthday",birthText.getText().toString());
        }
        // -1 means no radio button is checked, and then sex is left out of the body.
        if(gender_group.getCheckedRadioButtonId()!=-1){
            String sex=gender_group.getCheckedRadioButtonId()==R.id.male?"0":"1";
            hashMap.put("sex",sex);
        }
        
        RequestBody requestBody=
                RequestBody.create(mediaType, GSON.toJson(hashMap));
        OtherRequestBuilder requestBuilder=OkHttpUtils.put();
        requestBuilder.url(BaseUrlList.UserUrl+"system/user/profile")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID");
        requestBuilder.requestBody(requestBody);
        // Shown before the request starts and dismissed first thing in both callbacks, so a parse
        // failure afterwards cannot leave it on screen.
        showLoadingDialog();
        requestBuilder.build()
                .connTimeOut(60000)
                .readTimeOut(60000)
                .writeTimeOut(60000)
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                String err=e.toString();
                Log.e("错误", err);
                AlertUtils.getsingleton().toast(err);
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                Log.e("呵呵呵呵", response);
                try {
                    // Code 200 means success: the server message is shown, the sent fields are
                    // mirrored into preferences under the same non-empty rules, EventLogin is
                    // posted and the screen closes. iplocation is sent but not stored. Any other
                    // code shows the message and keeps the screen open; exceptions while parsing
                    // are ignored.
                    Result result= GSON.toObject(response,Result.class);
                    if(result.getCode()==200){
                        AlertUtils.getsingleton().toast(result.getMsg());

                        if(!TextUtils.isEmpty(nicktext.getText().toString())){
                            SharePreferenceU.write("USER_NICKNAME",nicktext.getText().toString());
                        }
                        if(!TextUtils.isEmpty(signaturetext.getText().toString())){
                            SharePreferenceU.write("USER_DESCRIPTION",signaturetext.getText().toString());
                        }
                        if(!TextUtils.isEmpty(citytext.getText().toString())){
                            SharePreferenceU.write("USER_CITY",citytext.getText().toString());
                        }
                        if(!TextUtils.isEmpty(birthText.getText().toString())){
                            SharePreferenceU.write("USER_BIRTHDAY",birthText.getText().toString());
                        }
                        if(gender_group.getCheckedRadioButtonId()!=-1){
                            String sex=gender_group.getCheckedRadioButtonId()==R.id.male?"0":"1";
                            SharePreferenceU.write("USER_GENDER",sex);
                        }
                        EventBus.getDefault().post(new EventLogin("yes"));
                        finish();
                    }else {
                        AlertUtils.getsingleton().toast(result.getMsg());
                    }
                }catch (Exception e){

                }
            }
        });
    }


    /**
     * Asks the system crop activity for a 1:1 crop scaled to 300x300 and written as JPEG to a file
     * URI under IMG_DIR. That URI is kept in headCropedUri so the REQUEST_CODE_IMG_CROP branch can
     * read the file back.
     */
    public void cropPhoto(Uri sourceUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        FileUtils.ensureImgDir();
        headCropedUri=Uri.fromFile(new File(Constant.File.IMG_DIR,headCropedName));
        LogUtils.e("fjdlkjsalfkda",sourceUri.toString()+"======"+headCropedUri.toString());
        LogUtils.e("fjdlkjsalfkda",String.valueOf(false));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, headCropedUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_IMG_CROP);
    }

    /**
     * On every call this resets the shared Resources to a default Configuration, which sets the
     * font scale to 1. As a result the device's font size setting does not change how text is
     * sized on this screen.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }
}
