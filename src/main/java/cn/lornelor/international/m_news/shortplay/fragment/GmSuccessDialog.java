package cn.lornelor.international.m_news.shortplay.fragment;

// SKELETON (screens-b, being written)
public class GmSuccessDialog {
}
