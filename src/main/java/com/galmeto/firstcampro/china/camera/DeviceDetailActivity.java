/*
 * Shows the details of one camera, taken from the "CameraId" intent extra, and lets the user act
 * on it through CameraPresenter. initView attaches the presenter, builds the photo grid and the
 * cycle-storage switch, and sets up the phone row from the global camera group list. onResume asks
 * for the details, and getCameraDetail caches the returned CameraDetailVO in mcameraDetailVo and
 * fills every view from it. The click handlers read that cached object, so they need at least one
 * detail response first. Upgrade, restart, delete and cloud clearing each go through a confirm
 * popup before the presenter sends the command, and photo picks end in an upload that re-fetches
 * the details.
 */
package com.galmeto.firstcampro.china.camera;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.IView.ICameraDetailView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.CamPhoto;
import com.galmeto.firstcampro.china.model.CameraDetailVO;
import com.galmeto.firstcampro.china.net.RetrofitClient;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.util.ActionSheet;
import com.galmeto.firstcampro.china.util.BitmapUtil;
import com.galmeto.firstcampro.china.util.FileUtil;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.RealPathFromUriUtils;
import com.galmeto.firstcampro.china.util.UpdateCameraPhotoActivity;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;

/*
 *相机详情
 */
public class DeviceDetailActivity extends BaseMvpActivity<CameraPresenter> implements ICameraDetailView, ActionSheet.ActionSheetListener {


    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    /**
     * Pencil icon next to the phone number. getCameraDetail shows it only when a number is stored
     * and the phone text is enabled.
     */
    @BindView(R.id.edit)
    ImageButton medit;
    /**
     * initView makes this visible only when NewUlianCloudApplication.roleId equals 15. Otherwise
     * it is INVISIBLE, so it still takes up its space in the layout.
     */
    @BindView(R.id.delete)
    Button mdelete;

    //update pic
    @OnClick(R.id.editimg)
    public void updatePic(View v) {
        // The image handed to the editor is the main photo URL if it is non-null, otherwise the
        // app image URL. A value starting with "http" is passed as is, and anything else gets the
        // Retrofit base URL in front, so "/a.jpg" becomes baseUrl + "/a.jpg". getCameraDetail uses
        // the same rule for the header image.
        Intent it = new Intent(DeviceDetailActivity.this, UpdateCameraPhotoActivity.class);
        it.putExtra("CameraId", cameraid);
        //没有主图时使用应用图片地址
        if (mcameraDetailVo.getMianPhotoUrl().getUrl() == null) {
            if (mcameraDetailVo.getAppimgUrl().startsWith("http")) {
                //完整地址直接传递
                it.putExtra("cameraimgurl", mcameraDetailVo.getAppimgUrl());
            } else {
                //相对地址拼接baseurl
                it.putExtra("cameraimgurl", RetrofitClient.getInstance().getBaseUrl() + mcameraDetailVo.getAppimgUrl());
            }
        } else if (mcameraDetailVo.getMianPhotoUrl().getUrl().startsWith("http")) {
            //主图为完整地址，直接传递
            it.putExtra("cameraimgurl", mcameraDetailVo.getMianPhotoUrl().getUrl());
        } else {
            //主图为相对地址，拼接baseurl
            it.putExtra("cameraimgurl", RetrofitClient.getInstance().getBaseUrl() + mcameraDetailVo.getMianPhotoUrl().getUrl());
        }
        openPage(it);

    }
//editphone :打开修改电话号码页面
    @OnClick(R.id.telphone)
    public void editPhone(View v) {
        // Passes the phone exactly as cached, which may be null or "0" when none is stored.
        // Android keeps one click listener per view, so after the first detail load
        // getCameraDetail replaces this binding on mtelphone.
        Intent it = new Intent(DeviceDetailActivity.this, UpdatePhoneNumberActivity.class);
        it.putExtra("CameraId", cameraid);
        it.putExtra("phonenumber", mcameraDetailVo.getPhone());

        openPage(it);
    }
   // cleancloud
   //弹出一个提示框，提示框内写着需要清楚的设备（占位符写着该cam的名字）的信息
    @OnClick(R.id.clouddesc)
    public void clearCloud(View v) {
        // Two-step flow: a tip popup that names the device, then, on confirm, a password popup
        // whose confirm hands the password to verifyPassword. Cancel in either popup just
        // dismisses it.
        final PopupWindow mTipWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.tip_dialog_layout);
        TextView title = (TextView) mTipWindow.getContentView().findViewById(R.id.title);
        title.setText(getString(R.string.cleartip, mcameraDetailVo.getDeviceName()));
        Button cancele = (Button) mTipWindow.getContentView().findViewById(R.id.bt_cancel);
        Button confirm = (Button) mTipWindow.getContentView().findViewById(R.id.bt_confirm);
        cancele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipWindow.dismiss(); //隐藏PopupWindow窗口
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipWindow.dismiss();
                // A new password popup is built on each confirm and stored in the field, so the
                // inner listeners below refer to the latest one.
                mpwdWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.verify_pwd_dialog_layout);
                // Focusable is needed for the EditText inside the popup to take keyboard input.
                // Outside-touchable lets a tap outside the popup close it.
                mpwdWindow.setFocusable(true);
                mpwdWindow.setOutsideTouchable(true);
                final EditTextWithDel name = (EditTextWithDel) mpwdWindow.getContentView().findViewById(R.id.name);
                Button cancele = (Button) mpwdWindow.getContentView().findViewById(R.id.bt_cancel);
                Button confirm = (Button) mpwdWindow.getContentView().findViewById(R.id.bt_confirm);
                cancele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mpwdWindow.dismiss();
                    }
                });

                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With an empty password nothing is sent and the popup stays open.
                        if ((name.getText().toString()).equals("")) return;
                        // The popup itself is passed along with the password, and this listener
                        // does not dismiss it.
                        mPresenter.verifyPassword(DeviceDetailActivity.this, cameraid, name.getText().toString(), mpwdWindow);
                    }


                });

                mpwdWindow.showAtLocation(DeviceDetailActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            }
        });

        // Shown only after both buttons are wired, centred over the whole activity window.
        mTipWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }
//点击fmupdate调用upgrademsg
    @OnClick(R.id.fmupdate)
    public void fmUpdate(View v) {
        // Only asks for the upgrade prompt. The upgrade command itself is sent from the OK button
        // in getUpgrade.
        mPresenter.upgradeMsg(DeviceDetailActivity.this, cameraid);
    }
    //点击监听restart调用restartmsg
    @OnClick(R.id.restartlayout)
    public void restart(View v) {
        // Only asks for the restart prompt. The restart itself is sent from the OK button in
        // getRestart.
        mPresenter.restartMsg(DeviceDetailActivity.this, cameraid);
    }
//delete:根据提示文字（tip_dialog_layout）提示用户删除该camera
    private PopupWindow mdeleteTipWindow;
    /**
     * Confirm dismisses the tip before calling del, so the popup is gone whatever the presenter
     * does next. Cancel only dismisses it.
     */
    @OnClick(R.id.delete)
    public void delete(View v) {
        mdeleteTipWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.tip_dialog_layout);
        TextView title = (TextView) mdeleteTipWindow.getContentView().findViewById(R.id.title);
        title.setText(getString(R.string.delcameratip, mcameraDetailVo.getDeviceName()));
        Button cancele = (Button) mdeleteTipWindow.getContentView().findViewById(R.id.bt_cancel);
        Button confirm = (Button) mdeleteTipWindow.getContentView().findViewById(R.id.bt_confirm);
        cancele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdeleteTipWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdeleteTipWindow.dismiss();
                mPresenter.del(DeviceDetailActivity.this, cameraid);
            }
        });
        mdeleteTipWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * hideTelephone decides whether this row is shown, hidden or shown but disabled.
     */
    @BindView(R.id.phonelayout)
    RelativeLayout mphonelayout;
    /**
     * Shown per isRestartEnabled on every detail load. It is also the click target for restart.
     */
    @BindView(R.id.restartlayout)
    LinearLayout mrestartlayout;

    /**
     * mPresenter is created and attached first because every later listener calls it. The photo
     * grid uses four columns and is backed by camPhotos, which is refilled by getCameraDetail.
     */
    @Override
    public void initView() {
        mPresenter = new CameraPresenter();
        mPresenter.attachView(this);
        // Defaults to 0 when the extra is missing. The same id drives every presenter call and the
        // orderId match in hideTelephone.
        cameraid = getIntent().getIntExtra("CameraId", 0);
        mdelete.setVisibility(NewUlianCloudApplication.roleId==15?View.VISIBLE:View.INVISIBLE);
        setTitle(getIntent().getStringExtra("CameraName"));
        // Saves the battery text colors before any detail load can set the low-battery color, so
        // later loads can restore them.
        mbattaryDefaultColor = mbattary.getTextColors();
        //四列网格显示照片
        mphotos.setLayoutManager(new GridLayoutManager(this, 4));
        // camPhotos is initialised at its declaration, which runs when the activity is
        // constructed, so the adapter never gets a null list.
        adapter = new CommonAdapter(DeviceDetailActivity.this, R.layout.camera_pic_item, camPhotos) {
            @Override//将照片加载到ImageView
            protected void convert(ViewHolder holder, Object o, int position) {
                    // Position 0 is the upload slot under the same condition that makes
                    // getCameraDetail insert a blank CamPhoto at index 0: no other photos, or
                    // fewer than four. With 2 photos the list is [blank, p1, p2], so cell 0 shows
                    // the take-photo icon and cells 1 and 2 load p1 and p2. With 4 or more, every
                    // cell loads a photo.
                    ImageView mdeviceimg = (ImageView) holder.getConvertView().findViewById(R.id.deviceimg);
                    //照片不足4张时，第一项为上传入口
                    if (position == 0&&(mcameraDetailVo.getOtherPhotoUrl() == null||mcameraDetailVo.getOtherPhotoUrl().size()<4)) {
                        //上传照片的图片
                        holder.setVisible(R.id.takephoto,true);
                    } else {
                        // Hidden explicitly because RecyclerView reuses cells, and a reused upload
                        // cell would otherwise keep its take-photo icon.
                        holder.setVisible(R.id.takephoto,false);
                        //将照片加载到convertview上
                        Glide.with(mContext)
                                .load(camPhotos.get(position).getUrl())
                                .placeholder(R.mipmap.cameras_img_camera)
                                .fitCenter()//图片按比例缩放，尽量显示完整图片
                                .into(mdeviceimg);
                    }
            }
        };
        //重写OnItemClickListener的相应方法onItemClick方法
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Mirrors the condition in convert, so only the blank upload slot opens the
                    // sheet. The sheet's choice comes back through onOtherButtonClick on this
                    // activity.
                    if (position == 0&&(mcameraDetailVo.getOtherPhotoUrl() == null||mcameraDetailVo.getOtherPhotoUrl().size()<4)) {
                        //上传照片
                        ActionSheet.createBuilder(DeviceDetailActivity.this, getSupportFragmentManager())
                                .setCancelButtonTitle(getString(R.string.cancel))
                                .setOtherButtonTitles(getString(R.string.takephoto),
                                        getString(R.string.choosephoto))
                                .setCancelableOnTouchOutside(true)
                                .setListener(DeviceDetailActivity.this).show();
                    } else {
                        //非上传照片
                        //点击照片，打开PhotoLookActivity看图界面
                        Intent it = new Intent(DeviceDetailActivity.this, PhotoLookActivity.class);
                        // Every other cell opens the viewer with that photo's URL and id.
                        it.putExtra("imageurl", camPhotos.get(position).getUrl());
                        it.putExtra("photoid", camPhotos.get(position).getId());
                        openPage(it);
                    }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not handled.
                return false;
            }
        });
        mphotos.setAdapter(adapter);

        // CompoundButton also fires this listener when setChecked changes the state in code. So
        // getCameraDetail's setChecked sends saveIsCycleStorage whenever the stored value differs
        // from the switch's current position.
        mxunhuanshiyong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {//compoundButton = 循环
                if (b) {
                    //开启循环存储
                    mPresenter.saveIsCycleStorage(DeviceDetailActivity.this, cameraid, 1);

                } else {
                    //关闭循环存储
                    mPresenter.saveIsCycleStorage(DeviceDetailActivity.this, cameraid, 0);

                }
            }
        });

        // Runs once, before the first detail response. Its enabled state for mtelphone is what
        // getCameraDetail later reads to choose the text color and the edit icon.
        hideTelephone();
    }

    /**
     * Adapter data. Index 0 may hold a blank CamPhoto that stands for the upload slot.
     */
    private List<CamPhoto> camPhotos = new ArrayList<>();
    //根据相机列表中的设置决定是否显示电话布局
    public void hideTelephone() {
        for (int i = 0; i < NewUlianCloudApplication.camGroupList.size(); i++) {
            if (NewUlianCloudApplication.camGroupList.get(i).getCamList() != null &&
                    NewUlianCloudApplication.camGroupList.get(i).getCamList().size() > 0) {
                for (int j = 0; j < NewUlianCloudApplication.camGroupList.get(i).getCamList().size(); j++) {
                    final CamList c_list = NewUlianCloudApplication.camGroupList.get(i).getCamList().get(j);
                    //拿orderid做比较，找到当前相机
                    if (c_list.getOrderId() == cameraid) {
                        //判断有没有手机页面，如果有，就显示手机设置页面
                        if (c_list.isPhoneDisplay()) {
                            //手机设置可见
                            mphonelayout.setVisibility(View.VISIBLE);
                            // The gray case keeps the row visible but disables both the row and
                            // the number text. This disabled state is why getCameraDetail leaves
                            // the text color alone and hides the edit icon.
                            if (c_list.isPhoneDisplayGray()) {
                                mphonelayout.setEnabled(false);
                                mtelphone.setEnabled(false);
                            }
                        } else {
                            //否则就是手机设置不可见，IMEILAYOUT上移一个margintop
                            mphonelayout.setVisibility(View.GONE);
                            // The IMEI row's top margin is set to zero so no gap is left where the
                            // phone row was. The cast needs its parent to be a LinearLayout.
                            LinearLayout.LayoutParams mp = (LinearLayout.LayoutParams) mimeilayout.getLayoutParams();
                            mp.topMargin = 0;
                            mimeilayout.setLayoutParams(mp);
                        }
                        // Ends only the inner loop, so the scan still goes through the remaining
                        // groups.
                        break;
                    }
                }
            }
        }
    }

    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.imei)
    TextView mimei;
    @BindView(R.id.sn)
    TextView msn;
    @BindView(R.id.imeilayout)
    LinearLayout mimeilayout;
    @BindView(R.id.telphone)
    TextView mtelphone;

    @BindView(R.id.battary)
    TextView mbattary;
    @BindView(R.id.battaryprogress)
    ProgressBar mbattaryprogress;
    @BindView(R.id.batterypic)
    ImageView mbatterypic;
    @BindView(R.id.signal)
    TextView msignal;
    /**
     * Filled with signal cells in code and cleared on each detail load.
     */
    @BindView(R.id.signallayout)//信号显示区域
            LinearLayout msigallayout;
    @BindView(R.id.signalpic)
    ImageView msignalpic;//相机信号图像
    @BindView(R.id.sdremain)
    TextView msdremain;//sd卡剩余空间显示文字区域
    @BindView(R.id.sdremainprogress)
    ProgressBar msdremainprogress;
    @BindView(R.id.sddesc)
    TextView msddesc;
    @BindView(R.id.sdpic)
    ImageView msdpic;//相机SD卡图片
    @BindView(R.id.cloudremain)
    TextView mcloudremain;
    @BindView(R.id.cloudremainprogress)
    ProgressBar mcloudremainprogress;
    /**
     * Shows the cloud description, and tapping it starts clearCloud.
     */
    @BindView(R.id.clouddesc)
    TextView mcloudesc;
    @BindView(R.id.databasepic)
    ImageView mdatabasepic;
    @BindView(R.id.flowpic)
    ImageView mflowpic;
    @BindView(R.id.flow)
    TextView mflow;
    @BindView(R.id.flowdesc)
    TextView mflowdesc;
    @BindView(R.id.flowprogress)
    ProgressBar mflowprogress;
    @BindView(R.id.iccidlayout)
    LinearLayout miccidlayout;
    @BindView(R.id.iccid)
    TextView miccid;

    @BindView(R.id.flowexpiredate)//流量失效时间文字
            TextView mflowexpiredate;
    @BindView(R.id.flowexpiredatelayout)
    LinearLayout mflowexpiredatelayout;
    /**
     * Shown instead of the flow progress bar for cameras without data traffic.
     */
    @BindView(R.id.noflow)
    TextView mnoflow;
    @BindView(R.id.xunhuanshiyong)
    Switch mxunhuanshiyong;//开关

    @BindView(R.id.totalphoto)
    TextView mtotalphoto;
    @BindView(R.id.totalvideo)
    TextView mtotalvideo;
    @BindView(R.id.hqimage)
    TextView mhqimage;
    @BindView(R.id.videlclips)
    TextView mvidelclips;

    @BindView(R.id.photolocation)
    TextView mphotolocation;
    @BindView(R.id.fmversion)
    TextView mfmversion;
    /**
     * Visible only when isUpgradeEnabled is true. Tapping it starts fmUpdate.
     */
    @BindView(R.id.fmupdate)
    TextView mfmupdate;

    @BindView(R.id.cameraaddtime)
    TextView mcameraaddtime;//相机创建时间文字区域
    /**
     * Header image of the camera. The grid cells use their own deviceimg view inside each item.
     */
    @BindView(R.id.deviceimg)
    ImageView mdeviceimg;
    //私有属性



    private CameraDetailVO mcameraDetailVo;
    /**
     * Set in initView and used by every presenter call.
     */
    private int cameraid;
    private CommonAdapter adapter;
    @BindView(R.id.photos)
    RecyclerView mphotos;

    /**
     * Field rather than local so the nested listeners in clearCloud can reach the window created
     * most recently.
     */
    private PopupWindow mpwdWindow;
    private ColorStateList mbattaryDefaultColor;

    @Override
    protected void onResume() {//通过presenter获取相机详情
        super.onResume();
        // Runs on first show and again each time the user comes back from the phone, photo or
        // viewer screens, so the page shows what those screens changed.
        mPresenter.getCameraDetailById(DeviceDetailActivity.this, cameraid);
    }
    @Override
    public void getCameraDetail(CameraDetailVO cameraDetailVo) {//获取相机设备信息，显示在页面上
        // Cached for the click handlers, which all read the latest detail object.
        this.mcameraDetailVo = cameraDetailVo;
        // Applied on each load, so a later response can show or hide the upgrade entry again.
        mfmupdate.setVisibility(cameraDetailVo.isUpgradeEnabled() ? View.VISIBLE : View.GONE);
        if (cameraDetailVo.getMianPhotoUrl().getUrl() == null) {
            if (cameraDetailVo.getAppimgUrl().startsWith("http")) {
                //加载相机默认的图像
                //使用 fitCenter()确保图片的边全部都在 ImageView 的边界内部
                Glide.with(DeviceDetailActivity.this)
                        .load(cameraDetailVo.getAppimgUrl())
                        .fitCenter()
                        .placeholder(R.mipmap.camerasdetails_img_uml4)//图片等待时显示图片
                        .into(mdeviceimg);
            } else {
                //相对地址拼接baseurl后加载相机默认图像
                Glide.with(DeviceDetailActivity.this)
                        .load(RetrofitClient.getInstance().getBaseUrl() + cameraDetailVo.getAppimgUrl())
                        .fitCenter()
                        .placeholder(R.mipmap.camerasdetails_img_uml4)
                        .into(mdeviceimg);
            }
        } else {
            //显示图片缩放，显示图片完整
            if (cameraDetailVo.getMianPhotoUrl().getUrl().startsWith("http")) {
                Glide.with(DeviceDetailActivity.this)
                        .load(cameraDetailVo.getMianPhotoUrl().getUrl())
                        .fitCenter()//图片按比例缩放，尽量显示完整图片
                        .placeholder(R.mipmap.camerasdetails_img_uml4)
                        .into(mdeviceimg);
            } else {
                Glide.with(DeviceDetailActivity.this)
                        .load(RetrofitClient.getInstance().getBaseUrl() + cameraDetailVo.getMianPhotoUrl().getUrl())
                        .fitCenter()
                        .placeholder(R.mipmap.camerasdetails_img_uml4)
                        .into(mdeviceimg);
            }
        }
        // The grid list is rebuilt from scratch: null gives [blank], 3 photos give blank plus 3,
        // and 5 photos give the 5 alone with no upload slot.
        camPhotos.clear();
        if (cameraDetailVo.getOtherPhotoUrl() != null) {
            if (cameraDetailVo.getOtherPhotoUrl().size() < 4) {
                camPhotos.add(new CamPhoto());
                camPhotos.addAll(cameraDetailVo.getOtherPhotoUrl());
            } else {
                camPhotos.addAll(cameraDetailVo.getOtherPhotoUrl());
            }
        } else {
            camPhotos.add(new CamPhoto());
        }
        adapter.notifyDataSetChanged();

        // A stored "0" counts as no phone number, the same as null.
        if (cameraDetailVo.getPhone() == null || cameraDetailVo.getPhone().equals("0")) {
            //添加手机号文字
            if (mtelphone.isEnabled()) {
                mtelphone.setTextColor(getResources().getColor(R.color.sorttitlecolor));
            }
            mtelphone.setText("+" + getString(R.string.addphonenum));
            medit.setVisibility(View.GONE);
            // Replaces the ButterKnife listener with one that opens the same phone editor.
            mtelphone.setOnClickListener(new View.OnClickListener() {
                @Override//打开修改电话界面，传入camera的ID和电话
                public void onClick(View v) {
                    Intent it = new Intent(DeviceDetailActivity.this, UpdatePhoneNumberActivity.class);
                    it.putExtra("CameraId", cameraid);
                    it.putExtra("phonenumber", mcameraDetailVo.getPhone());
                    openPage(it);
                }
            });
        } else {
            // The edit icon appears only when the number can be edited, meaning the text is
            // enabled.
            if (mtelphone.isEnabled()) {
                mtelphone.setTextColor(getResources().getColor(R.color.logininputtextcolor));
                medit.setVisibility(View.VISIBLE);
            } else {
                medit.setVisibility(View.GONE);
            }
            mtelphone.setText(getString(R.string.phonenumber) + cameraDetailVo.getPhone());
            // Removes all click handling from the number text, so tapping an existing number does
            // nothing.
            mtelphone.setOnClickListener(null);
        }

        model.setText(cameraDetailVo.getModel());
        mimei.setText(cameraDetailVo.getDeviceCode());
        msn.setText(cameraDetailVo.getSn());
        //   判断 battarylayout   判断电池状态
        mbattary.setText(cameraDetailVo.getCameraDesc().getBatteryDescPer());
        // The last character of the battery text is dropped and the rest is parsed and truncated:
        // "73.5%" becomes 73.5, then progress 73.
        mbattaryprogress.setProgress((int) Double.parseDouble(cameraDetailVo.getCameraDesc().getBatteryDescPer().substring(0, cameraDetailVo.getCameraDesc().getBatteryDescPer().length() - 1)));
        // A battery level of 0 switches to the disabled icon and the groupdeletebg color. The else
        // branch restores the colors saved in initView, because views keep their state between
        // reloads.
        if (cameraDetailVo.getCameraDesc().getBatteryLevel() == 0) {
            mbatterypic.setBackground(getDrawable(R.mipmap.cameras_icon_battery_dis));
            mbattary.setTextColor(getResources().getColor(R.color.groupdeletebg));
        } else {
            mbatterypic.setBackground(getDrawable(R.mipmap.cameras_icon_battery_n));
            mbattary.setTextColor(mbattaryDefaultColor);
        }

        mrestartlayout.setVisibility(cameraDetailVo.isRestartEnabled() ? View.VISIBLE : View.GONE);


        //信号强度格
        msignal.setText(cameraDetailVo.getCameraDesc().getSignalDesc());//信号强度百分比
        // Cleared first so each reload does not append more cells.
        msigallayout.removeAllViews();//将之前存在的View移除
        // Builds 5 cells with weight 1 each and puts a fixed-width spacer before every cell except
        // the first, for 9 child views in total. Cells whose index is below getSignalstrength are
        // orange: a strength of 3 lights cells 0 to 2 and leaves 3 and 4 dim.
        for (int i = 0; i < 5; i++) {//加载信号强度的View，逐次添加
            View v = new View(msigallayout.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
            lp.weight = 1;
            if (i != 0) {//添加分割线
                View v_1 = new View(msigallayout.getContext());
                LinearLayout.LayoutParams lp_1 = new LinearLayout.LayoutParams(-1, -1);
                lp_1.width = msigallayout.getContext().getResources().getDimensionPixelSize(R.dimen.logininputcorner);
                v_1.setLayoutParams(lp_1);
                msigallayout.addView(v_1);
            }
            if (i < cameraDetailVo.getCameraDesc().getSignalstrength()) {//信号格点亮的显示样式
                v.setBackgroundResource(R.drawable.my_device_progress_orange_background);
            } else {//信号格未点亮
                v.setBackgroundResource(R.drawable.my_device_progress_background);
            }
            v.setLayoutParams(lp);
            msigallayout.addView(v);
        }
        // The icon has only two states, "0%" or anything else. The cells above show the finer
        // level.
        if (cameraDetailVo.getCameraDesc().getSignalDescPer().equals("0%")) {
            msignalpic.setBackground(getDrawable(R.mipmap.cameras_icon_signal_1));
        } else {
            msignalpic.setBackground(getDrawable(R.mipmap.cameras_icon_signal_5));
        }
        //判断SDcard 剩余空间
        msdremain.setText(cameraDetailVo.getCameraDesc().getSdcardStorageDescPer());
        // Parsed the same way as the battery text: the trailing "%" is dropped and the number
        // truncated.
        msdremainprogress.setProgress((int) Double.parseDouble(cameraDetailVo.getCameraDesc().getSdcardStorageDescPer().substring(0, cameraDetailVo.getCameraDesc().getSdcardStorageDescPer().length() - 1)));
        // Both branches set the same description text and differ only in the icon and, for "0%",
        // the groupdeletebg color.
        if (cameraDetailVo.getCameraDesc().getSdcardStorageDescPer().equals("0%")) {
            msddesc.setText("(" + cameraDetailVo.getCameraDesc().getSdcardStorageDesc() + ")");
            msdpic.setBackground(getDrawable(R.mipmap.cameras_icon_sd_dis));
            msdremain.setTextColor(getResources().getColor(R.color.groupdeletebg));
        } else {
            msddesc.setText("(" + cameraDetailVo.getCameraDesc().getSdcardStorageDesc() + ")");
            msdpic.setBackground(getDrawable(R.mipmap.cameras_icon_sd_n));
        }
        //判断云空间
        mcloudremain.setText(cameraDetailVo.getCameraDesc().getCloudStorageDescPer());
        // Parsed like the battery text. The cloud description text is set only when
        // getCloudStorage is non-zero.
        mcloudremainprogress.setProgress((int) Double.parseDouble(cameraDetailVo.getCameraDesc().getCloudStorageDescPer().substring(0, cameraDetailVo.getCameraDesc().getCloudStorageDescPer().length() - 1)));
        if (cameraDetailVo.getCameraDesc().getCloudStorage() == 0) {
            mdatabasepic.setBackground(getDrawable(R.mipmap.cameras_icon_database_dis));
            mcloudremain.setTextColor(getResources().getColor(R.color.groupdeletebg));
        } else {
            mcloudesc.setText("(" + cameraDetailVo.getCameraDesc().getCloudStorageDesc() + ")");
            mdatabasepic.setBackground(getDrawable(R.mipmap.cameras_icon_database_n));
        }

        //流量
        if (cameraDetailVo.getIsCameraData() && cameraDetailVo.isTrafficCamera()) {
            mflowpic.setBackground(getDrawable(R.mipmap.cameras_icon_flow_n));
            if (cameraDetailVo.getCameraDataTotalDesc() != null) {
                // The used-traffic text goes into the description only when the total description
                // contains "/".
                if (cameraDetailVo.getCameraDataTotalDesc().contains("/") && cameraDetailVo.getCameraDataTotalDesc().split("/") != null) {
                    mflowdesc.setText(" " + cameraDetailVo.getUsedTrafficDesc());
                }
                miccidlayout.setVisibility(View.VISIBLE);
                miccid.setText(cameraDetailVo.getIccid());
                mflowexpiredate.setText(cameraDetailVo.getCameraDataExpireDateStr());
                mflow.setText(cameraDetailVo.getUsedTrafficDesc());

                //流量显示
                mflowprogress.setProgress((int) (cameraDetailVo.getUsedTraffic().doubleValue() * 100.0 / cameraDetailVo.getCameraDataTotal().doubleValue()));
            } else {
                miccidlayout.setVisibility(View.GONE);
                mflowpic.setBackground(getDrawable(R.mipmap.cameras_icon_flow__dis));
                mflowprogress.setProgress(0);
                mflowdesc.setText(" 0KB");
                mflowdesc.setTextColor(getResources().getColor(R.color.groupdeletebg));
            }
        } else {
            // Cameras without data traffic hide the progress bar and show the no-flow label
            // instead.
            miccidlayout.setVisibility(View.GONE);
            mflowpic.setBackground(getDrawable(R.mipmap.cameras_icon_flowunused_n));
            mflowprogress.setVisibility(View.GONE);
            mnoflow.setVisibility(View.VISIBLE);
        }

        //显示ICCID
        if (cameraDetailVo.getIccid() != null && !cameraDetailVo.getIccid().equals("")) {
            miccidlayout.setVisibility(View.VISIBLE);
            miccid.setText(cameraDetailVo.getIccid());
            //对于日期找不到有效数据的处理
            if (cameraDetailVo.getCameraDataExpireDateStr() != null && !cameraDetailVo.getCameraDataExpireDateStr().equals("")) {
                // The expiry row is hidden when there is no expiry date text.
                mflowexpiredatelayout.setVisibility(View.VISIBLE);
                mflowexpiredate.setText(cameraDetailVo.getCameraDataExpireDateStr());
            } else {
                mflowexpiredatelayout.setVisibility(View.GONE);
            }

        } else {
            miccidlayout.setVisibility(View.GONE);
        }

        //循环使用设置
        if (cameraDetailVo.getIsCycleStorage() != null && cameraDetailVo.getIsCycleStorage() != 0) {
            mxunhuanshiyong.setChecked(true);
        } else {
            mxunhuanshiyong.setChecked(false);
        }
        //图片视频
        mtotalphoto.setText("" + cameraDetailVo.getPhotoNum());
        mtotalvideo.setText("" + cameraDetailVo.getVideoNum());
        mhqimage.setText("" + cameraDetailVo.getHqphotoNum());
        mvidelclips.setText("" + cameraDetailVo.getPlayableVideoNum());

        //对于图片位置不存在的设置
        if (cameraDetailVo.getDescription() != null && !cameraDetailVo.getDescription().equals("")) {
            mphotolocation.setText(cameraDetailVo.getDescription());
        } else {
            mphotolocation.setText(getString(R.string.noaddress));
        }

        //版本号
        mfmversion.setText(cameraDetailVo.getVersion());

        //相机添加时间
        mcameraaddtime.setText(cameraDetailVo.getCreationDate());

    }

    /**
     * 图片上传成功后刷新相机详情
     *
     * @param s
     */
    @Override
    public void uploadSuccess(String s) {
        // The re-fetch rebuilds camPhotos, so the new photo appears and the upload slot goes away
        // once four photos exist.
        mPresenter.getCameraDetailById(DeviceDetailActivity.this, cameraid);
    }

    /**
     * 升级的方法
     *
     * @param s
     */
    @Override
    public void getUpgrade(String s) {
        // The prompt shows the text s. Only its OK callback sends the upgrade SMS for this camera.
        PopupWindowUtil.createTipCancelWindow(DeviceDetailActivity.this, s, new PopupWindowUtil.IOKClick() {
            @Override
            public void okClick() {//mpresenter中的sendupgrade
                mPresenter.sendUpgradeSms(DeviceDetailActivity.this
                        , cameraid);
            }
        });

    }
    /**
     * 重启的方法 getRestart
     * @param s
     */
    @Override
    public void getRestart(String s) {
        // The prompt shows the text s. Only its OK callback sends the restart for this camera.
        PopupWindowUtil.createTipCancelWindow(DeviceDetailActivity.this, s, new PopupWindowUtil.IOKClick() {
            @Override
            public void okClick() {//mPresenter的restart   okclick方法
                mPresenter.restart(DeviceDetailActivity.this
                        , cameraid);
            }
        });
    }


//Take photo  和  choose based on sheet onOtherButtonClick()的方法
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // index follows the button order set in onItemClick: 0 is take photo and 1 is choose
        // photo.
        requestPermissions(index);//拍照或选图前先申请权限
    }


    /**
     * Results that are not RESULT_OK, and any other request code, are ignored. Both upload paths
     * pass the same cameraid and the same final argument, 1.
     */
    @Override//requestcode 1 = 拍照，2 = 相册
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                        //取出拍照返回的缩略图
                        Bitmap photo = data.getParcelableExtra("data");
                        // The camera result is the small Bitmap in the "data" extra, which an
                        // image-capture intent returns when no output file is given. It is saved
                        // to a file before being uploaded.
                        String filepath = FileUtil.saveImage("temp", photo);
                        mPresenter.uploadFile(DeviceDetailActivity.this, filepath, cameraid, 1);
                    }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    // The gallery Uri is turned into a file path and compressed by BitmapUtil
                    // before the upload.
                    String path = RealPathFromUriUtils.getRealPathFromUri(this, selectedImage);//获取文件本地存储路径
                    mPresenter.uploadFile(DeviceDetailActivity.this, BitmapUtil.compressImage(path), cameraid, 1);
                }
                break;


        }

    }

}
