// Stand-in for LFilePicker (com.leon.lfilepickerlibrary): files are picked through the system's
// picker (see ui.LFilePickerActivity); the result carries the local paths under "paths".
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {
    private Activity mActivity;
    private int mRequestCode;
    private String mStartPath;
    private boolean mIsGreater = true;
    private long mFileSize;
    private String[] mFileTypes;
    private boolean mMutilyMode = true;
    private boolean mChooseMode = true;

    public LFilePicker withActivity(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.mRequestCode = requestCode;
        return this;
    }

    /** The folder the picker would open in; the system's picker chooses its own. */
    public LFilePicker withStartPath(String path) {
        this.mStartPath = path;
        return this;
    }

    /** true keeps files larger than withFileSize, false keeps smaller ones. */
    public LFilePicker withIsGreater(boolean isGreater) {
        this.mIsGreater = isGreater;
        return this;
    }

    public LFilePicker withFileSize(long size) {
        this.mFileSize = size;
        return this;
    }

    /** File name extensions that may be picked. */
    public LFilePicker withFileFilter(String[] arrs) {
        this.mFileTypes = arrs;
        return this;
    }

    public LFilePicker withMutilyMode(boolean isMutily) {
        this.mMutilyMode = isMutily;
        return this;
    }

    /** true picks files, false picks a folder; the system's picker only picks files. */
    public LFilePicker withChooseMode(boolean chooseMode) {
        this.mChooseMode = chooseMode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mActivity, LFilePickerActivity.class);
        intent.putExtra(LFilePickerActivity.EXTRA_FILE_TYPES, mFileTypes);
        intent.putExtra(LFilePickerActivity.EXTRA_IS_GREATER, mIsGreater);
        intent.putExtra(LFilePickerActivity.EXTRA_FILE_SIZE, mFileSize);
        intent.putExtra(LFilePickerActivity.EXTRA_MUTILY_MODE, mMutilyMode);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
