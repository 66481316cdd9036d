/*
 * Base presenter holding the view it drives between attachView and detachView, plus helpers to get
 * Retrofit services, unwrap JsonResponse payloads, and subscribe so that each subscription ends
 * with the view's lifecycle. getExtralParams builds the common request parameters, reading the
 * token from a static cache that is refilled from saved settings when empty.
 */
package com.galmeto.firstcampro.china.base;

import android.content.Context;

import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.net.JsonResponseFunc;
import com.galmeto.firstcampro.china.net.RetrofitClient;
import com.galmeto.firstcampro.china.net.RxScheduler;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePresenter<V extends IBaseView>
{

	protected V mView;

	public BasePresenter()
	{
		// Runs before subclass field initializers, so a field set in initService must not also
		// have an initializer, or it will be overwritten afterwards.
		initService();
	}

	protected abstract void initService();


	/**
	 * 获取接口实例
	 */
	public <T> T getService(Class<T> clz)
	{
		return RetrofitClient.getInstance().getService(clz);
	}



	/**
	 * 从JsonResponse中提取数据
	 */
	public <T> Observable<T> convertResponse(Observable<JsonResponse<T>> observable) {
		return observable.map(new JsonResponseFunc<T>());
	}

	/**
	 * 绑定View 成功建立MVP
	 */
	public void attachView(V view)
	{
		this.mView = view;
	}

	/**
	 * 解绑View
	 */
	public void detachView()
	{
		this.mView = null;
	}

	public boolean isViewAttached()
	{
		return mView != null;
	}

	public <T> void subscribe(IBaseView view, Observable<T> observable, Observer<T> observer){
		// Uses mView, not the view argument, so a view must be attached when this is called.
		observable.compose(RxScheduler.Obs_io_main())
				.to(mView.bindAutoDispose())
				.subscribe(
						observer
				);

	}

	public Map<String, Object> getExtralParams(Context context){
		Map<String, Object> params = new HashMap<>();
		params.put("token",getToken() );
		params.put("from","app" );
		params.put("lang",getLanguage() );
		params.put("ver",FirstCamproUtils.getAppVersionCode(context) );
		params.put("tz",DateUtils.getTimezone() );
		params.put("devicetype","2" );
		return params;
	}


	private String getToken(){

		// A null or empty cached token is reloaded from the Token setting and stored back into the
		// static field; if it is still null, an empty string is returned.
		if (NewUlianCloudApplication.TOKEN == null || (NewUlianCloudApplication.TOKEN != null && NewUlianCloudApplication.TOKEN.equals("") )){
			//从本地设置读取token
			NewUlianCloudApplication.TOKEN = SharedPreferencUtils.getSetting("Token");

		}

		if (NewUlianCloudApplication.TOKEN == null){
			return  "";
		}else{
			return NewUlianCloudApplication.TOKEN;
		}

	}

	private String getLanguage(){

		// A stored choice of 0 gives zh; any other value gives en.
		if ( (int) SharedPreferencUtils.getSetting("language_choice","id", Integer.class) == 0){

			return "zh";
		}else{
			return "en";
		}
	}

}
