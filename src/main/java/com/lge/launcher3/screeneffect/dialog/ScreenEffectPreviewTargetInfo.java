/*
 * Adapts the screen-effect target info for a preview dialog, where the caller sets the page and
 * scroll offset directly instead of reading them from a live scroll. updateInfo binds the child
 * and resets the direction to rightward with no overscroll. setScrollX then turns the offset into
 * a ratio of the child's page scroll width.
 */
package com.lge.launcher3.screeneffect.dialog;

import android.content.res.Resources;
import android.view.View;

import com.lge.launcher3.screeneffect.ScreenEffectConst;
import com.lge.launcher3.screeneffect.ScreenEffectTargetInfo;

public class ScreenEffectPreviewTargetInfo extends ScreenEffectTargetInfo {

    public static final String TAG = ScreenEffectPreviewTargetInfo.class.getSimpleName();

    public ScreenEffectPreviewTargetInfo(Resources res) {
        super(res);
    }

    @Override
    public boolean updateInfo(final View childToDraw) {
        // Returns false and keeps the previous child when there is no parent or no child, so
        // callers should skip drawing.
        if (mParent == null || childToDraw == null) {
            return false;
        }
        mChild = childToDraw;
        // Horizontal Scroll의 기본 방향은 To Right, Over Scroll이 발생하지 않았으므로 None으로 초기화
        mScrollDirection = ScreenEffectConst.ScrollDirection.TO_RIGHT;
        mOverscrollState = ScreenEffectConst.OverscrollState.NONE;
        return true;
    }

    public void setWhichPageToDraw(ScreenEffectConst.WhichPageToDraw which) {
        mWhichPageToDraw = which;
    }

    /**
     * Call updateInfo first, so that mChild is the page whose scroll width is measured.
     */
    public void setScrollX(final int scrollX) {
        mScrollX = scrollX;
        // update scroll ratio
        final int scrollWidthForPage = getScrollWidthForPage(mChild);
        // A zero width keeps the old ratio and avoids dividing by zero; for example, scrollX 540
        // over a width of 1080 gives a ratio of 0.5.
        if (scrollWidthForPage > 0) {
            mScrollRatio = (float) mScrollX / scrollWidthForPage;
        }
    }

}
