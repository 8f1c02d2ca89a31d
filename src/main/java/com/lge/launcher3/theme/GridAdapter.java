/*
 * Backs a theme-picker grid in which each cell's preview image is built on a background AsyncTask.
 * When that task finishes it fills in the title, the delete badge and the current-theme check
 * mark. getView reuses a recycled cell only when its holder already holds the same package name,
 * and otherwise inflates a fresh cell and starts a task for it. Started tasks are kept in mTasks
 * so that cancelAllTasks can cancel them. Each task removes itself from mTasks in onPostExecute.
 */
package com.lge.launcher3.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.launcher3.R;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private GridItems[] items;
	Context context;
	/**
	 * Size passed to makeThemePreview for every preview.
	 */
	private int mPreviewWidth, mPreveiwHeight;
	/**
	 * Holds tasks started by runTask that have not yet removed themselves or been cleared; getView
	 * and onPostExecute both touch it on the main thread.
	 */
	private ArrayList<ThemePreviewLoadingTask> mTasks=new ArrayList<ThemePreviewLoadingTask>();

	public GridAdapter(Context context, GridItems[] items,int width, int height) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.items = items;
	    this.mPreviewWidth=width;
	    this.mPreveiwHeight=height;
	}

	public GridItems[] getItems() {
		return items;
	}

	public void setItems(GridItems[] items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null array yields an empty grid rather than an exception.
		return items != null ? items.length : 0;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		if (items != null && position >= 0 && position < getCount()) {
			return items[position];
		} else
			return null;
	}

	@Override
	public long getItemId(int position) {
		// Out-of-range positions give id 0 instead of throwing.
		if (items != null && position >= 0 && position < getCount()) {
			return items[position].id;
		} else
			return 0;
	}

	public void setItemsList(GridItems[] items) {
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
			// Compares by reference, so the cell is reused only when it holds the same String
			// instance. On reuse, only the delete badge is refreshed and no new preview task
			// starts.
			if (holder.mPackageName == items[position].mInfo.mPackageName) {
				// Need To check for Delete Mode
				checkDeleteMode(holder.deleteView, items[position].mInfo,
						holder.textTitle);
				return convertView;
			} else {
				// A new cell starts with its badge and check mark invisible until its task
				// finishes.
				v = mInflater.inflate(R.layout.custom, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) v.findViewById(R.id.grid_item_image);
				holder.textTitle = (TextView) v.findViewById(R.id.grid_item_label);
				holder.deleteView = (ImageView) v.findViewById(R.id.theme_delete);
				holder.deleteView.setVisibility(View.INVISIBLE);
				holder.selectView = (ImageView) v.findViewById(R.id.theme_select);
				holder.selectView.setVisibility(View.INVISIBLE);
				holder.mPackageName = items[position].mInfo.mPackageName;
				v.setTag(holder);
			}
		} else {
			v = mInflater.inflate(R.layout.custom, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) v.findViewById(R.id.grid_item_image);
			holder.textTitle = (TextView) v.findViewById(R.id.grid_item_label);
			holder.deleteView = (ImageView) v.findViewById(R.id.theme_delete);
			holder.deleteView.setVisibility(View.INVISIBLE);
			holder.selectView = (ImageView) v.findViewById(R.id.theme_select);
			holder.selectView.setVisibility(View.INVISIBLE);
			holder.mPackageName = items[position].mInfo.mPackageName;
			v.setTag(holder);
		}

		// Every newly inflated cell starts its own preview task.
		setPreviewImage(holder, items[position].mInfo);

		return v;
	}

	private void setPreviewImage(ViewHolder holder, LGThemeInfo info) {
		runTask(holder, info);
	}

    private void checkDeleteMode(ImageView deleteView, LGThemeInfo info,
            TextView title) {
        // The badge and description are reset first, so a cell that leaves delete mode loses them.
        deleteView.setVisibility(View.INVISIBLE);
        title.setContentDescription(null);
        // The cast throws if context is not an Activity.
        if (isDeleteMode(((Activity) context))) {
            // Only installed, non-system themes get the badge; the spoken title becomes the label
            // followed by the delete string.
            if (!info.mIsSystem && info.mIsInstalled) {
                deleteView.setVisibility(View.VISIBLE);
                title.setContentDescription(info.mLabel
                        + context
                                .getString(R.string.STR_LGHome_DELETE_NORMAL));
            }
        }
    }

    private boolean isDeleteMode(Activity activity) {
        if (activity instanceof LGThemeChooserActivity) {
            return ((LGThemeChooserActivity) activity).isDeleteMode();
        }
        return false;
    }

	public void cancelAllTasks() {
		for(ThemePreviewLoadingTask task : mTasks ) {
			// With false, a running doInBackground is not interrupted; clearing the list drops the
			// adapter's references.
			task.cancel(false);
		}
		mTasks.clear();
	}
	private class ThemePreviewLoadingTask extends AsyncTask<Void, Void, Void> {
		ViewHolder viewHolder;
		LGThemeInfo info;
		Drawable preview;
		public ThemePreviewLoadingTask(ViewHolder holder, LGThemeInfo info) {
			this.viewHolder = holder;
			this.info = info;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs off the main thread, so only the drawable is stored here and views are touched
			// later.
			preview = info.makeThemePreview(mPreviewWidth, mPreveiwHeight);
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			if(super.isCancelled()){
				mTasks.remove(this);
			} else {
				viewHolder.imageView.setImageDrawable(preview);
				viewHolder.textTitle.setText(info.mLabel);
				checkDeleteMode(viewHolder.deleteView, info, viewHolder.textTitle);
				// The check mark is only ever turned on here; a cell gets it hidden only when it
				// is inflated.
				if(info.mPackageName.equals(LGThemeChange.getInstance(context.getApplicationContext()).getCurrentTheme())) {
					viewHolder.selectView.setVisibility(View.VISIBLE);
				}
				if (info.mPackageName.equals("com.lge.themepark.theme_plus")) {
					viewHolder.imageView.setContentDescription(context.getString(R.string.sp_theme_download_button_label_NORMAL));
				}
				mTasks.remove(this);
			}
		}
	}

	private void runTask(ViewHolder viewHolder, LGThemeInfo info) {
		ThemePreviewLoadingTask task = new ThemePreviewLoadingTask(viewHolder, info);
		// The task is added before it executes, so cancelAllTasks can reach it.
		mTasks.add(task);
		task.execute();
	}

	public class ViewHolder {
		public ImageView imageView;
		public TextView textTitle;
		public ImageView deleteView;
		public ImageView selectView;

		/**
		 * Used by getView to decide whether a recycled cell still shows the same theme.
		 */
		public String mPackageName;
	}

}
