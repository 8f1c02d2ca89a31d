/*
 * Declares that FastBitmapDrawable implements IFastBitmapDrawable. Every call to
 * createConstructorFastBitmapDrawable(Bitmap) is replaced by constructing a FastBitmapDrawable
 * from that bitmap. Callers can therefore obtain the drawable through the interface type.
 */
package com.lge.launcher3.util;

import android.graphics.Bitmap;

import com.android.launcher3.FastBitmapDrawable;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.DeclareParents;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.AroundClosure;

@Aspect
public class FastBitmapDrawableAspect {
    public static FastBitmapDrawableAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new FastBitmapDrawableAspect();
    }

    public static FastBitmapDrawableAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_util_FastBitmapDrawableAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


	/**
	 * The field's type names the interface that FastBitmapDrawable is declared to implement; the
	 * field itself holds no state.
	 */
	@DeclareParents("com.android.launcher3.FastBitmapDrawable")
	private IFastBitmapDrawable mFastBitmapDrawable;

	@Pointcut("(call(public com.lge.launcher3.util.IFastBitmapDrawable createConstructorFastBitmapDrawable(android.graphics.Bitmap)) && args(b))")
	void createConstructorFastBitmapDrawable(Bitmap b){}

	@Around("createConstructorFastBitmapDrawable(b)")
	public IFastBitmapDrawable aroundCreateConstructorFastBitmapDrawable(Bitmap b, AroundClosure wrappedCall) {
		// The wrapped call is never run, so the original method body is skipped entirely and the
		// passed bitmap is used directly.
		return new FastBitmapDrawable(b);
	}
}
