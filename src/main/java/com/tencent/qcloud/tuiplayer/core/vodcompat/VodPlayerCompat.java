/*
 * Wraps a TXVodPlayer to reach SDK features that some builds may lack. Audio normalization is
 * called by reflection, and a lookup or call failure is only logged. isSdkVersionSupported checks
 * the running SDK version string through VersionUtils.
 */
package com.tencent.qcloud.tuiplayer.core.vodcompat;

import com.tencent.liteav.base.util.LiteavLog;
import com.tencent.qcloud.tuiplayer.core.tools.VersionUtils;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXVodPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VodPlayerCompat {

  private final TXVodPlayer player;

  public VodPlayerCompat(TXVodPlayer player) {
    this.player = player;
  }

  public void applyAudioNormalization(float normalizeLevel) {
    // Looked up reflectively because older SDK builds may not have this method.
    try {
      Class<?> cls = player.getClass();
      // getDeclaredMethod finds only methods declared on the runtime class itself, so one
      // inherited from a superclass is not found and the failure is logged.
      Method method = cls.getDeclaredMethod("setAudioNormalization", float.class);
      method.setAccessible(true);
      method.invoke(player, normalizeLevel);
    } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
      LiteavLog.e("TUIVodVersionAdapterProxy",
          "setAudioNormalization called failed, this method may not exists in sdk, error:" + e);
    }
  }

  public boolean isSdkVersionSupported() {
    return VersionUtils.checkVersion(TXLiveBase.getSDKVersionStr(), "");
  }
}
