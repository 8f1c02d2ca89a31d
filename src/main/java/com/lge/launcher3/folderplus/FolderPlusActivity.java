/*
 * Lists launchable activities not already in the given folder, sorted by label, as a
 * multiple-choice list, and returns the ticked ones. The folder's current components are read from
 * LauncherModel.sBgFolders. mApps holds the listed components in the same order as the list rows,
 * so a checked row position indexes straight into it.
 */
package com.lge.launcher3.folderplus;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.launcher3.FolderInfo;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.R;
import com.lge.launcher3.crosscutting.GlobalAspect;
import com.lge.launcher3.util.AppNameComparator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Adds apps to a folder (extra "folderId"): the installed apps that are not in it yet, to tick. Done
 * returns the ticked apps' components (EXTRA_COMPONENTS) with the folder's id; the Launcher adds them.
 */
public class FolderPlusActivity extends Activity {
    public static final String EXTRA_FOLDER_ID = "folderId";
    public static final String EXTRA_COMPONENTS = "componentNames";

    private final ArrayList<ComponentName> mApps = new ArrayList<>();
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls into GlobalAspect before the activity's own creation, as HomeSettingsActivity also
        // does.
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$2$1d5b537b(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder_plus);
        // If no folder has this id, nothing is excluded and every launchable app is listed.
        final long folderId = getIntent().getLongExtra(EXTRA_FOLDER_ID, -1);
        HashSet<ComponentName> inFolder = new HashSet<>();
        FolderInfo folder = LauncherModel.sBgFolders.get(folderId);
        if (folder != null) {
            for (ShortcutInfo item : folder.contents) {
                inFolder.add(item.getTargetComponent());
            }
        }
        final PackageManager pm = getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Sorting happens before filtering, so mApps and labels are built in the same order.
        apps.sort((a, b) -> AppNameComparator.compare(a.loadLabel(pm).toString(), b.loadLabel(pm).toString()));
        ArrayList<String> labels = new ArrayList<>();
        for (ResolveInfo app : apps) {
            ComponentName cn = new ComponentName(app.activityInfo.packageName, app.activityInfo.name);
            // Matching is by exact component, so another activity of a package that is already in
            // the folder is still offered.
            if (!inFolder.contains(cn)) {
                mApps.add(cn);
                labels.add(app.loadLabel(pm).toString());
            }
        }
        mList = findViewById(R.id.folder_plus_list);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        findViewById(R.id.folder_plus_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> picked = new ArrayList<>();
                SparseBooleanArray checked = mList.getCheckedItemPositions();
                for (int i = 0; i < mApps.size(); i++) {
                    // Positions the user never touched are absent from the array and read as
                    // false.
                    if (checked.get(i)) {
                        picked.add(mApps.get(i).flattenToString());
                    }
                }
                // With nothing ticked the result is RESULT_CANCELED, but the intent still carries
                // the folder id and an empty list. Components travel as flattenToString text.
                setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent()
                        .putExtra(EXTRA_FOLDER_ID, folderId).putStringArrayListExtra(EXTRA_COMPONENTS, picked));
                finish();
            }
        });
    }
}
