package cn.lornelor.international.receiver;


public class HuaYuReceiver extends android.content.BroadcastReceiver {
}
