package com.lge.launcher3.iconchange;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * 아이콘 정보를 담는 클래스
 */
public class IconItemInfo {
    public final Drawable icon;
    public final int spanX;
    public final int spanY;
    public final int textColor;
    public final IconSource source;
    /**
     * id is the only mutable field; all other item data is fixed at construction.
     */
    public String id;

    public static final String PROPERTY_PHOTO_ICON = "photo_icon";
    public static final String PROPERTY_PHOTO_ICON_ID = "photo_icon_id";
    /**
     * A plain HashMap: setting a key again replaces its value, null values are allowed, and access
     * is not synchronized.
     */
    private final HashMap<String, Object> properties = new HashMap<>();

    /**
     * 생성자
     * @param id
     * @param source    아이콘 이미지 소스
     * @param icon      아이콘 Drawable
     * @param spanX     X span
     * @param spanY     Y span
     * @param textColor 라벨 color
     */
    public IconItemInfo(String id, IconSource source, Drawable icon, int spanX, int spanY,
            int textColor) {
        super();
        this.id = id;
        this.source = source;
        this.spanX = spanX;
        this.spanY = spanY;
        this.icon = icon;
        this.textColor = textColor;
    }

    /**
     * Get property of IconItemInfo
     * @param key   property key
     * @return property value, or null if not set
     */
    public Object getProperty(String key) {
        return properties.get(key);
    }

    /**
     * set property for IconItemInfo
     * @param key   property name
     * @param value property value
     *
     */
    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    public enum IconSource {
        RESOURCE, DB,
    }
}
