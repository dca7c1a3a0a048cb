package cn.lornelor.international.floatingview;


public class FloatPopWindowActivity extends android.app.Activity {
}
