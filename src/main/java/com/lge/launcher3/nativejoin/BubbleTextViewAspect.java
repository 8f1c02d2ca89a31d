/*
 * Styles each BubbleTextView as it is built: after construction, the advice sets the label's text
 * size from a dp dimension scaled by a font factor. It then attaches a layout listener that
 * squeezes long labels horizontally when they wrap. The aspect is one static instance created when
 * the class initializes, which aspectOf hands to woven code.
 */
package com.lge.launcher3.nativejoin;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.Utilities;
import com.lge.launcher3.R;
import com.lge.launcher3.util.TextUtils;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class BubbleTextViewAspect {
    public static BubbleTextViewAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new BubbleTextViewAspect();
    }

    /**
     * If the static initializer failed, the stored cause travels inside the
     * NoAspectBoundException, so the first error is still visible.
     */
    public static BubbleTextViewAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_BubbleTextViewAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Matches only construction through a constructor whose arguments are exactly a Context and an
     * AttributeSet, and it runs after that constructor has finished.
     */
    @After(argNames = "context,attrs", value = "(initialization(BubbleTextView.new(..)) && args(context, attrs))")
    public void ajc$after$com_lge_launcher3_nativejoin_BubbleTextViewAspect$1$9398dc72(Context context,
            AttributeSet attrs, JoinPoint joinPoint) {
        final BubbleTextView textView = (BubbleTextView) joinPoint.getThis();

        // Set Text Size
        float fontScale = TextUtils.getFontScale(context, attrs, textView, 0);
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float iconTextSize =
                Utilities.pxFromDp(resources.getFloat(R.dimen.device_profile_iconTextSize), metrics);
        // The size is given in raw pixels. For example, a dimension that converts to 36 px with a
        // font scale of 1.2 gives 43.2 px, and COMPLEX_UNIT_PX keeps setTextSize from scaling it
        // again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (fontScale * iconTextSize));

        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout pass while the listener stays attached. A label of six or
                // more characters that wraps onto a second line is squeezed, while a
                // five-character label is left alone even if it wraps.
                if (textView.getText().toString().length() >= 6 && textView.getLineCount() > 1) {
                    TextUtils.setTextScaleX((TextView)view);
                }
            }
        });
    }
}
