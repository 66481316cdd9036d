/*
 * Presenter for the account flows: sending and checking SMS codes, checking whether a username is
 * free, registering, resetting the password, and closing the account after code and password
 * checks. Each method is one SignUpService call, and JsonResponseSubscriber turns the reply into
 * either a success callback or an onError on the matching view. Most error handlers run the shared
 * super.onError first and then pass the error text to a view-specific failure callback.
 */
package com.galmeto.firstcampro.china.presenter;

import com.galmeto.firstcampro.china.IView.ICodeView;
import com.galmeto.firstcampro.china.IView.ILogoffAccountView;
import com.galmeto.firstcampro.china.IView.IResetPwdView;
import com.galmeto.firstcampro.china.IView.ISignUpView;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.RegisterBean;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.service.SignUpService;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

public class SignUpPresenter extends BasePresenter {

    private SignUpService signUpService;

    @Override
    protected void initService() {
        signUpService = (SignUpService) getService(SignUpService.class);
    }

    /**
     * The two getCode overloads send the same request and differ only in the view type, so the
     * reset-password and sign-up screens each get their own callbacks. type is passed through
     * unchanged.
     */
    public void getCode(final IResetPwdView view, String mobile, int type) {
        subscribe(view, signUpService.send(getExtralParams(view.getContext()), mobile, type), new JsonResponseSubscriber(view) {

            @Override
            public void onSuccess(Object t) {
                view.getCodeSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The message is passed without a null check, so getCodeFailure receives null for
                // an error that has no text.
                view.getCodeFailure(e.getMessage());
            }
        });
    }

    public void getCode(final ISignUpView view, String mobile, int type) {
        subscribe(view, signUpService.send(getExtralParams(view.getContext()), mobile, type), new JsonResponseSubscriber(view) {

            @Override
            public void onSuccess(Object t) {
                view.getCodeSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.getCodeFailure(e.getMessage());
            }
        });
    }

    /**
     * The mapping is inverted: a successful reply means the name is free (usernameNoExist), and
     * every error, not only a taken name, is reported as usernameExist with the error text.
     */
    public void verifyUserName(final ISignUpView view, String userName, String phone) {
        subscribe(view, signUpService.verifyUserName(getExtralParams(view.getContext()), userName, phone), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.usernameNoExist();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.usernameExist(e.getMessage());
            }
        });
    }

    /**
     * mobile, code and type are sent to the server, which decides whether the code is right.
     * codeError fires only for errors that carry a message.
     */
    public void checkCode(final ICodeView view, String mobile, String code, int type) {
        subscribe(view, signUpService.checkCode(getExtralParams(view.getContext()), mobile, code, type), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.codeRight();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    view.codeError(e.getMessage());
                }
            }
        });
    }

    /**
     * Works alongside verifyPassword and delAccount on the same ILogoffAccountView. Each of the
     * three reports through its own success and failure callbacks.
     */
    public void verifyCode(final ILogoffAccountView view, String phone, String code) {
        subscribe(view, signUpService.verifyCode(getExtralParams(view.getContext()), phone, code), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.verifySuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    view.verifyFailure(e.getMessage());
                }
            }
        });
    }

    public void verifyPassword(final ILogoffAccountView view, String password) {
        subscribe(view, signUpService.verifyPassword(getExtralParams(view.getContext()), password), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.verifyPwdSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    view.verifyPwdFailure(e.getMessage());
                }
            }
        });
    }

    public void delAccount(final ILogoffAccountView view) {
        subscribe(view, signUpService.delAccount(getExtralParams(view.getContext())), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                // The cast gives access to resultMsg, which logOffSuccess receives as the server's
                // confirmation text.
                JsonResponse response = (JsonResponse) t;
                view.logOffSuccess(response.getResultMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    view.logOffFailure(e.getMessage());
                }
            }
        });
    }

    public void signUp(final ISignUpView view, RegisterBean registerBean) {
        subscribe(view, signUpService.register(getExtralParams(view.getContext()), registerBean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.registerSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    // Casts the view itself to BaseMvpActivity for the tip window, so any view
                    // calling signUp must be a BaseMvpActivity, or a failure with a message throws
                    // ClassCastException.
                    PopupWindowUtil.createTipWindow((BaseMvpActivity) view, e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same RegisterBean type as signUp, but to the reset request. resetFailure receives
     * the error text unchecked, so it may be null.
     */
    public void resetPwd(final IResetPwdView view, RegisterBean registerBean) {
        subscribe(view, signUpService.resetPwd(getExtralParams(view.getContext()), registerBean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.resetSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.resetFailure(e.getMessage());
            }
        });
    }
}
