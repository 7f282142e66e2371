/*
 * Sets the full text, then either cuts it at once by characters or waits for the first real layout
 * to cut it by lines; showCut and showFull then swap each other on label clicks, always reusing
 * the same cut position.
 */
package com.devs.readmoreoption;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Stand-in for the ReadMoreOption library: only the members this app calls. Text longer than the
 * set length (type 1: lines of the TextView as laid out; type 2: characters) is cut and followed
 * by a clickable "more" label; the expanded text ends with a clickable "less" label.
 */
public class ReadMoreOption {
    private static final int TYPE_CHARACTER = 2;
    private static final String DOTS = "... ";
    private final int textLength;
    private final int textLengthType;
    private final String moreLabel;
    private final String lessLabel;
    private final int moreLabelColor;
    private final int lessLabelColor;
    private final boolean labelUnderLine;

    private ReadMoreOption(Builder builder) {
        textLength = builder.textLength;
        textLengthType = builder.textLengthType;
        moreLabel = builder.moreLabel;
        lessLabel = builder.lessLabel;
        moreLabelColor = builder.moreLabelColor;
        lessLabelColor = builder.lessLabelColor;
        labelUnderLine = builder.labelUnderLine;
    }

    public void addReadMoreTo(TextView textView, CharSequence text) {
        if (text == null) {
            textView.setText("");
            return;
        }
        textView.setText(text);
        if (textLengthType == TYPE_CHARACTER) {
            if (text.length() > textLength) {
                showCut(textView, text, textLength);
            }
            return;
        }
        // The lines are known once the TextView has laid the whole text out.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = textView.getLayout();
                if (layout == null || textView.getWidth() == 0) {
                    return;
                }
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (layout.getLineCount() > textLength) {
                    // Room is left on the last line for the dots and the label.
                    int end = layout.getLineEnd(textLength - 1) - DOTS.length() - moreLabel.length();
                    showCut(textView, text, Math.max(layout.getLineStart(textLength - 1), end));
                }
            }
        });
    }

    private void showCut(TextView textView, CharSequence text, int cut) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder sb = new SpannableStringBuilder(text.subSequence(0, cut));
        sb.append(DOTS);
        appendLabel(sb, moreLabel, moreLabelColor, v -> showFull(textView, text, cut));
        textView.setText(sb);
    }

    private void showFull(TextView textView, CharSequence text, int cut) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        sb.append(" ");
        appendLabel(sb, lessLabel, lessLabelColor, v -> showCut(textView, text, cut));
        textView.setText(sb);
    }

    private void appendLabel(SpannableStringBuilder sb, String label, int color, View.OnClickListener action) {
        int start = sb.length();
        sb.append(label);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(labelUnderLine);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static class Builder {
        private int textLength = 100;
        private int textLengthType = TYPE_CHARACTER;
        private String moreLabel = "read more";
        private String lessLabel = "read less";
        private int moreLabelColor = Color.BLUE;
        private int lessLabelColor = Color.BLUE;
        private boolean labelUnderLine;

        public Builder(Context context) {
        }

        public Builder textLength(int length, int type) {
            textLength = length;
            textLengthType = type;
            return this;
        }

        public Builder moreLabel(String label) {
            moreLabel = label;
            return this;
        }

        public Builder lessLabel(String label) {
            lessLabel = label;
            return this;
        }

        public Builder moreLabelColor(int color) {
            moreLabelColor = color;
            return this;
        }

        public Builder lessLabelColor(int color) {
            lessLabelColor = color;
            return this;
        }

        public Builder labelUnderLine(boolean underLine) {
            labelUnderLine = underLine;
            return this;
        }

        /** Accepted for compatibility; the text switches without animation. */
        public Builder expandAnimation(boolean animate) {
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
