// Stand-in for the app's Matisse fork (cn.zhihu.matisse): the pick's settings. The system's picker
// shows the chosen types and honours maxSelectable; size and duration limits are checked on the
// picked files. Capture, counting, orientation, thumbnail scale, theme and image engine belong to
// the fork's own gallery screen, which the system's picker replaces.
package cn.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Set;

import cn.zhihu.matisse.engine.ImageEngine;
import cn.zhihu.matisse.internal.entity.CaptureStrategy;
import cn.zhihu.matisse.ui.MatisseActivity;

public final class SelectionCreator {
    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;
    private long mMaxSize = -1;
    private String mMaxSizeTip = "";
    private long mMaxTime = -1;
    private String mMaxTimeTip = "";
    private boolean mCapture;
    private CaptureStrategy mCaptureStrategy;
    private boolean mShowSingleMediaType;
    private boolean mCountable;
    private int mOrientation;
    private float mThumbnailScale = 0.5f;
    private int mThemeId;
    private ImageEngine mImageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        mShowSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        mCountable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    /** Files larger than maxSize bytes are refused with tip; -1 for no limit. */
    public SelectionCreator maxSize(long maxSize, String tip) {
        mMaxSize = maxSize;
        mMaxSizeTip = tip;
        return this;
    }

    /** Videos longer than maxTime seconds are refused with tip; -1 for no limit. */
    public SelectionCreator maxTime(long maxTime, String tip) {
        mMaxTime = maxTime;
        mMaxTimeTip = tip;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        mThumbnailScale = scale;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        mThemeId = themeId;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mImageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        forResult(requestCode, null);
    }

    /** currentPath is the item already chosen; the system's picker cannot preselect it. */
    public void forResult(int requestCode, String currentPath) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        ArrayList<String> mimeTypes = new ArrayList<>();
        for (MimeType mimeType : mMimeTypes) {
            mimeTypes.add(mimeType.toString());
        }
        Intent intent = new Intent(activity, MatisseActivity.class);
        intent.putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, mMaxSelectable);
        intent.putExtra(MatisseActivity.EXTRA_MAX_SIZE, mMaxSize);
        intent.putExtra(MatisseActivity.EXTRA_MAX_SIZE_TIP, mMaxSizeTip);
        intent.putExtra(MatisseActivity.EXTRA_MAX_TIME, mMaxTime);
        intent.putExtra(MatisseActivity.EXTRA_MAX_TIME_TIP, mMaxTimeTip);
        activity.startActivityForResult(intent, requestCode);
    }
}
