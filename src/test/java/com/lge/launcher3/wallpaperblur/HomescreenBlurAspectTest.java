package com.lge.launcher3.wallpaperblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.android.launcher3.DragLayer;
import com.android.launcher3.Folder;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.Launcher;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomescreenBlurAspectTest {

    static boolean hasBlur(DragLayer dragLayer) {
        for (int i = 0; i < dragLayer.getChildCount(); i++) {
            if (dragLayer.getChildAt(i) instanceof ImageView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theHomeScreenIsBlurredBehindAnOpenFolderAndBehindThePagesOutOfTheNormalState() throws Exception {
        Launcher l = TestDevice.startHome();
        DragLayer dragLayer = l.getDragLayer();
        FolderIcon tools = TestDevice.tools(l);
        tools.performClick();
        Folder folder = tools.getFolder();
        View blur = dragLayer.getChildAt(dragLayer.indexOfChild(folder) - 1);
        assertTrue(blur instanceof ImageView);
        assertEquals(0f, blur.getAlpha(), 0f);
        TestDevice.idle(folder.getExpandDuration());
        assertEquals(1f, blur.getAlpha(), 0f);
        // The home screen shrunk and drawn back up.
        assertEquals(dragLayer.getWidth() / 8,
                ((BitmapDrawable) ((ImageView) blur).getDrawable()).getBitmap().getWidth());
        l.closeFolder();
        TestDevice.idle(folder.getExpandDuration());
        assertFalse(hasBlur(dragLayer));

        l.showOverviewMode(true);
        TestDevice.idle(500);
        assertTrue(dragLayer.getChildAt(0) instanceof ImageView);
        assertEquals(1f, dragLayer.getChildAt(0).getAlpha(), 0f);
        TestDevice.back(l);
        assertFalse(hasBlur(dragLayer));
    }
}
