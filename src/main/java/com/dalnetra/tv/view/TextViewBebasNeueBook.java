/*
 * A compat TextView whose constructors each swap in the application-wide BEBAS typeface held by
 * DalneTraApplication, when that static field is set.
 */
package com.dalnetra.tv.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalnetra.tv.DalneTraApplication;

public class TextViewBebasNeueBook extends AppCompatTextView {

    public TextViewBebasNeueBook(Context context) {
        super(context);
        // Called after super so that it replaces any typeface set by XML attributes or the style
        // during construction.
        applyTypeface();
    }

    public TextViewBebasNeueBook(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TextViewBebasNeueBook(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * Apply the application's shared typeface; keep the current one if it is not loaded.
     */
    private void applyTypeface() {
        if (DalneTraApplication.BEBAS == null) {
            setTypeface(getTypeface());
        } else {
            setTypeface(DalneTraApplication.BEBAS);
        }
    }

}
