package cn.lornelor.international.uni_h5_event.event;

/**
 * 关闭当前页面或小程序（webBack、gotoHomePage、message_close）
 */
public class EventWebBack extends EventMessageClose {
}
