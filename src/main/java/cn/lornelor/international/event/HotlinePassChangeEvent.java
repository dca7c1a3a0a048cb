package cn.lornelor.international.event;

/**
 * Description:审核过的
 */
public class HotlinePassChangeEvent {
}
