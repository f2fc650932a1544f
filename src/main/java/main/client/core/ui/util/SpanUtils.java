package main.client.core.ui.util;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.AppContext;
import main.client.core.StringDecoder;

public class SpanUtils {

    public SpanUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    public static SpannableString foregroundColor(String text, String searchContent, int color) {
        if (text == null)
            return new SpannableString("");
        SpannableString spann = new SpannableString(text);
        if (searchContent == null)
            return spann;
        int start = text.indexOf(searchContent);
        if (start < 0)
            return spann;
        int end = start + searchContent.length();
        spann.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spann;
    }

    public static SpannableString absoluteSize(String text, String searchContent, int dip) {
        if (text == null)
            return new SpannableString("");
        SpannableString spann = new SpannableString(text);
        if (searchContent == null)
            return spann;
        int start = text.indexOf(searchContent);
        if (start < 0)
            return spann;
        int end = start + searchContent.length();
        spann.setSpan(new AbsoluteSizeSpan(dip, true),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spann;
    }

    public static SpannableString foregroundColorText(String text, String searchContent, int color) {
        if (text == null)
            return new SpannableString("");
        SpannableString spann = new SpannableString(text);
        if (searchContent == null)
            return spann;
        int start = text.indexOf(searchContent);
        if (start < 0)
            return spann;
        int end = start + searchContent.length();
        spann.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spann;
    }

    public static SpannableString sizeAndColor(String text, String searchContent, int color, int dip) {
        if (text == null)
            return new SpannableString("");
        SpannableString spann = new SpannableString(text);
        if (searchContent == null)
            return spann;
        int start = text.indexOf(searchContent);
        if (start < 0)
            return spann;
        int end = start + searchContent.length();
        spann.setSpan(new AbsoluteSizeSpan(dip, true),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spann.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spann;
    }

    public static SpannableString subscript(String text, String searchContent, int dip, int flags) {
        if (text == null)
            return new SpannableString("");
        SpannableString spann = new SpannableString(text);
        if (searchContent == null)
            return spann;
        int start = spann.toString().indexOf(searchContent);
        if (start < 0)
            return spann;
        int end = start + searchContent.length();
        spann.setSpan(new AbsoluteSizeSpan(dip, true),
                start, end, flags);
        spann.setSpan(new SubscriptSpan(), start, end, flags);
        return spann;
    }

    public static SpannableString superscript(String text, String searchContent, int dip, int flags) {
        if (text == null)
            return new SpannableString("");
        SpannableString spann = new SpannableString(text);
        if (searchContent == null)
            return spann;
        int start = spann.toString().indexOf(searchContent);
        if (start < 0)
            return spann;
        int end = start + searchContent.length();
        spann.setSpan(new AbsoluteSizeSpan(dip, true),
                start, end, flags);
        spann.setSpan(new SuperscriptSpan(), start, end, flags);
        return spann;
    }

    public static SpannableString appendSizeAndColor(SpannableString text, String searchContent, int color, int dip) {
        if (text == null)
            return new SpannableString("");
        int start = text.toString().indexOf(searchContent);
        if (start < 0)
            return text;
        int end = start + searchContent.length();
        text.setSpan(new AbsoluteSizeSpan(dip, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static SpannableString appendAbsoluteSize(SpannableString text, String searchContent, int dip) {
        if (text == null)
            return new SpannableString("");
        int start = text.toString().indexOf(searchContent);
        if (start < 0)
            return text;
        int end = start + searchContent.length();
        text.setSpan(new AbsoluteSizeSpan(dip, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static SpanBuilder createBuilder(@NonNull CharSequence text) {
        return new SpanBuilder(text);
    }

    public static class SpanBuilder {

        public CharSequence text;
        public SpannableStringBuilder builder;
        public int flags;

        // sentinel for colors that were not set
        public int unsetValue = 0x12000000;

        @ColorInt
        public int foregroundColor;
        @ColorInt
        public int backgroundColor;

        public int leadingFirst;
        public int leadingRest;
        public boolean leadingPending;
        @ColorInt
        public int quoteColor;
        public int bulletGap;
        public int bulletColor;
        public boolean bulletPending;

        public int textSize = -1;
        public boolean sizeIsDip;
        public float relativeSize;
        public float scaleX;
        public boolean strikePending;
        public boolean underlinePending;
        public boolean superscriptPending;
        public boolean subscriptPending;
        public boolean boldPending;

        public boolean italicPending;
        public boolean boldItalicPending;

        public String fontFamily;
        public Layout.Alignment alignment;
        public Bitmap bitmap;
        public boolean imagePending;
        public Drawable drawable;
        public boolean drawablePending;
        public Uri uri;
        public boolean uriPending;
        @DrawableRes
        public int drawableRes;
        public boolean resPending;
        public String url;
        public ClickableSpan clickSpan;
        public float blurRadius;
        public BlurMaskFilter.Blur blurStyle;
        public boolean blurPending;

        public SpanBuilder(@NonNull CharSequence text) {
            this.text = text;
            this.flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = this.backgroundColor = this.quoteColor = unsetValue;
            this.relativeSize = this.scaleX = -1f;
            this.builder = new SpannableStringBuilder();
        }

        public SpanBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public SpanBuilder foregroundColor(@ColorInt int color) {
            this.foregroundColor = color;
            return this;
        }

        public SpanBuilder backgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        public SpanBuilder leadingMargin(int first, int rest) {
            this.leadingFirst = first;
            this.leadingRest = rest;
            this.leadingPending = true;
            return this;
        }

        public SpanBuilder quoteColor(@ColorInt int color) {
            this.quoteColor = color;
            return this;
        }

        public SpanBuilder bullet(int gap, int color) {
            this.bulletGap = gap;
            this.bulletColor = color;
            this.bulletPending = true;
            return this;
        }

        public SpanBuilder textSizePx(@IntRange(from = 0) int pxSize) {
            return textSize(pxSize, false);
        }

        public SpanBuilder textSize(@IntRange(from = 0) int pxOrDpSize, boolean dp) {
            this.textSize = pxOrDpSize;
            this.sizeIsDip = dp;
            return this;
        }

        public SpanBuilder relativeSize(float relativeSize) {
            this.relativeSize = relativeSize;
            return this;
        }

        public SpanBuilder scaleX(float size) {
            this.scaleX = size;
            return this;
        }

        public SpanBuilder strikethrough() {
            this.strikePending = true;
            return this;
        }

        public SpanBuilder underline() {
            this.underlinePending = true;
            return this;
        }

        public SpanBuilder superscript() {
            this.superscriptPending = true;
            return this;
        }

        public SpanBuilder subscript() {
            this.subscriptPending = true;
            return this;
        }

        public SpanBuilder bold() {
            this.boldPending = true;
            return this;
        }

        public SpanBuilder italic() {
            this.italicPending = true;
            return this;
        }

        public SpanBuilder boldItalic() {
            this.boldItalicPending = true;
            return this;
        }

        public SpanBuilder fontFamily(@Nullable String fontFamily) {
            this.fontFamily = fontFamily;
            return this;
        }

        public SpanBuilder alignment(@Nullable Layout.Alignment alignment) {
            this.alignment = alignment;
            return this;
        }

        public SpanBuilder url(@NonNull String url) {
            this.url = url;
            return this;
        }

        public SpanBuilder bitmap(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
            this.imagePending = true;
            return this;
        }

        public SpanBuilder drawable(@NonNull Drawable drawable) {
            this.drawable = drawable;
            this.drawablePending = true;
            return this;
        }

        public SpanBuilder uri(@NonNull Uri uri) {
            this.uri = uri;
            this.uriPending = true;
            return this;
        }

        public SpanBuilder drawableRes(@DrawableRes int resourceId) {
            this.drawableRes = resourceId;
            this.resPending = true;
            return this;
        }

        public SpanBuilder clickSpan(@NonNull ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        public SpanBuilder blurMask(float radius, BlurMaskFilter.Blur style) {
            this.blurRadius = radius;
            this.blurStyle = style;
            this.blurPending = true;
            return this;
        }

        public SpanBuilder append(@NonNull CharSequence text) {
            applySpans();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder build() {
            applySpans();
            return this.builder;
        }

        private void applySpans() {
            int start = builder.length();
            builder.append(this.text);
            int end = builder.length();
            if (this.foregroundColor != unsetValue) {
                this.builder.setSpan(
                        new ForegroundColorSpan(this.foregroundColor), start, end, flags);
                this.foregroundColor = this.unsetValue;
            }
            if (this.backgroundColor != unsetValue) {
                this.builder.setSpan(
                        new BackgroundColorSpan(this.backgroundColor), start, end, flags);
                this.backgroundColor = this.unsetValue;
            }
            if (this.leadingPending) {
                this.builder.setSpan(
                        new LeadingMarginSpan.Standard(this.leadingFirst, this.leadingRest),
                        start, end, flags);
                this.leadingPending = false;
            }
            if (this.quoteColor != unsetValue) {
                this.builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                this.quoteColor = this.unsetValue;
            }
            if (this.bulletPending) {
                this.builder.setSpan(new BulletSpan(this.bulletGap, this.bulletColor),
                        start, end, 0);
                this.bulletPending = false;
            }
            if (textSize != -1) {
                this.builder.setSpan(
                        new AbsoluteSizeSpan(this.textSize, this.sizeIsDip),
                        start, end, flags);
                this.textSize = -1;
            }
            if (this.relativeSize != -1) {
                this.builder.setSpan(
                        new RelativeSizeSpan(this.relativeSize),
                        start, end, flags);
                this.relativeSize = -1f;
            }
            if (this.scaleX != -1) {
                this.builder.setSpan(
                        new ScaleXSpan(this.scaleX),
                        start, end, flags);
                this.scaleX = -1f;
            }
            if (this.strikePending) {
                this.builder.setSpan(new StrikethroughSpan(), start, end, flags);
                this.strikePending = false;
            }
            if (this.underlinePending) {
                this.builder.setSpan(new UnderlineSpan(), start, end, flags);
                this.underlinePending = false;
            }
            if (this.superscriptPending) {
                this.builder.setSpan(new SuperscriptSpan(), start, end, flags);
                this.superscriptPending = false;
            }
            if (this.subscriptPending) {
                this.builder.setSpan(new SubscriptSpan(), start, end, flags);
                this.subscriptPending = false;
            }
            if (this.boldPending) {
                this.builder.setSpan(
                        new StyleSpan(Typeface.BOLD), start, end, flags);
                this.boldPending = false;
            }
            if (this.italicPending) {
                this.builder.setSpan(
                        new StyleSpan(Typeface.ITALIC), start, end, flags);
                this.italicPending = false;
            }
            if (this.boldItalicPending) {
                this.builder.setSpan(
                        new StyleSpan(Typeface.BOLD_ITALIC), start, end, flags);
                this.boldItalicPending = false;
            }
            if (this.fontFamily != null) {
                this.builder.setSpan(
                        new TypefaceSpan(this.fontFamily),
                        start, end, flags);
                this.fontFamily = null;
            }
            if (this.alignment != null) {
                this.builder.setSpan(
                        new AlignmentSpan.Standard(this.alignment),
                        start, end, flags);
                this.alignment = null;
            }
            if (this.imagePending || this.drawablePending || this.uriPending || this.resPending) {
                if (this.imagePending) {
                    this.builder.setSpan(new ImageSpan(AppContext.getContext(), this.bitmap),
                            start, end, flags);
                    this.bitmap = null;
                    this.imagePending = false;
                } else if (this.drawablePending) {
                    this.builder.setSpan(new ImageSpan(this.drawable),
                            start, end, flags);
                    this.drawable = null;
                    this.drawablePending = false;
                } else if (this.uriPending) {
                    this.builder.setSpan(new ImageSpan(AppContext.getContext(), this.uri),
                            start, end, flags);
                    this.uri = null;
                    this.uriPending = false;
                } else {
                    this.builder.setSpan(new ImageSpan(AppContext.getContext(), this.drawableRes),
                            start, end, flags);
                    this.drawableRes = 0;
                    this.resPending = false;
                }
            }
            if (this.clickSpan != null) {
                this.builder.setSpan(this.clickSpan, start, end, flags);
                this.clickSpan = null;
            }
            if (this.url != null) {
                this.builder.setSpan(new URLSpan(this.url), start, end, flags);
                this.url = null;
            }
            if (this.blurPending) {
                this.builder.setSpan(
                        new MaskFilterSpan(new BlurMaskFilter(this.blurRadius, this.blurStyle)),
                        start, end, flags);
                this.blurPending = false;
            }
            // custom flags apply only to the current segment
            this.flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
}
