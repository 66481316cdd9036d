/*
 * Abstract screen for a paged list of messages of one type, with a camera filter. Subclasses set
 * the title and the type through setSetTitle and setType, which initView calls before the first
 * load. getData asks the presenter for page `page` of size 20, filtered by choosecamera. The reply
 * arrives in getMessages, which appends the rows to list and decides whether more pages exist. The
 * filter popup reports back through getSelectCamList, and the clear button goes through a
 * confirmation to delType and then deleteSuccess. Each of these, as well as a push broadcast
 * received after an error, restarts or refreshes the list.
 */
package com.galmeto.firstcampro.china.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galmeto.firstcampro.china.IView.IMessageView;
import com.galmeto.firstcampro.china.IView.ISelectDeviceView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.MessageBean;
import com.galmeto.firstcampro.china.model.MessageList;
import com.galmeto.firstcampro.china.model.MessageListVO;
import com.galmeto.firstcampro.china.presenter.MessagePresenter;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.widget.LoadListView;
import com.galmeto.firstcampro.china.widget.ProgressActivity;

import java.util.List;

public abstract class BaseMessageActivity extends BaseMvpActivity<MessagePresenter> implements
		IMessageView, ISelectDeviceView {

	@BindView(R.id.lv_message)
	LoadListView mLvMessage;
	@BindView(R.id.ll_no_message)
	LinearLayout mLlNoMessage;
	@BindView(R.id.type_page_progress)
	ProgressActivity typePageProgress;
	@BindView(R.id.clearmessage)
	ImageButton mclearmessage;
	@BindView(R.id.filterlayout)
	LinearLayout filterlayout;
	@BindView(R.id.selectnum)
	TextView mselectnum;
	@BindView(R.id.row)
	ImageButton mrow;
	@BindView(R.id.filterhead)
	Button mfilterhead;

	/**
	 * Order ids of the filtered cameras; null until a selection is made. Both list and delete
	 * requests carry it.
	 */
	private int[] choosecamera;

	/**
	 * The adapter shares this list, so it is cleared and appended in place rather than replaced.
	 */
	List<MessageList> list;

	private MessageAdapter adapter;

	private PopupWindow mpopWindowGroup;

	private int retryCount = 0;
	private boolean isNeedFresh = false;

	protected String title = "";

	/**
	 * Values 1 to 4 pick the clear-confirmation text; it is sent with every list and delete
	 * request.
	 */
	protected int messageType = 1;

	private int page = 1; // 初始化的页数
	private int pageSize = 20; // 每页显示的数据条数
	private int count = 0; // 消息总条数

	private aliyunReceiver receiver = new aliyunReceiver();
	private boolean tempbool=false;
	/**
	 * Cleared once all messages are loaded or an empty page arrives; reset by a new filter or a
	 * push reload.
	 */
	private boolean isloadmore=true;

	@OnClick(R.id.row)
	public void filter1(View v) {
		// Uses the head button as the anchor, so the popup sits in the same place whichever
		// control is tapped.
		filter(mfilterhead);
	}

	@OnClick(R.id.filterhead)
	public void filter(View v) {
		// The popup is built once, so the selection flags in the shared camGroupList are cleared
		// only on the first open; later opens keep the previous choice.
		if (mpopWindowGroup == null) {
			mpopWindowGroup = PopupWindowUtil.createPopupWindow(getContext(),
					R.layout.group_menu_layout_choose);
			if (NewUlianCloudApplication.camGroupList!=null&&NewUlianCloudApplication.camGroupList.size()>0){

			for (int i=0;i<NewUlianCloudApplication.camGroupList.size();i++){
				if (NewUlianCloudApplication.camGroupList.get(i).getCamList()!=null){
					for (int j=0;j<NewUlianCloudApplication.camGroupList.get(i).getCamList().size();j++){
						((CamList) NewUlianCloudApplication.camGroupList.get(i).getCamList().get(j)).setSelect(false);
					}
				}
			}
			}
		}
		// A second tap while the popup is open closes it.
		if (mpopWindowGroup.isShowing()) {
			mpopWindowGroup.dismiss();
		} else {

				mrow.setBackground(getResources().getDrawable(
						R.mipmap.common_icon_packup_n));
				PopupWindowUtil.createGroupChooseWindow(this, mpopWindowGroup,
						v, NewUlianCloudApplication.camGroupList, this,
						mrow);
		}
	}

	@OnClick(R.id.clearmessage)
	public void clearMessage(View view) {
		String title = "";
		// Any other type leaves the prompt empty.
		switch (messageType) {
		case 1:
			title = getString(R.string.module_notification_clean_set_message);
			break;
		case 2:
			title = getString(R.string.module_notification_clean_picture_message);
			break;
		case 3:
			title = getString(R.string.module_notification_clean_reply_message);
			break;
		case 4:
			title = getString(R.string.module_notification_clean_system_message);
			break;

		default:
			break;
		}
		PopupWindowUtil.createTipCancelWindow(this, title,
				new PopupWindowUtil.IOKClick() {
					@Override
					public void okClick() {
						// The request is built only after the user confirms, and it uses the
						// filter and type current at that moment.
						MessageBean messageBean = new MessageBean();
						messageBean.setCameraIds(choosecamera);
						messageBean.setType(messageType);

						mPresenter.delType(BaseMessageActivity.this,
								messageBean);
					}
				});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_base_message;
	}

	@Override
	public void initView() {
		mPresenter=new MessagePresenter();
		mPresenter.attachView(this);
		mclearmessage.setVisibility(View.VISIBLE);
		filterlayout.setVisibility(View.VISIBLE);
		mselectnum.setVisibility(View.GONE);
		// setSetTitle runs before setTitle so the subclass's title is the one shown. setType runs
		// before getData so the first request carries the right type.
		setSetTitle();
		setTitle(title);
		setType();
		getData();
		// 消息中心页面回退需要用一个标记判断上个页面是否刷新
		setResult(RESULT_OK);
		registerBroadcast();
		// When isloadmore is false, a pull only stops the loading footer, so no request is made
		// past the last page.
		mLvMessage.setInterface(new LoadListView.IloadListener() {
			@Override
			public void onLoad() {
				if (isloadmore){
					page++;
					getData();
				}else {
					mLvMessage.loadComplete();
				}

			}
		});
	}

	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.galmeto.firstcampro.china.ali_push");
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	private void getData() {

		// Offline on the first load, the progress view shows a retry screen. Otherwise the page
		// increment is undone, so the next pull asks for the same page again. For example, a
		// failed pull at page 3 drops back to 2, and the next pull tries 3 again.
		if (FirstCamproUtils.isNetworkConnected(this)) {
			MessageBean messageBean = new MessageBean(choosecamera,
					pageSize, page, messageType);
			mPresenter.list(this, messageBean);

		} else {
			if (!typePageProgress.isContent()) {
				typePageProgress.showNetWorkError(retryListener);
			} else {
				if (page > 1) {
					page--;
				}
				mLvMessage.loadComplete();
			}
		}
	}

	private class aliyunReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The list reloads from page 1 only while the progress view is in an error state; a
			// push during a normal display does nothing.
			if (intent.getAction().equals("com.galmeto.firstcampro.china.ali_push")) {
				if (typePageProgress != null
						&& (typePageProgress.getState()
								.equals("type_net_work_error") || typePageProgress
								.getState().equals("type_error"))) {
					page = 1;
					isloadmore=true;
					if (list != null) {
						list.clear();
					}
					getData();
				}
			}
		}
	}

	/**
	 * Called in initView after setSetTitle and before the first getData, so whatever it puts in
	 * messageType goes into the first request.
	 */
	abstract void setType();

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the push notifications each time the screen comes to the front.
		PushServiceFactory.getCloudPushService().clearNotifications();
	}

	@Override
	public void getMessages(MessageListVO messageListVO) {

		// Every reply stops the loading footer and switches the progress view to content,
		// including empty replies.
		mLvMessage.loadComplete();
		isNeedFresh = true;
		retryCount = 0;
		typePageProgress.showContent();

		if (messageListVO != null && messageListVO.getMsgList().size() > 0) {
			count = messageListVO.getMsgTotal();
			// On the very first reply the response list itself becomes `list`. After a clear, new
			// rows go into the same object the adapter holds, so notifyDataSetChanged is enough.
			if (list == null || list.size() == 0) {
				if (list == null) {
					list = messageListVO.getMsgList();
				} else {
					list.addAll(messageListVO.getMsgList());
				}
			} else {
				list.addAll(messageListVO.getMsgList());
			}
			// Example: with a total of 45 and pages of 20, the size grows 20, 40, 45; at 45 it
			// matches count and paging stops.
			if (list.size() == count) {
				isloadmore=false;
			}
			if (list != null && list.size() > 0) {
				mLvMessage.setVisibility(View.VISIBLE);
				mLlNoMessage.setVisibility(View.GONE);
				if (adapter == null) {
					adapter = new MessageAdapter(this, list);
					mLvMessage.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}

			} else {
				mLlNoMessage.setVisibility(View.VISIBLE);
				mLvMessage.setVisibility(View.GONE);
			}
		} else {
			// An empty reply ends paging. On page 1 it means there are no messages; on a later
			// page it only shows a toast.
			isloadmore=false;
			if (page == 1) {
				typePageProgress.showContent();
				mLlNoMessage.setVisibility(View.VISIBLE);
				mLvMessage.setVisibility(View.GONE);
			} else {
				showToast(getString(R.string.noMoreFiles));
				mLlNoMessage.setVisibility(View.GONE);
			}

		}

	}

	@Override
	public void deleteSuccess() {
		isNeedFresh = true;
		if (list != null) {
			// The list is cleared in place so the existing adapter renders no rows.
			list.clear();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		mLlNoMessage.setVisibility(View.VISIBLE);
		mLvMessage.setVisibility(View.GONE);
	}

	private View.OnClickListener retryListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			getData();
		}
	};

	@Override
	public void getSelectCamList(List<CamList> list) {
		// Maps the chosen cameras to their order ids. An empty selection gives an empty array and
		// hides the count badge.
		int[] cams = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			cams[i] = list.get(i).getOrderId();
		}
		choosecamera = cams;
		mselectnum.setText("" + list.size());
		if (list.size() == 0) {
			mselectnum.setVisibility(View.GONE);
		} else {
			mselectnum.setVisibility(View.VISIBLE);
		}
		// A new filter restarts from page 1 with the old rows removed, so results from two filters
		// never mix.
		page=1;
		isloadmore=true;
		if (this.list!=null){
			this.list.clear();
		}
		getData();

	}

	/**
	 * Called just before setTitle(title), so a subclass must assign title here for it to appear.
	 */
	abstract void setSetTitle();

}
