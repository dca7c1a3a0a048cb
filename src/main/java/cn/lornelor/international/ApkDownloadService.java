package cn.lornelor.international;


public class ApkDownloadService extends android.app.Service {
}
