/*
 * Fragment counterpart of BaseMvpActivity: it holds a presenter and implements IBaseView mostly by
 * forwarding loading, toasts and errors to the host activity when that host is a BaseMvpActivity,
 * doing nothing otherwise. The presenter is detached when the view is destroyed, while
 * bindAutoDispose ties subscriptions to the fragment's own ON_DESTROY. showDateDialog adds a date
 * and time wheel picker that writes the chosen value into a button.
 */
package com.galmeto.firstcampro.china.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.galmeto.firstcampro.china.BaseFragment;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements IBaseView
{

	protected T mPresenter;

	@Override
	public void openPage(Class clazz)
	{
		Intent intent = new Intent(getActivity(),clazz);
		startActivity(intent);
	}

	@Override
	public void openPage(Intent intent)
	{
		startActivity(intent);

	}

	@Override
	public void showNodata()
	{

	}

	public Drawable getPic(int id){

		Drawable drawable= getResources().getDrawable(id);
		drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());

		return drawable;
	}
	@Override
	public Context getContext()
	{
		// Returns the host activity only if it is a BaseMvpActivity; before attach, after detach
		// or under another host the result is null.
		if (getActivity() != null && getActivity() instanceof BaseMvpActivity)
		{
			return ((BaseMvpActivity)getActivity()).getContext();
		}
		else
		{
			return null;
		}


	}

	public boolean isShowProgress()
	{
		// False when there is no BaseMvpActivity host.
		if (getActivity() != null && getActivity() instanceof BaseMvpActivity)
		{
			return ((BaseMvpActivity)getActivity()).isShowProgress();
		}
		else
		{
			return false;
		}
	}

	@Override
	public void showToast(int messageId) {
		if (getActivity() != null && getActivity() instanceof BaseMvpActivity) {
			((BaseMvpActivity) getActivity()).showToast(messageId);
		}
	}

	public Drawable getDrawable(int resId) {
		// Goes through getContext(), so this needs a BaseMvpActivity host; getPic uses the
		// fragment's own resources instead.
		Drawable drawable = getContext().getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}

	@Override
	public void networkError()
	{

	}

	@Override
	public void showLoading()
	{
		if (getActivity() != null && getActivity() instanceof BaseMvpActivity)
			((BaseMvpActivity) getActivity()).showProgressDialog();

	}

	@Override
	public void hideLoading()
	{
		if (getActivity() != null && getActivity() instanceof BaseMvpActivity)
			((BaseMvpActivity) getActivity()).dismissProgressDialog();

	}

	@Override
	public void onError(String error)
	{
		// Errors are shown as a toast of the raw message text; with no suitable host they are
		// dropped.
		if (getActivity() != null && getActivity() instanceof BaseMvpActivity)
			((BaseMvpActivity) getActivity()).showToast(error);
	}

	@Override
	public void onDestroyView() {
		// Done in onDestroyView rather than onDestroy, so isViewAttached() turns false as soon as
		// the view is gone.
		if (mPresenter != null)
			mPresenter.detachView();
		super.onDestroyView();
	}

	@Override
	public <T> AutoDisposeConverter<T> bindAutoDispose()
	{
		return AutoDispose.autoDisposable(
				AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
	}

	public void showDateDialog(final int timeType, final Button tv_time) {

		Calendar calendar = Calendar.getInstance();
		// The selectable range starts at 00:00 on January 1 of the first year; seconds and
		// milliseconds keep the current time's values, since they are not reset.
		calendar.set(calendar.YEAR, 2015);
		calendar.set(calendar.MONTH, Calendar.JANUARY);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);// 24小时制范围：0-23
		calendar.set(Calendar.MINUTE, 0);
		Date beginDate = calendar.getTime();
		// Only the year changes, so the end is January 1 of the later year at the same time of
		// day.
		calendar.set(calendar.YEAR, 2040);
		Date endDate = calendar.getTime();
		DateTimeWheelDialog todoDialog = new DateTimeWheelDialog(getActivity());
		todoDialog.show();
		todoDialog.setTitle(getString(R.string.choosedate));
		int window = 0;
		// timeType 1 to 4 maps to UI mode 0 to 3; any other value, including 0 or a negative,
		// gives 4.
		switch (timeType) {
			case 1:
				window = 0;
				break;
			case 2:
				window = 1;
				break;

			case 3:
				window = 2;
				break;
			case 4:
				window = 3;
				break;
			default:
				window = 4;
				break;
		}
		todoDialog.configShowUI(window);
		todoDialog.setCancelButton(getString(R.string.cancel), null);
		todoDialog.setOKButton(getString(R.string.confirm),
				new DateTimeWheelDialog.OnClickCallBack() {

					@Override
					public boolean callBack(View view, Date dateTime) {
						// The chosen date is formatted by DateUtils.getDate and written into the
						// button passed in.
						tv_time.setText(DateUtils.getDate(dateTime));
						return false;
					}
				});
		todoDialog.setDateArea(beginDate, endDate, true);
		// The initial selection is the current moment.
		todoDialog.updateSelectedDate(new Date());
	}
}
