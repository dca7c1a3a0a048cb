/*
 * Activity that only inflates the wheel-view layout in onCreate. It extends AppCompatActivity
 * directly rather than the app's BaseActivity.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.PickerView;

import java.util.List;

public class WeelViewActivity extends AppCompatActivity {


    private List<String> mDatas;
    private PickerView pickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weel_view);
    }
}
