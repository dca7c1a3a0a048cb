package cn.lornelor.international.base;


public class BaseWebViewActivity extends cn.lornelor.international.BaseActivity {
}
