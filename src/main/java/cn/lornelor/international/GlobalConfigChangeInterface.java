/*
 * Callback contract for app-wide changes: text size, network reconnect and a location string.
 */
package cn.lornelor.international;

/**
 * 全局配置变化的通知：字号改变、网络重新连上、定位结果到达
 */
public interface GlobalConfigChangeInterface {

    void onTextSizeChanged();

    void onNetReconnect();

    void onLocation(String location);
}
