/*
 * Shows the wallet screen by inflating its layout and nothing more; it has no data loading and no
 * click handling.
 */
package cn.lornelor.international.m_mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;

public class MyWalletActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
    }
}
