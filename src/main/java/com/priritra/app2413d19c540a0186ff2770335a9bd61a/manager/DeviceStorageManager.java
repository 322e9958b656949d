/*
 * Resolves the external storage root as a path that ends in the file separator, and reports
 * whether that storage is mounted. FileOperationManager appends its cache folder to this path.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager;

import java.io.File;

import android.os.Environment;

/**
 * 设备存储管理
 */
public class DeviceStorageManager {

	public enum DirectoryType {
		// 外部存储(SD卡)根目录
		SDCARD_DIRECTORY
	}

	private DeviceStorageManager() {
	}

	public static DeviceStorageManager newInstance() {
		return new DeviceStorageManager();
	}

	/**
	 * 目录路径，以"/"结尾
	 */
	public String getDirectory(DirectoryType type) {
		switch (type) {
		case SDCARD_DIRECTORY:
		// Every type falls through to the external storage root.
		default:
			return Environment.getExternalStorageDirectory().getPath() + File.separator;
		}
	}

	/**
	 * 外部存储是否已挂载可用
	 */
	public boolean isStoregeAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
