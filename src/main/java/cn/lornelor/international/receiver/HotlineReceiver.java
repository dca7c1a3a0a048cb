package cn.lornelor.international.receiver;


public class HotlineReceiver extends android.content.BroadcastReceiver {
}
