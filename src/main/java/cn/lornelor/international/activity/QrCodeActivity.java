/*
 * Hosts a full-screen barcode scanner built on the zxing-android-embedded CaptureManager and
 * DecoratedBarcodeView. onCreate pushes the title bar below the status bar and makes the status
 * bar transparent. It then lets CaptureManager read its options from the launching intent and
 * start decoding; the manager returns the scan result to the caller and closes the page. The
 * lifecycle overrides forward pause, resume, destroy and state saving to the manager, which opens
 * and releases the camera, so they must keep calling it.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QrCodeActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {
    private DecoratedBarcodeView decoratedBarcodeView;
    private CaptureManager captureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        RelativeLayout mTitleLayout = findViewById(R.id.rl_title);
        RelativeLayout mBackLayout = findViewById(R.id.rl_back);

        // The status bar height becomes the title's top margin because the window is made
        // transparent under the status bar, and the title would otherwise sit beneath it.
        int top = ScreenUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams titleLP = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
        titleLP.topMargin = top;
        mTitleLayout.setLayoutParams(titleLP);
        ScreenUtils.setWindowStatusBarTransparent(this);

        decoratedBarcodeView = (DecoratedBarcodeView) findViewById(R.id.decoratedBarcodeView);

        //初始化参数
        captureManager = new CaptureManager(this, decoratedBarcodeView);
        // The intent and saved state are read before decode() so the manager starts with the
        // caller's scan options and any restored state.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        //开始解码
        captureManager.decode();
        decoratedBarcodeView.setTorchListener(this);
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; it consumes the volume keys to switch the torch,
        // and it takes the camera and focus keys. Only keys it declines reach the default
        // handling.
        return decoratedBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {

    }
}
