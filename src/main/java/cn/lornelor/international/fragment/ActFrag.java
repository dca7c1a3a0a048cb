/*
 * Reads a channel bean from the arguments, loads its link in a WebView built in code, and
 * subscribes to EventBus for beans of the same type. A posted bean causes a reload only when it is
 * the very object taken from the arguments. The subscription lasts as long as the view: it is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.lornelor.international.model.mybeans.Channel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 活动页（链接类型的频道）：网页显示参数 "EXTRA" 中频道的链接。
 * When the host changes that same channel bean's link and posts the bean, the page loads the new
 * link.
 */
public class ActFrag extends Fragment {
    private WebView mWebView;
    private Channel.ResultBean.ValueBean mValueBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, mValueBean stays null and nothing loads, but the view and the
        // subscription are still created.
        if (getArguments() != null) {
            mValueBean = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
        }
        mWebView = new WebView(inflater.getContext());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Enables the page's localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // EventBus rejects registering the same subscriber twice, so the check guards repeated
        // onCreateView calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mValueBean != null) {
            load(mValueBean.getLink());
        }
        return mWebView;
    }

    private void load(String link) {
        // Skips null or empty links, and any call made after the view has been destroyed.
        if (mWebView != null && !TextUtils.isEmpty(link)) {
            mWebView.loadUrl(link);
        }
    }

    /**
     * 本页频道的链接更新了
     */
    @Subscribe
    public void onLinkChange(Channel.ResultBean.ValueBean valueBean) {
        // Compared by reference, so a bean with the same contents but a different instance is
        // ignored.
        if (valueBean == mValueBean) {
            load(valueBean.getLink());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, load also does nothing, because mWebView is set to null below.
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
