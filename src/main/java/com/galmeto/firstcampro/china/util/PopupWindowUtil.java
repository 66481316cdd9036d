/*
 * Builds and shows the app's PopupWindow dialogs and drop-down menus. Base factories inflate a
 * layout into a PopupWindow with a chosen size, focus and outside-touch behavior. The dialog
 * helpers take the full-screen popup from createPopupWindow(Context, int), make it focusable, fill
 * in the message, wire buttons that dismiss and then act, and center it over the activity's decor
 * view. The menu helpers fill RecyclerViews through CommonAdapter and report a pick to a view
 * interface. The group-and-camera pickers show a group list beside the cameras of the selected
 * group, keeping the selection flags inside the CamGroup and CamList objects the caller passes in,
 * while the multi-select picker also keeps the open group's index in the static
 * selectgroupposition.
 */
package com.galmeto.firstcampro.china.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.IView.ICameraView;
import com.galmeto.firstcampro.china.IView.ISelectDeviceView;
import com.galmeto.firstcampro.china.IView.ISortView;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.login.LoginActivity;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.camera.DeviceDetailActivity;
import com.galmeto.firstcampro.china.camera.DividerItemDecoration;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.CameraGroupDescVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and one static field, so every popup shares the same
 * selectgroupposition.
 */
public class PopupWindowUtil {
    /**
     * Index into the groups list of createGroupChooseWindow whose cameras the camera list is
     * showing; the camera click handler toggles selection through groups.get(selectgroupposition),
     * so it must stay in step with cameraBeans. Being static, it outlives each popup and is set
     * again during setup whenever groups is non-empty.
     */
    static int selectgroupposition;
    /**
     * Callback the dialogs run after their button has already dismissed the popup.
     */
    public interface IOKClick{
        void okClick();
    }

    /**
     * Inflates layoutId and wraps it in a full-screen popup that is not focusable and ignores
     * outside touches; the dialog helpers below call setFocusable(true) on the result themselves
     * so their buttons and the back key get input.
     */
    public final static PopupWindow createPopupWindow(Context context, int layoutId){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the layout params on the root of layoutId are not
        // applied; setWindowLayoutMode below supplies the popup size instead.
        View popView = inflater.inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(popView);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        return popupWindow;
    }

    /**
     * Wraps an already inflated view in a full-width popup whose height follows its content,
     * focusable from the start, so unlike the layoutId overload the caller need not turn focus on.
     */
    public final static PopupWindow createPopupWindow(Context context, View popView){
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background drawable is set because on older platform versions PopupWindow only
        // handles back-key and outside-touch dismissal when some background is present.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        return popupWindow;
    }

    /**
     * Small menu popup sized to its content; a touch outside it or back closes it.
     */
    public static PopupWindow createPopupWindow3(Context context, int layoutId) {
        View popView = LayoutInflater.from(context).inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        return popupWindow;
    }

    /**
     * Full-screen dialog popup that dims what is behind it and ignores outside touches; like
     * createPopupWindow(Context, int), callers make it focusable when it takes input.
     */
    public static PopupWindow createPopupWindow4(Context context, int layoutId) {
        View popView = LayoutInflater.from(context).inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        return popupWindow;
    }

    /**
     * Shows the forced re-login dialog: it clears the saved auto-login flag, password and token
     * before showing anything, so stored credentials are gone even if the user never taps OK, then
     * clears them again on OK and restarts into LoginActivity.
     */
    public static void createTipToLoginWindow(final Activity activity, String message){
        SharedPreferencUtils.setSetting("isautologin","0");
        SharedPreferencUtils.setSetting("PassWord", "");
        SharedPreferencUtils.setSetting("Token","");
        // Uses the same one-button message layout as createUpdateWindow, createTipWindow and
        // createTipExitWindow; only the OK action differs between them.
        final PopupWindow popupWindow = createPopupWindow(activity,R.layout.multi_login_dialog_layout);
        popupWindow.setFocusable(true);
        View contentView = popupWindow.getContentView();
        TextView dialogMsg = contentView.findViewById(R.id.tv_dialog_msg);

        dialogMsg.setText(message);
        Button buttonok = contentView.findViewById(R.id.bt_dialog_ok);
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SharedPreferencUtils.setSetting("isautologin","0");
                SharedPreferencUtils.setSetting("PassWord", "");
                SharedPreferencUtils.setSetting("Token","");
                Intent intent=new Intent(activity, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK wipes the whole back stack, so no screen from
                // the logged-out session stays reachable with back; CLEAR_TASK only takes effect
                // when combined with NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        });
        // Anchoring to the decor view with CENTER and zero offsets centers the full-screen popup
        // over the activity; the activity's window must already be attached for showAtLocation to
        // succeed.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a message with one OK button that sends the user to a store page for this app's own
     * package name, taken from the application instance rather than the passed activity.
     */
    public static void createUpdateWindow(final Activity activity, String message){
        final PopupWindow popupWindow = createPopupWindow(activity,R.layout.multi_login_dialog_layout);
        popupWindow.setFocusable(true);
        View contentView = popupWindow.getContentView();
        TextView dialogMsg = contentView.findViewById(R.id.tv_dialog_msg);

        dialogMsg.setText(message);
        Button buttonok = contentView.findViewById(R.id.bt_dialog_ok);
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (FirstCamproUtils.packageExits("com.tencent.android.qqdownloader")){
                    // setPackage restricts the intent to one app, so starting it can throw if that
                    // app cannot take the link; the exception is caught and only printed, and the
                    // user stays on the current screen.
                    try {
                        Uri uri = Uri.parse("market://details?id="+ NewUlianCloudApplication.getInstance().getPackageName());
                        Intent qqMarket = new Intent(Intent.ACTION_VIEW, uri);
                        qqMarket.setPackage("com.tencent.android.qqdownloader");
                        qqMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        NewUlianCloudApplication.getInstance().getTopActivity().startActivity(qqMarket);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + NewUlianCloudApplication.getInstance().getPackageName());
                    Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
                    NewUlianCloudApplication.getInstance().getTopActivity().startActivity(localIntent);
                }

            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Plain message dialog whose OK button only dismisses it.
     */
    public static void createTipWindow(final Activity activity, String message){

        final PopupWindow popupWindow = createPopupWindow(activity,R.layout.multi_login_dialog_layout);
        popupWindow.setFocusable(true);
        View contentView = popupWindow.getContentView();
        TextView dialogMsg = contentView.findViewById(R.id.tv_dialog_msg);
        dialogMsg.setText(message);

        Button buttonok = contentView.findViewById(R.id.bt_dialog_ok);
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Like createTipWindow, but OK also finishes the activity that showed the dialog, after the
     * popup is dismissed.
     */
    public static void createTipExitWindow(final Activity activity, String message){

        final PopupWindow popupWindow = createPopupWindow(activity,R.layout.multi_login_dialog_layout);
        popupWindow.setFocusable(true);
        View contentView = popupWindow.getContentView();
        TextView dialogMsg = contentView.findViewById(R.id.tv_dialog_msg);
        dialogMsg.setText(message);

        Button buttonok = contentView.findViewById(R.id.bt_dialog_ok);
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                activity.finish();
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * OK dismisses first and then runs iokClick, so the callback finds the popup already closed
     * and can open another one; iokClick is called without a null check, so callers pass a real
     * callback.
     */
    public static void createTipWindow(final Activity activity, String message , IOKClick iokClick){

        final PopupWindow popupWindow = createPopupWindow(activity,R.layout.multi_login_dialog_layout);
        popupWindow.setFocusable(true);
        View contentView = popupWindow.getContentView();
        TextView dialogMsg = contentView.findViewById(R.id.tv_dialog_msg);
        dialogMsg.setText(message);

        Button buttonok = contentView.findViewById(R.id.bt_dialog_ok);
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                iokClick.okClick();
            }
        });

        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Two-button confirm dialog from tip_dialog_layout: bt_cancel only dismisses, bt_confirm
     * dismisses and then runs iokClick.
     */
    public static void createTipCancelWindow(final Activity activity, String message , IOKClick iokClick){
        final PopupWindow popupWindow = createPopupWindow(activity,R.layout.tip_dialog_layout);
        popupWindow.setFocusable(true);
        View contentView = popupWindow.getContentView();
        TextView dialogMsg = contentView.findViewById(R.id.title);
        dialogMsg.setText(message);
        Button buttonok = contentView.findViewById(R.id.bt_confirm);
        Button buttoncancel = contentView.findViewById(R.id.bt_cancel);
        buttoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                iokClick.okClick();
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Same layout as createTipCancelWindow with the roles reversed: bt_cancel dismisses and runs
     * iokClick, while bt_confirm only dismisses.
     */
    public static void createTipCancelWindowExit(final Activity activity, String message , IOKClick iokClick){
        final PopupWindow popupWindow = createPopupWindow(activity,R.layout.tip_dialog_layout);
        popupWindow.setFocusable(true);
        View contentView = popupWindow.getContentView();
        TextView dialogMsg = contentView.findViewById(R.id.title);
        dialogMsg.setText(message);
        Button buttonok = contentView.findViewById(R.id.bt_confirm);
        Button buttoncancel = contentView.findViewById(R.id.bt_cancel);
        buttoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                iokClick.okClick();
            }
        });
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Same buttons as createTipCancelWindow, but returns the shown popup so the caller keeps a
     * handle and can dismiss it itself.
     */
    public static PopupWindow createCancelWindow(final Activity activity, String message , IOKClick iokClick){
        final PopupWindow popupWindow = createPopupWindow(activity,R.layout.tip_dialog_layout);
        popupWindow.setFocusable(true);
        View contentView = popupWindow.getContentView();
        TextView dialogMsg = contentView.findViewById(R.id.title);
        dialogMsg.setText(message);
        Button buttonok = contentView.findViewById(R.id.bt_confirm);
        Button buttoncancel = contentView.findViewById(R.id.bt_cancel);
        buttoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                iokClick.okClick();
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    /**
     * Drop-down under the sort button listing two sort options; the row whose text equals the
     * button's current text is highlighted, and a pick closes the menu and passes the chosen
     * string to sortView. tempview must be a Button and activity a BaseMvpActivity, since both are
     * cast.
     */
    public static void createSortpWindow(final Activity activity, final ISortView sortView, final View tempview){

        final PopupWindow popupWindow = createPopupWindow(activity,R.layout.sort_menu_layout);
        popupWindow.setFocusable(true);
        // Runs on every dismiss path, whether item pick, background tap or back key, and puts the
        // unfold icon back on the button's right side.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((Button)tempview).setCompoundDrawables(null,null,((BaseMvpActivity)activity).getPic(R.mipmap.common_icon_unfold_n),null);
            }
        });
        View contentView = popupWindow.getContentView();
        // bg is the area around the list; tapping it dismisses, because outside touches are turned
        // off for popups from createPopupWindow.
        View rlcontent = contentView.findViewById(R.id.bg);
        rlcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Overrides the full-screen mode set by createPopupWindow with full width and content
        // height, so the menu hangs below tempview.
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView sortlist = contentView.findViewById(R.id.sortlist);
        sortlist.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration decor = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        sortlist.addItemDecoration(decor);
        // Items are display strings, so sortView receives the localized text rather than an index
        // and has to match on those same strings.
        final List<String> datas = new ArrayList<>();
        datas.add(activity.getString(R.string.moren));

        datas.add(activity.getString(R.string.sortpic));
        CommonAdapter adapter = new CommonAdapter<String>(activity,R.layout.sort_item,datas) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView sorttitle = holder.getConvertView().findViewById(R.id.sorttitle);
                holder.setText(R.id.sorttitle, datas.get(position));
                // Marks the current choice by text; e.g. if the button reads the sortpic string,
                // row 1 gets sorttitlecolor and row 0 the normal dialog color.
                if (datas.get(position).equals(((Button)tempview).getText().toString())){
                    sorttitle.setTextColor(activity.getColor(R.color.sorttitlecolor));
                }else {
                    sorttitle.setTextColor(activity.getColor(R.color.dialog_text_color));
                }
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                popupWindow.dismiss();
                // datas is never changed after the adapter is built, so position still indexes it
                // after dismiss.
                sortView.chooseSortItem(datas.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        sortlist.setAdapter(adapter);

        popupWindow.showAsDropDown(tempview);

    }

    /**
     * Two-entry menu for one camera: row 0 opens DeviceDetailActivity with its order id and device
     * name, row 1 stores the order id as the selected camera list and switches the main screen to
     * tab 3. activity must be a MainActivity for row 1, since it is cast.
     */
    public static void createDetailWindow(final Activity activity, View tempview, CameraGroupDescVO cameraBean){
        final PopupWindow popupWindow = createPopupWindow(activity,R.layout.detail_menu_layout);
        popupWindow.setFocusable(true);
        // Content-sized in both directions, unlike the other menus, and the bg area is hidden
        // below so only the list is drawn.
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = popupWindow.getContentView();
        View rlcontent = contentView.findViewById(R.id.bg);
        rlcontent.setVisibility(View.GONE);
        RecyclerView sortlist = contentView.findViewById(R.id.sortlist);
        sortlist.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration decor = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);//条目之间分割
        sortlist.addItemDecoration(decor);
        final List<String> datas = new ArrayList<>();
        datas.add(activity.getString(R.string.cameraDetail));
        datas.add(activity.getString(R.string.setting));
        CommonAdapter adapter = new CommonAdapter<String>(activity,R.layout.detail_item,datas) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv =holder.getConvertView().findViewById(R.id.title);
                holder.setText(R.id.title, datas.get(position));
                // product 305 cannot open the settings entry
                if (cameraBean.getProductId()==305&&position==1){
                    holder.setTextColor(R.id.title,activity.getColor(R.color.gray_text_explain));
                    // Disabling the TextView changes how it draws, but the adapter's click
                    // listener still fires for the row, which is why onItemClick tests the same
                    // product condition again.
                    tv.setEnabled(false);
                }else {
                    tv.setTextColor(activity.getColor(R.color.dialog_text_color));
                    tv.setEnabled(true);
                }

            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                popupWindow.dismiss();
                // Row 0 is always available, whatever the product id.
                if (position==0){
                    Intent intent=new Intent(activity, DeviceDetailActivity.class);
                    intent.putExtra("CameraId",cameraBean.getOrderId());
                    intent.putExtra("CameraName",cameraBean.getDeviceName());
                    activity.startActivity(intent);
                } else if (cameraBean.getProductId()!=305||position!=1){
                    NewUlianCloudApplication.setSelectCamList(cameraBean.getOrderId());
                    ((MainActivity)activity).setTabItem(3);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        sortlist.setAdapter(adapter);

        popupWindow.showAsDropDown(tempview);

    }

    /**
     * Single-camera picker on a popup the caller built: a group list on the left and the cameras
     * of the selected group on the right, where one tap on an enabled camera closes the popup and
     * reports a one-element list. It resets every group's isselect flag and opens the first group,
     * so the caller's groups are changed too.
     */
    public static void createSingleDeviceWindow(final Activity activity, final PopupWindow popupWindow, final View tempview, final List<CamGroup> groups, final ISelectDeviceView selectDeviceView){
        // Not focusable and ignoring outside touches, so only the bg area, a camera pick or the
        // caller can close it; the back key does not reach it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View contentView = popupWindow.getContentView();
        View rlcontent = contentView.findViewById(R.id.bg);
        rlcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView grouplist = contentView.findViewById(R.id.grouplist);
        RecyclerView camlist = contentView.findViewById(R.id.camlist);
        grouplist.setLayoutManager(new LinearLayoutManager(activity));
        camlist.setLayoutManager(new LinearLayoutManager(activity));
        // Live backing list of the camera adapter; group clicks refill it in place rather than
        // replacing it, so the adapter keeps seeing the same list object.
        final List<CamList> cameraBeans = new ArrayList<>();
        // With null or empty groups nothing is flagged and the camera list starts empty.
        if (groups!=null&&groups.size()>0){
            for (int i=0;i<groups.size();i++){
                groups.get(i).setIsselect(false);
            }
            groups.get(0).setIsselect(true);
            cameraBeans.addAll(groups.get(0).getCamList());
        }

        // The group adapter reads groups directly, so the isselect flags set here and in the click
        // handler decide which row is highlighted.
        final CommonAdapter adaptergroup = new CommonAdapter<CamGroup>(activity,R.layout.group_menu_item,groups) {
            @Override
            protected void convert(ViewHolder holder, CamGroup camGroup, int position) {
                RelativeLayout llgroup = holder.getConvertView().findViewById(R.id.llgroup);
                if (groups.get(position).isIsselect()){
                    llgroup.setBackgroundColor(activity.getColor(R.color.groupmenuselectcolor));
                }else {
                    llgroup.setBackgroundColor(activity.getColor(R.color.groupmenubackgroudcolor));
                }
                if (groups.get(position).getUnReadTotal()>0){
                    holder.setVisible(R.id.unread,true);
                }else {
                    holder.setVisible(R.id.unread,false);
                }
                holder.setText(R.id.grouptitle, groups.get(position).getName());

            }
        };

        final CommonAdapter adaptercam = new CommonAdapter<CamList>(activity,R.layout.group_camera_item,cameraBeans) {
            @Override
            protected void convert(ViewHolder holder, CamList camList, int position) {

                TextView tv = holder.getConvertView().findViewById(R.id.cameraname);

                // Cameras with kernel product id 305 are drawn greyed and disabled; the click
                // handler skips them with the same test.
                if (cameraBeans.get(position).getKernelProductId()==305){
                    tv.setTextColor(activity.getColor(R.color.gray_text_explain));
                    tv.setEnabled(false);
                }else{
                    tv.setTextColor(activity.getColor(R.drawable.group_camera_item_color));
                    tv.setEnabled(true);
                }
                holder.setText(R.id.cameraname, cameraBeans.get(position).getDeviceName());

                // The camera whose name equals the anchor button's text is shown selected, marking
                // the one currently chosen; tempview must be a Button.
                if (cameraBeans.get(position).getDeviceName().equals(((Button)tempview).getText().toString())){
                    tv.setSelected(true);
                }else {
                    tv.setSelected(false);
                }
                if (cameraBeans.get(position).getUnReadTotal()>0){
                    holder.setVisible(R.id.unread,true);
                }else {
                    holder.setVisible(R.id.unread,false);
                }

            }
        };
        adaptergroup.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Exactly one group is flagged after a click; e.g. clicking row 2 of 4 leaves the
                // flags false, false, true, false.
                for (int k=0;k<groups.size();k++){
                    if (k==position){
                        groups.get(k).setIsselect(true);
                    }else {
                        groups.get(k).setIsselect(false);
                    }
                }
                adaptergroup.notifyDataSetChanged();
                // Clear then addAll keeps the adapter's list reference, and notifying after the
                // change makes the camera rows rebind to the new group.
                cameraBeans.clear();
                cameraBeans.addAll(groups.get(position).getCamList());
                adaptercam.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adaptercam.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Product id 305 cameras ignore the tap and the popup stays open.
                if (cameraBeans.get(position).getKernelProductId()!=305){
                    popupWindow.dismiss();

                    // Wrapped in a new list because ISelectDeviceView.getSelectCamList takes a
                    // list, the same call the multi-select picker makes on confirm.
                    List<CamList> list = new ArrayList<>();
                    list.add(cameraBeans.get(position));
                    selectDeviceView.getSelectCamList(list);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        grouplist.setAdapter(adaptergroup);
        camlist.setAdapter(adaptercam);
        popupWindow.showAsDropDown(tempview);
    }

    /**
     * Camera chooser with the same group/camera split as createSingleDeviceWindow, but every
     * camera is pickable and cameraView gets only the chosen device name. The caller's sort and
     * edit buttons are touched only on dismiss, when sort is shown, edit hidden and the anchor's
     * icon reset.
     */
    public static void createGroupWindow(final Activity activity, final PopupWindow popupWindow, final View tempview, final List<CamGroup> groups, final ICameraView cameraView,final Button sort,final Button edit){
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);

        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs on every dismiss path, including a camera pick, so sort ends visible and edit gone
        // however the popup closes; tempview must be a Button and activity a BaseMvpActivity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sort.setVisibility(View.VISIBLE);
                edit.setVisibility(View.GONE);
                ((Button)tempview).setCompoundDrawables(null,null,((BaseMvpActivity)activity).getPic(R.mipmap.common_icon_unfold_n),null);
            }
        });
        View contentView = popupWindow.getContentView();
        RecyclerView grouplist = contentView.findViewById(R.id.grouplist);
        RecyclerView camlist = contentView.findViewById(R.id.camlist);

        View rlcontent = contentView.findViewById(R.id.bg);
        rlcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        grouplist.setLayoutManager(new LinearLayoutManager(activity));
        camlist.setLayoutManager(new LinearLayoutManager(activity));
        // Starts from the first group, as in createSingleDeviceWindow, after clearing every
        // group's isselect flag.
        final List<CamList> cameraBeans = new ArrayList<>();
        if (groups!=null&&groups.size()>0){
            for (int i=0;i<groups.size();i++){
                groups.get(i).setIsselect(false);
            }
            groups.get(0).setIsselect(true);
            cameraBeans.addAll(groups.get(0).getCamList());
        }
        final CommonAdapter adaptergroup = new CommonAdapter<CamGroup>(activity,R.layout.group_menu_item,groups) {
            @Override
            protected void convert(ViewHolder holder, CamGroup o, int position) {
                RelativeLayout llgroup = holder.getConvertView().findViewById(R.id.llgroup);
                if (groups.get(position).isIsselect()){
                    llgroup.setBackgroundColor(activity.getColor(R.color.groupmenuselectcolor));
                }else {
                    llgroup.setBackgroundColor(activity.getColor(R.color.groupmenubackgroudcolor));
                }
                if (groups.get(position).getUnReadTotal()>0){
                    holder.setVisible(R.id.unread,true);
                }else {
                    holder.setVisible(R.id.unread,false);
                }
                holder.setText(R.id.grouptitle, groups.get(position).getName());
            }
        };


        // No product id test and no selected-row marking here; the rows only show the name and the
        // unread badge.
        final CommonAdapter adaptercam = new CommonAdapter<CamList>(activity,R.layout.group_camera_item,cameraBeans) {
            @Override
            protected void convert(ViewHolder holder, CamList camList, int position) {
                holder.setText(R.id.cameraname, cameraBeans.get(position).getDeviceName());
                if (cameraBeans.get(position).getUnReadTotal()>0){
                    holder.setVisible(R.id.unread,true);
                }else {
                    holder.setVisible(R.id.unread,false);
                }
            }
        };
        adaptergroup.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same single-selection update as createSingleDeviceWindow: only the clicked group
                // keeps isselect true.
                for (int k=0;k<groups.size();k++){
                    if (k==position){
                        groups.get(k).setIsselect(true);
                    }else {
                        groups.get(k).setIsselect(false);
                    }
                }
                adaptergroup.notifyDataSetChanged();
                cameraBeans.clear();
                cameraBeans.addAll(groups.get(position).getCamList());
                adaptercam.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adaptercam.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Dismiss runs before chooseCamera, so the dismiss listener has already reset the
                // toolbar buttons when the callback runs.
                popupWindow.dismiss();
                cameraView.chooseCamera(cameraBeans.get(position).getDeviceName());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        grouplist.setAdapter(adaptergroup);
        camlist.setAdapter(adaptercam);

        popupWindow.showAsDropDown(tempview);
    }


    /**
     * Multi-select camera picker: cameras are toggled across any number of groups, each group row
     * shows how many are picked, cancel clears every selection, and confirm closes the popup and
     * reports all selected cameras from every group. Selection lives in the CamList objects of
     * groups, so it carries over when the same groups are shown again.
     */
    public static void createGroupChooseWindow(final Activity activity, final PopupWindow popupWindow,final View tempview, final List<CamGroup> groups, final ISelectDeviceView superView, final ImageButton row){

        // Unlike the other pickers it is focusable and closes on outside touches, so both back and
        // a tap outside dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dismiss listener is only registered for Button anchors; a TextView anchor gets no
        // icon reset.
        if (tempview instanceof Button){
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (tempview instanceof Button){
                        // When the button text is the filter label, the arrow sits in the separate
                        // row ImageButton, so that one is reset instead, and only if row is not
                        // null.
                        if (!((Button)tempview).getText().toString().equals(activity.getString(R.string.filter))){
                            ((Button)tempview).setCompoundDrawables(null,null,((BaseMvpActivity)activity).getPic(R.mipmap.common_icon_unfold_n),null);
                        }else {
                            if (row!=null)
                                row.setBackground(((BaseMvpActivity)activity).getResources().getDrawable(R.mipmap.common_icon_unfold_n));
                        }
                    }
                }
            });
        }
        View contentView = popupWindow.getContentView();
        RecyclerView grouplist = contentView.findViewById(R.id.grouplist);
        RecyclerView camlist = contentView.findViewById(R.id.camlist);

        View rlcontent = contentView.findViewById(R.id.bg);
        rlcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        Button cancel = contentView.findViewById(R.id.cancel);
       final Button confirm = contentView.findViewById(R.id.confirm);
        grouplist.setLayoutManager(new LinearLayoutManager(activity));
        camlist.setLayoutManager(new LinearLayoutManager(activity));
        final List<CamList> cameraBeans = new ArrayList<>();
        if (groups!=null&&groups.size()>0){
            // open the first group holding the shown camera or an already selected one
            boolean isfind=false;
            // Scans groups in order and stops at the first camera that matches the anchor's text
            // or is already selected; e.g. if group 0 has none and group 2 holds a selected
            // camera, group 2 opens and selectgroupposition becomes 2. Groups after the match are
            // still unflagged but not searched.
            for (int i=0;i<groups.size();i++){
                groups.get(i).setIsselect(false);
                if (!isfind){
                    for (int j=0;j<groups.get(i).getCamList().size();j++){
                        // Button is tested before TextView because Button extends TextView; both
                        // branches do the same work on the anchor's text.
                        if (tempview instanceof Button){
                            if (groups.get(i).getCamList().get(j).getDeviceName().equals(((Button)tempview).getText().toString())||groups.get(i).getCamList().get(j).isSelect()){
                                // The matching camera is marked selected, so the camera named on
                                // the anchor starts ticked.
                                groups.get(i).getCamList().get(j).setSelect(true);
                                groups.get(0).setIsselect(false);
                                groups.get(i).setIsselect(true);
                                cameraBeans.clear();
                                selectgroupposition=i;
                                cameraBeans.addAll(groups.get(i).getCamList());
                                isfind=true;
                                break;
                            }
                        }else if (tempview instanceof TextView){
                            if (groups.get(i).getCamList().get(j).getDeviceName().equals(((TextView)tempview).getText().toString())||groups.get(i).getCamList().get(j).isSelect()){
                                groups.get(i).getCamList().get(j).setSelect(true);
                                groups.get(0).setIsselect(false);
                                groups.get(i).setIsselect(true);
                                cameraBeans.clear();
                                selectgroupposition=i;
                                cameraBeans.addAll(groups.get(i).getCamList());
                                isfind=true;
                                break;
                            }

                        }
                    }
                }

            }
            // No match anywhere: fall back to the first group with nothing newly selected, keeping
            // selectgroupposition and cameraBeans in step.
            if (!isfind){
                groups.get(0).setIsselect(true);
                cameraBeans.clear();
                cameraBeans.addAll(groups.get(0).getCamList());
                selectgroupposition=0;
            }


        }
        final CommonAdapter adaptergroup = new CommonAdapter<CamGroup>(activity,R.layout.group_menu_item_choose,groups) {
            @Override
            protected void convert(ViewHolder holder, CamGroup o, int position) {
                RelativeLayout llgroup = holder.getConvertView().findViewById(R.id.llgroup);
                // Number of selected cameras in this group, shown in the chooseed label; zero
                // hides the label.
                int selectcount = getSelectCount(groups, position);
                if (selectcount==0){
                    holder.setVisible(R.id.chooseed,false);
                }else {
                    holder.setVisible(R.id.chooseed,true);
                    holder.setText(R.id.chooseed,activity.getString(R.string.chooseed,selectcount));
                }
                if (groups.get(position).isIsselect()){
                    llgroup.setBackgroundColor(activity.getColor(R.color.groupmenuselectcolor));
                }else {
                    llgroup.setBackgroundColor(activity.getColor(R.color.groupmenubackgroudcolor));
                }
                if (groups.get(position).getUnReadTotal()>0){
                    holder.setVisible(R.id.unread,true);
                }else {
                    holder.setVisible(R.id.unread,false);
                }
                holder.setText(R.id.grouptitle, groups.get(position).getName());
            }
        };


        final CommonAdapter adaptercam = new CommonAdapter<CamList>(activity,R.layout.group_camera_item,cameraBeans) {
            @Override
            protected void convert(ViewHolder holder, CamList camList, int position) {
                View viewById = holder.getConvertView().findViewById(R.id.cameraname);
                // The row's selected state mirrors CamList.isSelect, which the camera click
                // handler toggles.
                viewById.setSelected(cameraBeans.get(position).isSelect());
                holder.setText(R.id.cameraname, cameraBeans.get(position).getDeviceName());
                if (cameraBeans.get(position).getUnReadTotal()>0){
                    holder.setVisible(R.id.unread,true);
                }else {
                    holder.setVisible(R.id.unread,false);
                }
            }
        };
        adaptergroup.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (int k=0;k<groups.size();k++){
                    if (k==position){
                        groups.get(k).setIsselect(true);
                    }else {
                        groups.get(k).setIsselect(false);
                    }
                }
                // Set before the camera list is refilled so later camera taps index the right
                // group's list.
                selectgroupposition=position;
                adaptergroup.notifyDataSetChanged();
                cameraBeans.clear();
                cameraBeans.addAll(groups.get(position).getCamList());
                adaptercam.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adaptercam.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Toggles through groups.get(selectgroupposition) rather than cameraBeans; both
                // hold the same CamList objects, because cameraBeans was filled from that group's
                // list, and position is the same index in both.
                if (groups.get(selectgroupposition).getCamList().get(position).isSelect()){
                    groups.get(selectgroupposition).getCamList().get(position).setSelect(false);
                }else {
                    groups.get(selectgroupposition).getCamList().get(position).setSelect(true);
                }
                // Both adapters refresh: the camera row shows its new state and the group row its
                // new count.
                adaptergroup.notifyDataSetChanged();
                adaptercam.notifyDataSetChanged();
                // Counts selections across all groups; e.g. two in one group and one in another
                // gives 3, and confirm then reads the confirmchoose text with 3.
                int size = getSelectCam(groups).size();
                if (size==0){
                    confirm.setText(activity.getString(R.string.confirm));
                }else {
                    confirm.setText(activity.getString(R.string.confirmchoose,size+""));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selection in every group but leaves the popup open and the current
                // group shown.
                resetSelect(groups);
                adaptergroup.notifyDataSetChanged();
                adaptercam.notifyDataSetChanged();

                confirm.setText(activity.getString(R.string.confirm));
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Dismiss runs first, then the callback gets a fresh list of every selected
                // camera; it is empty when nothing is picked.
                superView.getSelectCamList(getSelectCam(groups));
            }
        });
        grouplist.setAdapter(adaptergroup);
        camlist.setAdapter(adaptercam);

        popupWindow.showAsDropDown(tempview);
    }
    /**
     * Collects selected cameras group by group in list order into a new list that holds the same
     * CamList objects; the result is empty when nothing is selected.
     */
    public static List<CamList> getSelectCam(List<CamGroup> list){
        List<CamList> cams=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            for (int j=0;j<list.get(i).getCamList().size();j++){
                if (list.get(i).getCamList().get(j).isSelect()){
                    cams.add(list.get(i).getCamList().get(j));
                }
            }
        }
        return cams;
    }
    /**
     * Sets isSelect false on every camera of every group, which is what cancel relies on.
     */
    public static void resetSelect(List<CamGroup> list){
        List<CamList> cams=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            for (int j=0;j<list.get(i).getCamList().size();j++){
                    list.get(i).getCamList().get(j).setSelect(false);
            }
        }
    }
    /**
     * Counts the selected cameras in the group at index, which must be valid for list; e.g.
     * cameras flagged selected, not selected, selected give 2.
     */
    public static int getSelectCount(List<CamGroup> list,int index){
        int i=0;
        for (int j=0;j<list.get(index).getCamList().size();j++){
            if (list.get(index).getCamList().get(j).isSelect()){
                i++;
            }
        }
        return i;
    }
}
