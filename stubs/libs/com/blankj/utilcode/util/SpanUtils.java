/*
 * Stand-in for SpanUtils of AndroidUtilCode (com.blankj.utilcode.util), which no Maven registry
 * serves in a support-library edition (the served 1.30.7 is AndroidX): the member login screen
 * builds its "点击开通" link text with it.
 */
package com.blankj.utilcode.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

/** Builds styled text piece by piece; each style applies to the piece appended last. */
public final class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        return span(span);
    }

    public SpanUtils setUnderline() {
        return span(new UnderlineSpan());
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private SpanUtils span(Object span) {
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
