/*
 * A compat TextView whose constructors each apply DalneTraApplication's shared REGULAR typeface
 * when that static field is non-null, and otherwise keep the typeface they were built with.
 */
package com.dalnetra.tv.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalnetra.tv.DalneTraApplication;

public class TextViewLight extends AppCompatTextView {

    public TextViewLight(Context context) {
        super(context);
        applyTypeface();
    }

    public TextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the superclass has applied the XML attributes, so a loaded REGULAR typeface
        // overrides one set in the layout.
        applyTypeface();
    }

    public TextViewLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * Apply the application's regular typeface; keep the current one if it is not loaded.
     */
    private void applyTypeface() {
        if (DalneTraApplication.REGULAR == null) {
            setTypeface(getTypeface());
        } else {
            setTypeface(DalneTraApplication.REGULAR);
        }
    }

}
