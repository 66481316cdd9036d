/*
 * Presenter for camera-group management: creating, renaming and deleting groups, and moving
 * cameras or groups. Each action is a single GroupService call whose JsonResponseSubscriber
 * reports success to the view. Results carry no payload; only the error paths of addGroup and
 * modifyGroup forward the server's message text.
 */
package com.galmeto.firstcampro.china.presenter;

import com.galmeto.firstcampro.china.IView.IGroupView;
import com.galmeto.firstcampro.china.IView.IMoveView;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.MoveCamVO;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.service.GroupService;

public class GroupPresenter extends BasePresenter {

    private GroupService groupService;

    @Override
    protected void initService() {
        groupService = (GroupService) getService(GroupService.class);
    }

    public void moveGroup(final IBaseView view, int mediaDevId, int parentId, int groupId) {
        subscribe(view, groupService.moveGroup(getExtralParams(view.getContext()), mediaDevId, parentId, groupId), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {

            }
        });
    }

    /**
     * The whole MoveCamVO is sent as the request, and moveSuccess receives no data back.
     */
    public void moveCam(final IMoveView view, MoveCamVO camVO) {
        subscribe(view, groupService.moveCam(getExtralParams(view.getContext()), camVO), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.moveSuccess();
            }
        });
    }

    public void addGroup(final IGroupView view, String groupName) {
        subscribe(view, groupService.addGroup(getExtralParams(view.getContext()), groupName), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.addSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so the shared handling in JsonResponseSubscriber still
                // happens. The message is forwarded to view.onError only when it is non-null, so a
                // failure without text reaches the view only through that shared handling.
                super.onError(e);
                if (e.getMessage() != null) {
                    view.onError(e.getMessage());
                }
            }
        });
    }

    public void modifyGroup(final IGroupView view, int groupNo, String groupName) {
        subscribe(view, groupService.modifyGroup(getExtralParams(view.getContext()), groupNo, groupName), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.editSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // Same error flow as addGroup: shared handling runs first, then the server text is
                // forwarded if there is any.
                super.onError(e);
                if (e.getMessage() != null) {
                    view.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * groups is sent as a single string, exactly as the caller built it, and deleteSuccess fires
     * once per request.
     */
    public void delGroup(final IGroupView view, String groups) {
        subscribe(view, groupService.delGroup(getExtralParams(view.getContext()), groups), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.deleteSuccess();
            }
        });
    }
}
