// Stand-in for the host launcher's icon view: a shortcut's icon above its label.
package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;

import com.lge.launcher3.R;
import com.lge.launcher3.adaptive.AdaptiveTextAspect;
import com.lge.launcher3.badge.BadgeTextView;
import com.lge.launcher3.nativeitds.BubbleTextViewItds;
import com.lge.launcher3.nativejoin.BubbleTextViewAspect;

public class BubbleTextView extends BadgeTextView implements AdaptiveTextAspect.AdaptiveTextInterface {

    public static final float SHADOW_LARGE_RADIUS = 4.0f;
    public static final float SHADOW_Y_OFFSET = 2.0f;
    public static final int SHADOW_LARGE_COLOUR = 0xDD000000;

    private final DeviceProfile mDeviceProfile;
    private boolean mIconChangeBadgeVisible;
    private boolean mIconChangeBadgeTouched;
    private final Rect mIconChangeBadgeBounds = new Rect();
    private Drawable mIconChangeBadge;
    private Drawable mUninstallMark;
    private int mTextColor;

    public BubbleTextView(Context context) {
        this(context, null, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        BubbleTextViewAspect.aspectOf().ajc$after$com_lge_launcher3_nativejoin_BubbleTextViewAspect$1$9398dc72(context,
                attrs, Joins.exec(BubbleTextView.class, "<init>", this, context, attrs));
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextColor = getCurrentTextColor();
        mDeviceProfile = LauncherAppState.getInstance().getInvariantDeviceProfile().getDeviceProfile(context);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mDeviceProfile.iconTextSizePx);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine(false);
        setMaxLines(2);
        setShadowLayerWoven(null, SHADOW_LARGE_RADIUS, 0.0f, SHADOW_Y_OFFSET, SHADOW_LARGE_COLOUR);
        // Woven: AdaptiveTextAspect's advice after the initialization (every constructor ends here).
        AdaptiveTextAspect.aspectOf().onBubbleTextViewCreated(Joins.exec(BubbleTextView.class, "<init>", this,
                context, attrs, defStyle));
    }

    // Woven call sites: AdaptiveTextAspect's around advice on the setShadowLayer calls in BubbleTextView,
    // the view's own (paint null) and its paint's.
    private void setShadowLayerWoven(final Paint paint, float radius, float dx, float dy, int color) {
        try {
            AdaptiveTextAspect.aspectOf().aroundSetShadowLayer(radius, dx, dy, color, Joins.pjp(
                    Joins.jp(JoinPoint.METHOD_CALL, paint == null ? TextView.class : Paint.class, "setShadowLayer",
                            this, paint == null ? this : paint, radius, dx, dy, color),
                    args -> {
                        if (paint == null) {
                            setShadowLayer((Float) args[0], (Float) args[1], (Float) args[2], (Integer) args[3]);
                        } else {
                            paint.setShadowLayer((Float) args[0], (Float) args[1], (Float) args[2], (Integer) args[3]);
                        }
                        return null;
                    }));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    /** Introduced by AdaptiveTextAspect: the label takes the colour that follows the wallpaper. */
    @Override
    public void setAdapiveTextColor(int adaptiveTextColor) {
        AdaptiveTextAspect.setBubbleTextAdaptiveColor(this, adaptiveTextColor);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        // The icon that the icon change chose shows in place of the app's own.
        FastBitmapDrawable icon = new FastBitmapDrawable(info.getIconId() != null && info.getUserCustomizedIcon() != null
                ? info.getUserCustomizedIcon() : info.getIcon(iconCache));
        setIcon(icon, mDeviceProfile.iconSizePx);
        setText(info.title);
        setContentDescription(info.contentDescription);
        setTag(info);
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        super.setTextColor(color);
    }

    /** Shows the label in its colour, or hides it (transparent) while keeping the colour. */
    public void setTextVisibility(boolean visible) {
        super.setTextColor(visible ? mTextColor : Color.TRANSPARENT);
    }

    public void setIcon(Drawable icon, int iconSize) {
        icon.setBounds(0, 0, iconSize, iconSize);
        setCompoundDrawables(null, icon, null, null);
    }

    /** Shows or hides the icon-change badge on the icon's top right corner; a tap on it changes the icon. */
    public void updateIconChangeBadge(boolean visible) {
        mIconChangeBadgeVisible = visible;
        mIconChangeBadgeTouched = false;
        invalidate();
    }

    /** True when the badge shows and the last touch went down on it. */
    public boolean isIconChangeBadgeTouched() {
        return mIconChangeBadgeVisible && mIconChangeBadgeTouched;
    }

    /** The badge: a third of the icon's width, in the icon's top right corner. */
    private Rect getIconChangeBadgeBounds() {
        Drawable icon = getCompoundDrawables()[1];
        int width = icon == null ? 0 : icon.getBounds().width();
        int right = (getWidth() + width) / 2;
        int top = getPaddingTop();
        mIconChangeBadgeBounds.set(right - width / 3, top, right, top + width / 3);
        return mIconChangeBadgeBounds;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mIconChangeBadgeTouched = getIconChangeBadgeBounds().contains((int) event.getX(), (int) event.getY());
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A hidden label casts no shadow either.
        if (getCurrentTextColor() == Color.TRANSPARENT) {
            getPaint().clearShadowLayer();
        } else if (!(getTag() instanceof ItemInfo) || ((ItemInfo) getTag()).container < 0) {
            // Woven: AdaptiveTextAspect's around advice; the desktop's and the dock's labels take the
            // wallpaper's shadow anew, a folder's items keep theirs (and the folder's label colour).
            setShadowLayerWoven(getPaint(), getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
        }
        super.onDraw(canvas);
        if (mIconChangeBadgeVisible) {
            if (mIconChangeBadge == null) {
                mIconChangeBadge = getContext().getDrawable(R.drawable.ic_iconchange_badge);
            }
            mIconChangeBadge.setBounds(getIconChangeBadgeBounds());
            mIconChangeBadge.draw(canvas);
        }
        if (isActivated()) {
            // Uninstall mode's mark: the badge's place mirrored, on the icon's top left corner.
            if (mUninstallMark == null) {
                mUninstallMark = getContext().getDrawable(R.drawable.ic_uninstall_mark);
            }
            Rect bounds = getIconChangeBadgeBounds();
            bounds.offset(getWidth() - bounds.right - bounds.left, 0);
            mUninstallMark.setBounds(bounds);
            mUninstallMark.draw(canvas);
        }
    }

    @Override
    public String toString() {
        return BubbleTextViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_BubbleTextViewItds$com_android_launcher3_BubbleTextView$toString(this);
    }
}
