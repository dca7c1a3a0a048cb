/*
 * Displays the stored user's real name and a masked ID card number, read from the saved user in
 * preferences. The screen is read-only; the back image only finishes the activity.
 */
package cn.lornelor.international.m_mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;

/**
 * 实名认证 已认证可查看
 */
public class RealNameInfoActivity extends BaseActivity {
    String idCardNum;
    private TextView tvname, tvnum, tvtype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_show);
        ScreenUtils.setStatusBarWhite(this);
        User.ResultBean user = SharePreferenceU.getUser().getResult();

        // Assigns and tests in one step: an empty or null number becomes an empty string for
        // display.
        if(!TextUtils.isEmpty(idCardNum = user.getIdCardNum())){
            // Keeps the first and last three characters and puts twelve asterisks between them; an
            // 18-character number stays 18 characters long.
            idCardNum = idCardNum.substring(0, 3) + "************" + idCardNum.substring(idCardNum.length() - 3, idCardNum.length());
        }else
            idCardNum="";

        tvname = findViewById(R.id.tv_name);
        tvnum = findViewById(R.id.tv_num);
        tvtype = findViewById(R.id.tv_type);
        tvnum.setText(idCardNum);
        tvname.setText(user.getActualName());

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
