/*
 * Turns camera-setting screen actions into requests on CameraSettingService and passes each result
 * to one callback on the view it is given. Each request method builds extra parameters from the
 * view's context and hands the service call and a subscriber to the inherited subscribe. The
 * subscriber then forwards either a typed result unwrapped by convertResponse or the message of a
 * JsonResponse. For each camera model the methods come in families: read current parameters, read
 * quick-setup parameters, read defaults, save, save a quick setup and batch save. A static helper
 * zips the camera group list with the message reminder settings for the older settings screens,
 * and the time zone list is built on the device rather than fetched.
 */
package com.galmeto.firstcampro.china.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import com.galmeto.firstcampro.china.IView.ICamListView;
import com.galmeto.firstcampro.china.IView.ICameraSettingView;
import com.galmeto.firstcampro.china.IView.IQuickSetupView;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.bean.SettingCamera;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.bean.TimeZone;
import com.galmeto.firstcampro.china.bean.TimeZoneList;
import com.galmeto.firstcampro.china.model.AddQuickUpBean;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.CameraParameter_785;
import com.galmeto.firstcampro.china.model.MessageRemindSettingData;
import com.galmeto.firstcampro.china.bean.QuickSetupList;
import com.galmeto.firstcampro.china.model.RemindData;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.net.ResponseSubscriber;
import com.galmeto.firstcampro.china.service.CameraService;
import com.galmeto.firstcampro.china.service.CameraSettingService;
import com.galmeto.firstcampro.china.service.MessageService;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-request state. Each public method takes the view to report to as an argument, so
 * one presenter serves ICameraSettingView, IQuickSetupView and ICamListView screens.
 */
public class CameraSettingPresenter extends BasePresenter {
    /**
     * Set only in initService. Every instance request method except getTimezones and getCamList
     * uses it, directly or through another method, so it must be filled before any of them runs or
     * the call throws a NullPointerException.
     */
    private CameraSettingService cameraSettingService;

    @Override
    protected void initService() {
        // The cast throws ClassCastException if getService hands back anything other than a
        // CameraSettingService for this class key.
        cameraSettingService = (CameraSettingService) getService(CameraSettingService.class);
    }

    ///-----------------------保存参数相关接口 start ----------//
    public void saveSy999m(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        // The save family sends the whole CameraParameter_785 edited on screen, together with the
        // extra parameters derived from the view's context. The outcome is reported through
        // saveSuccess with the server's message text.
        subscribe(view, cameraSettingService.saveSy999m(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                // JsonResponseSubscriber delivers the body as Object, so it is cast here; the cast
                // throws ClassCastException if the body is not a JsonResponse. The view receives
                // the server's result message, not a fixed string.
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }


    /**
     * Same pattern as saveSy999m, sent to the service's saveUml4cn request.
     */
    public void saveUml4cn(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.saveUml4cn(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }

    public void saveUmlcnS(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        // Calls saveUmlcnS on the service, while the quick-setup and batch variants for the same
        // model use the Uml4cnS spelling.
        subscribe(view,  cameraSettingService.saveUmlcnS(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }

    public void saveUml5(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        // The presenter method is saveUml5 but the service request is applyPrmUml5, so trace this
        // save by the service name.
        subscribe(view,  cameraSettingService.applyPrmUml5(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }

    /**
     * This save, together with applyPrmUml8 and applyPrmUml7, keeps the service's own method name
     * as the presenter method name.
     */
    public void applyPrmUmw5p(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.applyPrmUmw5p(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }

    public void applyPrmUml8(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.applyPrmUml8(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }

    public void applyPrmUml7(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.applyPrmUml7(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }



    public void saveUml5p(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        // saveUml5p goes to the service's applyPrmUml5p.
        subscribe(view,  cameraSettingService.applyPrmUml5p(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }

    ///-----------------------保存参数相关接口 end ----------//





    ///-----------------------保存快速设置相关接口 start ----------//

    public void saveSy999mQuickSetup(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        // Quick-setup saves send the same CameraParameter_785 type but to the model's quick-setup
        // endpoint. They report completion through saveQuickSuccess, which takes no argument, so
        // the response body and its message are dropped.
        subscribe(view, cameraSettingService.saveSy999mQuickSetup(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                view.saveQuickSuccess();
            }
        });
    }



    public void saveUml4cnQuickSetup(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.saveUml4cnQuickSetup(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                view.saveQuickSuccess();
            }
        });
    }

    public void saveUml4cnSQuickSetup(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.saveUml4cnSQuickSetup(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                view.saveQuickSuccess();
            }
        });
    }

    public void saveUml5QuickSetup(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        // Calls saveQsUml5. From here on the service names use the Qs prefix while the presenter
        // names keep the QuickSetup suffix.
        subscribe(view,  cameraSettingService.saveQsUml5(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                view.saveQuickSuccess();
            }
        });
    }

    public void saveUml5pQuickSetup(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.saveQsUml5p(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                view.saveQuickSuccess();
            }
        });
    }

    /**
     * 7543xg4g has no plain save and no batch save in this class. Only its quick-setup save,
     * quick-setup read, parameter read and defaults read exist.
     */
    public void save7543xg4gQuickSetup(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.saveQs7543xg4g(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                view.saveQuickSuccess();
            }
        });
    }

    public void saveQsUmw5p(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.saveQsUmw5p(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                view.saveQuickSuccess();
            }
        });
    }

    public void saveQsUml8(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.saveQsUml8(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                view.saveQuickSuccess();
            }
        });
    }

    public void saveQsUml7(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.saveQsUml7(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                view.saveQuickSuccess();
            }
        });
    }


    ///-----------------------保存快速设置相关接口 end ----------//

    ///-----------------------批量保存参数相关接口 start ----------//

    public void batchSaveSy999m(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        // Batch saves pass the same single CameraParameter_785 to the model's batch endpoint with
        // no other argument. Anything that selects the target cameras must therefore travel inside
        // that object or in the extra parameters.
        subscribe(view, cameraSettingService.batchSaveSy999m(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                // saveSuccess is shared with single saves, so the callback alone does not tell the
                // view whether a batch or a single save finished.
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }


    public void batchSaveUml4cn(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.batchSaveUml4cn(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }

    public void batchSaveUml4cnS(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.batchSaveUml4cnS(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }

    public void batchSaveUml5(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        // batchSaveUml5 goes to the service's batchApplyPrmSaveUml5.
        subscribe(view,  cameraSettingService.batchApplyPrmSaveUml5(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }

    public void batchApplyPrmUmw5p(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.batchApplyPrmUmw5p(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }

    public void batchApplyPrmSaveUml8(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.batchApplyPrmSaveUml8(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }

    public void batchApplyPrmSaveUml7(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        subscribe(view,  cameraSettingService.batchApplyPrmSaveUml7(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }


    public void batchSaveUml5p(ICameraSettingView view, CameraParameter_785 cameraParameter_785){
        // batchSaveUml5p goes to the service's batchApplyPrmSaveUml5p.
        subscribe(view,  cameraSettingService.batchApplyPrmSaveUml5p(getExtralParams(view.getContext()), cameraParameter_785), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                JsonResponse response1= (JsonResponse) response;
                view.saveSuccess(response1.getResultMsg());
            }
        });
    }


    ///-----------------------批量保存参数相关接口 end ----------//
   //------------------相机设置页相关接口 start--------------------//


    public void getQuickSetups(ICameraSettingView view, int cameraId){
        // Reads the saved quick setups for one camera. convertResponse yields a QuickSetupList
        // stream, and the subscriber passes the list to the settings view's getQuickSetups.
        subscribe(view, convertResponse(cameraSettingService.getQuickSetups(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<QuickSetupList>(view){
            @Override
            public void onNext(QuickSetupList result) {
                view.getQuickSetups(result);
            }
        });
    }


    /**
     * Same request as the overload above, but for the quick-setup management screen, whose
     * callback is getQuickUps. Java picks the overload from the static type of the view argument,
     * and addQuickSetup relies on this.
     */
    public void getQuickSetups(IQuickSetupView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.getQuickSetups(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<QuickSetupList>(view){
            @Override
            public void onNext(QuickSetupList result) {
                view.getQuickUps(result);
            }
        });
    }


    //----------------------- 快速设置参数相关接口 start ----------//
    public void prmSy999mQuickSetup(ICameraSettingView view, int cameraId){
        // Quick-setup reads load the values of one camera's quick setup. They report through
        // getCameraParams, the same callback as the normal parameter reads, so the callback alone
        // does not say which kind of read produced the data.
        subscribe(view, convertResponse(cameraSettingService.prmSy999mQuickSetup(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void prmUml4cnSQuickSetup(ICameraSettingView view, int cameraId){
        // Requests prmUml4cnSQuickSetup; the result goes to the same getCameraParams callback.
        subscribe(view, convertResponse(cameraSettingService.prmUml4cnSQuickSetup(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void prmUml4cnQuickSetup(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.prmUml4cnQuickSetup(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }



    public void prmUml5QuickSetup(ICameraSettingView view, int cameraId){
        // prmUml5QuickSetup maps to the service's getQsUml5, and prmUml5pQuickSetup below maps to
        // getQsUml5p.
        subscribe(view, convertResponse(cameraSettingService.getQsUml5(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void getQsUmw5p(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.getQsUmw5p(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void getQsUml8(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.getQsUml8(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void getQsUml7(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.getQsUml7(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }


    public void prmUml5pQuickSetup(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.getQsUml5p(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void getQs7543xg4g(ICameraSettingView view, int cameraId){
        // Quick-setup parameters for 7543xg4g, read through getQs7543xg4g.
        subscribe(view, convertResponse(cameraSettingService.getQs7543xg4g(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    ///----------------------- 快速设置参数相关接口 end ----------//



//------------------------- 获得设置参数相关接口 start --------------------------//
    public void prmUml4cnS(ICameraSettingView view, int cameraId){
        // The read family loads a camera's current parameters by numeric camera id and hands the
        // CameraParameter_785 to getCameraParams. getCameraParams102 and getCameraParams103 near
        // the end reuse prmSy999mSetting and prmUml4cnSetting.
        subscribe(view, convertResponse(cameraSettingService.prmUml4cnS(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void prmSy999mSetting(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.prmSy999mSetting(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void prmUml4cnSetting(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.prmUml4cnSetting(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void prmUml5Setting(ICameraSettingView view, int cameraId){
        // prmUml5Setting calls getPrmUml5 on the service.
        subscribe(view, convertResponse(cameraSettingService.getPrmUml5(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void getPrmUmw5p(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.getPrmUmw5p(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }


    public void getPrmUml8(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.getPrmUml8(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void getPrmUml7(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.getPrmUml7(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void prmUml5Settingp(ICameraSettingView view, int cameraId){
        // prmUml5Settingp calls getPrmUml5p on the service.
        subscribe(view, convertResponse(cameraSettingService.getPrmUml5p(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }

    public void getPrm7543xg4g(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.getPrm7543xg4g(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCameraParams(result);
            }
        });
    }





//------------------------- 获得设置参数相关接口 end--------------------------//



    //------------------------- 恢复出厂设置相关接口 start--------------------------//


    public void restoreSy999m(ICameraSettingView view, int cameraId){
        // Restore reads fetch the model's default parameters as a CameraParameter_785. They report
        // through getCamerarestore rather than getCameraParams, so the view can tell defaults from
        // current values.
        subscribe(view, convertResponse(cameraSettingService.restoreSy999m(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCamerarestore(result);
            }
        });
    }

    public void restoreUml4cn(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.restoreUml4cn(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCamerarestore(result);
            }
        });
    }

    public void restoreUml4cnS(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.restoreUml4cnS(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCamerarestore(result);
            }
        });
    }


    public void restoreUml5(ICameraSettingView view, int cameraId){
        // restoreUml5 calls the service's getDefUml5.
        subscribe(view, convertResponse(cameraSettingService.getDefUml5(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCamerarestore(result);
            }
        });
    }

    public void getDefUml5p(ICameraSettingView view, int cameraId){
        // getDefUml5p calls the service's getDefUmw5p. restoreUml5p below is the method that calls
        // getDefUml5p.
        subscribe(view, convertResponse(cameraSettingService.getDefUmw5p(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCamerarestore(result);
            }
        });
    }

    public void getDefUml8(ICameraSettingView view, int cameraId){
        // Defaults for Uml8 through getDefUml8, reported like every restore read.
        subscribe(view, convertResponse(cameraSettingService.getDefUml8(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCamerarestore(result);

            }
        });
    }


    public void getDefUml7(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.getDefUml7(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCamerarestore(result);

            }
        });
    }

    public void restoreUml5p(ICameraSettingView view, int cameraId){
        subscribe(view, convertResponse(cameraSettingService.getDefUml5p(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCamerarestore(result);
            }
        });
    }

    public void restore7543xg4g(ICameraSettingView view, int cameraId){
        // restore7543xg4g calls the service's getDef7543xg4g.
        subscribe(view, convertResponse(cameraSettingService.getDef7543xg4g(getExtralParams(view.getContext()), cameraId)), new ResponseSubscriber<CameraParameter_785>(view){
            @Override
            public void onNext(CameraParameter_785 result) {
                view.getCamerarestore(result);
            }
        });
    }


//------------------------- 恢复出厂设置相关接口 end--------------------------//

    public void addQuickSetup(ICameraSettingView view, int cameraId, String name, PopupWindow popupWindow){
        // Creates a quick setup called name for the camera. On success the naming popup closes and
        // the list is fetched again, so the view sees the new entry through getQuickSetups; the
        // returned AddQuickUpBean is not read.
        subscribe(view, convertResponse(cameraSettingService.addQuickSetup(getExtralParams(view.getContext()), cameraId, name)), new ResponseSubscriber<AddQuickUpBean>(view){
            @Override
            public void onNext(AddQuickUpBean result) {
                // The popup is dismissed before the refetch starts, so it closes even if the
                // follow-up list request fails.
                popupWindow.dismiss();
                // The qualified call reaches the presenter's method from inside the anonymous
                // subscriber. Because view is typed ICameraSettingView, it resolves to the first
                // getQuickSetups overload.
                CameraSettingPresenter.this.getQuickSetups(view, cameraId);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so the base subscriber's error handling still happens;
                // the tip window is extra.
                super.onError(e);
                // Errors with no message text get only the base handling.
                if (e.getMessage() != null){
                    // The cast requires the view's context to be an Activity; any other Context
                    // type throws ClassCastException here.
                    PopupWindowUtil.createTipWindow((Activity) view.getContext(), e.getMessage());
                }
            }
        });
    }




    public void delQuickSetup(IQuickSetupView view, String id){
        // Deletes by the quick setup's own id, passed as a String, not by camera id. Success only
        // calls delSuccess and starts no refetch, so refreshing the list is left to the view.
        subscribe(view, cameraSettingService.delQuickSetup(getExtralParams(view.getContext()), id), new JsonResponseSubscriber(view){
            @Override
            public void onSuccess(Object response) {
                view.delSuccess();
            }
        });
    }


    //------------------------- 旧版设置页 (SettingActivity, 102/103) --------------------------//

    /**
     * The older screens' camera list (SettingCameraList): the cameras of camGroup/list with their
     * reminder settings from msg/getMessageRemindSetting, one SettingCamera per camera.
     */
    public void getCamList(final ICamListView view) {
        // Unlike the other reads, this stream comes from settingCameras, which combines two other
        // services instead of using cameraSettingService.
        subscribe(view, settingCameras(this, view.getContext()), new ResponseSubscriber<SettingCameraList>(view) {
            @Override
            public void onNext(SettingCameraList result) {
                view.getCamList(result);
            }
        });
    }

    /**
     * Joins camGroup/list and msg/getMessageRemindSetting into the older SettingCameraList: id =
     * order id, productid = kernel product id, camera and devicenamecaption = device name, imei =
     * device code, the reminder thresholds, temperature alarm, forwarding e-mail and switch of the
     * same camera; center "0" (no camera is a hub here). Also used by SuperViewPresenter.getCamList.
     */
    static Observable<SettingCameraList> settingCameras(BasePresenter presenter, Context context) {
        // The services come from the presenter argument, so this static helper works with any
        // BasePresenter.
        CameraService cameraService = (CameraService) presenter.getService(CameraService.class);
        MessageService messageService = (MessageService) presenter.getService(MessageService.class);
        // Both requests are only built here and run when the zipped result is subscribed. Each one
        // gets its own extra parameters from the same context.
        Observable<List<CamGroup>> groups = presenter.convertResponse(cameraService.camGroupList(presenter.getExtralParams(context)));
        Observable<RemindData> reminders = presenter.convertResponse(messageService.getMessageRemindSetting(presenter.getExtralParams(context)));
        // zip pairs the first group list with the first reminder result, so the mapping runs once
        // both responses have arrived. If either request errors, the zipped stream errors and no
        // list is produced.
        return Observable.zip(groups, reminders, new BiFunction<List<CamGroup>, RemindData, SettingCameraList>() {
            @Override
            public SettingCameraList apply(List<CamGroup> camGroups, RemindData remindData) {
                // The reminder settings are indexed by order id so each camera below is found with
                // one map lookup. If two entries share an order id, the later one in group order
                // overwrites the earlier one.
                Map<Integer, MessageRemindSettingData> settings = new HashMap<>();
                // Reminder groups or their camera lists may be null. Both cases are skipped, which
                // leaves cameras without reminder data instead of failing.
                if (remindData.getGroup() != null) {
                    for (RemindData.RemindGroup group : remindData.getGroup()) {
                        if (group.getCamList() != null) {
                            for (MessageRemindSettingData data : group.getCamList()) {
                                settings.put(data.getOrderId(), data);
                            }
                        }
                    }
                }
                List<SettingCamera> cameras = new ArrayList<>();
                // Cameras keep the order of the groups and of the cameras inside each group. A
                // camera listed in two groups appears twice.
                for (CamGroup group : camGroups) {
                    if (group.getCamList() == null) {
                        continue;
                    }
                    for (CamList cam : group.getCamList()) {
                        SettingCamera camera = new SettingCamera();
                        // SettingCamera stores these as Strings, so an order id of 57 becomes
                        // "57". getCameraParams102 and getCameraParams103 parse that text back
                        // with Integer.parseInt.
                        camera.setId(String.valueOf(cam.getOrderId()));
                        camera.setProductid(String.valueOf(cam.getKernelProductId()));
                        camera.setProductname(cam.getModel());
                        camera.setCamera(cam.getDeviceName());
                        camera.setDevicenamecaption(cam.getDeviceName());
                        camera.setCenter("0");
                        // A camera with no matching reminder entry keeps SettingCamera's initial
                        // values for imei and every reminder field.
                        MessageRemindSettingData data = settings.get(cam.getOrderId());
                        if (data != null) {
                            camera.setImei(data.getDeviceCode());
                            camera.setBatteryreminder(data.getBatteryreminder());
                            camera.setSdreminder(data.getSdstoragereminder());
                            camera.setCloudstoragereminder(data.getCloudStoragereminder());
                            camera.setTemperaturealarm(String.valueOf(data.getTemperatureAlarm()));
                            camera.setTemperaturelowerlimit(String.valueOf(data.getTemperatureLowerLimit()));
                            camera.setTemperaturelowerlimitunit(String.valueOf(data.getTemperatureLowerLimitUnit()));
                            camera.setReceiveemail(data.getReceiveEmail());
                            // The switch is true only for a non-null value equal to 1; null, 0 or
                            // any other number gives false. The null check must come first because
                            // comparing with 1 unboxes the wrapper and would throw on null.
                            camera.setReceiveswitch(data.getReceiveSwitch() != null && data.getReceiveSwitch() == 1);
                        }
                        cameras.add(camera);
                    }
                }
                SettingCameraList list = new SettingCameraList();
                list.setContent(cameras);
                return list;
            }
        });
    }

    /**
     * Time zones for the time calibration picker of the older SY_999M settings, e.g.
     * "GMT+08:00 Asia/Shanghai", ordered by offset. No server call lists them, so they come from
     * the device's time zone database. Each zone's id is its place in the list from 1, the number
     * that TimeCalibrationActivity reads back ("0" is calibration off).
     */
    public void getTimezones(ICameraSettingView view) {
        // Takes every zone id the runtime knows, so the list length and each zone's numeric id
        // depend on the device's time zone data.
        String[] ids = java.util.TimeZone.getAvailableIDs();
        // Sorts by raw offset, which ignores daylight saving, and breaks ties by id so zones with
        // the same offset sit in alphabetical order. For example America/New_York (-05:00) comes
        // before Europe/London (+00:00), and Asia/Shanghai comes before Asia/Taipei, both at
        // +08:00.
        Arrays.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int byOffset = Integer.compare(java.util.TimeZone.getTimeZone(a).getRawOffset(), java.util.TimeZone.getTimeZone(b).getRawOffset());
                return byOffset != 0 ? byOffset : a.compareTo(b);
            }
        });
        List<TimeZone> zones = new ArrayList<>();
        for (String id : ids) {
            // Converts the raw offset from milliseconds to whole minutes; the 19800000 ms of
            // Asia/Kolkata gives 330.
            int minutes = java.util.TimeZone.getTimeZone(id).getRawOffset() / 60000;
            TimeZone zone = new TimeZone();
            // The id is the 1-based position after sorting, so it shifts whenever a zone that
            // sorts earlier is added to or removed from the device's data.
            zone.setId(String.valueOf(zones.size() + 1));
            // Hours and minutes come from the absolute value, and the sign is printed separately.
            // So -210 minutes formats as GMT-03:30, 330 as GMT+05:30, and %02d pads single digits.
            zone.setName(String.format("GMT%s%02d:%02d %s", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60, id));
            zones.add(zone);
        }
        TimeZoneList list = new TimeZoneList();
        list.setContent(zones);
        // The list is delivered directly on the caller's thread without subscribe, so any
        // exception here propagates to the caller instead of reaching a subscriber.
        view.getTimezones(list);
    }

    /**
     * The older settings' reads: 102 is SY_999M, 103 UML4 CN. The camera id comes as text; the
     * mode (0 at every call) has no counterpart in the param/ calls and is not sent.
     */
    public void getCameraParams102(ICameraSettingView view, String cameraId, int mode) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and
        // it does so before any request is made.
        prmSy999mSetting(view, Integer.parseInt(cameraId));
    }

    public void getCamerarestore102(ICameraSettingView view, String cameraId) {
        // Reads the SY_999M defaults for a camera id given as text; the same parsing rule applies.
        restoreSy999m(view, Integer.parseInt(cameraId));
    }

    public void getCameraParams103(ICameraSettingView view, String cameraId, int mode) {
        // Delegates to prmUml4cnSetting after parsing the text id.
        prmUml4cnSetting(view, Integer.parseInt(cameraId));
    }

    public void getCamerarestore103(ICameraSettingView view, String cameraId) {
        // Delegates to restoreUml4cn after parsing the text id, so defaults arrive through
        // getCamerarestore.
        restoreUml4cn(view, Integer.parseInt(cameraId));
    }
}
