// Stands in for com.zzhoujay.richtext.RichText (a rich-text rendering library, not served): shows
// HTML in a TextView through android.text.Html, with its links clickable.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Nothing is cached between renders here, so there is nothing to release. */
    public static void recycle() {
    }
}
