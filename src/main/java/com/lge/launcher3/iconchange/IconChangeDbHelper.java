/*
 * Keeps photo icons in one SQLite table. Each row holds a flattened full-size bitmap and a
 * thumbnail blob, the spans, a text color and an iconId equal to the thumbnail's file path. add
 * reads both images from files and inserts a row. load returns every row, newest first, as
 * DB-source IconItemInfo objects with the thumbnail as their drawable and the full bitmap and row
 * id attached as properties. Single-value lookups by iconId return a thumbnail or a text color,
 * and delete removes a row by its _id.
 */
package com.lge.launcher3.iconchange;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.android.launcher3.FastBitmapDrawable;
import com.lge.launcher3.memory.MemoryUtils;
import com.lge.launcher3.util.FastBitmapDrawableAspect;
import com.lge.launcher3.util.IFastBitmapDrawable;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class IconChangeDbHelper extends SQLiteOpenHelper {
    private static final String TAG = IconChangeDbHelper.class.getSimpleName();

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases; lowering it
     * calls onDowngrade.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "iconchange.db";

    public static final String TABLE_NAME = "photoicon";
    public static final String COLUMN_NAME_ID = "_id";
    public static final String COLUMN_NAME_ICON_ID = "iconId";
    public static final String COLUMN_NAME_SPANX = "spanX";
    public static final String COLUMN_NAME_SPANY = "spanY";
    public static final String COLUMN_NAME_CREATETIME = "createTime";
    public static final String COLUMN_NAME_THUMBNAIL_ICON = "thumbnailIcon";
    public static final String COLUMN_NAME_PHOTO_ICON = "photoIcon";
    public static final String COLUMN_NAME_ADAPTIVE_TEXT_COLOR = "textColor";

    /**
     * createTime defaults to SQLite's DATETIME('NOW'), UTC text with one-second resolution, so
     * rows inserted within the same second tie when sorted. textColor defaults to -1, which as an
     * int is 0xFFFFFFFF, the same value as Color.WHITE.
     */
    private static final String SQL_CREATE_PHOTOICON_TABLE = "CREATE TABLE "
            + TABLE_NAME + " ("
            + COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME_ICON_ID + " TEXT,"
            + COLUMN_NAME_SPANX + " INTEGER,"
            + COLUMN_NAME_SPANY + " INTEGER,"
            + COLUMN_NAME_CREATETIME + " TEXT DEFAULT (DATETIME('NOW')),"
            + COLUMN_NAME_PHOTO_ICON + " BLOB,"
            + COLUMN_NAME_THUMBNAIL_ICON + " BLOB,"
            + COLUMN_NAME_ADAPTIVE_TEXT_COLOR + " INTEGER NOT NULL DEFAULT -1"
            + " )";

    private static final String SQL_DROP_PHOTOICON_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public IconChangeDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_PHOTOICON_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only databases older than version 3 need work. The new column gets the same NOT NULL
        // DEFAULT -1 as a fresh table, so existing rows read back -1.
        if (oldVersion < 3) {
            LGLog.i(TAG, "Add ADAPTIVE_TEXT_COLOR column");
            db.beginTransaction();
            try {
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN "
                        + COLUMN_NAME_ADAPTIVE_TEXT_COLOR + " INTEGER"
                        + " NOT NULL DEFAULT -1;");

                db.setTransactionSuccessful();
            } catch (SQLException ex) {
                LGLog.w(TAG, ex.getMessage(), ex);
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade drops the table and recreates it empty, so all stored photo icons are lost.
        db.execSQL(SQL_DROP_PHOTOICON_TABLE);
        onCreate(db);
    }

    /**
     * If either image file cannot be read, nothing is inserted and the failure is only logged. A
     * failed insert (row id -1) is likewise only logged.
     */
    public void add(Context context, String photoIconFileName,
            String thumbnailFileName, int spanX, int spanY, int textColor) {
        Bitmap photoIcon = Utilities.getBitmapFromFile(context,
                photoIconFileName);
        Bitmap thumbnailIcon = Utilities.getBitmapFromFile(context,
                thumbnailFileName);
        if (photoIcon == null || thumbnailIcon == null) {
            LGLog.e(TAG, "Failed to get bitmap from file");
        } else {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_NAME_PHOTO_ICON, Utilities.flattenBitmap(photoIcon));
            values.put(COLUMN_NAME_THUMBNAIL_ICON,
                    Utilities.flattenBitmap(thumbnailIcon));
            // The thumbnail path becomes the row's iconId, the key used by getThumbailFromDatabase
            // and getTextColorFromDatabase.
            values.put(COLUMN_NAME_ICON_ID, thumbnailFileName);
            values.put(COLUMN_NAME_SPANX, spanX);
            values.put(COLUMN_NAME_SPANY, spanY);
            values.put(COLUMN_NAME_ADAPTIVE_TEXT_COLOR, textColor);
            long newRowId = db.insert(TABLE_NAME, null, values);
            if (newRowId == -1) {
                LGLog.e(TAG, "Failed to instert photo icon");
            }
        }
    }

    /**
     * Takes the _id row key, which load stores on each item as the "photo_icon_id" property.
     */
    public void delete(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, COLUMN_NAME_ID + " = " + id, null);
    }

    public List<IconItemInfo> load(Context context) {
        List<IconItemInfo> iconItemInfoList = null;
        // Returns null, not an empty list, when MemoryUtils reports too little file system space.
        // Otherwise it returns a list, which is empty when there are no rows.
        if (!MemoryUtils.hasAvailableFileSystemMemory(context, true)) {
            LGLog.i(TAG, "[load] can not Access");

        } else {
            String selectColumns[] = {
                    COLUMN_NAME_ID,
                    COLUMN_NAME_ICON_ID,
                    COLUMN_NAME_SPANX,
                    COLUMN_NAME_SPANY,
                    COLUMN_NAME_PHOTO_ICON,
                    COLUMN_NAME_THUMBNAIL_ICON,
                    COLUMN_NAME_CREATETIME,
                    COLUMN_NAME_ADAPTIVE_TEXT_COLOR
            };
            SQLiteDatabase db = getWritableDatabase();
            // The read runs inside a transaction that is marked successful even when an exception
            // was caught during the loop.
            db.beginTransaction();
            Bitmap thumbnailIcon;
            Bitmap photoIcon;
            Cursor cursor = db.query(TABLE_NAME, selectColumns, null, null,
                    null, null, IconChangeDbHelper.COLUMN_NAME_CREATETIME
                            + " DESC");
            iconItemInfoList = new ArrayList<IconItemInfo>();
            if (cursor != null) {
                try {
                    // An exception stops the loop but keeps the items already added, so a partial
                    // list can be returned.
                    while (cursor.moveToNext()) {
                        photoIcon = getIconFromCursor(cursor, COLUMN_NAME_PHOTO_ICON,
                                context);
                        thumbnailIcon = getIconFromCursor(cursor,
                                COLUMN_NAME_THUMBNAIL_ICON,
                                context);

                        int spanX = cursor.getInt(cursor
                                .getColumnIndex(COLUMN_NAME_SPANX));
                        int spanY = cursor.getInt(cursor
                                .getColumnIndex(COLUMN_NAME_SPANY));
                        int rowId = cursor.getInt(cursor
                                .getColumnIndex(COLUMN_NAME_ID));
                        String iconId = cursor.getString(cursor
                                .getColumnIndex(COLUMN_NAME_ICON_ID));
                        int textColor = cursor.getInt(cursor
                                .getColumnIndex(COLUMN_NAME_ADAPTIVE_TEXT_COLOR));

                        // The thumbnail bitmap is wrapped in a FastBitmapDrawable through
                        // createFastBitmapDrawableAdvice.
                        IconItemInfo iconItemInfo = new IconItemInfo(iconId,
                                IconItemInfo.IconSource.DB, (Drawable) createFastBitmapDrawableAdvice(this, thumbnailIcon, FastBitmapDrawableAspect.aspectOf(), thumbnailIcon, null), spanX, spanY, textColor);
                        // The full-size bitmap and the row id travel with the item as named
                        // properties; the row id is the value delete expects.
                        iconItemInfo.setProperty("photo_icon", photoIcon);
                        iconItemInfo.setProperty("photo_icon_id", rowId);
                        iconItemInfoList.add(iconItemInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        return iconItemInfoList;
    }

    private static IFastBitmapDrawable createFastBitmapDrawable(IconChangeDbHelper helper,
            Bitmap icon) {
        return Utilities.createConstructorFastBitmapDrawable(icon);
    }

    /**
     * Decodes the column's blob with BitmapFactory, which returns null when the bytes are not a
     * decodable image.
     */
    private Bitmap getIconFromCursor(Cursor cursor, String columnName,
            Context context) {
        byte[] iconByteArray = cursor.getBlob(cursor
                .getColumnIndex(columnName));
        return BitmapFactory.decodeByteArray(iconByteArray, 0,
                iconByteArray.length);
    }

    /**
     * Returns the thumbnail of the newest row whose iconId matches, or null when no row matches.
     */
    public Bitmap getThumbailFromDatabase(Context context, String thumbnailName) {
        Bitmap thumb = null;
        String selectColumns[] = {
                COLUMN_NAME_THUMBNAIL_ICON
        };
        String where = COLUMN_NAME_ICON_ID + " = ?";
        String whereArgs[] = {
                String.valueOf(thumbnailName)
        };
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME, selectColumns, where,
                whereArgs, null, null, IconChangeDbHelper.COLUMN_NAME_CREATETIME
                        + " DESC");

        if (cursor != null) {
            try {
                if (cursor.getCount() == 0) {
                    cursor.close();
                } else {
                    cursor.moveToFirst();
                    byte[] thumbByteArray = cursor.getBlob(cursor
                            .getColumnIndex(COLUMN_NAME_THUMBNAIL_ICON));
                    thumb = BitmapFactory.decodeByteArray(thumbByteArray, 0, thumbByteArray.length);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return thumb;
    }

    public int getTextColorFromDatabase(String thumbnailName) {
        String selectColumns[] = {
                COLUMN_NAME_ADAPTIVE_TEXT_COLOR
        };
        String where = COLUMN_NAME_ICON_ID + " = ?";
        String whereArgs[] = {
                String.valueOf(thumbnailName)
        };
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME, selectColumns, where,
                whereArgs, null, null, IconChangeDbHelper.COLUMN_NAME_CREATETIME
                        + " DESC");

        // White is the fallback when no row matches the iconId. It equals the column's default of
        // -1, so a row with no color set and a missing row give the same result.
        int textColor = Color.WHITE;
        if (cursor == null) {
            // no-op
        } else if (cursor.getCount() == 0) {
            cursor.close();
        } else {
            try {
                cursor.moveToFirst();
                textColor = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_NAME_ADAPTIVE_TEXT_COLOR));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return textColor;
    }

    /**
     * Builds the drawable from arg; load passes the thumbnail bitmap as both icon and arg.
     */
    private static final IFastBitmapDrawable createFastBitmapDrawableAdvice(IconChangeDbHelper helper,
            Bitmap icon, FastBitmapDrawableAspect aspect, Bitmap arg,
            AroundClosure closure) {
        return new FastBitmapDrawable(arg);
    }
}
