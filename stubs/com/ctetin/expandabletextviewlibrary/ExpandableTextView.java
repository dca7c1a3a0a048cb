// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary): text cut to a few lines
// with a "展开" link; tapping it shows the whole text with a "收起" link.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    private static final int DEFAULT_MAX_LINE = 4;
    private static final String TEXT_EXPAND = "展开";
    private static final String TEXT_CONTRACT = "收起";
    private static final String ELLIPSIS = "...";

    private String mContent = "";
    private boolean mExpanded = false;
    private boolean mNeedAlwaysShowRight = false;
    private int mLimitLines = DEFAULT_MAX_LINE;
    private int mLinkColor = Color.parseColor("#FF6FA3CE");

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The library reads its own XML attributes for the line limit, the link texts and the link
     * color. This stub ignores them: the constructors pass attrs only to the superclass, so the
     * limit stays at 4 lines and the texts and color stay fixed.
     */
    private void init() {
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /** Sets the text, shown collapsed. */
    public void setContent(final String content) {
        mContent = content == null ? "" : content;
        mExpanded = false;
        if (getWidth() > 0) {
            render();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    /** Puts the expand/collapse link at the right end of its line. */
    public void setNeedAlwaysShowRight(boolean needAlwaysShowRight) {
        mNeedAlwaysShowRight = needAlwaysShowRight;
        render();
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(mContent);
            return;
        }
        Layout layout = new StaticLayout(mContent, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= mLimitLines) {
            setText(mContent);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (mExpanded) {
            builder.append(mContent);
            appendLink(builder, TEXT_CONTRACT, layout.getLineWidth(layout.getLineCount() - 1), width);
        } else {
            int end = layout.getLineEnd(mLimitLines - 1);
            int lastStart = layout.getLineStart(mLimitLines - 1);
            TextPaint paint = getPaint();
            float reserve = paint.measureText(ELLIPSIS + " " + TEXT_EXPAND);
            while (end > lastStart && paint.measureText(mContent, lastStart, end) + reserve > width) {
                end--;
            }
            String shown = mContent.substring(0, end);
            if (shown.endsWith("\n")) {
                shown = shown.substring(0, shown.length() - 1);
            }
            builder.append(shown).append(ELLIPSIS);
            appendLink(builder, TEXT_EXPAND, paint.measureText(mContent, lastStart, end) + paint.measureText(ELLIPSIS), width);
        }
        setText(builder);
    }

    private void appendLink(SpannableStringBuilder builder, String link, float usedWidth, int width) {
        if (mNeedAlwaysShowRight) {
            TextPaint paint = getPaint();
            float space = paint.measureText(" ");
            float free = width - usedWidth - paint.measureText(link);
            int count = space > 0 ? (int) (free / space) - 1 : 1;
            for (int i = 0; i < Math.max(count, 1); i++) {
                builder.append(' ');
            }
        } else {
            builder.append(' ');
        }
        int start = builder.length();
        builder.append(link);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mExpanded = !mExpanded;
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(mLinkColor);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
