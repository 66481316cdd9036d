/*
 * Sends login, profile, password and sub-account requests. Each public method builds one
 * AccountService call from getExtralParams of the view's context and hands the result to a view
 * callback through subscribe. Replies carrying a model go through convertResponse and a
 * ResponseSubscriber's onNext; the rest go raw to a JsonResponseSubscriber whose onSuccess gets
 * the JsonResponse. Several onError overrides call the base handler first and then show e's
 * message in a tip window, casting the view to BaseMvpActivity, so those views must be activities.
 * The guest methods reuse the sub-account requests and reshape their replies.
 */
package com.galmeto.firstcampro.china.presenter;

import com.galmeto.firstcampro.china.IView.IAdminAccountView;
import com.galmeto.firstcampro.china.IView.IEditGuestView;
import com.galmeto.firstcampro.china.IView.IGuestListView;
import com.galmeto.firstcampro.china.IView.ILoginView;
import com.galmeto.firstcampro.china.IView.IUpdatePwdView;
import com.galmeto.firstcampro.china.IView.IUserInfoView;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.base.GuestModifyBean;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.bean.GuestAccount;
import com.galmeto.firstcampro.china.model.AdminAccountBean;
import com.galmeto.firstcampro.china.model.LoginRequest;
import com.galmeto.firstcampro.china.model.LoginStatus;
import com.galmeto.firstcampro.china.model.PersonalInfo;
import com.galmeto.firstcampro.china.model.ShareCameraBean;
import com.galmeto.firstcampro.china.model.SaveUserInfoBean;
import com.galmeto.firstcampro.china.model.UpdatePwd;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.net.ResponseSubscriber;
import com.galmeto.firstcampro.china.service.AccountService;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountPresenter extends BasePresenter {
    private AccountService accountService;

    @Override
    protected void initService() {
        // initService fills accountService, which every request method dereferences, so it must
        // run before the first call.
        accountService = (AccountService) getService(AccountService.class);
    }

    /**
     * Login, guest login and auto-login all end in view.loginSuccess with the server's
     * LoginStatus; only autoLogin adds its own error handling.
     */
    public void login(final ILoginView view, LoginRequest loginRequest) {
        subscribe(view, convertResponse(accountService.login(getExtralParams(view.getContext()), loginRequest)), new ResponseSubscriber<LoginStatus>(view) {
            @Override
            public void onNext(LoginStatus status) {
                view.loginSuccess(status);
            }
        });
    }

    public void guestLogin(final ILoginView view, LoginRequest loginRequest) {
        subscribe(view, convertResponse(accountService.guestLogin(getExtralParams(view.getContext()), loginRequest)), new ResponseSubscriber<LoginStatus>(view) {
            @Override
            public void onNext(LoginStatus status) {
                view.loginSuccess(status);
            }
        });
    }

    public void autoLogin(final ILoginView view) {
        subscribe(view, convertResponse(accountService.autoLogin(getExtralParams(view.getContext()))), new ResponseSubscriber<LoginStatus>(view) {
            @Override
            public void onNext(LoginStatus status) {
                view.loginSuccess(status);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only errors with a message reach view.onError, and only after the base
                // subscriber has handled them.
                if (e.getMessage() != null) {
                    view.onError(e.getMessage());
                }
            }
        });
    }

    public void logout(final ILoginView view) {
        // The reply body is ignored; any success triggers logoutSuccess.
        subscribe(view, accountService.logout(getExtralParams(view.getContext())), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object object) {
                view.logoutSuccess();
            }
        });
    }

    public void getUserInfo(final IUserInfoView view) {
        // The PersonalInfo model reaches the view through getUserinfo; errors get only the base
        // subscriber's handling.
        subscribe(view, convertResponse(accountService.getUserInfo(getExtralParams(view.getContext()))), new ResponseSubscriber<PersonalInfo>(view) {
            @Override
            public void onNext(PersonalInfo s) {
                view.getUserinfo(s);
            }
        });
    }

    public void saveUserInfo(final IUserInfoView view, SaveUserInfoBean saveUserInfoBean) {
        subscribe(view, accountService.saveUserInfo(getExtralParams(view.getContext()), saveUserInfoBean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object object) {
                // saveUserinfoSuccess receives the server's resultMsg, which
                // UpdateUserNameActivity shows in a tip window.
                JsonResponse jsonResponse = (JsonResponse) object;
                view.saveUserinfoSuccess(jsonResponse.getResultMsg());
            }
        });
    }

    public void modLoginName(final IUserInfoView view, String loginName) {
        // Shares saveUserinfoSuccess with saveUserInfo, so the name screen and the profile screen
        // get the same success callback.
        subscribe(view, accountService.modLoginName(getExtralParams(view.getContext()), loginName), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object object) {
                JsonResponse jsonResponse = (JsonResponse) object;
                view.saveUserinfoSuccess(jsonResponse.getResultMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    // The cast to BaseMvpActivity means this path needs the view to be an
                    // activity; any other view type throws ClassCastException here.
                    PopupWindowUtil.createTipWindow((BaseMvpActivity) view, e.getMessage());
                }
            }
        });
    }

    /**
     * The UpdatePwd bean is sent as given, and the password screen learns of success through
     * updatePwdSuccess, which carries no payload.
     */
    public void modPwd(final IUpdatePwdView view, UpdatePwd updatePwd) {
        subscribe(view, accountService.modPwd(getExtralParams(view.getContext()), updatePwd), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object object) {
                JsonResponse jsonResponse = (JsonResponse) object;
                view.updatePwdSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    PopupWindowUtil.createTipWindow((BaseMvpActivity) view, e.getMessage());
                }
            }
        });
    }

    public void delSubAccount(final IEditGuestView view, int userId) {
        // Deleting, changing and registering a sub-account all report through updateSuccess, so
        // the view can't tell them apart by callback.
        subscribe(view, accountService.delSubAccount(getExtralParams(view.getContext()), userId), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object object) {
                view.updateSuccess();
            }
        });
    }

    public void modSubAccount(final IEditGuestView view, GuestModifyBean guestModifyBean) {
        subscribe(view, accountService.modSubAccount(getExtralParams(view.getContext()), guestModifyBean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object object) {
                view.updateSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    PopupWindowUtil.createTipWindow((BaseMvpActivity) view, e.getMessage());
                }
            }
        });
    }

    public void registerSubAccount(final IEditGuestView view, GuestModifyBean guestModifyBean) {
        subscribe(view, accountService.registerSubAccount(getExtralParams(view.getContext()), guestModifyBean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object object) {
                view.updateSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    PopupWindowUtil.createTipWindow((BaseMvpActivity) view, e.getMessage());
                }
            }

        });
    }

    /**
     * Success (the name is free) reaches the view through verifySuccess, which the guest screens
     * answer by saving. Failures get only the base subscriber's handling.
     */
    public void verifyUser(final IEditGuestView view, String userName, String pwd) {
        subscribe(view, accountService.verifyUser(getExtralParams(view.getContext()), userName, pwd), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object object) {
                view.verifySuccess();
            }

        });
    }


    /**
     * userId is sent as given; guestList passes 100 through the same request.
     */
    public void subAccountList(final IAdminAccountView view, int userId) {
        subscribe(view, convertResponse(accountService.subAccountList(getExtralParams(view.getContext()), userId)), new ResponseSubscriber<List<AdminAccountBean>>(view) {
            @Override
            public void onNext(List<AdminAccountBean> list) {
                view.getAdminAccount(list);
            }
        });
    }

    /**
     * Guest accounts of the older guest screens: the sub-accounts of type 100 (user/subAccountList)
     * as bean.GuestAccount, with valid "1"/"0", days = the validity in days and cameraIds = the
     * shared cameras' order ids joined by commas. The list keeps the server's order, since
     * user/subAccountList takes no sort key (orderBy, e.g. "regtime", is not sent).
     */
    public void guestList(final IGuestListView view, String orderBy) {
        subscribe(view, convertResponse(accountService.subAccountList(getExtralParams(view.getContext()), 100)), new ResponseSubscriber<List<AdminAccountBean>>(view) {
            @Override
            public void onNext(List<AdminAccountBean> list) {
                // Each AdminAccountBean becomes one GuestAccount, so the output has the same size
                // and order as the reply.
                List<GuestAccount> accounts = new ArrayList<>();
                // An empty reply gives getGuestList an empty list; a null reply would throw here.
                for (AdminAccountBean sub : list) {
                    GuestAccount account = new GuestAccount();
                    account.setId(String.valueOf(sub.getUserId()));
                    account.setName(sub.getLoginName());
                    account.setPwd(sub.getPwd());
                    // valid is a string flag: true gives "1" and false gives "0".
                    account.setValid(sub.isValid() ? "1" : "0");
                    // days takes accountValidity exactly as the bean holds it, with no conversion.
                    account.setDays(sub.getAccountValidity());
                    // A missing last-login date becomes an empty string.
                    account.setLastlogindate(sub.getLastLoginDate() == null ? "" : sub.getLastLoginDate());
                    String cameraIds = "";
                    // A null camera list leaves cameraIds empty.
                    if (sub.getRelateCamList() != null) {
                        for (ShareCameraBean camera : sub.getRelateCamList()) {
                            // The comma goes only before the second and later ids: order ids 4
                            // then 9 give "4" and then "4,9".
                            cameraIds += (cameraIds.isEmpty() ? "" : ",") + camera.getOrderId();
                        }
                    }
                    account.setCameraIds(cameraIds);
                    accounts.add(account);
                }
                // getGuestList gets the new list built here, not the reply's beans.
                view.getGuestList(accounts);
            }
        });
    }

    public void delGuest(final IGuestListView view, int userId) {
        // Same request as delSubAccount, but it reports through the guest list view's
        // deleteSuccess.
        subscribe(view, accountService.delSubAccount(getExtralParams(view.getContext()), userId), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object object) {
                view.deleteSuccess();
            }
        });
    }

    /**
     * The older guest screens' forms of registerSubAccount and modSubAccount.
     */
    public void registerGuest(final IEditGuestView view, GuestModifyBean guest) {
        registerSubAccount(view, guest);
    }

    public void modGuest(final IEditGuestView view, GuestModifyBean guest) {
        modSubAccount(view, guest);
    }
}
