/*
 * Forwards analytics records from the SDK to the ZaltadorCollect singleton. Each public method
 * builds an info object from its arguments, AppInfoData values and the current PassPort's uid,
 * then calls the matching ZaltadorCollect method. The gate depends on the method. Lifecycle,
 * login, network and gift methods first check ZaltadorCollect.getInstance().isOpenCollect. The
 * click and recharge methods check AppInfoData.getCloseSdkEvent(), the view and interface methods
 * ask Utils, and collectEvent and collectEventFull check nothing. Most methods catch and print
 * every exception so collection failures do not reach the caller, but the click, recharge, view
 * and generic event methods have no try/catch.
 */
package com.zaltador.collect.tools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.config.ViewConstants;
import com.zaltador.collect.gl.DeviceCapabilityRunnable;
import com.zaltador.collect.info.impl.ActivateInfo;
import com.zaltador.collect.info.impl.CreateInfo;
import com.zaltador.collect.info.impl.EventInfo;
import com.zaltador.collect.info.impl.GameLoginInfo;
import com.zaltador.collect.info.impl.NetWorkConsumeInfo;
import com.zaltador.collect.info.impl.NetWorkErrorInfo;
import com.zaltador.collect.info.impl.SDKLoginInfo;
import com.zaltador.collect.info.impl.StartInfo;
import com.zaltador.collect.utils.Utils;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.SpUtil;
import com.obbedex.ft_logger.LogProxy;

import java.util.Map;

/**
 * 数据采集
 */
public class AcquisitionTools {
	/**
	 * Holds the single instance, created on the first getInstance call and reused afterwards.
	 */
	private static AcquisitionTools acquisitionTools;
	private static final String TAG = "AcquisitionTools_TAG";
	/**
	 * The outer null check skips locking once the instance exists. The inner check stops a thread
	 * that waited on the lock from constructing a second instance.
	 */
	public static AcquisitionTools getInstance() {
		if (acquisitionTools == null) {
			synchronized (AcquisitionTools.class) {
				if (acquisitionTools == null) {
					acquisitionTools = new AcquisitionTools();
				}
			}
		}
		return acquisitionTools;
	}

	/**
	 * 游戏登录时 采集数据
	 */
	public void collectGameLogin(Context context, GameLoginInfo infomation) {
		// Any exception, such as a null infomation throwing on getServerId, is logged and dropped,
		// so no login record is sent.
		try {
			LogProxy.i(TAG, "collect game login");
			LogProxy.i(TAG, AppInfoData.getSdkVersion());
			// The two log lines above run even when collection is closed; only the record itself
			// is gated.
			if (ZaltadorCollect.getInstance().isOpenCollect) {
				LogProxy.i(TAG,
						"game login" + "serverId = " + infomation.getServerId()
								+ "roleid=" + infomation.getRoleId()
								+ "rolelevel=" + infomation.getRoleLevel()
								+ "roleName =" + infomation.getRoleName()
								+ " profession =" + infomation.getRoleProfession()
								+ "sdkVersion =" + AppInfoData.getSdkVersion()
								+ "unionName ="+ infomation.getUnionName()
								+ "unionId = " + infomation.getUnionId()
								+ "userId = " + infomation.getUserId());
				
				ZaltadorCollect.getInstance()
				.collectGameLogin(context,infomation);
			}
		}catch(Exception e){
			LogProxy.e(TAG, e.getMessage());
			e.printStackTrace();
		}
	}

	
	
	/**
	 * Sends an SDK login record holding the login type, the SDK version and the uid, and passes
	 * the passport's pp as a separate argument.
	 */
	public void collectSDKLogin(Context context,String type){
		try{
		if (ZaltadorCollect.getInstance().isOpenCollect) {
			// The passport is null when no account is current, so the uid and pp both fall back to
			// "" rather than failing.
			PassPort passport = BaseSdkTools.getInstance().getCurrentPassPort();
		    String currentSdkVersion=AppInfoData.getSdkVersion();
		    LogProxy.i(TAG, "collect SDK Login");
		    LogProxy.i(TAG,
					"type=" + type
							+ "currentSdkVersion="+ currentSdkVersion+",userId=" + (passport!=null?passport.getUid():""));
			SDKLoginInfo info = new SDKLoginInfo();
			info.setSdkVersion(currentSdkVersion);
			
			info.setLoginType(type);
			info.setUserId(passport!=null?passport.getUid():"");
			
			
			
			ZaltadorCollect.getInstance()
			.collectSDKLogin(context,info,passport!=null?passport.getPp():"");
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * 渠道激活
	 */
	public void collectActivate(Context context) {
		try {
			if (ZaltadorCollect.getInstance().isOpenCollect) {
				LogProxy.i(TAG, "collect activate");
				LogProxy.i(TAG, "collectActivate,sdkversion="
						+ AppInfoData.getSdkVersion() + ",gameCode="
						+ AppInfoData.getProductId() + ",channel="
						+ AppInfoData.getChannel() + ",adcode="
						+ AppInfoData.getAdCode());
				// The ActivateInfo arguments are positional: product id, channel, ad code, last
				// order version from Utils, then SDK version.
				ZaltadorCollect.getInstance().collectActivate(
						context,
						new ActivateInfo(AppInfoData.getProductId(), AppInfoData.getChannel(), 
								AppInfoData.getAdCode(),
								Utils.getLastOrderVersion(context),
								AppInfoData.getSdkVersion()));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 启动
	 */
	public void colStart(Context context) {
		try {
			if (ZaltadorCollect.getInstance().isOpenCollect) {
				PassPort passport = BaseSdkTools.getInstance().getCurrentPassPort();
				LogProxy.i(TAG, "collect start");
				LogProxy.i(TAG, "collectstart,sdkversion="
						+ AppInfoData.getSdkVersion() + ",gameCode="
						+ AppInfoData.getProductId() + ",channel="
						+ AppInfoData.getChannel() + ",adcode="
						+ AppInfoData.getAdCode() + "uid = "
						+ (passport != null ? passport.getUid() : ""));
				
				ZaltadorCollect.getInstance().collectStart(
						context,
						new StartInfo(passport != null ? passport
								.getUid() : "", AppInfoData.getSdkVersion()));
			}
		}catch(Exception e){
			LogProxy.i(TAG, e.getMessage());
			e.printStackTrace();
		}
	}

	

	/**
	 * 创角
	 * 
	 * @param context
	 *            上下文
	 * @param value
	 *            服务器id
	 * @param rid
	 *            创角id
	 */
	public void createRole(Context context, String value, String rid) {
		try {
			if (ZaltadorCollect.getInstance().isOpenCollect) {
				// Unlike the other methods, no empty-uid fallback exists here: without a current
				// passport the role creation is silently not recorded.
				if (BaseSdkTools.getInstance().getCurrentPassPort()!=null) {
					LogProxy.i(TAG, "Create Role");
					LogProxy.i(TAG,
							"create role ,serverId=" + value + "roleId=" + rid
									+ ",userId=" 
									+ BaseSdkTools.getInstance().getCurrentPassPort()
											.getUid());
					ZaltadorCollect.getInstance()
							.collectCreateRole(
									context,
									new CreateInfo(BaseSdkTools.getInstance()
										                                    .getCurrentPassPort()
										                                    .getUid(), 
											value, 
											rid, 
											AppInfoData.getSdkVersion()));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * The long value is sent as its decimal string, for example 2048L becomes "2048".
	 */
	public void collectNetWorkConsume(Context context,String cpCapacityCode,String userid,long value){
		try{
			if (ZaltadorCollect.getInstance().isOpenCollect) {
			   NetWorkConsumeInfo info=new NetWorkConsumeInfo(cpCapacityCode,userid,String.valueOf(value));
			   ZaltadorCollect.getInstance()
			                       .collectNetWorkConsume(context, info);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Forwards the pause to ZaltadorCollect only while collection is open.
	 */
	public void onPause(Context context){
		try{
		if (ZaltadorCollect.getInstance().isOpenCollect) {
			ZaltadorCollect.getInstance().onPause(context);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Forwards the resume to ZaltadorCollect only while collection is open.
	 */
	public void onResume(Context context){
		try{
		if (ZaltadorCollect.getInstance().isOpenCollect) {
			 ZaltadorCollect.getInstance().onResume(context);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void collectNetWorkError(Context context,String flag,String statuscode,String requesturl,String responsedata){
		try {
			if (ZaltadorCollect.getInstance().isOpenCollect) {
				PassPort passport = BaseSdkTools.getInstance()
						.getCurrentPassPort();

				// When the response body contains "html>", as an HTML error page would, the
				// request URL is reported instead of the page text. A null or empty body is passed
				// through unchanged.
				String errorEmag = responsedata;
				if (!TextUtils.isEmpty(responsedata)) {
					if (responsedata.contains("html>")) {
						errorEmag = requesturl;
					}
				}
				ZaltadorCollect.getInstance()
						.collectNetWorkError(
								context,
								new NetWorkErrorInfo(flag, requesturl,
										statuscode, AppInfoData.getSdkVersion(), (passport != null ? passport
												.getUid() : ""), errorEmag));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same as the overload above, plus a third-party error code from map key "ext1" and an error
	 * type from "ext3".
	 */
	public void collectNetWorkError(Context context,String flag,
			String statuscode,String requesturl,
			String responsedata,Map<String,String> map){
		try {
			if (ZaltadorCollect.getInstance().isOpenCollect) {
				PassPort passport = BaseSdkTools.getInstance().getCurrentPassPort();
				String errorEmag = responsedata;
				if (!TextUtils.isEmpty(responsedata)) {
					if (responsedata.contains("html>")) {
						errorEmag = requesturl;
					}
				}
				// A missing key yields null for that field. A null map throws here, and the catch
				// below drops the whole record.
				String thridErrorCode = map.get("ext1");
				String errorType = map.get("ext3");
				ZaltadorCollect.getInstance()
						.collectNetWorkError(
								context,
								new NetWorkErrorInfo(
										flag,
										requesturl,
										statuscode,
										AppInfoData.getSdkVersion(),
										(passport != null ? passport
												.getUid() : ""), errorEmag, thridErrorCode, errorType));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 领取礼包
	 */
	public void collectAdGift(Context context,String event,String eventpage,String eventbutton){
		
		// This log line runs before the isOpenCollect check, so it appears even when nothing is
		// sent.
		LogProxy.i(TAG, "collect adgift ");
		try{
			if (ZaltadorCollect.getInstance().isOpenCollect) {
				LogProxy.i(TAG, "collect adgift ing ");
				PassPort passport = BaseSdkTools.getInstance().getCurrentPassPort();
			    LogProxy.i(TAG, "moduleId="+event+",pageId="+eventpage+",buttonId="+eventbutton+",userId=" + (passport!=null?passport.getUid():""));
		       // The module goes to Ed, the button to Eb and the page to Ep. Unlike the click
		       // methods, this record also carries the product id.
		       EventInfo info=new EventInfo();
		      info.setEd(event);
		        info.setEb(eventbutton);
			   info.setEp(eventpage);
			  info.setUserId(passport!=null?passport.getUid():"");
			 info.setSdkVersion(AppInfoData.getSdkVersion());
			 info.setPd(AppInfoData.getProductId());
		    ZaltadorCollect.getInstance().collectEvent(context, info);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 账号注册、登录的点击采集数据格式
	 * @param view_id
	 * @param event_id
	 */
   public void collectAccountRegisterAndLoginClickEvent(Context context,String view_id, String event_id,String au) {
	   LogProxy.i(TAG, "collect collectAccountRegisterAndLoginClickEvent ");
	   // The event is sent only when the close flag is empty or exactly "0"; any other value, such
	   // as "1", returns early. isOpenCollect is not consulted here.
	   if(!TextUtils.isEmpty(AppInfoData.getCloseSdkEvent())&&!AppInfoData.getCloseSdkEvent().equals("0"))return;
	   EventInfo eventInfo = new EventInfo();
	   eventInfo.setEp(view_id);
	   eventInfo.setEb(event_id);
	   eventInfo.setEd("sdk");
	   eventInfo.setAu(au);
	   eventInfo.setSdkVersion(AppInfoData.getSdkVersion());
	   ZaltadorCollect.getInstance().collectEvent(context, eventInfo);
   }
	/**
	 * 账号注册、登录的点击采集数据格式
	 * @param view_id
	 * @param event_id
	 */
	public void collectAccountRegisterAndLoginClickEvent(Context context,
			String view_id, String event_id,String au,String pei) {
		 LogProxy.i(TAG, "collect collectAccountRegisterAndLoginClickEvent ");
		   if(!TextUtils.isEmpty(AppInfoData.getCloseSdkEvent())&&!AppInfoData.getCloseSdkEvent().equals("0"))return;
		   EventInfo eventInfo = new EventInfo();
		   eventInfo.setEp(view_id);
		   eventInfo.setEb(event_id);
		   eventInfo.setEd("sdk");
		   eventInfo.setAu(au);
		   eventInfo.setEone(pei);
		   eventInfo.setSdkVersion(AppInfoData.getSdkVersion());
		   ZaltadorCollect.getInstance().collectEvent(context, eventInfo);
	}

	/**
	 * Records a payment with the mode in Ep, the result in Eb and the fixed Ed "and_zf". It uses
	 * the same close-flag gate as the click events.
	 */
	public void collectRechargeBehavior(Context context,
			String paymentmode, String result,String au) {
		  LogProxy.i(TAG, "collect collectRechargeBehavior ");
		   if(!TextUtils.isEmpty(AppInfoData.getCloseSdkEvent())&&!AppInfoData.getCloseSdkEvent().equals("0"))return;
		   EventInfo eventInfo = new EventInfo();
		   eventInfo.setEp(paymentmode);
		   eventInfo.setEb(result);
		   eventInfo.setEd("and_zf");
		   eventInfo.setAu(au);
		   eventInfo.setSdkVersion(AppInfoData.getSdkVersion());
		   ZaltadorCollect.getInstance().collectEvent(context, eventInfo);
	}

	public void collectSelfSdkViewEvent(Context context,
			String view_id, String event_id, String au) {
		LogProxy.i(TAG, "collect collectSelfSdkViewEvent ");
		 // Gated per view id by Utils.isOpenSdkViewEvent instead of by isOpenCollect or the close
		 // flag.
		 if(Utils.isOpenSdkViewEvent(context, view_id)){
			   EventInfo eventInfo = new EventInfo();
			   eventInfo.setEp(view_id);
			   eventInfo.setEb(event_id);
			   eventInfo.setEd("sdk");
			   eventInfo.setAu(au);
			   eventInfo.setSdkVersion(AppInfoData.getSdkVersion());
			   ZaltadorCollect.getInstance().collectEvent(context, eventInfo);
		 }
		   
	}

	 public void collectSdkSelfNetWorkInterfacesRequest(Context context,String url,String event_id,String au){
		  try{
		   LogProxy.i(TAG, "collect collectSdkSelfNetWorkRequest");
		   // A null or empty URL sends nothing.
		   if(!TextUtils.isEmpty(url)){
			     String tempUrl=url;
			    // Reduces the URL to its last path segment without the query. For example,
			    // "a/b/login?x=1" becomes "a/b/login" and then "login". Without a "/", lastIndexOf
			    // returns -1, so the whole string is kept.
			    if(tempUrl.indexOf("?")>-1){
			    	tempUrl=tempUrl.substring(0, tempUrl.indexOf("?"));
			    	tempUrl=tempUrl.substring(tempUrl.lastIndexOf("/")+1, tempUrl.length());
			    }else{
			    	// Here tempUrl still equals url, so url.length() is the same end index.
			    	tempUrl=tempUrl.substring(tempUrl.lastIndexOf("/")+1, url.length());
			    }
			   LogProxy.d(TAG, "interfaceName:"+tempUrl);
			   // Only interface names that Utils reports as enabled are recorded, with the name in
			   // Ep.
			   if(Utils.isOpenSdkNetworkInterface(context, tempUrl)){
				     EventInfo eventInfo = new EventInfo();
			         eventInfo.setEp(tempUrl);
			         eventInfo.setEb(event_id);
					 eventInfo.setEd("sdk");
					 eventInfo.setAu(au);
					 eventInfo.setSdkVersion(AppInfoData.getSdkVersion());
					 ZaltadorCollect.getInstance().collectEvent(context, eventInfo);
			   }
		   }
		  }catch(Exception e){
			  e.printStackTrace();
		  }
	   }
	/**
	 * Takes an Activity because the capability probe must be posted with runOnUiThread.
	 */
	public void collectGPUAndCPU(Activity context) {
		try{
		  LogProxy.i(TAG, "collect gpuand cpu ");
		   String dcter_result=SpUtil.getStringValue(context, "GET_GPU_CPU", "");
		   // The probe is posted only while no "GET_GPU_CPU" value is stored in SpUtil; a stored
		   // non-empty value skips it.
		   if("".equals(dcter_result)){
			   context.runOnUiThread(new  DeviceCapabilityRunnable(context, ""));
		   }
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the record straight from the caller's fields with no gate and no exception handling.
	 */
	public void collectEvent(Context context,String ed,String epside,String eb, String aue) {
		LogProxy.i(TAG, "collect event ");
		EventInfo eventInfo = new EventInfo();
		eventInfo.setEp(epside);
		eventInfo.setEb(eb);
		eventInfo.setEd(ed);
		eventInfo.setSdkVersion(AppInfoData.getSdkVersion());
		eventInfo.setAu(aue);
		ZaltadorCollect.getInstance().collectEvent(context, eventInfo);
	}
	
	/**
	 * Like collectEvent, and also sets Ppi and Eone.
	 */
	public void collectEventFull(Context context,String ed,String epside,String eb,String au,String ppi, String eone) {
		LogProxy.i(TAG, "collect event ");
		EventInfo eventInfo = new EventInfo();
		eventInfo.setEp(epside);
		eventInfo.setEb(eb);
		eventInfo.setEd(ed);
		eventInfo.setSdkVersion(AppInfoData.getSdkVersion());
		eventInfo.setAu(au);
		eventInfo.setPpi(ppi);
		eventInfo.setEone(eone);
		ZaltadorCollect.getInstance().collectEvent(context, eventInfo);
	}

	/**
	 * 采集异常 插入事件
	 * @param context
	 * @param requestEvent
	 * @param auid
	 */
	public void collectErrorToEventHelper(Context context,int requestEvent, String auid){
		LogProxy.i(TAG, "collect  error to event ,requestEvent:"+requestEvent);
		// Maps request codes to generic failure clicks: 3 goes to the register page and 8 to the
		// login page. 43, 84, 85, 93 and 94 all go to the splash page. Any other code records
		// nothing. The close-flag gate of the click method still applies.
		switch (requestEvent) {
			case 3:
				collectAccountRegisterAndLoginClickEvent(context,"bjmgf_sdk_account_register_page", ViewConstants.sdk_event_failure,auid);
				break;
			case 8:
				collectAccountRegisterAndLoginClickEvent(context,"bjmgf_sdk_account_login_page", ViewConstants.sdk_event_failure,auid);
				break;
			case 43:
			case 84:
			case 85:
			case 93:
			case 94:
				collectAccountRegisterAndLoginClickEvent(context,ViewConstants.bjmgf_sdk_splash_page, ViewConstants.sdk_event_failure,auid);
				break;
		}
	}

	/**
	 * Uses the same codes as collectErrorToEventHelper, but gives each splash-page code its own
	 * failure event id instead of the generic one. Unlisted codes record nothing.
	 */
	public static void collectLoginErrors(Context context, int requestEvent, String au){
		switch (requestEvent) {
			// register
			case 3:
				getInstance().collectAccountRegisterAndLoginClickEvent(context,ViewConstants.bjmgf_sdk_account_register_page, ViewConstants.sdk_event_failure, au);
				break;
			// login
			case 8:
				getInstance().collectAccountRegisterAndLoginClickEvent(context,ViewConstants.bjmgf_sdk_account_login_page, ViewConstants.sdk_event_failure, au);
				break;
			// guest login
			case 43:
				getInstance().collectAccountRegisterAndLoginClickEvent(context,ViewConstants.bjmgf_sdk_splash_page, ViewConstants.sdk_event_guest_failure, au);
				break;
			// Facebook login
			case 84:
				getInstance().collectAccountRegisterAndLoginClickEvent(context,ViewConstants.bjmgf_sdk_splash_page, ViewConstants.sdk_event_Facebook_failure, au);
				break;
			// Google login
			case 85:
				getInstance().collectAccountRegisterAndLoginClickEvent(context,ViewConstants.bjmgf_sdk_splash_page, ViewConstants.sdk_event_google_failure, au);
				break;
			// Twitter login
			case 93:
				getInstance().collectAccountRegisterAndLoginClickEvent(context,ViewConstants.bjmgf_sdk_splash_page, ViewConstants.sdk_event_twitter_failure, au);
				break;
			// Naver login
			case 94:
				getInstance().collectAccountRegisterAndLoginClickEvent(context,ViewConstants.bjmgf_sdk_splash_page, ViewConstants.sdk_event_naver_failure, au);
				break;
		}
	}
	
}
