// Stand-in for the host launcher's frame layout that its root views build on.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InsettableFrameLayout extends FrameLayout {

    public InsettableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
