// Stand-in for the host launcher's icon view: a shortcut's icon above its label.
package com.android.launcher3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.lge.launcher3.nativeitds.BubbleTextViewItds;
import com.lge.launcher3.nativejoin.BubbleTextViewAspect;

public class BubbleTextView extends TextView {

    public static final float SHADOW_LARGE_RADIUS = 4.0f;
    public static final float SHADOW_Y_OFFSET = 2.0f;
    public static final int SHADOW_LARGE_COLOUR = 0xDD000000;

    private final DeviceProfile mDeviceProfile;
    private Drawable mIcon;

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
        mDeviceProfile = LauncherAppState.getInstance().getInvariantDeviceProfile().getDeviceProfile(context);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mDeviceProfile.iconTextSizePx);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine(false);
        setMaxLines(2);
        setShadowLayer(SHADOW_LARGE_RADIUS, 0.0f, SHADOW_Y_OFFSET, SHADOW_LARGE_COLOUR);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        FastBitmapDrawable icon = new FastBitmapDrawable(info.getIcon(iconCache));
        setIcon(icon, mDeviceProfile.iconSizePx);
        setText(info.title);
        setContentDescription(info.contentDescription);
        setTag(info);
    }

    public void setIcon(Drawable icon, int iconSize) {
        mIcon = icon;
        icon.setBounds(0, 0, iconSize, iconSize);
        setCompoundDrawables(null, icon, null, null);
    }

    public Drawable getIcon() {
        return mIcon;
    }

    @Override
    public String toString() {
        return BubbleTextViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_BubbleTextViewItds$com_android_launcher3_BubbleTextView$toString(this);
    }
}
