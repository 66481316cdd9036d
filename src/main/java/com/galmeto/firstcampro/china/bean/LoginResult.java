package com.galmeto.firstcampro.china.bean;

import com.galmeto.firstcampro.china.model.LoginStatus;

/**
 * Reply of a guest sign-in through the older request layer. Its status block carries the sign-in
 * result and is handed on as the LoginStatus of the guest home screen.
 */
public class LoginResult {

    private Status status;

    public Status getStatus() {
        return status;
    }

    /**
     * The sign-in data plus the older reply's result: success is "true" or "false", message the
     * text to show.
     */
    public static class Status extends LoginStatus {

        private static final long serialVersionUID = 1L;

        private String success;
        private String message;

        public String getSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
