/*
 * Reads UTF-8 text from assets and keeps a GZIP-compressed text cache on external storage, with
 * one file per key in the cache folder. Every cache method maps its key to a file through
 * obtainCacheFile, so writing, reading and removing the same key all touch the same file. A write
 * creates the folder first and replaces earlier content. Reads and writes log failures instead of
 * throwing, and reading a missing or corrupt file yields null.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import android.content.Context;

/**
 * 文件操作管理：读取assets文件，以及按key存取GZIP压缩的缓存文件
 */
public class FileOperationManager {
	private static final String CHARSET = "UTF-8";
	// 缓存目录：SD卡根目录下的Priritra/Cache/，每个key一个文件
	private static final String CACHE_DIRECTORY = "Priritra/Cache/";

	private FileOperationManager() {
	}

	public static FileOperationManager newInstance() {
		return new FileOperationManager();
	}

	/**
	 * Collects every byte before decoding, so a multi-byte character split across 1024-byte chunks
	 * still decodes correctly. The stream is closed even when reading fails.
	 */
	private static String readStream(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString(CHARSET);
		} finally {
			in.close();
		}
	}

	/**
	 * 以UTF-8读取assets下的文件内容
	 */
	public String readToAsset(Context context, String name) throws IOException {
		return readStream(context.getAssets().open(name));
	}

	/**
	 * key对应的缓存文件，文件名为URL编码后的key
	 */
	private File obtainCacheFile(String key) {
		String dir = DeviceStorageManager.newInstance().getDirectory(
				DeviceStorageManager.DirectoryType.SDCARD_DIRECTORY) + CACHE_DIRECTORY;
		try {
			// URL-encoding turns a key with slashes or other special characters into a single file
			// name, e.g. a/b becomes a%2Fb.
			return new File(dir, URLEncoder.encode(key, CHARSET));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 将value以GZIP压缩写入key的缓存文件，覆盖旧内容。写入失败只记录日志
	 */
	public void writeToGZIPFile(String key, String value) {
		File file = obtainCacheFile(key);
		// Creates Priritra/Cache/ if it is absent; otherwise opening the output stream would fail.
		file.getParentFile().mkdirs();
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new GZIPOutputStream(new FileOutputStream(file)), CHARSET);
			writer.write(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					// Closing the writer also finishes the GZIP stream; without this the file
					// could not be read back.
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 读取key的GZIP缓存文件，文件不存在或读取失败时返回null
	 */
	public String readToGZIPFile(String key) {
		try {
			return readStream(new GZIPInputStream(new FileInputStream(obtainCacheFile(key))));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 删除key的缓存文件
	 */
	public void removeFiles(String key) {
		obtainCacheFile(key).delete();
	}
}
