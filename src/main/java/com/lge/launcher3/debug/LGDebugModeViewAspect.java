/*
 * Adds debug-only behaviour to Launcher when LGFeatureConfig.FEATURE_ENABLE_LGLOG is set. Keys
 * pressed while the workspace is in overview mode go to LGHiddenMenuUtil. After Launcher.onCreate,
 * a debug layout is inflated five seconds later. With the flag off, both advices do nothing.
 */
package com.lge.launcher3.debug;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.launcher3.DragLayer;
import com.android.launcher3.Launcher;
import com.lge.launcher3.R;
import com.lge.launcher3.config.LGFeatureConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class LGDebugModeViewAspect {
    public static LGDebugModeViewAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LGDebugModeViewAspect();
    }

    public static LGDebugModeViewAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_debug_LGDebugModeViewAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * After advice runs once onKeyDown has finished, so the key is passed on whether or not the
     * launcher handled it.
     */
    @After("(execution(public boolean Launcher.onKeyDown(..)) && args(keyCode, event))")
    public void ajc$after$com_lge_launcher3_debug_LGDebugModeViewAspect$1$5026dc28(int keyCode, KeyEvent event,
            final JoinPoint thisJoinPoint) {
        if (LGFeatureConfig.FEATURE_ENABLE_LGLOG) {
            // getThis is the executing Launcher, since the pointcut matches execution inside
            // Launcher.
            Launcher launcher = (Launcher) thisJoinPoint.getThis();
            if (launcher.getWorkspace().isInOverviewMode()) {
                LGHiddenMenuUtil.hiddenMenuRunKeyCondition(launcher, keyCode, event);
            }
        }
    }

    @After("execution(protected void Launcher.onCreate(..))")
    public void ajc$after$com_lge_launcher3_debug_LGDebugModeViewAspect$2$3e137309(final JoinPoint thisJoinPoint) {
        if (LGFeatureConfig.FEATURE_ENABLE_LGLOG) {
            final Launcher launcher = (Launcher) thisJoinPoint.getThis();
            final DragLayer dragLayer = launcher.getDragLayer();
            // Without a drag layer there is nothing to post to or attach under, so the debug view
            // is skipped.
            if (dragLayer != null) {
                    dragLayer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The inflater is read when the runnable fires, 5000 ms after
                            // onCreate, and a null one skips inflation.
                            LayoutInflater inflater = launcher.getInflater();

                            if (inflater != null) {
                                // With a non-null root, inflate attaches the new view to the drag
                                // layer's parent, placing it beside the drag layer rather than
                                // inside it.
                                inflater.inflate(R.layout.lg_debug_mode,
                                        (ViewGroup) dragLayer.getParent());
                            }
                        }
                    }, 5000);
            }
        }
    }
}
