// Stand-in for the UtoVR player module (cn.zr.utovrlibrary), which no registry serves: the VR player's states.
package cn.zr.utovrlibrary;

public interface OnVrPlayerStateChangeListener {
    void onIdle();

    void onPreparing();

    void onBuffering();

    void onReady();

    void onEnded();
}
