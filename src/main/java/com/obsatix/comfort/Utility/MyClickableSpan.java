/*
 * A clickable text span whose text is drawn without an underline and whose click does nothing.
 */
package com.obsatix.comfort.Utility;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickableSpan extends ClickableSpan {
    @Override

    public void updateDrawState(TextPaint ds) {

        ds.setUnderlineText(false);

    }

    @Override

    public void onClick(View widget) {
    }

}
