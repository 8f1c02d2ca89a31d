/*
 * Decides whether a home theme is used and stores the answer in mUseTheme, which useTheme reports.
 * checkTheme does nothing when the applied theme resource resolves. Otherwise it requires a
 * SmartWorld XML file and then either the installed package or a customization config that lists
 * APKs, followed by a region-specific check. Config lines starting with "-" name files or
 * directories, and directories expand to their .apk files. The flag turns false if any listed
 * archive carries the SmartWorld package name.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemProperties;

import com.lge.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LGHomeThemeFeature {
	private boolean mUseTheme = false;

	private static final String SMARTWORLD_XMLPATH =
		"/system/etc/com.lge.lgworld.xml";
	private static final String SMARTWORLD_PACKAGENAME = "com.lge.lgworld";

	private static boolean isPackageExisted(String packageName, Context context) {
		// Only NameNotFoundException counts as absent; the returned info is not inspected.
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packageName,
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	private String getConfigFilePath() {
		StringBuilder path = new StringBuilder();
		// The root comes from a system property and defaults to /cust.
		String base = SystemProperties.get("ro.lge.capp_cupss.rootdir", "/cust");
		path.append(base);
		path.append("/config/custom_apk_list.cfg");
		File file = new File(path.toString());
		if ((file != null) && (file.exists()) && (file.length() > 0L)) {
			return path.toString();
		}
		// An empty result means the file is missing or empty, and checkBlackList then finds
		// nothing at that path.
		return "";
	}

	private HashSet<String> readConfigFile(String path) {
		FileReader fr = null;
		BufferedReader br = null;
		HashSet<String> set = new HashSet<String>();
		try {
			fr = new FileReader(path);
			br = new BufferedReader(fr);
			String line = null;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				// Only dash-prefixed lines count, and the dash is stripped off: for example,
				// "-/cust/app" adds every .apk file directly inside /cust/app.
				if ((line.length() > 0) && (line.startsWith("-"))) {
					String clearLine = line.substring(1);
					List<String> list = makeApkPath(clearLine);
					if ((list != null) && (!list.isEmpty())) {
						set.addAll(list);
					}
				}
			}
		} catch (IOException e) {
		} finally {
			try {
				if (br != null) {
					br.close();
				}
				if (fr != null) {
					fr.close();
				}
			} catch (IOException e) {
			}
		}
		return set;
	}

	private List<String> makeApkPath(String path) {
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".apk");
			}
		};

		ArrayList<String> list = new ArrayList<String>();
		File file = new File(path);
		if (file.exists()) {
			if ((file.isDirectory())
					&& (file.list(filter) != null)) {
				for (String s : file.list(filter)) {
					String apkPath = new StringBuilder()
						.append(path).append("/").append(s).toString();
					list.add(apkPath);
				}

				return list;
			}
			if (path.endsWith(".apk")) {
				list.add(path);
			}
		}
		// A path that does not exist yields an empty list.
		return list;
	}

	private boolean checkBlackList(Context context) {
		// true keeps the theme; it becomes false only when a listed APK is SmartWorld, so a
		// missing or empty config leaves it true.
		boolean result = true;
		String targetPath = getConfigFilePath();
		File file = new File(targetPath);
		if (!file.exists()) {
			return result;
		}
		HashSet<String> targetSet = readConfigFile(file.getAbsolutePath());
		if (targetSet == null) {
			return result;
		}
		PackageManager pm = context.getPackageManager();
		for (String path : targetSet) {
			if ((new File(path).exists()) && (!new File(path).isDirectory())) {
				try {
					// A failure while parsing one archive is ignored so the rest are still
					// checked, and the loop stops at the first match.
					PackageInfo info = pm.getPackageArchiveInfo(path, 0);
					if ((info != null)
							&& (info.packageName
								.equals(SMARTWORLD_PACKAGENAME))) {
						result = false;
						break;
					}
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	public void checkSmartWorldAppSca(Context context) {
		// This acts only in the SCA region while the flag is still false, and it can turn a false
		// from the blacklist back to true.
		if (!mUseTheme && ("SCA".equals(SystemProperties.get("ro.build.target_region")))) {
			mUseTheme = isPackageExisted(SMARTWORLD_PACKAGENAME, context);
		}
	}

	private void checkSmartWorldApp(Context context) {
		// Without this XML file the theme is off, whatever packages are installed.
		if (new File(SMARTWORLD_XMLPATH).exists()) {
			if (isPackageExisted(SMARTWORLD_PACKAGENAME, context)) {
				mUseTheme = true;
			} else {
				mUseTheme = checkBlackList(context);
			}
		} else {
			mUseTheme = false;
		}
	}

	private boolean isAppliedDDTheme(Context context) {
		boolean applied = false;
		try {
			// A missing resource, field or class leaves applied false, so the SmartWorld checks
			// then run.
			if (context.getResources().getString(R.string.applied_theme_package_name) != null) {
				applied = true;
			}
		} catch (android.content.res.Resources.NotFoundException exception) {
		} catch (NoSuchFieldError exception) {
		} catch (NoClassDefFoundError exception) {
		}
		return applied;
	}

	public void checkTheme(Context context) {
		if (!isAppliedDDTheme(context)) {
			// Order matters: checkSmartWorldApp assigns the flag outright, and
			// checkSmartWorldAppSca can only raise it afterwards.
			checkSmartWorldApp(context);
			checkSmartWorldAppSca(context);
		}
	}

	public boolean useTheme() {
		return mUseTheme;
	}
}
