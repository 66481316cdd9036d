package com.galmeto.firstcampro.china.presenter;

import android.app.Activity;
import android.widget.PopupWindow;

import com.galmeto.firstcampro.china.IView.IAddCameraView;
import com.galmeto.firstcampro.china.IView.ICameraDetailView;
import com.galmeto.firstcampro.china.IView.ICameraView;
import com.galmeto.firstcampro.china.IView.IGroupView;
import com.galmeto.firstcampro.china.IView.IShareCameraView;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.exception.ApiException;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CameraDetailVO;
import com.galmeto.firstcampro.china.model.CameraList;
import com.galmeto.firstcampro.china.model.FileVO;
import com.galmeto.firstcampro.china.model.NewCam;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.net.ResponseSubscriber;
import com.galmeto.firstcampro.china.service.CameraService;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter that issues camera requests through CameraService and reports results back to the view
 * passed in. Each call is tied to that view through subscribe, with the view also given to its
 * subscriber.
 */
public class CameraPresenter extends BasePresenter {


    private CameraService cameraService;

    @Override
    protected void initService() {
        // Every method below uses cameraService, so this must run before any request is made.
        this.cameraService = (CameraService) getService(CameraService.class);
    }

    /**
     * 获取摄像头组列表
     */
    public void listCameraGroupDesc(final ICameraView iCameraView) {
        // Typed calls go through convertResponse and deliver their payload to onNext. The plain
        // calls further down hand the service result straight to a JsonResponseSubscriber.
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
        // The whole file at filePath becomes the request body. It is sent under the form field
        // "upload" with the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        subscribe(iCameraDetailView, convertResponse(cameraService.upLoadFile(getExtralParams(iCameraDetailView.getContext()), body, iscover, cameraId)), new ResponseSubscriber<FileVO>(iCameraDetailView) {
            @Override
            public void onNext(FileVO fileVO) {
                iCameraDetailView.uploadSuccess(fileVO.getUrl());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A tip appears only for an ApiException that carries a message. Any other error
                // is left to the base handling alone.
                if (t.getMessage() != null) if (t instanceof ApiException)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }
        });

    }


    /**
     * 摄像机详情
     */
    public void getCameraDetailById(final ICameraDetailView iCameraDetailView, int id) {
        subscribe(iCameraDetailView, convertResponse(cameraService.getCameraDetailById(getExtralParams(iCameraDetailView.getContext()), id)), new ResponseSubscriber<CameraDetailVO>(iCameraDetailView) {
            @Override
            public void onNext(CameraDetailVO cameraDetailVO) {
                iCameraDetailView.getCameraDetail(cameraDetailVO);
            }

            // Only delegates to the base handler, so errors here show no tip.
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

        subscribe(addCameraView, cameraService.add(getExtralParams(addCameraView.getContext()), newCam), new JsonResponseSubscriber(addCameraView) {
            @Override
            public void onSuccess(Object o) {
                // The response body is ignored. Any successful reply counts as the camera being
                // added.
                addCameraView.addSuccess();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) addCameraView.getContext(), t.getMessage());
            }
        });
    }


    /**
     * 发送升级
     */
    public void upgradeMsg(final ICameraDetailView iCameraDetailView, int id) {
        subscribe(iCameraDetailView, cameraService.upgradeMsg(getExtralParams(iCameraDetailView.getContext()), id), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
                // The success value is cast to JsonResponse. This depends on
                // JsonResponseSubscriber passing the full response object to onSuccess.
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
        subscribe(iCameraDetailView, cameraService.sendUpgradeSms(getExtralParams(iCameraDetailView.getContext()), id), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }

            // Success is silent. Only failures with a message produce a tip.
            @Override
            public void onSuccess(Object o) {
            }
        });
    }


    /**
     * 发送重启指令到指定摄像机
     */
    public void restart(final ICameraDetailView iCameraDetailView, int id) {
        subscribe(iCameraDetailView, cameraService.restart(getExtralParams(iCameraDetailView.getContext()), id), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
                JsonResponse jsonResponse = (JsonResponse) o;
                // The server's result message is shown only when present. Otherwise a successful
                // restart gives no visible feedback.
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

    /**
     * On success the view itself is cast to Activity and finished. A view that is not an Activity
     * would fail here, unlike the getContext casts used for tips.
     */
    public void del(final ICameraDetailView iCameraDetailView, int id) {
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

    public void clearCloudStorage(final ICameraDetailView iCameraDetailView, int cameraid, PopupWindow popupWindow) {
        subscribe(iCameraDetailView, cameraService.clearCloudStorage(getExtralParams(iCameraDetailView.getContext()), cameraid), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
                // The popup is dismissed and the detail reloaded on both success and failure, so
                // the screen reflects server state after either outcome.
                popupWindow.dismiss();
                getCameraDetailById(iCameraDetailView, cameraid);
                JsonResponse jsonResponse = (JsonResponse) o;
                if (jsonResponse.getResultMsg() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), jsonResponse.getResultMsg());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                popupWindow.dismiss();
                getCameraDetailById(iCameraDetailView, cameraid);
                if (t.getMessage() != null)
                    PopupWindowUtil.createTipWindow((Activity) iCameraDetailView.getContext(), t.getMessage());
            }
        });
    }

    public void verifyPassword(final ICameraDetailView iCameraDetailView, int cameraid, String passWord, PopupWindow popupWindow) {
        // The cameraid is not sent with the password check. It is only carried forward so that a
        // successful check can start the cloud-storage clear.
        subscribe(iCameraDetailView, cameraService.verifyPassword(getExtralParams(iCameraDetailView.getContext()), passWord), new JsonResponseSubscriber(iCameraDetailView) {
            @Override
            public void onSuccess(Object o) {
                // The same popup is passed on, so it stays open until the clear itself finishes
                // and dismisses it.
                clearCloudStorage(iCameraDetailView, cameraid, popupWindow);
            }

            @Override
            public void onError(Throwable t) {
                // The popup is dismissed before the base error handling runs. A failed check never
                // reaches clearCloudStorage.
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
        subscribe(iCameraDetailView, cameraService.saveIsCycleStorage(getExtralParams(iCameraDetailView.getContext()), cameraid, isCycle), new JsonResponseSubscriber(iCameraDetailView) {
            // Success is silent, so the cycle setting is not re-read after saving.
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
        // Takes any IBaseView, but success still casts the view to Activity to close it.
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
        // After the phone number is saved the screen is closed, and the same Activity cast
        // applies.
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
        // The unread list reuses the listCameraGroupDesc callback, so it fills the same view slot
        // as the group list.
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
        // pageIndex and pageSize are forwarded unchanged. Paging rules are left to the service.
        subscribe(iGroupView, convertResponse(cameraService.batchSettinglist(getExtralParams(iGroupView.getContext()), pageIndex, pageSize)), new ResponseSubscriber<List<CamGroup>>(iGroupView) {
            @Override
            public void onNext(List<CamGroup> camGroupList) {
                iGroupView.camGroupList(camGroupList);
            }

            // This replaces the base error handling, since super.onError is not called. Loading is
            // hidden and an exit tip shown only when the error has a message.
            @Override
            public void onError(Throwable t) {
                if (t.getMessage() != null) {
                    iGroupView.hideLoading();
                    PopupWindowUtil.createTipExitWindow((Activity) iGroupView.getContext(), t.getMessage());
                }

            }
        });
    }

    /**
     * 获取所有摄像机
     */
    public void camGroupList(final IGroupView iGroupView) {
        // This overload serves IGroupView and sends the result to that view's camGroupList
        // callback.
        subscribe(iGroupView, convertResponse(cameraService.camGroupList(getExtralParams(iGroupView.getContext()))), new ResponseSubscriber<List<CamGroup>>(iGroupView) {
            @Override
            public void onNext(List<CamGroup> camGroupList) {
                iGroupView.camGroupList(camGroupList);
            }
        });
    }
}
