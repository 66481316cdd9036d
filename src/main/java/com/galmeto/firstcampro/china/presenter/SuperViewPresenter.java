package com.galmeto.firstcampro.china.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.galmeto.firstcampro.china.IView.IOriginPicView;
import com.galmeto.firstcampro.china.IView.ISuperView;
import com.galmeto.firstcampro.china.IView.ITagView;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.BatchDelResVO;
import com.galmeto.firstcampro.china.model.ComplexCountData;
import com.galmeto.firstcampro.china.model.ComplexCountVO;
import com.galmeto.firstcampro.china.model.ComplexQueryData;
import com.galmeto.firstcampro.china.model.ComplexQueryVO;
import com.galmeto.firstcampro.china.model.TagData;
import com.galmeto.firstcampro.china.model.UnReadBean;
import com.galmeto.firstcampro.china.model.UnReadList;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.net.ResponseSubscriber;
import com.galmeto.firstcampro.china.service.SuperViewService;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Presenter for the super view, tag and original-picture screens. Every request starts from
 * getExtralParams on the view's context, so each view passed in must return a context when the
 * call is made.
 */
public class SuperViewPresenter extends BasePresenter {

    private SuperViewService superViewService;

    @Override
    protected void initService() {
        // Every method below dereferences superViewService, so it has to be set here before any
        // request is made.
        superViewService = (SuperViewService) getService(SuperViewService.class);
    }

    public void complexCount(ISuperView view, ComplexCountVO countVO) {
        Observable observable = superViewService.complexCount(getExtralParams(view.getContext()), countVO);
        // Only complexCount, complexQuery, getLabels and getUnreadList go through convertResponse.
        // Their subscribers get the typed payload in onNext, while the other calls get the whole
        // JsonResponse in onSuccess.
        observable = convertResponse(observable);
        subscribe(view, observable, new ResponseSubscriber<ComplexCountData>(view, false) {
            @Override
            public void onNext(@NonNull ComplexCountData value) {
                view.getComplexCount(value);
            }
        });
    }

    public void complexQuery(ISuperView view, ComplexQueryVO queryVO) {
        Observable observable = superViewService.complexQuery(getExtralParams(view.getContext()), queryVO);
        observable = convertResponse(observable);
        subscribe(view, observable, new ResponseSubscriber<List<ComplexQueryData>>(view, false) {
            @Override
            public void onNext(@NonNull List<ComplexQueryData> data) {
                view.getComplexData(data);
            }
        });
    }

    public void getLabels(ISuperView view) {
        Observable observable = superViewService.getLabels(getExtralParams(view.getContext()));
        observable = convertResponse(observable);
        subscribe(view, observable, new ResponseSubscriber<List<TagData>>(view, false) {
            @Override
            public void onNext(@NonNull List<TagData> tags) {
                view.getLabels(tags);
            }
        });
    }

    public void delPics(ISuperView view, BatchDelResVO vo) {
        Observable observable = superViewService.del(getExtralParams(view.getContext()), vo);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                JsonResponse result = (JsonResponse) content;
                view.deletePicsSuccess();
            }
        });
    }

    /**
     * On success the view's context is cast to BaseMvpActivity, so this only works when the view
     * lives in that activity. The label ids are returned under the "labelids" extra with
     * RESULT_OK, and then the activity finishes.
     */
    public void applyLabel(ISuperView view, BatchDelResVO batchDelResVO) {
        Observable observable = superViewService.applyLabel(getExtralParams(view.getContext()), batchDelResVO);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                BaseMvpActivity activity = (BaseMvpActivity) view.getContext();
                Intent intent = new Intent();
                intent.putExtra("labelids", batchDelResVO.getLabelIds());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    /**
     * This has the same success handling as applyLabel, including the "labelids" extra key, so the
     * two should be changed together.
     */
    public void batchApplyLabel(ISuperView view, BatchDelResVO batchDelResVO) {
        Observable observable = superViewService.batchApplyLabel(getExtralParams(view.getContext()), batchDelResVO);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                BaseMvpActivity activity = (BaseMvpActivity) view.getContext();
                Intent intent = new Intent();
                intent.putExtra("labelids", batchDelResVO.getLabelIds());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    /**
     * The popup is dismissed only after the server accepts the name, so on failure it stays open.
     * After a success, getLabels reloads the list so the new label appears.
     */
    public void addLabel(ISuperView view, String labelName, PopupWindow window) {
        Observable observable = superViewService.addLabel(getExtralParams(view.getContext()), labelName);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                window.dismiss();
                SuperViewPresenter.this.getLabels(view);
            }

            // super.onError runs first. The message is passed to the view only when it is not
            // null, so an exception without a message gets no extra view callback.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                String message = t.getMessage();
                if (message != null) {
                    view.onError(message);
                }
            }
        });
    }

    /**
     * For errors the view itself is cast to BaseMvpActivity, so an ITagView used here must be that
     * activity and not a fragment.
     */
    public void editLabel(ITagView view, int labelId, String labelName) {
        Observable observable = superViewService.editLabel(getExtralParams(view.getContext()), labelId, labelName);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                view.editSuccess();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                String message = t.getMessage();
                if (message != null) {
                    PopupWindowUtil.createTipWindow((BaseMvpActivity) view, message);
                }
            }
        });
    }

    /**
     * The error handling is the same as in editLabel. labelIds is a single string and is passed to
     * the service unchanged.
     */
    public void delLabel(ITagView view, String labelIds) {
        Observable observable = superViewService.delLabel(getExtralParams(view.getContext()), labelIds);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                view.delSuccess();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                String message = t.getMessage();
                if (message != null) {
                    PopupWindowUtil.createTipWindow((BaseMvpActivity) view, message);
                }
            }
        });
    }

    /**
     * The server receives only isLike and id. index and isLike are handed back to likeSuccess
     * unchanged so the view can update the matching item.
     */
    public void like(ISuperView view, boolean isLike, int id, int index) {
        Observable observable = superViewService.like(getExtralParams(view.getContext()), isLike, id);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                view.likeSuccess(index, isLike);
            }
        });
    }

    /**
     * Only a non-null, non-empty resultMsg reaches the view. An empty message is dropped with no
     * callback.
     */
    public void originalMsg(IOriginPicView view,int cam){
        Observable observable = superViewService.originalMsg(getExtralParams(view.getContext()), cam);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                JsonResponse result = (JsonResponse) content;
                if (result.getResultMsg() != null && !result.getResultMsg().equals("")) {
                    view.getMessage(result.getResultMsg());
                }
            }
        });
    }

    public void getOriginal(IOriginPicView view, int cam) {
        Observable observable = superViewService.getOriginal(getExtralParams(view.getContext()), cam);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                JsonResponse result = (JsonResponse) content;
            }

            // This onError does not call super.onError, so the only feedback is a tip window, and
            // only for a non-empty message. The view must be an Activity for the cast.
            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                if (message != null && !message.equals("")) {
                    PopupWindowUtil.createTipWindow((Activity) view, t.getMessage());
                }
            }
        });
    }

  /**
   * The success handling matches originalMsg: only a non-empty resultMsg is forwarded.
   */
  public void accquireMsg(IOriginPicView view, int id) {
        Observable observable = superViewService.accquireMsg(getExtralParams(view.getContext()), id);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                JsonResponse result = (JsonResponse) content;
                if (result.getResultMsg() != null && !result.getResultMsg().equals("")) {
                    view.getMessage(result.getResultMsg());
                }
            }
        });
    }

    public void setRead(IOriginPicView view, int qyid) {
        Observable observable = superViewService.setRead(getExtralParams(view.getContext()), qyid);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
            }
        });
    }

    public void accquire(IOriginPicView view, int id) {
        Observable observable = superViewService.accquire(getExtralParams(view.getContext()), id);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                JsonResponse result = (JsonResponse) content;
            }

            // This matches getOriginal's error handling, but the view is cast to BaseMvpFragment
            // and the tip opens on its host activity. A view that is not that fragment type throws
            // ClassCastException here.
            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                if (message != null && !message.equals("")) {
                    PopupWindowUtil.createTipWindow(((BaseMvpFragment) view).getActivity(),
                            t.getMessage());
                }
            }
        });
    }

    public void getUnreadList(IOriginPicView view, UnReadBean bean) {
        Observable observable = superViewService.getUnreadList(getExtralParams(view.getContext()), bean);
        observable = this.convertResponse(observable);
        // This ResponseSubscriber is built without the second argument that the other typed
        // requests pass.
        subscribe(view, observable, new ResponseSubscriber<UnReadList>(view) {
            @Override
            public void onNext(@NonNull UnReadList resultList) {
                view.getUnReadList(resultList);
            }
        });
    }
}
