/*
 * Shows a small input screen for one keyword and hands the trimmed text back to the caller as a
 * result. initView wires the buttons, a live character counter and a keyboard listener. It raises
 * the keyboard at once, and the panel's bottom padding follows the keyboard height so the panel
 * stays above it. Confirming returns RESULT_OK with the text under the extra "result". Cancelling
 * finishes without setting a result, so the caller gets the default cancelled code.
 */
package cn.lornelor.international.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.personview.ScreenUtils;

public class AddKeyWordsActivity extends BaseActivity {
    private EditText edtKey;
    private LinearLayout llPop;
    private TextView tvNum;
    private KeyBoardUtils keyBoardUtils;
    /**
     * Stays -1 unless the platform exposes a status bar height dimension, which initView looks up.
     */
    private int statusBarHeight = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popwindow_add_key_words);
        ScreenUtils.setWindowStatusBarTransparent(this,true);
        initView();
    }

    private void initView(){
        edtKey = findViewById(R.id.edt_key);
        llPop = findViewById(R.id.ll_pop);
        tvNum = findViewById(R.id.tv_num);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard that initView opened with showKeyBoard before the screen
                // closes.
                KeyBoardUtils.hideKeyBoard(edtKey);
                Intent intent=new Intent();
                intent.putExtra("result",edtKey.getText().toString().trim());
                // The trimmed text is empty if only spaces were typed.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        edtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so spaces count too: "ab " gives "3/10". This only
                // displays the count; nothing here limits input.
                int length = edtKey.getText().toString().length();
                tvNum.setText(length+"/10");
            }
        });
        KeyBoardUtils.showKeyBoard(edtKey);

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // On show the bottom padding is the keyboard height plus 16dp in pixels; if 16dp is 32px,
        // a 700px keyboard gives 732px. On hide it drops back to just the 16dp.
        keyBoardUtils = new KeyBoardUtils(new KeyBoardUtils.OnKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int keyBoardHeight) {
                llPop.setPadding(0,0,0,keyBoardHeight+ScreenUtils.dp2px(16));
            }

            @Override
            public void keyBoardHide(int keyBoardHeight) {
                llPop.setPadding(0,0,0,ScreenUtils.dp2px(16));
            }
        },this);
    }

}
