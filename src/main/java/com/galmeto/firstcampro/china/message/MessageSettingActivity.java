/*
 * Edits the message reminder settings of one camera at a time: battery, SD-storage and
 * cloud-storage levels in three grids, a temperature alarm, email forwarding and a new-photo
 * reminder. initView builds the grids from resource arrays and asks the presenter for the
 * settings. These arrive in getRemindData, which picks a camera and hands its record to
 * refreshData, which fills the views and the three selection lists. Taps on grid items change
 * those lists directly. Save opens an action sheet whose callback turns the lists and the current
 * record into a MessageSettingBean, then either sends it for this camera or passes it to a
 * multi-camera page. Request code 1 switches camera and request code 2 edits the temperature
 * alarm, and both return through onActivityResult.
 */
package com.galmeto.firstcampro.china.message;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.IMessageSettingView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.MessageRemindSettingData;
import com.galmeto.firstcampro.china.model.MessageSettingBean;
import com.galmeto.firstcampro.china.model.RemindData;
import com.galmeto.firstcampro.china.presenter.MessagePresenter;
import com.galmeto.firstcampro.china.util.ActionSheet;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements ActionSheet.ActionSheetListener so the sheet opened by save reports the chosen button
 * to onOtherButtonClick on this activity.
 */
public class MessageSettingActivity extends BaseMvpActivity<MessagePresenter> implements IMessageSettingView, ActionSheet.ActionSheetListener {


    /**
     * Grid of battery levels; only its last item can be toggled, and the items before it are drawn
     * disabled.
     */
    @BindView(R.id.battarylist)
    RecyclerView mbattarylist;
    CommonAdapter mbatteryadapter;
    /**
     * Battery levels parsed from R.array.batterysetting. The adapter holds this same list object,
     * so initListData refills it in place instead of replacing it.
     */
    List<Integer> batterys = new ArrayList<>();

    @BindView(R.id.sdlist)
    RecyclerView msdlist;
    CommonAdapter msdadapter;
    /**
     * SD-storage levels from R.array.sdsetting, shared with msdadapter in the same way as
     * batterys.
     */
    List<Integer> sds = new ArrayList<>();
    @BindView(R.id.temp)
    TextView mtemp;
    @BindView(R.id.zhuanfawitch)
    Switch mzhuanfawitch;

    /**
     * Cloud-storage levels from R.array.cloudsetting, shared with mcloudadapter.
     */
    List<Integer> clouds = new ArrayList<>();

    @BindView(R.id.cloudlist)
    RecyclerView mcloudlist;
    CommonAdapter mcloudadapter;


    @BindView(R.id.savemessage)
    Button msave;

    @BindView(R.id.et_email)
    EditTextWithDel memail;


    @BindView(R.id.cameraname)
    TextView mcameraname;


    @BindView(R.id.picswitch)
    Switch mpicswitch;


    /**
     * The three selection lists hold level values, not grid positions, in the order they were
     * toggled. They are read by the adapters, refilled by refreshData and copied into the bean on
     * save.
     */
    List<Integer> selectbatterys = new ArrayList<>();
    List<Integer> selectsds = new ArrayList<>();
    List<Integer> selectclouds = new ArrayList<>();
    /**
     * Order id picked in the camera chooser; 0 means none was picked, so getRemindData falls back
     * to the first camera of the first group.
     */
    private int mselectCameraid = 0;


    //选择的camera
    private MessageRemindSettingData curentdevicesetting;

    /**
     * Full settings response, holding the camera groups and the account-wide new-photo flag. It
     * stays null until the first load, and both switch listeners ignore changes until then.
     */
    private RemindData mremindData;


    @Override
    public void initView() {
        setTitle(getString(R.string.messagesetting));
        msave.setVisibility(View.VISIBLE);
        // The presenter is created and attached here, before the request on the last lines of
        // initView, so the view callbacks have a target.
        mPresenter = new MessagePresenter();
        ((MessagePresenter) mPresenter).attachView(this);
        // Four columns per grid, which matches the four icons in each left-icon array.
        mbattarylist.setLayoutManager(new GridLayoutManager(getContext(), 4));
        msdlist.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mcloudlist.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Fills batterys, sds and clouds before the adapters are built around them.
        initListData();
        mbatteryadapter = new CommonAdapter<Integer>(this, R.layout.messageset_item, batterys
        ) {


            @Override
            protected void convert(ViewHolder holder, Integer integer, int position) {
                TextView name = (TextView) holder.getConvertView().findViewById(R.id.name);
                name.setText(String.valueOf(batterys.get(position)) + "%");
                // The icon comes from batteryleftpic by position, so R.array.batterysetting may
                // hold at most four entries; a fifth would index past the icon array.
                name.setCompoundDrawables(getPic(batteryleftpic[position]), null, null, null);
                // Only the last position is selectable. With four levels, positions 0 to 2 get the
                // disabled background, a greyed select icon and setEnabled(false), and position 3
                // shows its check only when selected.
                if (position != batterys.size() - 1) {
                    //不可选
                    holder.getConvertView().setBackground(getResources().getDrawable(R.drawable.messageset_item_unenable));
                    holder.setVisible(R.id.select, true);
                    holder.getConvertView().findViewById(R.id.select).setBackground(getResources().getDrawable(R.mipmap.common_icon_select_dis));
                    holder.setTextColor(R.id.name, getResources().getColor(R.color.batterytextunenable));
                    holder.getConvertView().setEnabled(false);
                } else {
                    //可选
                    holder.getConvertView().setBackground(getResources().getDrawable(R.drawable.messagesetitem_select));
                    // Selection is looked up by value, so a level saved on the device shows as
                    // checked wherever it sits in the grid.
                    if (selectbatterys.contains(batterys.get(position))) {
                        holder.setVisible(R.id.select, true);
                        holder.getConvertView().setSelected(true);
                    } else {
                        holder.setVisible(R.id.select, false);
                        holder.getConvertView().setSelected(false);
                    }
                    holder.getConvertView().setEnabled(true);
                }

            }
        };
        // Tapping toggles the tapped level's value in selectbatterys.
        mbatteryadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (selectbatterys.contains(batterys.get(position))) {
                    // batterys.get(position) is an Integer, so this calls List.remove(Object) and
                    // removes the value, not the element at that index.
                    selectbatterys.remove(batterys.get(position));
                } else {
                    selectbatterys.add(batterys.get(position));
                }
                // Rebinds the whole grid so convert redraws the check marks from selectbatterys.
                mbatteryadapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        msdadapter = new CommonAdapter<Integer>(this, R.layout.messageset_item, sds
        ) {


            @Override
            protected void convert(ViewHolder holder, Integer integer, int position) {
                TextView name = (TextView) holder.getConvertView().findViewById(R.id.name);
                name.setText(String.valueOf(sds.get(position)) + "%");
                // Same limit as the battery grid: sdleftpic has four entries, so R.array.sdsetting
                // may hold at most four.
                name.setCompoundDrawables(getPic(sdleftpic[position]), null, null, null);
                // In the SD grid the first position is the fixed, non-selectable one and all later
                // positions can be toggled, the reverse of the battery grid.
                if (position == 0) {
                    //不可选
                    holder.getConvertView().setBackground(getResources().getDrawable(R.drawable.messageset_item_unenable));
                    holder.setVisible(R.id.select, true);
                    holder.getConvertView().findViewById(R.id.select).setBackground(getResources().getDrawable(R.mipmap.common_icon_select_dis));
                    holder.setTextColor(R.id.name, getResources().getColor(R.color.batterytextunenable));
                    holder.getConvertView().setEnabled(false);
                } else {
                    //可选
                    holder.getConvertView().setBackground(getResources().getDrawable(R.drawable.messagesetitem_select));
                    if (selectsds.contains(sds.get(position))) {
                        holder.setVisible(R.id.select, true);
                        holder.getConvertView().setSelected(true);
                    } else {
                        holder.setVisible(R.id.select, false);
                        holder.getConvertView().setSelected(false);
                    }
                    holder.getConvertView().setEnabled(true);
                }

            }
        };
        msdadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (selectsds.contains(sds.get(position))) {
                    // Removes by Integer value, as in the battery handler.
                    selectsds.remove(sds.get(position));
                } else {
                    selectsds.add(sds.get(position));
                }
                msdadapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mcloudadapter = new CommonAdapter<Integer>(this, R.layout.messageset_item, clouds
        ) {


            @Override
            protected void convert(ViewHolder holder, Integer integer, int position) {
                TextView name = (TextView) holder.getConvertView().findViewById(R.id.name);
                name.setText(String.valueOf(clouds.get(position)) + "%");
                // cloudleftpic also has four entries, which limits R.array.cloudsetting to four
                // levels.
                name.setCompoundDrawables(getPic(cloudleftpic[position]), null, null, null);
                // As in the SD grid, position 0 is shown disabled and the rest can be toggled.
                if (position == 0) {
                    //不可选
                    holder.getConvertView().setBackground(getResources().getDrawable(R.drawable.messageset_item_unenable));
                    holder.setVisible(R.id.select, true);
                    holder.getConvertView().findViewById(R.id.select).setBackground(getResources().getDrawable(R.mipmap.common_icon_select_dis));
                    holder.setTextColor(R.id.name, getResources().getColor(R.color.batterytextunenable));
                    holder.getConvertView().setEnabled(false);
                } else {
                    //可选
                    holder.getConvertView().setBackground(getResources().getDrawable(R.drawable.messagesetitem_select));
                    if (selectclouds.contains(clouds.get(position))) {
                        holder.setVisible(R.id.select, true);
                        holder.getConvertView().setSelected(true);
                    } else {
                        holder.setVisible(R.id.select, false);
                        holder.getConvertView().setSelected(false);
                    }
                    holder.getConvertView().setEnabled(true);
                }

            }
        };
        mcloudadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (selectclouds.contains(clouds.get(position))) {
                    // Removes by Integer value, as in the battery handler.
                    selectclouds.remove(clouds.get(position));
                } else {
                    selectclouds.add(clouds.get(position));
                }
                mcloudadapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mbattarylist.setAdapter(mbatteryadapter);
        msdlist.setAdapter(msdadapter);
        mcloudlist.setAdapter(mcloudadapter);

        // The loaded settings come back through getRemindData, which stores them and fills the
        // form.
        mPresenter.getMessageRemindSetting(this);

        // The new-photo reminder is written straight into mremindData, which belongs to the whole
        // account and not to one camera. onOtherButtonClick reads it from there.
        mpicswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mremindData != null) {
                    mremindData.setNewPhotoRemind(b ? (short) 1 : 0);
                }
            }
        });


        // Forwarding is stored on the current camera's record. The email field is enabled and
        // recoloured to match the switch, and its delete icon shows only while forwarding is on.
        mzhuanfawitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (mremindData != null) {
                    if (curentdevicesetting != null) {
                        curentdevicesetting.setReceiveSwitch(b ? (short) 1 : 0);
                    }
                    memail.setEnabled(b);
                    if (!b) {
                        memail.setTextColor(getResources().getColor(R.color.tabtextunenable));
                        memail.setDrawableVisible(false);
                    } else {
                        memail.setTextColor(getResources().getColor(R.color.black_tilte_text));
                        memail.setDrawableVisible(true);
                    }
                }
            }
        });

    }

    /**
     * Left icons for the grid items, indexed by grid position. The first three battery icons are
     * the disabled variants used for the non-selectable items.
     */
    private int[] batteryleftpic = new int[]{R.mipmap.messages_icon_battery1_dis, R.mipmap.messages_icon_battery2_dis,
            R.mipmap.messages_icon_battery3_dis, R.drawable.message_battery5};

    private int[] sdleftpic = new int[]{R.mipmap.messages_icon_sd0_dis, R.drawable.message_sd1, R.drawable.message_sd2, R.drawable.message_sd5};

    private int[] cloudleftpic = new int[]{R.mipmap.messages_icon_database0_dis, R.drawable.message_database1, R.drawable.message_database2, R.drawable.message_database5};


    /**
     * Each entry of the three resource arrays must be a plain integer string, because
     * Integer.parseInt throws NumberFormatException on anything else.
     */
    public void initListData() {
        batterys.clear();
        String[] battary = getResources().getStringArray(R.array.batterysetting);
        for (int i = 0; i < battary.length; i++) {
            batterys.add(Integer.parseInt(battary[i]));
        }

        sds.clear();
        String[] sd = getResources().getStringArray(R.array.sdsetting);
        for (int i = 0; i < sd.length; i++) {
            sds.add(Integer.parseInt(sd[i]));
        }
        clouds.clear();
        String[] cloud = getResources().getStringArray(R.array.cloudsetting);
        for (int i = 0; i < cloud.length; i++) {
            clouds.add(Integer.parseInt(cloud[i]));
        }


    }

    //camera 名称选择
    @OnClick(R.id.tv_modify)
    public void AccountNameInfo(View view) {
        // Sends the current camera's order id so the chooser knows which camera is selected. It
        // relies on curentdevicesetting having been loaded. The result returns under request code
        // 1.
        Intent intent = new Intent(this, SingleMessageSelectActivity.class);
        intent.putExtra("selectdevice", curentdevicesetting.getOrderId());
        startActivityForResult(intent, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // A missing extra yields 0, which makes getRemindData use the first camera again.
                // The settings are fetched again instead of reusing mremindData.
                mselectCameraid = data.getIntExtra("selectdevice", 0);
                mPresenter.getMessageRemindSetting(this);
            } else if (requestCode == 2) {
                // Results from TempAlarmActivity: the alarm flag, the unit (0 reads the Celsius
                // array, any other value the Fahrenheit one) and the position of the chosen limit
                // in that array.
                boolean isalarm = data.getBooleanExtra("IsAlarm", true);

                curentdevicesetting.setTemperatureAlarm(isalarm ? (short) 1 : 0);
                curentdevicesetting.setTemperatureLowerLimitUnit((short) data.getIntExtra("TemperUnitType", 0));
                // The limit is the array entry at the returned position, which defaults to 3. For
                // example, unit 1 with position 3 stores the fourth entry of
                // R.array.Temper_Fahrenheit, parsed as a short.
                curentdevicesetting.setTemperatureLowerLimit(Short.parseShort(getResources().getStringArray(curentdevicesetting.getTemperatureLowerLimitUnit() == 0 ? R.array.Temper_Celsius : R.array.Temper_Fahrenheit)[data.getIntExtra("TemperNumberPosition", 3)]));
                // Only the on or off text is shown here; the limit and unit are kept in
                // curentdevicesetting until save.
                mtemp.setText(getString(isalarm ? R.string.module_settings_msg_temp_alarm_on : R.string.module_settings_msg_temp_alarm_off));
            }
        }

    }

    @OnClick(R.id.temperatureinfo)
    public void temperatureinfo(View view) {

        if (curentdevicesetting == null) {
            return;
        }
        Intent intent = new Intent(this, TempAlarmActivity.class);
        intent.putExtra("IsAlarm", curentdevicesetting.getTemperatureAlarm() == 1);
        intent.putExtra("TemperUnitType", (int) curentdevicesetting.getTemperatureLowerLimitUnit());
        String[] number = getResources().getStringArray(curentdevicesetting.getTemperatureLowerLimitUnit() == 0 ? R.array.Temper_Celsius : R.array.Temper_Fahrenheit);
        // Position 3 is the default when the stored limit matches no entry. The loop does not
        // break, so the last matching entry wins.
        int postion = 3;
        for (int i = 0; i < number.length; i++) {
            int num = Integer.parseInt(number[i]);
            if (num == curentdevicesetting.getTemperatureLowerLimit()) {
                postion = i;
            }
        }
        intent.putExtra("TemperNumberPosition", postion);
        // Edits come back under request code 2 and are applied in onActivityResult.
        startActivityForResult(intent, 2);
    }


    /**
     * Searches every group's camera list in order and returns the first record whose order id
     * matches. It returns null when nothing matches or no settings are loaded yet.
     */
    public MessageRemindSettingData getCurentdevicesetting(int orderid) {
        MessageRemindSettingData data = null;
        if (mremindData != null) {
            for (int i = 0; i < mremindData.getGroup().size(); i++) {
                for (int j = 0; j < mremindData.getGroup().get(i).getCamList().size(); j++) {
                    if (mremindData.getGroup().get(i).getCamList().get(j).getOrderId() == orderid) {
                        return mremindData.getGroup().get(i).getCamList().get(j);
                    }
                }
            }
        }
        return data;
    }

    @OnClick(R.id.savemessage)
    public void save(View view) {
        // The sheet lists two buttons: index 0 saves for the current camera only, and index 1
        // opens the multi-camera page.
        ActionSheet.createBuilder(getContext(), getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(getString(R.string.module_account_save_user_name),
                        getString(R.string.savemult))
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    /**
     * Copies one camera's record into the form and makes it the current record used by the
     * switches, the temperature editor and save.
     */
    public void refreshData(MessageRemindSettingData devicesetting) {
        mzhuanfawitch.setChecked(devicesetting.getReceiveSwitch() == 1);
        if (devicesetting.getReceiveEmail() != null) {
            memail.setText(devicesetting.getReceiveEmail());
        } else {
            // If the camera has no receive email, the field falls back to the "Email" value kept
            // in SharedPreferencUtils.
            memail.setText(SharedPreferencUtils.getSetting("Email"));
        }

        if (devicesetting.getReceiveSwitch() == 1) {
            memail.setEnabled(true);
            memail.setTextColor(getResources().getColor(R.color.black_tilte_text));
            memail.setDrawableVisible(true);
        } else {
            memail.setEnabled(false);
            memail.setTextColor(getResources().getColor(R.color.tabtextunenable));
            memail.setDrawableVisible(false);
        }
        curentdevicesetting = devicesetting;
        mcameraname.setText(devicesetting.getDeviceName());
        String[] temp = getResources().getStringArray(R.array.tempalarm);
        // The temperature alarm flag is used directly as an index into R.array.tempalarm, so that
        // array needs an entry for each flag value.
        mtemp.setText(temp[curentdevicesetting.getTemperatureAlarm()]);
        // Each reminder field must be a comma-separated list of integers. For example, "20,50"
        // selects levels 20 and 50. Empty tokens are skipped; any other token that is not an
        // integer makes Integer.parseInt throw NumberFormatException.
        List<String> stringbattery = Arrays.asList(curentdevicesetting.getBatteryreminder().split(","));
        List<String> stringsd = Arrays.asList(curentdevicesetting.getSdstoragereminder().split(","));
        List<String> stringcloud = Arrays.asList(curentdevicesetting.getCloudStoragereminder().split(","));
        // Clears the lists before refilling them so choices made for the previous camera do not
        // carry over.
        selectbatterys.clear();
        selectsds.clear();
        selectclouds.clear();
        for (int i = 0; i < stringbattery.size(); i++) {
            if (!stringbattery.get(i).isEmpty()) {
                selectbatterys.add(Integer.parseInt(stringbattery.get(i)));
            }
        }

        for (int i = 0; i < stringcloud.size(); i++) {
            if (!stringcloud.get(i).isEmpty()) {
                selectclouds.add(Integer.parseInt(stringcloud.get(i)));
            }
        }

        for (int i = 0; i < stringsd.size(); i++) {
            if (!stringsd.get(i).isEmpty()) {
                selectsds.add(Integer.parseInt(stringsd.get(i)));
            }
        }
        // The grids are rebound only after all three lists are refilled.
        mbatteryadapter.notifyDataSetChanged();
        msdadapter.notifyDataSetChanged();
        mcloudadapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_setting;
    }


    @Override
    public void getRemindData(RemindData remindData) {
        this.mremindData = remindData;
        // Sets the account-wide photo switch; its listener writes the same value back into
        // mremindData.
        mpicswitch.setChecked(remindData.getNewPhotoRemind() == 1);
        // A camera picked in the chooser takes priority. Otherwise the first camera of the first
        // group is shown, and if there are no groups or cameras the form keeps its current
        // contents.
        if (mselectCameraid != 0) {
            MessageRemindSettingData messageRemindSettingData = getCurentdevicesetting(mselectCameraid);
            refreshData(messageRemindSettingData);
        } else {
            if (remindData.getGroup() != null) {
                if (remindData.getGroup().size() > 0) {
                    if (remindData.getGroup().get(0).getCamList() != null) {
                        if (remindData.getGroup().get(0).getCamList().size() > 0) {
                            refreshData(remindData.getGroup().get(0).getCamList().get(0));
                        }
                    }
                }
            }
        }
    }


    @Override
    public void saveSuccess(String msg) {

        // The presenter's message is shown as a tip window once a save succeeds.
        PopupWindowUtil.createTipWindow(this, msg);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Save does nothing until a camera's settings have been loaded.
        if (curentdevicesetting == null) {
            return;
        }
        // The bean covers only the current camera's order id. The selected levels are copied in
        // toggle order, and the photo flag comes from mremindData while the temperature fields
        // come from the current record.
        MessageSettingBean messageSettingBean = new MessageSettingBean(selectbatterys.toArray(new Integer[selectbatterys.size()]), new Integer[]{curentdevicesetting.getOrderId()},
                selectclouds.toArray(new Integer[selectclouds.size()]), selectsds.toArray(new Integer[selectsds.size()]),
                mremindData.getNewPhotoRemind(), curentdevicesetting.getTemperatureAlarm(),
                curentdevicesetting.getTemperatureLowerLimit(), curentdevicesetting.getTemperatureLowerLimitUnit());
        if (mzhuanfawitch.isChecked()) {
            // The email format is checked only while forwarding is on. With forwarding off, the
            // field's text is put in the bean without being checked.
            if (!FormatUtils.isEmail(memail.getText().toString())) {
                PopupWindowUtil.createTipWindow(this, getResources().getString(R.string.errorformatemail));
                return;
            }
        }
        messageSettingBean.setReceiveEmail(memail.getText().toString());
        messageSettingBean.setReceiveSwitch(mzhuanfawitch.isChecked()?(short)1:0);
        // Index 0 asks for confirmation, naming the camera, and only then sends the bean through
        // the presenter. Any other index hands the bean and the camera name to
        // MultiMessageCameraActivity.
        if (index == 0) {
            PopupWindowUtil.createTipCancelWindow(this, getString(R.string.messagesettingtips, curentdevicesetting.getDeviceName()), new PopupWindowUtil.IOKClick() {
                @Override
                public void okClick() {
                    mPresenter.setMessage(MessageSettingActivity.this, messageSettingBean);
                }
            });
        } else {
            Intent intent = new Intent(this, MultiMessageCameraActivity.class);
            intent.putExtra("messagesetbean", messageSettingBean);
            intent.putExtra("currentname", curentdevicesetting.getDeviceName());
            openPage(intent);
        }
    }
}
