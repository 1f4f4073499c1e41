/*
 * Forwards each kind of collected record to the network layer. Each record-collecting method hands
 * its info object to one shared HttpUtils instance with a suffix string that marks the record
 * kind. Screenshot and log uploads go to the FileUpLoadUtils singleton instead. Most kinds have an
 * Activity overload and a Context overload with the same body; since an Activity is a Context,
 * both behave alike. Only activation adds steps before uploading: it consults Utils first and,
 * when that declines, saves the channel code in preferences.
 */
package com.zaltador.collect.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zaltador.collect.info.impl.ActivateInfo;
import com.zaltador.collect.info.impl.CheckDomainResultInfo;
import com.zaltador.collect.info.impl.CreateInfo;
import com.zaltador.collect.info.impl.EventInfo;
import com.zaltador.collect.info.impl.GameDownloadInfo;
import com.zaltador.collect.info.impl.GameLoginInfo;
import com.zaltador.collect.info.impl.GameStartInfo;
import com.zaltador.collect.info.impl.NetWorkConsumeInfo;
import com.zaltador.collect.info.impl.NetWorkErrorInfo;
import com.zaltador.collect.info.impl.SDKLoginInfo;
import com.zaltador.collect.info.impl.StartInfo;
import com.zaltador.collect.info.impl.UserDefinedInfo;
import com.zaltador.collect.proxy.proxyabstract.IProxy;
import com.zaltador.collect.utils.FileUpLoadUtils;
import com.zaltador.collect.utils.HttpUtils;
import com.zaltador.collect.utils.Utils;

import java.io.File;
import java.util.Map;

/**
 * 
 * 数据采集代理类
 * 
 */
public class ProxyCollect implements IProxy {
	/**
	 * One HttpUtils per proxy, reused by every upload call below, so any state it keeps is shared
	 * across all record kinds.
	 */
	private HttpUtils http = new HttpUtils();

	@Override
	public void collectActivate(Activity mActivity, ActivateInfo activateInfo) {
		// Called only for its effects; its result is discarded and it runs before writeData on
		// every activation.
		Utils.isFirstStart(mActivity);
		// The writeData result picks the branch: true uploads the record with the activation
		// suffix, and false skips the upload entirely.
		if (Utils.writeData(mActivity, activateInfo)) {
			http.setInfo(mActivity, activateInfo, "_a.gif");// 数据上传
		} else {
			// On the false branch nothing is sent; only the SDK channel code is saved under key
			// "sdkcode" in the private "config" preferences, and commit writes it synchronously
			// before the method returns.
			SharedPreferences preferences = mActivity.getSharedPreferences("config",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString("sdkcode", activateInfo.getSdkChannelCode());
			edit.commit();
		}
	}
	
	@Override
	public void collectActivate(Context context, ActivateInfo activateInfo) {
		// Same steps as the Activity overload above, accepting any Context.
		Utils.isFirstStart(context);
		if (Utils.writeData(context, activateInfo)) {
			http.setInfo(context, activateInfo, "_a.gif");// 数据上传
		} else {
			SharedPreferences preferences = context.getSharedPreferences("config",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString("sdkcode", activateInfo.getSdkChannelCode());
			edit.commit();
		}
	}

	@Override
	public void collectStart(Activity mActivity, StartInfo startInfo) {
		http.setInfo(mActivity, startInfo, "_s.gif");// 数据上传
	}
	
	@Override
	public void collectStart(Context context, StartInfo startInfo) {
		http.setInfo(context, startInfo, "_s.gif");// 数据上传
	}

	@Override
	public void collectCreateRole(Activity mActivity, CreateInfo createInfo) {
		http.setInfo(mActivity, createInfo, "_c.gif");// 数据上传
	}
	
	@Override
	public void collectCreateRole(Context context, CreateInfo createInfo) {
		http.setInfo(context, createInfo, "_c.gif");// 数据上传
	}
	
	
	@Override
	public void collectUserDefined(Activity mActivity,
			UserDefinedInfo userDefinedInfo) {
		http.setInfo(mActivity, userDefinedInfo, "_de.gif");// 数据上传
	}
	
	@Override
	public void collectUserDefined(Context context,
			UserDefinedInfo userDefinedInfo) {
		http.setInfo(context, userDefinedInfo, "_de.gif");// 数据上传
	}

	@Override
	public void collectGameLogin(Activity mActivity, GameLoginInfo gameLoginInfo) {
		http.setInfo(mActivity, gameLoginInfo, "_l.gif");// 数据上传
	}
	
	@Override
	public void collectGameLogin(Context context, GameLoginInfo gameLoginInfo) {
		http.setInfo(context, gameLoginInfo, "_l.gif");// 数据上传
	}

	@Override
	public void collectSDKLogin(Activity mActivity, SDKLoginInfo sdkLoginInfo) {
		// SDK logins reuse the game-login suffix "_l.gif", so both kinds are sent to the same
		// target.
		http.setInfo(mActivity, sdkLoginInfo, "_l.gif");// 数据上传
	}
	
	@Override
	public void collectSDKLogin(Context context, SDKLoginInfo sdkLoginInfo) {
		http.setInfo(context, sdkLoginInfo, "_l.gif");// 数据上传
	}

	@Override
	public void collectNetWorkError(Activity mActivity,
			NetWorkErrorInfo netWorkErrorInfo) {
		http.setInfo(mActivity, netWorkErrorInfo, "_b.gif");// 数据上传
	}
	
	@Override
	public void collectNetWorkError(Context context,
			NetWorkErrorInfo netWorkErrorInfo) {
		http.setInfo(context, netWorkErrorInfo, "_b.gif");// 数据上传
	}

	@Override
	public void collectNetWorkConsumeTime(Activity mActivity,
			NetWorkConsumeInfo netWorkConsumeInfo) {
		// Consume-time records share the "_b.gif" suffix with the network-error records above.
		http.setInfo(mActivity, netWorkConsumeInfo, "_b.gif");// 数据上传
	}
	
	@Override
	public void collectNetWorkConsumeTime(Context context,
			NetWorkConsumeInfo netWorkConsumeInfo) {
		http.setInfo(context, netWorkConsumeInfo, "_b.gif");// 数据上传
	}

	@Override
	public void collectEvent(Activity mActivity, EventInfo eventInfo) {
		http.setInfo(mActivity, eventInfo, "_e.gif");// 数据上传
	}
	@Override
	public void collectEvent(Context context, EventInfo eventInfo) {
		http.setInfo(context, eventInfo, "_e.gif");// 数据上传
	}

	/**
	 * Game start, game download and domain-check records each have only a Context overload.
	 */
	@Override
	public void collectGameStart(Context context, GameStartInfo gameStart) {
		http.setInfo(context, gameStart, "_st.gif");// 数据上传
	}

	@Override
	public void collectGameDownload(Context context,
			GameDownloadInfo gameDownloadInfo) {
		// 数据上传
		http.setInfo(context, gameDownloadInfo, "_dp.gif");
	}

	@Override
	public void collectCheckDomain(Context context,
			CheckDomainResultInfo domainResultInfo) {
		// 数据上传
		http.setInfo(context, domainResultInfo, "_bc.gif");
	}
	@Override
	public void collectUploadImageAndLog(Activity activity, File imageFile, File fileLog){
		//上传截图文件    日志
		FileUpLoadUtils.getInstance().upLoad(activity, imageFile, fileLog);
	}
	
    @Override
	public void collectGameBehaviour(Context context, Map<String, String> params){
    	//待定
    }

}
