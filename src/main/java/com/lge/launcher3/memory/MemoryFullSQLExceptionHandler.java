/*
 * Wraps insertWithOnConflict calls made from IconCache and WidgetPreviewLoader so that an
 * SQLiteException during the insert is logged rather than thrown, and the caller gets 0 in place
 * of the row id.
 */
package com.lge.launcher3.memory;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class MemoryFullSQLExceptionHandler {
    public static MemoryFullSQLExceptionHandler ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new MemoryFullSQLExceptionHandler();
    }

    public static MemoryFullSQLExceptionHandler aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_memory_MemoryFullSQLExceptionHandler", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Compared against the exception's message to tag a failed database open as MemoryFull in the
     * log.
     */
    private static final String SQLITE_EXCEPTION_DETAIL_MESSAGE = "unable to open database file";

    @Around(value = "(call(long insertWithOnConflict(..)) && ("
            + "within(IconCache) || within(WidgetPreviewLoader)))")
    public long aroundInsertWithOnConflict(ProceedingJoinPoint joinPoint) throws Throwable {
        // Stays 0 when the insert throws an SQLiteException; any other exception from proceed is
        // not caught and still reaches the caller.
        long result = 0;
        try {
            result = (Long) joinPoint.proceed();
        } catch (SQLiteException e) {
            if (SQLITE_EXCEPTION_DETAIL_MESSAGE.equals(e.getMessage())) {
                Log.e("SQLiteException", "MemoryFull:" + e.toString());
            } else {
                Log.e("SQLiteException", e.toString());
            }
        }


        return result;
    }
}
