/*
 * A compat TextView whose constructors each apply DalneTraApplication's shared BEBAS typeface when
 * that static field is non-null, and otherwise keep the typeface already set.
 */
package com.dalnetra.tv.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalnetra.tv.DalneTraApplication;

public class TextViewEn extends AppCompatTextView {

    public TextViewEn(Context context) {
        super(context);
        applyTypeface();
    }

    public TextViewEn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the superclass has read the XML attributes, so a loaded shared typeface wins
        // over one set in the layout.
        applyTypeface();
    }

    public TextViewEn(Context context, AttributeSet attrs, int defStyleAttr) {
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
