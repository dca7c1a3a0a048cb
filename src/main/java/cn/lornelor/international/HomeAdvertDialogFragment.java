/*
 * Home-page popup advert that shows the image of the first advert in slot 160 and lets the user
 * open or close it. Both the image tap and the close button dismiss the dialog before telling the
 * listener. Which of its two callbacks is called tells the caller which action happened. With no
 * advert available, the dialog dismisses itself as soon as its view is built.
 */
package cn.lornelor.international;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.lornelor.international.model.mybeans.AdsBean;
import cn.lornelor.international.model.mybeans.AdsenseBean;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.widgets.LoadingDialog;

import com.bumptech.glide.Glide;

/**
 * 首页弹窗广告：显示首页广告位（Constant.adsenseBean160）的第一条广告。
 * 点图片跳转广告并回调 onJumpToAds，点关闭回调 onDismiss，两种情况都关闭弹窗。
 */
public class HomeAdvertDialogFragment extends DialogFragment {

    private OnDialogDismissListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialogFragmentStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_advert, container, false);
        ImageView ivAdvert = view.findViewById(R.id.iv_home_advert);
        final AdsenseBean adsenseBean = Constant.adsenseBean160;
        // A null slot, null ad list or empty list leaves nothing to show; dismissAllowingStateLoss
        // avoids an exception if the activity has already saved its state.
        if (adsenseBean == null || adsenseBean.getAds() == null || adsenseBean.getAds().isEmpty()) {
            dismissAllowingStateLoss();
            return view;
        }
        // Only the first advert is used, even when the slot holds several.
        final AdsBean adsBean = adsenseBean.getAds().get(0);
        // Glide.with(this) ties the load to the fragment's lifecycle, so the load stops if the
        // dialog goes away first.
        Glide.with(this).load(adsBean.getImage_src()).into(ivAdvert);
        ivAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new LoadingDialog is passed in for AdsUtils to use; getActivity is read at
                // click time, while the fragment is still attached.
                AdsUtils.jumpToAds(new LoadingDialog(getActivity()), adsBean, adsenseBean.getPid(), getActivity());
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onJumpToAds();
                }
            }
        });
        view.findViewById(R.id.iv_home_advert_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onDismiss();
                }
            }
        });
        return view;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        mListener = listener;
    }

    public interface OnDialogDismissListener {
        void onDismiss();

        void onJumpToAds();
    }
}
