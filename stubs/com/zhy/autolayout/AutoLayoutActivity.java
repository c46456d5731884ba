/*
 * Stand-in for the unserved AutoLayout SDK (com.zhy:autolayout): the activity base class. Like the
 * real one it extends AppCompatActivity; the real one also swaps LinearLayout/RelativeLayout/
 * FrameLayout for their Auto* forms while inflating, which this stand-in does not (no scaling).
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
