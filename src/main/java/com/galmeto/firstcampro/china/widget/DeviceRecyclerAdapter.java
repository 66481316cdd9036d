/*
 * Binds a mixed list of camera, router and sub-camera entries into a RecyclerView. It picks one of
 * three row layouts per entry and fills each row with status icons, counters and a small photo
 * grid. Callers supply data through setList, setTodayPicture and setShowCameraSon, and report
 * changes through setCameraNoFile and setCameraChange. Those two find an entry by id, update its
 * fields and request a partial rebind with an integer payload from 1 to 5, which the
 * three-argument onBindViewHolder turns into a narrow update. Per-position state lives in
 * clickStatus, clickToday and the SparseArray map, all indexed by adapter position, so they must
 * stay aligned with mList. Row taps go to a single ItemClickListener.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.galmeto.base.image.ImageOptions;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.BaseCamera;
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.bean.Camera_Son;
import com.galmeto.firstcampro.china.bean.HomePagePhoto;
import com.galmeto.firstcampro.china.homepage.GuestMainActivity;
import com.galmeto.firstcampro.china.net.RetrofitClient;
import com.galmeto.firstcampro.china.utils.DrawableUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the raw Adapter type, so holders arrive as the base ViewHolder, and every bind path
 * checks the concrete holder class with instanceof before casting to reach its views.
 */
public class DeviceRecyclerAdapter extends Adapter {
    private String TAG = "DeviceRecyclerAdapter";
    /**
     * Set only in the constructor, when the context is a GuestMainActivity. While true, every full
     * bind hides the pin, get-picture and address controls, and on camera rows also the
     * clear-picture, signal and battery views.
     */
    private boolean isGuest = false;
    /**
     * Today counts keyed by entry id, written by setCameraChange. Only the sub-camera branch of
     * the full bind reads this map, and it removes the entry after one use.
     */
    private Map<String, String> tempid = new HashMap();
    /**
     * Photo lists keyed by entry id, written together with tempid. A full bind of a sub-camera row
     * uses the stored list in place of the list at that position in map, then removes it.
     */
    private Map<String, List<HomePagePhoto>> tempdata = new HashMap();
    /**
     * History counts keyed by entry id, paired with tempid and tempdata and removed at the same
     * moment they are consumed.
     */
    private Map<String, String> temphis = new HashMap();

    /**
     * Marks an entry, matched by id ignoring case, as having no files in one tab. With isToday,
     * the today count becomes "0" and photo_total takes total; otherwise today takes total and
     * photo_total becomes "0". Only top-level entries are compared; sub-camera lists inside a
     * Camera are not searched. Every matching entry is handled, because the loop does not stop at
     * the first match.
     */
    public void setCameraNoFile(String cameraid, boolean isToday, String total) {
        // Each element is cast to BaseCamera, so mList may hold only BaseCamera instances when
        // this runs.
        for (Object ino : this.mList){
            BaseCamera baseCamera = (BaseCamera) ino;
            if (baseCamera.getId().equalsIgnoreCase(cameraid)){
                if (isToday){
                    //当前点击选中当天
                    baseCamera.setTotal_today("0");
                    // The row's photo list is emptied in place, so map must already hold a list at
                    // that position. Because the SparseArray came from setTodayPicture, the
                    // caller's list object is emptied too.
                    baseCamera.setPhoto_total(total);
                    map.get(mList.indexOf(ino)).clear();
                    // Payload 3 reaches the partial bind, which prints "0" for today, highlights
                    // the today label and swaps the grid for the no-file text.
                    notifyItemChanged(mList.indexOf(ino),3);
                }else {
                    // The mirror case for the history tab: today keeps the given total while the
                    // history total is zeroed.
                    baseCamera.setTotal_today(total);
                    baseCamera.setPhoto_total("0");
                    map.get(mList.indexOf(ino)).clear();
                    // Payload 4 prints "0" for history, highlights the history label and shows the
                    // no-file text.
                    notifyItemChanged(mList.indexOf(ino),4);
                }
            }
        }

    }

    /**
     * Applies new photos and counts to the entry with the given id and also records them in the
     * three temp maps. A top-level match gets payload 2 when isTotalAndHistoryEqual is true;
     * otherwise it gets 1 when isTotalEqual is true and 5 when it is false. Non-matching Camera
     * entries have their sub-camera lists searched instead. A matching Camera_Son is updated and
     * the parent row is refreshed with payload 1 or 2, chosen by that row's clickToday flag.
     */
    public void setCameraChange(String cameraid, List<HomePagePhoto> photos, String today, String history,boolean isTotalAndHistoryEqual,boolean isTotalEqual) {
        // The loop does not break, so duplicate ids at top level or among sub-cameras are all
        // updated and each match triggers its own notification.
        for (Object ino : this.mList){
            BaseCamera baseCamera = (BaseCamera) ino;
            if (baseCamera.getId().equalsIgnoreCase(cameraid)){
                ((BaseCamera) ino).setPhototoday(photos);
                ((BaseCamera) ino).setTotal_today(today);
                ((BaseCamera) ino).setPhoto_total(history);
                //存入temp中展示
                tempid.put(baseCamera.getId(), today);
                // Stored by id so that a later full bind of a sub-camera row with this id shows
                // these values once, even if the rebind comes from a notifyDataSetChanged rather
                // than a payload.
                temphis.put(baseCamera.getId(), history);
                tempdata.put(baseCamera.getId(), photos);
                // Example: isTotalAndHistoryEqual=false with isTotalEqual=true gives payload 1,
                // which reloads the grid in today mode. false with false gives 5, which only
                // rewrites the today count. true gives 2 regardless of isTotalEqual.
                if (!isTotalAndHistoryEqual){
                    if (isTotalEqual){
                        notifyItemChanged(this.mList.indexOf(ino),1);
                    }else {
                        notifyItemChanged(this.mList.indexOf(ino),5);

                    }

                }else {
                    // Payload 2 switches the row's flag to history and rebuilds the grid from the
                    // phototoday list just stored.
                    notifyItemChanged(this.mList.indexOf(ino),2);
                }


            } else{

                // Only Camera entries carry a sub-camera list; other BaseCamera types are skipped,
                // and so is a Camera whose list is null.
                if (ino instanceof Camera){
                    Camera baseCamera2 = (Camera) ino;
                    if (baseCamera2.getSubcamlist() ==null)
                        continue;
                    for (Camera_Son camera_son : baseCamera2.getSubcamlist()){
                        // Sub-camera ids are compared with equals, so here case matters, unlike
                        // the top-level comparison.
                        if (camera_son.getId().equals(cameraid)){
                            camera_son.setPhototoday(photos);
                            camera_son.setTotal_today(today);
                            camera_son.setPhoto_total(today);
                            //存入temp中展示
                            tempid.put(camera_son.getId(), today);
                            // The temp maps are keyed by the sub-camera's own id, while the
                            // notification below uses the parent Camera's position in mList.
                            temphis.put(camera_son.getId(), history);
                            tempdata.put(camera_son.getId(), photos);
                            // clickToday is looked up at the parent's position, so the parent
                            // row's tab decides whether its shared photo list in map is replaced.
                            // In history mode the list is left as it was.
                            if (clickToday.get(mList.indexOf(ino))){
                                map.get(mList.indexOf(ino)).clear();
                                // clear then addAll keeps the same list object in map, so grid
                                // click callbacks that read map.get(position) see the new photos.
                                map.get(mList.indexOf(ino)).addAll(photos);
                            }
                            // getToday reads the same flag: today mode asks for payload 1, history
                            // mode for payload 2.
                            if (getToday(mList.indexOf(ino))){
                                notifyItemChanged(this.mList.indexOf(ino),1);

                            }else {
                                notifyItemChanged(this.mList.indexOf(ino),2);

                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; any code other
     * than 0 and 1 produces the sub-camera layout.
     */
    static final int CAMERA_ITEM = 0;
    static final int ROUTER_ITEM = 1;
    static final int CAMERA_SON_ITEM = 2;
    /**
     * Held by reference, not copied. setList replaces it, and ClearData empties it in place, which
     * also empties the list the caller passed in.
     */
    private List<Object> mList;
    private Context context;
    /**
     * Decoding options used for brand icons, built only on screens of 240 dpi or less. When null,
     * icons load through the loader's two-argument call.
     */
    ImageOptions options;
    /**
     * Per-position expanded flag for router rows, false at start and flipped by setPositionStatus.
     * It decides whether the camera-number arrow points up or down on the next bind.
     */
    ArrayList<Boolean> clickStatus = new ArrayList();
    /**
     * Photo lists keyed by adapter position. The full bind shows at most the first three photos of
     * each list, and the setters and partial binds clear and refill these lists in place.
     */
    private SparseArray<List<HomePagePhoto>> map = new SparseArray();
    /**
     * Per-position tab flag: true means the today tab is selected. Every entry starts true, and
     * setToday, the payload binds and the full bind's colouring all read or write it.
     */
    ArrayList<Boolean> clickToday = new ArrayList();
    /**
     * Whether the sub-camera rows of a parent id are shown. The sub-camera bind unboxes the
     * looked-up value directly, so each parent id that appears must have an entry here.
     */
    private HashMap<String, Boolean> showCameraSon = new HashMap();
    private int density;

    /**
     * Seeds one clickStatus entry (false) and one clickToday entry (true) per item of the initial
     * list. Within this class only the constructor grows these lists; setList leaves them as they
     * are, so their positions follow the first list's length.
     */
    public DeviceRecyclerAdapter(Context context, List<Object> objectList){
        mList = objectList;
        this.context = context;
        if (context instanceof GuestMainActivity)
            isGuest = true;
        // A null list leaves both flag lists empty, and any later flag lookup by position would
        // then be out of range.
        if(objectList != null){
            for (int i = 0;i < objectList.size();i++){
                clickStatus.add(i,false);
                clickToday.add(i,true);
            }
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // densityDpi is the screen's dots per inch: 160 or 240 builds the options below, while 320
        // or 480 leaves options null.
        density = dm.densityDpi;
        if (density <= 240)
            createOptions();

    }

    /**
     * RGB_565 stores a pixel in two bytes instead of the four used by ARGB_8888, halving bitmap
     * memory. Images are also cropped, memory-cached and scaled with FIT_CENTER.
     */
    private void createOptions() {
        options = new ImageOptions.Builder().setConfig(Bitmap.Config.RGB_565)
                .setCrop(true).setUseMemCache(true).setImageScaleType(ImageView.ScaleType.FIT_CENTER).build();
    }

    /**
     * Flips the expanded flag without notifying; the arrow only changes when the caller refreshes
     * that row.
     */
    public void setPositionStatus(int position){
        clickStatus.set(position, !clickStatus.get(position));
    }
    /**
     * Returns true when the requested tab is already selected, and then changes nothing. Otherwise
     * it stores the new flag and rebinds the whole list. Example: position 2 in today mode with
     * today=false stores false, calls notifyDataSetChanged and returns false.
     */
    public boolean setToday(int position,boolean today){
        boolean noTouchToToday = (today == clickToday.get(position));
        if (!noTouchToToday){
            clickToday.set(position,today);
            notifyDataSetChanged();
        }
        return noTouchToToday;

    }
    /**
     * Throws IndexOutOfBoundsException for a position beyond the size of the initial list, because
     * clickToday only grows in the constructor.
     */
    public boolean getToday(int position){
        return clickToday.get(position);
    }
    /**
     * Replaces the backing list and rebinds every row. clickStatus, clickToday and map keep their
     * old per-position contents, so they must still line up with the new list's order.
     */
    public void setList(List<Object> lists){
        mList = lists;
        notifyDataSetChanged();
    }
    /**
     * Empties the shared list in place, then redraws; a null list only triggers the redraw.
     */
    public void ClearData(){
        if (mList != null) mList.clear();
        notifyDataSetChanged();
    }
    /**
     * Replaces the whole position-to-photos map by reference and redraws. Later clear and addAll
     * calls in this class then change the caller's lists directly.
     */
    public void setTodayPicture(SparseArray<List<HomePagePhoto>> map) {
        this.map = map;
        notifyDataSetChanged();
    }
    /**
     * Returns null only when no list is bound; an index outside the list throws, as List.get does.
     */
    public Object getItem(int position){
        return mList == null ? null : mList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CAMERA_ITEM){
            ViewHolder holder = new CameraViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_mydevices2,
                    parent, false));
            return holder;
        }else if(viewType == ROUTER_ITEM){
            ViewHolder holder = new RouterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_device_router,
                    parent, false));
            return holder;
        }else {
            // Every type other than CAMERA_ITEM or ROUTER_ITEM, including the value returned for a
            // null list, gets the sub-camera layout.
            ViewHolder holder = new CameraSonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_camera_son,
                    parent, false));
            return holder;
        }

    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, List payloads) {
        if (!payloads.isEmpty()) {
                // Payloads are the boxed Integers passed to notifyItemChanged in this class; a
                // payload of another type would fail this cast.
                int pa = (int) payloads.get(0);
                switch (pa){
                    // Today mode: the flag is set to true, and the row's list in map is refilled
                    // with the entry's phototoday, so grid taps report the refreshed photos.
                    case 1:
                        //点击当前点击项的选中显示当天

                        clickToday.set(position,true);
                        if (clickToday.get(position)) {
                            map.get(position).clear();
                            map.get(position).addAll(((BaseCamera) mList.get(position)).getPhototoday());
                        }
                        if (holder instanceof CameraViewHolder){

                            ((CameraViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                                    ((BaseCamera) mList.get(position)).getTotal_today()));
                            ((CameraViewHolder)holder).mTvToday.setTextColor(context.getResources().getColor(R.color.orange));
                            ((CameraViewHolder)holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                            ((CameraViewHolder)holder).mTvHistory.setText(String.format(context.getResources().getString(R.string.history1),
                                    ((BaseCamera) mList.get(position)).getPhoto_total()));
                            // Unlike the full bind, which hands the grid at most three photos, the
                            // partial bind gives a new PhotoAdapter the entire phototoday list.
                            final PhotoAdapter photoAdapter = new PhotoAdapter(context, ((BaseCamera) mList.get(position)).getPhototoday());
                            // A grid hidden earlier by a no-file payload is shown again and the
                            // no-file text hidden, so a row can recover from payload 3 or 4.
                            if (((CameraViewHolder)holder).gridView.getVisibility()==View.GONE) {
                                ((CameraViewHolder)holder).gridView.setVisibility(View.VISIBLE);
                                ((CameraViewHolder)holder).mTvNoFile.setVisibility(View.GONE);

                            }
                            ((CameraViewHolder)holder).gridView.setAdapter(photoAdapter);
                            // Grid taps report the row position captured in this bind, the tapped
                            // index and whatever list map holds for the row at tap time.
                            photoAdapter.setItemClickListener(new PhotoAdapter.ItemClickListener() {
                                @Override
                                public void onClickItem(int item) {
                                    if (itemClickListener != null)
                                        itemClickListener.onClickGridViewItem(position, item,map.get(position));
                                }
                            });

                        }else if (holder instanceof CameraSonViewHolder){
                            ((CameraSonViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                                    ((BaseCamera) mList.get(position)).getTotal_today()));
                            ((CameraSonViewHolder)holder).mTvHistory.setText(String.format(context.getResources().getString(R.string.history1),
                                    ((BaseCamera) mList.get(position)).getPhoto_total()));
                            ((CameraSonViewHolder)holder).mTvToday.setTextColor(context.getResources().getColor(R.color.orange));
                            ((CameraSonViewHolder)holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                            // Same refresh as for the camera holder, applied to the sub-camera
                            // row's views and reading the entry through the BaseCamera cast.
                            final PhotoAdapter photoAdapter= new PhotoAdapter(context, ((BaseCamera) mList.get(position)).getPhototoday());
                            if (((CameraSonViewHolder)holder).gridView.getVisibility()==View.GONE){
                                ((CameraSonViewHolder)holder).gridView.setVisibility(View.VISIBLE);
                                ((CameraSonViewHolder)holder).mTvNoFile.setVisibility(View.GONE);
                            }
                            ((CameraSonViewHolder)holder).gridView.setAdapter(photoAdapter);
                            photoAdapter.setItemClickListener(new PhotoAdapter.ItemClickListener() {
                                @Override
                                public void onClickItem(int item) {
                                    if (itemClickListener != null)
                                        itemClickListener.onClickGridViewItem(position,item,map.get(position));
                                }
                            });

                        }

                        break;
                    // History mode: the flag becomes false, and the row's list in map is refilled
                    // from phototoday. setCameraChange sets phototoday to the photos it receives
                    // just before requesting this payload.
                    case 2:
                        //点击当前点击项的选中显示历史

                        clickToday.set(position,false);
                        if (!clickToday.get(position)){
                            map.get(position).clear();
                            map.get(position).addAll(((BaseCamera) mList.get(position)).getPhototoday());
                        }

                        // Highlight colours are the reverse of payload 1: history is orange and
                        // today takes the normal title colour; both counts are rewritten from the
                        // entry.
                        if (holder instanceof CameraViewHolder){
                            ((CameraViewHolder)holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.orange));
                            ((CameraViewHolder)holder).mTvToday.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                            ((CameraViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                                    ((BaseCamera) mList.get(position)).getTotal_today()));
                            ((CameraViewHolder)holder).mTvHistory.setText(String.format(context.getResources().getString(R.string.history1),
                                    ((BaseCamera) mList.get(position)).getPhoto_total()));
                            if (((CameraViewHolder)holder).gridView.getVisibility()==View.GONE) {
                                ((CameraViewHolder)holder).gridView.setVisibility(View.VISIBLE);
                                ((CameraViewHolder)holder).mTvNoFile.setVisibility(View.GONE);
                            }
                            // A fresh PhotoAdapter is built on each payload, so the grid never
                            // keeps a stale adapter from the previous tab.
                            PhotoAdapter photoAdapter = new PhotoAdapter(context, ((BaseCamera) mList.get(position)).getPhototoday());
                            ((CameraViewHolder)holder).gridView.setAdapter(photoAdapter);
                            photoAdapter.setItemClickListener(new PhotoAdapter.ItemClickListener() {
                                @Override
                                public void onClickItem(int item) {
                                    if (itemClickListener != null)
                                        itemClickListener.onClickGridViewItem(position,item,map.get(position));
                                }
                            });

                        }else if (holder instanceof CameraSonViewHolder){
                            ((CameraSonViewHolder)holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.orange));
                            ((CameraSonViewHolder)holder).mTvToday.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                            ((CameraSonViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                                    ((BaseCamera) mList.get(position)).getTotal_today()));
                            ((CameraSonViewHolder)holder).mTvHistory.setText(String.format(context.getResources().getString(R.string.history1),
                                    ((BaseCamera) mList.get(position)).getPhoto_total()));
                            if (((CameraSonViewHolder)holder).gridView.getVisibility()==View.GONE) {
                                ((CameraSonViewHolder)holder).gridView.setVisibility(View.VISIBLE);
                                ((CameraSonViewHolder)holder).mTvNoFile.setVisibility(View.GONE);
                            }
                            PhotoAdapter photoAdapter1 = new PhotoAdapter(context, ((BaseCamera) mList.get(position)).getPhototoday());
                            ((CameraSonViewHolder)holder).gridView.setAdapter(photoAdapter1);
                            photoAdapter1.setItemClickListener(new PhotoAdapter.ItemClickListener() {
                                @Override
                                public void onClickItem(int item) {
                                    if (itemClickListener != null)
                                        itemClickListener.onClickGridViewItem(position,item,map.get(position));
                                }
                            });

                        }
                        break;
                    // Today tab with no files: today prints "0" whatever the stored count, history
                    // prints photo_total, and the grid gives way to the no-file text. The row's
                    // list in map is not touched here, because setCameraNoFile has already cleared
                    // it.
                    case 3:
                        if (holder instanceof CameraViewHolder){
                            ((CameraViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                                    "0"));
                            ((CameraViewHolder)holder).mTvHistory.setText(String.format(context.getResources().getString(R.string.history1),
                                    ((BaseCamera) mList.get(position)).getPhoto_total()));
                            // Setting the flag here too means a later full bind still colours the
                            // today label as selected.
                            clickToday.set(position,true);
                            ((CameraViewHolder)holder).mTvToday.setTextColor(context.getResources().getColor(R.color.orange));
                            ((CameraViewHolder)holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                            ((CameraViewHolder)holder).mTvNoFile.setVisibility(View.VISIBLE);
                            ((CameraViewHolder)holder).gridView.setVisibility(View.GONE);

                        }else if (holder instanceof CameraSonViewHolder){
                            ((CameraSonViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                                    "0"));
                            ((CameraSonViewHolder)holder).mTvHistory.setText(String.format(context.getResources().getString(R.string.history1),
                                    ((BaseCamera) mList.get(position)).getPhoto_total()));
                            clickToday.set(position,true);
                            ((CameraSonViewHolder)holder).mTvToday.setTextColor(context.getResources().getColor(R.color.orange));
                            ((CameraSonViewHolder)holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                            ((CameraSonViewHolder)holder).mTvNoFile.setVisibility(View.VISIBLE);
                            ((CameraSonViewHolder)holder).gridView.setVisibility(View.GONE);
                        }
                        break;
                    // The mirror of payload 3 for the history tab: history prints "0", today
                    // prints total_today and the flag becomes false.
                    case 4:
                        if (holder instanceof CameraViewHolder){
                            ((CameraViewHolder)holder).mTvHistory.setText(String.format(context.getResources().getString(R.string.history1),
                                    "0"));
                            ((CameraViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                                    ((BaseCamera) mList.get(position)).getTotal_today()));
                            clickToday.set(position,false);
                            ((CameraViewHolder)holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.orange));
                            ((CameraViewHolder)holder).mTvToday.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                            ((CameraViewHolder)holder).mTvNoFile.setVisibility(View.VISIBLE);
                            ((CameraViewHolder)holder).gridView.setVisibility(View.GONE);
                        }else if (holder instanceof CameraSonViewHolder){
                            ((CameraSonViewHolder)holder).mTvHistory.setText(String.format(context.getResources().getString(R.string.history1),
                                    "0"));
                            ((CameraSonViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                                    ((BaseCamera) mList.get(position)).getTotal_today()));
                            clickToday.set(position,false);
                            ((CameraSonViewHolder)holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.orange));
                            ((CameraSonViewHolder)holder).mTvToday.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                            ((CameraSonViewHolder)holder).mTvNoFile.setVisibility(View.VISIBLE);
                            ((CameraSonViewHolder)holder).gridView.setVisibility(View.GONE);
                        }
                        break;
                        // Only the today count text is rewritten; colours, flags and the grid stay
                        // as they were.
                        case 5:{
                            if (holder instanceof CameraViewHolder){
                                ((CameraViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                                        ((BaseCamera) mList.get(position)).getTotal_today()));
                            }else if (holder instanceof CameraSonViewHolder){
                                ((CameraSonViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                                        ((BaseCamera) mList.get(position)).getTotal_today()));
                            }
                            break;
                        }
                }
        }else{
            // An empty payload list means a full rebind was requested, which the two-argument
            // overload performs.
            onBindViewHolder(holder,position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // With no list bound there is nothing to draw, and getItemCount reports 0 in that case.
        if (mList == null)
            return;

        if (holder instanceof CameraViewHolder){
            final Camera camera = (Camera) mList.get(position);
            // An image path is loaded only when it is non-empty and not the literal text "null".
            // The camera picture path is prefixed with the Retrofit client's base URL, while the
            // brand URL is used as is. Otherwise the drawable is cleared, so a recycled row does
            // not keep the previous entry's picture.
            if (camera.getImgurl() !=null && camera.getImgurl().length() > 0 && !camera.getImgurl().equals("null")){
                UovBaseUtils.loadImage(((CameraViewHolder)holder).mIvCamera, RetrofitClient.getInstance().getBaseUrl() + camera.getImgurl());
            }else {
                ((CameraViewHolder)holder).mIvCamera.setImageDrawable(null);
            }
            if (camera.getBrandurl() !=null && camera.getBrandurl().length() > 0 && !camera.getBrandurl().equals("null")){
                // The options object exists only on screens of 240 dpi or less, as set up in the
                // constructor.
                if (options != null)
                    UovBaseUtils.loadImage(((CameraViewHolder)holder).mIvCameraIcon, camera.getBrandurl(),options);
                else
                    UovBaseUtils.loadImage(((CameraViewHolder)holder).mIvCameraIcon, camera.getBrandurl());

            }else {
                ((CameraViewHolder)holder).mIvCameraIcon.setImageDrawable(null);
            }
            String s;
            String mode;
            // Models longer than eight characters are cut to eight plus "...": "ABCDEFGHIJ"
            // becomes "ABCDEFGH...", while "ABCDEFGH" is shown unchanged.
            if (  camera.getModel().length()>8){
                mode = ((Camera) mList.get(position)).getModel().substring(0,8)+"...";
            }else {
                mode = ((Camera) mList.get(position)).getModel();
            }
            ((CameraViewHolder)holder).mTvMode.setText(String.format(context.getResources().getString(R.string.mode2),
                    mode));
            ((CameraViewHolder)holder).mTvCameraName.setText(FormatUtils.formatReceive(camera.getName()));
            // The formatted location goes straight into the address text; unlike router and
            // sub-camera rows, this branch does not blank the literal “NULL“.
            s = FormatUtils.formatReceive(camera.getLocation());
            if (s.isEmpty())
                s = "";
            ((CameraViewHolder)holder).mTvAddress.setText(s);
            ((CameraViewHolder)holder).mTvBattery.setText(camera.getBattery_description());
            // Product id "302" takes its signal background from getWifiBitmap, and every other
            // product id from getSignalBitmap. getProductid must not be null for this comparison.
            if (camera.getProductid().equals("302"))
                ((CameraViewHolder)holder).mVSingal.setBackgroundDrawable(DrawableUtils.getWifiBitmap(context, camera.getSignal()));
            else
                ((CameraViewHolder)holder).mVSingal.setBackgroundDrawable(DrawableUtils.getSignalBitmap(context, camera.getSignal()));
            ((CameraViewHolder)holder).mTvSdCard.setText(camera.getSdcardstorage());
            // Battery text such as "35%" is split at '%' and "35" is parsed: 35 falls in (20, 50]
            // and gives the yellow icon with orange text, 20 or less gives red, and above 50 gives
            // green. Text that does not start with an integer makes parseInt throw
            // NumberFormatException.
            int   p =Integer.parseInt (camera.getBattery_description().split("%")[0]);
            if (p<=20){
                ((CameraViewHolder)holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_r);
                ((CameraViewHolder)holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.red));
            }else if (p>20 && p<=50){
                ((CameraViewHolder)holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_y);
                ((CameraViewHolder)holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.orange));
            }else {
                ((CameraViewHolder)holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_g);
                ((CameraViewHolder) holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
            }
            ((CameraViewHolder)holder).mBatteryView.setBattery(camera.getBattery_description());
            // SD storage uses the same split-and-parse steps and the same thresholds, choosing
            // icon_sd_r, icon_sd_y or icon_sd_b with red, orange or title-coloured text.
            p =Integer.parseInt (camera.getSdcardstorage().split("%")[0]);
            if (p<=20){
                ((CameraViewHolder)holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_r);
                ((CameraViewHolder)holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.red));
            }else if (p>20 && p<=50){
                ((CameraViewHolder)holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_y);
                ((CameraViewHolder)holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.orange));
            }else {
                ((CameraViewHolder)holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_b);
                ((CameraViewHolder)holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
            }
            String imei = camera.getImei();
            // Only the last four characters are shown, so "abcdef1234" gives "1234"; an IMEI
            // shorter than four characters makes substring throw.
            String imei4 = imei.substring(imei.length()-4,imei.length());
            ((CameraViewHolder)holder).mTvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei),imei4));
            ((CameraViewHolder)holder).mTvSdStorage.setText("("+((Camera) mList.get(position)).getSdcardstorage_description()+")");
            ((CameraViewHolder)holder).mTvCloundStorage.setText("("+((Camera) mList.get(position)).getCloudstorage()+")");
            // The cloud usage ratio is rounded half-up to two decimals: "95" used of "100" gives
            // 0.95, which is above 0.9, so the low-storage sign is shown. A max of "0" gives
            // Infinity or NaN, and new BigDecimal throws NumberFormatException for either.
            double result = Double.parseDouble(camera.getCloudstorageused())/Double.parseDouble(camera.getCloudstoragemax());
            BigDecimal b = new BigDecimal(result);
            double p1 = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            if (p1>0.9){
                // The sign's params are cast to RelativeLayout.LayoutParams, so its parent in the
                // layout must be a RelativeLayout. A 20 by 20 px sign gets leftMargin -10 and
                // bottomMargin -10, offsetting it by half its own size.
                ViewGroup.LayoutParams pp = ((CameraViewHolder) holder).mLowCloudSign.getLayoutParams();
                RelativeLayout.LayoutParams mp = (RelativeLayout.LayoutParams) pp;
                int left = -mp.width/2;
                int top = -mp.height/2;
                mp.leftMargin=left;
                mp.bottomMargin=top;
                ((CameraViewHolder) holder).mLowCloudSign.setLayoutParams(mp);
                ((CameraViewHolder) holder).mLowCloudSign.setVisibility(View.VISIBLE);
            }else{
                ((CameraViewHolder) holder).mLowCloudSign.setVisibility(View.INVISIBLE);
            }
             // The label shows the free share: 0.95 used gives about 5, and "%1.0f" prints it with
             // no decimals as "5", so the text reads "5%".
             p1=(1-p1)*100;
            String h = String.format("%1.0f",p1);
            ((CameraViewHolder)holder).mTvCloudPercent.setText(h+"%");
            ((CameraViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                    ((Camera) mList.get(position)).getTotal_today()));
            ((CameraViewHolder)holder).mTvHistory.setText(String.format(context.getResources().getString(R.string.history1),
                    ((Camera) mList.get(position)).getTotal_history()));
            // The highlight follows clickToday: orange marks the selected tab and the title colour
            // marks the other.
            if (clickToday.get(position)){
                ((CameraViewHolder)holder).mTvToday.setTextColor(context.getResources().getColor(R.color.orange));
                ((CameraViewHolder)holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
            }else {
                ((CameraViewHolder)holder).mTvToday.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                ((CameraViewHolder)holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.orange));
            }

            // An empty parent id or product id "301" gets the icon_getpicture_d background and no
            // listener. Otherwise the tap target mVGetPicture1 passes the entry object itself, not
            // its position, to onClickGetPicture.
            if (camera.getParentid().isEmpty() || camera.getProductid().equalsIgnoreCase("301")){
                ((CameraViewHolder)holder).mVGetPicture.setBackgroundResource(R.mipmap.icon_getpicture_d);
            }else {
                ((CameraViewHolder)holder).mVGetPicture.setBackgroundResource(R.mipmap.icon_get_picture);
                ((CameraViewHolder)holder).mVGetPicture1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onClickGetPicture(mList.get(position));
                    }
                });
            }
            // A top value of "1" gives the icon_top_y background, and any other value gives
            // icon_top_b.
            if (camera.getTop().equals("1"))
                ((CameraViewHolder)holder).mVStrickTop.setBackgroundResource(R.mipmap.icon_top_y);
            else
                ((CameraViewHolder)holder).mVStrickTop.setBackgroundResource(R.mipmap.icon_top_b);
            // The grid is shown only when map holds a non-empty list for this position. The
            // PhotoAdapter gets at most the first three photos: a list of five becomes a subList
            // of indices 0 to 2, while grid taps still report the full list from map.
            if (map != null && map.get(position) != null && map.get(position).size() >0){
                ((CameraViewHolder)holder).gridView.setVisibility(View.VISIBLE);
                ((CameraViewHolder)holder).mTvNoFile.setVisibility(View.GONE);
                List<HomePagePhoto> list = map.get(position);
                if (list.size()>3){
                    // subList returns a view backed by the list in map, not a copy, so later
                    // in-place changes to that list show through it.
                    list = list.subList(0,3);
                }
                if (list != null){
                    ((CameraViewHolder)holder).gridView.setVisibility(View.VISIBLE);
                    ((CameraViewHolder)holder).mTvNoFile.setVisibility(View.GONE);
                    PhotoAdapter photoAdapter = new PhotoAdapter(context,list);
                    ((CameraViewHolder)holder).gridView.setAdapter(photoAdapter);
                    photoAdapter.setItemClickListener(new PhotoAdapter.ItemClickListener() {
                        @Override
                        public void onClickItem(int item) {
                            if (itemClickListener != null)
                                itemClickListener.onClickGridViewItem(position, item,map.get(position));
                        }
                    });
                }else {
                    ((CameraViewHolder)holder).gridView.setVisibility(View.GONE);
                    ((CameraViewHolder)holder).mTvNoFile.setVisibility(View.VISIBLE);
                }

            }else {
                ((CameraViewHolder)holder).gridView.setVisibility(View.GONE);
                ((CameraViewHolder)holder).mTvNoFile.setVisibility(View.VISIBLE);
            }
            // Guest mode hides these controls without restoring them in the other case. This works
            // because isGuest is fixed for the adapter's lifetime, so every holder stays in one
            // mode.
            if (isGuest){
                ((CameraViewHolder)holder).mVStrickTop1.setVisibility(View.INVISIBLE);
                ((CameraViewHolder)holder).mVStrickTop.setVisibility(View.INVISIBLE);
                ((CameraViewHolder)holder).mVGetPicture1.setVisibility(View.INVISIBLE);
                ((CameraViewHolder)holder).mVGetPicture.setVisibility(View.INVISIBLE);
                ((CameraViewHolder)holder).mLlAddress.setVisibility(View.INVISIBLE);
                ((CameraViewHolder)holder).ll_clear_pic3.setVisibility(View.GONE);
                ((CameraViewHolder)holder).rl_clear_pic4.setVisibility(View.GONE);
                ((CameraViewHolder)holder).mVSingal.setVisibility(View.GONE);
                ((CameraViewHolder) holder).mTvBattery.setVisibility(View.GONE);
                ((CameraViewHolder) holder).mLlBattery.setVisibility(View.GONE);
            }
            ((CameraViewHolder)holder).mVStrickTop1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickStrickTop(position);
                }
            });
            ((CameraViewHolder)holder).mTvToday.setOnClickListener(new OnClickListener() {
                // Tab taps are only forwarded; the highlight changes when clickToday is later
                // updated through setToday or a payload bind.
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickToday(position);
                }
            });
            ((CameraViewHolder)holder).mTvHistory.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickHistory(position);
                }
            });
            ((CameraViewHolder)holder).mLlMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more button reports the row position to onClickMore, which router rows
                    // also use for their total-picture tap.
                    if (itemClickListener != null)
                        itemClickListener.onClickMore(position);

                }
            });
            ((CameraViewHolder)holder).rl_clear_pic4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClickClearPic(position);                }
            });
             ((CameraViewHolder)holder).ll_clear_pic3.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View v) {
                        itemClickListener.onClickClearPic(position);
                  }
             });
            ((CameraViewHolder)holder).mIvCamera.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickCamera(position);
                }
            });
            ((CameraViewHolder)holder).mLlAddress.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickAddress(position);
                }
            });
            // Logs whether the grid ended up visible, as "true" or "false".
            if (((CameraViewHolder)holder).gridView.getVisibility()==View.VISIBLE){
                Log.i(TAG,true+"");

            }
            else {
                Log.i(TAG,false+"");
            }
        }else if (holder instanceof RouterViewHolder){
            // Router rows read the same Camera type but show a sub-camera count and a total
            // picture count in place of a photo grid and tabs.
            if (isGuest){
                // router items have no get-picture views
                ((RouterViewHolder)holder).mVStrickTop1.setVisibility(View.INVISIBLE);
                ((RouterViewHolder)holder).mVStrickTop.setVisibility(View.INVISIBLE);
                ((RouterViewHolder)holder).mLlAddress.setVisibility(View.INVISIBLE);
            }
            final Camera camera = (Camera) mList.get(position);
            if (camera.getImgurl() !=null && camera.getImgurl().length() > 0 && !camera.getImgurl().equals("null")){
                // Unlike camera rows, the router image path is loaded as given, without the base
                // URL prefix.
                UovBaseUtils.loadImage(((RouterViewHolder)holder).mIvCamera, camera.getImgurl());
            }else {
                ((RouterViewHolder)holder).mIvCamera.setImageDrawable(null);
            }


            String s;
            String model;

            s = camera.getModel();
            // The same eight-character model cut as on camera rows.
            if (s.length() >8)
                model = s.substring(0,8)+"...";
            else
                model = s;
            ((RouterViewHolder)holder).mTvMode.setText(String.format(context.getResources().getString(R.string.mode2),
                    model));
            ((RouterViewHolder)holder).mTvCameraName.setText(FormatUtils.formatReceive(camera.getName()));
            s = FormatUtils.formatReceive(camera.getLocation());
            // A location that is empty or equal to the literal “NULL“, written with typographic
            // quotes, is shown as an empty string.
            if (s.isEmpty() || s.equals("“NULL“"))
                s = "";
            ((RouterViewHolder)holder).mTvAddress.setText(s);
            ((RouterViewHolder)holder).mTvBattery.setText(camera.getBattery_description());
            ((RouterViewHolder)holder).mVSingal.setBackgroundDrawable(DrawableUtils.getSignalBitmap(context, camera.getSignal()));
            ((RouterViewHolder)holder).mTvSdCard.setText(camera.getSdcardstorage());
            // The battery and SD thresholds match the camera row: 20 or less is red, above 20 up
            // to 50 is yellow or orange, and above 50 is the normal colour.
            int   p =Integer.parseInt (camera.getBattery_description().split("%")[0]);
            if (p<=20){
                ((RouterViewHolder)holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_r);
                ((RouterViewHolder)holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.red));
            }else if (p>20 && p<=50){
                ((RouterViewHolder)holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_y);
                ((RouterViewHolder)holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.orange));
            }else {
                ((RouterViewHolder)holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_g);
                ((RouterViewHolder)holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
            }
            ((RouterViewHolder)holder).mBatteryView.setBattery(camera.getBattery_description());
            p =Integer.parseInt (camera.getSdcardstorage().split("%")[0]);
            if (p<=20){
                ((RouterViewHolder)holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_r);
                ((RouterViewHolder)holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.red));
            }else if (p>20 && p<=50){
                ((RouterViewHolder)holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_y);
                ((RouterViewHolder)holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.orange));
            }else {
                ((RouterViewHolder)holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_b);
                ((RouterViewHolder)holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
            }
            // After the four-character IMEI tail, the row prints the size of getSubcamlist, which
            // must be non-null for router entries, and getTotal through the camera0 and total0
            // strings.
            String imei = camera.getImei();
            String imei4 = imei.substring(imei.length()-4,imei.length());
            ((RouterViewHolder)holder).mTvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei),imei4));
            ((RouterViewHolder)holder).mTvCameraNumber.setText(String.format(context.getString(R.string.camera0),((Camera) mList.get(position)).getSubcamlist().size()));
            ((RouterViewHolder)holder).mTvTotalPicture.setText(String.format(context.getString(R.string.total0),camera.getTotal()));
            if (camera.getTop().equals("1"))
                ((RouterViewHolder)holder).mVStrickTop.setBackgroundResource(R.mipmap.icon_top_y);
            else
                ((RouterViewHolder)holder).mVStrickTop.setBackgroundResource(R.mipmap.icon_top_b);

            ((RouterViewHolder)holder).mLlCameraNumber.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is ignored while the count text contains "(0)", so a router with no
                    // sub-cameras cannot expand. A count of 10 prints "(10)", which does not
                    // contain "(0)" and so passes. This check relies on the camera0 string putting
                    // the number in parentheses.
                    if (itemClickListener != null && !(((RouterViewHolder)holder).mTvCameraNumber.getText().toString().contains("(0)"))){
                        itemClickListener.onClickRouterCameraNumber(position);
                    }
                }
            });
            // The arrow shows the expanded state stored by setPositionStatus: up when true, down
            // when false.
            if (clickStatus.get(position)){
                ((RouterViewHolder)holder).mVCameraNumberArrow.setBackgroundResource(R.mipmap.icom_more_cameras_up);
            }else {
                ((RouterViewHolder)holder).mVCameraNumberArrow.setBackgroundResource(R.mipmap.icom_more_cameras_down);
            }
            ((RouterViewHolder)holder).mIvCamera.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickCamera(position);
                }
            });
            ((RouterViewHolder)holder).mLlAddress.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickAddress(position);
                }
            });
            ((RouterViewHolder)holder).mVStrickTop1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickStrickTop(position);
                }
            });
            ((RouterViewHolder)holder).mLlTotalPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same "(0)" text check for the total-picture count; a non-zero total forwards
                    // the position to onClickMore.
                    if (itemClickListener != null && !(((RouterViewHolder)holder).mTvTotalPicture.getText().toString().contains("(0)"))){
                        itemClickListener.onClickMore(position);
                    }
                }
            });
        }else if (holder instanceof CameraSonViewHolder){
            // Sub-camera rows cast their entry to Camera_Son; getItemViewType sends here every
            // entry that is not a Camera.
            final Camera_Son camera_son = (Camera_Son) mList.get(position);
            if (isGuest){
                ((CameraSonViewHolder)holder).mVStrickTop1.setVisibility(View.INVISIBLE);
                ((CameraSonViewHolder)holder).mVStrickTop.setVisibility(View.INVISIBLE);
                ((CameraSonViewHolder)holder).mVGetPicture1.setVisibility(View.INVISIBLE);
                ((CameraSonViewHolder)holder).mVGetPicture.setVisibility(View.INVISIBLE);
                ((CameraSonViewHolder)holder).mLlAddress.setVisibility(View.INVISIBLE);
            }
            // Rows of a collapsed parent stay in the list but are shrunk to zero size through
            // setVisibility(false), and no content is bound for them. A parent id missing from
            // showCameraSon yields null, and unboxing it throws NullPointerException.
            if (showCameraSon.get(camera_son.getParentid())){
                ((CameraSonViewHolder)holder).setVisibility(true);

                PhotoAdapter photoAdapter1;
                // Image handling matches camera rows: the base URL is prefixed to the picture
                // path, and the low-dpi options are used for the brand icon when present.
                if (camera_son.getImgurl() !=null && camera_son.getImgurl().length() > 0 && !camera_son.getImgurl().equals("null")){
                    UovBaseUtils.loadImage(((CameraSonViewHolder)holder).mIvCamera, RetrofitClient.getInstance().getBaseUrl() + camera_son.getImgurl());
                }else {
                    ((CameraSonViewHolder)holder).mIvCamera.setImageDrawable(null);
                }
                if (camera_son.getBrandurl() !=null && camera_son.getBrandurl().length() > 0 && !camera_son.getBrandurl().equals("null")){
                    if (options != null)
                        UovBaseUtils.loadImage(((CameraSonViewHolder)holder).mIvCameraIcon, camera_son.getBrandurl(),options);
                    else
                        UovBaseUtils.loadImage(((CameraSonViewHolder)holder).mIvCameraIcon, camera_son.getBrandurl());
                }else {
                    ((CameraSonViewHolder)holder).mIvCameraIcon.setImageDrawable(null);
                }
                String s;
                String model;

                s = camera_son.getModel();
                if (s.length() >8)
                    model = s.substring(0,8)+"...";
                else
                    model = s;
                ((CameraSonViewHolder)holder).mTvMode.setText(String.format(context.getResources().getString(R.string.mode2),
                        model));
                ((CameraSonViewHolder)holder).mTvCameraName.setText(FormatUtils.formatReceive(camera_son.getName()));
                // Addresses are blanked for empty or “NULL“ text as on router rows, and the signal
                // background set just after always comes from getWifiBitmap for sub-cameras.
                String address = FormatUtils.formatReceive(camera_son.getLocation());
                if (address.isEmpty() || address.equals("“NULL“"))
                    address = "";
               ((CameraSonViewHolder)holder).mTvAddress.setText(address);
                ((CameraSonViewHolder)holder).mTvBattery.setText(camera_son.getBattery_description());
                ((CameraSonViewHolder)holder).mVSingal.setBackgroundDrawable(DrawableUtils.getWifiBitmap(context,camera_son.getSignal()));
                ((CameraSonViewHolder)holder).mTvSdCard.setText(camera_son.getSdcardstorage());
                // The same battery and SD parsing and thresholds as the other two branches, with
                // the same NumberFormatException for text that does not start with an integer.
                int   p =Integer.parseInt (camera_son.getBattery_description().split("%")[0]);
                if (p<=20){
                    ((CameraSonViewHolder)holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_r);
                    ((CameraSonViewHolder)holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.red));
                }else if (p>20 && p<=50){
                    ((CameraSonViewHolder)holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_y);
                    ((CameraSonViewHolder)holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.orange));
                }else {
                    ((CameraSonViewHolder)holder).mLlBattery.setBackgroundResource(R.mipmap.icon_battery_g);
                    ((CameraSonViewHolder)holder).mTvBattery.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                }
                ((CameraSonViewHolder)holder).mBatteryView.setBattery(camera_son.getBattery_description());
                p =Integer.parseInt (camera_son.getSdcardstorage().split("%")[0]);
                if (p<=20){
                    ((CameraSonViewHolder)holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_r);
                    ((CameraSonViewHolder)holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.red));
                }else if (p>20 && p<=50){
                    ((CameraSonViewHolder)holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_y);
                    ((CameraSonViewHolder)holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.orange));
                }else {
                    ((CameraSonViewHolder)holder).mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_b);
                    ((CameraSonViewHolder)holder).mTvSdCard.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                }
                String imei = camera_son.getImei();
                String imei4 = imei.substring(imei.length()-4,imei.length());
                ((CameraSonViewHolder)holder).mTvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei),imei4));
                ((CameraSonViewHolder)holder).mTvSdStorage.setText("("+camera_son.getSdcardstorage_description()+")");
                ((CameraSonViewHolder)holder).mTvCloundStorage.setText("("+camera_son.getCloudstorage()+")");
                // The same two-decimal cloud ratio, low-storage sign offset and free-percent label
                // as camera rows: a ratio of 0.40 shows "60%" and hides the sign.
                double result = Double.parseDouble(camera_son.getCloudstorageused())/Double.parseDouble(camera_son.getCloudstoragemax());
                BigDecimal b = new BigDecimal(result);
                double p1 = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                if (p1>0.9){
                    ViewGroup.LayoutParams pp = ((CameraSonViewHolder) holder).mLowCloudSign.getLayoutParams();
                    RelativeLayout.LayoutParams mp = (RelativeLayout.LayoutParams) pp;
                    int left = -mp.width/2;
                    int top = -mp.height/2;
                    mp.leftMargin=left;
                    mp.bottomMargin=top;
                    ((CameraSonViewHolder) holder).mLowCloudSign.setLayoutParams(mp);
                    ((CameraSonViewHolder) holder).mLowCloudSign.setVisibility(View.VISIBLE);
                }else{
                    ((CameraSonViewHolder) holder).mLowCloudSign.setVisibility(View.INVISIBLE);
                }
                 p1=(1-p1)*100;
                String h = String.format("%1.0f",p1);
                ((CameraSonViewHolder)holder).mTvCloudPercent.setText(h+"%");
                ((CameraSonViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                        camera_son.getTotal_today()));
                ((CameraSonViewHolder)holder).mTvHistory.setText(String.format(context.getResources().getString(R.string.history1),
                        camera_son.getTotal_history()));
                // The tab colours follow the clickToday flag at this sub-camera row's own
                // position.
                if (clickToday.get(position)){
                    ((CameraSonViewHolder)holder).mTvToday.setTextColor(context.getResources().getColor(R.color.orange));
                    ((CameraSonViewHolder)holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                }else {
                    ((CameraSonViewHolder)holder).mTvToday.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
                    ((CameraSonViewHolder)holder).mTvHistory.setTextColor(context.getResources().getColor(R.color.orange));
                }
                // A getSize() of 1 hides the pin icon and makes its tap target unclickable. Any
                // other size shows the pin coloured by top and makes it clickable again, which a
                // recycled holder needs.
                if (((Camera_Son) mList.get(position)).getSize() ==1){
                   ((CameraSonViewHolder)holder).mVStrickTop.setVisibility(View.GONE);
                    ((CameraSonViewHolder)holder).mVStrickTop1.setClickable(false);

                }else{
                   ((CameraSonViewHolder)holder).mVStrickTop.setVisibility(View.VISIBLE);
                    ((CameraSonViewHolder)holder).mVStrickTop1.setClickable(true);
                    if (camera_son.getTop().equals("1"))
                       ((CameraSonViewHolder)holder).mVStrickTop.setBackgroundResource(R.mipmap.icon_top_y);
                    else
                       ((CameraSonViewHolder)holder).mVStrickTop.setBackgroundResource(R.mipmap.icon_top_b);
                }
                if (map != null && map.get(position) != null && map.get(position).size() >0){
                   ((CameraSonViewHolder)holder).gridView.setVisibility(View.VISIBLE);
                   ((CameraSonViewHolder)holder).mTvNoFile.setVisibility(View.GONE);
                    // As with camera rows, the grid gets at most the first three photos from map,
                    // unless a pending entry below replaces the list.
                    List<HomePagePhoto> list = map.get(position);
                    if (list.size()>3){
                        list = list.subList(0,3);
                    }

                    // Pending values from setCameraChange for this id override the grid list and
                    // the counts for this one bind, and all three entries are removed right after.
                    // The next full bind therefore falls back to map and the entry's own totals.
                    // The history text is left alone for id "0", and the pending list is not cut
                    // to three photos.
                    if (tempid.containsKey(((Camera_Son) mList.get(position)).getId())){
                        list = tempdata.get(((Camera_Son) mList.get(position)).getId());
                        ((CameraSonViewHolder)holder).mTvToday.setText(String.format(context.getResources().getString(R.string.today1),
                                tempid.get(((Camera_Son) mList.get(position)).getId())));
                        if (!((Camera_Son) mList.get(position)).getId().equals("0"))
                            ((CameraSonViewHolder)holder).mTvHistory.setText(String.format(context.getResources().getString(R.string.history1),
                                    temphis.get(((Camera_Son) mList.get(position)).getId())));
                        temphis.remove(((Camera_Son) mList.get(position)).getId());
                        tempid.remove(((Camera_Son) mList.get(position)).getId());
                        tempdata.remove(((Camera_Son) mList.get(position)).getId());
                    }
                    // The list is null only when setCameraChange stored null photos for this id;
                    // in that case the no-file text replaces the grid.
                    if (list != null){
                       Log.i(TAG,list.toString());
                       ((CameraSonViewHolder)holder).gridView.setVisibility(View.VISIBLE);
                       ((CameraSonViewHolder)holder).mTvNoFile.setVisibility(View.GONE);
                        // Grid taps still report map's list for the position, even when the grid
                        // shows the pending list from tempdata.
                        photoAdapter1 = new PhotoAdapter(context, list);
                       ((CameraSonViewHolder)holder).gridView.setAdapter(photoAdapter1);
                        photoAdapter1.setItemClickListener(new PhotoAdapter.ItemClickListener() {
                            @Override
                            public void onClickItem(int item) {
                                if (itemClickListener != null)
                                    itemClickListener.onClickGridViewItem(position, item,map.get(position));
                            }
                        });
                    }else {
                       ((CameraSonViewHolder)holder).gridView.setVisibility(View.GONE);
                       ((CameraSonViewHolder)holder).mTvNoFile.setVisibility(View.VISIBLE);
                    }

                }else {
                   ((CameraSonViewHolder)holder).gridView.setVisibility(View.GONE);
                   ((CameraSonViewHolder)holder).mTvNoFile.setVisibility(View.VISIBLE);
                }

               // Logs the grid's final visibility as "true" or "false".
               Log.i(TAG,(((CameraSonViewHolder)holder).gridView.getVisibility()==View.VISIBLE)+"");
               // The divider, bound to v_cut_off_line_top in this holder, is hidden for the
               // sub-camera whose getPosition() is 0 and shown for all others.
               if (((Camera_Son) mList.get(position)).getPosition()  == 0){
                   ((CameraSonViewHolder)holder).mVDivider.setVisibility(View.GONE);
               }else{
                   ((CameraSonViewHolder)holder).mVDivider.setVisibility(View.VISIBLE);
               }


               ((CameraSonViewHolder)holder).mVGetPicture1.setOnClickListener(new OnClickListener() {
                    // Sub-camera rows attach the get-picture listener without the parent-id and
                    // product checks that camera rows use, and pass the Camera_Son entry itself.
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onClickGetPicture(mList.get(position));
                    }
                });
               ((CameraSonViewHolder)holder).clear_pic1.setOnClickListener(new OnClickListener() {
                   // Both clear-picture targets report the row position to onClickClearPic.
                   @Override
                   public void onClick(View v) {
                       itemClickListener.onClickClearPic(position);
                   }
               });
                ((CameraSonViewHolder)holder).clear_pic2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onClickClearPic(position);
                    }
                });
               ((CameraSonViewHolder)holder).mVStrickTop1.setOnClickListener(new OnClickListener() {
                     @Override
                     public void onClick(View v) {
                     if (itemClickListener != null)
                        itemClickListener.onClickStrickTop(position);
                     }
                });
               ((CameraSonViewHolder)holder).mTvToday.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onClickToday(position);
                    }
                });
               ((CameraSonViewHolder)holder).mTvHistory.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onClickHistory(position);
                    }
                });
               ((CameraSonViewHolder)holder).mLlMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onClickMore(position);
                    }
                });
               ((CameraSonViewHolder)holder).mIvCamera.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onClickCamera(position);
                    }
                });
               ((CameraSonViewHolder)holder).mLlAddress.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onClickAddress(position);
                    }
                });
            }else {
                ((CameraSonViewHolder)holder).setVisibility(false);
            }

        }

    }
    @Override
    public int getItemViewType(int position) {
        // With no list bound getItemCount is 0, so this fallback value is not used to create rows.
        if(mList == null) return CAMERA_SON_ITEM;
        return mList.get(position) instanceof Camera ? (((Camera) mList.get(position)).getCenter().equals("1")? ROUTER_ITEM : CAMERA_ITEM) : CAMERA_SON_ITEM;
    }

    @Override
    public int getItemCount() {
        // The count follows mList directly, so a list changed in place by the caller is seen on
        // the next layout pass.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the views of the adapter_item_mydevices2 camera row, resolved once per holder so each
     * bind reuses them without repeated lookups.
     */
    public class CameraViewHolder extends ViewHolder{

        ImageView mIvCameraIcon;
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
        /**
         * Grid of up to three photo thumbnails, given a new PhotoAdapter on every full or payload
         * bind.
         */
        MyGridView gridView;
        LinearLayout mLlBattery;
        BatteryView mBatteryView;
        View mVDivider;
        TextView mTvCloudPercent;
        LinearLayout mLlAddress;
        /**
         * Low cloud storage sign, shown when the usage ratio is above 0.9 and offset by half its
         * own size.
         */
        View mLowCloudSign;
        LinearLayout ll_clear_pic3;
        RelativeLayout rl_clear_pic4;

        /**
         * Resolves every field from the inflated row by id. The clear-picture targets are assigned
         * without a cast, relying on findViewById's generic return type.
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
            gridView = (MyGridView) itemView.findViewById(R.id.gl_picture);
            mLlBattery = (LinearLayout) itemView.findViewById(R.id.ll_batteray);
            mBatteryView = (BatteryView) itemView.findViewById(R.id.bv);
            mVDivider = itemView.findViewById(R.id.v_divider);
            mTvCloudPercent = (TextView) itemView.findViewById(R.id.tv_first_clound_storage_percent);
            mLlAddress = (LinearLayout) itemView.findViewById(R.id.ll_address);
            mLowCloudSign = itemView.findViewById(R.id.v_storage_low);
            ll_clear_pic3 = itemView.findViewById(R.id.ll_clear_pic3);
            rl_clear_pic4 = itemView.findViewById(R.id.rl_clear_pic4);

        }

    }
    /**
     * Holds the views of the adapter_item_camera_son layout: the same view set as a camera row
     * plus the row container and two clear-picture targets, and it can collapse itself when its
     * parent is hidden.
     */
    public class  CameraSonViewHolder extends ViewHolder{

        RelativeLayout mRlCamerason;
        ImageView mIvCameraIcon;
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
        LinearLayout mLlAddress;
        View mLowCloudSign;
        RelativeLayout clear_pic2;
        LinearLayout clear_pic1;
        /**
         * mVDivider is bound to v_cut_off_line_top here rather than to v_divider as in the camera
         * holder, and the full bind hides it for the first sub-camera.
         */
        public CameraSonViewHolder(View itemView) {
            super(itemView);
            mLowCloudSign = itemView.findViewById(R.id.v_storage_low);
            mRlCamerason = (RelativeLayout) itemView.findViewById(R.id.rl_camera_son);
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
            gridView = (MyGridView) itemView.findViewById(R.id.gl_picture);
            mLlBattery = (LinearLayout) itemView.findViewById(R.id.ll_batteray);
            mBatteryView = (BatteryView) itemView.findViewById(R.id.bv);
            mVDivider = itemView.findViewById(R.id.v_cut_off_line_top);
            mTvCloudPercent = (TextView) itemView.findViewById(R.id.tv_first_clound_storage_percent);
            mLlAddress = (LinearLayout) itemView.findViewById(R.id.ll_address);
            clear_pic2 = itemView.findViewById(R.id.rl_clear_pic2);
            clear_pic1 = itemView.findViewById(R.id.ll_clear_pic1);
        }
        // Collapses the item to zero size when hidden so it takes no space in the list
        public void setVisibility(boolean visible) {
            // onCreateViewHolder inflates with the RecyclerView as parent, so the item view
            // carries RecyclerView.LayoutParams and this cast holds.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                // WRAP_CONTENT and MATCH_PARENT are shared by all LayoutParams classes, so using
                // the LinearLayout constants on RecyclerView params sets the same values.
                param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                param.width = LinearLayout.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // GONE alone would still reserve the row's slot through its params, so height and
                // width are also set to zero.
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            // setLayoutParams requests a new layout, so the size change takes effect on the next
            // pass.
            itemView.setLayoutParams(param);
        }
    }
    /**
     * Holds the views of the adapter_item_device_router layout, including the sub-camera count,
     * total picture count and the expand arrow; it has no photo grid or tab labels.
     */
    public class RouterViewHolder extends ViewHolder{

        View mLowCloudSign;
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
        /**
         * Arrow whose background shows the clickStatus flag: up when expanded, down when
         * collapsed.
         */
        View mVCameraNumberArrow;
        public RouterViewHolder(View itemView) {
            super(itemView);
            mLowCloudSign = itemView.findViewById(R.id.v_storage_low);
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
            mBatteryView = (BatteryView) itemView.findViewById(R.id.bv);
            mVDivider = itemView.findViewById(R.id.v_divider);
            mLlAddress = (LinearLayout) itemView.findViewById(R.id.ll_address);
            mLlCameraNumber = (LinearLayout)itemView.findViewById(R.id.ll_camera_number);
            mLlTotalPicture = (LinearLayout) itemView.findViewById(R.id.ll_total_picture);
            mTvCameraNumber = (TextView) itemView.findViewById(R.id.tv_camera_number);
            mTvTotalPicture = (TextView) itemView.findViewById(R.id.tv_total_picture);
            mVCameraNumberArrow = itemView.findViewById(R.id.v_camera_number_arrow);
        }
    }
    /**
     * Single receiver for all row taps, set through setItemClickListenr; handlers that check it
     * for null do nothing while it is unset.
     */
    private ItemClickListener itemClickListener;
    /**
     * Replaces the parent-id visibility map by reference and sends no notification, so rows
     * collapse or expand only on their next bind.
     */
    public void setShowCameraSon(HashMap<String,Boolean> showCameraSon) {
        //添加数据
        this.showCameraSon = showCameraSon;
    }
    /**
     * Callbacks for row taps. Most receive the adapter position; onClickGetPicture receives the
     * entry object, and onClickGridViewItem receives the row position, the tapped photo index and
     * the row's list from map.
     */
    public interface ItemClickListener {

        void onClickStrickTop(int position);

        void onClickToday(int position);

        void onClickHistory(int position);

        void onClickMore(int position);

        void onClickGetPicture(Object o);

        void onClickCamera(int position);

        void onClickAddress(int position);

        void onClickRouterCameraNumber(int position);

        void onClickCameraStatus(int position);

        void onClickClearPic(int position);

        void onClickGridViewItem(int groupPosition, int itemPosition,List<HomePagePhoto> list);

    }
    /**
     * Replaces any earlier listener; passing null makes the null-checked handlers ignore taps.
     */
    public void setItemClickListenr(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
