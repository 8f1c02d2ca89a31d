// Stand-in for the host launcher's folder name field in the open folder.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Launcher3's FolderEditText also handles the back key while the name is being edited to end the
 * edit; this stub adds nothing to EditText.
 */
public class FolderEditText extends EditText {

    public FolderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
