/*
 * Gallery presenter that sends every picture and tag request through superViewService and reports
 * the outcome back to the view passed in. Each method builds an Observable from a service call
 * with getExtralParams(view.getContext()), then subscribes it against that same view. Data queries
 * first pass the Observable through convertResponse and receive the typed payload in a
 * ResponseSubscriber's onNext. Action calls subscribe the raw response with a
 * JsonResponseSubscriber and react in onSuccess or onError. The older-gallery methods at the end
 * adapt the newer model classes into the older bean classes, and their complexQuery zips a page
 * request with a count request. The service field is the only state the methods share.
 */
package com.galmeto.firstcampro.china.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.galmeto.firstcampro.china.IView.ICamListView;
import com.galmeto.firstcampro.china.IView.IOriginPicView;
import com.galmeto.firstcampro.china.IView.IPhotoDetailView;
import com.galmeto.firstcampro.china.IView.ISelectTagView;
import com.galmeto.firstcampro.china.IView.ISuperView;
import com.galmeto.firstcampro.china.IView.ITagView;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.bean.PhotoInfo;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.bean.SuperViewData;
import com.galmeto.firstcampro.china.bean.SuperViewTotal;
import com.galmeto.firstcampro.china.bean.Tag;
import com.galmeto.firstcampro.china.bean.TagList;
import com.galmeto.firstcampro.china.exception.ApiException;
import com.galmeto.firstcampro.china.model.BatchDelResVO;
import com.galmeto.firstcampro.china.model.ComplexCountData;
import com.galmeto.firstcampro.china.model.ComplexCountVO;
import com.galmeto.firstcampro.china.model.ComplexQueryData;
import com.galmeto.firstcampro.china.model.ComplexQueryVO;
import com.galmeto.firstcampro.china.model.ResDetailedData;
import com.galmeto.firstcampro.china.model.TagData;
import com.galmeto.firstcampro.china.model.UnReadBean;
import com.galmeto.firstcampro.china.model.UnReadList;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.net.ResponseSubscriber;
import com.galmeto.firstcampro.china.service.SuperViewService;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import java.util.List;

public class SuperViewPresenter extends BasePresenter {

    /**
     * Assigned in initService and read by every request method, so none of them can run before
     * initService has set it.
     */
    private SuperViewService superViewService;

    @Override
    protected void initService() {
        // The cast fixes the result of getService to SuperViewService, the type every method below
        // calls.
        superViewService = (SuperViewService) getService(SuperViewService.class);
    }

    /**
     * Fetches the photo and video counts for a filter; after convertResponse, onNext receives the
     * ComplexCountData that is passed to view.getComplexCount.
     */
    public void complexCount(ISuperView view, ComplexCountVO countVO) {
        Observable observable = superViewService.complexCount(getExtralParams(view.getContext()), countVO);
        observable = convertResponse(observable);
        subscribe(view, observable, new ResponseSubscriber<ComplexCountData>(view, false) {
            @Override
            public void onNext(@NonNull ComplexCountData value) {
                view.getComplexCount(value);
            }
        });
    }

    /**
     * Same request pattern as complexCount, but the payload is the list of grouped query results
     * handed to view.getComplexData.
     */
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

    /**
     * Loads the label list and hands it to view.getLabels; addLabel calls this again after
     * creating a label so the view is refreshed.
     */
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

    /**
     * Deletes the pictures named in vo; there is no convertResponse here, so the subscriber gets
     * the raw JsonResponse and the view is told of success without the content being read.
     */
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
     * Applies the labels in batchDelResVO and, on success, ends the current screen with RESULT_OK
     * and the applied label ids, so the screen that started it can read them in onActivityResult.
     */
    public void applyLabel(ISuperView view, BatchDelResVO batchDelResVO) {
        Observable observable = superViewService.applyLabel(getExtralParams(view.getContext()), batchDelResVO);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                // Precondition: view.getContext() must be a BaseMvpActivity, otherwise this cast
                // throws ClassCastException inside onSuccess.
                BaseMvpActivity activity = (BaseMvpActivity) view.getContext();
                Intent intent = new Intent();
                // The result extra key is "labelids"; the receiving screen must read the same key.
                intent.putExtra("labelids", batchDelResVO.getLabelIds());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    /**
     * Same result handling as applyLabel, through the batch endpoint: the label ids go back under
     * "labelids" with RESULT_OK and the activity finishes.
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
     * Creates a label named labelName; the popup is dismissed only on success and stays open when
     * the request fails.
     */
    public void addLabel(ISuperView view, String labelName, PopupWindow window) {
        Observable observable = superViewService.addLabel(getExtralParams(view.getContext()), labelName);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                window.dismiss();
                // Calls the ISuperView overload of getLabels so the view receives the list
                // including the new label.
                SuperViewPresenter.this.getLabels(view);
            }

            @Override
            public void onError(Throwable t) {
                // The base handler runs first, then a non-null message is also passed to
                // view.onError.
                super.onError(t);
                String message = t.getMessage();
                if (message != null) {
                    view.onError(message);
                }
            }
        });
    }

    /**
     * Renames label labelId to labelName; unlike the ISuperView methods, its error tip casts the
     * view object itself, not its context.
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
                    // Precondition: the ITagView implementation must itself be a BaseMvpActivity,
                    // or this cast throws ClassCastException when an error arrives.
                    PopupWindowUtil.createTipWindow((BaseMvpActivity) view, message);
                }
            }
        });
    }

    /**
     * Deletes the labels in labelIds, sent as one string; success and failure follow the same
     * shape as editLabel.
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
     * Sets or clears the like flag of picture id; index is not sent, it only comes back in
     * view.likeSuccess so the view can update the item at that position.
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
     * Fetches a result message for camera cam; the view is called only when the message is
     * non-null and non-empty, so an empty message produces no callback.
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

    /**
     * Requests originals for camera cam; success changes nothing in the view, and only failure
     * shows something.
     */
    public void getOriginal(IOriginPicView view, int cam) {
        Observable observable = superViewService.getOriginal(getExtralParams(view.getContext()), cam);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                JsonResponse result = (JsonResponse) content;
            }

            @Override
            public void onError(Throwable t) {
                // onError is overridden without calling super, so for this request the base error
                // handling does not run, and a null or empty message shows nothing.
                String message = t.getMessage();
                if (message != null && !message.equals("")) {
                    // Precondition: the IOriginPicView here must be an Activity for the tip window
                    // cast.
                    PopupWindowUtil.createTipWindow((Activity) view, t.getMessage());
                }
            }
        });
    }

  /**
   * Same as originalMsg but keyed by id: only a non-empty result message reaches view.getMessage.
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

    /**
     * Marks qyid as read; the response is ignored and, with onError not overridden, errors go to
     * the base subscriber.
     */
    public void setRead(IOriginPicView view, int qyid) {
        Observable observable = superViewService.setRead(getExtralParams(view.getContext()), qyid);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
            }
        });
    }

    /**
     * Same shape as getOriginal for id, except that the tip window is opened from a fragment's
     * activity.
     */
    public void accquire(IOriginPicView view, int id) {
        Observable observable = superViewService.accquire(getExtralParams(view.getContext()), id);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                JsonResponse result = (JsonResponse) content;
            }

            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                if (message != null && !message.equals("")) {
                    // Precondition: this view must be a BaseMvpFragment attached to an activity,
                    // since getActivity() returns null once it is detached.
                    PopupWindowUtil.createTipWindow(((BaseMvpFragment) view).getActivity(),
                            t.getMessage());
                }
            }
        });
    }

    /**
     * Posts the UnReadBean filter and hands the UnReadList payload to view.getUnReadList; this
     * subscriber uses the one-argument ResponseSubscriber constructor, unlike the other data
     * queries.
     */
    public void getUnreadList(IOriginPicView view, UnReadBean bean) {
        Observable observable = superViewService.getUnreadList(getExtralParams(view.getContext()), bean);
        observable = this.convertResponse(observable);
        subscribe(view, observable, new ResponseSubscriber<UnReadList>(view) {
            @Override
            public void onNext(@NonNull UnReadList resultList) {
                view.getUnReadList(resultList);
            }
        });
    }

    //------------------ 旧版图库 (SuperViewActivity, PhotoDetailActivityForZoom, ...) ------------------//

    /**
     * The older gallery's camera filter list; see CameraSettingPresenter.settingCameras.
     */
    public void getCamList(final ICamListView view) {
        // No service call of its own: the Observable is built by
        // CameraSettingPresenter.settingCameras and only subscribed here.
        subscribe(view, CameraSettingPresenter.settingCameras(this, view.getContext()), new ResponseSubscriber<SettingCameraList>(view, false) {
            @Override
            public void onNext(@NonNull SettingCameraList list) {
                view.getCamList(list);
            }
        });
    }

    /**
     * The tag list as the older bean.TagList (id, name, picture count). resource/getLabels takes no
     * argument, so flag (0 or 1 at the calls) is not sent.
     */
    public void getLabels(final ISelectTagView view, int flag) {
        Observable observable = superViewService.getLabels(getExtralParams(view.getContext()));
        observable = convertResponse(observable);
        subscribe(view, observable, new ResponseSubscriber<List<TagData>>(view, false) {
            @Override
            public void onNext(@NonNull List<TagData> tags) {
                // Each TagData becomes a Tag whose numeric label id and picture count are stored
                // as strings, e.g. label 12 with 40 pictures gives id "12" and count "40"; list
                // order is kept.
                List<Tag> content = new ArrayList<>();
                for (TagData data : tags) {
                    Tag tag = new Tag();
                    tag.setId(String.valueOf(data.getLabelId()));
                    tag.setName(data.getName());
                    tag.setCount(String.valueOf(data.getPicCount()));
                    content.add(tag);
                }
                TagList tagList = new TagList();
                tagList.setContent(content);
                view.getTagList(tagList);
            }
        });
    }

    /**
     * Deletes the pictures of a comma-separated id list (resource/del).
     */
    public void deleteList(final IPhotoDetailView view, String ids) {
        List<Integer> resIds = new ArrayList<>();
        for (String id : ids.split(",")) {
            // Each comma-separated piece is trimmed, so "4, 7,9" gives [4, 7, 9]; an empty or
            // non-numeric piece, as in "4,,7", throws NumberFormatException before any request is
            // made.
            resIds.add(Integer.valueOf(id.trim()));
        }
        BatchDelResVO vo = new BatchDelResVO();
        // Only resIds is filled; the other fields of the delete VO keep their defaults.
        vo.setResIds(resIds.toArray(new Integer[resIds.size()]));
        Observable observable = superViewService.del(getExtralParams(view.getContext()), vo);
        subscribe(view, observable, new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object content) {
                view.deleteListSuccess();
            }
        });
    }

    /**
     * One page for the older gallery screens as bean.SuperViewData: the pictures of
     * resource/complexQuery as PhotoInfo, with the photo and video counts of resource/complexCount
     * for the same filter. A page without data (nothing more to show) arrives as empty content.
     */
    public void complexQuery(final IPhotoDetailView view, ComplexQueryVO queryVO) {
        // Precondition: queryVO must be a bean.ComplexQueryVO, otherwise the cast throws
        // ClassCastException while the request is being built.
        Observable<List<ComplexQueryData>> page = convertResponse(superViewService.complexQuery(getExtralParams(view.getContext()), (com.galmeto.firstcampro.china.bean.ComplexQueryVO) queryVO));
        page = page.onErrorResumeNext(new Function<Throwable, ObservableSource<List<ComplexQueryData>>>() {
            @Override
            public ObservableSource<List<ComplexQueryData>> apply(Throwable e) {
                // An ApiException with result code 0 means the page has no data, so it becomes an
                // empty list and the zip below still emits; any other error is passed on and fails
                // the whole query.
                boolean noData = e instanceof ApiException && ((ApiException) e).getJsonResponse().getResultCode() == 0;
                return noData ? Observable.just((List<ComplexQueryData>) new ArrayList<ComplexQueryData>()) : Observable.<List<ComplexQueryData>>error(e);
            }
        });
        // The count request is built from the same filter, converted by countOf, so its totals and
        // the page come from one set of criteria.
        Observable<ComplexCountData> count = convertResponse(superViewService.complexCount(getExtralParams(view.getContext()), countOf(queryVO)));
        // zip waits for one emission from each request and combines them once; if either request
        // fails, the subscriber gets the error and no data.
        Observable<SuperViewData> data = Observable.zip(page, count, new BiFunction<List<ComplexQueryData>, ComplexCountData, SuperViewData>() {
            @Override
            public SuperViewData apply(List<ComplexQueryData> groups, ComplexCountData counts) {
                // Formatted in the device's default time zone each time a page arrives, for the
                // today flag below.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                List<PhotoInfo> photos = new ArrayList<>();
                for (ComplexQueryData group : groups) {
                    if (group.getRes() == null) {
                        continue;
                    }
                    for (ResDetailedData res : group.getRes()) {
                        PhotoInfo photo = new PhotoInfo();
                        photo.setId(String.valueOf(res.getOrderResourceId()));
                        photo.setName(res.getDeviceName());
                        photo.setThumurl(res.getThumbnailUrl());
                        // url and thumurl both take the thumbnail; the full image is only in
                        // originalurl.
                        photo.setUrl(res.getThumbnailUrl());
                        photo.setOriginalurl(res.getOriginalUrl());
                        // hq is "1" only when an original URL is present and non-empty, otherwise
                        // "0".
                        photo.setHq(res.getOriginalUrl() == null || res.getOriginalUrl().isEmpty() ? "0" : "1");
                        photo.setType(String.valueOf(res.getType()));
                        photo.setLike1(String.valueOf(res.getLike1()));
                        photo.setLabelid(res.getLabelId());
                        photo.setBattery(String.valueOf(res.getBatteryLevel()));
                        photo.setTemperature(res.getfTemperature());
                        photo.setTemperature_c(res.getcTemperature());
                        photo.setImagedate(res.getImageDateStr());
                        photo.setCreationdate(res.getCreationDateStr());
                        // the media list names no product
                        photo.setProductid("");
                        // today is "1" when the creation date text starts with the local
                        // yyyy-MM-dd string, so it relies on that text using the same leading
                        // format.
                        photo.setToday(res.getCreationDateStr() != null && res.getCreationDateStr().startsWith(today) ? "1" : "0");
                        photos.add(photo);
                    }
                }
                SuperViewTotal total = new SuperViewTotal();
                // Missing counts read as 0; e.g. 12 photos and 3 videos give total "15", while
                // count is the number of pictures on this page.
                long photoCount = counts.getPhotoCount() == null ? 0 : counts.getPhotoCount();
                long videoCount = counts.getVideoCount() == null ? 0 : counts.getVideoCount();
                total.setPhoto(String.valueOf(photoCount));
                total.setVideo(String.valueOf(videoCount));
                total.setTotal(String.valueOf(photoCount + videoCount));
                total.setCount(String.valueOf(photos.size()));
                SuperViewData superViewData = new SuperViewData();
                superViewData.setContent(photos);
                superViewData.setTotal(total);
                return superViewData;
            }
        });
        subscribe(view, data, new ResponseSubscriber<SuperViewData>(view, false) {
            @Override
            public void onNext(@NonNull SuperViewData superViewData) {
                view.getSuperViewData(superViewData);
            }
        });
    }

    /**
     * The count filter of a query. The older screens' bean.ComplexQueryVO carries its filter as
     * text ("0" or "" = all): camera, trigger mode and tag ids joined by commas, file type 0 all /
     * 1 photos / 2 videos, type 1 = favourites only, and the date range.
     */
    private static ComplexCountVO countOf(ComplexQueryVO query) {
        // The fields shared with the count filter are copied first; colorMode and isRead keep
        // these copied values in every case.
        ComplexCountVO count = new ComplexCountVO();
        count.setCameraIds(query.getCameraIds());
        count.setTriggerModes(query.getTriggerModes());
        count.setTagIds(query.getTagIds());
        count.setColorMode(query.getColorMode());
        count.setFileType(query.getFileType());
        count.setIsLike(query.getIsLike());
        count.setIsRead(query.getIsRead());
        // For the older bean the text filters replace the copied values: cameraId "3,5" becomes
        // [3, 5], and "0" or "" becomes null for all.
        if (query instanceof com.galmeto.firstcampro.china.bean.ComplexQueryVO) {
            com.galmeto.firstcampro.china.bean.ComplexQueryVO old = (com.galmeto.firstcampro.china.bean.ComplexQueryVO) query;
            count.setCameraIds(idsOf(old.getCameraId()));
            count.setTriggerModes(idsOf(old.getTirggerMode()));
            count.setTagIds(idsOf(old.getTagId()));
            // File type 0 or null becomes null, covering both kinds; 1 and 2 are sent unchanged.
            count.setFileType(old.getFiletype() == null || old.getFiletype() == 0 ? null : old.getFiletype());
            // Only type 1 restricts the count to liked pictures; any other type leaves isLike null
            // rather than false.
            count.setIsLike(old.getType() != null && old.getType() == 1 ? Boolean.TRUE : null);
            count.setDateFrom(old.getDatefrom());
            count.setDateTo(old.getDateto());
        }
        return count;
    }

    private static Integer[] idsOf(String text) {
        // Null, blank or exactly "0" returns null for all; "0,3" is not treated as all and gives
        // [0, 3].
        if (text == null || text.trim().isEmpty() || text.trim().equals("0")) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (String id : text.split(",")) {
            // Empty pieces are skipped, so "3,,5 " gives [3, 5]; a non-numeric piece throws
            // NumberFormatException.
            if (!id.trim().isEmpty()) {
                ids.add(Integer.valueOf(id.trim()));
            }
        }
        return ids.toArray(new Integer[ids.size()]);
    }
}
