/*
 * Makes the web addresses in a TextView's text tappable, opening them through
 * IntentUtil.webFilterJump with the activity that getInstance received; getInstance builds a new
 * instance on every call. interceptHyperLink copies the text, lets Linkify mark web URLs, replaces
 * each URLSpan with a ClickableSpan over the same range, and then sets the text back with
 * LinkMovementMethod so taps reach the spans.
 */
package cn.lornelor.international.util;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

/**
 * 文字里的链接：点击时在应用内打开，不走系统浏览器
 */
public class SpanUtils {

    private final Activity mActivity;

    private SpanUtils(Activity activity) {
        mActivity = activity;
    }

    public static SpanUtils getInstance(Activity activity) {
        return new SpanUtils(activity);
    }

    /**
     * 识别 textView 文字里的网址，点击时用应用内网页打开
     */
    public void interceptHyperLink(TextView textView) {
        CharSequence text = textView.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        // Copied into a builder so spans can be added even when the TextView holds plain,
        // non-spannable text.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Linkify.addLinks(builder, Linkify.WEB_URLS);
        URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
        if (spans.length == 0) {
            // No address was found, so the TextView is left exactly as it was.
            return;
        }
        for (URLSpan span : spans) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            final String url = span.getURL();
            // The URLSpan is removed first so its own click handling cannot also open the link.
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentUtil.webFilterJump(mActivity, url, null);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder, TextView.BufferType.SPANNABLE);
        // Without a movement method the TextView does not send taps to ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
