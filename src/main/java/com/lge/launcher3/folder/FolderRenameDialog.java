/*
 * DialogFragment that edits one FolderInfo; setFolderInfo must be called before showing, since
 * onCreateDialog reads the folder's title and colour from it. It builds a row of tinted swatches,
 * one per palette entry, and tracks the picked index in mColor. Only OK writes the title and
 * colour back, and only the ones that changed; Cancel leaves the folder untouched.
 */
package com.lge.launcher3.folder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.launcher3.FolderInfo;
import com.android.launcher3.Launcher;
import com.lge.launcher3.R;

/**
 * The folder's name and colour, opened by a tap on the open folder's title. OK gives the folder the
 * typed name (an empty one keeps the old) and the picked colour.
 */
public class FolderRenameDialog extends DialogFragment {
    /**
     * Set only through setFolderInfo and kept in no saved state here, so it is null after the
     * fragment is recreated.
     */
    private FolderInfo mInfo;
    /**
     * The picked colour index, starting at the folder's own; it is applied only on OK.
     */
    private int mColor;
    private LinearLayout mColors;

    public static FolderRenameDialog getInstance(Launcher launcher) {
        return new FolderRenameDialog();
    }

    public void setFolderInfo(FolderInfo info) {
        mInfo = info;
        mColor = info.folderColor;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mInfo == null) {
            // Brought back with a recreated activity: its folder is closed.
            dismissAllowingStateLoss();
            // onCreateDialog must return a dialog, so an empty one is returned; the dismiss above
            // removes it.
            return new AlertDialog.Builder(getActivity()).create();
        }
        View content = getActivity().getLayoutInflater().inflate(R.layout.folder_rename_dialog, null);
        final EditText name = content.findViewById(R.id.folder_rename_name);
        name.setText(mInfo.title);
        mColors = content.findViewById(R.id.folder_rename_colors);
        int size = getResources().getDimensionPixelSize(R.dimen.folder_color_swatch_size);
        for (int i = 0; i < FolderColorUtil.getColorCount(getActivity()); i++) {
            final int index = i;
            View swatch = new View(getActivity());
            // mutate gives each swatch its own drawable state, so tinting one swatch does not tint
            // the others that share the resource.
            swatch.setBackground(getActivity().getDrawable(R.drawable.folder_icon_shape).mutate());
            swatch.getBackground().setTint(FolderColorUtil.getFolderBGColor(getActivity(), i));
            // Numbered from 1 for accessibility, so index 0 is described as colour 1.
            swatch.setContentDescription(getString(R.string.folder_color_description, i + 1));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectColor(index);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 4, size / 4, size / 4, size / 4);
            mColors.addView(swatch, lp);
        }
        // Marks the folder's current colour; if that index is outside the palette, no swatch shows
        // as picked, and OK keeps the index unchanged.
        selectColor(mColor);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.folder_rename_title)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String title = name.getText().toString().trim();
                        // A blank name, or one equal to the current title, is not written; for
                        // example, "  Games " trims to "Games" and is set only if the title
                        // differs.
                        if (!title.isEmpty() && (mInfo.title == null || !title.contentEquals(mInfo.title))) {
                            mInfo.setTitle(title);
                        }
                        if (mColor != mInfo.folderColor) {
                            mInfo.changeFolderColor(mColor);
                        }
                    }
                })
                .create();
    }

    /** The picked swatch shows in full, the others faded. */
    private void selectColor(int index) {
        mColor = index;
        for (int i = 0; i < mColors.getChildCount(); i++) {
            mColors.getChildAt(i).setSelected(i == index);
            mColors.getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
        }
    }
}
