/*
 * Downloads an update package on a background thread from the URL in the start intent's
 * "service_bundle" extra, writes it to a fixed file name under the download directory, and reports
 * progress through the shared app progress dialog. onCreate picks that directory, switching to
 * internal files storage when the storage manager reports storage unavailable. The worker ends by
 * posting DOWNLOAD_FINISH or DOWNLOAD_FAILED to updateHandler, which runs on the main thread. The
 * handler shows a toast, opens the package installer on success and stops the service either way,
 * and onDestroy then dismisses the dialog.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.constants.Constants;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.DeviceStorageManager;
import com.priritra.view.utils.FastDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

@SuppressLint("WorldWriteableFiles")
public class UpdateService extends Service {
	
	/**
	 * 下载完成发送的消息
	 */
	public static final int DOWNLOAD_FINISH = 0;
	
	/**
	 * 下载失败
	 */
	public static final int DOWNLOAD_FAILED = -1;
	
	
	private static final String TAG = "UpdateService";
	
	/**
	 * The file name is concatenated directly onto this path, which is why the internal-storage
	 * fallback in onCreate appends File.separator.
	 */
	private String packageDir = Constants.DOWNLOAD_SDCARD;
	
	/**
	 * Set by download before DOWNLOAD_FINISH is posted, and read by the handler to start the
	 * install.
	 */
	private File apkFile;
	
	/**
	 * Running byte total across all reads; the dialog shows it divided into whole KB.
	 */
	private int progress;
	
	
	@Override
    public IBinder onBind(Intent intent) {
		return null;
    }
    
    @Override
    public void onCreate() {
    	if (DeviceStorageManager.newInstance().isStoregeAvailable() == false) {
    		packageDir = getFilesDir().getPath()+File.separator;
    	}
	    super.onCreate();
    }
    
    @Override
	public int onStartCommand(Intent intent, int flag, int startId) {
    	// A sticky restart after the process died brings no intent: the download it ran is gone.
    	if (intent == null) {
    		stopSelf();
    		return START_NOT_STICKY;
    	}
    	// The caller must put a bundle holding "update_url" under this key; the thread below
    	// captures the URL.
    	Bundle serviceBundle = intent.getBundleExtra("service_bundle");
    	final String uri = serviceBundle.getString("update_url");
    	new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					download(uri);
				} catch (ConnectTimeoutException e) {
					updateHandler.sendEmptyMessage(DOWNLOAD_FAILED);
				} catch (ClientProtocolException e) {
					updateHandler.sendEmptyMessage(DOWNLOAD_FAILED);
				} catch (IOException e) {
					updateHandler.sendEmptyMessage(DOWNLOAD_FAILED);
				}
			}
		}).start();
		return START_STICKY_COMPATIBILITY;
	}
    
    @Override
    public void onDestroy() {
    	FastDialogBuilder.dismissProgressDialog();
	    Log.i(TAG, "UpdateService-onDestroy");
	    super.onDestroy();
    }
    
	public void download(String url) throws ConnectTimeoutException, 
						ClientProtocolException, IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoInput(true);
		conn.setRequestProperty("Accept-Encoding", "identify");
		conn.connect();
		// Used only to size the dialog. For example, 2,500,000 bytes gives a max of 2441 KB by
		// integer division, and a length of -1 (unknown) gives 0.
		int contentLen = conn.getContentLength();
		InputStream in = conn.getInputStream();
		
		FastDialogBuilder.getAppModelProgressDialog().setProgressNumberFormat("%1d KB/%2d KB");
		FastDialogBuilder.getAppModelProgressDialog().setMax(contentLen/1024);
		
		// Any code below 400 counts as success, including 3xx.
		if(conn.getResponseCode() < 400){
			File dir = new File(packageDir);
			// The name is fixed, so each download replaces the previous package; the old file is
			// deleted before writing.
			apkFile = new File(packageDir+"your_update_android.apk");
			if(!dir.exists()){
				dir.mkdirs();
			}
			if(apkFile.exists()){
				if(apkFile.delete()){
					Log.i(TAG, "delete old file success!");
				}
			}
			
			// Copies in 256-byte chunks and updates the progress after each one; after 3,000 bytes
			// the dialog shows 2 KB.
			byte[] bytesIn = new byte[256];
		    int readSize = 0;
		    FileOutputStream out = new FileOutputStream(apkFile);
		    while ((readSize = in.read(bytesIn)) != -1) {
		    	progress += readSize;
		    	FastDialogBuilder.getAppModelProgressDialog().setProgress((progress/1024));
			    out.write(bytesIn, 0, readSize);
			}
		    out.close();
			in.close();
			conn.disconnect();
			updateHandler.sendEmptyMessage(DOWNLOAD_FINISH);
		}else{
			updateHandler.sendEmptyMessage(DOWNLOAD_FAILED);
		}
	}
	
	/**
	 * Handles both outcomes on the main thread and always ends with stopSelf, which leads to
	 * onDestroy dismissing the dialog.
	 */
	private Handler updateHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWNLOAD_FINISH:
					Toast.makeText(UpdateService.this, "下载完成", Toast.LENGTH_LONG).show();
					//执行安装提示
					installApk(apkFile);
					break;
				case DOWNLOAD_FAILED:
					Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
			}
			stopSelf();
		}
	};

	protected void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file URI with the APK MIME type makes the system package installer handle the view
		// intent.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		//从非Activity的上下文启动，需要新的任务栈
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplicationContext().startActivity(intent);

	}


}
