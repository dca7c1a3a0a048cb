/*
 * InputFilter that caps the text length in chars and calls a callback whenever an insert had to be
 * cut.
 */
package cn.lornelor.international.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入字数，超出时截断并回调 onInputMax
 */
public class MyLengthFilter implements InputFilter {

    public interface OnInputMaxCallback {
        void onInputMax();
    }

    private final int mMax;
    private final OnInputMaxCallback mCallback;

    public MyLengthFilter(int max, OnInputMaxCallback callback) {
        mMax = max;
        mCallback = callback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced range is removed: with max 10, a 9-char field
        // and nothing selected, keep is 1.
        int keep = mMax - (dest.length() - (dend - dstart));
        // Returning null accepts the insert as typed.
        if (keep >= end - start) {
            return null;
        }
        if (mCallback != null) {
            mCallback.onInputMax();
        }
        if (keep <= 0) {
            return "";
        }
        // keep becomes an end index into source.
        keep += start;
        // 不截断代理对
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            --keep;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
