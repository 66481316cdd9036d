/*
 * Turns user actions on the camera screens into server requests and hands each result back to the
 * view that asked. Each public method builds an Observable from CameraService, or from
 * SuperViewService for the older picture and remote-command calls. It passes that Observable with
 * an anonymous subscriber to the inherited subscribe. Typed replies go through convertResponse
 * into a ResponseSubscriber; commands whose reply the code casts to JsonResponse go straight to a
 * JsonResponseSubscriber. Some calls chain: verifyPassword leads to clearCloudStorage, which
 * reloads the detail through getCameraDetailById, and getRemoteControl comes before
 * getRealtimePhoto. myDevices and findByType merge two requests with zip, and the only state kept
 * is cameraService, set in initService.
 */
package com.galmeto.firstcampro.china.presenter;

import android.app.Activity;
import android.widget.PopupWindow;

import com.galmeto.firstcampro.china.IView.IAddCameraView;
import com.galmeto.firstcampro.china.IView.ICameraDetailView;
import com.galmeto.firstcampro.china.IView.ICameraView;
import com.galmeto.firstcampro.china.IView.IGroupView;
import com.galmeto.firstcampro.china.IView.IMyDevicesView;
import com.galmeto.firstcampro.china.IView.IPhotoDetailView;
import com.galmeto.firstcampro.china.IView.IShareCameraView;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.bean.BaseCamera;
import com.galmeto.firstcampro.china.bean.Device;
import com.galmeto.firstcampro.china.bean.FindTypeBean;
import com.galmeto.firstcampro.china.bean.HomePagePhoto;
import com.galmeto.firstcampro.china.bean.SuperViewTotal;
import com.galmeto.firstcampro.china.bean.ThreePicFromHistoryModel;
import com.galmeto.firstcampro.china.exception.ApiException;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.CameraDescriptVO;
import com.galmeto.firstcampro.china.model.CameraGroupDescVO;
import com.galmeto.firstcampro.china.model.CameraDetailVO;
import com.galmeto.firstcampro.china.model.CameraList;
import com.galmeto.firstcampro.china.model.ComplexCountData;
import com.galmeto.firstcampro.china.model.ComplexCountVO;
import com.galmeto.firstcampro.china.model.ComplexQueryData;
import com.galmeto.firstcampro.china.model.ComplexQueryVO;
import com.galmeto.firstcampro.china.model.FileVO;
import com.galmeto.firstcampro.china.model.NewCam;
import com.galmeto.firstcampro.china.model.ResDetailedData;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.net.ResponseSubscriber;
import com.galmeto.firstcampro.china.service.CameraService;
import com.galmeto.firstcampro.china.service.SuperViewService;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CameraPresenter extends BasePresenter {


    /**
     * Set only in initService. Every request here except findByType, getRemoteControl and
     * getRealtimePhoto goes through it, so it must be assigned before those methods are called.
     */
    private CameraService cameraService;

    @Override
    protected void initService() {
        // The lookup result is cast to CameraService. SuperViewService is not kept in a field; it
        // is fetched again on each call that needs it.
        this.cameraService = (CameraService) getService(CameraService.class);
    }

    /**
     * 获取摄像头组列表
     */
    public void listCameraGroupDesc(final ICameraView iCameraView) {
        // The reply goes through convertResponse so the subscriber receives a CameraList. No
        // onError is overridden, so failures get only ResponseSubscriber's own handling.
        subscribe(iCameraView, convertResponse(cameraService.listCameraGroupDesc(getExtralParams(iCameraView.getContext()))), new ResponseSubscriber<CameraList>(iCameraView) {
            @Override
            public void onNext(CameraList cameraList) {
                iCameraView.listCameraGroupDesc(cameraList);
            }
        });
    }

    /**
     * 获取摄像头列表
     */
    public void adminCamShareList(final IShareCameraView iShareCameraView, Integer groupId) {
        // groupId is a nullable Integer passed to the service as it stands, and the groups
        // returned reach getCameras unchanged.
        subscribe(iShareCameraView, convertResponse(cameraService.adminCamShareList(getExtralParams(iShareCameraView.getContext()), groupId)), new ResponseSubscriber<List<CamGroup>>(iShareCameraView) {
            @Override
            public void onNext(List<CamGroup> cameraList) {
                iShareCameraView.getCameras(cameraList);
            }
        });
    }

    /*
    上传图片
     */
    public void uploadFile(final ICameraDetailView iCameraDetailView, String filePath, int iscover, int cameraId) {
        File file = new File(filePath);
        // RequestBody.create with a File reads the file only when the request is written, so the
        // path is not checked at this point.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "upload" and carries the file's own name; iscover and cameraId
        // travel as separate arguments to upLoadFile.
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        subscribe(iCameraDetailView, convertResponse(cameraService.upLoadFile(getExtralParams(iCameraDetailView.getContext()), body, iscover, cameraId)), new ResponseSubscriber<FileVO>(iCameraDetailView) {
            @Override
            public void onNext(FileVO fileVO) {
                // Only the URL from the reply reaches the view.
                iCameraDetailView.uploadSuccess(fileVO.getUrl());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A tip appears only for an ApiException with a message. Other failures, such as
                // network errors, get just the base handling from super.onError.
                if (t.getMessage() != null) if (t instanceof ApiException)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }
        });

    }


    /**
     * 摄像机详情
     */
    public void getCameraDetailById(final ICameraDetailView iCameraDetailView, int id) {
        // Serves both for the first load and as the refresh after clearCloudStorage, whatever that
        // call's outcome.
        subscribe(iCameraDetailView, convertResponse(cameraService.getCameraDetailById(getExtralParams(iCameraDetailView.getContext()), id)), new ResponseSubscriber<CameraDetailVO>(iCameraDetailView) {
            @Override
            public void onNext(CameraDetailVO cameraDetailVO) {
                iCameraDetailView.getCameraDetail(cameraDetailVO);
            }

            // This override adds nothing beyond the base handling.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }


    /**
     * 新增摄像机
     */
    public void addCamera(final IAddCameraView addCameraView, NewCam newCam) {

        // The add reply is not converted. JsonResponseSubscriber receives it directly, and
        // addSuccess is called without looking at its contents.
        subscribe(addCameraView, cameraService.add(getExtralParams(addCameraView.getContext()), newCam), new JsonResponseSubscriber(addCameraView) {
            @Override
            public void onSuccess(Object o) {
                addCameraView.addSuccess();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Unlike uploadFile, any error with a message shows a tip, not only an
                // ApiException.
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) addCameraView.getContext(), t.getMessage());
            }
        });
    }


    /**
     * 发送升级
     */
    public void upgradeMsg(final ICameraDetailView iCameraDetailView, int id) {
        // The server's resultMsg is handed to getUpgrade without a null check.
        subscribe(iCameraDetailView, cameraService.upgradeMsg(getExtralParams(iCameraDetailView.getContext()), id), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
                JsonResponse jsonResponse = (JsonResponse) o;
                iCameraDetailView.getUpgrade(jsonResponse.getResultMsg());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }
        });
    }

    /**
     * 发送重启消息到指定摄像机
     */
    public void restartMsg(final ICameraDetailView iCameraDetailView, int id) {
        // Same shape as upgradeMsg, with the reply text going unchecked to getRestart.
        subscribe(iCameraDetailView, cameraService.restartMsg(getExtralParams(iCameraDetailView.getContext()), id), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
                JsonResponse jsonResponse = (JsonResponse) o;
                iCameraDetailView.getRestart(jsonResponse.getResultMsg());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }
        });
    }

    /**
     * 发送短信到指定摄像机
     */
    public void sendUpgradeSms(final ICameraDetailView iCameraDetailView, int id) {
        // Success is silent here. Only failures reach the user, as a tip when the error carries a
        // message.
        subscribe(iCameraDetailView, cameraService.sendUpgradeSms(getExtralParams(iCameraDetailView.getContext()), id), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
            }
        });
    }


    /**
     * 发送重启指令到指定摄像机
     */
    public void restart(final ICameraDetailView iCameraDetailView, int id) {
        // Unlike restartMsg, the reply text is not passed to the view; it is shown directly as a
        // tip, and only when it is non-null.
        subscribe(iCameraDetailView, cameraService.restart(getExtralParams(iCameraDetailView.getContext()), id), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
                JsonResponse jsonResponse = (JsonResponse) o;
                if (jsonResponse.getResultMsg() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), jsonResponse.getResultMsg());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }
        });
    }

    public void del(final ICameraDetailView iCameraDetailView, int id) {
        // On success the view object itself is cast to Activity and finished, so the caller must
        // be an Activity that implements ICameraDetailView.
        subscribe(iCameraDetailView, cameraService.del(getExtralParams(iCameraDetailView.getContext()), id), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
                ((Activity) iCameraDetailView).finish();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }
        });
    }

    /**
     * Reached from verifyPassword once the password is accepted; popupWindow is the dialog that
     * started the flow.
     */
    public void clearCloudStorage(final ICameraDetailView iCameraDetailView, int cameraid, PopupWindow popupWindow) {
        subscribe(iCameraDetailView, cameraService.clearCloudStorage(getExtralParams(iCameraDetailView.getContext()), cameraid), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
                // The dialog is closed and a fresh detail request is started before any tip, so
                // the screen catches up with the server's storage state.
                popupWindow.dismiss();
                getCameraDetailById(iCameraDetailView, cameraid);
                JsonResponse jsonResponse = (JsonResponse) o;
                if (jsonResponse.getResultMsg() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), jsonResponse.getResultMsg());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Failure takes the same closing and reload steps as success. The dialog never
                // stays open, and the shown storage state is re-read either way.
                popupWindow.dismiss();
                getCameraDetailById(iCameraDetailView, cameraid);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }
        });
    }

    public void verifyPassword(final ICameraDetailView iCameraDetailView, int cameraid, String passWord, PopupWindow popupWindow) {
        // Only the password goes to the server; cameraid and popupWindow are kept for the
        // follow-up. Example: a correct password leads to clearCloudStorage(view, cameraid,
        // popupWindow), which closes the dialog and reloads the detail. A rejected one closes the
        // dialog here with an error tip, and nothing is cleared.
        subscribe(iCameraDetailView, cameraService.verifyPassword(getExtralParams(iCameraDetailView.getContext()), passWord), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
                clearCloudStorage(iCameraDetailView, cameraid, popupWindow);
            }

            @Override
            public void onError(Throwable t) {
                // The dialog is dismissed here because clearCloudStorage, which would otherwise
                // close it, is never reached on failure.
                popupWindow.dismiss();
                super.onError(t);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }
        });
    }

    /**
     * 保存云存存储状态
     */
    public void saveIsCycleStorage(final ICameraDetailView iCameraDetailView, int cameraid, int isCycle) {
        // isCycle is passed through as an int flag, and success gives no feedback.
        subscribe(iCameraDetailView, cameraService.saveIsCycleStorage(getExtralParams(iCameraDetailView.getContext()), cameraid, isCycle), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }
        });
    }

    /**
     * 删除报警图片
     */
    public void deleteImage(final IBaseView iCameraDetailView, int id) {
        // Takes any IBaseView, but on success casts the view itself to Activity. Only an Activity
        // that implements IBaseView can call this.
        subscribe(iCameraDetailView, cameraService.deleteImage(getExtralParams(iCameraDetailView.getContext()), id), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
                ((Activity) iCameraDetailView).finish();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }
        });
    }

    /**
     * 保存报警短信电话号码
     */
    public void savePhone(final IBaseView iCameraDetailView, int cameraId, String phone) {
        // Same success path as deleteImage: the screen closes once the number is saved. The phone
        // text is sent as given, with no check here.
        subscribe(iCameraDetailView, cameraService.savePhone(getExtralParams(iCameraDetailView.getContext()), cameraId, phone), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
                ((Activity) iCameraDetailView).finish();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }
        });
    }

    /**
     * 摄像机列表(报警)
     */
    public void listByUnread(final ICameraView iCameraView) {
        // The unread-filtered list is delivered through the same listCameraGroupDesc callback as
        // the full list, so the view cannot tell which request produced it.
        subscribe(iCameraView, convertResponse(cameraService.listByUnread(getExtralParams(iCameraView.getContext()))), new ResponseSubscriber<CameraList>(iCameraView) {
            @Override
            public void onNext(CameraList cameraList) {
                iCameraView.listCameraGroupDesc(cameraList);
            }
        });
    }

    /**
     * 获取所有摄像机
     */
    public void camGroupList(final ICameraView iCameraView) {
        // Same endpoint as the IGroupView overload below; only the view type and the callback
        // differ.
        subscribe(iCameraView, convertResponse(cameraService.camGroupList(getExtralParams(iCameraView.getContext()))), new ResponseSubscriber<List<CamGroup>>(iCameraView) {
            @Override
            public void onNext(List<CamGroup> camGroupList) {
                iCameraView.camGroupList(camGroupList);
            }
        });
    }

    /**
     * 获取所有摄像机(分页)
     */
    public void batchSettinglist(final IGroupView iGroupView, int pageIndex, int pageSize) {
        // pageIndex and pageSize are passed to the server unchanged. No paging state is kept here,
        // so the caller tracks which page comes next.
        subscribe(iGroupView, convertResponse(cameraService.batchSettinglist(getExtralParams(iGroupView.getContext()), pageIndex, pageSize)), new ResponseSubscriber<List<CamGroup>>(iGroupView) {
            @Override
            public void onNext(List<CamGroup> camGroupList) {
                iGroupView.camGroupList(camGroupList);
            }

            // Loading is always hidden. An error with a message shows an exit tip instead of the
            // base error handling; any other error goes to the base handling.
            @Override
            public void onError(Throwable t) {
                iGroupView.hideLoading();
                if (t.getMessage() != null) {
                    PopupWindowUtil.createTipExitWindow((Activity) iGroupView.getContext(), t.getMessage());
                } else {
                    super.onError(t);
                }

            }
        });
    }

    /**
     * 获取所有摄像机
     */
    public void camGroupList(final IGroupView iGroupView) {
        // Unlike batchSettinglist, errors here get only the base handling, without the exit tip.
        subscribe(iGroupView, convertResponse(cameraService.camGroupList(getExtralParams(iGroupView.getContext()))), new ResponseSubscriber<List<CamGroup>>(iGroupView) {
            @Override
            public void onNext(List<CamGroup> camGroupList) {
                iGroupView.camGroupList(camGroupList);
            }
        });
    }

    //------------------ 旧版页面 (MyDevicesActivity, GuestMainActivity, PhotoDetailActivityForZoom) ------------------//

    /**
     * The older device list: camera/listCameraGroupDesc as bean.Device (id = order id, imei =
     * device code, battery, signal, SD card and cloud storage, number of pictures, picture), each
     * with its model from camGroup/list.
     */
    public void myDevices(final IMyDevicesView view) {
        // Both requests are built before either runs. zip subscribes to both and emits one
        // combined list only after each has produced its value; a failure of either fails the
        // whole result.
        Observable<CameraList> cameras = convertResponse(cameraService.listCameraGroupDesc(getExtralParams(view.getContext())));
        Observable<List<CamGroup>> groups = convertResponse(cameraService.camGroupList(getExtralParams(view.getContext())));
        Observable<List<Device>> devices = Observable.zip(cameras, groups, new BiFunction<CameraList, List<CamGroup>, List<Device>>() {
            @Override
            public List<Device> apply(CameraList cameraList, List<CamGroup> camGroups) {
                // Indexes every camera across all groups by order id. If an order id appears
                // twice, the later group's entry wins because put overwrites.
                Map<Integer, CamList> byId = new HashMap<>();
                for (CamGroup group : camGroups) {
                    if (group.getCamList() != null) {
                        for (CamList cam : group.getCamList()) {
                            byId.put(cam.getOrderId(), cam);
                        }
                    }
                }
                List<Device> list = new ArrayList<>();
                // A reply with no camlist yields an empty list rather than an error, so the view
                // still gets its callback.
                if (cameraList.getCamlist() == null) {
                    return list;
                }
                for (CameraGroupDescVO vo : cameraList.getCamlist()) {
                    Device device = new Device();
                    device.setId(String.valueOf(vo.getOrderId()));
                    device.setName(vo.getDeviceName());
                    device.setProductid(String.valueOf(vo.getProductId()));
                    device.setImei(vo.getDeviceCode());
                    device.setSn(vo.getSn());
                    device.setAppimgurl(vo.getAppimgUrl());
                    device.setLocation(vo.getDescription());
                    // A null status becomes 0, so the Device always holds a value. Center and
                    // parentid are always "0"; nothing here reads them from the replies.
                    device.setStatus(vo.getStatus() == null ? 0 : vo.getStatus());
                    device.setCenter("0");
                    device.setParentid("0");
                    device.setTotalPhotos(vo.getPhotoTotal());
                    device.setCreationdate(vo.getCreationDate());
                    CameraDescriptVO desc = vo.getCameraDesc();
                    if (desc != null) {
                        device.setBattery_description(desc.getBatteryDescPer());
                        // Signal strength is turned into text, with "0" when it is missing; the
                        // other fields copy the description's values as they are. Without a
                        // description all of them stay unset.
                        device.setSignal(desc.getSignalstrength() == null ? "0" : String.valueOf(desc.getSignalstrength()));
                        device.setSignal_description2(desc.getSignalDesc());
                        device.setSdcardstorage(desc.getSdcardStorageDescPer());
                        device.setSdcardstorage_description(desc.getSdcardStorageDesc());
                        device.setCloudstorage(desc.getCloudStorageDescPer());
                        device.setCloudstorage_description(desc.getCloudStorageDesc());
                    }
                    // Model and version come only from a match in the group index. A camera absent
                    // from camGroup/list keeps them unset.
                    CamList cam = byId.get(vo.getOrderId());
                    if (cam != null) {
                        device.setModel(cam.getModel());
                        device.setVersion(cam.getVersion());
                    }
                    list.add(device);
                }
                return list;
            }
        });
        // Errors from either request reach ResponseSubscriber's base handling; getMyDevices is
        // called only on success.
        subscribe(view, devices, new ResponseSubscriber<List<Device>>(view) {
            @Override
            public void onNext(List<Device> list) {
                view.getMyDevices(list);
            }
        });
    }

    /**
     * One camera's latest pictures for the older home screens: type 1 today's, 2 those of the days
     * before, pagesize pictures (resource/complexQuery) and their number (resource/complexCount).
     * The pictures run from the newest back, so only the first page can be asked for (page is 1
     * at every call).
     */
    public void findByType(final ICameraView view, FindTypeBean bean, final boolean todOrHistory, final BaseCamera camera) {
        SuperViewService superViewService = (SuperViewService) getService(SuperViewService.class);
        // The start of today uses the device's default time zone and the text form "yyyy-MM-dd
        // 00:00:00". It is the boundary for both the picture query and the count.
        String todayStart = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00";
        final String cameraId = String.valueOf(bean.getCameraid());
        Integer[] cameraIds = new Integer[]{bean.getCameraid()};
        ComplexQueryVO queryVO = new ComplexQueryVO();
        queryVO.setCameraIds(cameraIds);
        // pagesize is sent as a one-element dim array, and no page number is set.
        queryVO.setDim(new int[]{bean.getPagesize()});
        ComplexCountVO countVO = new ComplexCountVO();
        countVO.setCameraIds(cameraIds);
        // Type 1 bounds the query at today's start and counts from it. Any other type queries from
        // today's start backward and counts up to it. Example: type 2 sets queryTime and dateTo to
        // the same start-of-day string, so nothing from today is included.
        if (bean.getType() == 1) {
            queryVO.setBoundedTime(todayStart);
            countVO.setDateFrom(todayStart);
        } else {
            queryVO.setQueryTime(todayStart);
            countVO.setDateTo(todayStart);
        }
        Observable<List<ComplexQueryData>> page = convertResponse(superViewService.complexQuery(getExtralParams(view.getContext()), queryVO));
        // no data: no pictures in that range
        page = page.onErrorResumeNext(new Function<Throwable, ObservableSource<List<ComplexQueryData>>>() {
            @Override
            public ObservableSource<List<ComplexQueryData>> apply(Throwable e) {
                // Only an ApiException with resultCode 0 becomes an empty list. Any other failure
                // passes through and fails the zip below.
                boolean noData = e instanceof ApiException && ((ApiException) e).getJsonResponse().getResultCode() == 0;
                return noData ? Observable.just((List<ComplexQueryData>) new ArrayList<ComplexQueryData>()) : Observable.<List<ComplexQueryData>>error(e);
            }
        });
        Observable<ComplexCountData> count = convertResponse(superViewService.complexCount(getExtralParams(view.getContext()), countVO));
        // zip pairs the single page with the single count reply. If the count call fails, the
        // whole result fails even when pictures arrived.
        Observable<ThreePicFromHistoryModel> pictures = Observable.zip(page, count, new BiFunction<List<ComplexQueryData>, ComplexCountData, ThreePicFromHistoryModel>() {
            @Override
            public ThreePicFromHistoryModel apply(List<ComplexQueryData> groups, ComplexCountData counts) {
                List<HomePagePhoto> photos = new ArrayList<>();
                for (ComplexQueryData group : groups) {
                    // Groups without resources are skipped rather than failing the mapping.
                    if (group.getRes() == null) {
                        continue;
                    }
                    for (ResDetailedData res : group.getRes()) {
                        HomePagePhoto photo = new HomePagePhoto();
                        photo.setId(String.valueOf(res.getOrderResourceId()));
                        photo.setCameraid(cameraId);
                        photo.setUrl(res.getThumbnailUrl());
                        // A missing original URL is stored as "", and hq is "1" only when the
                        // original URL is non-empty, otherwise "0".
                        photo.setOriginalurl(res.getOriginalUrl() == null ? "" : res.getOriginalUrl());
                        photo.setHq(res.getOriginalUrl() == null || res.getOriginalUrl().isEmpty() ? "0" : "1");
                        photo.setType(String.valueOf(res.getType()));
                        photo.setLike1(String.valueOf(res.getLike1()));
                        photo.setLabelid(res.getLabelId());
                        photo.setImagedate(res.getImageDateStr());
                        photo.setCreationdate(res.getCreationDateStr());
                        // Battery, type and like1 are converted with String.valueOf, while missing
                        // temperatures fall back to "".
                        photo.setBattery(String.valueOf(res.getBatteryLevel()));
                        photo.setTemperature(res.getfTemperature() == null ? "" : res.getfTemperature());
                        photo.setTemperature_c(res.getcTemperature() == null ? "" : res.getcTemperature());
                        // the media list names no product
                        photo.setProductid("");
                        photos.add(photo);
                    }
                }
                // Missing counts are read as 0. Example: 12 photos and 3 videos set count and
                // total to "15", photo to "12" and video to "3".
                long photoCount = counts.getPhotoCount() == null ? 0 : counts.getPhotoCount();
                long videoCount = counts.getVideoCount() == null ? 0 : counts.getVideoCount();
                SuperViewTotal total = new SuperViewTotal();
                total.setCount(String.valueOf(photoCount + videoCount));
                total.setTotal(String.valueOf(photoCount + videoCount));
                total.setPhoto(String.valueOf(photoCount));
                total.setVideo(String.valueOf(videoCount));
                ThreePicFromHistoryModel model = new ThreePicFromHistoryModel();
                model.setContent(photos);
                model.setTotal(total);
                return model;
            }
        });
        // On any error the base handling runs, then getThreePicRailure tells the view which camera
        // failed. A no-data reply never reaches this point because it was already turned into an
        // empty page.
        subscribe(view, pictures, new ResponseSubscriber<ThreePicFromHistoryModel>(view) {
            @Override
            public void onNext(ThreePicFromHistoryModel model) {
                view.getThreePic(model, todOrHistory, camera);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.getThreePicRailure(camera);
            }
        });
    }

    /**
     * Asks the server for the confirmation text of a camera command: "07" fetches the original
     * file of picture id (camfile/originalMsg), any other code ("04") takes a photo now on camera
     * id (camfile/accquireMsg). The command name (e.g. "rtphoto2") has no counterpart in these
     * calls. Only a non-empty text reaches the view, which then confirms with getRealtimePhoto.
     */
    public void getRemoteControl(final IPhotoDetailView view, String code, int id, String command) {
        SuperViewService superViewService = (SuperViewService) getService(SuperViewService.class);
        // code is compared as "07".equals(code), so a null or unknown code takes the accquireMsg
        // branch.
        Observable<JsonResponse> observable = "07".equals(code)
                ? superViewService.originalMsg(getExtralParams(view.getContext()), id)
                : superViewService.accquireMsg(getExtralParams(view.getContext()), id);
        // onError is not overridden, so a failed request gets only the base handling and no tip.
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object o) {
                JsonResponse result = (JsonResponse) o;
                if (result.getResultMsg() != null && !result.getResultMsg().equals("")) {
                    view.getRemoteControllSuccess(result.getResultMsg());
                }
            }
        });
    }

    /**
     * Sends the command confirmed after getRemoteControl ("07" camfile/getOriginal, otherwise
     * camfile/accquire). Success is silent; an error with a message shows it in a tip.
     */
    public void getRealtimePhoto(final IPhotoDetailView view, String code, int id) {
        SuperViewService superViewService = (SuperViewService) getService(SuperViewService.class);
        // Must use the same code and id as the preceding getRemoteControl call. The endpoint is
        // picked by code alone, and a null code again selects accquire.
        Observable<JsonResponse> observable = "07".equals(code)
                ? superViewService.getOriginal(getExtralParams(view.getContext()), id)
                : superViewService.accquire(getExtralParams(view.getContext()), id);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Empty messages are skipped as well as null ones, unlike the other tips in this
                // presenter, which check only for null.
                if (t.getMessage() != null && !t.getMessage().equals("")) {
                    PopupWindowUtil.createTipWindow((Activity) view.getContext(), t.getMessage());
                }
            }
        });
    }
}
