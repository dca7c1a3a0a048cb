package cn.lornelor.international.event;

/**
 * Description:热线草稿变化
 */
public class HotlineDraftChangeEvent {
}
