package cn.lornelor.international.widgets.player;

// SKELETON
public class AudioInfo {
}
