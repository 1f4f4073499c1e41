/*
 * Collects analytics data and uploads log files ending in ".xlog" through one shared instance. The
 * first call to uploadGameBehaviourData runs initXlog once; it gathers device data into baseParams
 * and sets logPath. After that, each call merges baseParams into the event map and logs it as
 * JSON. settingTaskRule schedules XlogTask through DynamicTaskManager. While both collection
 * switches stay on, each run scans the app's folder under external storage "Android/data" and
 * posts every ".xlog" file to the upload endpoint. A file is deleted only after a successful
 * response.
 */
package com.zaltador.collect.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.task.DynamicTaskManager;
import com.jalvivel.foundation.bean.AppInfoData;
import com.obbedex.ft_fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.FileInput;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Call;
import okhttp3.Response;

public class UpLoadUtils {
	private static final String TAG = UpLoadUtils.class.getName();
	/**
	 * Created lazily by getInstance, so every caller shares mContext, baseParams and the task
	 * fields.
	 */
	private static UpLoadUtils upLoadUtils = null;
	final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
	private final String rootFilePath = SDCARD + "/Android/data/";
	private Context mContext;
	/**
	 * Starts true and is cleared at the end of initXlog, so setup runs only on the first upload
	 * call.
	 */
	boolean isInitXlog = true;
	ScheduledExecutorService service;
	Map<String, String> baseParams;
	String logPath;
	XlogTask myTask = null;
	Handler mHandler = null;
	private int flag = 0;
	/**
	 * Used in milliseconds as both the first delay and the repeat period of XlogTask; it stays
	 * 60000 until settingTaskRule replaces it.
	 */
	private long initialDelay2 = 60000;

	public static UpLoadUtils getInstance() {
		if (upLoadUtils == null) {
			synchronized (HttpUtility.class) {
				// The second null check inside the lock stops two threads that both passed the
				// first check from each building an instance.
				if (upLoadUtils == null) {
					upLoadUtils = new UpLoadUtils();
				}
			}
		}
		return upLoadUtils;
	}
	
	public void uploadGameBehaviourData(Context context,Map<String, String> data){
		try {
			this.mContext = context;
			// An empty or null map returns before initXlog, so no setup happens until real data
			// arrives.
			if (data == null || data.size() <= 0)
				return;
			if (isInitXlog) {
				initXlog(context);
			}
			baseParams = Utils.getBaseDataForGameBehaviour(context, baseParams);
			// Base values overwrite any caller keys with the same name, and the caller's own map
			// is changed.
			data.putAll(baseParams);
			String jsonString = JSON.toJSONString(data);
			LogProxy.d(TAG, "gamebehaviour data" + jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initXlog(Context context) {
		logPath = rootFilePath + Utils.getCurrentAppPackageName(context);
		service = Executors.newScheduledThreadPool(10);// 同时执行10个任务
		Map<String, String> data = new HashMap<String, String>();
		Map<String, String> baseParams = Utils.getDeviceInfo(context, data);
		this.baseParams = Utils.getNativeData1(context, baseParams);  //获取设备所有配置属性
		LogProxy.d(TAG, "initialDelay2 :" + initialDelay2);
		createXlogFile(context);
		isInitXlog = false;
	}	

	public void settingTaskRule(final List<String> urlList) {
		// Only the first element is read and parsed; for example "30000" makes the task first run
		// after 30 s and then every 30 s. An empty list or non-numeric text throws here, uncaught.
		initialDelay2 = Long.valueOf(urlList.get(0));
		LogProxy.d(TAG, "get xlog task rule for oss :" + initialDelay2);
		// The current schedule is stopped before the new task is started with the new period.
		DynamicTaskManager.getInstance().stop();
		myTask = new XlogTask();
		DynamicTaskManager.getInstance().startTask(myTask, initialDelay2, initialDelay2);
	}

	private void createXlogFile(Context context) {
		try {
			LogProxy.d(TAG, "create xlog file");
			// 生成日志文件名
			String productid = getProductId(context);
			// With no product id the name is deviceId_millis; otherwise it is
			// productId_deviceId_millis.
			String strTime = TextUtils.isEmpty(productid) ? Utils
					.getMainlandDeviceId(context,AppInfoData.getChannel())
					+ "_" + System.currentTimeMillis() : productid + "_" + Utils
					.getMainlandDeviceId(context,AppInfoData.getChannel()) + "_" + System.currentTimeMillis();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getProductId(Context context) {

		Map<String, String> baseParamsTemp = new HashMap<String, String>();
		baseParamsTemp = Utils.getNativeData1(context, baseParamsTemp);
		LogProxy.d(TAG, "productIdParams:" + JSON.toJSONString(baseParamsTemp));
		// Returns null when key "a" is absent; TextUtils.isEmpty treats that null as empty in
		// createXlogFile.
		String productId = baseParamsTemp.get("a");
		return productId;
	}

	public class XlogTask extends TimerTask {
		@Override
		public void run() {
			LogProxy.d(TAG, "xlogtask start.....");
			// Both switches must be on; if either is off, the schedule is stopped rather than
			// skipped for one run.
			if (ZaltadorCollect.getInstance().isOpenGameBehaviour
					&& ZaltadorCollect.getInstance().isOpenMainXlogSwitch) {
				LogProxy.d(TAG, "task over,close file,delay" + initialDelay2);
				createXlogFile(mContext);
				checkAndUploadLocalIsHavXLogFils(mContext);
			} else {
				DynamicTaskManager.getInstance().stop();
			}
		}
	}

	public void deleteXlogFile(String path) {
		File file = new File(path);
		if (file.isFile() && file.exists()) {
			file.delete();
		}
	}

	private void uploadXlogFile(final Context context, final File file) {
		Map<String, String> params = new HashMap<String, String>();
		List<FileInput> files = new ArrayList<FileInput>();
		// Anything that is not a regular file is ignored without a request.
		if (file.isFile()) {
			files.add(new FileInput("file", file.getPath(), file));
			String url = Utils.getBaseRootDomain("_st.gif") + "ad/"+ "uploadFile";
			LogProxy.d(TAG, "upload url:" + url);
			try {
				HttpUtility.getInstance().execute(url, params, files,
						new StringCallback() {
							public void onResponse(String response) {
								LogProxy.d(TAG, "文件上传" + response + "file name:"
										+ file.getPath());
								// Deletion happens only on success, so after an error the file
								// stays in the folder and the next scan sends it again.
								deleteXlogFile(file.getPath());

								// logPath is set only by initXlog, so these calls are skipped
								// until setup has run.
								if (!TextUtils.isEmpty(logPath))
									createXlogFile(context);										
							}

							@Override
							public void onError(Call call, Response response,
									Exception e) {
								LogProxy.d(TAG, "文件上传错误,msg:"
										+ (response != null ? response.message() + "code:"
										+ response.code() : String.valueOf(e)));

								if (!TextUtils.isEmpty(logPath))
									createXlogFile(context);
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void checkAndUploadLocalIsHavXLogFils(Context context) {
		this.mContext = context;
		File file = new File(rootFilePath + Utils.getCurrentAppPackageName(context));
		try {
			if (file.exists()) {
					LogProxy.d(TAG, "local exists   xlog folder");
					File[] files = file.listFiles();// 声明目录下所有的文件 files[];
					if (null != files) {
						for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
							File file_son = files[i];
							if (file_son.isFile()) {
								// Compares the last five characters of the path with ".xlog", so
								// only that suffix qualifies.
								if (file_son
										.getPath()
										.substring(
												file_son.getPath().length()
														- ".xlog".length(),
												file_son.getPath().length())
										.equals(".xlog")) {
									long fileSize = file_son.length();
									LogProxy.d(TAG, "file size :" + fileSize
											+ "KB:" + fileSize + "kb");
									LogProxy.d(TAG, "local exists .xlog file"
											+ file_son.getPath());
									uploadXlogFile(context, file_son);
								}
							}
						}
					} else
						LogProxy.d(TAG, "files is null");
			}
		} catch (Exception e) {
			// An exception thrown for one file ends the loop, leaving the remaining files for a
			// later run.
			e.printStackTrace();
		}
	}

	public void closeXLog() {
		// myTask is null until settingTaskRule runs, so this call then only logs.
		if (null != myTask)
			myTask.cancel();
		LogProxy.d(TAG, "on destory() ,close file ");
	}
}
