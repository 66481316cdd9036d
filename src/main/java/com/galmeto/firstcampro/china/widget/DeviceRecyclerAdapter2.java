/*
 * Shows a list of Camera records in a RecyclerView with two kinds of row: single camera rows, and
 * hub rows (those whose getCenter() is "1") that hold a nested CameraSonAdapter list of sub
 * cameras. Each bind reads percentage and count strings from the Camera, parses them, and picks
 * icons and text colours by threshold. Camera rows also fill a photo grid from a position-keyed
 * SparseArray supplied through setTodayPicture. The per-position flag lists are grown alongside
 * the data by the constructor and setList, and are read back during binding. Every click is passed
 * to one optional ItemClickListener along with the row position, and sub-camera clicks also carry
 * the sub index.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.base.image.ImageOptions;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.bean.Camera_Son;
import com.galmeto.firstcampro.china.bean.HomePagePhoto;
import com.galmeto.firstcampro.china.utils.DrawableUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw RecyclerView.Adapter type is used, so onBindViewHolder receives a plain ViewHolder and
 * picks its branch with instanceof instead of by view type.
 */
public class DeviceRecyclerAdapter2 extends RecyclerView.Adapter {

    /**
     * The rows, indexed by adapter position. It is read by getItem, getItemViewType, getItemCount
     * and onBindViewHolder, so it must be non-null whenever the RecyclerView asks for counts or
     * binds.
     */
    private List<Camera> mList;
    private Context context;
    /**
     * Optional. Every click handler checks it for null, so clicks made before setItemClickListenr
     * is called are dropped.
     */
    private ItemClickListener itemClickListener;
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder. Only
     * CAMERA_ITEM is tested there, so any other value inflates a router row.
     */
    static final int CAMERA_ITEM = 0;
    static final int ROUTER_ITEM = 1;
    /**
     * One entry per item of the list; entries are added in the constructor and by setList. The
     * index is the adapter position.
     */
    ArrayList<Boolean> clickStatus = new ArrayList<>();
    /**
     * Photos for camera rows, keyed by adapter position. setTodayPicture replaces the whole array,
     * and binding treats null, a missing key or an empty list the same way by showing the no-file
     * text.
     */
    private SparseArray<List<HomePagePhoto>> map = new SparseArray<>();
    /**
     * One flag per row, parallel to clickStatus. True means the today label is highlighted orange
     * and false means the history label is. Entries start as true.
     */
    ArrayList<Boolean> clickToday = new ArrayList<>();

    /**
     * Screen density in dpi, read once in the constructor to decide whether options is built.
     */
    private int density;
    /**
     * Null unless the device density is at most DENSITY_HIGH. When it is null, brand icons load
     * through the two-argument loadImage.
     */
    ImageOptions options;


    /**
     * Callbacks for clicks on rows. Each receives the adapter position that was bound at click
     * time. The CameraSon variants also receive the sub-camera index reported by the nested
     * CameraSonAdapter.
     */
    public interface ItemClickListener {
        void onClickGetPicture(int position);

        void onClickStrickTop(int position);

        void onClickToday(int position);

        void onClickHistory(int position);

        void onClickMore(int position);

        /**
         * pos is the cell index in the photo grid. The list passed is the full map entry for the
         * row, not the first-three view the grid shows, so pos maps onto the same first items.
         */
        void onClickGridViewItem(int position,int pos, List<HomePagePhoto> homePagePhotos);

        void onClickCameraStatus(int position);

        void onClickCamera(int position);

        void onClickAddress(int position);

        /**
         * position is the hub row in this adapter, and i is the sub-camera index inside that row's
         * nested list.
         */
        void onClickCameraSon(int position, int i);

        void onClickCameraSonAddress(int position, int i);

        void onClickCameraSonGetPicture(int position, int i);

        void onClickCameraSonStrickTop(int position, int i);

        void onClickCameraSonToday(int position, int i);

        void onClickCameraSonHistory(int position, int i);

        void onClickCameraSonMore(int position, int i);

        /**
         * Relays the nested grid callback, adding the hub row position in front of the nested
         * adapter's own arguments.
         */
        void onClickCameraSonGridViewItem(int position, int i, int pos, List<HomePagePhoto> homePagePhotos);
    }

    /**
     * Flips the stored flag for the row and redraws every row. position must be an index already
     * added by the constructor or setList, otherwise ArrayList.set throws.
     */
    public void setPositionStatus(int position) {
        clickStatus.set(position, !clickStatus.get(position));
        DeviceRecyclerAdapter2.this.notifyDataSetChanged();
    }

    /**
     * Returns true when the flag already equals the requested value, and in that case does
     * nothing. Otherwise it stores the flag, redraws, and returns false. Example: clickToday[2] is
     * true and setToday(2, false) is called, so status is false, the flag becomes false, and every
     * row rebinds with the history label in orange.
     */
    public boolean setToday(int position, boolean flag) {
        boolean status = flag == clickToday.get(position) ? true : false;
        if(!status) {
            clickToday.set(position, flag);
            DeviceRecyclerAdapter2.this.notifyDataSetChanged();
        }
        return status;
    }

    /**
     * Reads the flag without any bounds check beyond ArrayList's own.
     */
    public boolean getToday(int position) {
        return clickToday.get(position);
    }

    /**
     * list must be non-null because its size is read directly. One false click status and one true
     * today flag are added per item, so the flag lists start the same length as the data.
     */
    public DeviceRecyclerAdapter2(Context context, List<Camera> list) {
        this.mList = list;
        this.context = context;
        for (int i = 0; i < list.size(); i++) {
            clickStatus.add(i, false);
            clickToday.add(i,true);
        }
        // DisplayMetrics.DENSITY_HIGH is 240 dpi. On screens at or below it, brand icons are
        // decoded with the RGB_565 options built by createOptions. Higher densities leave options
        // null and use the loader's default.
        density = context.getResources().getDisplayMetrics().densityDpi;
        if (density <= DisplayMetrics.DENSITY_HIGH)
            createOptions();
    }

    //创建ImageOptions
    private void createOptions() {
        // RGB_565 uses two bytes per pixel instead of four. Crop, memory cache and FIT_CENTER
        // scaling are fixed here and apply only to brand icons.
        options = new ImageOptions.Builder()
                .setConfig(Bitmap.Config.RGB_565)
                .setCrop(true)
                .setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();
    }

    /**
     * Replaces the list and redraws. The per-row flag lists grow to the new list's size and never
     * shrink.
     */
    public void setList(List<Camera> list) {
        this.mList = list;
        // Starts at the current flag count, so only positions beyond it receive defaults. Existing
        // flags keep their values even when the new list holds different cameras at those
        // positions. A null list skips the loop.
        for (int i = clickToday.size(); list != null && i < list.size(); i++) {
            clickStatus.add(i, false);
            clickToday.add(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * The caller's array is kept, not copied, and a full redraw follows. Keys must be adapter
     * positions matching mList.
     */
    public void setTodayPicture(SparseArray<List<HomePagePhoto>> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    /**
     * Returns null only when the list itself is null. Out-of-range positions still throw from
     * List.get.
     */
    public Camera getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Camera rows inflate the camera layout, and any other type inflates the router layout.
        // Passing false to inflate lets the RecyclerView attach the view itself.
        if (viewType == CAMERA_ITEM) {
            return new CameraViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_mydevices2, parent, false));
        } else {
            return new RouterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_device_router, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The Camera is taken by position and shared by both branches. Each branch resets every
        // image and colour it sets, so a recycled holder does not keep the previous row's look.
        final Camera camera = mList.get(position);
        if (holder instanceof CameraViewHolder) {

            // An image URL is used only if it is non-null, non-empty, and not the literal text
            // "null". Otherwise the image is cleared so a recycled view does not show the previous
            // camera.
            if (camera.getImgurl() != null && camera.getImgurl().length() > 0 && !camera.getImgurl().equals("null"))
                UovBaseUtils.loadImage(((CameraViewHolder) holder).mIvCamera, camera.getImgurl());
            else
                ((CameraViewHolder) holder).mIvCamera.setImageDrawable(null);

            // The brand icon follows the same three checks as the camera image. When options was
            // built for a low-density screen it is passed to the loader.
            String url = camera.getBrandurl();
            if (url != null && url.length() > 0 && !url.equals("null")) {
                if (options != null)
                    UovBaseUtils.loadImage(((CameraViewHolder) holder).mIvCameraIcon, url, options);
                else
                    UovBaseUtils.loadImage(((CameraViewHolder) holder).mIvCameraIcon, url);
            } else {
                ((CameraViewHolder) holder).mIvCameraIcon.setImageDrawable(null);
            }

            ((CameraViewHolder) holder).mTvMode.setText(String.format(context.getResources().getString(R.string.mode2), camera.getModel()));
            ((CameraViewHolder) holder).mTvCameraName.setText(FormatUtils.formatReceive(camera.getName()));
            ((CameraViewHolder) holder).mTvAddress.setText(FormatUtils.formatReceive(camera.getLocation()));
            ((CameraViewHolder) holder).mTvBattery.setText(camera.getBattery_description());
            ((CameraViewHolder) holder).mVSingal.setBackgroundDrawable(DrawableUtils.getSignalBitmap(context, camera.getSignal()));
            ((CameraViewHolder) holder).mTvSdCard.setText(camera.getSdcardstorage());
            // 小于30% 低电量
            int fl = Integer.parseInt(camera.getBattery_description().split("%")[0]);
            // The battery text must start with an integer before the first '%', or parseInt
            // throws. Example: "45%" parses to 45, which falls in the 31–60 band, so the row gets
            // the yellow battery icon and orange text. 30 or below is red, and above 60 is green
            // with normal text.
            if (fl <= 30) {
                ((CameraViewHolder) holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_r);
                ((CameraViewHolder) holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.red));
            } else if (fl > 30 && fl <= 60) {
                ((CameraViewHolder) holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_y);
                ((CameraViewHolder) holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                ((CameraViewHolder) holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_g);
                ((CameraViewHolder) holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
            }
            ((CameraViewHolder) holder).mBatteryView.setBattery(camera.getBattery_description());
            // The same parse is applied to the SD storage text, with the bands shifted: 20 or
            // below is red, 21–50 gives the yellow icon with orange text, and above 50 gives the
            // blue icon. Example: "18%" gives 18, which is red.
            fl = Integer.parseInt(camera.getSdcardstorage().split("%")[0]);
            if (fl <= 20) {    // 小于20% 低容量
                ((CameraViewHolder) holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_r);
                ((CameraViewHolder) holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.red));
            } else if (fl > 20 && fl <= 50) {
                ((CameraViewHolder) holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_y);
                ((CameraViewHolder) holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                ((CameraViewHolder) holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_b);
                ((CameraViewHolder) holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
            }
            // Only the last four characters of the IMEI are shown, so the IMEI must be at least
            // four long or substring throws. Example: "ABCDEFGH" shows "EFGH".
            String str = camera.getImei();
            str =  str.substring(str.length() - 4, str.length());
            ((CameraViewHolder) holder).mTvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei), str));

            ((CameraViewHolder) holder).mTvSdStorage.setText("(" + camera.getSdcardstorage_description() + ")");
            ((CameraViewHolder) holder).mTvCloundStorage.setText("(" + camera.getCloudstorage() + ")");
            // Both cloud values are parsed as doubles. A zero maximum therefore gives a non-finite
            // quotient instead of throwing, and non-numeric text does throw NumberFormatException.
            double cloundTmp = Double.parseDouble(camera.getCloudstorageused()) / Double.parseDouble(camera.getCloudstoragemax());
            // Converts the used fraction into the percentage still free. Example: used "25" over
            // max "100" gives 0.25, then 75.0, then the text "75.0%".
            double cloundPercent = (1 - cloundTmp) * 100;
            // String.format without a locale uses the default locale, so the decimal separator
            // follows the device setting.
            String cloundPercents = String.format("%1.1f", cloundPercent);
            cloundPercents = cloundPercents + "%";
            ((CameraViewHolder) holder).mTvCloudPercent.setText(cloundPercents);

            ((CameraViewHolder) holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1), camera.getTotal_today()));
            ((CameraViewHolder) holder).mTvHistory.setText(String.format(context.getResources().getString(R.string.history1), camera.getTotal_history()));
            // Highlights whichever label the row's clickToday flag selects. The flag is read by
            // position, so the flag list must be at least as long as mList.
            if (clickToday.get(position)) {
                ((CameraViewHolder) holder).mTvToday.setTextColor(context.getResources().getColor(R.color.orange));
                ((CameraViewHolder) holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
            } else {
                ((CameraViewHolder) holder).mTvToday.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                ((CameraViewHolder) holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.orange));
            }

            // getTop() must be non-null. "1" shows the yellow pinned icon, and any other value
            // shows the blue one.
            if (camera.getTop().equals("1"))
                ((CameraViewHolder) holder).mVStrickTop.setBackgroundResource(R.mipmap.icon_top_y);
            else
                ((CameraViewHolder) holder).mVStrickTop.setBackgroundResource(R.mipmap.icon_top_b);

            // The grid is shown only when the map holds a non-empty list for this position. The
            // no-file text takes the opposite visibility so exactly one of the two is visible.
            if(map != null && map.get(position) != null && map.get(position).size() > 0) {
                ((CameraViewHolder) holder).gridView.setVisibility(View.VISIBLE);
                ((CameraViewHolder) holder).mTvNoFile.setVisibility(View.GONE);
                List<HomePagePhoto> homePagePhotos = map.get(position);
                // At most three photos go into the grid. subList returns a view over the map's
                // list, not a copy.
                if(map.get(position).size() > 3) {
                    homePagePhotos = map.get(position).subList(0, 3);
                }
                // A new PhotoAdapter is created on every bind, so the grid always reflects the map
                // at bind time.
                PhotoAdapter adapter  = new PhotoAdapter(context, homePagePhotos);
                ((CameraViewHolder)holder).gridView.setAdapter(adapter);
            } else {
                ((CameraViewHolder) holder).gridView.setVisibility(View.GONE);
                ((CameraViewHolder) holder).mTvNoFile.setVisibility(View.VISIBLE);
            }

            ((CameraViewHolder) holder).mVGetPicture1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler captures the position passed to this bind. Because all data
                    // changes here call notifyDataSetChanged, rows are rebound and the captured
                    // value is refreshed.
                    if (itemClickListener != null)
                        itemClickListener.onClickGetPicture(position);
                }
            });
            ((CameraViewHolder) holder).mVStrickTop1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickStrickTop(position);
                }
            });
            ((CameraViewHolder) holder).mTvToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickToday(position);
                }
            });
            ((CameraViewHolder) holder).mTvHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickHistory(position);
                }
            });
            ((CameraViewHolder) holder).mLlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickMore(position);
                }
            });

            ((CameraViewHolder) holder).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // Passes the full stored list rather than the three-item view. The grid cell
                    // index pos is below three, so it refers to the same photo in either list.
                    if (itemClickListener != null)
                        itemClickListener.onClickGridViewItem(position, pos, map.get(position));
                }
            });

            ((CameraViewHolder) holder).mIvCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickCamera(position);
                }
            });

            ((CameraViewHolder) holder).mLlAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickAddress(position);
                }
            });
        } else if (holder instanceof RouterViewHolder) {

            // A hub row repeats the image, label, battery, SD and IMEI handling of the camera
            // branch, with the same thresholds and parse preconditions. It has no cloud fields,
            // brand icon or photo grid of its own.
            if (camera.getImgurl() != null && camera.getImgurl().length() > 0 && !camera.getImgurl().equals("null"))
                UovBaseUtils.loadImage(((RouterViewHolder) holder).mIvCamera, camera.getImgurl());
            else
                ((RouterViewHolder) holder).mIvCamera.setImageDrawable(null);
            ((RouterViewHolder) holder).mTvMode.setText(String.format(context.getResources().getString(R.string.mode2), camera.getModel()));
            ((RouterViewHolder) holder).mTvCameraName.setText(FormatUtils.formatReceive(camera.getName()));
            ((RouterViewHolder) holder).mTvAddress.setText(FormatUtils.formatReceive(camera.getLocation()));
            ((RouterViewHolder) holder).mTvBattery.setText(camera.getBattery_description());
            ((RouterViewHolder) holder).mVSingal.setBackgroundDrawable(DrawableUtils.getSignalBitmap(context, camera.getSignal()));
            ((RouterViewHolder) holder).mTvSdCard.setText(camera.getSdcardstorage());
            // 小于30% 低电量
            int fl = Integer.parseInt(camera.getBattery_description().split("%")[0]);
            if (fl <= 30) {
                ((RouterViewHolder) holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_r);
                ((RouterViewHolder) holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.red));
            } else if (fl > 30 && fl <= 60) {
                ((RouterViewHolder) holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_y);
                ((RouterViewHolder) holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                ((RouterViewHolder) holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_g);
                ((RouterViewHolder) holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
            }
            ((RouterViewHolder) holder).mBatteryView.setBattery(camera.getBattery_description());
            fl = Integer.parseInt(camera.getSdcardstorage().split("%")[0]);
            if (fl <= 20) {    // 小于20% 低容量
                ((RouterViewHolder) holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_r);
                ((RouterViewHolder) holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.red));
            } else if (fl > 20 && fl <= 50) {
                ((RouterViewHolder) holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_y);
                ((RouterViewHolder) holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                ((RouterViewHolder) holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_b);
                ((RouterViewHolder) holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
            }
            String str = camera.getImei();
            str =  str.substring(str.length() - 4, str.length());
            ((RouterViewHolder) holder).mTvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei), str));
            ((RouterViewHolder) holder).mTvSdStorage.setText("(" + camera.getSdcardstorage_description() + ")");

            ((RouterViewHolder) holder).mTvCameraNumber.setText(String.format(context.getString(R.string.camera0), camera.getSubcamlist().size()));
            ((RouterViewHolder) holder).mTvTotalPicture.setText(String.format(context.getString(R.string.total0), camera.getPhoto_total()));
            if (camera.getTop().equals("1"))
                ((RouterViewHolder) holder).mVStrickTop.setBackgroundResource(R.mipmap.icon_top_y);
            else
                ((RouterViewHolder) holder).mVStrickTop.setBackgroundResource(R.mipmap.icon_top_b);

            // A new nested adapter is built on every bind over the camera's sub-camera list. Its
            // callbacks translate nested indices into the outer listener, adding this row's
            // position first.
            CameraSonAdapter cameraSonAdapter = new CameraSonAdapter(context, camera.getSubcamlist());
            cameraSonAdapter.setItemClickListenr(new CameraSonAdapter.ItemClickListener() {
                @Override
                public void onClickCameraStatus(int pos) {

                }

                @Override
                public void onClickToday(int pos) {
                    if (itemClickListener != null)
                        itemClickListener.onClickCameraSonToday(position, pos);
                }

                @Override
                public void onClickHistory(int pos) {
                    if (itemClickListener != null)
                        itemClickListener.onClickCameraSonHistory(position, pos);
                }

                @Override
                public void onClickMore(int pos) {
                    if (itemClickListener != null)
                        itemClickListener.onClickCameraSonMore(position, pos);
                }

                @Override
                public void onClickGetPicture(int pos) {
                    if (itemClickListener != null)
                        itemClickListener.onClickCameraSonGetPicture(position, pos);
                }

                @Override
                public void onClickStrickTop(int pos) {
                    if (itemClickListener != null)
                        itemClickListener.onClickCameraSonStrickTop(position, pos);
                }

                // The nested grid callback's first argument is the sub-camera index. It is
                // forwarded as i, in the second slot of onClickCameraSonGridViewItem.
                @Override
                public void onClickGridViewItem(int photoPosition, int pos, List<HomePagePhoto> homePagePhotos) {
                    if (itemClickListener != null)
                        itemClickListener.onClickCameraSonGridViewItem(position, photoPosition, pos, homePagePhotos);
                }

                @Override
                public void onClickCamera(int pos) {
                    if (itemClickListener != null)
                        itemClickListener.onClickCameraSon(position, pos);
                }

                @Override
                public void onClickAddress(int pos) {
                    if (itemClickListener != null)
                        itemClickListener.onClickCameraSonAddress(position, pos);
                }
            });
            // Runs before the nested adapter is attached, so its today flags and photo map are
            // already set when the list first draws it.
            getAllCameraPictrue(camera.getSubcamlist(), cameraSonAdapter);
            ((RouterViewHolder) holder).listView.setAdapter(cameraSonAdapter);

            ((RouterViewHolder) holder).mLlCameraNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the camera count toggles the nested list between visible and gone
                    // and swaps the arrow icon to match.
                    if (((RouterViewHolder) holder).listView.getVisibility() == View.VISIBLE) {
                        ((RouterViewHolder) holder).listView.setVisibility(View.GONE);
                        ((RouterViewHolder) holder).mVCameraNumberArrow.setBackgroundResource(R.mipmap.icom_more_cameras_down);
                    } else {
                        ((RouterViewHolder) holder).listView.setVisibility(View.VISIBLE);
                        ((RouterViewHolder) holder).mVCameraNumberArrow.setBackgroundResource(R.mipmap.icom_more_cameras_up);
                    }
                }
            });

            ((RouterViewHolder) holder).mIvCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickCamera(position);
                }
            });
            ((RouterViewHolder) holder).mLlAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickAddress(position);
                }
            });
            ((RouterViewHolder) holder).mVStrickTop1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickStrickTop(position);
                }
            });
            ((RouterViewHolder) holder).mLlTotalPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickMore(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A Camera whose getCenter() is "1" is a hub with sub cameras, and anything else is a
        // single camera. getCenter() must be non-null.
        if (mList.get(position).getCenter().equals("1"))
            return ROUTER_ITEM;
        else
            return CAMERA_ITEM;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from mList, so the list must be set before the RecyclerView
        // lays out.
        return mList.size();
    }

    /**
     * Replaces any earlier listener. Handlers read the field at click time, so the change also
     * applies to rows already bound.
     */
    public void setItemClickListenr(ItemClickListener itemClickListenr) {
        this.itemClickListener = itemClickListenr;
    }

    /**
     * Holds the views of one camera row, looked up once by id when the holder is created so
     * binding does not search the tree again.
     */
    public class CameraViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvCamera;
        TextView mTvMode;
        TextView mTvImei;
        TextView mTvCameraName;
        TextView mTvAddress;
        TextView mTvBattery;
        View mVSingal;
        TextView mTvSdCard;
        View mVStorage;
        View mVSdStorage;
        TextView mTvSdStorage;
        TextView mTvCloundStorage;
        TextView mTvToday;
        TextView mTvHistory;
        LinearLayout mLlMore;
        View mVGetPicture;
        View mVGetPicture1;
        View mVStrickTop;
        View mVStrickTop1;
        TextView mTvNoFile;
        MyGridView gridView;
        LinearLayout mLlBattery;
        BatteryView mBatteryView;
        View mVDivider;
        TextView mTvCloudPercent;
        ImageView mIvCameraIcon;
        LinearLayout mLlAddress;

        /**
         * The casts must match the widget types in adapter_item_mydevices2, or a
         * ClassCastException is thrown when the row is created.
         */
        public CameraViewHolder(View itemView) {
            super(itemView);
            mIvCameraIcon = (ImageView) itemView.findViewById(R.id.iv_camera_icon);
            mIvCamera = (ImageView) itemView.findViewById(R.id.iv_camera);
            mTvMode = (TextView) itemView.findViewById(R.id.tv_mode);
            mTvImei = (TextView) itemView.findViewById(R.id.tv_imei);
            mTvCameraName = (TextView) itemView.findViewById(R.id.tv_camera);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mTvBattery = (TextView) itemView.findViewById(R.id.tv_batteray);
            mVSingal = itemView.findViewById(R.id.v_signal);
            mTvSdCard = (TextView) itemView.findViewById(R.id.tv_sdcard);
            mVStorage = itemView.findViewById(R.id.v_storage);
            mVSdStorage = itemView.findViewById(R.id.v_sdcard_icon);
            mTvSdStorage = (TextView) itemView.findViewById(R.id.tv_sd_card_storage);
            mTvCloundStorage = (TextView) itemView.findViewById(R.id.tv_first_clound_storage);
            mTvToday = (TextView) itemView.findViewById(R.id.tv_today);
            mTvHistory = (TextView) itemView.findViewById(R.id.tv_history);
            mLlMore = (LinearLayout) itemView.findViewById(R.id.ll_more);
            mVGetPicture = itemView.findViewById(R.id.v_get_picture);
            mVGetPicture1 = itemView.findViewById(R.id.v_get_picture1);
            mVStrickTop = itemView.findViewById(R.id.v_stick_top);
            mVStrickTop1 = itemView.findViewById(R.id.v_stick_top1);
            mTvNoFile = (TextView) itemView.findViewById(R.id.tv_no_file);
            gridView = (MyGridView)itemView.findViewById(R.id.gl_picture);
            mLlBattery = (LinearLayout) itemView.findViewById(R.id.ll_batteray);
            mBatteryView = (BatteryView)itemView.findViewById(R.id.bv);
            mVDivider = itemView.findViewById(R.id.v_divider);
            mTvCloudPercent = (TextView) itemView.findViewById(R.id.tv_first_clound_storage_percent);
            mLlAddress = (LinearLayout) itemView.findViewById(R.id.ll_address);
        }
    }

    /**
     * Holds the views of one hub row, including the nested sub-camera list and the count and total
     * rows that toggle or forward clicks.
     */
    public class RouterViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvCamera;
        TextView mTvMode;
        TextView mTvImei;
        TextView mTvCameraName;
        TextView mTvAddress;
        TextView mTvBattery;
        View mVSingal;
        TextView mTvSdCard;
        View mVSdStorage;
        TextView mTvSdStorage;
        MyListView listView;
        View mVStrickTop;
        View mVStrickTop1;
        LinearLayout mLlBattery;
        BatteryView mBatteryView;
        View mVDivider;
        LinearLayout mLlAddress;
        LinearLayout mLlCameraNumber;
        LinearLayout mLlTotalPicture;
        TextView mTvCameraNumber;
        TextView mTvTotalPicture;
        View mVCameraNumberArrow;

        /**
         * Ids are looked up in adapter_item_device_router, and several of them share names with
         * the camera layout's ids.
         */
        public RouterViewHolder(View itemView) {
            super(itemView);
            mIvCamera = (ImageView) itemView.findViewById(R.id.iv_camera);
            mTvMode = (TextView) itemView.findViewById(R.id.tv_mode);
            mTvImei = (TextView) itemView.findViewById(R.id.tv_imei);
            mTvCameraName = (TextView) itemView.findViewById(R.id.tv_camera);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mTvBattery = (TextView) itemView.findViewById(R.id.tv_batteray);
            mVSingal = itemView.findViewById(R.id.v_signal);
            mTvSdCard = (TextView) itemView.findViewById(R.id.tv_sdcard);
            mVSdStorage = itemView.findViewById(R.id.v_sdcard_icon);
            mTvSdStorage = (TextView) itemView.findViewById(R.id.tv_sd_card_storage);
            mVStrickTop = itemView.findViewById(R.id.v_stick_top);
            mVStrickTop1 = itemView.findViewById(R.id.v_stick_top1);
            mLlBattery = (LinearLayout) itemView.findViewById(R.id.ll_batteray);
            mBatteryView = (BatteryView)itemView.findViewById(R.id.bv);
            mVDivider = itemView.findViewById(R.id.v_divider);
            mLlAddress = (LinearLayout) itemView.findViewById(R.id.ll_address);
            mLlCameraNumber = (LinearLayout) itemView.findViewById(R.id.ll_camera_number);
            mLlTotalPicture = (LinearLayout) itemView.findViewById(R.id.ll_total_picture);
            mTvCameraNumber = (TextView) itemView.findViewById(R.id.tv_camera_number);
            mTvTotalPicture = (TextView) itemView.findViewById(R.id.tv_total_picture);
            mVCameraNumberArrow =  itemView.findViewById(R.id.v_camera_number_arrow);

        }
    }

    /**
     * 获取摄像机照片
     * @param list
     */
    private void getAllCameraPictrue(List<Camera_Son> list, CameraSonAdapter cameraSonAdapter) {
        // An empty sub-camera list returns immediately, leaving the nested adapter without a photo
        // map or flags.
        if(list.size() <= 0) return;
        // This local array shadows the field map. It is built fresh for the nested adapter and
        // never touches the outer rows' photos.
        SparseArray<List<HomePagePhoto>> map = new SparseArray<>();
        map.clear();
        for(int i = 0; i < list.size(); i++) {
            // For each sub camera i, it stores today's photos if checkShowToday picks today,
            // otherwise the history photos, keyed by i to match the nested adapter's positions.
            map.put(i, checkShowToday(i, cameraSonAdapter) ? list.get(i).getPhototoday() : list.get(i).getPhotohistory());
            // Sets the nested row's today flag to the same choice, so the highlighted label agrees
            // with the photos stored for it.
            cameraSonAdapter.setToday(i, checkShowToday(i, cameraSonAdapter));
        }
        // Hands the filled array to the nested adapter only after every index has been set.
        cameraSonAdapter.setTodayPicture(map);
    }

    /**判断是否展示“TODAY”
     *
     * @param position
     * @return
     */
    private boolean checkShowToday(int position, CameraSonAdapter cameraSonAdapter) {
        // A null nested adapter defaults to the today view.
        if(cameraSonAdapter == null) return true;
        // Both counts must be integer strings or parseInt throws. A positive today count picks
        // today. Otherwise a positive history count picks history, and otherwise today is kept.
        // Example: today "0" and history "5" return false, so history is shown.
        if(Integer.parseInt(cameraSonAdapter.getItem(position).getTotal_today()) > 0) {
            return true;
        } else if(Integer.parseInt(cameraSonAdapter.getItem(position).getTotal_history()) > 0) {
            return false;
        } else {
            return true;
        }
    }
}
