/*
 * Launch activity that checks for a newer APK before starting the game. If the launch came from a
 * push notification click, onCreate finishes at once; otherwise it reads the installed versionName
 * and, when the network is up, fetches a JSON update descriptor. checkVersion then either starts
 * phoneHallProApp or downloads the APK, asking first when not on Wi-Fi. A downloaded APK must
 * match this app's package name and signature before it is handed to the system installer. Network
 * and download failures show dialogs that either retry or finish the activity, and the retries
 * reuse values kept in static fields.
 */
package org.egret.java.phoneHallProApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.tellatra.hyyz.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tools.ChannelUtil;
import com.tools.tools;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherAct extends Activity {
	private static final String TAG = "Launcher";
	private TextView mtipview;
	/**
	 * Set from the descriptor's optional app_test key; it stays "0" when that key is absent.
	 */
	public static String isTest = "0";
	//渠道id
	public static String channelID ="";
	//地址
	public static String updateUrl = "";
	//名称
	public static String updateName = "";
	public static String apkVersion = "";
	public static String apkConfigVersion = "";
	public static LauncherAct mainActivity = null;
	/**
	 * Guards loadMainUI so that it runs at most once. checkVersion also sets it when an update
	 * begins, so the game cannot be launched after a download has started.
	 */
	private Boolean _startGame = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//统计 激活
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		// A non-null result means the activity was opened by tapping a push notification, so the
		// update check and UI are skipped.
		if(click!=null){
			finish();
		}else{
			mainActivity = this;
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.welcome);
			mtipview = findViewById(R.id.tiptext);
			apkVersion = this.getVersion();
			this.isNeedUpdate(apkVersion);
		}
	}

	/**
	 * Shared by the offline case and an HTTP failure. Confirm reruns the whole check, cancel
	 * closes the launcher, and the dialog is made non-cancelable so the back key cannot dismiss
	 * it.
	 */
	private void tipNet() {
		new AlertDialog.Builder(LauncherAct.this)
				.setTitle("提示信息")
				.setMessage("连接失败,请检测网络后重试!")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which){
				            	isNeedUpdate(apkVersion);
				            }
				        })
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which){
				            	finish();
				            }
				        }).show().setCancelable(false);
	}
	
	private void isNeedUpdate(String versiontext) {

		final boolean flag = tools.isNetworkAvailable(this);
		if (!flag) {
			this.tipNet();

		} else {
			// The timestamp makes each request URL unique, so a cached descriptor is not reused.
			String url = "https://update.example/app/page/update/android/update.sp?v=" + System.currentTimeMillis();

			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

				@Override
				public void onStart() {
				}

				@Override
				public void onLoading(long total, long current,
						boolean isUploading) {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					Log.i(TAG, responseInfo.result);
					checkVersion(responseInfo.result);
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					tipNet();
				}
			});
		}
	}
	
	//检查版本号
	public void checkVersion(String _data){
		channelID = ChannelUtil.getChannel(this);
		try {
			JSONObject _varJson = new JSONObject(_data);
			JSONObject varobj = _varJson.getJSONObject("android");
			apkConfigVersion =varobj.getString("version");
			updateUrl = varobj.getString("apkurl");
			updateName = varobj.getString("apkName");
			//增加渠道号
			if (channelID!=null&&channelID.length()>0){
				int index = updateUrl.indexOf(".apk");
				if (index > 0) {
					String str0 = updateUrl.substring(0, index);
					String str1 = updateUrl.substring(index, updateUrl.length());
					updateUrl = str0 + "-" + channelID + str1;
				}
			}

			try {
				isTest = varobj.getString("app_test");
			} catch (JSONException e) {
				
			}
			// This is plain string equality, not an ordering. Any difference, including an older
			// server version or getVersion's fallback text, leads to a download.
			if(apkVersion.equals(apkConfigVersion)){
				this.mtipview.setText("最新版本");
				this.loadMainUI(1);
				
			}else{
				
				_startGame = true;
					if(tools.isWifi(this)){
						downLoadApk(updateUrl, updateName);
					}else{
						tipWifi();
					}
			}
			
		} catch (JSONException e) {
			// Malformed JSON, or a missing android, version, apkurl or apkName key, skips the
			// update and starts the game.
			this.loadMainUI(0);
		}
	}
	
	private void loadMainUI(int _loadMode){
		if(_startGame){
			
		}else{
			_startGame = true;
			Intent intent = new Intent();
			intent.setClass(this, phoneHallProApp.class);
			startActivity(intent);
			finish();
		}
		 
	}
	
	/**
	 * When the package lookup fails, this falls back to fixed text that cannot equal a server
	 * version string.
	 */
	private String getVersion() {
		String version;
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;

		} catch (Exception e) {
			e.printStackTrace();
			version = "版本号未知";
		}
		return version;
	}

	/**
	 * Returns true only when the archive parses, has this app's package name and carries an equal
	 * signature array, compared element by element. Any exception counts as a mismatch.
	 */
	private boolean isSignedAsThisApp(String _apkpath) {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo apk = manager.getPackageArchiveInfo(_apkpath, PackageManager.GET_SIGNATURES);
			PackageInfo own = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
			return apk != null && own.packageName.equals(apk.packageName) && Arrays.equals(apk.signatures, own.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	//下载安装包
	public void downLoadApk(String _apkurl,String _apkname){
		HttpUtils http = new HttpUtils();
		// Only the last path segment of apkName is kept, so the file always lands directly in the
		// download folder.
		String apkpath = "/sdcard/yuezhanGame/" + new File(_apkname).getName();//下载路径，路径，是否启用断点续传，是否根据请求头决定文件名，下载回调
		http.download(_apkurl, apkpath, false, true, new RequestCallBack<File>() {
			@Override
			public void onStart() {
				mtipview.setText("更新中,请稍后0%");
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				// Computes the percent to two decimals and then truncates it. For example, current
				// 1234 of total 5000 gives round(2468.0)/100.0 = 24.68, which is shown as 24.
				long _progress = (long)(Math.round(1.0*current/total*10000)/100.0);
				mtipview.setText("更新中,请稍后" + _progress + "%");
			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				//安装包须与本应用同包名、同签名
				if (!isSignedAsThisApp(responseInfo.result.getPath())) {
					// A rejected package goes to the same retry dialog as a network failure, with
					// a null exception.
					onFailure(null, "signature");
					return;
				}
				Toast.makeText(LauncherAct.this, "下载成功，安装apk", Toast.LENGTH_LONG).show();
				 // ACTION_VIEW with the package-archive MIME type hands the file to the system
				 // installer.
				 Intent intent = new Intent(Intent.ACTION_VIEW);
				 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 Uri uri = Uri.fromFile(new File(responseInfo.result.getPath()));      
				 intent.setDataAndType(uri,"application/vnd.android.package-archive");      
				 startActivity(intent); //安装程序      
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				new AlertDialog.Builder(LauncherAct.this)
						.setTitle("系统提示")
						.setMessage("下载更新包出错,请检查网络连接")
						.setPositiveButton("重新下载",
								new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int which){
						            	// Retries read the static updateUrl and updateName, which
						            	// are the same values every shown caller passes in.
						            	downLoadApk(updateUrl, updateName);
						            }
						        })
						.setNegativeButton("退出",
								new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int which){
						            	finish();
						            }
						        }).show().setCancelable(false);	
			}

			@Override
			public void onCancelled() {
			}
		});
	}
	
	/**
	 * Confirms a download over a non-Wi-Fi connection. Declining finishes the activity rather than
	 * starting the game, because _startGame is already true.
	 */
	private void tipWifi(){
		new AlertDialog.Builder(this)
				.setTitle("系统提示")
				.setMessage("当前不是wifi,是否继续更新版本")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which){
				            	downLoadApk(updateUrl, updateName);
				            }
				        })
				.setNegativeButton("返回",
						new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which){
				            	finish();
				            }
				        }).show().setCancelable(false);
	}

	
	
}
