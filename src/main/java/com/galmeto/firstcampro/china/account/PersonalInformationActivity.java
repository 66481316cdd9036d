/*
 * Shows the signed-in user's account details and lets each field be edited. onCreate builds the
 * presenter and calls getData, which asks AccountPresenter for the user info. The presenter
 * answers through getUserinfo, which stores the PersonalInfo in mpersonalInfo and fills the screen
 * through bindInfo. Text fields and the phone number are edited in separate activities started for
 * a result, and a request code 1 result reloads the info. Gender and birthday are chosen here and
 * sent back through saveInfo. The birthday picker is three linked WheelViews whose items count
 * from startYear, 1 and 1, and initMonth and initDay keep them within today's date.
 */
package com.galmeto.firstcampro.china.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IUserInfoView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.BaseResponseBean;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.PersonalInfo;
import com.galmeto.firstcampro.china.bean.PersonalInfoObject;
import com.galmeto.firstcampro.china.model.SaveUserInfoBean;
import com.galmeto.firstcampro.china.bean.TimeObject;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.setting.SingleSelectActivity;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.china.widget.ProgressActivity;
import com.galmeto.widget.date.wheelview.OnWheelScrollListener;
import com.galmeto.widget.date.wheelview.WheelView;
import com.galmeto.widget.date.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends BaseMvpActivity<AccountPresenter> implements IUserInfoView {
    /**
     * Switches the page between its content, a network-error view and an error view; getData,
     * getUserinfo and the load listeners decide which one is shown.
     */
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    @ViewInject(R.id.tv_registration_time)
    private TextView mTvRegistrationTime;
    @ViewInject(R.id.tv_gender)
    private TextView mTvGender;
    @ViewInject(R.id.tv_birthday)
    private TextView mTvBirthDay;
    @ViewInject(R.id.rl_modify_pwd)
    private RelativeLayout mRlModifyPwd;
    @ViewInject(R.id.rl_gender)
    private RelativeLayout mRlGender;
    @ViewInject(R.id.rl_address)
    private RelativeLayout mRlAddress;
    @ViewInject(R.id.rl_birthday)
    private RelativeLayout mRlBirthday;
    @ViewInject(R.id.rl_username)
    private RelativeLayout mRlUseName;
    @ViewInject(R.id.rl_email)
    private RelativeLayout mRlEmail;
    @ViewInject(R.id.rl_phone_number)
    private RelativeLayout mRlPhoneNumber;
    @ViewInject(R.id.rl_real_name)
    private RelativeLayout mRlRealName;
    /**
     * Number of consecutive failed loads, passed to showError; it goes back to 0 whenever a load
     * succeeds.
     */
    private int retryCount = 0;

    private WheelView year;
    private WheelView month;
    private WheelView day;
    private int norYear;// 当前年份
    private int curDate;// 当前日期
    private int curMonth;// 当前月份
    private String filedName;
    private String title;
    private PersonalInfo mpersonalInfo;
    private String modifyText;
    private String explainText;
    private String modifyHintText;
    /**
     * Zero-based index into the gender string array, kept as text. It is parsed to preselect the
     * row in SingleSelectActivity and saved as index plus one, so index 1 is sent as "2".
     */
    private String gender_positions = "0";
    private boolean isShowExpainText = false;
    private boolean isShowSaveButton = false;
    private boolean isCanEditText = true;
    /**
     * Becomes true once the first load-error dialog has been dismissed; after that
     * errorGetInfoListener goes straight to the error view without the dialog.
     */
    private boolean tempbool = false;
    /**
     * When set, its year, month and day items seed the birthday wheels in getDataPick, ahead of
     * the birthday text.
     */
    private TimeObject timeObject;  //选择时间
    /**
     * Registered for the push action in onCreate and unregistered in onDestroy.
     */
    private aliyunReceiver receiver = new aliyunReceiver();
    /**
     * Year of wheel item 0: year item n stands for startYear + n, so item 85 is 1995.
     */
    private int startYear = 1910; //开始年份

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information_layout);
        UovBaseUtils.inject(this);
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
        super.init(getResources().getString(R.string.module_account_personal_information), R.layout.layout_back_with_icon, 0);
        // Runs after the views are injected and the presenter is attached, since getData uses both
        // mPresenter and typePageProgress.
        getData();

        // 注册用于接收推送消息的Receiver
        registerBroadcast();
    }

    /**
     * 注册接收推送消息的广播接收器
     */
    private void registerBroadcast() {
        // Matches only broadcasts carrying the push action string, which aliyunReceiver checks
        // again in onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galmeto.firstcampro.china.ali_push");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void getUserinfo(PersonalInfo mpersonalInfo) {
        // A successful load clears the failure count, so the next error counts from 1 again.
        retryCount = 0;
        typePageProgress.showContent();
        // The click handlers read mpersonalInfo, so they rely on this call having happened before
        // a row is tapped.
        this.mpersonalInfo = mpersonalInfo;
        bindInfo(mpersonalInfo);
    }

    @Override
    public void saveUserinfoSuccess(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Undoes registerBroadcast so the receiver is not left registered after the activity is
        // destroyed.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    // 网络线程重试
    private View.OnClickListener retryListener = new View.OnClickListener() {
        // Shared by the network-error and error views to rerun the whole load.
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    private void getData() {
        // 判断网络
        if (FirstCamproUtils.isNetworkConnected(this)) {
            mPresenter.getUserInfo(this);
        } else {
            // When offline and the content is already visible, the existing details stay on screen
            // instead of being replaced by the network-error view.
            if (!typePageProgress.isContent()) {
                typePageProgress.showNetWorkError(retryListener);
            }
        }
    }

    @Event({R.id.rl_gender})
    private void modifyGender(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.module_account_gender));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(this, R.array.module_account_gender));
        // Converts the stored index text so the picker opens with the current gender marked; the
        // answer comes back in onActivityResult under request code 0.
        intent.putExtra("Position", Integer.parseInt(gender_positions));
        startActivityForResult(intent, 0);
    }

    /**
     * One handler for four rows. The switch fills the shared fields for the tapped row, then all
     * of them are copied into extras for the edit screen. It reads mpersonalInfo, so the info must
     * already be loaded.
     */
    @Event({R.id.rl_username, R.id.rl_real_name, R.id.rl_address, R.id.rl_email})
    private void modify(View view) {
        Intent modify = new Intent(this, ModifyInformationActivity.class);
        // Cleared first so the real-name case, which sets no hint, sends an empty hint.
        modifyHintText = "";
        switch (view.getId()) {
            case R.id.rl_username:
                modify = new Intent(this, ModifyInformationActivity.class);
                isShowExpainText = true;
                isShowSaveButton = true;
                isCanEditText = true;
                explainText = getResources().getString(R.string.module_account_user_name_tip);
                modifyText = mpersonalInfo.getUsername();
                modifyHintText = getResources().getString(R.string.module_account_user_name);
                filedName = "username";
                title = getResources().getString(R.string.module_account_user_name);
                break;
            case R.id.rl_real_name:
                modify = new Intent(this, ModifyInformationActivity.class);
                modifyText = mpersonalInfo.getRealname();
                //setEnabled
                isCanEditText = modifyText.equals("") ||  modifyText.equals("null") ? true : false;
                isShowSaveButton = modifyText.equals("") ||  modifyText.equals("null") ? true : false;
                isShowExpainText = modifyText.equals("") ||  modifyText.equals("null") ? true : false;
                explainText = modifyText.equals("") ||  modifyText.equals("null") ? getString(R.string.realNameExplain) : "";
                filedName = "realname";
                title = getResources().getString(R.string.module_account_real_name);
                break;
            case R.id.rl_address:
                // Address uses its own edit screen but receives the same extras as the other rows.
                modify = new Intent(this, ModifyInformationAddressActivity.class);
                isShowExpainText = false;
                isShowSaveButton = true;
                isCanEditText = true;
                explainText = "";
                modifyText = mpersonalInfo.getAddress();
                modifyHintText = getResources().getString(R.string.module_account_contact_address_hint);
                filedName = "address";
                title = getResources().getString(R.string.module_account_address);
                break;
            case R.id.rl_email:
                // Email is shown read-only, with no save button, hint or explanation.
                modify = new Intent(this, ModifyInformationActivity.class);
                isShowExpainText = false;
                isShowSaveButton = false;
                isCanEditText = false;
                explainText = "";
                modifyText = mpersonalInfo.getEmail();
                modifyHintText = "";
                filedName = "email";
                title = getResources().getString(R.string.activity_reset_pwd_email);
                break;
        }
        modify.putExtra("IsShowExpainText", isShowExpainText);
        modify.putExtra("IsShowSaveButton", isShowSaveButton);
        modify.putExtra("IsCanEditText", isCanEditText);
        modify.putExtra("ModifyText", modifyText);
        modify.putExtra("ModifyHintText", modifyHintText);
        modify.putExtra("FiledName", filedName);
        modify.putExtra("Title", title);
        modify.putExtra("ExplainText", explainText);
        // Request code 1 makes onActivityResult reload the info when the edit screen returns
        // RESULT_OK.
        startActivityForResult(modify, 1);
    }

    /**
     * Builds the wheel picker and shows it as a popup at the bottom of the content view. The
     * chosen date is saved when the popup closes after the OK button.
     */
    @Event({R.id.rl_birthday})
    private void modifyBirthday(View view) {
        final View rootLayout = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View dataPick = getDataPick(view.getId());
        final PopupWindow popupWindow = PopupWindowUtil.createPopupWindow(this, dataPick);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (isCancle) {
                    return;
                }
                // Turns wheel items into yyyy-MM-dd with zero-padded month and day: year item 85,
                // month item 2 and day item 9 give "1995-03-10".
                String birthday = (year.getCurrentItem() + startYear) + "-" + ((month.getCurrentItem() + 1 < 10) ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)) + "-"
                        + ((day.getCurrentItem() + 1 < 10) ? ("0" + (day.getCurrentItem() + 1)) : (day.getCurrentItem() + 1));
                mTvBirthDay.setText(birthday);
                saveInfo("birthday", birthday);
            }
        });
        Button btOk = dataPick.findViewById(R.id.bt_ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = (year.getCurrentItem() + startYear) + "-" + ((month.getCurrentItem() + 1 < 10) ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)) + "-"
                        + ((day.getCurrentItem() + 1 < 10) ? ("0" + (day.getCurrentItem() + 1)) : (day.getCurrentItem() + 1));
                // A date after today leaves the popup open and changes nothing. Only a date up to
                // today clears isCancle and closes the popup, which triggers the save in the
                // dismiss listener.
                if (DateUtils.stringToDate(time, "yyyy-MM-dd").after(DateUtils.today())) {
                } else {
                    isCancle = false;
                    popupWindow.dismiss();
                }
            }
        });
        Button btCancle = dataPick.findViewById(R.id.bt_cancle);
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancle = true;
                popupWindow.dismiss();
            }
        });
        // rootLayout is the first child of the content view and serves only as the anchor for the
        // bottom-aligned popup.
        popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Read by the birthday popup's dismiss listener; true means closing discards the wheel
     * selection.
     */
    private boolean isCancle = true;

    @Event(value = {R.id.rl_phone_number})
    private void modifyPhone(View view) {
        Intent intent;
        intent = new Intent(this, ModifyPhoneActivity.class);
        // Passes the current number and country code id; request code 1 reloads the info on
        // RESULT_OK.
        intent.putExtra("ModifyText", mpersonalInfo.getPhonenumber());
        intent.putExtra("CountryCode", mpersonalInfo.getCodecountryid());
        startActivityForResult(intent, 1);
    }

    @Event(value = {R.id.rl_modify_pwd})
    private void modifyPassword(View view) {
        Intent intent;
        intent = new Intent(this, ModifyPasswordActivity.class);
        intent.putExtra("ModifyText", mpersonalInfo.getPhonenumber());
        // Started without a result, so a password change does not trigger a reload.
        startActivity(intent);
    }

    /**
     * 更新个人信息 错误监听
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorSaveListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String msg) {
            dismissProgressDialog();
            showToast(msg);
        }
    };
    /**
     * 更新个人信息 返回监听
     */
    private FirstCamproCoreRequest.SuccessResponseListener successSaveListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(final String response) {
            dismissProgressDialog();
            Gson gson = new Gson();
            BaseResponseBean dto = gson.fromJson(response, BaseResponseBean.class);
            // A body that parses to null, or that has a non-zero result code, is handed to
            // errorSaveListener, with an empty message when there is no body object.
            if (dto == null || dto.getResultCode() != 0) {
                errorSaveListener.onErrorResponse(dto == null ? "" : dto.getResultMsg());
                return;
            }
        }
    };

    /**
     * Sends one field name and its value to the server through the presenter, which reports
     * success through saveUserinfoSuccess.
     */
    private void saveInfo(String name, String value) {
        // A value containing emoji is not sent; the user gets a toast instead.
        if (FormatUtils.containsEmoji(value)){
            showToast(getString(R.string.noemoji));
        }else {
            SaveUserInfoBean modifyInfoBean = new SaveUserInfoBean(name, value);
            mPresenter.saveUserInfo(this, modifyInfoBean);
        }
    }

    /**
     * 获取个人信息 错误监听
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetInfoListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String msg) {
            dismissProgressDialog();
            // Counted before the dialog is shown, so the error view receives the updated number.
            retryCount++;
            // The first failure shows a dialog, and the error view appears only once that dialog
            // is dismissed; later failures show the error view directly.
            if (!tempbool) {
                showNetErrorDialog(msg, new OneButtonNetErrorDialog.INetDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        tempbool = true;
                        typePageProgress.showError(retryListener, retryCount);
                    }
                });
            } else {
                typePageProgress.showError(retryListener, retryCount);
            }
        }
    };

    /**
     * 获取个人信息 返回监听
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetInfoListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(final String response) {
            dismissProgressDialog();
            Gson gson = new Gson();
            PersonalInfoObject dto = gson.fromJson(response, PersonalInfoObject.class);
            // A null body or a non-zero result code is routed to errorGetInfoListener, so it
            // counts as a failed load.
            if (dto == null || dto.getResultCode() != 0) {
                errorGetInfoListener.onErrorResponse(dto == null ? "" : dto.getResultMsg());
                return;
            }
            // Resets the failure count and swaps the error view for the content.
            retryCount = 0;
            typePageProgress.showContent();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; canceled edits change nothing here.
        if (resultCode == -1) {
            if (requestCode == 0) {
                // A missing Position extra yields -1 and is ignored.
                int position = data.getIntExtra("Position", -1);
                if (position != -1) {
                    String select = String.valueOf(position);
                    gender_positions = select;
                    mTvGender.setText(FormatUtils.getNativeStringListItem(this, R.array.module_account_gender, gender_positions));
                    // The server receives the index plus one, so the first gender entry is sent as
                    // "1".
                    saveInfo("gender", String.valueOf(Integer.parseInt(gender_positions) + 1));
                }
            } else if (requestCode == 1) {
                // Any screen started with request code 1 may have changed the data, so the whole
                // info is fetched again.
                mPresenter.getUserInfo(this);
            }
        }
    }

    /**
     * Fills in the registration time, converted from UTC to a local yyyy-MM-dd date, and hides the
     * gender, address, birthday, real-name and phone rows. The username, email and password rows
     * keep their layout visibility.
     */
    protected void bindInfo(PersonalInfo value) {
        mTvRegistrationTime.setText(DateUtils.utc2Local(value.getSignuptime(), "yyyy-MM-dd"));
        mRlGender.setVisibility(View.GONE);
        mRlAddress.setVisibility(View.GONE);
        mRlBirthday.setVisibility(View.GONE);
        mRlRealName.setVisibility(View.GONE);
        mRlPhoneNumber.setVisibility(View.GONE);
    }

    /**
     * 弹出时间选择窗口
     */
    private View getDataPick(int id) {
        // Captures today's year, month and day into the fields that initMonth, initDay and the
        // listeners compare against, so the limits follow the day the picker was opened.
        Calendar c = Calendar.getInstance();
        norYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        curDate = c.get(Calendar.DATE);
        // Year used to size the month and day ranges first: the timeObject year if one exists,
        // otherwise the current year.
        int selectYear = (timeObject == null ? norYear : timeObject.getYearItem() + startYear);
        View view = LayoutInflater.from(this).inflate(R.layout.wheel_birthday_picker, null);
        year = view.findViewById(R.id.year);
        // Year items run from startYear up to the current year.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, startYear, norYear);
        numericWheelAdapter1.setLabel("");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(false);
        year.addScrollingListener(scrollListener);
        month = view.findViewById(R.id.month);
        // Sizes the month wheel before the day wheel exists; initMonth only touches month.
        initMonth(selectYear);
        month.setCyclic(false);
        month.addScrollingListener(monthScrollListener);
        day = view.findViewById(R.id.day);
        initDay(selectYear, curMonth);
        day.setCyclic(false);
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        // Initial selection order: timeObject items first, then a yyyy-MM-dd date parsed from the
        // birthday text, then today.
        if (timeObject != null) {
            year.setCurrentItem(timeObject.getYearItem());
            month.setCurrentItem(timeObject.getMonthItem());
            day.setCurrentItem(timeObject.getDayItem());
        } else {
            if (!mTvBirthDay.getText().toString().equals("") && mTvBirthDay.getText().toString().split("-").length == 3) {
                String time = mTvBirthDay.getText().toString();
                String[] strings = time.split("-");
                // Year text minus startYear gives the item, so "1995" becomes 85.
                year.setCurrentItem(Integer.valueOf(strings[0]) - startYear);
                String s = strings[1];
                // A leading zero is dropped, so "03" becomes "3" and then month item 2.
                if (s.substring(0, 1).contains("0")) {
                    s = s.substring(1, 2);
                }
                int monthItem = Integer.valueOf(s) - 1;
                // The month and day adapters are rebuilt for the parsed year and month before
                // their items are set, so the ranges match that date rather than today.
                initMonth(Integer.valueOf(strings[0]));
                month.setCurrentItem(monthItem);
                String s1 = strings[2];
                if (s1.substring(0, 1).contains("0")) {
                    s1 = s1.substring(1, 2);
                }
                int dayItem = Integer.valueOf(s1) - 1;
                initDay(Integer.valueOf(strings[0]), Integer.valueOf(s));
                day.setCurrentItem(dayItem);
            } else {
                // With no stored birthday the wheels start on today's date, using the last year
                // item.
                year.setCurrentItem(year.getViewAdapter().getItemsCount() - 1);
                month.setCurrentItem(curMonth - 1);
                day.setCurrentItem(curDate - 1);
            }
        }
        return view;
    }

    /**
     * 处理年份滚动，联动调整月份和日期的变化。
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView view) {
        }

        // After a year scroll, rebuilds the month range for that year and the day range for that
        // year and the month read before the rebuild.
        @Override
        public void onScrollingFinished(WheelView view) {
            int cur = (year.getCurrentItem() - 100);
            int yearNum = getYearNum();
            // Actual year of the selected item; for example, item 85 is 1995.
            int type = year.getCurrentItem() + startYear;
            int selectMonth = month.getCurrentItem() + 1;
            initMonth(type);
            initDay(type, selectMonth);
        }
    };
    /**
     * 处理月份滚动，联动调整日期的变化。
     */
    OnWheelScrollListener monthScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView view) {
        }

        // After a month scroll only the day range changes, based on the current year and month
        // selections.
        @Override
        public void onScrollingFinished(WheelView view) {
            int selectYear = year.getCurrentItem() + startYear;
            int selectMonth = month.getCurrentItem() + 1;
            initDay(selectYear, selectMonth);
        }
    };

    /**
     * 获取当年年份的年份尾数
     */
    private int getYearNum() {
        // Returns the last digit of the current year's decimal text, so a year ending in 7 gives
        // 7.
        String year = "" + Calendar.getInstance().get(Calendar.YEAR);
        return Integer.parseInt(year.substring(year.length() - 1, year.length()));
    }

    /**
     * 初始化月份
     */
    private void initMonth(int i) {
        int selectYear = i;
        // Any year other than the current one offers months 1 to 12; the current year stops at the
        // current month.
        int maxMonth = 12;
        if (selectYear == norYear) {
            maxMonth = curMonth;
        }
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, maxMonth, "%02d");
        numericWheelAdapter2.setLabel("");
        month.setViewAdapter(numericWheelAdapter2);
        // A month beyond the current month in the current year moves the wheel back to the current
        // month.
        if (selectYear == norYear && month.getCurrentItem() > (curMonth - 1)) {
            month.setCurrentItem(curMonth - 1, true);
        }
    }

    /**
     * 初始化具体某个日期
     */
    private void initDay(int i, int j) {
        int selectYear = i;
        int selectMonth = j;
        // The day count comes from FormatUtils.getDay for that year and month; in the current
        // month it is cut to today's date.
        int maxDay = FormatUtils.getDay(selectYear, selectMonth);
        if (selectYear == norYear && selectMonth == curMonth) {
            maxDay = curDate;
        }
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, maxDay, "%02d");
        numericWheelAdapter.setLabel("");
        // The selected item is clamped before the new adapter is set, so moving from day 31 to a
        // month with 30 days leaves item 29, which is day 30.
        if (day.getCurrentItem() + 1 > maxDay) {
            day.setCurrentItem(maxDay - 1);
        }
        day.setViewAdapter(numericWheelAdapter);
        // In the current month a day past today moves back to today's day number.
        if (selectYear == norYear && selectMonth == curMonth && day.getCurrentItem() > (curDate - 1)) {
            day.setCurrentItem(curDate - 1, true);
        }
    }

    /**
     * Receiver for the push broadcast registered in registerBroadcast; it looks at the action and
     * at the page state reported by typePageProgress.
     */
    private class aliyunReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取接收到的通知内容
            if (intent.getAction().equals("com.galmeto.firstcampro.china.ali_push")) {
                if (typePageProgress != null
                        && !typePageProgress.getState().equals("type_net_work_error")) {
                    // 网络不好不更新主界面
                    if (!typePageProgress.getState().equals("type_error")) {
                    }
                }
            }
        }
    }
}
