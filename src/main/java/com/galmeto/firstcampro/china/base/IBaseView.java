/*
 * Callbacks a presenter uses to drive its screen, including the lifecycle converter that
 * BasePresenter.subscribe applies and the context used for resources.
 */
package com.galmeto.firstcampro.china.base;

import android.content.Context;
import android.content.Intent;

import autodispose2.AutoDisposeConverter;

public interface IBaseView
{
	void networkError();

	void showLoading();

	void hideLoading();

	void openPage(Class clazz);

	void openPage(Intent intent);

	void showNodata();

	void onError(String error);


	void showToast(int messageId);

	<T> AutoDisposeConverter<T> bindAutoDispose();

	Context getContext();

}
