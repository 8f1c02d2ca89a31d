/*
 * Draws a calendar app's icon as a bitmap that is built fresh on every call from the current day,
 * so the image depends on when draw runs. The component name only identifies the icon. getDay
 * reads the clock each time it is called, and draw calls it, with nothing cached between calls.
 */
package com.lge.launcher3.liveicon;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lge.launcher3.R;

import java.util.Calendar;

/**
 * A calendar app's live icon: a page showing today's day of the month under a band in the
 * calendar colour.
 */
public class LiveIcon {

    private final ComponentName mComponentName;

    public LiveIcon(ComponentName componentName) {
        mComponentName = componentName;
    }

    public ComponentName getComponentName() {
        return mComponentName;
    }

    /** The day of the month that the icon shows now. */
    public int getDay() {
        // Uses the default time zone, so a time-zone change can move the day even when the date
        // has not changed.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** The icon as it looks today, size pixels square. */
    public Bitmap draw(Context context, int size) {
        // Every measure scales with size. For 96 px the corners have radius 12, the band is 24 px
        // tall, and the digits are 48 px high on a baseline at y 76.8, centred at x 48.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getColor(R.color.live_icon_page));
        canvas.drawRoundRect(new RectF(0, 0, size, size), size / 8f, size / 8f, paint);
        paint.setColor(context.getColor(R.color.live_icon_band));
        // Drawn over the top of the rounded page, so the band's top corners come out square.
        canvas.drawRect(0, 0, size, size / 4f, paint);
        paint.setColor(context.getColor(R.color.live_icon_text));
        paint.setTextSize(size / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(Integer.toString(getDay()), size / 2f, size * 0.8f, paint);
        // Detaches the bitmap from the canvas before it is handed out.
        canvas.setBitmap(null);
        return bitmap;
    }
}
