/*
 * Shows the activity_new_dpzj layout and nothing else; it binds no views and loads no data.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;

public class NewDPZJActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dpzj);
    }
}
