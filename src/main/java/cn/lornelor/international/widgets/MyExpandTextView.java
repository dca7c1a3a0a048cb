/*
 * Keeps the full text in content and rebuilds the display in render. render measures content with
 * StaticLayout at the current width, then either shows it plain or builds a spannable ending in a
 * clickable action word. A tap flips expanded and renders again, and width changes schedule a new
 * render, so the cut point follows the present width. setEn takes effect only at the next render.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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

/**
 * 可展开的简介：超过两行时收起成两行，末尾带“展开”，展开后末尾带“收起”。
 * setEn(true)时用英文的Expand/Collapse。
 */
public class MyExpandTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 2;

    /**
     * Never null, because setContent maps null to an empty string.
     */
    private String content = "";
    private boolean en;
    private boolean expanded;

    public MyExpandTextView(Context context) {
        super(context);
        init();
    }

    public MyExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // LinkMovementMethod makes the ClickableSpan react to taps; the transparent highlight
        // keeps a tap from flashing a color.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setEn(boolean en) {
        this.en = en;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        // New content always starts collapsed.
        this.expanded = false;
        // Width is 0 before the first layout; the raw text is shown at once and render is posted
        // to run once layout has set a width.
        if (getWidth() > 0) {
            render();
        } else {
            setText(this.content);
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only real width changes trigger a new render. A height change, such as the one render's
        // own setText causes, does not, which keeps the two from looping.
        if (w != oldw && w > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private void render() {
        // Measured against the inner width, the width the text is actually wrapped in.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        TextPaint paint = getPaint();
        Layout layout = makeLayout(content, paint, width);
        // Text of two lines or fewer is shown as is, with no action word, whatever expanded is.
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            setText(content);
            return;
        }
        String expandText = en ? "Expand" : "展开";
        String collapseText = en ? "Collapse" : "收起";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (expanded) {
            builder.append(content).append(" ");
            appendAction(builder, collapseText);
        } else {
            String tail = "... " + expandText;
            // Offset just past the second line: with lines of 20 and 18 characters this is 38, so
            // shown starts as the first 38 characters.
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            String shown = content.substring(0, end);
            // 从末尾往回删，直到加上“...展开”后仍在两行以内
            while (shown.length() > 0
                    && makeLayout(shown + tail, paint, width).getLineCount() > COLLAPSED_LINES) {
                // Each pass drops one character and measures again. If even an empty prefix plus
                // the tail needs more than two lines, shown ends up empty.
                shown = shown.substring(0, shown.length() - 1);
            }
            // A trailing newline is dropped so the ellipsis does not start a line of its own.
            if (shown.endsWith("\n")) {
                shown = shown.substring(0, shown.length() - 1);
            }
            // Appends the same "... " and action word that the loop measured as the tail, so the
            // displayed text matches the measured one.
            builder.append(shown).append("... ");
            appendAction(builder, expandText);
        }
        setText(builder);
    }

    private void appendAction(SpannableStringBuilder builder, String text) {
        // The span covers only the action word, from the length before appending to the new end.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Re-renders from content, so each tap switches between the full text with the
                // collapse word and the cut text with the expand word.
                expanded = !expanded;
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Same color as the text, bold, with no underline.
                ds.setColor(getCurrentTextColor());
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Layout makeLayout(CharSequence text, TextPaint paint, int width) {
        // The builder API is used on M and newer and the constructor before that; both take the
        // view's line spacing and font padding so the measured line counts match what the TextView
        // draws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .build();
        }
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
