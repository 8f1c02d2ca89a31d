/*
 * Drives a running launcher through integration scenarios. These cover binding an item to a screen
 * id that has no page, state switches, the permission path of a call shortcut and screen effects
 * mid-scroll. They also cover widgets added on a new page, hotword listening tied to page and
 * state, widget extension views over the drag layer, label size under font scale and the bitmap
 * drawable bridge. Most tests start home through the test device helper and then act on the
 * workspace's pages and views. The extension-view mode is read through static calls, so tearDown
 * resets it after every test, and without that the mode could carry into the next test.
 */
package com.lge.launcher3.nativeitds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.FastBitmapDrawable;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherAppWidgetInfo;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Utilities;
import com.android.launcher3.Workspace;
import com.lge.launcher3.TestDevice;
import com.google.android.hotword.client.HotwordServiceClient;
import com.lge.launcher3.concierge.ConciergeBoardMngr;
import com.lge.launcher3.hotword.HotwordServiceAspect;
import com.lge.lgewidgetlib.LgeAppWidgetHostView;
import com.lge.launcher3.screeneffect.ScreenEffectConst;
import com.lge.launcher3.screeneffect.ScreenEffectManager;
import com.lge.launcher3.screeneffect.effect.SlideScreenEffect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {

    @After
    public void tearDown() {
        // Destroying the host ends any extension-view mode a test left open, so isExtViewMode
        // starts false in the next test.
        ConciergeBoardMngr.onDestroyHost();
    }

    @Test
    public void aMissingDesktopScreenIsCreatedAtBindTime() throws Exception {
        Launcher l = TestDevice.startHome();
        View camera = TestDevice.find((CellLayout) l.getWorkspace().getChildAt(0), "Camera");
        // Moves Camera to screen id 555, which has no page; after forceReload the bind step must
        // create a CellLayout with that id that holds Camera.
        LauncherModel.modifyItemInDatabase(l, (ItemInfo) camera.getTag(), -100, 555, 0, 0, 1, 1);
        l.getModel().forceReload();
        CellLayout created = l.getWorkspace().getScreenWithId(555);
        assertNotNull(created);
        assertNotNull(TestDevice.find(created, "Camera"));
    }

    @Test
    public void launcherStateHelpers() throws Exception {
        Launcher l = TestDevice.startHome();
        assertTrue(l.isWorkspaceState());
        l.setState(Launcher.State.CLEAN_VIEW);
        assertTrue(l.isCleanViewState());
        assertFalse(l.isWorkspaceState());
        assertFalse(l.isSafeMode());
        l.enablePageAsFullSize(false);
        // enablePageAsFullSize(false) marks the page layout params as overview mode, and passing
        // true clears the mark again.
        assertTrue(((com.android.launcher3.PagedView.LayoutParams) l.getWorkspace().getPageAt(0).getLayoutParams()).isOverviewMode);
        l.enablePageAsFullSize(true);
        assertFalse(((com.android.launcher3.PagedView.LayoutParams) l.getWorkspace().getPageAt(0).getLayoutParams()).isOverviewMode);
    }

    @Test
    public void aDirectCallShortcutAsksForCallPhoneFirst() throws Exception {
        Launcher l = TestDevice.startHome();
        View camera = TestDevice.find((CellLayout) l.getWorkspace().getChildAt(0), "Camera");
        ShortcutInfo info = (ShortcutInfo) camera.getTag();
        // Rewriting the shortcut's own intent to a call action with a tel: URI makes the click ask
        // for the call permission instead of launching, and the request code is checked below.
        ShortcutInfo.ajc$get$intent(info).setAction(Intent.ACTION_CALL).setData(Uri.parse("tel:123"));
        camera.performClick();
        assertEquals(1111, shadowOf(l).getLastRequestedPermission().requestCode);
    }

    @Test
    public void theSelectedScreenEffectDrawsPagesMidScrollAndIsReReadOnResume() throws Exception {
        TestDevice.installApp("com.lge.qmemoplus", "com.lge.qmemoplus.Main");
        ActivityController<com.lge.launcher3.LauncherExtension> c = TestDevice.buildHome().setup();
        Launcher l = c.get();
        Workspace ws = l.getWorkspace();
        // With that app installed before setup, the page under this screen id carries a slide
        // effect of its own.
        assertTrue(((CellLayout) ws.getScreenWithId(-301)).getCustomScreenEffect() instanceof SlideScreenEffect);
        ScreenEffectManager em = ScreenEffectManager.getInstance(l);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        ws.setCurrentPage(1);
        // At rest on page 1 the effect draws nothing itself, so drawChild returns false; scrolled
        // half a viewport past the page start, it returns true.
        assertFalse(em.drawChild(canvas, ws.getChildAt(1), 0));
        ws.superScrollTo(ws.getScrollForPage(1) + ws.getViewportWidth() / 2, 0);
        assertTrue(em.drawChild(canvas, ws.getChildAt(1), 0));

        l.getSharedPreferences(LauncherAppState.getSharedPreferencesKey(), Context.MODE_PRIVATE).edit()
                .putString(ScreenEffectConst.PREF_KEY_SCREEN_EFFECT, "none").commit();
        // Pause and resume make the launcher read the preference again, so with "none" stored
        // drawChild returns false.
        c.pause().resume();
        assertFalse(em.drawChild(canvas, ws.getChildAt(1), 0));
    }

    /**
     * The search widget's provider; only on its page is hotword detection expected to be
     * requested.
     */
    static final ComponentName SEARCH_WIDGET = new ComponentName("com.google.android.googlequicksearchbox",
            "com.google.android.googlequicksearchbox.SearchWidgetProvider");

    @Test
    public void theAddWidgetInNewPageBroadcastPutsTheWidgetOnANewLastPageAndShowsIt() throws Exception {
        Launcher l = TestDevice.startHome();
        Workspace ws = l.getWorkspace();
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        TestDevice.installWidget(clock, 1, 1);
        int pages = ws.getChildCount();
        // The page count taken before the broadcast is the index the new page gets; for example,
        // with two pages the new one is index 2.
        TestDevice.addWidgetInNewPage(clock);
        assertEquals(pages + 1, ws.getChildCount());
        assertTrue(((CellLayout) ws.getChildAt(pages)).findAppWidgetByComponentName(clock));
        // The new page gets a non-negative screen id, the same kind of id the other tests expect
        // of a saved screen.
        assertTrue(ws.getScreenIdForPageIndex(pages) >= 0);
        // The scroll to the new page is posted, so idling the main looper for a second lets it
        // start before getNextPage is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(pages, ws.getNextPage());
    }

    /** Google's hotword client, keeping what the launcher last asked of it. */
    static class Hotword extends HotwordServiceClient {
        /**
         * Holds the last argument passed, so true means the launcher last asked for detection to
         * be on.
         */
        boolean requested;

        Hotword(Activity activity) {
            super(activity);
        }

        @Override
        public void requestHotwordDetection(boolean detect) {
            requested = detect;
        }
    }

    @Test
    public void okGoogleIsListenedForOnlyOnTheSearchWidgetsPageInTheNormalWorkspaceWithNoFolderOpen() throws Exception {
        Launcher l = TestDevice.startHome();
        Workspace ws = l.getWorkspace();
        // The launcher has its client; this one stands in for it.
        assertNotNull(ReflectionHelpers.getField(HotwordServiceAspect.aspectOf(), "mHotwordServiceClient"));
        Hotword hotword = new Hotword(l);
        // The reflective swap lets the test read every later request through this subclass instead
        // of the launcher's own client.
        ReflectionHelpers.setField(HotwordServiceAspect.aspectOf(), "mHotwordServiceClient", hotword);
        TestDevice.installWidget(SEARCH_WIDGET, 1, 1);
        TestDevice.addWidgetInNewPage(SEARCH_WIDGET);
        // The widget went onto a new last page, so the last index is the search page.
        int searchPage = ws.getChildCount() - 1;
        ws.setCurrentPage(searchPage);
        assertTrue(hotword.requested);

        // Opening a folder, the overview or another page each turn listening off; closing the
        // folder and going back turn it on again.
        l.openFolder(TestDevice.tools(l));
        assertFalse(hotword.requested);
        l.closeFolder();
        assertTrue(hotword.requested);
        l.showOverviewMode(false);
        assertFalse(hotword.requested);
        TestDevice.back(l);
        assertTrue(hotword.requested);
        ws.setCurrentPage(0);
        assertFalse(hotword.requested);
    }

    @Test
    public void anLgWidgetsExtendedViewOpensOverTheDragLayerAndClosesOnBindStateChangeAndDestroy() throws Exception {
        ActivityController<com.lge.launcher3.LauncherExtension> c = TestDevice.buildHome().setup();
        Launcher l = c.get();
        AppWidgetProviderInfo provider = TestDevice.installWidget(
                new ComponentName("com.lge.board", "com.lge.board.BoardWidget"), 1, 1);
        int id = l.getAppWidgetHost().allocateAppWidgetId();
        AppWidgetManager.getInstance(l).bindAppWidgetIdIfAllowed(id, provider.provider);
        // The id is bound to the provider before createView, so the host builds an
        // extension-capable host view for it.
        LgeAppWidgetHostView widget = (LgeAppWidgetHostView) l.getAppWidgetHost().createView(l, id, provider);

        View board = new View(l);
        // requestExtView attaches the given view to the drag layer and enters extension-view mode.
        assertTrue(widget.requestExtView(board));
        assertSame(l.getDragLayer(), board.getParent());
        assertTrue(ConciergeBoardMngr.isExtViewMode());
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo(id, provider.provider);
        item.container = -100;
        item.screenId = l.getWorkspace().getScreenIdForPageIndex(1);
        item.spanX = item.spanY = 1;
        // Binding any widget closes the extension view, which detaches it and ends the mode.
        l.bindAppWidget(item);
        assertNull(board.getParent());
        assertFalse(ConciergeBoardMngr.isExtViewMode());

        assertTrue(widget.requestExtView(board));
        // Starting a drag also detaches it, and a new request is refused until showWorkspace
        // leaves the drag state.
        l.getWorkspace().beginDragShared(TestDevice.find((CellLayout) l.getWorkspace().getChildAt(0), "Camera"));
        assertNull(board.getParent());
        assertFalse(widget.requestExtView(board));
        l.showWorkspace(false);

        assertTrue(widget.requestExtView(board));
        // Destroying the activity detaches the view and clears the mode.
        c.pause().stop().destroy();
        assertNull(board.getParent());
        assertFalse(ConciergeBoardMngr.isExtViewMode());
    }

    @Test
    public void iconLabelsTakeTheResourceSizeTimesTheFontScale() throws Exception {
        Launcher l = TestDevice.startHome();
        // fontScale is changed on the live configuration before the view is built, so the
        // constructor reads 1.5 and the label becomes 12 dp in pixels times 1.5.
        l.getResources().getConfiguration().fontScale = 1.5f;
        BubbleTextView icon = new BubbleTextView(l, null);
        float expected = Utilities.pxFromDp(12, l.getResources().getDisplayMetrics()) * 1.5f;
        assertEquals(expected, icon.getTextSize(), 0.01f);
        assertTrue(icon.toString().startsWith("AppIcon {"));
    }

    @Test
    public void ownCodeGetsAFastBitmapDrawableThroughTheBridge() {
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Calling the aspect's around method directly and calling the util wrapper must both give
        // a FastBitmapDrawable, and the wrapper's drawable must hold the same bitmap.
        assertTrue(com.lge.launcher3.util.FastBitmapDrawableAspect.aspectOf()
                .aroundCreateConstructorFastBitmapDrawable(b, null) instanceof FastBitmapDrawable);
        assertEquals(b, com.lge.launcher3.util.Utilities.createConstructorFastBitmapDrawable(b).getBitmap());
    }
}
