/*
 * Shows a bottom popup grid of share targets and reports the user's pick through a Callback. A
 * single instance held by InstanceHolder serves every call, so sharePopup, platformList and
 * callback belong to the most recent showShareUI. Each show builds a new popup, rebuilds the
 * target list from the apps found installed, pads it to full rows and binds it to a RecyclerView
 * grid. The callback hears onPopupShow after the popup appears, onShareTo when a target is tapped,
 * and onPopupDismiss from the popup's dismiss listener.
 */
package com.galmeto.firstcampro.china.superview;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗工具类，支持微博、QQ空间、邮箱、微信好友、朋友圈、QQ
 */
public class ShareHelper {
    private static final String TAG = "ShareHelper";

    /**
     * Holds only the latest popup; hideShareUI dismisses that one.
     */
    private PopupWindow sharePopup;
    private MyRecyclerAdapter recyclerAdapter;

    /**
     * Read by position in the adapter; cleared and refilled on every show.
     */
    private List<ShareItem> platformList = new ArrayList<>();
    private Callback callback;

    /**
     * Each call builds a new popup and replaces the stored callback.
     */
    public static void showShareUI(View anchorView, Callback callback) {
        InstanceHolder.INSTANCE.doShowShareUI(anchorView, callback);
    }

    public static void hideShareUI() {
        if (null != InstanceHolder.INSTANCE.sharePopup) {
            InstanceHolder.INSTANCE.sharePopup.dismiss();
        }
    }

    private ShareHelper() { }

    /**
     * Adds targets in a fixed order: Weibo, QZone, Email, WeChat, Moments, QQ. Email is always
     * added, each other target only when its app is found. Example with 4 columns and Weibo,
     * WeChat and QQ found: Weibo, Email, WeChat, Moments and QQ make 5, and 3 blanks bring it to
     * 8. countPerRow must be nonzero; it is 4 or 8 here.
     */
    private void initPlatformList(int countPerRow) {
        platformList.clear();
        if (isPlatformInstalled(SinaWeibo.NAME)) {
            platformList.add(new ShareItem(SinaWeibo.NAME, R.drawable.ssdk_oks_classic_sinaweibo, R.string.ssdk_sinaweibo));
        }

        if (isPlatformInstalled(QZone.NAME)) {
            platformList.add(new ShareItem(QZone.NAME, R.drawable.ssdk_oks_classic_qzone, R.string.ssdk_qzone));
        }
        platformList.add(new ShareItem(Email.NAME,R.drawable.ssdk_oks_classic_email,R.string.ssdk_email));

        if (isPlatformInstalled(Wechat.NAME)) {
            platformList.add(new ShareItem(Wechat.NAME, R.drawable.ssdk_oks_classic_wechat, R.string.ssdk_wechat));
            platformList.add(new ShareItem(WechatMoments.NAME, R.drawable.ssdk_oks_classic_wechatmoments, R.string.ssdk_wechatmoments));
        }
        if (isPlatformInstalled(QQ.NAME)) {
            platformList.add(new ShareItem(QQ.NAME, R.drawable.ssdk_oks_classic_qq, R.string.ssdk_qq));
        }


        // 用空占位项补满最后一行
        if (platformList.size() % countPerRow != 0) {
            // The if guard keeps a list that already fills its rows from getting a whole extra
            // blank row, which the do-while alone would add.
            do {
                // A blank is marked by its empty name; its -1 resource ids are never bound.
                platformList.add(new ShareItem("", ((int) -1), ((int) -1)));
            } while (platformList.size() % countPerRow != 0);
        }
    }

    private boolean isScreenLandscape() {
        return Configuration.ORIENTATION_LANDSCAPE == NewUlianCloudApplication.getInstance().getResources().getConfiguration().orientation;
    }

    private void doShowShareUI(View anchorView, Callback callback) {
        this.callback = callback;

        // Built on the application context; the anchor's context is used only for the grid.
        sharePopup = PopupWindowUtil.createPopupWindow(NewUlianCloudApplication.getInstance(), R.layout.dialog_mob_share);
        sharePopup.setAnimationStyle(R.style.MobShareUIAnimationStyle);
        // This listener calls the callback passed to this show, not the field, so a popup
        // dismissed later still reports to its own caller.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != callback) {
                    callback.onPopupDismiss();
                }
            }
        });

        RecyclerView recyclerView = (RecyclerView) sharePopup.getContentView().findViewById(R.id.pop_share_recycler_view);
        initRecyclerView(anchorView.getContext(), recyclerView);

        sharePopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);   //此处设置PopupWindow显示的位置
        if (null != callback) {
            callback.onPopupShow();
        }
    }

    private void initRecyclerView(final Context context, RecyclerView rv) {
        // The same span count drives both the padding and the grid, so blanks exactly finish the
        // last row.
        int spanCount = isScreenLandscape() ? 8 : 4;

        initPlatformList(spanCount);

        recyclerAdapter = new MyRecyclerAdapter();
        rv.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
        rv.setAdapter(recyclerAdapter);

        rv.addItemDecoration(new GridLayoutItemDecoration(context, R.drawable.item_divider_02));
    }

    /**
     * onShareTo receives the share SDK platform NAME of the tapped target.
     */
    public interface Callback {
        void onPopupShow();
        void onPopupDismiss();
        void onShareTo(String platformName);
    }

    /**
     * An empty platformName marks a blank filler cell.
     */
    private static class ShareItem {
        private String platformName;
        private int platformIconResId;
        private int platformNameResId;

        public ShareItem(String platformName, int icon, int name) {
            super();
            this.platformName = platformName;
            this.platformIconResId = icon;
            this.platformNameResId = name;
        }
    }

    /**
     * <p>容器内容</p>
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        protected LinearLayout llShareItemRoot;
        protected ImageView ivPlatformIcon;
        protected TextView tvPlatformName;

        public MyViewHolder(View v) {
            super(v);
            llShareItemRoot = (LinearLayout) v.findViewById(R.id.ll_share_item_root);
            ivPlatformIcon = (ImageView) v.findViewById(R.id.iv_platform_icon);
            tvPlatformName = (TextView) v.findViewById(R.id.tv_platform_name);
        }
    }

    /**
     * Both view types use the same item layout; a blank cell only hides its icon and name and
     * stops taking clicks.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /** 空数据的占位 View */
        private static final int ITEM_TYPE_EMPTY = 0x01;

        @Override
        public int getItemViewType(int position) {
            return TextUtils.isEmpty(platformList.get(position).platformName)
                    ? ITEM_TYPE_EMPTY
                    : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item_mob_share, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ShareItem item = platformList.get(position);

            final MyViewHolder mvh = (MyViewHolder) holder;

            if (getItemViewType(position) == ITEM_TYPE_EMPTY) {
                // 空数据的View占位，不用做 setImageResource() 与 setText()，否则显示异常
            } else {
                mvh.ivPlatformIcon.setImageResource(item.platformIconResId);
                mvh.tvPlatformName.setText(NewUlianCloudApplication.getInstance().getResources().getString(item.platformNameResId));

                // Reports the tapped target and then dismisses, which triggers onPopupDismiss;
                // with no callback set, the tap does nothing.
                mvh.llShareItemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != callback) {
                            callback.onShareTo(platformList.get(position).platformName);
                            sharePopup.dismiss();
                        }
                    }
                });
            }

            // Holders are recycled between real and blank cells, so clickability and visibility
            // are reset on every bind; a stale listener on a blank cell gets no touch clicks.
            mvh.llShareItemRoot.setClickable(getItemViewType(position) != ITEM_TYPE_EMPTY);
            mvh.ivPlatformIcon.setVisibility((getItemViewType(position) == ITEM_TYPE_EMPTY) ? View.INVISIBLE : View.VISIBLE);
            mvh.tvPlatformName.setVisibility((getItemViewType(position) == ITEM_TYPE_EMPTY) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return null == platformList ? 0 : platformList.size();
        }
    }

    /**
     * Maps each share SDK platform name to an app package: QQ and QZone share one, as do WeChat
     * and Moments. Email and any other name return false; initPlatformList adds Email without
     * asking.
     */
    private boolean isPlatformInstalled(String platformName) {
        if (SinaWeibo.NAME.equals(platformName)) {
            // 判断新浪微博
            return Utils.isInstallApp(NewUlianCloudApplication.getInstance(), "com.sina.weibo");
        } else if (Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)) {
            // 判断微信与微信朋友圈
            return Utils.isInstallApp(NewUlianCloudApplication.getInstance(), "com.tencent.mm");
        } else if (QQ.NAME.equals(platformName) || QZone.NAME.equals(platformName)) {
            // 判断QQ与QQ空间
            return Utils.isInstallApp(NewUlianCloudApplication.getInstance(), "com.tencent.mobileqq");
        } else {
            // 其他平台视为未安装
            return false;
        }
    }

    /**
     * INSTANCE is created once, when the JVM first initializes this class, that is on the first
     * showShareUI or hideShareUI call.
     */
    public static class InstanceHolder {
        protected static final ShareHelper INSTANCE = new ShareHelper();
    }
}
