/*
 * Shows a camera's media as a paged list grouped by day, with a side drawer of filters and an edit
 * mode for deleting, downloading and tagging the selected items. Each filter control writes into
 * two request objects that are kept in step: complexCountVO and complexQueryVO. confirm() turns
 * the current filter state into a reload: the presenter first returns a count to getComplexCount,
 * which then sends the page query, and getComplexData merges the returned day groups into mphotos
 * and the flat list mphotodetails. Load-more reuses the same query with its cursor moved to the
 * last loaded item, and mIsRefreshing marks a result that replaces the list instead of extending
 * it. Picking a camera through the group popup goes through getSelectCamList, which also decides
 * whether the remote capture and live-stream buttons are offered; two broadcast receivers reload
 * the list on a push and hide the save banner after a download.
 */
package com.galmeto.firstcampro.china.superview;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galmeto.firstcampro.china.IView.IOriginPicView;
import com.galmeto.firstcampro.china.IView.IP2PView;
import com.galmeto.firstcampro.china.IView.ISelectDeviceView;
import com.galmeto.firstcampro.china.IView.ISuperView;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.EmptyWrapper;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.BatchDelResVO;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.ComplexCountData;
import com.galmeto.firstcampro.china.model.ComplexCountVO;
import com.galmeto.firstcampro.china.model.ComplexQueryData;
import com.galmeto.firstcampro.china.model.ComplexQueryVO;
import com.galmeto.firstcampro.china.model.FileInfoModel;
import com.galmeto.firstcampro.china.model.P2PInfo;
import com.galmeto.firstcampro.china.model.ResDetailedData;
import com.galmeto.firstcampro.china.model.TagData;
import com.galmeto.firstcampro.china.model.UnReadList;
import com.galmeto.firstcampro.china.presenter.P2PPresenter;
import com.galmeto.firstcampro.china.presenter.SuperViewPresenter;
import com.galmeto.firstcampro.china.service.DownloadService;
import com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.map.gaode.MapHelper;
import com.galmeto.firstcampro.china.util.PermissionUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements four view interfaces, so callbacks from both SuperViewPresenter and P2PPresenter
 * arrive here and update the bound views directly.
 */
public class SuperViewFragment extends BaseMvpFragment<SuperViewPresenter> implements ISuperView, IOriginPicView, ISelectDeviceView, IP2PView {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_header_title)
    TextView mtitle;
    @BindView(R.id.pics)
    RecyclerView mpics;
    @BindView(R.id.returntop)
    ImageButton mreturntop;
    @BindView(R.id.edit)
    public Button medit;
    @BindView(R.id.selectLayout)
    LinearLayout mselectedLayout;
    @BindView(R.id.selectedtext)
    TextView mselectedtext;
    @BindView(R.id.allselect)
    ImageButton mallSelect;
    @BindView(R.id.deletepic)
    ImageButton mdeletepic;
    @BindView(R.id.downpic)
    ImageButton mdownpic;
    @BindView(R.id.tagpic)
    ImageButton mtagpic;
    @BindView(R.id.conditionlayout)
    LinearLayout mconditionlayout;
    @BindView(R.id.total)
    TextView mtotal;
    @BindView(R.id.unread)
    TextView munread;
    @BindView(R.id.favirate)
    TextView mfavirate;
    @BindView(R.id.video)
    TextView mvideo;
    @BindView(R.id.photo)
    TextView mphoto;
    @BindView(R.id.drawer_layout)
    DrawerLayout mdrawerLayout;
    @BindView(R.id.bt_date_begin)
    Button mdatebegin;
    @BindView(R.id.bt_date_end)
    Button mdateend;
    @BindView(R.id.tags)
    RecyclerView mtags;
    @BindView(R.id.cameramodes)
    RecyclerView mcameramodes;
    @BindView(R.id.datekj)
    RecyclerView mdatekj;
    @BindView(R.id.saveLayout)
    RelativeLayout msaveLayout;
    @BindView(R.id.getpic)
    ImageButton mgetpic;
    @BindView(R.id.getp2ppic)
    ImageButton mgetp2ppic;
    @BindView(R.id.llunread)
    LinearLayout mllunread;
    @BindView(R.id.llfavirate)
    LinearLayout mllfavirate;
    @BindView(R.id.llvideo)
    LinearLayout mllvideo;
    @BindView(R.id.llphoto)
    LinearLayout mllphoto;
    @BindView(R.id.gl_unread)
    RecyclerView mglunread;
    @BindView(R.id.group)
    TextView mgroup;
    @BindView(R.id.chooserow)
    ImageView mrow;
    @BindView(R.id.choosenum)
    TextView mchoosenum;
    /**
     * Adapter for the day rows; it is wrapped first by mHeaderAndFooterWrapper and then by
     * mLoadMoreWrapper, which is the adapter actually set on mpics.
     */
    private CommonAdapter adapter;
    /**
     * Outermost adapter of the list; every change to mphotos is announced through it, and its
     * load-finished flag stops further page requests until a refresh clears it.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * One entry per day group, each holding that day's items in getRes(). It is the backing list
     * of adapter, so it is changed in place and then announced through mLoadMoreWrapper.
     */
    private List<ComplexQueryData> mphotos = new ArrayList<>();
    private CommonAdapter mtagAdapter;
    private EmptyWrapper mtagEmptyAdapter;
    private List<TagData> mtagDatas = new ArrayList<>();
    /**
     * Holds label ids rather than list positions, so a tag stays selected when getLabels reloads
     * the tag list in a different order.
     */
    private List<Integer> selectTags = new ArrayList<>();
    /**
     * Positions in the TriggerMode string array; confirm() sends these positions as the trigger
     * modes.
     */
    private List<Integer> selectModels = new ArrayList<>();
    /**
     * Position of the chosen date preset; the click handler keeps at most one entry.
     */
    private List<Integer> selectDateKjs = new ArrayList<>();
    /**
     * Resource ids of the selected items, rebuilt from the items' select flags by
     * totalSelectpics() together with selectPicDatas, which holds the same items in the same
     * order.
     */
    private List<Integer> selectpics = new ArrayList<>();
    private List<ResDetailedData> selectPicDatas = new ArrayList<>();
    /**
     * Edit-mode flag. While it is set, the per-item and per-day checkboxes are shown, taps select
     * instead of opening the detail screen, the return-to-top button stays hidden and the group
     * popup is blocked.
     */
    private boolean isshowselect = false;
    /**
     * Broadcast action registered in registerBroadcast(); SuperViewRecevier hides the save banner
     * when it arrives without an error extra.
     */
    public static final String SUPERVIEW_DOWNLOAD = "com.galmeto.firstcampro.superview";
    private SuperViewRecevier dorecevier = new SuperViewRecevier();
    /**
     * The query and count requests carry the same filters, and every filter handler sets both; the
     * count request is always sent first and its callback sends the query.
     */
    private ComplexQueryVO complexQueryVO;
    private ComplexCountVO complexCountVO;
    private CommonAdapter unreadconfitionadapter;
    private CommonAdapter modelconditionadapter;
    private CommonAdapter dateconditionadapter;
    /**
     * Set when an unread item is opened, or when a detail or tag screen returns OK;
     * onActivityResult and edit() reload while it is set, and getComplexData clears it once data
     * arrives.
     */
    private boolean isneedrefresh = false;
    /**
     * Lower bound of the date range used whenever no begin date is chosen.
     */
    private static String STARTTIME = "2019-01-01";
    private PopupWindow mpopWindowGroup;
    /**
     * The single camera that capture and live-stream commands go to; it is assigned only when
     * exactly one camera is in play.
     */
    private CamList mselectDevice;
    private aliyunReceiver receiver = new aliyunReceiver();
    /**
     * Every item of every day group in display order; the detail screen receives this list and the
     * item's index in it.
     */
    private List<ResDetailedData> mphotodetails = new ArrayList<>();
    private P2PPresenter mp2pPresenter;
    /**
     * True from the moment a refresh is requested until its result or an error arrives. While set,
     * touches on the list are swallowed, load-more is ignored, and getComplexData clears the list
     * before merging.
     */
    private boolean mIsRefreshing = false;

    @Override
    public void getUnReadList(UnReadList unReadList) {

    }

    /**
     * Merges one page of day groups into the list. A refresh result replaces the list, an empty
     * page marks loading as finished, and a page whose first day matches the last loaded day has
     * that day's items joined onto the existing row.
     */
    @Override
    public void getComplexData(List<ComplexQueryData> complexQueryData) {
        Log.d("pics", complexQueryData.toString());
        swipeRefreshLayout.setRefreshing(false);
        // A refresh result replaces what was shown, so both lists are cleared before the new page
        // is merged.
        if (mIsRefreshing) {
            mphotos.clear();
            mphotodetails.clear();
            mIsRefreshing = false;
        }
        isneedrefresh = false;
        synchronized (this) {
            // An empty or null page means there is nothing more to load. The load-more footer is
            // stopped and the selection summary is recomputed, which also covers a refresh that
            // came back empty.
            if (complexQueryData == null || complexQueryData.size() == 0) {
                mLoadMoreWrapper.setLoadFinished(true);
                mLoadMoreWrapper.notifyDataSetChanged();
                totalSelectpics();
                hideLoading();
                // With nothing shown, the edit button is disabled, except while it reads as
                // cancel, so that edit mode can still be left.
                if (mphotos.size() == 0) {
                    if (!medit.getText().toString().equals(getString(R.string.cancel))) {
                        medit.setEnabled(false);
                    }
                } else {
                    medit.setEnabled(true);
                }
                return;
            }
            // First page, or the first page after a refresh cleared the list: take it whole.
            if (mphotos.size() == 0) {
                mphotos.addAll(complexQueryData);
                addDatasPhotoDetail(complexQueryData);
                totalSelectpics();
            } else {
                // The first item of the new page has the same creation time as the first item
                // already shown, so the same first page has arrived twice; it is dropped without
                // touching the list.
                if (mphotos.get(0).getRes().get(0).getCreationDateStr().equals(complexQueryData.get(0).getRes().get(0).getCreationDateStr())) {
                    hideLoading();
                    return;
                }
                if (!isshowselect) {
                    mreturntop.setVisibility(View.VISIBLE);
                }
                // A page boundary can split one day in two. Example: the list ends with a row for
                // day D holding 4 items, and the page arrives as [D with 2 items, E with 5]. The 2
                // items are appended to the existing D row, making 6, and only E becomes a new
                // row, so no date header is repeated.
                if (mphotos.get(mphotos.size() - 1).getCreateDate().equals(complexQueryData.get(0).getCreateDate())) {
                    mphotos.get(mphotos.size() - 1).getRes().addAll(complexQueryData.get(0).getRes());
                    // These items go into mphotodetails before the remaining groups, which keeps
                    // the flat list in display order.
                    mphotodetails.addAll(complexQueryData.get(0).getRes());
                    // Removes the merged group from the caller's list so that only the new days
                    // are added below.
                    complexQueryData.remove(0);
                    if (complexQueryData.size() != 0) {
                        mphotos.addAll(complexQueryData);
                        addDatasPhotoDetail(complexQueryData);
                    }

                } else {
                    mphotos.addAll(complexQueryData);
                    addDatasPhotoDetail(complexQueryData);
                }
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            mIsRefreshing = false;
            hideLoading();
            if (mphotos.size() == 0) {
                if (!medit.getText().toString().equals(getString(R.string.cancel))) {
                    medit.setEnabled(false);
                }
            } else {
                medit.setEnabled(true);
            }
        }
    }


    /**
     * Appends the items of each group in order, so that an item's index in mphotodetails matches
     * its place on screen.
     */
    public void addDatasPhotoDetail(List<ComplexQueryData> complexQueryData) {
        for (int i = 0; i < complexQueryData.size(); i++) {
            mphotodetails.addAll(complexQueryData.get(i).getRes());
        }
    }

    /**
     * Shows the returned message in a dialog. Confirming sends the capture request for
     * mselectDevice through accquire; if no camera is set, the dialog only closes.
     */
    @Override
    public void getMessage(String code) {
        PopupWindow mTipWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.tip_dialog_layout);
        TextView mcontent = mTipWindow.getContentView().findViewById(R.id.title);
        mcontent.setText(code);
        Button mcancel = mTipWindow.getContentView().findViewById(R.id.bt_cancel);
        Button mconfrim = mTipWindow.getContentView().findViewById(R.id.bt_confirm);
        mconfrim.setText(getString(R.string.ok1));
        mcancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipWindow.dismiss();
            }
        });
        mconfrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipWindow.dismiss();
                if (mselectDevice != null) {
                    mPresenter.accquire(SuperViewFragment.this, mselectDevice.getOrderId());
                }
            }
        });
        mTipWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Handles only results with code 0, and only the four message keys below; any other key shows
     * nothing. The first pair offers to send the live-stream command again, and the second pair
     * opens the live view.
     */
    @Override
    public void getP2PInfo(JsonResponse result) {
        if (result.getResultCode() == 0) {
            if (result.getMsgKey().equals("p2p_delay_command_issued") || result.getMsgKey().equals("p2p_delay_command_timeout")) {
                PopupWindow mTipWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.tip_dialog_layout);
                TextView mcontent = mTipWindow.getContentView().findViewById(R.id.title);
                mcontent.setText(result.getResultMsg());
                Button mcancel = mTipWindow.getContentView().findViewById(R.id.bt_cancel);
                Button mconfrim = mTipWindow.getContentView().findViewById(R.id.bt_confirm);
                mconfrim.setText(getString(R.string.confirm));
                mcancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTipWindow.dismiss();
                    }
                });
                mconfrim.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTipWindow.dismiss();
                        // Sends the live-stream command again for the same camera, with its order
                        // id as a string.
                        mp2pPresenter.liveStream(SuperViewFragment.this, mselectDevice.getOrderId() + "");
                    }
                });
                mTipWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else if (result.getMsgKey().equals("remote_control_live_video_on") || result.getMsgKey().equals("p2p_delay_command_complete")) {
                PopupWindow mTipWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.tip_dialog_layout);
                TextView mcontent = mTipWindow.getContentView().findViewById(R.id.title);
                mcontent.setText(result.getResultMsg());
                Button mcancel = mTipWindow.getContentView().findViewById(R.id.bt_cancel);
                Button mconfrim = mTipWindow.getContentView().findViewById(R.id.bt_confirm);
                mconfrim.setText(getString(R.string.confirm));
                mcancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTipWindow.dismiss();
                    }
                });
                mconfrim.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTipWindow.dismiss();
                        P2PInfo info = null;
                        // getData() is turned into text and parsed by Gson, so its toString() must
                        // be JSON that matches P2PInfo; without data or a selected camera, nothing
                        // opens.
                        if(result.getData()!=null){
                            Gson gson = new Gson();
                            info = gson.fromJson(result.getData().toString(),P2PInfo.class);
                        }
                        if (info != null && mselectDevice != null) {
                            // The uid and credentials from the parsed P2PInfo go straight to
                            // P2PMainActivity together with the selected camera.
                            P2PMainActivity.openActivity(getActivity(), info.getUid(), mselectDevice, info.getUsername(), info.getPassword());
                        }
                    }
                });
                mTipWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public void likeSuccess(int position, boolean isLike) {
    }

    /**
     * Replaces the tag list with the labels received; null or empty clears it, so the EmptyWrapper
     * shows its notag layout. selectTags is left as it is, so ids chosen earlier stay marked if
     * they come back.
     */
    @Override
    public void getLabels(List<TagData> labels) {

        if (labels != null && labels.size() > 0) {
            mtagDatas.clear();
            mtagDatas.addAll(labels);
            mtagEmptyAdapter.notifyDataSetChanged();
        } else {
            mtagDatas.clear();
            mtagEmptyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads with the current filters so that the deleted items disappear.
     */
    @Override
    public void deletePicsSuccess() {
        confirm();
    }

    /**
     * Second step of every load. It shows the photo and video totals, then sends the page query
     * with complexQueryVO as it stands.
     */
    @Override
    public void getComplexCount(ComplexCountData complexCountData) {

        mtotal.setText(getString(R.string.totalvideophoto, "" + complexCountData.getPhotoCount().intValue(), "" + complexCountData.getVideoCount().intValue()));
        Log.d("pics", complexQueryVO.toString());
        // Clearing the shared camera selection here means load-more sends a pending camera choice
        // through getSelectCamList only once, and afterwards pages with loadData.
        NewUlianCloudApplication.selectCamList = null;
        mPresenter.complexQuery(this, complexQueryVO);
    }

    @Override
    public void sendSuccess(String msg) {
    }

    /**
     * Shows the failure text in a tip window.
     */
    @Override
    public void sendFailure(String msg) {
        PopupWindowUtil.createTipWindow(getActivity(), msg);
    }

    /**
     * Sets up the screen in a fixed order. The views are bound first, both request objects exist
     * before any adapter reads them, and reset(null) runs last because it notifies the adapters
     * that initDrawLayout and the tag setup create.
     */
    @Override
    protected void initView(View view) {
        // ButterKnife binding must come first, since every later step touches bound views.
        ButterKnife.bind(this, view);
        registerBroadcast();
        mgetpic.setEnabled(false);
        // complexQueryVO and complexCountVO must exist before the drawer adapters render and
        // before reset() writes into them.
        complexQueryVO = new ComplexQueryVO();
        complexCountVO = new ComplexCountVO();
        mphotos.clear();
        mphotodetails.clear();
        mtitle.setText(getString(R.string.superview));
        mPresenter = new SuperViewPresenter();
        mPresenter.attachView(this);
        mp2pPresenter = new P2PPresenter();
        mp2pPresenter.attachView(this);
        RecyclerViewNoBugLinearLayoutManager linearLayout = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        mpics.setLayoutManager(linearLayout);
        // While a refresh is running, touches are swallowed, so no tap reaches a row whose data is
        // about to be cleared.
        mpics.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
        // The return-to-top button appears on any downward scroll outside edit mode, and hides
        // once scrolling stops with the list at its top, where it cannot scroll up any further.
        mpics.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!mpics.canScrollVertically(-1)) {
                        mreturntop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (!isshowselect) {
                        mreturntop.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        // Binds one day row: the date header, the day-level select checkbox and a nested
        // three-column grid of that day's items.
        adapter = new CommonAdapter<ComplexQueryData>(getActivity(), R.layout.superview_item, mphotos) {
            @Override
            protected void convert(ViewHolder viewHolder, ComplexQueryData item, int position) {
                // Guards against bind positions beyond mphotos, which the wrappers' extra rows or
                // a shrinking list can produce.
                if (position > mphotos.size() - 1) {
                    return;
                }
                ImageButton mall = viewHolder.getConvertView().findViewById(R.id.allselect);
                // The listener keeps the bound position. Toggling a day sets its group flag and
                // every item in it, then recomputes the selection and rebinds this row.
                mall.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mphotos.get(position).isSelect()) {
                            mphotos.get(position).setSelect(false);
                            setSelectPic(mphotos.get(position).getRes(), false);
                        } else {
                            mphotos.get(position).setSelect(true);
                            setSelectPic(mphotos.get(position).getRes(), true);
                        }
                        totalSelectpics();
                        mLoadMoreWrapper.notifyItemChanged(position);
                    }
                });
                if (isshowselect) {
                    mall.setVisibility(View.VISIBLE);
                    // The day checkbox is checked when the group flag is set or every item is
                    // selected, but it is cleared again if no item is selected. Example: a day
                    // flagged as selected whose 3 items were all unticked one by one is shown
                    // unchecked; an empty day is shown unchecked, because both helper checks
                    // return true for it.
                    if (mphotos.get(position).isSelect() || getItemSelectAllPic(mphotos.get(position).getRes())) {
                        if (getItemUnSelectAllPic(mphotos.get(position).getRes())) {
                            mall.setSelected(false);
                        } else {
                            mall.setSelected(true);
                        }

                    } else {
                        mall.setSelected(false);
                    }
                } else {
                    mall.setVisibility(View.GONE);
                }
                viewHolder.setText(R.id.date, mphotos.get(position).getCreateDate());
                RecyclerView recyclerView = viewHolder.getConvertView().findViewById(R.id.photos);
                // Each bind builds a new inner adapter over the group's own item list, so changes
                // to an item's flags show up on the next bind of that cell.
                recyclerView.setLayoutManager(new RecyclerViewNoBugGridLayoutManager(getContext(), 3));
                CommonAdapter dataAdapter = new CommonAdapter<ResDetailedData>(getContext(), R.layout.superview_photo_item, mphotos.get(position).getRes()) {
                    @Override
                    protected void convert(ViewHolder viewHolder1, ResDetailedData item, int position1) {
                        // Same bounds guard for the inner grid, checked against the group's
                        // current item count.
                        if (position1 > mphotos.get(position).getRes().size() - 1) {
                            return;
                        }
                        ImageButton mselect = viewHolder1.getConvertView().findViewById(R.id.select);
                        // Ticking one item flips only its flag. totalSelectpics() updates the
                        // counts and buttons, and only this inner cell is rebound.
                        mselect.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mphotos.get(position).getRes().get(position1).isSelect()) {
                                    mphotos.get(position).getRes().get(position1).setSelect(false);
                                } else {
                                    mphotos.get(position).getRes().get(position1).setSelect(true);
                                }
                                totalSelectpics();
                                notifyItemChanged(position1);
                            }
                        });
                        if (isshowselect) {
                            viewHolder1.setVisible(R.id.select, true);
                            if (mphotos.get(position).getRes().get(position1).isSelect()) {
                                mselect.setSelected(true);
                            } else {
                                mselect.setSelected(false);
                            }
                        } else {
                            viewHolder1.setVisible(R.id.select, false);
                        }
                        ResDetailedData data = mphotos.get(position).getRes().get(position1);
                        // Type 1 items show a corner badge only when they have an original URL.
                        // Every other type always shows one: the play badge when isOriginalVideo
                        // is false, the xsp badge when it is true or null, and the video badge
                        // when there is no original URL.
                        if (data.getType() == 1) {
                            viewHolder1.setVisible(R.id.type, false);
                            if (!TextUtils.isEmpty(data.getOriginalUrl()) && !data.getOriginalUrl().equals("")) {
                                viewHolder1.setVisible(R.id.type, true);
                                ImageView mtype = viewHolder1.getConvertView().findViewById(R.id.type);
                                mtype.setBackground(getDrawable(R.mipmap.common_icon_thumbnailhq_n));
                            }
                        } else {
                            viewHolder1.setVisible(R.id.type, true);
                            ImageView mtype = viewHolder1.getConvertView().findViewById(R.id.type);
                            if (!TextUtils.isEmpty(data.getOriginalUrl()) && !data.getOriginalUrl().equals("")) {
                                if (data.isOriginalVideo() != null && !data.isOriginalVideo()) {
                                    mtype.setBackground(getDrawable(R.mipmap.common_icon_thumbnailplay_n));
                                } else {
                                    mtype.setBackground(getDrawable(R.mipmap.common_icon_xsp));
                                }
                            } else {
                                mtype.setBackground(getDrawable(R.mipmap.common_icon_thumbnailvideo_n));
                            }
                        }
                        // read1 equal to 0 shows the unread marker, and like1 equal to 1 shows the
                        // favourite marker.
                        if (data.getRead1() == 0) {
                            viewHolder1.setVisible(R.id.unread, true);
                        } else {
                            viewHolder1.setVisible(R.id.unread, false);
                        }
                        if (data.getLike1() == 1) {
                            viewHolder1.setVisible(R.id.favirate, true);
                        } else {
                            viewHolder1.setVisible(R.id.favirate, false);
                        }
                        ImageView mimg = viewHolder1.getConvertView().findViewById(R.id.deviceimg);
                        Glide.with(getContext()).load(data.getThumbnailUrl()).into(mimg);
                    }
                };
                // In edit mode a tap toggles the item's selection. Otherwise the tap opens the
                // zoomable detail screen, after checking the group and item indexes again because
                // the list may have changed since the bind.
                dataAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        if (isshowselect) {
                            if (mphotos.get(position).getRes().get(position1).isSelect()) {
                                view.findViewById(R.id.select).setSelected(false);
                                mphotos.get(position).getRes().get(position1).setSelect(false);
                            } else {
                                mphotos.get(position).getRes().get(position1).setSelect(true);
                                view.findViewById(R.id.select).setSelected(true);
                            }
                            totalSelectpics();
                            notifyItemChanged(position1);
                        } else {
                            if (position >= mphotos.size()) {
                                return;
                            }
                            if (mphotos.get(position).getRes().size() == 0 || position1 >= mphotos.get(position).getRes().size()) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), PhotoDetailZoomActivity.class);
                            intent.putExtra("CameraName", mphotos.get(position).getRes().get(position1).getDeviceName());
                            // The position sent is the item's index in the flat mphotodetails,
                            // found with indexOf, so the detail screen can page across all days.
                            intent.putExtra("Position", mphotodetails.indexOf(mphotos.get(position).getRes().get(position1)));
                            // The flat list reaches the detail screen through this shared static
                            // field rather than the intent; both request objects go along as
                            // extras.
                            NewUlianCloudApplication.mphotos = mphotodetails;
                            intent.putExtra("complexCountVO", complexCountVO);
                            intent.putExtra("complexQueryVO", complexQueryVO);
                            // Opening an unread item marks a reload as pending. The read mark is
                            // sent only when roleId is not 100.
                            if (mphotos.get(position).getRes().get(position1).getRead1() == 0) {
                                isneedrefresh = true;
                                if (NewUlianCloudApplication.roleId != 100) {
                                    mPresenter.setRead(SuperViewFragment.this, mphotos.get(position).getRes().get(position1).getOrderResourceId());
                                }
                            }
                            if (NewUlianCloudApplication.mphotos != null) {
                                // Request code 0 is one of the two codes onActivityResult reloads
                                // on.
                                startActivityForResult(intent, 0);
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        return false;
                    }
                });
                recyclerView.setAdapter(dataAdapter);
            }
        };
        mtags.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mtagAdapter = new CommonAdapter<TagData>(getContext(), R.layout.superview_filter_item, mtagDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, TagData item, int position) {
                viewHolder.setText(R.id.name, mtagDatas.get(position).getName());
                // Selection is tested by label id, so it matches selectTags even after the tag
                // list is reloaded.
                if (selectTags.contains(mtagDatas.get(position).getLabelId())) {
                    viewHolder.getConvertView().setSelected(true);
                    viewHolder.setVisible(R.id.select, true);
                } else {
                    viewHolder.getConvertView().setSelected(false);
                    viewHolder.setVisible(R.id.select, false);
                }
            }
        };
        mtagAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                if (selectTags.contains(mtagDatas.get(position).getLabelId())) {

                    mtagDatas.get(position).setSelect(false);
                    // Removes by the index that indexOf found, which removes the matching Integer;
                    // removing by the id alone would be read as an index into the list.
                    selectTags.remove(selectTags.indexOf(mtagDatas.get(position).getLabelId()));

                } else {
                    mtagDatas.get(position).setSelect(true);
                    selectTags.add(mtagDatas.get(position).getLabelId());
                }
                // mtags shows the EmptyWrapper, so changes are announced through it rather than
                // through mtagAdapter.
                mtagEmptyAdapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mtagEmptyAdapter = new EmptyWrapper(mtagAdapter);
        mtagEmptyAdapter.setEmptyView(R.layout.notag);
        mtags.setAdapter(mtagEmptyAdapter);
        // The header/footer wrapper sits between the day adapter and the load-more wrapper; it is
        // the load-more wrapper that is set on mpics.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        mLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper, getContext());
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While a refresh runs, its query must keep the window it was sent for: moving the
                // cursor here would make it start after the last item of the list it replaces.
                if (mLoadMoreWrapper.isLoadFinished() || mIsRefreshing) {
                    return;
                }
                // When items are loaded, the next page's query time becomes the creation time of
                // the last item of the last day row, the same for both sort directions.
                if (mphotos.size() > 0) {
                    if (complexQueryVO.isAsc()) {
                        complexQueryVO.setQueryTime(mphotos.get(mphotos.size() - 1).getRes().get(mphotos.get(mphotos.size() - 1).getRes().size() - 1).getCreationDateStr());
                    } else {
                        complexQueryVO.setQueryTime(mphotos.get(mphotos.size() - 1).getRes().get(mphotos.get(mphotos.size() - 1).getRes().size() - 1).getCreationDateStr());
                    }
                } else {
                    // When nothing is loaded yet, dim is set on the query and the count range is
                    // taken from DateUtils before loading.
                    complexQueryVO.setDim(new int[]{10, 3});
                    complexCountVO.setDateFrom(DateUtils.getLastDate());
                    complexCountVO.setDateTo(DateUtils.getDate());
                }
                // A camera choice still pending in the shared field is applied through
                // getSelectCamList, which ends in confirm() and a full reload.
                if (NewUlianCloudApplication.selectCamList != null && NewUlianCloudApplication.selectCamList.size() > 0) {
                    getSelectCamList(NewUlianCloudApplication.selectCamList);
                } else {
                    if (!mIsRefreshing) {
                        // loadData(false) keeps the cursor just set and asks for the count again
                        // before sending the page query.
                        loadData(false);
                    }
                }

            }
        });
        // mpics gets the outermost wrapper, so its load-more footer drives paging.
        mpics.setAdapter(mLoadMoreWrapper);
        initDrawLayout();
        initSwipeFresh();
        // roleId 100 makes the edit button INVISIBLE, which keeps its space in the layout, unlike
        // GONE.
        medit.setVisibility(NewUlianCloudApplication.roleId == 100 ? View.INVISIBLE : View.VISIBLE);
        // The capture button is shown only for roleId 15 or 101; it stays disabled (set at the
        // start of initView) until one camera is chosen.
        mgetpic.setVisibility(NewUlianCloudApplication.roleId == 15 || NewUlianCloudApplication.roleId == 101 ? View.VISIBLE : View.GONE);
        mgetp2ppic.setVisibility(View.GONE);
        // When the account has exactly one group holding exactly one camera, that camera is
        // preselected. Capture is then enabled, but only inside the product-id and role check
        // below.
        if (NewUlianCloudApplication.camGroupList != null && NewUlianCloudApplication.camGroupList.size() == 1) {
            if (NewUlianCloudApplication.camGroupList.get(0).getCamList() != null && NewUlianCloudApplication.camGroupList.get(0).getCamList().size() == 1) {
                mselectDevice = NewUlianCloudApplication.camGroupList.get(0).getCamList().get(0);
                // The live-stream button is offered only for the listed kernel product ids and
                // roleId 15 or 101, and is enabled by the camera's isLiveStreamEnable flag.
                if ((mselectDevice.getKernelProductId() == 104 || mselectDevice.getKernelProductId() == 108 ||
                        mselectDevice.getKernelProductId() == 109 || mselectDevice.getKernelProductId() == 110 || mselectDevice.getKernelProductId() == 107) && (NewUlianCloudApplication.roleId == 15 || NewUlianCloudApplication.roleId == 101)) {
                    mgetp2ppic.setVisibility(View.VISIBLE);
                    if (mselectDevice.isLiveStreamEnable()) {
                        mgetp2ppic.setEnabled(true);
                    } else {
                        mgetp2ppic.setEnabled(false);
                    }
                    mgetpic.setEnabled(true);
                }
            }
        }
        // Sets the default filters. It does not load; loading starts from the load-more footer or
        // a later confirm().
        reset(null);
    }


    /**
     * Pulling down marks a refresh and reloads with the current filters, so the result replaces
     * the list.
     */
    private void initSwipeFresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.sorttitlecolor);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mIsRefreshing = true;
                confirm();
            }
        });
        // The spinner starts stopped; getComplexData, onError and a rejected date range stop it
        // again.
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Request code 0 is the detail screen and 1 the tag screen. An OK result from either, or a
     * reload that is already pending, triggers a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pending refresh is also honoured when the result is not OK
        if (((requestCode == 0 || requestCode == 1) && resultCode == Activity.RESULT_OK) || isneedrefresh) {
            isneedrefresh = true;
            // In edit mode the reload is put off, and isneedrefresh stays true, so leaving edit
            // mode runs confirm().
            if (!isshowselect) {
                confirm();
            }
        } else {
            // A result with any other code, or one that is not OK, with nothing pending, drops the
            // pending flag.
            isneedrefresh = false;
        }


    }

    /**
     * Picking a date by hand cancels any selected date preset before the picker opens for the
     * tapped button.
     */
    @OnClick({R.id.bt_date_begin, R.id.bt_date_end})
    public void ChooseDate(View view) {
        selectDateKjs.clear();
        dateconditionadapter.notifyDataSetChanged();
        showDateDialog(3, (Button) view);
    }

    /**
     * Builds the three drawer grids from string arrays. Unread, favourite, video and photo write
     * into both request objects at once; trigger modes and date presets are kept in local lists
     * until confirm() reads them. Closing the drawer syncs the toolbar chips.
     */
    public void initDrawLayout() {
        mglunread.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mdatekj.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mcameramodes.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final List<String> unreadconditions = Arrays.asList(getContext().getResources().getStringArray(R.array.unreadcondition));
        final List<String> modelsconditions = Arrays.asList(getContext().getResources().getStringArray(R.array.TriggerMode));
        final List<String> datekjconditions = Arrays.asList(getContext().getResources().getStringArray(R.array.datecondition));
        unreadconfitionadapter = new CommonAdapter<String>(getContext(), R.layout.superview_filter_item, unreadconditions) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.name, unreadconditions.get(position));
                // Fixed positions in the unreadcondition array: 0 is unread (isRead false), 1 is
                // favourite (isLike true), 2 is video and 3 is photo.
                if ((position == 0 && complexCountVO.getIsRead() != null && !complexCountVO.getIsRead())
                        || (position == 1 && complexCountVO.getIsLike() != null && complexCountVO.getIsLike())
                        || (position == 2 && complexCountVO.isVideoselect())
                        || (position == 3 && complexCountVO.isPicselect())) {
                    viewHolder.getConvertView().setSelected(true);
                    viewHolder.setVisible(R.id.select, true);
                } else {
                    viewHolder.getConvertView().setSelected(false);
                    viewHolder.setVisible(R.id.select, false);
                }
            }
        };
        modelconditionadapter = new CommonAdapter<String>(getContext(), R.layout.superview_filter_item, modelsconditions) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.name, modelsconditions.get(position));
                if (selectModels.contains(position)) {
                    viewHolder.getConvertView().setSelected(true);
                    viewHolder.setVisible(R.id.select, true);
                } else {
                    viewHolder.getConvertView().setSelected(false);
                    viewHolder.setVisible(R.id.select, false);
                }
            }
        };
        dateconditionadapter = new CommonAdapter<String>(getContext(), R.layout.superview_filter_item, datekjconditions) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.name, datekjconditions.get(position));
                if (selectDateKjs.contains(position)) {
                    viewHolder.getConvertView().setSelected(true);
                    viewHolder.setVisible(R.id.select, true);
                } else {
                    viewHolder.getConvertView().setSelected(false);
                    viewHolder.setVisible(R.id.select, false);
                }
            }
        };
        modelconditionadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (selectModels.contains(position)) {
                    // Removes the element found by indexOf; remove(position) with an int would
                    // remove by index instead of by value.
                    selectModels.remove(selectModels.indexOf(position));
                } else {
                    selectModels.add(position);
                }
                modelconditionadapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        unreadconfitionadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position == 0) {
                    // Each toggle writes the same value into both request objects. null removes
                    // the condition; fileType is worked out later in confirm().
                    if (complexCountVO.getIsRead() != null && !complexCountVO.getIsRead()) {
                        complexCountVO.setIsRead(null);
                        complexQueryVO.setIsRead(null);
                    } else {
                        complexCountVO.setIsRead(false);
                        complexQueryVO.setIsRead(false);
                    }
                }
                if (position == 1) {
                    if (complexCountVO.getIsLike() != null && complexCountVO.getIsLike()) {
                        complexCountVO.setIsLike(null);
                        complexQueryVO.setIsLike(null);
                    } else {
                        complexCountVO.setIsLike(true);
                        complexQueryVO.setIsLike(true);
                    }
                }
                if (position == 2) {
                    if (complexCountVO.isVideoselect()) {
                        complexCountVO.setVideoselect(false);
                        complexQueryVO.setVideoselect(false);
                    } else {
                        complexCountVO.setVideoselect(true);
                        complexQueryVO.setVideoselect(true);
                    }
                }
                if (position == 3) {
                    if (complexCountVO.isPicselect()) {
                        complexCountVO.setPicselect(false);
                        complexQueryVO.setPicselect(false);
                    } else {
                        complexCountVO.setPicselect(true);
                        complexQueryVO.setPicselect(true);
                    }
                }
                unreadconfitionadapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        dateconditionadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only one preset can be selected at a time, and tapping the selected one clears
                // the selection. The date buttons are still rewritten either way: for example, a
                // second tap on position 1 clears the mark but leaves the begin date at
                // DateUtils.getLastDate(-2).
                if (selectDateKjs.contains(position)) {
                    selectDateKjs.clear();
                } else {
                    selectDateKjs.clear();
                    selectDateKjs.add(position);
                }
                // Positions 0 to 3 set the begin date from DateUtils with offsets 0, -2, -6 and
                // -29, and the end date from DateUtils.getDate(); position 4 empties both, which
                // confirm() treats as the full range.
                if (position == 0) {
                    mdatebegin.setText(DateUtils.getDate());
                    mdateend.setText(DateUtils.getDate());
                } else if (position == 1) {
                    mdatebegin.setText(DateUtils.getLastDate(-2));
                    mdateend.setText(DateUtils.getDate());
                } else if (position == 2) {
                    mdatebegin.setText(DateUtils.getLastDate(-6));
                    mdateend.setText(DateUtils.getDate());
                } else if (position == 3) {
                    mdatebegin.setText(DateUtils.getLastDate(-29));
                    mdateend.setText(DateUtils.getDate());
                } else if (position == 4) {
                    mdatebegin.setText("");
                    mdateend.setText("");
                }
                dateconditionadapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mcameramodes.setAdapter(modelconditionadapter);
        mglunread.setAdapter(unreadconfitionadapter);
        mdatekj.setAdapter(dateconditionadapter);
        // Drawer selections are applied only by confirm(); closing the drawer only copies the
        // current flags onto the toolbar chips.
        mdrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {

            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                setConditionStatus();
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });

    }

    /**
     * Puts every filter back to its default: no read, like or type condition, no tags, no trigger
     * modes, and the full date range in the current sort direction. It does not touch the camera
     * ids or the sort order, and it does not reload.
     */
    @OnClick(R.id.reset)
    public void reset(View view) {
        complexCountVO.setPicselect(false);
        complexCountVO.setVideoselect(false);
        complexCountVO.setIsLike(null);
        complexCountVO.setIsRead(null);
        complexCountVO.setFileType(0);
        complexQueryVO.setPicselect(false);
        complexQueryVO.setVideoselect(false);
        complexQueryVO.setFileType(0);
        complexQueryVO.setIsLike(null);
        complexQueryVO.setIsRead(null);
        unreadconfitionadapter.notifyDataSetChanged();
        selectDateKjs.clear();
        dateconditionadapter.notifyDataSetChanged();
        mdatebegin.setText("");
        mdateend.setText("");
        selectTags.clear();
        mtagEmptyAdapter.notifyDataSetChanged();
        selectModels.clear();
        modelconditionadapter.notifyDataSetChanged();
        // The count range starts at STARTTIME with a time suffix and ends at DateUtils.getDate1().
        complexCountVO.setDateFrom(STARTTIME + " 00:00:00");
        complexCountVO.setDateTo(DateUtils.getDate1());
        // In ascending order the query starts at the lower bound and is bounded by the upper; in
        // descending order the two swap.
        if (complexQueryVO.isAsc()) {
            complexQueryVO.setQueryTime(STARTTIME);
            complexQueryVO.setBoundedTime(DateUtils.getDate1());
        } else {
            complexQueryVO.setQueryTime(DateUtils.getDate1());
            complexQueryVO.setBoundedTime(STARTTIME);
        }
        complexCountVO.setFileType(0);
        complexQueryVO.setFileType(0);
        complexCountVO.setTagIds(null);
        complexQueryVO.setTagIds(null);
        complexCountVO.setTriggerModes(null);
        complexQueryVO.setTriggerModes(null);
    }

    /**
     * Turns the current filter state into both requests and reloads. It is called by the confirm
     * button, pull-to-refresh, toolbar chips, camera selection, push broadcasts and deletions.
     */
    @OnClick(R.id.confirm)
    public void confirm() {
        // Only when both date buttons are empty is the full range used; if just one is empty, the
        // comparison below runs on the text as it is.
        if (mdatebegin.getText().toString().equals("") && mdateend.getText().toString().equals("")) {
            complexCountVO.setDateFrom(STARTTIME);
            complexCountVO.setDateTo(DateUtils.getDate());
            if (complexQueryVO.isAsc()) {
                complexQueryVO.setQueryTime(STARTTIME);
                complexQueryVO.setBoundedTime(DateUtils.getDate1());
            } else {
                complexQueryVO.setQueryTime(DateUtils.getDate1());
                complexQueryVO.setBoundedTime(STARTTIME);
            }
        } else {
            // Dates in a yyyy-MM-dd style text compare in calendar order as strings. A begin after
            // the end cancels the reload and clears the refresh state, so the list becomes
            // touchable again.
            if (mdatebegin.getText().toString().compareTo(mdateend.getText().toString()) > 0) {
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                PopupWindowUtil.createTipWindow(getActivity(), getString(R.string.datetip));
                return;
            }
            complexCountVO.setDateFrom(mdatebegin.getText().toString());
            complexCountVO.setDateTo(mdateend.getText().toString());
            // A chosen range covers whole days: begin at 00:00:00 through end at 23:59:59, with
            // query time and bound swapped for descending order.
            if (complexQueryVO.isAsc()) {
                complexQueryVO.setQueryTime(mdatebegin.getText().toString() + " 00:00:00");
                complexQueryVO.setBoundedTime(mdateend.getText().toString() + " 23:59:59");
            } else {
                complexQueryVO.setQueryTime(mdateend.getText().toString() + " 23:59:59");
                complexQueryVO.setBoundedTime(mdatebegin.getText().toString() + " 00:00:00");
            }
        }
        // fileType is 0 when both video and photo or neither are selected, 2 for video only and 1
        // for photo only.
        if (complexCountVO.isVideoselect() && complexCountVO.isPicselect()) {
            complexCountVO.setFileType(0);
            complexQueryVO.setFileType(0);
        } else if (complexCountVO.isVideoselect()) {
            complexCountVO.setFileType(2);
            complexQueryVO.setFileType(2);
        } else if (complexCountVO.isPicselect()) {
            complexCountVO.setFileType(1);
            complexQueryVO.setFileType(1);
        } else {
            complexCountVO.setFileType(0);
            complexQueryVO.setFileType(0);
        }
        // The same array goes into both requests; with no tags or modes the field is set to null,
        // so the condition is dropped.
        if (selectTags.size() > 0) {
            Integer[] integers = new Integer[selectTags.size()];
            selectTags.toArray(integers);
            complexCountVO.setTagIds(integers);
            complexQueryVO.setTagIds(integers);
        } else {
            complexCountVO.setTagIds(null);
            complexQueryVO.setTagIds(null);
        }
        if (selectModels.size() > 0) {
            Integer[] integers = new Integer[selectModels.size()];
            selectModels.toArray(integers);
            complexCountVO.setTriggerModes(integers);
            complexQueryVO.setTriggerModes(integers);
        } else {
            complexCountVO.setTriggerModes(null);
            complexQueryVO.setTriggerModes(null);
        }
        // Unlike loadData(true), this keeps the query window just set.
        loadDataCondition(true);
        mdrawerLayout.closeDrawer(Gravity.END);
    }


    /**
     * Switches edit mode on and off by comparing the button's text with the edit and cancel
     * strings.
     */
    @OnClick(R.id.edit)
    public void edit(View view) {
        Button mbutton = (Button) view;
        if (mbutton.getText().toString().equals(getString(R.string.edit))) {
            mbutton.setText(getString(R.string.cancel));
            ((MainActivity) getActivity()).setTabBar(8);
            isshowselect = true;
            mrow.setVisibility(View.INVISIBLE);
            mdeletepic.setEnabled(false);
            mdownpic.setEnabled(false);
            mtagpic.setEnabled(false);
            mselectedLayout.setVisibility(View.VISIBLE);
            mconditionlayout.setVisibility(View.GONE);
            mreturntop.setVisibility(View.GONE);
        } else {
            // Leaving edit mode clears every group and item flag and both selection lists.
            setAllSelectPic(mphotos, false);
            mbutton.setText(getString(R.string.edit));
            mrow.setVisibility(View.VISIBLE);
            mselectedtext.setText("");
            ((MainActivity) getActivity()).setTabBar(0);
            isshowselect = false;
            selectpics.clear();
            selectPicDatas.clear();
            mselectedLayout.setVisibility(View.GONE);
            mconditionlayout.setVisibility(View.VISIBLE);
            mallSelect.setSelected(false);
            // A reload that was put off while in edit mode runs now.
            if (isneedrefresh) {
                confirm();
            }
        }
        if (!isneedrefresh) {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }


    /**
     * The tag on the total view holds the current order: "0" switches to ascending and "1" back to
     * descending. Either way the window is reset to the full range and the list reloads, even if a
     * date range was set in the drawer.
     */
    @OnClick(R.id.total)
    public void clickDate(View view) {
        complexCountVO.setDateTo(DateUtils.getDate());
        if (view.getTag().equals("0")) {
            complexQueryVO.setAsc(true);
            complexQueryVO.setGreaterThan(true);
            complexQueryVO.setBoundedTime(DateUtils.getDate1());
            complexQueryVO.setQueryTime(STARTTIME);
            view.setTag("1");
            ((TextView) view).setCompoundDrawables(null, null, getPic(R.mipmap.superview_icon_timesequence_n), null);
            loadDataCondition(true);
        } else {
            complexQueryVO.setAsc(false);
            complexQueryVO.setGreaterThan(false);
            complexQueryVO.setQueryTime(DateUtils.getDate1());
            complexQueryVO.setBoundedTime(STARTTIME);
            view.setTag("0");
            ((TextView) view).setCompoundDrawables(null, null, getPic(R.mipmap.superview_icon_reversetime_n), null);
            loadDataCondition(true);
        }

    }

    /**
     * Opening the drawer rebinds the unread grid, because the toolbar chips may have changed the
     * same flags while it was closed.
     */
    @OnClick(R.id.filter)
    public void filter(View view) {
        mdrawerLayout.openDrawer(Gravity.END);
        if (unreadconfitionadapter != null)
            unreadconfitionadapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_superview;
    }

    /**
     * Jumps straight to the first row and hides the button; the scroll listener shows it again on
     * the next downward scroll.
     */
    @OnClick(R.id.returntop)
    public void returntop(View view) {
        mpics.scrollToPosition(0);
        view.setVisibility(View.GONE);
    }

    /**
     * Labels are fetched each time the fragment resumes, so tags changed on the tag screen appear
     * in the drawer.
     */
    @Override
    public void onResume() {

        super.onResume();
        mPresenter.getLabels(this);
    }

    /**
     * Asks for confirmation, then sends the ids of every selected item in one batch; success comes
     * back as deletePicsSuccess, which reloads.
     */
    @OnClick(R.id.deletepic)
    public void deletepic(View view) {
        if (selectpics.size() > 0) {
            PopupWindow mTipWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.tip_dialog_layout);
            TextView mcontent = mTipWindow.getContentView().findViewById(R.id.title);
            mcontent.setText(getString(R.string.deletepictip));
            Button mcancel = mTipWindow.getContentView().findViewById(R.id.bt_cancel);
            Button mconfrim = mTipWindow.getContentView().findViewById(R.id.bt_confirm);
            mcancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTipWindow.dismiss();
                }
            });
            mconfrim.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTipWindow.dismiss();
                    BatchDelResVO batchDelResVO = new BatchDelResVO();
                    Integer[] integers = new Integer[selectpics.size()];
                    selectpics.toArray(integers);
                    batchDelResVO.setResIds(integers);
                    mPresenter.delPics(SuperViewFragment.this, batchDelResVO);
                }
            });
            mTipWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }


    /**
     * With storage permission, the download starts at once. Otherwise the permission is requested
     * if it was never asked for, or if DateUtils.getTimeCha reports more than 60 * 48 = 2880 since
     * the stored request time; in any other case a dialog leads to the app's settings page.
     */
    @OnClick(R.id.downpic)
    public void downpic(View view) {
        if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadMedia();
        } else if (SharedPreferencUtils.getSetting("requestPermission").equals("") || DateUtils.getTimeCha(SharedPreferencUtils.getSetting("requestPermission")) > 60 * 48) {
            SharedPreferencUtils.setSetting("requestPermission", DateUtils.getPermissionDate());
            PermissionUtils.requestPermission(getActivity(), 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            PopupWindowUtil.createTipCancelWindow(getActivity(), getContext().getString(R.string.storage_failed), new PopupWindowUtil.IOKClick() {
                @Override
                public void okClick() {
                    // On MIUI the vendor permission editor is opened, and any exception from
                    // starting it is swallowed; other systems get the standard application-details
                    // settings page.
                    if (MapHelper.isMiui()) {
                        Intent intent;
                        try {
                            intent = new Intent();
                            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("extra_pkgname", getActivity().getPackageName());
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        Intent localIntent = new Intent();
                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        localIntent.setData(uri);
                        startActivity(localIntent);
                    }
                }
            });
        }

    }

    /**
     * Hides the save banner once a download broadcast arrives without an error extra, posting the
     * change to the UI thread through the activity.
     */
    private class SuperViewRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SUPERVIEW_DOWNLOAD)) {
                //下载媒体，返回的数据
                if (intent.getStringExtra("error") == null) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                msaveLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The request code is ignored; the download runs only if the storage permission is now
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadMedia();
        }
    }

    @OnClick(R.id.saveLayout)
    public void enterDownloadPage(View view) {
        openPage(DownLoadActivity.class);
    }

    /**
     * Builds one FileInfoModel per selected item, keyed by its thumbnail URL. The download URL is
     * the original URL when there is one, and the thumbnail otherwise.
     */
    public void downloadMedia() {
        if (selectPicDatas.size() == 0) return;
        FileInfoModel[] fileInfoModels = new FileInfoModel[selectPicDatas.size()];
        for (int i = 0; i < selectPicDatas.size(); i++) {
            FileInfoModel fileInfoModel = new FileInfoModel();
            fileInfoModel.setThuml(selectPicDatas.get(i).getThumbnailUrl());
            fileInfoModel.setTotalSize(selectPicDatas.get(i).getFileSize());
            fileInfoModel.setUrl(TextUtils.isEmpty(selectPicDatas.get(i).getOriginalUrl()) ? selectPicDatas.get(i).getThumbnailUrl() : selectPicDatas.get(i).getOriginalUrl());
            fileInfoModel.setType(selectPicDatas.get(i).getType());
            // An existing row with the same thumbnail is reused. A new row is inserted and then
            // read back, so the array holds the stored row rather than the unsaved object.
            FileInfoModel dbfileinfomodel = NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao().loadFileInfoBythuml(fileInfoModel.getThuml());
            if (dbfileinfomodel == null) {
                NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao().insertFileInfo(fileInfoModel);
                dbfileinfomodel = NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao().loadFileInfoBythuml(fileInfoModel.getThuml());
            }
            fileInfoModels[i] = dbfileinfomodel;
        }
        // The list reaches DownloadService through a shared static field; the service itself is
        // started with a plain intent.
        NewUlianCloudApplication.selectdownloadFile = new ArrayList<FileInfoModel>(Arrays.asList(fileInfoModels));
        msaveLayout.setVisibility(View.VISIBLE);
        Intent intent = new Intent(getActivity(), DownloadService.class);
        getActivity().startService(intent);
    }

    /**
     * Sends the selected ids to the tag screen with request code 1, which onActivityResult reloads
     * on.
     */
    @OnClick(R.id.tagpic)
    public void tagpic(View view) {
        Integer[] integers = new Integer[selectpics.size()];
        selectpics.toArray(integers);
        Intent intent = new Intent(getActivity(), TagActivity.class);
        intent.putExtra("resids", integers);
        startActivityForResult(intent, 1);
    }

    /**
     * Rebuilds both selection lists from the items' flags in display order, then enables delete,
     * download and tag only when at least one item is selected. When none is, it also clears the
     * select-all state; it never sets select-all on.
     */
    public void totalSelectpics() {
        selectpics.clear();
        selectPicDatas.clear();
        for (int i = 0; i < mphotos.size(); i++) {
            for (int j = 0; j < mphotos.get(i).getRes().size(); j++) {
                if (mphotos.get(i).getRes().get(j).isSelect()) {
                    selectpics.add(mphotos.get(i).getRes().get(j).getOrderResourceId());
                    selectPicDatas.add(mphotos.get(i).getRes().get(j));
                }
            }
        }
        if (selectpics.size() > 0) {
            mdeletepic.setEnabled(true);
            mdownpic.setEnabled(true);
            mtagpic.setEnabled(true);
        } else {
            mdeletepic.setEnabled(false);
            mdownpic.setEnabled(false);
            mtagpic.setEnabled(false);
        }
        if (selectpics.size() == 0) {
            mselectedtext.setText("");
            mallSelect.setSelected(false);
        } else {
            mselectedtext.setText(getString(R.string.selectedpic, selectpics.size()));
        }
    }

    /**
     * Sets the flag on every group and on every item inside it.
     */
    public void setAllSelectPic(List<ComplexQueryData> list, boolean isSelect) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(isSelect);
            for (int j = 0; j < list.get(i).getRes().size(); j++) {
                list.get(i).getRes().get(j).setSelect(isSelect);
            }
        }

    }

    /**
     * Sets the flag on the given items only; the group flag is left to the caller.
     */
    public void setSelectPic(List<ResDetailedData> list, boolean isSelect) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(isSelect);
        }
    }

    /**
     * True when no item is unselected, so an empty list counts as all selected.
     */
    public boolean getItemSelectAllPic(List<ResDetailedData> list) {
        boolean isSelectAll = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isSelect()) {
                isSelectAll = false;
            }
        }
        return isSelectAll;
    }

    /**
     * True when no item is selected, so an empty list also counts as none selected.
     */
    public boolean getItemUnSelectAllPic(List<ResDetailedData> list) {
        boolean isSelectAll = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                isSelectAll = false;
            }
        }
        return isSelectAll;
    }

    /**
     * The button's own selected state decides the direction; every group and item is flagged to
     * match, and the counts are then recomputed.
     */
    @OnClick(R.id.allselect)
    public void allSelect(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            setAllSelectPic(mphotos, false);
        } else {
            view.setSelected(true);
            setAllSelectPic(mphotos, true);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        totalSelectpics();
    }


    /**
     * With isRefresh true, the query window is reset to the full range in the current direction
     * and the load-more footer is reopened. With false, the cursor set by load-more is kept.
     * Either way the count is requested first, and getComplexCount sends the query.
     */
    public void loadData(boolean isRefresh) {
        mIsRefreshing = isRefresh;
        if (isRefresh) {
            mLoadMoreWrapper.setLoadFinished(false);
            if (complexQueryVO.isAsc()) {
                complexQueryVO.setBoundedTime(DateUtils.getDate1());
                complexQueryVO.setQueryTime(STARTTIME);
            } else {
                complexQueryVO.setQueryTime(DateUtils.getDate1());
                complexQueryVO.setBoundedTime(STARTTIME);
            }
            complexCountVO.setDateTo(DateUtils.getDate());
        }
        showLoading();
        mPresenter.complexCount(this, complexCountVO);
    }

    /**
     * Reloads using the window already in complexQueryVO, as set by confirm() or clickDate.
     */
    public void loadDataCondition(boolean isRefresh) {
        mIsRefreshing = isRefresh;
        if (isRefresh)
            mLoadMoreWrapper.setLoadFinished(false);
        showLoading();
        mPresenter.complexCount(this, complexCountVO);
    }

    /**
     * Copies the flags in complexCountVO onto the four toolbar chips and their icons, so the
     * toolbar matches the choices made in the drawer.
     */
    public void setConditionStatus() {
        munread.setSelected(complexCountVO.getIsRead() != null && !complexCountVO.getIsRead());
        mllunread.setSelected(complexCountVO.getIsRead() != null && !complexCountVO.getIsRead());
        mfavirate.setSelected(complexCountVO.getIsLike() != null && complexCountVO.getIsLike());
        mllfavirate.setSelected(complexCountVO.getIsLike() != null && complexCountVO.getIsLike());
        mvideo.setSelected(complexCountVO.isVideoselect());
        mllvideo.setSelected(complexCountVO.isVideoselect());
        mphoto.setSelected(complexCountVO.isPicselect());
        mllphoto.setSelected(complexCountVO.isPicselect());
        munread.setCompoundDrawables(getPic(complexCountVO.getIsRead() != null && !complexCountVO.getIsRead() ? R.mipmap.superview_icon_unchecked_sel : R.mipmap.superview_icon_unchecked_n), null, null, null);
        mfavirate.setCompoundDrawables(getPic(complexCountVO.getIsLike() != null && complexCountVO.getIsLike() ? R.mipmap.superview_icon_favorites_sel : R.mipmap.superview_icon_favorites_n), null, null, null);
        mvideo.setCompoundDrawables(getPic(complexCountVO.isVideoselect() ? R.mipmap.superview_icon_video_sel : R.mipmap.superview_icon_video_n), null, null, null);
        mphoto.setCompoundDrawables(getPic(complexCountVO.isPicselect() ? R.mipmap.superview_icon_photo_sel : R.mipmap.superview_icon_photo_n), null, null, null);
    }

    /**
     * Toolbar chips apply at once: each toggles its flag in both requests and reloads through
     * changeSelectStatus. Taps are ignored while the progress indicator is shown.
     */
    @OnClick(R.id.llunread)
    public void changeUnread(View view) {
        if (isShowProgress()) {
            return;
        }
        if (view.isSelected()) {
            view.setSelected(false);
            munread.setSelected(false);
            munread.setCompoundDrawables(getPic(R.mipmap.superview_icon_unchecked_n), null, null, null);
            complexQueryVO.setIsRead(null);
            complexCountVO.setIsRead(null);
        } else {
            view.setSelected(true);
            munread.setSelected(true);
            munread.setCompoundDrawables(getPic(R.mipmap.superview_icon_unchecked_sel), null, null, null);
            complexQueryVO.setIsRead(false);
            complexCountVO.setIsRead(false);
        }
        changeSelectStatus();
    }

    @OnClick(R.id.llfavirate)
    public void changeFavirate(View view) {
        if (isShowProgress()) {
            return;
        }
        if (view.isSelected()) {
            view.setSelected(false);
            mfavirate.setSelected(false);
            mfavirate.setCompoundDrawables(getPic(R.mipmap.superview_icon_favorites_n), null, null, null);
            complexQueryVO.setIsLike(null);
            complexCountVO.setIsLike(null);
        } else {
            view.setSelected(true);
            mfavirate.setSelected(true);
            mfavirate.setCompoundDrawables(getPic(R.mipmap.superview_icon_favorites_sel), null, null, null);
            complexQueryVO.setIsLike(true);
            complexCountVO.setIsLike(true);
        }
        changeSelectStatus();
    }

    @OnClick(R.id.llvideo)
    public void changeVideo(View view) {
        if (isShowProgress()) {
            return;
        }
        if (view.isSelected()) {
            view.setSelected(false);
            mvideo.setSelected(false);
            complexQueryVO.setVideoselect(false);
            complexCountVO.setVideoselect(false);
            mvideo.setCompoundDrawables(getPic(R.mipmap.superview_icon_video_n), null, null, null);
        } else {
            view.setSelected(true);
            mvideo.setSelected(true);
            complexQueryVO.setVideoselect(true);
            complexCountVO.setVideoselect(true);
            mvideo.setCompoundDrawables(getPic(R.mipmap.superview_icon_video_sel), null, null, null);
        }
        changeSelectStatus();
    }

    @OnClick(R.id.llphoto)
    public void changePhoto(View view) {
        if (isShowProgress()) {
            return;
        }
        if (view.isSelected()) {
            view.setSelected(false);
            mphoto.setSelected(false);
            complexQueryVO.setPicselect(false);
            complexCountVO.setPicselect(false);
            mphoto.setCompoundDrawables(getPic(R.mipmap.superview_icon_photo_n), null, null, null);
        } else {
            view.setSelected(true);
            mphoto.setSelected(true);
            complexQueryVO.setPicselect(true);
            complexCountVO.setPicselect(true);
            mphoto.setCompoundDrawables(getPic(R.mipmap.superview_icon_photo_sel), null, null, null);
        }
        changeSelectStatus();
    }

    /**
     * Works out fileType from the photo and video chip states with the same rule as confirm(),
     * which then computes it again from the request flags while reloading.
     */
    public void changeSelectStatus() {
        if (mphoto.isSelected() && mvideo.isSelected() || (!mphoto.isSelected() && !mvideo.isSelected())) {
            complexCountVO.setFileType(0);
            complexQueryVO.setFileType(0);
        } else {
            complexQueryVO.setFileType(mphoto.isSelected() ? 1 : 2);
            complexCountVO.setFileType(mphoto.isSelected() ? 1 : 2);
        }
        confirm();
    }

    /**
     * Applies a camera choice: it sets the group label, the count badge and the capture buttons,
     * stores the camera ids in both requests and reloads.
     */
    @Override
    public void getSelectCamList(List<CamList> camLists) {
        int camId = camLists.size();
        Integer[] integers = new Integer[camId];
        for (int i = 0; i < camLists.size(); i++) {
            integers[i] = camLists.get(i).getOrderId();
        }
        mchoosenum.setVisibility(View.VISIBLE);
        // One camera shows its name and no badge, and none shows the group label. Several show the
        // selected text with a count badge whose background depends on the digit count: 7 uses the
        // first background, 42 the second, 250 the third, and 1200 the third with "999+".
        if (camId == 1) {
            mgroup.setText(camLists.get(0).getDeviceName());
            mchoosenum.setVisibility(View.GONE);
        } else if (camId == 0) {
            mgroup.setText(getString(R.string.group));
            mchoosenum.setVisibility(View.GONE);
        } else {
            mgroup.setText(getString(R.string.selected));
            mchoosenum.setText("" + camId);
            if (camId < 10) {
                mchoosenum.setBackground(getDrawable(R.mipmap.superview_icon_selectcamera01_n));
            } else if (camId < 100) {
                mchoosenum.setBackground(getDrawable(R.mipmap.superview_icon_selectcamera02_n));
            } else {
                mchoosenum.setBackground(getDrawable(R.mipmap.superview_icon_selectcamera03_n));
                if(camId>999){
                    mchoosenum.setText("999+");
                }
            }
        }
        // Capture is enabled only for a single camera without the no-remote-control flag, which
        // then becomes mselectDevice; the live-stream button follows the same product-id and role
        // rule as initView.
        if (camId > 1) {
            mgetpic.setEnabled(false);
            mgetp2ppic.setVisibility(View.GONE);
        } else if (camId == 1 && !camLists.get(0).isNoRemoteControl()) {
            mgetpic.setEnabled(true);
            mselectDevice = camLists.get(0);
            if ((camLists.get(0).getKernelProductId() == 104 || camLists.get(0).getKernelProductId() == 108 ||
                    camLists.get(0).getKernelProductId() == 109 || camLists.get(0).getKernelProductId() == 110 || camLists.get(0).getKernelProductId() == 107) && (NewUlianCloudApplication.roleId == 15 || NewUlianCloudApplication.roleId == 101)) {
                mgetp2ppic.setVisibility(View.VISIBLE);
                if (camLists.get(0).isLiveStreamEnable()) {
                    mgetp2ppic.setEnabled(true);
                } else {
                    mgetp2ppic.setEnabled(false);
                }
            } else {
                mgetp2ppic.setVisibility(View.GONE);
            }
        } else {
            mgetpic.setEnabled(false);
            mgetp2ppic.setVisibility(View.GONE);
        }
        complexCountVO.setCameraIds(integers);
        complexQueryVO.setCameraIds(integers);
        confirm();
    }

    /**
     * A push broadcast triggers a full refresh with the current filters.
     */
    private class aliyunReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.galmeto.firstcampro.china.ali_push")) {
                mIsRefreshing = true;
                confirm();
            }
        }
    }

    /**
     * Both receivers are registered on the hosting activity and unregistered in onDestroy.
     */
    private void registerBroadcast() {
        IntentFilter pushintentFilter = new IntentFilter();
        pushintentFilter.addAction("com.galmeto.firstcampro.china.ali_push");
        getActivity().registerReceiver(receiver, pushintentFilter);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SUPERVIEW_DOWNLOAD);
        getActivity().registerReceiver(dorecevier, intentFilter);
    }

    /**
     * Unregisters both receivers from the activity, detaches the P2P presenter and drops the
     * cached group popup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        if (dorecevier != null) {
            getActivity().unregisterReceiver(dorecevier);
        }
        if (mp2pPresenter != null) {
            mp2pPresenter.detachView();
        }
        mpopWindowGroup = null;
    }

    /**
     * The empty handler makes this view clickable, so taps on it do not reach the views beneath
     * it.
     */
    @OnClick(R.id.selectedlayout1)
    public void selectlayout11(View view) {
    }

    /**
     * Forwards to gotoGroup with mgroup as the view the popup is anchored to.
     */
    @OnClick(R.id.group1)
    public void gotoGroup1(View view) {
        gotoGroup(mgroup);
    }

    /**
     * Toggles the camera-group popup; it is blocked in edit mode. The popup is built once and
     * cached, and when it is built every camera's select flag in the shared group list is cleared.
     * This fragment is passed to the chooser as the selection callback.
     */
    @OnClick(R.id.group)
    public void gotoGroup(View view) {
        if (isshowselect) {
            return;
        }
        if (mpopWindowGroup == null) {
            mpopWindowGroup = PopupWindowUtil.createPopupWindow(getContext(), R.layout.group_menu_layout_choose);
            mpopWindowGroup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The arrow returns to its unfolded icon however the popup is closed.
                    mrow.setBackground(getDrawable(R.mipmap.common_icon_unfold_n));
                }
            });
            if (NewUlianCloudApplication.camGroupList != null && NewUlianCloudApplication.camGroupList.size() > 0) {
                for (int i = 0; i < NewUlianCloudApplication.camGroupList.size(); i++) {
                    if (NewUlianCloudApplication.camGroupList.get(i).getCamList() != null) {
                        for (int j = 0; j < NewUlianCloudApplication.camGroupList.get(i).getCamList().size(); j++) {
                            NewUlianCloudApplication.camGroupList.get(i).getCamList().get(j).setSelect(false);
                        }
                    }
                }
            }
        }
        if (mpopWindowGroup.isShowing()) {
            mpopWindowGroup.dismiss();
        } else {
            mrow.setBackground(getDrawable(R.mipmap.common_icon_packup_n));
            PopupWindowUtil.createGroupChooseWindow(getActivity(), mpopWindowGroup, view, NewUlianCloudApplication.camGroupList, this, null);
        }
    }

    @OnClick(R.id.datekjarrow)
    public void clickDatekjArrow(View view) {
        // The tag holds the section state: "0" collapses the date presets and "1" expands them.
        // The tag and arrow handlers below work the same way.
        if (view.getTag().equals("0")) {
            view.setTag("1");
            ((ImageButton) view).setImageResource(R.drawable.btn_row_down);
            mdatekj.setVisibility(View.GONE);
        } else {
            view.setTag("0");
            ((ImageButton) view).setImageResource(R.drawable.btn_row_up);
            mdatekj.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tagsarrow)
    public void clickTagArrow(View view) {
        if (view.getTag().equals("0")) {
            view.setTag("1");
            ((ImageButton) view).setImageResource(R.drawable.btn_row_down);
            mtags.setVisibility(View.GONE);
        } else {
            view.setTag("0");
            ((ImageButton) view).setImageResource(R.drawable.btn_row_up);
            mtags.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.modelarrow)
    public void clickModelArrow(View view) {
        if (view.getTag().equals("0")) {
            view.setTag("1");
            ((ImageButton) view).setImageResource(R.drawable.btn_row_down);
            mcameramodes.setVisibility(View.GONE);
        } else {
            view.setTag("0");
            ((ImageButton) view).setImageResource(R.drawable.btn_row_up);
            mcameramodes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the capture request for the selected camera; with none set, the tap does nothing.
     */
    @OnClick(R.id.getpic)
    public void getPic(View view) {
        if (mselectDevice != null) {
            mPresenter.accquireMsg(this, mselectDevice.getOrderId());
        }
    }

    /**
     * Asks the P2P presenter for the live stream of the selected camera, passing its order id as a
     * string.
     */
    @OnClick(R.id.getp2ppic)
    public void getp2pPic(View view) {
        if (mselectDevice != null) {
            mp2pPresenter.liveStreamMsg(this, "" + mselectDevice.getOrderId());
        }
    }

    /**
     * Stops the spinner and clears the refresh flag, so the list takes touches and load-more
     * requests again after a failed request.
     */
    @Override
    public void onError(String msg) {

        super.onError(msg);
        swipeRefreshLayout.setRefreshing(false);
        mIsRefreshing = false;
    }
}
