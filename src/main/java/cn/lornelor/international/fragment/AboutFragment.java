/*
 * Builds a WebView in code with JavaScript enabled and loads one of two fixed addresses, chosen by
 * AppHelper.isEn().
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.network.HtmlList;

/**
 * 关于我们：网页，英文界面显示英文页
 */
public class AboutFragment extends Fragment {
    private WebView mWebView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new WebView(inflater.getContext());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of passing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(AppHelper.isEn() ? HtmlList.ABOUT_DX_EN : HtmlList.ABOUT_DX);
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebView != null) {
            // The WebView exists only as long as the view, so it is destroyed and the reference
            // cleared; a new one is built if the view is created again.
            mWebView.destroy();
            mWebView = null;
        }
    }
}
