/*
 * Ties a hotword detection client to the Launcher lifecycle and decides whether it should listen,
 * using advice that runs after Launcher, Workspace and CellLayout methods and field writes. The
 * client is built right after Launcher.onCreate assigns mModel, only when the Google hotword
 * feature is on, then gets start, stop, attach and detach calls, and is dropped in onDestroy. Four
 * fields mirror the launcher state, the workspace state, the current page's hotword flag and
 * whether a folder is open. Each advice that updates one ends by calling
 * requestHotwordDetectionIfNeeded, which asks for detection only when all four agree.
 */
package com.lge.launcher3.hotword;

import android.app.Activity;
import android.view.ViewParent;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.Workspace;
import com.google.android.hotword.client.HotwordServiceClient;
import com.lge.launcher3.util.LGHomeFeature;
import com.lge.launcher3.util.LGLog;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class HotwordServiceAspect {

    public static final String TAG = HotwordServiceAspect.class.getSimpleName();

    /**
     * The one shared instance; all advice runs on it, so the mirrored fields and the client
     * persist between join points.
     */
    public static HotwordServiceAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            // A failure here is kept rather than thrown, so class loading still succeeds and
            // aspectOf reports it as the cause.
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new HotwordServiceAspect();
    }

    public static HotwordServiceAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            // Thrown whenever the static block failed to create the instance, carrying the
            // recorded failure.
            throw new NoAspectBoundException("com_lge_launcher3_hotword_HotwordServiceAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After(argNames = "", value = "(set(LauncherModel Launcher.mModel) && withincode(* *Launcher.onCreate(..)))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$1$5fa1dc82(JoinPoint joinPoint) {
        // getThis() is the Launcher being created; it is cast to Activity only to build the
        // client. With the feature off the client stays null, and every other lifecycle or
        // detection call here then does nothing.
        Activity activity = (Activity) joinPoint.getThis();
        if (LGHomeFeature.Config.FEATURE_SUPPORT_GOOGLE_HOTWORD.getValue()) {
            mHotwordServiceClient = new HotwordServiceClient(activity);
        }
    }

    @After(argNames = "", value = "execution(public void Launcher.onDestroy(..))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$2$398a2c76() {
        // Clearing the client makes all later advice a no-op until the next onCreate builds a new
        // one.
        mHotwordServiceClient = null;
    }

    @After(argNames = "", value = "execution(protected void Launcher.onStart(..))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$3$57cefcc9() {
        if (mHotwordServiceClient != null) {
            mHotwordServiceClient.onStart();
        }
    }

    @After(argNames = "", value = "execution(protected void Launcher.onStop(..))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$4$c7103b03() {
        if (mHotwordServiceClient != null) {
            mHotwordServiceClient.onStop();
        }
    }

    @After(argNames = "", value = "execution(public void Launcher.onAttachedToWindow(..))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$5$f9fbe031() {
        if (mHotwordServiceClient != null) {
            mHotwordServiceClient.onAttachedToWindow();
        }
    }

    @After(argNames = "", value = "execution(public void Launcher.onDetachedFromWindow(..))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$6$e0ee9b14() {
        if (mHotwordServiceClient != null) {
            mHotwordServiceClient.onDetachedFromWindow();
        }
    }

    /**
     * Public route to the private requestHotwordDetectionIfNeeded for code outside this class.
     */
    public void ajc$privMethod$com_lge_launcher3_hotword_HotwordServiceAspect$com_lge_launcher3_hotword_HotwordServiceAspect$requestHotwordDetectionIfNeeded() {
        requestHotwordDetectionIfNeeded();
    }

    @After(argNames = "state", value = "(set(Launcher.State Launcher.mState) && args(state))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$7$144f138c(Launcher.State state) {
        try {
            // Copies each new value written to Launcher.mState, then re-evaluates detection in the
            // finally block.
            mLauncherState = state;
        } finally {
            aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$13$b4d36875();
        }
    }

    @After(argNames = "state", value = "(set(Workspace.State Workspace.mState) && args(state))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$8$3b7ed89c(Workspace.State state) {
        try {
            mWorkspaceState = state;
        } finally {
            aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$13$b4d36875();
        }
    }

    @After(argNames = "", value = "execution(void Workspace.notifyPageSwitchListener(..))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$9$85665533(JoinPoint joinPoint) {
        // The target is the Workspace whose page listener fired; the flag is read from whichever
        // page is now current.
        Workspace workspace = (Workspace) joinPoint.getTarget();
        int currentPage = workspace.getCurrentPage();
        CellLayout cellLayout = (CellLayout) workspace.getChildAt(currentPage);

        if (cellLayout == null) {
            // No child exists at the current index, so the last known flag is kept and detection
            // is not re-requested.
            LGLog.e(TAG, "CellLayout is NULL current page = " + currentPage);
        } else {
            boolean enableHotwordServiceField = cellLayout.mEnableHotwordService;

            try {
                mEnableHotwordService = enableHotwordServiceField;
            } finally {
                aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$13$b4d36875();
            }
        }
    }

    @After(argNames = "", value = "(execution(boolean CellLayout.addViewToCellLayout(..)) || (execution(* CellLayout.removeView*(..)) || execution(* CellLayout.removeAll*(..))))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$10$d5a90007(JoinPoint joinPoint) {
        // Without a client the page flag is not recomputed either, so page flags stay at their
        // initial value.
        if (mHotwordServiceClient == null) {
            return;
        }

        CellLayout cellLayout = (CellLayout) joinPoint.getTarget();
        ViewParent parent = cellLayout.getParent();
        // Only pages held directly by the Workspace are tracked; other CellLayouts are ignored.
        if (parent instanceof Workspace) {
            Workspace workspace = (Workspace) parent;

            // Recomputes the flag for the page that changed, which may not be the visible page.
            // Example: removing the search widget from page 2 while page 0 is shown updates page
            // 2's flag, and mEnableHotwordService is then read again from page 0.
            enableHotwordServiceIfNeeded(cellLayout);
            int currentPage = workspace.getCurrentPage();
            CellLayout hotwordCellLayout = (CellLayout) workspace.getChildAt(currentPage);

            if (hotwordCellLayout == null) {
                LGLog.e(TAG, "CellLayout is NULL current page = " + currentPage);
            } else {
                boolean enableHotwordServiceField = hotwordCellLayout.mEnableHotwordService;

                try {
                    mEnableHotwordService = enableHotwordServiceField;
                } finally {
                    aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$13$b4d36875();
                }
            }
        }
    }

    @After(argNames = "", value = "execution(public void Launcher.openFolder(..))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$11$39a4f627() {
        try {
            // An open folder blocks detection until closeFolder runs.
            mFolderOpened = true;
        } finally {
            aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$13$b4d36875();
        }
    }

    @After(argNames = "", value = "execution(public void Launcher.closeFolder(..))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$12$7730e5ab() {
        try {
            mFolderOpened = false;
        } finally {
            aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$13$b4d36875();
        }
    }

    // Re-evaluates hotword detection whenever one of the tracked states changes
    @After(argNames = "", value = "(set(Launcher.State HotwordServiceAspect.mLauncherState) || (set("
            + "Workspace.State HotwordServiceAspect.mWorkspaceState) || (set("
            + "boolean HotwordServiceAspect.mEnableHotwordService) || set("
            + "boolean HotwordServiceAspect.mFolderOpened))))")
    public void ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$13$b4d36875() {
        // Called both directly from the advice above and by this advice on writes to the four
        // fields.
        requestHotwordDetectionIfNeeded();
    }

    private HotwordServiceClient mHotwordServiceClient;

    /**
     * Starts null and false, so no detection is requested until the launcher and workspace report
     * their states and a page with the widget becomes current.
     */
    public Launcher.State mLauncherState;
    public Workspace.State mWorkspaceState;
    public boolean mEnableHotwordService;
    public boolean mFolderOpened;

    private void enableHotwordServiceIfNeeded(CellLayout cellLayout) {
        boolean enabled = false;
        // The flag is overwritten both ways, so a page that loses its widget is switched off.
        if (cellLayout.hasOkGoogleWidget()) {
            enabled = true;
        }
        cellLayout.mEnableHotwordService = enabled;
    }

    private void requestHotwordDetectionIfNeeded() {
        if (mHotwordServiceClient != null) {
            boolean needHotwordDetection = false;
            // Example: WORKSPACE, NORMAL, flag true and a folder open gives false; closing the
            // folder re-runs this and gives true.
            if (mLauncherState == Launcher.State.WORKSPACE && mWorkspaceState == Workspace.State.NORMAL
                        && mEnableHotwordService && !mFolderOpened)
                needHotwordDetection = true;
            // false is passed too, so detection is actively switched off rather than merely left
            // unrequested.
            mHotwordServiceClient.requestHotwordDetection(needHotwordDetection);
        }
    }

}
