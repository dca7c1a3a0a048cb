/*
 * Fetches three kinds of app configuration from the config server with OkHttpUtils: the launch
 * page, the theme with its tab icons, and the module pictures. It downloads the images they
 * reference into Constant.File.CONFIG_DIR and saves each config as JSON text there. The results
 * are held in static fields that the rest of the app reads. For launch and theme configs the
 * read*Local methods should run before the matching request*, because the request compares the
 * fresh result with the stored one to decide whether images must be downloaded again. Each
 * response is handled inside parseNetworkResponse; onResponse only logs or does nothing.
 */
package cn.lornelor.international;

import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.model.mybeans.LaunchPage;
import cn.lornelor.international.model.mybeans.ModulePics;
import cn.lornelor.international.model.mybeans.ThemeConfigs;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 启动页、主题和模块图片配置的加载逻辑，配置与图片下载后保存到本地配置目录
 */

public class ThemeConfigUtils {


    private static final String TAG = "ThemeConfig";
    /**
     * 通过网络获取或从本地读取的主题配置
     */
    public static ThemeConfigs.ResultBean themeConfigsLocal;
    /**
     * Filled by readLaunchConfigsLocal only when the stored config's image file exists, and by
     * checkdownloadLaunchPic after the image copy succeeds; requestLaunchConfig compares fresh
     * results against it.
     */
    public static LaunchPage.ResultBean launchConfigsLocal;

    /*
    * 保存modulepics的信息
    * */
    public static List<ModulePics.ResultBean> modulePicList = Collections.synchronizedList(new ArrayList<ModulePics.ResultBean>());
    /**
     * A plain list, unlike modulePicList. applyModulePics walks it and calls update(null, null) on
     * each entry after a module picture response with code 200 has been stored.
     */
    public static List<Observer> modulePicObservers = new ArrayList<>();


    /**
     * 获取当前启动页图片
     */
    public static void requestLaunchConfig() {
        // Only parseNetworkResponse acts on the reply; onError and onResponse just log, so a
        // network failure leaves launchConfigsLocal and launchconfig.txt as they were.
        LogUtils.e(TAG, "requestLaunchConfig start");
        OkHttpUtils
                .get()
                .url(BaseUrlList.ConfigUrl + "plugins-config/appconfig/search?appId=YOUR_APP_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("----one", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("----onr", response);
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws IOException {
                        // The base StringCallback turns the body into a string; it is returned
                        // unchanged so that onResponse still receives it.
                        String result = super.parseNetworkResponse(response, id);
                        // Any exception here, such as malformed JSON or a null result, ends in the
                        // empty catch, so nothing local is changed and nothing is logged.
                        try {
                            //获取服务器返回的json串
                            LogUtils.e(TAG, "requestLaunchConfig parseNetworkResponse res:" + result);
                            //解析
                            LaunchPage launchPage = GSON.toObject(result, LaunchPage.class);
                            // Only code 200 is handled; any other code leaves the in-memory and
                            // on-disk launch config untouched.
                            if (launchPage.getCode() == 200) {
                                final LaunchPage.ResultBean launchPageResult = launchPage.getResult();
                                LogUtils.e(TAG, "requestLaunchConfig parseNetworkResponse 1");
                                // Equality here depends on LaunchPage.ResultBean.equals. When it
                                // matches, no image is fetched: the fresh object replaces the
                                // stored one, its downloaded flag is set to false, and it is
                                // written to launchconfig.txt.
                                if (launchConfigsLocal != null && launchPageResult.equals(launchConfigsLocal)) {
                                    LogUtils.e(TAG, "requestLaunchConfig parseNetworkResponse 12");
                                    //获取到的信息和本地的信息一致
                                    launchConfigsLocal = launchPageResult;
                                    launchConfigsLocal.setDownloaded(false);
                                    writeAppLauncherInfo(GSON.toJson(launchPageResult));
                                } else {
                                    // A null or different local config goes to the download path;
                                    // launchConfigsLocal is only replaced there once the image
                                    // copy succeeds.
                                    LogUtils.e(TAG, "requestLaunchConfig parseNetworkResponse 11");
                                    //拉取图片
                                    checkdownloadLaunchPic(launchPageResult);
                                }
                            }
                        } catch (Exception ex) {
                        }
                        return result;
                    }

                    //下载图片保存到临时文件，再拷贝到启动页图片文件
                    private void checkdownloadLaunchPic(final LaunchPage.ResultBean result) {
                        // The config directory must exist before the download callback tries to
                        // write a file into it.
                        FileUtils.ensureConfigDir();
                        // Each screen type uses its own temp file and target file, so downloads
                        // for different sizes do not overwrite each other.
                        final File temp = new File(Constant.File.CONFIG_DIR, "image0");
                        final File temp1 = new File(Constant.File.CONFIG_DIR, "image1");
                        final File temp2 = new File(Constant.File.CONFIG_DIR, "image2");
                        final File temp3 = new File(Constant.File.CONFIG_DIR, "image3");
                        File launcherpath3 = new File(Constant.File.CONFIG_DIR, "image2688");
                        File launcherpath2 = new File(Constant.File.CONFIG_DIR, "image2208");
                        File launcherpath1 = new File(Constant.File.CONFIG_DIR, "image2160");
                        File launcherpath0 = new File(Constant.File.CONFIG_DIR, "image2240");
                        File tempFile = temp;
                        File launcherpath = launcherpath3;
                        String url = result.getImage0();
                        // Example: for R.id.welcome_2160 the URL is getImage2(), the download goes
                        // to image2 and is copied to image2160. A screen type that matches no case
                        // keeps the defaults set above: getImage0(), image0 and image2688.
                        switch (ScreenUtils.launchScreenOptions.screenType) {
                            case R.id.welcome_2436:
                                url = result.getImage0();
                                tempFile = temp;
                                launcherpath = launcherpath3;
                                break;
                            case R.id.welcome_1334:
                                url = result.getImage1();
                                tempFile = temp1;
                                launcherpath = launcherpath2;
                                break;
                            case R.id.welcome_2160:
                                url = result.getImage2();
                                tempFile = temp2;
                                launcherpath = launcherpath1;
                                break;
                            case R.id.welcome_2240:
                                url = result.getImage3();
                                tempFile = temp3;
                                launcherpath = launcherpath0;
                                break;
                        }
                        // Final copies are needed because the anonymous callbacks below capture
                        // them.
                        final File downloadFile = tempFile;
                        final File targetFile = launcherpath;
                        final String imageUrl = url;
                        OkHttpUtils
                                .get()
                                .url(imageUrl)
                                .build()
                                .execute(new FileCallBack(downloadFile.getParent(), downloadFile.getName()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A failed download removes the partial temp file; the
                                        // launch config stays unchanged because the copy step
                                        // never runs.
                                        if (downloadFile.exists()) downloadFile.delete();
                                    }

                                    @Override
                                    public void onResponse(File file, int id) {
                                        // The copy runs on SingleThread, off the download
                                        // callback. Only when copyFile reports success is the
                                        // fresh result stored, marked downloaded and written. A
                                        // failed copy keeps the previous config both in memory and
                                        // on disk.
                                        SingleThread.start(new Runnable() {
                                            @Override
                                            public void run() {
                                                boolean copySuccess = FileUtils.copyFile(downloadFile, targetFile);
                                                LogUtils.i("requestLaunchConfig", imageUrl + targetFile.getAbsolutePath() + "==" + copySuccess);
                                                if (copySuccess) {
                                                    launchConfigsLocal = result;
                                                    launchConfigsLocal.setDownloaded(true);
                                                    writeAppLauncherInfo(GSON.toJson(result));

                                                }
                                            }
                                        });
                                    }
                                });

                    }
                });
    }

    /**
     * 获取当前主题配置信息与tab图片
     * 然后将数据保存到本地
     */
    public static void requestThemeConfig() {
        // Requests the same endpoint as requestLaunchConfig but parses the reply as ThemeConfigs.
        // Again only parseNetworkResponse acts on it.
        LogUtils.e(TAG, "requestThemeConfig");

        OkHttpUtils
                .get()
                .url(BaseUrlList.ConfigUrl + "plugins-config/appconfig/search?appId=YOUR_APP_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("requestThemeConfig", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("requestThemeConfig", response);
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws IOException {
                        String result = super.parseNetworkResponse(response, id);
                        try {
                            LogUtils.e(TAG, "requestThemeConfig parseNetworkResponse :" + result);

                            //解析服务器返回的json串
                            ThemeConfigs themeConfigs = GSON.toObject(result, ThemeConfigs.class);

                            //解析Code判断是否成功返回数据
                            if (themeConfigs.getCode() == 200
                                    ) {
                                // The result is final so that the download callbacks created in
                                // checkdownloadTheme can capture it.
                                final ThemeConfigs.ResultBean themeConfigsResult = themeConfigs.getResult();

                                LogUtils.e(TAG, "requestThemeConfig parseNetworkResponse 1");
                                // An unchanged config whose images are installed is marked
                                // downloaded and rewritten without downloading its images again.
                                if (themeConfigsLocal != null && themeConfigsLocal.isDownloaded() && themeConfigsResult.equals(themeConfigsLocal)) {
                                    LogUtils.e(TAG, "requestThemeConfig parseNetworkResponse 12");
                                    themeConfigsLocal = themeConfigsResult;
                                    //获取到的信息和本地的信息一致
                                    themeConfigsLocal.setDownloaded(true);
                                    writeAppThemeInfo(GSON.toJson(themeConfigsLocal));
                                } else {
                                    LogUtils.e(TAG, "requestThemeConfig parseNetworkResponse 11");
                                    // themeConfigsLocal points at the fresh result before its
                                    // images are downloaded. ythemeconfig.txt is only rewritten in
                                    // onFilesDownloadSuccess, so until every download completes
                                    // the file still holds the previous config.
                                    themeConfigsLocal = themeConfigsResult;
                                    checkdownloadTheme(themeConfigsResult);
                                }

                            }

                        } catch (Exception ex) {
                            // Exceptions thrown while parsing or while setting up downloads in
                            // checkdownloadTheme end up here and are only logged.
                            LogUtils.e(TAG, "requestThemeConfig parseNetworkResponse error:"+ex.toString());
                        }
                        return result;

                    }

                    // Maps each live image file to its URL, downloads every URL into a sibling
                    // "_temp" file, and counts the finished downloads. When the count reaches the
                    // number of map entries, onFilesDownloadSuccess copies all temp files over the
                    // live files at once, so the live files only change after a full set has
                    // arrived.
                    private void checkdownloadTheme(final ThemeConfigs.ResultBean themeConfigsResult) {
                        Log.e("config_util", "checkdownloadTheme_:0");
                        FileUtils.ensureConfigDir();
                        final File tab0_unselect = new File(Constant.File.CONFIG_DIR, "tab0_unselect");
                        final File tab1_unselect = new File(Constant.File.CONFIG_DIR, "tab1_unselect");
                        final File tab2_unselect = new File(Constant.File.CONFIG_DIR, "tab2_unselect");
                        final File tab3_unselect = new File(Constant.File.CONFIG_DIR, "tab3_unselect");
                        final File tab4_unselect = new File(Constant.File.CONFIG_DIR, "tab4_unselect");
                        final File tab0_select = new File(Constant.File.CONFIG_DIR, "tab0_select");
                        final File tab1_select = new File(Constant.File.CONFIG_DIR, "tab1_select");
                        final File tab2_select = new File(Constant.File.CONFIG_DIR, "tab2_select");
                        final File tab3_select = new File(Constant.File.CONFIG_DIR, "tab3_select");
                        final File tab4_select = new File(Constant.File.CONFIG_DIR, "tab4_select");
                        final File mine_bg = new File(Constant.File.CONFIG_DIR, "mine_header");
                        final File home_bg = new File(Constant.File.CONFIG_DIR, "home_header");
                        final File theme_bg = new File(Constant.File.CONFIG_DIR, "theme_header");
                        final File theme_icon_bg = new File(Constant.File.CONFIG_DIR, "theme_icon");
                        Log.e("config_util", "checkdownloadTheme_:1");

                        //保存所有图片名字和url的对应
                        final Map<File, String> originfileurls = new HashMap<File, String>();
                        originfileurls.put(theme_bg, themeConfigsResult.getThemeImageUrl());
                        originfileurls.put(theme_icon_bg, themeConfigsResult.getThemeIcon());
                        originfileurls.put(mine_bg, themeConfigsResult.getMyImageUrl());
                        originfileurls.put(home_bg, themeConfigsResult.getHomePageImageUrl());

                        //每个导航类型对应选中和未选中两张图标

                        List<ThemeConfigs.ResultBean.NavigationsBean> navigations = themeConfigsResult.getNavigations();
                        Log.e("config_util", "checkdownloadTheme_:2");
                        // Tab icons are added only when there are more than four navigations. Each
                        // recognised type maps getIcon0 to a select file and getIcon1 to an
                        // unselect file for its tab index; other types are ignored. Example: five
                        // navigations covering all five types give 4 + 10 = 14 entries. A null or
                        // shorter list gives 4.
                        if (navigations != null && navigations.size() > 4) {
                            Log.e("config_util", "checkdownloadTheme_:2.1");
                            for (ThemeConfigs.ResultBean.NavigationsBean navigation : navigations) {
                                Log.e("config_util", "checkdownloadTheme_:2.2 " + navigation.getType());
                                // A String switch throws NullPointerException on a null type. The
                                // catch in parseNetworkResponse logs it, and no download starts.
                                switch (navigation.getType()) {
                                    case "bl":
                                        originfileurls.put(tab2_select, navigation.getIcon0());
                                        originfileurls.put(tab2_unselect, navigation.getIcon1());
                                        break;
                                    case "sp":
                                        originfileurls.put(tab1_select, navigation.getIcon0());
                                        originfileurls.put(tab1_unselect, navigation.getIcon1());
                                        break;
                                    case "sy":
                                        originfileurls.put(tab0_select, navigation.getIcon0());
                                        originfileurls.put(tab0_unselect, navigation.getIcon1());
                                        break;
                                    case "wd":
                                        originfileurls.put(tab4_select, navigation.getIcon0());
                                        originfileurls.put(tab4_unselect, navigation.getIcon1());
                                        break;
                                    case "sst":
                                        originfileurls.put(tab3_select, navigation.getIcon0());
                                        originfileurls.put(tab3_unselect, navigation.getIcon1());
                                        break;
                                }
                            }
                        }

                        Log.e("config_util", "checkdownloadTheme_:3");
                        // Every download callback increments this shared counter; it is atomic so
                        // that increments from separate callbacks are not lost.
                        final AtomicInteger downloadIncrement = new AtomicInteger();
                        // The entry set is a view of the map; its size() is the target count that
                        // both completion checks compare against.
                        final Set<Map.Entry<File, String>> fileEntries = originfileurls.entrySet();
                        for (Map.Entry<File, String> entry : fileEntries) {
                            final File liveFile = entry.getKey();
                            // The temp name is the live name plus "_temp". onFilesDownloadSuccess
                            // rebuilds the same name to find the file, so both places must keep
                            // the same suffix.
                            final File filetemp = new File(liveFile.getParent(), liveFile.getName() + "_temp");
                            final String value = entry.getValue();
                            // The condition is false only when the entry is theme_icon and its URL
                            // is empty. Every other entry, even one with an empty URL, is passed
                            // to OkHttpUtils.
                            if (!liveFile.equals(theme_icon_bg) || !TextUtils.isEmpty(value)) {
                                //theme_icon地址为空时不下载，直接计数
                                OkHttpUtils
                                        .get()
                                        .url(value)
                                        .build()
                                        .execute(new FileCallBack(filetemp.getParent(), filetemp.getName()) {

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                // A failed download deletes its partial temp file
                                                // and never increments the counter. The total is
                                                // then never reached for this response, so the live
                                                // files and ythemeconfig.txt keep their previous
                                                // contents.
                                                if (filetemp.exists()) filetemp.delete();
                                            }

                                            // Left empty because counting and completion are
                                            // handled in parseNetworkResponse.
                                            @Override
                                            public void onResponse(File file, int id) {

                                            }

                                            @Override
                                            public File parseNetworkResponse(Response response, int id) throws Exception {
                                                // The base FileCallBack writes the body to filetemp
                                                // and returns that file. The counter only advances
                                                // when the file is non-null and exists.
                                                File file = super.parseNetworkResponse(response, id);

                                                //计数增加当达到一定数字后执行拷贝操作
                                                if (file != null && file.exists())
                                                    downloadIncrement.getAndIncrement();

                                                // The callback whose increment brings the count up
                                                // to the entry total starts the copy. Example: with
                                                // 14 entries, the download that raises the count
                                                // from 13 to 14 calls onFilesDownloadSuccess.
                                                if (downloadIncrement.get() == fileEntries.size()) {
                                                    onFilesDownloadSuccess(themeConfigsResult, fileEntries);
                                                }

                                                return file;
                                            }
                                        });
                            } else {
                                // The skipped theme_icon entry counts as done here. If it is the
                                // last entry processed, this branch starts the copy instead of a
                                // download callback.
                                downloadIncrement.getAndIncrement();
                                if (downloadIncrement.get() == fileEntries.size()) {
                                    onFilesDownloadSuccess(themeConfigsResult, fileEntries);
                                }
                            }
                        }


                    }

                    // The parameter has the same name as the static field, so the field must be
                    // written through ThemeConfigUtils. The boolean returned by each copyFile call
                    // is not checked.
                    private void onFilesDownloadSuccess(ThemeConfigs.ResultBean themeConfigsLocal, Set<Map.Entry<File, String>> fileEntries) {
                        for (Map.Entry<File, String> entry : fileEntries) {
                            File liveFile = entry.getKey();
                            File tempnew = new File(liveFile.getParent(), liveFile.getName() + "_temp");
                            FileUtils.copyFile(tempnew, liveFile);

                        }
                        // Runs only after every entry has been counted, so the field now holds the
                        // config whose images were just copied into place.
                        ThemeConfigUtils.themeConfigsLocal = themeConfigsLocal;
                        Log.e("config_util", "onFilesDownloadSuccess_:set themeConfigsLocal value. this status:"+ThemeConfigUtils.themeConfigsLocal.isStatus());
                        // The flag is set on the object the static field refers to, so it shows
                        // both in memory and in the JSON written next. This flag lets the next
                        // requestThemeConfig skip downloads when the fresh config is equal.
                        themeConfigsLocal.setDownloaded(true);
                        ThemeConfigUtils.writeAppThemeInfo(GSON.toJson(themeConfigsLocal));
                        LogUtils.i("requestThemeConfig", "onFilesDownloadSuccess");
                    }


                })

        ;

    }


    /**
     * 将启动页配置保存到本地文件
     */
    public static void writeAppLauncherInfo(String launchinfo) {
        // Creates the config directory first, then overwrites launchconfig.txt (append is false)
        // with the string's bytes in the platform default charset. I/O errors are only printed.
        FileUtils.ensureConfigDir();
        File configfile = new File(Constant.File.CONFIG_DIR, "launchconfig.txt");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(configfile, false);
            fos.write(launchinfo.getBytes());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将主题配置保存到本地文件
     */
    public static void writeAppThemeInfo(String themeinfo) {
        // Overwrites ythemeconfig.txt. readThemeConfigsLocal later parses this file as a
        // ThemeConfigs.ResultBean, so only the result object should be passed in, not the whole
        // response.
        FileUtils.ensureConfigDir();
        File configfile = new File(Constant.File.CONFIG_DIR, "ythemeconfig.txt");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(configfile, false);
            fos.write(themeinfo.getBytes());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求配置后，将配置数据保存到文件中
     */
    public static void writeModulePics(String themeinfo) {
        // Overwrites modulepics.txt with the full response text, including its code and result
        // wrapper. That is why readModulePics parses the file as ModulePics and then calls
        // getResult.
        FileUtils.ensureConfigDir();
        File configfile = new File(Constant.File.CONFIG_DIR, "modulepics.txt");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(configfile, false);
            fos.write(themeinfo.getBytes());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when the file is missing or empty. Lines are joined without separators, which
     * is harmless for JSON. A config is adopted only if imgFileExisit passes; otherwise, or when
     * parsing fails, the file is deleted so the next request downloads the image again.
     */
    public static void readLaunchConfigsLocal() {
        FileUtils.ensureConfigDir();
        File configfile = new File(Constant.File.CONFIG_DIR, "launchconfig.txt");
        if (!configfile.exists()) return;
        //获取StringBuilder
        StringBuilder sb = new StringBuilder(1024);
        //读取文件
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(configfile)));
            String s = null;
            while ((s = reader.readLine()) != null) {
                sb.append(s);
            }

            String configstr = sb.toString();
            if (!TextUtils.isEmpty(configstr)) {
                LogUtils.i("readLaunchConfigsLocal", configstr);
                try {
                    LaunchPage.ResultBean configs = GSON.toObject(configstr, LaunchPage.ResultBean.class);
                    if (configs.imgFileExisit()) {
                        launchConfigsLocal = configs;
                    } else {
                        deleteLaunchConfig();
                    }
                } catch (Exception ex) {
                    deleteLaunchConfig();

                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Unlike the launch config, no image-file check is made here. The downloaded flag comes from
     * the file exactly as writeAppThemeInfo stored it. A missing or empty file leaves
     * themeConfigsLocal unchanged.
     */
    public static void readThemeConfigsLocal() {
        FileUtils.ensureConfigDir();
        File configfile = new File(Constant.File.CONFIG_DIR, "ythemeconfig.txt");
        if (!configfile.exists()) return;
        //获取StringBuilder
        StringBuilder sb = new StringBuilder(1024);
        //读取文件
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(configfile)));
            String s = null;
            while ((s = reader.readLine()) != null) {
                sb.append(s);
            }

            String configstr = sb.toString();
            if (!TextUtils.isEmpty(configstr)) {
                LogUtils.i("readThemeConfigsLocal", configstr);

                try {
                    // If parsing throws, the file is deleted and themeConfigsLocal keeps its
                    // previous value.
                    themeConfigsLocal = GSON.toObject(configstr, ThemeConfigs.ResultBean.class);
                } catch (Exception ex) {
                    deleteThemeConfig();

                }

            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取modulepics配置信息
     */

    public static void readModulePics() {
        // Replaces the contents of modulePicList only when the stored response has a non-null
        // result. Observers are not notified here; only requestModulePics calls applyModulePics.
        FileUtils.ensureConfigDir();
        File configfile = new File(Constant.File.CONFIG_DIR, "modulepics.txt");
        if (!configfile.exists()) return;
        //获取StringBuilder
        StringBuilder sb = new StringBuilder(1024);
        //读取文件
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(configfile)));
            String s = null;
            while ((s = reader.readLine()) != null) {
                sb.append(s);
            }

            String configstr = sb.toString();
            if (!TextUtils.isEmpty(configstr)) {
                LogUtils.i("readModulePics", configstr);

                try {
                    List<ModulePics.ResultBean> result = GSON.toObject(configstr,ModulePics.class).getResult();
                    if(result!=null){
                        ThemeConfigUtils.modulePicList.clear();
                        ThemeConfigUtils.modulePicList.addAll(result);
                    }

                } catch (Exception ex) {
                    // An unparsable file is deleted, and the list keeps whatever it held before.
                    deleteModulePics();

                }

            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only deletes; the directory is not created here, and a missing file is simply skipped.
     */
    public static void deleteThemeConfig() {
        File configfile = new File(Constant.File.CONFIG_DIR, "ythemeconfig.txt");

        if (configfile.exists()) configfile.delete();

    }

    /**
     * Called by readModulePics when the stored text cannot be parsed.
     */
    public static void deleteModulePics() {
        File configfile = new File(Constant.File.CONFIG_DIR, "modulepics.txt");

        if (configfile.exists()) configfile.delete();

    }

    /**
     * Called by readLaunchConfigsLocal when parsing fails or the referenced image file is missing.
     */
    public static void deleteLaunchConfig() {
        File configfile = new File(Constant.File.CONFIG_DIR, "launchconfig.txt");

        if (configfile.exists()) configfile.delete();

    }

    public interface OnConfigLoadedListener {
        void onLoaded();
    }

    /**
     * 通知观察者modulepics信息已更新
     */
    public static void applyModulePics() {
        // Observers are called in list order with null arguments, so each one must read
        // modulePicList itself to get the new data.
        for (Observer modulePicObserver : modulePicObservers) {
            modulePicObserver.update(null, null);
        }
    }

    /**
     * 请求模块图片信息
     */
    public static void requestModulePics() {
        // Uses the apppic endpoint rather than search. The reply is stored in full and fanned out
        // to observers from parseNetworkResponse; onResponse is left empty.
        OkHttpUtils
                .get()
                .url(BaseUrlList.ConfigUrl + "plugins-config/appconfig/apppic?appId=YOUR_APP_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("requestModulePics", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }


                    @Override
                    public String parseNetworkResponse(Response response, int id) throws IOException {
                        String result = super.parseNetworkResponse(response, id);
                        LogUtils.str("requestModulePics", result);
                        //获取服务器返回的json串,解析保存到本地
                        try {
                            ModulePics modulePicsconfigs = GSON.toObject(result, ModulePics.class);
                            if(modulePicsconfigs.getCode()==200){
                                List<ModulePics.ResultBean> modulePics = modulePicsconfigs.getResult();
                                // The list is emptied before the fresh entries are added. A null
                                // result makes addAll throw after the list has been cleared; the
                                // catch only logs it, and neither the file nor the observers are
                                // updated.
                                if(!modulePicList.isEmpty()){
                                    modulePicList.clear();
                                }
                                modulePicList.addAll(modulePics);
                                // The raw response string is saved rather than the parsed list,
                                // which matches how readModulePics parses the file.
                                writeModulePics(result);
                                // Observers are notified only after the list and the file are both
                                // updated, so they see data that matches what is persisted.
                                applyModulePics();
                            }
                        } catch (Exception ex) {
                            // Parse failures are only logged, together with the request path and
                            // the exception message.
                            LogUtils.i("requestModulePics", "plugins-config/appconfig/apppic?appId=YOUR_APP_ID" + ex.getMessage());
                        }
                        return result;

                    }


                });

    }

}
