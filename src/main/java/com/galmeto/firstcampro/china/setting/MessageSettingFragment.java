/*
 * Lets the user pick one camera from a list loaded by CameraSettingPresenter, shows that camera's
 * battery, SD card, first cloud storage and temperature alarm reminders and its list of
 * notification email addresses, and sends the edited settings through MessagePresenter.
 * onCreateView attaches both presenters and calls initData. The getCamList callback fills mCameras
 * and then calls initDefrentTypeDeVice, which builds the email list and its listeners and finishes
 * with initCameraReminder. Each reminder row opens a child activity for result, and
 * onActivityResult writes the chosen values back into the TextViews and position lists.
 * applyToCamera then reads the battery, SD and cloud texts back, strips their separators and turns
 * them into Integer arrays for the request, so those TextViews act as the stored state.
 */
package com.galmeto.firstcampro.china.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.IView.ICamListView;
import com.galmeto.firstcampro.china.IView.IMessageSettingView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.message.TempAlarmActivity;
import com.galmeto.firstcampro.china.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.bean.BaseStatus;
import com.galmeto.firstcampro.china.bean.SettingCamera;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.bean.SlideItemModel;
import com.galmeto.firstcampro.china.model.MessageSettingBean;
import com.galmeto.firstcampro.china.model.RemindData;
import com.galmeto.firstcampro.china.presenter.CameraSettingPresenter;
import com.galmeto.firstcampro.china.presenter.MessagePresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.SlideDeleteAdapter;
import com.galmeto.firstcampro.china.widget.SlideItemDeleteListener;
import com.galmeto.firstcampro.china.widget.SlideWithDeleteRecycleView;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;
import com.galmeto.firstcampro.china.message.TempAlarmActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IMessageSettingView for MessagePresenter (saveSuccess, getRemindData) and
 * ICamListView for CameraSettingPresenter (getCamList), and holds one presenter of each kind.
 */
public class MessageSettingFragment extends BaseMvpFragment<MessagePresenter> implements IMessageSettingView, ICamListView {
    /**
     * This row, the temperature alarm row and all the email controls are hidden for cameras whose
     * getCenter() is "1" and shown for any other camera.
     */
    @ViewInject(R.id.rl_first_cloud_reminder)
    private RelativeLayout mRlFirstCloundReminder;
    @ViewInject(R.id.rl_temperature_alarm)
    private RelativeLayout mRlTempAlarm;
    @ViewInject(R.id.rl_send_mode)
    private RelativeLayout mSendModeLayout;
    @ViewInject(R.id.v_send_mode)
    private View mSwitchBar;
    /**
     * The battery, SD card and first cloud texts are the source of the values sent: applyToCamera
     * passes their current text through format() and toIds(), so any text written here must keep
     * the "value%  |  value%" shape.
     */
    @ViewInject(R.id.tv_battery_power_reminder_explain)
    private TextView mTvBatteryReminder;
    @ViewInject(R.id.tv_data_storage_reminder_explain)
    private TextView mTvDataUsageReminder;
    @ViewInject(R.id.tv_package_expirtion_reminder_explain)
    private TextView mTvPackageReminder;
    @ViewInject(R.id.tv_first_cloud_reminder_explain)
    private TextView mTvFirstCloudReminder;
    @ViewInject(R.id.tv_sdcard_storage_reminder_explain)
    private TextView mTvSDcardReminder;
    @ViewInject(R.id.tv_select_camera_explain)
    private TextView mTvCamerName;
    @ViewInject(R.id.tv_temperature_alarm_explain)
    private TextView mTvTempAlarmValue;

    // 提醒
    private static final int BATTERY_POWER_REMINDER = 1;//电池
    /**
     * These numbers are both request codes for startActivityForResult and case labels in
     * onActivityResult, so each must stay distinct from the others and from 250, which the email
     * editor uses.
     */
    private static final int SD_CARD_STORAGE_REMINDER = 2;//SD卡
    private static final int DATA_USAGE_REMINDER = 3;//数据
    private static final int PACKAGE_EXPIRTION_REMINDER = 4;//套餐
    private static final int FIRST_CLOUND_STORAGE_REMINDER = 5;//云存储
    private static final int SELECT_CARMERA = 6;//设备
    private static final int TEMP_ALARM = 7;//温度报警

    @ViewInject(R.id.tv_add_email_sb)
    private RelativeLayout mAddEmail;
    @ViewInject(R.id.add_email_desc)
    private TextView mTvDescri;

    /**
     * Indices of the picked entries in the matching resource array; they are sent to
     * MultiSelectActivity as "Positions" and replaced by its "Position" result. Each list stays
     * null until a result or initCameraReminder sets it.
     */
    private ArrayList<Integer> positions_battery;
    private ArrayList<Integer> positions_sd;
    private ArrayList<Integer> positions_package;
    private ArrayList<Integer> positions_datausage;
    private ArrayList<Integer> positions_firstcloud;

    private CameraSettingPresenter cameraSettingPresenter;
    /**
     * Null until the first getCamList callback; every lookup by positions_camera assumes it has
     * been filled.
     */
    private List<SettingCamera> mCameras;

    /**
     * Filled in the same order as mCameras, so an index returned by SingleSelectActivity maps
     * directly back to a camera.
     */
    private ArrayList<String> mCameraName;//摄像机列表要显示的名称

    private boolean isAlarm = true;//是否开启了温度报警 默认开启
    private int temper_unit_type = 0;//0:摄氏度,1华氏度
    /**
     * Index into Temper_Celsius or Temper_Fahrenheit, whichever temper_unit_type selects;
     * applyToCamera parses the entry at this index as a number.
     */
    private int temper_number_position = 3;//位置

    /**
     * Starts at 0, so the first camera in the list is selected when the list first arrives; it is
     * kept across reloads of the list.
     */
    private int positions_camera;

    /**
     * -1 means the next email editor result adds an address; any other value is the index in
     * mailList of the address being edited.
     */
    private int emailtemp = -1;

    /**
     * Sent as the receive switch, 1 for on and 0 for off; the addresses themselves are kept when
     * the switch is off.
     */
    private boolean isSwitchOn = false;

    /**
     * Id of the selected camera, or empty when none is selected; the lookups in
     * initTemperatureAlarm and initCameraReminder run only when it is non-empty and has no comma.
     */
    private String cameraIds = "";
    private String battery = "";
    private String sd = "";
    private String datausage = "";
    private String packageString = "";
    private String cloudstorage = "";
    private String unread = "1";

    //原始默认提示项
    private String batteryOriginal = "";
    /**
     * Set by initDefaultReminder from the last entry of each resource array; onActivityResult
     * appends them after the values picked by the user.
     */
    private String sdOriginal = "";
    private String dataUsageOriginal = "";
    private String firstCloudOriginal = "";

    /**
     * Recreated over mailList every time initDefrentTypeDeVice runs, so the list shown always
     * matches the current camera.
     */
    private SlideDeleteAdapter slideDeleteAdapter;
    @ViewInject(R.id.swd_recycleview)
    private SlideWithDeleteRecycleView slideWithDeleteRecycleView;


    /**
     * True when the 50% battery threshold is chosen; it is sent to BatteryReminderActivity and
     * comes back from it with the result.
     */
    private boolean selectFirst = false;
    private boolean isChoiceUnreadFilesReminder = true;

    /**
     * Parses the reply into SettingCameraList, and when the status success is not the string
     * "true" it forwards the status message to errorGetCameraListListener. Any exception thrown
     * while reading the status, such as a missing status object, is caught and nothing is shown.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dissmissProgress();
            SettingCameraList settingCameraList = new Gson().fromJson(response, SettingCameraList.class);
            try {
                if (!settingCameraList.getStatus().getSuccess().equals("true")) {
                    errorGetCameraListListener.onErrorResponse(settingCameraList.getStatus().getMessage());
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Shows the message as a short toast through the application context; a null or empty message
     * only dismisses the progress.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dissmissProgress();
            if (error != null && !error.equals("")) {
                Toast.makeText(NewUlianCloudApplication.getInstance(), error, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * A reply whose success is "true" shows the applySettingSuccess text and any other reply shows
     * the server message, both in errorApplayToCameraListener's one-button dialog.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successApplayToCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dissmissProgress();
            BaseStatus baseStatus = new Gson().fromJson(response, BaseStatus.class);
            if (baseStatus.getStatus().getSuccess().equals("true")) {
                errorApplayToCameraListener.onErrorResponse(getString(R.string.applySettingSuccess));
            } else {
                errorApplayToCameraListener.onErrorResponse(baseStatus.getStatus().getMessage());
            }
        }
    };

    /**
     * Dismisses the progress, then shows the given text in a one-button dialog with no dismiss
     * callback.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorApplayToCameraListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dissmissProgress();
            AlertDialog alertDialog = AlertDialog.createOneButton(getActivity());
            alertDialog.setMsg(error);
            alertDialog.setOnDissmiss(null);
            alertDialog.show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The injection has to run before anything touches the @ViewInject fields, and both
        // presenters must be attached before initData asks for the camera list.
        View view = inflater.inflate(R.layout.frame_message_setting_layout, container, false);
        //注入视图
        UovBaseUtils.inject(this, view);
        mPresenter = new MessagePresenter();
        //绑定view
        mPresenter.attachView(this);
        cameraSettingPresenter = new CameraSettingPresenter();
        cameraSettingPresenter.attachView(this);

        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        // Only the camera presenter is detached here; onDestroy then continues in the base
        // fragment.
        if (cameraSettingPresenter != null) {
            cameraSettingPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Called at creation and again after a different camera is chosen. On the first call cameraIds
     * is empty, so initTemperatureAlarm takes its defaults branch without touching mCameras, which
     * is still null; getCamList then reloads the list, and its callback redraws everything for
     * positions_camera.
     */
    private void initData() {
        initTemperatureAlarm();//初始化温度报警
        this.cameraSettingPresenter.getCamList(this);
    }
    //初始化默认提示项
    private void initDefaultReminder(){
        // Used when no single camera is selected. It clears the SD, battery and first cloud
        // selections and selectFirst, then fills the texts from resource arrays. The battery array
        // needs at least four entries and the others at least one.
        if(positions_sd != null)
            positions_sd.clear();
        if(positions_battery != null)
            positions_battery.clear();
        if(positions_firstcloud != null)
            positions_firstcloud.clear();

        selectFirst = false;

        String[] batteryStringsArray = getResources().getStringArray(R.array.BatteryPowerReminder);
        String[] sdStringsArray = getResources().getStringArray(R.array.SDcardStorageReminder);
        String[] usageStringsArray = getResources().getStringArray(R.array.DataUsageReminder);
        String[] firstCloudStringsArray = getResources().getStringArray(R.array.FirstCloundStorageReminder);

        // Skips entry 0 and joins entries 1 to 3 with "  |  ", matching selectFirst being false;
        // for entries A, B, C, D the text becomes "B  |  C  |  D".
        batteryOriginal = batteryStringsArray[1] + "  |  " + batteryStringsArray[2] + "  |  " + batteryStringsArray[3];
        mTvBatteryReminder.setText(batteryOriginal);

        sdOriginal = sdStringsArray[sdStringsArray.length - 1];
        mTvSDcardReminder.setText(sdOriginal);

        dataUsageOriginal = usageStringsArray[usageStringsArray.length - 1];
        mTvDataUsageReminder.setText(dataUsageOriginal);

        firstCloudOriginal = firstCloudStringsArray[firstCloudStringsArray.length-1];
        mTvFirstCloudReminder.setText(firstCloudOriginal);
    }

    private void initDefrentTypeDeVice() {
        // A center camera ("1") hides the first cloud, temperature alarm and all email rows. Any
        // other camera shows them and rereads the temperature alarm, because cameraIds now points
        // at this camera.
        if (mCameras.get(positions_camera).getCenter().equals("1")) {//中心
            mRlFirstCloundReminder.setVisibility(View.GONE);//用于设置首云存储容量提醒
            mRlTempAlarm.setVisibility(View.GONE);//用于设置温度报警
            mTvDescri.setVisibility(View.GONE);
            mSendModeLayout.setVisibility(View.GONE);
            slideWithDeleteRecycleView.setVisibility(View.GONE);
            mAddEmail.setVisibility(View.GONE);
        } else {
            mRlFirstCloundReminder.setVisibility(View.VISIBLE);//用于设置首云存储容量提醒
            mRlTempAlarm.setVisibility(View.VISIBLE);//用于设置温度报警
            initTemperatureAlarm();//初始化温度报警
            mTvDescri.setVisibility(View.VISIBLE);
            mSendModeLayout.setVisibility(View.VISIBLE);
            slideWithDeleteRecycleView.setVisibility(View.VISIBLE);
            mAddEmail.setVisibility(View.VISIBLE);
        }

        if (mCameras.get(positions_camera) != null) {
            final SettingCamera settingCamera = mCameras.get(positions_camera);
            String email = settingCamera.getReceiveemail();//返回的邮箱

            // mailList is cleared and refilled from the comma-separated receiveemail of the
            // current camera, so it never carries addresses over from another camera.
            mailList.clear();
            // "a@x,b@y" gives two items, an address with no comma gives one item, and null or an
            // empty string gives none; String.split drops trailing empty pieces, so "a@x," also
            // gives one item.
            if (email != null && (!email.isEmpty() && email.contains(","))) {
                for (int i = 0; i < email.split(",").length; i++) {
                    SlideItemModel sm = new SlideItemModel();
                    sm.setEmail(email.split(",")[i]);
                    sm.setIsblack(true);
                    mailList.add(sm);
                }

            } else if (email != null && !email.isEmpty()) {
                SlideItemModel sm = new SlideItemModel();
                sm.setEmail(email);
                sm.setIsblack(true);
                mailList.add(sm);
            }
            slideWithDeleteRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
            slideDeleteAdapter = new SlideDeleteAdapter(getActivity(), mailList);
            slideWithDeleteRecycleView.setAdapter(slideDeleteAdapter);

            // With the switch on, the add row stays visible while there are at most three
            // addresses, so adding a fourth address hides it.
            if (settingCamera.getReceiveswitch()) {
                mSwitchBar.setBackgroundResource(R.mipmap.icon_on);
                if(slideDeleteAdapter.getItemCount()<=3)
                mAddEmail.setVisibility(View.VISIBLE);
                else
                    mAddEmail.setVisibility(View.GONE);
                // When the switch is on and the list is empty, one default address is added:
                // FirstCamproAPIConfig.EMAIL, loaded first from the saved "Email" setting if it is
                // empty.
                if (slideDeleteAdapter != null && slideDeleteAdapter.getItemCount() < 1) {
                    //没有邮箱时添加默认邮箱
                    if(FirstCamproAPIConfig.EMAIL.isEmpty()){
                        FirstCamproAPIConfig.EMAIL=SharedPreferencUitls.getSetting("Email");
                    }
                    SlideItemModel sm = new SlideItemModel();
                    sm.setEmail(FirstCamproAPIConfig.EMAIL);
                    sm.setIsblack(true);
                    slideDeleteAdapter.addItem(sm);
                }

                // The switch state, the adapter's text color and whether rows can be slid for
                // delete or edit are always changed together.
                isSwitchOn = true;
                slideDeleteAdapter.changeTextColor(true);
                slideWithDeleteRecycleView.setSlideAble(true);
            } else {
                mSwitchBar.setBackgroundResource(R.mipmap.icon_off);
                mAddEmail.setVisibility(View.GONE);
                isSwitchOn = false;
                slideDeleteAdapter.changeTextColor(false);
                slideWithDeleteRecycleView.setSlideAble(false);
            }
            // Toggles the send switch for the current camera. Turning it off hides the add row and
            // disables sliding but keeps the addresses; turning it on re-enables them and adds the
            // default address if the list is empty.
            mSendModeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSwitchOn) {
                        slideWithDeleteRecycleView.setSlideAble(false);
                        mSwitchBar.setBackgroundResource(R.mipmap.icon_off);
                        isSwitchOn = false;
                        mAddEmail.setVisibility(View.GONE);
                        slideDeleteAdapter.changeTextColor(false);
                    } else {
                        slideWithDeleteRecycleView.setSlideAble(true);
                        mSwitchBar.setBackgroundResource(R.mipmap.icon_on);
                        isSwitchOn = true;
                        LogUtil.e("on_count:"+slideDeleteAdapter.getItemCount());

                        // Same limit as when the list is first built: the add row is offered only
                        // while the count is three or fewer.
                        if(slideDeleteAdapter.getItemCount()<=3)
                            mAddEmail.setVisibility(View.VISIBLE);

                        if (slideDeleteAdapter != null && slideDeleteAdapter.getItemCount() < 1) {
                            //没有邮箱时添加默认邮箱
                            if(FirstCamproAPIConfig.EMAIL.isEmpty()){
                                FirstCamproAPIConfig.EMAIL=SharedPreferencUitls.getSetting("Email");
                            }
                            SlideItemModel sm = new SlideItemModel();
                            sm.setEmail(FirstCamproAPIConfig.EMAIL);
                            sm.setIsblack(true);
                            slideDeleteAdapter.addItem(sm);
                        }
                        slideDeleteAdapter.changeTextColor(true);
                    }
                }
            });

            // Opens the editor with an empty address and request code 250; emailtemp stays -1, so
            // the result is appended to the list.
            mAddEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加邮箱地址
                    Intent intent = new Intent(getActivity(), EditEmailAddressActivity.class);
                    intent.putExtra("title", getString(R.string.add_mail_string));
                    intent.putExtra("email", "");
                    startActivityForResult(intent, 250);
                }
            });

            slideWithDeleteRecycleView.setOnItemClickListener(new SlideItemDeleteListener() {
                @Override
                public void onItemClick(View view, int pos) {

                }

                // Asks for confirmation first; the removal runs in the dismiss callback, and the
                // cancel callback does nothing.
                @Override
                public void onDeleteClick(final int position) {
                    TwoButtonAlertDialog.createTwoButton(getActivity()).setMsg(getResources().getString(R.string
                            .delete_email)).setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            // Once the count reaches 0 the switch is turned off; a count of 1 to 3
                            // shows the add row again, so going from four addresses to three
                            // brings it back.
                            slideDeleteAdapter.removeItem(position);
                            //删除item之后判断剩余数量
                            if (slideDeleteAdapter.getItemCount() < 1) {
                                //所有item全部被删除后 关闭寄送邮件
                                mSwitchBar.setBackgroundResource(R.mipmap.icon_off);
                                isSwitchOn = false;
                                mAddEmail.setVisibility(View.GONE);
                            }
                            if(slideDeleteAdapter.getItemCount() >= 1&& slideDeleteAdapter.getItemCount()<4)
                            {
                                mAddEmail.setVisibility(View.VISIBLE);
                            }

                            // Writes the list back as a comma-joined string into the camera
                            // record, which applyToCamera later sends.
                            mCameras.get(positions_camera).setReceiveemail(ArrayToString(mailList));
                        }
                    }).setOnCancle(new TwoButtonAlertDialog.ITwoButtonDialogCancle() {
                        @Override
                        public void onCancle() {

                        }
                    }).show();
                }

                // Records which item is being edited so that case 250 in onActivityResult replaces
                // that item instead of appending a new one.
                @Override
                public void onEditClick(int position) {
                    //传递需要修改的item position
                    emailtemp = position;

                    //编辑邮箱地址
                    Intent intent = new Intent(getActivity(), EditEmailAddressActivity.class);
                    intent.putExtra("title", getString(R.string.mail_address));
                    intent.putExtra("email", mailList.get(position).getEmail());
                    startActivityForResult(intent, 250);
                }
            });

        }
        initCameraReminder();//初始化设备提醒
    }

    //ActivityForResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled email edit resets emailtemp; otherwise a later add would overwrite the item
        // that was being edited. Cancelled results for other request codes change nothing.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 250) {
                emailtemp = -1;
            }
            return;
        }
        // Normalizes the picker's text: null or empty becomes "", and a text longer than one
        // character that does not end in a comma gets "  |  " appended so the fixed original text
        // can follow it. For example, "A  |  B" becomes "A  |  B  |  ".
        String msg = data.getStringExtra("Msg");
        if (msg == null || msg.equals("")) {
            msg = "";
        } else {
            if (msg.length() > 1) {
                String judge = msg.substring(msg.length() - 1, msg.length());
                if (!judge.equals(",")) {
                    msg = msg + "  |  ";
                }
            }
        }
        switch (requestCode) {
            // The battery row uses the raw "Msg" text, not the normalized msg, and also takes the
            // SelectFirst flag back.
            case BATTERY_POWER_REMINDER:
                mTvBatteryReminder.setText(data.getStringExtra("Msg"));
                selectFirst = data.getBooleanExtra("SelectFirst", false);
                break;
            case DATA_USAGE_REMINDER:
                positions_datausage = (ArrayList<Integer>) data.getSerializableExtra("Position");
                mTvDataUsageReminder.setText(msg + dataUsageOriginal);
                // Derived from the text shown: "%" is removed and each "  |  " becomes a comma.
                datausage = mTvDataUsageReminder.getText().toString().replaceAll("%", "").replaceAll("  \\|  ", ",");
                break;
            case PACKAGE_EXPIRTION_REMINDER:
                positions_package = (ArrayList<Integer>) data.getSerializableExtra("Position");
                if (!msg.equals("")) {
                    mTvPackageReminder.setVisibility(View.VISIBLE);
                    mTvPackageReminder.setText(msg.substring(0, msg.length() - 1));
                    // "Days" and "%" style markers are stripped and each separator becomes a
                    // comma; an empty selection hides the row and clears packageString.
                    packageString = msg.replaceAll("Days", "").replaceAll("  \\|  ", ",");
                } else {
                    mTvPackageReminder.setVisibility(View.GONE);
                    packageString = "";
                }
                break;
            case FIRST_CLOUND_STORAGE_REMINDER:
                positions_firstcloud = (ArrayList<Integer>) data.getSerializableExtra("Position");
                mTvFirstCloudReminder.setText(msg + firstCloudOriginal + "0%");
                // The text shown is msg + firstCloudOriginal + "0%", while cloudstorage is built
                // from msg alone; applyToCamera later rebuilds cloudstorage from the text shown.
                cloudstorage = msg.replaceAll("%", "").replaceAll("  \\|  ", ",");
                break;
            case SD_CARD_STORAGE_REMINDER:
                positions_sd = (ArrayList<Integer>) data.getSerializableExtra("Position");
                // Assumes the result carries a "Position" list; the indices are only logged here.
                for(int i=0;i<positions_sd.size();i++){
                    LogUtil.i(i+"="+positions_sd.get(i));
                }
                mTvSDcardReminder.setText(msg + sdOriginal + "0%");
                break;
            case SELECT_CARMERA:
                // A result of -1 clears the camera name and cameraIds, so isSelectCamera will
                // block applying. Picking the same camera does nothing, and a different camera
                // updates the id and name, then reloads through initData.
                int position = data.getIntExtra("Position", -1);
                if (position != -1) {
                    if (position != positions_camera) {
                        positions_camera = position;
                        this.cameraIds = mCameras.get(position).getId();
                        mTvCamerName.setVisibility(View.VISIBLE);
                        mTvCamerName.setText(mCameras.get(position).getCamera());
                        initData();
                    }
                } else {
                    mTvCamerName.setVisibility(View.GONE);
                    mTvCamerName.setText("");
                    cameraIds = "";
                }

                break;
            case TEMP_ALARM:
                // The defaults used when an extra is missing match the field defaults: alarm on,
                // Celsius, position 3.
                isAlarm = data.getBooleanExtra("IsAlarm", true);
                temper_unit_type = data.getIntExtra("TemperUnitType", 0);
                temper_number_position = data.getIntExtra("TemperNumberPosition", 3);
                String string_value = getString(isAlarm ? R.string.module_settings_msg_temp_alarm_on : R.string
                        .module_settings_msg_temp_alarm_off);
                mTvTempAlarmValue.setText(string_value);
                break;
            case 250://mail
                // Edit: replaces the entry at emailtemp, refreshes only that row and resets
                // emailtemp. Add: appends the address and refreshes the whole list.
                if (emailtemp != -1) {//修改item
                    String email = data.getStringExtra("email");
                    SlideItemModel msm = new SlideItemModel();
                    msm.setEmail(email);
                    msm.setIsblack(true);
                    mailList.set(emailtemp, msm);
                    slideDeleteAdapter.notifyItemChanged(emailtemp);
                    emailtemp = -1;
                } else {
                    SlideItemModel sm = new SlideItemModel();
                    sm.setEmail(data.getStringExtra("email"));
                    sm.setIsblack(true);
                    mailList.add(sm);
                    slideDeleteAdapter.notifyDataSetChanged();
                }
                // With more than three addresses no more can be added, so the add row is hidden.
                if (slideDeleteAdapter.getItemCount() > 3) {
                    mAddEmail.setVisibility(View.GONE);
                }

                // Keeps the camera record's receiveemail in step with mailList so it is sent on
                // apply.
                mCameras.get(positions_camera).setReceiveemail(ArrayToString(mailList));
                break;

            default:
                break;
        }
    }

    @Event(R.id.btn_apply_to_camera_sd)
    private void applyToCamera(View view) {//应用到设备
        // Applying needs a camera name in the text view; isSelectCamera shows a toast and stops
        // here otherwise.
        if (!isSelectCamera()) {
            return;
        }
        String string = getResources().getString(R.string.module_settings_apply_settings_confirm);
        String msg = String.format(string, mTvCamerName.getText().toString());
        TwoButtonAlertDialog twoButtonAlertDialog = TwoButtonAlertDialog.createTwoButton(getActivity()).setMsg(msg).setOnDissmiss(new
                TwoButtonAlertDialog
                        .ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                showProgress();
                // Rebuilds the threshold strings from the visible texts, so whatever the rows
                // display is what gets sent.
                sd = format(mTvSDcardReminder.getText().toString());
                battery = format(mTvBatteryReminder.getText().toString());
                cloudstorage = format(mTvFirstCloudReminder.getText().toString());

                String[] Temper_array;
                if (temper_unit_type == 0) {//摄氏度
                    Temper_array = getResources().getStringArray(R.array.Temper_Celsius);
                } else {//华氏度
                    Temper_array = getResources().getStringArray(R.array.Temper_Fahrenheit);
                }
                // The entry must be plain digits because it is parsed with Integer.parseInt and
                // cast to short; the unit type picks which array is read.
                String temper = Temper_array[temper_number_position];

                // camera/setMessage takes the thresholds as id lists and has no data-usage, package
                // or unread reminder, so datausage, packageString and unread are not sent.
                final MessageSettingBean messageBean = new MessageSettingBean(toIds(battery), toIds(cameraIds), toIds(cloudstorage),
                        toIds(sd), null, (short) (isAlarm ? 1 : 0), (short) Integer.parseInt(temper), (short) temper_unit_type);
                // The addresses come from the camera record that the email handlers update,
                // together with the current switch state.
                messageBean.setReceiveEmail(mCameras.get(positions_camera).getReceiveemail());
                messageBean.setReceiveSwitch((short) (isSwitchOn ? 1 : 0));
                // Sends the settings through MessagePresenter; saveSuccess is the view callback
                // that handles a successful save.
                mPresenter.setMessage(MessageSettingFragment.this, messageBean);
            }

        }).setOnCancle(null);
        twoButtonAlertDialog.show();
    }

    /**
     * "50,30" becomes {50, 30}; an empty text gives an empty array.
     */
    private Integer[] toIds(String list) {
        // Blank pieces are skipped, so "" or "50," give no extra entry; a piece that is not a
        // number throws NumberFormatException.
        List<Integer> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.valueOf(id.trim()));
            }
        }
        return ids.toArray(new Integer[ids.size()]);
    }

    /*********************************
     * 去除标识
     *********************************/
    private String format(String string) {
        // The order of the replacements matters: "50%  |  30%" becomes "50%  ,  30%", then "50  ,
        // 30", then "50,30" once the double spaces are removed.
        return string.replaceAll("\\|", ",").replaceAll("%", "").replaceAll("  ", "");
    }

    @Event(R.id.btn_battery_power_reminder_sd)
    private void selectBatteryReminder(View view) {
        // Passes selectFirst so the picker opens with the 50% choice in its current state; the
        // result returns under BATTERY_POWER_REMINDER.
        Intent intent = new Intent(getActivity(), BatteryReminderActivity.class);
        intent.putExtra("SelectFirst", selectFirst);
        startActivityForResult(intent, BATTERY_POWER_REMINDER);
    }

    @Event(R.id.btn_sdcard_storage_reminder_sd)
    private void selectSdCardReminder(View view) {
        // Sends the full SDcardStorageReminder list plus the currently picked indices, which may
        // be null; the result returns under SD_CARD_STORAGE_REMINDER.
        Intent intent = new Intent(getActivity(), MultiSelectActivity.class);
        String title = getActivity().getResources().getString(R.string.module_settings_msg_sdcard_reminder);
        intent.putExtra("Title", title);
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getActivity(), R.array
                .SDcardStorageReminder));
        intent.putExtra("Positions", positions_sd);
        intent.putExtra("Fix", true);
        startActivityForResult(intent, SD_CARD_STORAGE_REMINDER);
    }

    @Event(R.id.btn_data_usage_reminder_sd)
    private void selectDataUsageReminder(View view) {
        // Same picker as the SD row, with DataUsageReminder entries and positions_datausage.
        Intent intent = new Intent(getActivity(), MultiSelectActivity.class);
        String title = getActivity().getResources().getString(R.string.module_settings_msg_data_usage_reminder);
        intent.putExtra("Title", title);
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getActivity(), R.array
                .DataUsageReminder));
        intent.putExtra("Positions", positions_datausage);
        intent.putExtra("Fix", true);
        startActivityForResult(intent, DATA_USAGE_REMINDER);
    }

    @Event(R.id.btn_first_cloud_reminder)
    private void selectFirstCloudReminder(View view) { //首次云存储容量提醒
        // Same picker, with FirstCloundStorageReminder entries and positions_firstcloud.
        Intent intent = new Intent(getActivity(), MultiSelectActivity.class);
        String title = getActivity().getResources().getString(R.string.module_settings_msg_cloud_reminder);
        intent.putExtra("Title", title);
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getActivity(), R.array
                .FirstCloundStorageReminder));
        intent.putExtra("Positions", positions_firstcloud);
        intent.putExtra("Fix", true);
        startActivityForResult(intent, FIRST_CLOUND_STORAGE_REMINDER);
    }

    @Event(R.id.btn_select_camera)
    private void selectCamera(View view) {
        // The names come from mCameraName, which is null until the camera list has arrived; the
        // current index is sent so the picker can mark it.
        Intent intent = new Intent(getActivity(), SingleSelectActivity.class);
        String title = getActivity().getResources().getString(R.string.module_settings_device_select);
        intent.putExtra("Title", title);
        intent.putStringArrayListExtra("StringArrayList", mCameraName);
        intent.putExtra("Position", positions_camera);
        startActivityForResult(intent, SELECT_CARMERA);
    }

    @Event(R.id.btn_temperature_alarm)
    private void selectTempAlarm(View view) {//温度报警
        // Sends the current alarm state, unit and index; TEMP_ALARM in onActivityResult reads back
        // the same three extras.
        Intent intent = new Intent(getActivity(), TempAlarmActivity.class);
        intent.putExtra("IsAlarm", isAlarm);
        intent.putExtra("TemperUnitType", temper_unit_type);
        intent.putExtra("TemperNumberPosition", temper_number_position);
        startActivityForResult(intent, TEMP_ALARM);
    }

    /***************************************************
     *  温度报警
     ******************************************************/
    private void initTemperatureAlarm() {
        LogUtil.i("cameraIds=="+cameraIds);
        // For a single camera id, finds the camera by id ignoring case. isAlarm is false only when
        // temperaturealarm is "0", and the unit comes from the lower limit unit parsed as an int.
        // The position is the index of the lower limit within that unit's array.
        if (cameraIds.length() > 0 && !cameraIds.contains(",")) {
            for (int i = 0; i < mCameras.size(); i++) {
                if (mCameras.get(i).getId().equalsIgnoreCase(cameraIds)) {
                    String temperaturelowerlimit = mCameras.get(i).getTemperaturelowerlimit();
                    isAlarm = !mCameras.get(i).getTemperaturealarm().equals("0");
                    temper_unit_type = Integer.valueOf(mCameras.get(i).getTemperaturelowerlimitunit());
                    LogUtil.i("temper_unit_type=="+temper_unit_type);
                    ArrayList<String> temperatureArrayList = new ArrayList<>();
                    temperatureArrayList.addAll(FormatUtils.getNativeStringList(getActivity(), temper_unit_type == 0 ?
                            R.array.Temper_Celsius : R.array.Temper_Fahrenheit));
                    if (temperatureArrayList.size() > 0) {
                        for (int j = 0; j < temperatureArrayList.size(); j++) {
                            // The last matching entry wins; when nothing matches,
                            // temper_number_position keeps its previous value.
                            if (temperatureArrayList.get(j).equalsIgnoreCase(temperaturelowerlimit)) {
                                temper_number_position = j;
                            }
                        }
                    }
                }
            }
        } else {
            // With no single camera selected, the values fall back to the field defaults.
            isAlarm = true;
            temper_unit_type = 0;
            temper_number_position = 3;
        }
        String string_value = getString(isAlarm ? R.string.module_settings_msg_temp_alarm_on : R.string.module_settings_msg_temp_alarm_off);

        mTvTempAlarmValue.setText(string_value);
    }

    /***************************************************
     *  设备提醒(根据选择的设备切换提醒文本)
     ******************************************************/
    private void initCameraReminder() {
        // Reads the selected camera's reminder strings and rebuilds the battery, SD and first
        // cloud texts and position lists; with no single camera selected it falls back to
        // initDefaultReminder.
        if (cameraIds.length() > 0 && !cameraIds.contains(",")) {
            for (int i = 0; i < mCameras.size(); i++) {
                if (mCameras.get(i).getId().equalsIgnoreCase(cameraIds)) {
                    String batteryreminder = mCameras.get(i).getBatteryreminder();
                    String sdreminder = mCameras.get(i).getSdreminder();
                    String cloudstoragereminder = mCameras.get(i).getCloudstoragereminder();

                    // A substring test: any battery reminder containing "50" counts as the 50%
                    // choice. The text always ends with "30%  |  20%  |  10%".
                    selectFirst = batteryreminder.contains("50");
                    String msg = "";
                    if (selectFirst) {
                        msg = "50%  |  ";
                    }
                    msg += "30%  |  20%  |  10%";
                    mTvBatteryReminder.setText(msg);

                    // Only a comma-separated value is parsed: "50" maps to index 0, "20" to 1 and
                    // "10" to 2. For example "50,10" gives positions [0, 2] and the text "50%  |
                    // 10%  |  0%". A value with no comma leaves just "0%".
                    if (sdreminder.contains(",")) {
                        String[] sd = sdreminder.split(",");//分割
                        if (positions_sd == null) {
                            positions_sd = new ArrayList<>();
                        } else {
                            positions_sd.clear();
                        }
                        String sdMessage = "";
                        for (int t = 0; t < sd.length; t++) {
                            if (sd[t].equalsIgnoreCase("50")) {
                                positions_sd.add(0);
                                sdMessage += "50%  |  ";
                            }
                            if (sd[t].equalsIgnoreCase("20")) {
                                positions_sd.add(1);
                                sdMessage += "20%  |  ";
                            }
                            if (sd[t].equalsIgnoreCase("10")) {
                                positions_sd.add(2);
                                sdMessage += "10%  |  ";
                            }
                            // The text is reset on each pass, so the result after the last pass is
                            // what remains shown.
                            mTvSDcardReminder.setText(sdMessage + "0%");
                        }
                    } else {
                        if (positions_sd != null)
                            positions_sd.clear();
                        mTvSDcardReminder.setText("0%");
                    }

                    // Parsed the same way as the SD reminder, with the same 50/20/10 to index
                    // 0/1/2 mapping.
                    if (cloudstoragereminder.contains(",")) {
                        String[] firstCloud = cloudstoragereminder.split(",");//分割
                        if (positions_firstcloud == null) {
                            positions_firstcloud = new ArrayList<>();
                        } else {
                            positions_firstcloud.clear();
                        }
                        String firstCloudMessage = "";
                        for (int t = 0; t < firstCloud.length; t++) {
                            if (firstCloud[t].equalsIgnoreCase("50")) {
                                positions_firstcloud.add(0);
                                firstCloudMessage += "50%  |  ";
                            }
                            if (firstCloud[t].equalsIgnoreCase("20")) {
                                positions_firstcloud.add(1);
                                firstCloudMessage += "20%  |  ";
                            }
                            if (firstCloud[t].equalsIgnoreCase("10")) {
                                positions_firstcloud.add(2);
                                firstCloudMessage += "10%  |  ";
                            }
                            mTvFirstCloudReminder.setText(firstCloudMessage + "0%");
                        }
                    } else {
                        mTvFirstCloudReminder.setText("0%");
                    }
                }
            }
        }else{
            initDefaultReminder();
        }
    }

    /***************************************************
     *  应用到设备
     ******************************************************/
    private boolean isSelectCamera() {
        // Based on the camera name text, which SELECT_CARMERA clears when the picker returns -1.
        if (mTvCamerName.getText().toString().length() == 0) {
            String string = NewUlianCloudApplication.getInstance().getResources().getString(R.string.pleaseSelectCamera);
            Toast.makeText(NewUlianCloudApplication.getInstance(), string, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /***************************************************
     *  ProgressDialog
     ******************************************************/
    private void showProgress() {
        // Skips the call when the fragment has no activity or is detached. The cast assumes the
        // host activity is SettingActivity.
        if (getActivity() == null || isDetached()) {
            return;
        }
        // 作用：当Activity依赖的Fragment正在运行时，getActivity每次都会执行成功
        // 但是如果Activity正在finish,那么调用getActivity返回的是null。
        ((SettingActivity) getActivity()).showProgress();
    }

    private void dissmissProgress() {
        if (getActivity() == null || isDetached()) {
            return;
        }
        ((SettingActivity) getActivity()).dismissProgress();
    }


    /***************************************************
     *  mail
     ******************************************************/
    //存放输出的邮箱addverss
    private ArrayList<SlideItemModel> mailList = new ArrayList<>();

    /**
     * Joins the addresses with commas and drops the final comma: ["a@x", "b@y"] gives "a@x,b@y",
     * and an empty list gives "".
     */
    private String ArrayToString(List<SlideItemModel> mailList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mailList.size(); i++) {
            stringBuilder.append(mailList.get(i).getEmail());
            stringBuilder.append(",");
        }
        String mailString = stringBuilder.toString();
        if (!mailString.isEmpty()) {
            mailString = mailString.substring(0, mailString.length() - 1);
        }
        return mailString;
    }

    @Override
    public void saveSuccess(String msg) {
        // Shows the applySettingSuccess text rather than msg.
        String applySettingSuccess = getString(R.string.applySettingSuccess);
        showProgress(applySettingSuccess);
    }

    /**
     * The reminder values of every camera come with the camera list (getCamList); this fragment
     * never asks MessagePresenter for them separately.
     */
    @Override
    public void getRemindData(RemindData data) {
    }

    /*************************
     * 获取设备列表
     **************************/
    @Override
    public void getCamList(SettingCameraList mSettingCameraList) {
        // Replaces the camera list and rebuilds the names in the same order. positions_camera is
        // kept across reloads and must still be a valid index into the new list.
        mCameras = mSettingCameraList.getContent();
        if (mCameraName == null) {
            mCameraName = new ArrayList<>();
        }
        mCameraName.clear();
        for (int i = 0; i < mCameras.size(); i++) {
            mCameraName.add(mCameras.get(i).getCamera());
        }
        // Only when at least one camera exists are the id and name taken from positions_camera and
        // the camera-specific rows built.
        if (mCameras != null && mCameras.size() > 0) {
            this.cameraIds = mCameras.get(positions_camera).getId();
            mTvCamerName.setVisibility(View.VISIBLE);
            mTvCamerName.setText(mCameras.get(positions_camera).getCamera());
            initDefrentTypeDeVice();
        }
    }

}
