package cn.lornelor.international.m_news;

import cn.lornelor.international.base.BaseWebViewActivity;

/**
 * 打开一个网页（隐私政策、用户协议等），网页由 "EXTRA" 的 WebInfo 给出。
 */
public class WebActivity1 extends BaseWebViewActivity {
}
