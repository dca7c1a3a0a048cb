/*
 * Decides whether to show the home advert dialog for the first ad in an AdsenseBean, and tells the
 * callback when the tip is done. Every path ends in STATE_END. It ends at once when ads are hidden
 * for this version, the bean is null, its open value is not "1", or the first ad has no image.
 * Otherwise it ends only when the shown dialog reports a dismiss or a jump to the ad. Any
 * exception thrown along the way is caught and also ends with STATE_END.
 */
package cn.lornelor.international.widgets.tip;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import cn.lornelor.international.HomeAdvertDialogFragment;
import cn.lornelor.international.model.mybeans.AdsenseBean;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.ShenCeUtils;

public class AdvertTip extends BaseTip {

    private final Context mContext;

    private final FragmentManager mFragmentManager;

    private final AdsenseBean mAdsenseBean;

    public AdvertTip(Context context, FragmentManager fragmentManager, AdsenseBean adsenseBean) {
        this.mContext = context;
        this.mAdsenseBean = adsenseBean;
        this.mFragmentManager = fragmentManager;
    }



    @Override
    public void showDialog() {
        try{
            if(!AdsUtils.isHideAdvertVersion()){
                // Both "0" and any value other than "1" end the tip at once; only "1" goes on to
                // the ad checks.
                if(mAdsenseBean !=null && "0".equals(mAdsenseBean.getOpen())){
                    if(mCallback!=null){mCallback.onCallback(STATE_END);}
                }else if(mAdsenseBean !=null && "1".equals(mAdsenseBean.getOpen())){
                    // An empty ad list, a null first entry or an empty image_src all end the tip
                    // without showing anything.
                    if(mAdsenseBean.getAds()!=null && mAdsenseBean.getAds().size()>0 && mAdsenseBean.getAds().get(0)!=null  && !TextUtils.isEmpty(mAdsenseBean.getAds().get(0).getImage_src())){
                        // The show event is reported with the first ad's aid, the literal "self"
                        // and the bean's pid, before the dialog is created.
                        ShenCeUtils.ADShow(mAdsenseBean.getAds().get(0).getAid(),"self",mAdsenseBean.getPid());
                        HomeAdvertDialogFragment homeAdvertDialogFragment = new HomeAdvertDialogFragment();
                        // Not cancelable, so a back press or an outside touch cannot close it.
                        // Closing goes through the listener's dismiss or jump paths, and both end
                        // the tip.
                        homeAdvertDialogFragment.setCancelable(false);
                        homeAdvertDialogFragment.show(mFragmentManager,"");

                        homeAdvertDialogFragment.setOnDialogDismissListener(new HomeAdvertDialogFragment.OnDialogDismissListener() {
                            @Override
                            public void onDismiss() {
                                /*****广告 关闭点击统计***/
                                StringBuffer buff_ad_close =new StringBuffer();
                                // The label is "ad_close_" plus the first ad's aid; for example,
                                // aid 42 gives "ad_close_42".
                                buff_ad_close.append("ad_close_");
                                buff_ad_close.append(mAdsenseBean.getAds().get(0).getAid());
                                ShenCeUtils.baseModuleClickNoPinyin("ad", buff_ad_close.toString());
                                if(mCallback!=null){mCallback.onCallback(STATE_END);}
                            }

                            @Override
                            public void onJumpToAds() {
                                // Jumping to the ad ends the tip without recording the close
                                // statistic.
                                if(mCallback!=null){mCallback.onCallback(STATE_END);}
                            }
                        });
                    }else{
                        if(mCallback!=null){mCallback.onCallback(STATE_END);}
                    }
                }else{
                    if(mCallback!=null){mCallback.onCallback(STATE_END);}
                }
            }else{
                if(mCallback!=null){mCallback.onCallback(STATE_END);}
            }
        }catch (Exception e){
            // Any exception, including one thrown by show(), still sends STATE_END, so the caller
            // is not left waiting.
            if(mCallback!=null){mCallback.onCallback(STATE_END);}
        }
    }
}
