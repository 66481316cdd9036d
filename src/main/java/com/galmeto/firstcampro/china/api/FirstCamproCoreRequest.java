/*
 * Sends HTTP requests to the app's API server and routes each outcome to a pair of caller-supplied
 * listeners. Every URL starts with FirstCamproAPIConfig's base URL plus a path or method name. All
 * entry points except sendRequest also append the query string from getExtralParams: token,
 * language, version, timezone and device type. Most variants check connectivity first and report a
 * localized network-error string when offline. sendRequestV2 also reads the JSON return code and,
 * for some codes, shows a re-login or upgrade popup on the calling activity instead of notifying
 * the success listener.
 */
package com.galmeto.firstcampro.china.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmeto.base.common.Callback;
import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.http.RequestParams;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.FirstcamproApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.login.LoginActivity;
import com.galmeto.firstcampro.china.setting.SettingActivity;
import com.galmeto.firstcampro.china.utils.BaseActivityManager;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirstCamproCoreRequest {

	/**
	 * Set by the return code -3 branch of sendRequestV2. It is static so the upgrade button's
	 * click listener can dismiss the same popup; each new -3 response replaces it.
	 */
	public static PopupWindow forceUpgradePop ;
    private enum Method {
		HTTP_GET, HTTP_POST
	}
    
    /**
     * Receives the raw response body exactly as the server sent it.
     */
    public interface SuccessResponseListener {
		void onResponse(final String Response);
	}
	
	/**
	 * Receives text meant for display (a localized failure string, an exception message or a raw
	 * non-JSON body), or the marker "specialError" from the upgrade case.
	 */
	public interface ErrorResponseListener {
		void onErrorResponse(final String ErrorResponse);
	}
	
	/**
	 * http get请求
	 * @param context
	 * @param map  请求的参数为 key value形式的 成对出现
	 * @param urlString
	 * @param successCallback
	 * @param errorCallback
	 */
	public static void httpGet(Context context, Map<String, String> map, String urlString, SuccessResponseListener successCallback, ErrorResponseListener errorCallback) {
		// The extra query string starts with "?", so urlString must not already contain a query.
		// Map entries are added as further query parameters.
		String url = FirstCamproAPIConfig.getCamproApiUrl()+urlString+getExtralParams(context, urlString);
		RequestParams rp = new RequestParams(url);
		if(map != null){
			for (Map.Entry<String, String> entry : map.entrySet()) {
	            String key = entry.getKey();
	            String value = entry.getValue();
	            rp.addQueryStringParameter(key, value);
			}
		}
		
		// versionParameter is false because the URL above already carries the extra parameters;
		// true would rebuild the URI with a freshly read token and version.
		httpGet(context, rp, successCallback, errorCallback,urlString,false);
	}
	
	/**
	 * http get请求
	 * @param rp
	 * @param successCallback
	 * @param errorCallback
	 */
	private static void httpGet(final Context context, RequestParams rp, final SuccessResponseListener successCallback, final ErrorResponseListener errorCallback,String urlString,boolean versionParameter){
		final Context appContext = context.getApplicationContext();
		// Rebuilding replaces any URI set on rp, including query parameters already baked into it.
		if(versionParameter){
			rp.setUri(FirstCamproAPIConfig.getCamproApiUrl()+urlString+getExtralParams(context, urlString));
		}
		// 判断是否可用网络
		boolean hasNetworkConnected = FirstCamproUtils.isNetworkConnected(appContext);
		
		
		if (hasNetworkConnected) {
			// The listeners are held until the response arrives: callers pass anonymous ones that
			// nothing else keeps.
			
			UovBaseUtils.Get(rp, new Callback.CommonCallback<String>() {

				@Override
				public void onSuccess(String resultJson) {
					// Responses that parse as JSON with return code 88888, 88889 or 88882 end
					// here. Neither listener is called for them, so callers waiting on a reply get
					// nothing.
					if (FirstCamproUtils.isGoodJson(resultJson) && 88888 == FormatUtils.getReturnCode(resultJson)){
						return;
					}
					
					else if(FirstCamproUtils.isGoodJson(resultJson) && 88889 == FormatUtils.getReturnCode(resultJson) ){
						Activity activity = BaseActivityManager.getAppManager().currentActivity();
                        if(activity!=null&&activity instanceof BaseActivity){
                        }
                        return;
					}
					
					else if(FirstCamproUtils.isGoodJson(resultJson) && 88882 == FormatUtils.getReturnCode(resultJson) ){
                    	Activity activity = BaseActivityManager.getAppManager().currentActivity();
                        if(activity!=null&&activity instanceof BaseActivity){
                        }
                        return;
                    }
					
					{
						// Reached for every other body, including text that is not valid JSON,
						// which is passed on unchanged.
						SuccessResponseListener successResponseListener = successCallback;
						if (null != successResponseListener) {
							successResponseListener.onResponse(resultJson);
						}
					}
					
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// The exception is dropped; the caller only sees the generic load-failure
					// string.
					ErrorResponseListener errorResponseListener = errorCallback;
					if (null != errorResponseListener) {
						errorResponseListener.onErrorResponse(appContext.getResources().getString(R.string.module_common_page_load_fail));
					}
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					ErrorResponseListener errorResponseListener = errorCallback;
					if (null != errorResponseListener) {
						errorResponseListener.onErrorResponse(appContext.getResources().getString(R.string.module_common_page_load_fail));
					}
				}

				@Override
				public void onFinished() {

				}
			});
		} else {
			// With no network the error listener is called at once, on the calling thread.
			if (null != errorCallback) {
				errorCallback.onErrorResponse(appContext.getResources().getString(R.string.netWorkError));
			}
		}
	}
	
	
	/**
	 * The body is sent as JSON content exactly as given. The extra parameters still travel in the
	 * URL, built from the bare url argument.
	 */
	public static void httpPostJson(final Context context, String url,String data,SuccessResponseListener successCallback, ErrorResponseListener errorCallback){
		String fullUrl = FirstCamproAPIConfig.getCamproApiUrl() + url+getExtralParams(context, url);
		RequestParams rp = new RequestParams(fullUrl);
		rp.setAsJsonContent(true);
		rp.setBodyContent(data);
		httpPost(context, rp, successCallback, errorCallback,url,false);

	}
	
	/**
	 * http post请求  请求的参数为 key value形式 未加密
	 * @param context
	 * @param map
	 * @param urlString
	 * @param successCallback
	 * @param errorCallback
	 */
	public static void httpPostUrlWithKey(final Context context, Map<String, String> map, String urlString, SuccessResponseListener successCallback, ErrorResponseListener errorCallback) {
		// Although this is a POST, the map entries become query-string parameters, not form
		// fields, so they appear in the URL.
		String url = FirstCamproAPIConfig.getCamproApiUrl()  + urlString+getExtralParams(context, urlString);
		RequestParams rp = new RequestParams(url);
		if(map != null){
			for (Map.Entry<String, String> entry : map.entrySet()) {
	            String key = entry.getKey();
	            String value = entry.getValue();
	            rp.addQueryStringParameter(key, value);
			}
		}
		httpPost(context, rp, successCallback, errorCallback,urlString,false);
	}
	
	/**
	 * http post请求
	 */
	private static void  httpPost(final Context context,RequestParams rp, final SuccessResponseListener successCallback, final ErrorResponseListener errorCallback,String urlString,boolean versionParameter) {
		
		// Same URI rebuild as in httpGet; both public POST callers pass false.
		if(versionParameter){
			rp.setUri(FirstCamproAPIConfig.getCamproApiUrl()+urlString+getExtralParams(context, urlString));
		}
		final Context appContext = context.getApplicationContext();
		// Unlike httpGet, the success path here does no return-code filtering; any body reaches
		// the success listener.
		boolean hasNetworkConnected = FirstCamproUtils.isNetworkConnected(context);
		if (hasNetworkConnected) {
			UovBaseUtils.Post(rp, new Callback.CommonCallback<String>() {

				@Override
				public void onSuccess(String resultJson) {
					SuccessResponseListener successResponseListener = successCallback;
					if (null != successResponseListener) {
						successResponseListener.onResponse(resultJson);
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// The stack trace is printed before the generic failure string is delivered.
					ex.printStackTrace();
					ErrorResponseListener errorResponseListener = errorCallback;
					if (null != errorResponseListener) {
						errorResponseListener.onErrorResponse(appContext.getResources().getString(R.string.module_common_page_load_fail));
					}
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					ErrorResponseListener errorResponseListener = errorCallback;
					if (null != errorResponseListener) {
						errorResponseListener.onErrorResponse(appContext.getResources().getString(R.string.module_common_page_load_fail));
					}
				}

				@Override
				public void onFinished() {

				}
			});
		} else {
			if (null != errorCallback) {
				errorCallback.onErrorResponse(appContext.getResources().getString(R.string.netWorkError));
			}
		}
	}

	/**
	 * 对json进行post请求
	 * 
	 * @param context
	 * @param map
	 * @param method
	 * @param responseCallback
	 * @param errorResponseCallback
	 */
	public static void sendRequest(final Context context, Map<String, String> map,final String method,
			final SuccessResponseListener responseCallback, final ErrorResponseListener errorResponseCallback) {

		// No extra parameters and no connectivity check here. map must be non-null because
		// getPackageParams calls size() on it.
		String url = FirstCamproAPIConfig.getCamproApiUrl() + "/" + method;
		UovBaseUtils.Post(getPackageParams(map, url), new Callback.CommonCallback<String>() {

					@Override
					public void onCancelled(Callback.CancelledException exception) {
						if (errorResponseCallback != null) {
							// The message of a CancelledException can be null, and it is passed
							// through as is.
							errorResponseCallback.onErrorResponse(exception.getMessage());
						}
					}

					@Override
					public void onFinished() {
					}

					@Override
					public void onError(Throwable throwable, boolean isFailure) {
						if (errorResponseCallback != null) {
							errorResponseCallback.onErrorResponse(throwable.getMessage());
						}
					}

					@Override
					public void onSuccess(String result) {
						if (responseCallback != null) {
							responseCallback.onResponse(result);
						}
					}
				});
	}
	/**
	 * 对json进行post请求
	 * @param context
	 * @param map
	 * @param method  请求中包含的方法 也就是方法名
	 * @param responseCallback
	 * @param errorResponseCallback
	 */
	public static void sendRequestV2(final Context context, Map<String, String> map,final String method,final SuccessResponseListener responseCallback, final ErrorResponseListener errorResponseCallback) {
// 判断是否可用网络
		boolean hasNetworkConnected = FirstCamproUtils.isNetworkConnected(context);

		if (hasNetworkConnected) {
			// getExtralParams receives the bare method name, so the four names listed in
			// isNotNeedToken get token=null in the query.
			String url = FirstCamproAPIConfig.getCamproApiUrl() + "/" + method+getExtralParams(context, method);
			LogUtil.i("url------>>>>"+FirstCamproAPIConfig.getCamproApiUrl() + "/" + method);
			UovBaseUtils.Post(getPackageParams2(map,url),new Callback.CommonCallback<String>() {
					
					@Override
					public void onCancelled(Callback.CancelledException arg0) {
						if(errorResponseCallback != null){
							LogUtil.i("method==" + method + "===onCancelled==" + arg0.getMessage());
							errorResponseCallback.onErrorResponse(context.getResources().getString(R.string.module_common_page_load_fail));
						}
					}
					
					@Override
					public void onFinished() {
					}
					
					@Override
					public void onError(Throwable arg0, boolean arg1) {
						// An error whose message is null is swallowed: no listener is called at
						// all.
						if(errorResponseCallback != null&&arg0.getMessage()!=null){
							LogUtil.i("method==" + method + "===onError==" + arg0.getMessage());
							errorResponseCallback.onErrorResponse(context.getResources().getString(R.string.module_common_page_load_fail));
						}

					}
					
					@Override
					public void onSuccess(String result) {
						LogUtil.i("method==" + method + "===result==" + result);
						// The raw result is passed to writeToNative before any parsing, so it
						// happens for every successful response, including non-JSON ones.
						FirstCamproUtils.writeToNative(method,result, true);

						if(FirstCamproUtils.isGoodJson( result )){
                            int returnCode = FormatUtils.getReturnCode( result );
							// Codes -1, -2 and -3 are handled here without calling the success
							// listener; every other code falls to default.
							switch(returnCode){
							// Only a BaseActivity context gets the popup. For any other context
							// this code calls neither listener, and the caller is never told.
							case -1:
								if ( context instanceof BaseActivity) {
									BaseActivity activity = (BaseActivity)context;
									activity.dismissProgress();
									final PopupWindow pop = PopupWindowUtil.createPopupWindow4(activity, R.layout.multi_login_dialog_layout);
									pop.setFocusable(true);
									View view = pop.getContentView();
									((TextView)view.findViewById(R.id.tv_dialog_msg)).setText(FormatUtils.getReturnMsg( result ));
									Button confirmBt = (Button)view.findViewById(R.id.bt_dialog_ok);
									confirmBt.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											pop.dismiss();
										}
									});
									// The stored password is cleared and the current in-memory
									// token is written back to preferences before the popup is
									// shown, so a later getToken reads that value.
									SharedPreferencUitls.setSetting("PassWord", "");
									SharedPreferencUitls.setSetting("Token", FirstCamproAPIConfig.TOKEN);
									pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

										@Override
										public void onDismiss() {
											// NEW_TASK with CLEAR_TASK empties the back stack,
											// leaving only the login screen after the popup
											// closes.
											Intent intent = new Intent(context, LoginActivity.class);
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
													Intent.FLAG_ACTIVITY_CLEAR_TASK);
											context.startActivity(intent);
										}
									});
									pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
								}
								break;
							// Identical to the -1 case: same popup, same cleared password, same
							// redirect to login on dismiss.
							case -2:
								if ( context instanceof BaseActivity) {
									BaseActivity activity = (BaseActivity)context;
									activity.dismissProgress();
									final PopupWindow pop = PopupWindowUtil.createPopupWindow4(activity, R.layout.multi_login_dialog_layout);
									pop.setFocusable(true);
									View view = pop.getContentView();
									TextView tv = (TextView)view.findViewById(R.id.tv_dialog_msg);
									tv.setText(FormatUtils.getReturnMsg( result ));
									Button confirmBt = (Button)view.findViewById(R.id.bt_dialog_ok);
									confirmBt.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											pop.dismiss();
										}
									});
									SharedPreferencUitls.setSetting("PassWord", "");
									SharedPreferencUitls.setSetting("Token", FirstCamproAPIConfig.TOKEN);
									pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

										@Override
										public void onDismiss() {
											Intent intent = new Intent(context, LoginActivity.class);
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
													Intent.FLAG_ACTIVITY_CLEAR_TASK);
											context.startActivity(intent);
										}
									});
									pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
								}
								break;
							// The error listener always receives "specialError" first. The upgrade
							// popup needs an Activity; another context gets no popup.
							case -3:	//强制升级
								if (null != errorResponseCallback) {
									errorResponseCallback.onErrorResponse("specialError");
								}
								if (!(context instanceof Activity)) {
									return;
								}
								Activity activity = (Activity)context;
								// The activity is matched by simple class name, so any activity
								// whose name contains LogoActivity gets no popup, although the
								// error listener was already called.
								if(activity.getClass().getSimpleName().contains("LogoActivity")){
									return;
								}
								if(activity instanceof SettingActivity){
									((SettingActivity) activity).dismissProgress();
								}
								// Gravity 0 in showAtLocation below places the popup at the
								// window's origin rather than centering it like the login popups.
								forceUpgradePop = PopupWindowUtil.createPopupWindow4(activity, R.layout.force_update_layout);
								View view = forceUpgradePop.getContentView();
								TextView tv = (TextView) view.findViewById(R.id.tv_content);
								String reMsg = FormatUtils.getReturnMsg( result );
								tv.setText(reMsg);
								Button bt = (Button)view.findViewById(R.id.bt_upgrade);
								bt.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										forceUpgradePop.dismiss();
										// If a specific app-store package is installed, its
										// details page for this app is opened inside that store.
										// Otherwise a web page is opened with a plain VIEW intent.
										if(FirstCamproUtils.packageExits("com.tencent.android.qqdownloader")){
											try {
									//应用宝调用
												Uri uri = Uri.parse("market://details?id="+FirstcamproApplication.getInstance().getPackageName());
												Intent intent = new Intent(Intent.ACTION_VIEW,uri);
												intent.setPackage("com.tencent.android.qqdownloader");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												FirstcamproApplication.getInstance().getTopActivity().startActivity(intent);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}else {
									//未安装应用宝时打开网页
											Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname="+FirstcamproApplication.getInstance().getPackageName());
											// This intent has no NEW_TASK flag, unlike the store
											// intent, so it relies on getTopActivity returning an
											// activity.
											Intent intent = new Intent(Intent.ACTION_VIEW,uri);
											FirstcamproApplication.getInstance().getTopActivity().startActivity(intent);
										}
									}
								});
								forceUpgradePop.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
								break;
							default:
								// Codes of 88888 and above are dropped silently. For example, 0
								// reaches the listener, while 88889 reaches neither listener.
								if (responseCallback != null && returnCode < 88888) {
									responseCallback.onResponse(result);
								}
								break;
							}
						} else {
							// A body that is not valid JSON is handed to the error listener as is.
							if (errorResponseCallback != null) {
								errorResponseCallback.onErrorResponse(result);
							}
						}
					}
				});
		} else {
			// Offline, the error listener is called right away on the caller's thread, before any
			// request is made.
			if (null != errorResponseCallback) {
				errorResponseCallback.onErrorResponse(context.getResources().getString(R.string.netWorkError));
			}
		}
	}
	

	/**
	 * 发送图片
	 * 
	 * @param context
	 * @param filePath
	 * @param urlString
	 * @param responseCallback
	 * @param errorResponseCallback
	 */
	
	public static void sendImage(final Context context,final String filePath,String urlString,final SuccessResponseListener responseCallback, final ErrorResponseListener errorResponseCallback) {

		// The file is sent as a multipart form field named "upload". There is no connectivity
		// check, so offline failures arrive through onError.
		String fullUrl = FirstCamproAPIConfig.getCamproApiUrl() +urlString+getExtralParams(context, urlString);
		RequestParams rp = new RequestParams(fullUrl);
		rp.setMultipart(true);
		rp.addBodyParameter( "upload", new File(filePath) );
		UovBaseUtils.Post(rp, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				if (errorResponseCallback != null) {
					errorResponseCallback.onErrorResponse(arg0.getMessage());
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// As in sendRequestV2, a failure whose message is null reaches no listener.
				if (errorResponseCallback != null&&arg0.getMessage()!=null) {
					errorResponseCallback.onErrorResponse(context.getString(R.string.module_common_page_load_fail));
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String resultJson) {
				if (responseCallback != null) {
					responseCallback.onResponse(resultJson);
				}
			}
		} );
	}
	
	/**
	 * 打包成post请求参数
	 * @param map
	 * @param url
	 * @return
	 */
	private static RequestParams getPackageParams(Map<String, String> map, String url) {
		String json = null;
		// Each key and value is wrapped in double quotes and put into a HashMap. HashMap.toString
		// then gives {"a"="1", "b"="2"}, with entries in no fixed order.
		if (map.size() > 0) {
			Map<String, String> ArrayHashMap = new HashMap<String, String>();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				try{
					ArrayHashMap.put("\"" + key + "\"", "\""+value+"\"");
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			// Continuing the example: the brackets give [{"a"="1"}] and the replace gives
			// [{"a":"1"}]. An empty map sends "[]".
			json = ArrayHashMap.toString();
			json="["+json+"]";
			json = json.replace("=", ":");
		} else {
			json = "[]";
		}
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("content", json);
		return params;
	}

	private static RequestParams getPackageParams2(Map<String, String> map, String url) {
		String json = null;
		// Same quoting as getPackageParams but without the surrounding brackets, so {a:1} becomes
		// {"a":"1"}. An empty map sends a null content value instead of "[]".
		if (map.size() > 0) {
			Map<String, String> ArrayHashMap = new HashMap<String, String>();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				// url here is the full URL, extra parameters included, so the check matches the
				// login method name anywhere in it.
				if(url.contains("userService!login2")){		//登陆接口单独处理
					value = FormatUtils.formatLogin(value);
				}else {
					value = FormatUtils.formatSend(value);
				}
				try{
					ArrayHashMap.put("\"" + key + "\"", "\""+value+"\"");
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			json = ArrayHashMap.toString();
			json = json.replace("=", ":");
		} else {
			json = null;
		}
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("content", json);
		return params;
	}

	/**
	 * Same output as getPackageParams2 but values are not passed through any FormatUtils
	 * formatter.
	 */
	private static RequestParams getAddPackageParam(Map<String, String> map, String url) {
		String json = null;
		if (map.size() > 0) {
			Map<String, String> ArrayHashMap = new HashMap<String, String>();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				try{
					ArrayHashMap.put("\"" + key + "\"", "\""+value+"\"");
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			json = ArrayHashMap.toString();
			json = json.replace("=", ":");
		} else {
			json = null;
		}
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("content", json);
		return params;
	}

	public static String getExtralParams(Context context, String uriString){
		StringBuffer sb = new StringBuffer();
		// Example for method "userService!login2" with language id 1:
		// ?token=null&from=android&lang=zh&ver=<version code>&tz=<timezone>&devicetype=2.
		sb.append("?");
		String token = getToken(uriString);
		sb.append("token=" + token);
		sb.append("&from=android");
		sb.append("&lang=" + getLanguage());
		sb.append("&ver=" + FirstCamproUtils.getAppVersionCode(context));
		sb.append("&tz=" + String.valueOf(DateUtils.getTimezone()));
		sb.append("&devicetype=2");
		return sb.toString();
	}

	/**
	 * Map form of the same parameters. It differs from the string form: "from" is "app", the token
	 * comes from getToken() and so is never the "null" placeholder, and ver and tz keep their own
	 * types instead of being stringified.
	 */
	public static Map<String, Object> getExtralParams(Context context){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token",getToken());
		map.put("from","app");
		map.put("lang",getLanguage());
		map.put("ver",FirstCamproUtils.getAppVersionCode(context));
		map.put("tz",DateUtils.getTimezone());
		map.put("devicetype","2");
		return map;
	}
	
	private static String getToken(){
		// TOKEN is loaded from preferences only while it is empty, so once set it is reused for
		// every later request until something else changes it.
		if(FirstCamproAPIConfig.TOKEN.equals("")){
			FirstCamproAPIConfig.TOKEN=(String)SharedPreferencUitls.getSetting("Token");
		}
		return FirstCamproAPIConfig.TOKEN==null ? "" : FirstCamproAPIConfig.TOKEN;
	}
	private static String getToken(String uriString){
		// These endpoints are called before a token exists, so the literal text "null" is sent in
		// its place. Otherwise the cached or stored token is returned, which may be null.
		if(isNotNeedToken(uriString)){
			return "null";
		}else{
			if(FirstCamproAPIConfig.TOKEN.equals("")){
				FirstCamproAPIConfig.TOKEN=(String)SharedPreferencUitls.getSetting("Token");
			}
			return FirstCamproAPIConfig.TOKEN;
		}
	}
	
	private static String getLanguage(){
		// The setting value 1 selects "zh"; any other value gives "en".
		if(((Integer)SharedPreferencUitls.getSetting("language_choice","id",Integer.class))==1){
			return "zh";
		}else{
			return "en";
		}
	}
	
	/**
	 * Matching is exact, so a name with a leading slash or extra text does not count as
	 * token-free.
	 */
	private static boolean isNotNeedToken(String uriString){
		return 	uriString.equals("userService!login2") || 
				uriString.equals("saveService!reg2") || 
				uriString.equals("mailService!send2") || 
				uriString.equals("userService!resetpwd2");
	}
}
