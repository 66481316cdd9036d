/*
 * Builds server calls for camera details, photo search, favouriting, deletion, relabelling,
 * feedback image upload, camera removal, push device registration and exception reporting, and
 * hands each one to FirstCamproCoreRequest, which does the transport. Most methods fill a new
 * HashMap of string parameters, choose an endpoint string, and wrap the caller's listeners in
 * anonymous listeners that pass results on. In those wrappers an error reaches the caller only
 * when both the error string and the caller's error listener are non-null; otherwise it is
 * silently dropped. No state is kept between calls, so the methods can be called in any order.
 */
package com.galmeto.firstcampro.china.api;

import android.content.Context;

import com.galmeto.base.common.util.LogUtil;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest.ErrorResponseListener;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest.SuccessResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields; each call builds its own parameter map, so concurrent
 * calls share nothing in this class.
 */
public class FirstCamproRequest {

	/**
	 * Sends the camera id under the key "cameraId" through httpGet and passes both listeners
	 * straight through without wrappers, so null listeners are handled however httpGet handles
	 * them.
	 */
	public static void getOneDeviceInfo(Context context, String cameraid, SuccessResponseListener responseCallback,
			ErrorResponseListener errorResponseCallback) {

		String method = "/user/camera";
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("cameraId", cameraid);

		FirstCamproCoreRequest.httpGet(context, paramMap, method, responseCallback, errorResponseCallback);
	}


	/**
	 * Every argument ends up as a string value in the map, and null strings are stored as null
	 * values.
	 */
	public static void multiConditionSearch(Context context, String cameraid, int type, String filetype, String tirggermode, String colormode, String tagid, String datefrom, String dateto, int order_flag, int page, int entrance, int pagesize, final SuccessResponseListener responseCallback, final ErrorResponseListener errorResponseCallback) {
		String method = "resService!find2";
		Map<String, String> map = new HashMap<String, String>();
		map.put("cameraid", cameraid);
		// Int arguments are converted with String.valueOf, so type 3 becomes "3"; page 2 with
		// pagesize 20 likewise becomes "2" and "20".
		map.put("type", String.valueOf(type));
		map.put("filetype", filetype);
		// The key is spelled exactly like the argument, "tirggermode"; changing the literal
		// changes the key that sendRequestV2 receives.
		map.put("tirggermode", tirggermode);
		map.put("colormode", colormode);
		map.put("tagid", tagid);
		map.put("datefrom", datefrom);
		map.put("dateto", dateto);
		map.put("order_flag", String.valueOf(order_flag));
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		// Concatenating with "" gives the same text as String.valueOf, so entrance 1 becomes "1".
		map.put("entrance", entrance + "");
		

		// The success wrapper calls responseCallback without a null check, so callers of this
		// method must pass a non-null success listener.
		FirstCamproCoreRequest.sendRequestV2(context, map, method, new SuccessResponseListener() {
			// 请求成功的回调----接口调用成功
			@Override
			public void onResponse(String response) {
				responseCallback.onResponse(response);
			}
		}, new ErrorResponseListener() {
			// 请求失败的回调---接口调用失败
			@Override
			public void onErrorResponse(String response) {
				if (response != null) {
					if (errorResponseCallback != null) {
						errorResponseCallback.onErrorResponse(response);
					}
				}
			}
		});
	}
	
	
	/**
	 * Sends the photo id and the caller's status string unchanged, and also needs a non-null
	 * success listener because its wrapper does not check for null.
	 */
	public static void storeUp(Context context,String photoId,String status, final SuccessResponseListener responseCallback, final ErrorResponseListener errorResponseCallback) {
		String method = "resService!like2";
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", photoId);
		map.put("status", status);
		// Logs the endpoint and the map contents at verbose level before the request goes out.
		LogUtil.v("方法名：" + method + "  -----  传入参数：" + map.toString());
		
		FirstCamproCoreRequest.sendRequestV2(context, map, method, new SuccessResponseListener() {
			// 请求成功的回调----接口调用成功
			@Override
			public void onResponse(String response) {
				responseCallback.onResponse(response);
			}
		}, new ErrorResponseListener() {
			// 请求失败的回调---接口调用失败
			@Override
			public void onErrorResponse(String response) {
				if (response != null) {
					if (errorResponseCallback != null) {
						errorResponseCallback.onErrorResponse(response);
					}
				}
			}
		});
	}
	
	
	
	/**
	 * Sends only the photo id, and like storeUp it needs a non-null success listener.
	 */
	public static void delete(Context context,String photoId, final SuccessResponseListener responseCallback, final ErrorResponseListener errorResponseCallback) {
		String method = "resService!del2";
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", photoId);
		LogUtil.v("方法名：" + method + "  -----  传入参数：" + map.toString());
		
		FirstCamproCoreRequest.sendRequestV2(context, map, method, new SuccessResponseListener() {
			// 请求成功的回调----接口调用成功
			@Override
			public void onResponse(String response) {
				responseCallback.onResponse(response);
			}
		}, new ErrorResponseListener() {
			// 请求失败的回调---接口调用失败
			@Override
			public void onErrorResponse(String response) {
				if (response != null) {
					if (errorResponseCallback != null) {
						errorResponseCallback.onErrorResponse(response);
					}
				}
			}
		});
	}
	
	
	/**
	 * The type argument is sent under the key "labelid", not "type".
	 */
	public static void updateLable(Context context, String photoId, String type,final SuccessResponseListener responseCallback, final ErrorResponseListener errorResponseCallback) {
		String method = "resService!updateResLabel2";
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", photoId);
		map.put("labelid", type);
		
		LogUtil.v("方法名：" + method + "  -----  传入参数：" + map.toString());
		
		FirstCamproCoreRequest.sendRequestV2(context, map, method, new SuccessResponseListener() {
			// 请求成功的回调----接口调用成功
			@Override
			public void onResponse(String response) {
				// Unlike multiConditionSearch, storeUp and delete, this wrapper accepts a null
				// success listener.
				if (responseCallback != null) {
					responseCallback.onResponse(response);
				}
			}
		}, new ErrorResponseListener() {
			// 请求失败的回调---接口调用失败
			@Override
			public void onErrorResponse(String response) {
				if (response != null) {
					if (errorResponseCallback != null) {
						errorResponseCallback.onErrorResponse(response);
					}
				}
			}
		});
	}


	/**
	 * 反馈添加图片
	 *
	 * @param context
	 * @param imgPath
	 * @param responseCallback
	 * @param errorResponseCallback
	 */
	public static void uploadImage(Context context, String imgPath, final SuccessResponseListener responseCallback, final ErrorResponseListener errorResponseCallback) {
		String method = "/faq/upload";
		// Passes the image path instead of a parameter map, so whatever sendImage needs beyond the
		// path and endpoint is its own concern.
		FirstCamproCoreRequest.sendImage(context, imgPath, method, new SuccessResponseListener() {
			@Override
			public void onResponse(String response) {
				if (responseCallback != null) {
					responseCallback.onResponse(response);
				}
			}
		}, new ErrorResponseListener() {
			@Override
			public void onErrorResponse(String response) {
				if (response != null) {
					if (errorResponseCallback != null) {
						errorResponseCallback.onErrorResponse(response);
					}
				}
			}
		});
	}

	
	


	
	/**
	 * 根据类型查询图片
	 * @param context
	 * @param cameraid	相机id
	 * @param type	类型
	 * @param responseCallback
	 * @param errorResponseCallback
	 */
	public static void getPictrueByType(Context context, String cameraid,String type,final SuccessResponseListener responseCallback, final ErrorResponseListener errorResponseCallback) {
		String method = "/resource/findByType";
		Map<String, String> map = new HashMap<String, String>();
		map.put("cameraid", cameraid);
		map.put("type", type);
		// Page and page size are fixed at "1" and "3", so only the first three results of the
		// given type are requested.
		map.put("page", "1");
		map.put("pagesize", "3");
		LogUtil.v("方法名：" + method + "  -----  传入参数：" + map.toString());
		
		FirstCamproCoreRequest.sendRequestV2(context, map, method, new SuccessResponseListener() {
			// 请求成功的回调----接口调用成功
			@Override
			public void onResponse(String response) {
				if (responseCallback != null) {
					responseCallback.onResponse(response);
				}
			}
		}, new ErrorResponseListener() {
			// 请求失败的回调---接口调用失败
			@Override
			public void onErrorResponse(String response) {
				if (response != null) {
					if (errorResponseCallback != null) {
						errorResponseCallback.onErrorResponse(response);
					}
				}
			}
		});
	}
	
	

	
	/**
	 * 删除相机
	 * @param context
	 * @param cameraid	相机id
	 * @param responseCallback
	 * @param errorResponseCallback
	 */
	public static void deleteCamera(Context context, String cameraid,final SuccessResponseListener responseCallback, final ErrorResponseListener errorResponseCallback) {
		String method = "/camera/del";
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", cameraid);
		// Uses httpPostUrlWithKey rather than sendRequestV2, and sends the camera id under the key
		// "id".
		FirstCamproCoreRequest.httpPostUrlWithKey(context, paramMap, method, new SuccessResponseListener() {
			@Override
			public void onResponse(String result) {
				if (responseCallback != null) {
					responseCallback.onResponse(result);
				}
			}
		}, new ErrorResponseListener() {

			@Override
			public void onErrorResponse(String errorMsg) {
				if (errorMsg != null) {
					if (errorResponseCallback != null) {
						errorResponseCallback.onErrorResponse(errorMsg);
					}
				}
			}
		});

	}
	

	/**
	 * 向平台传送设备号
	 *
	 * @param context
	 * @param deviceid
	 *            设备号
	 * @param responseCallback
	 * @param errorResponseCallback
	 */
	public static void aliyunRegCallback(Context context, String deviceid, final SuccessResponseListener responseCallback, final ErrorResponseListener errorResponseCallback) {
		String method = "/msg/saveDeviceId";
		Map<String, String> map = new HashMap<String, String>();
		map.put("deviceid", deviceid);
		// The device type is a constant, so every registration sends the same value alongside the
		// caller's device id.
		map.put("devicetype", "2");
		LogUtil.v("方法名：" + method + "  -----  传入参数：" + map.toString());
		
		FirstCamproCoreRequest.httpPostUrlWithKey(context, map, method, new SuccessResponseListener() {
			@Override
			public void onResponse(String result) {
				if (responseCallback != null) {
					responseCallback.onResponse(result);
				}
			}
		}, new ErrorResponseListener() {
			@Override
			public void onErrorResponse(String errorMsg) {
				if (errorMsg != null) {
					if (errorResponseCallback != null) {
						errorResponseCallback.onErrorResponse(errorMsg);
					}
				}
			}
		});
	}
	
	
	/**
	 * 向平台发送异常
	 *
	 * @param context
	 * @param exception
	 *            异常
	 * @param responseCallback
	 * @param errorResponseCallback
	 */
	public static void sendExceptionToServer(Context context, String exception, final SuccessResponseListener responseCallback, final ErrorResponseListener errorResponseCallback) {
		// The endpoint string is the path followed by whatever getExtralParams returns for that
		// same path, so those extra values travel in the method string while the exception text
		// travels in the map under "content".
		String method = "/user/logException" + FirstCamproCoreRequest.getExtralParams(context, "/user/logException");
		Map<String, String> map = new HashMap<String, String>();
		map.put("content", exception);
		LogUtil.v("方法名：" + method + "  -----  传入参数：" + map.toString());

		FirstCamproCoreRequest.sendRequestV2(context, map, method, new SuccessResponseListener() {
			@Override
			public void onResponse(String result) {
				if (responseCallback != null) {
					responseCallback.onResponse(result);
				}
			}
		}, new ErrorResponseListener() {
			@Override
			public void onErrorResponse(String errorMsg) {
				if (errorMsg != null) {
					if (errorResponseCallback != null) {
						errorResponseCallback.onErrorResponse(errorMsg);
					}
				}
			}
		});
	}
}
