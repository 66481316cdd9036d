// Stand-in for the product's cloud server (the server that commands the cameras); not the real service.
package cloudserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cloudserver.CloudServer.obj;

/** Sign-up, sign-in, e-mail codes, the personal centre and sub-accounts (roles 15, 101, 100). */
final class AccountApi {

    private AccountApi() {
    }

    static void register(final CloudServer s) {
        final CloudStore st = s.store;

        CloudServer.Handler login = r -> {
            String name = r.bs("userName");
            String pwd = r.bs("password");
            CloudStore.Account a = st.byName(name);
            if (a == null && name != null && name.contains("@")) {
                a = st.byEmail(name);
            }
            if (a == null || pwd == null || !a.password.equals(pwd)) {
                return Reply.fail(1, r.t("用户名或密码错误", "Incorrect user name or password."));
            }
            if (!st.usable(a)) {
                return Reply.fail(2, r.t("账号已过期或被停用", "This account has expired or been disabled."));
            }
            return Reply.ok(loginStatus(st, r, a, st.signIn(a)), r.t("登录成功", "Signed in."));
        };
        s.open("visitingUser/login", login);
        s.open("visitingUser/guestLogin", login);

        s.open("visitingUser/autoLogin", r -> {
            CloudStore.Account a = st.session(r.q("token"));
            if (a == null) {
                return Reply.fail(-1, r.t("登录已失效，请重新登录", "Your session has expired. Please sign in again."));
            }
            if (!st.usable(a)) {
                st.endSessions(a);
                return Reply.fail(-2, r.t("账号已过期或被停用", "This account has expired or been disabled."));
            }
            a.lastLoginDate = CloudStore.fmt(System.currentTimeMillis());
            return Reply.ok(loginStatus(st, r, a, r.q("token")));
        });

        s.route("user/logout", r -> {
            st.sessions.remove(r.q("token"));
            return Reply.ok(null, r.t("已退出登录", "Signed out."));
        });

        s.open("visitingUser/verifyUser", r -> nameFree(st, r));
        s.route("user/verifyUser", r -> nameFree(st, r));

        s.open("mail/send", r -> {
            String email = r.q("email", "").trim();
            int type = r.qi("type", 0);
            if (!email.matches("[^@\\s]+@[^@\\s]+")) {
                return Reply.fail(1, r.t("邮箱格式不正确", "Please enter a valid e-mail address."));
            }
            // a signed-in user asking a code for the own address (account deletion) passes either way
            CloudStore.Account me = st.session(r.q("token"));
            boolean own = me != null && email.equalsIgnoreCase(me.email);
            if (type == 1 && !own && st.byEmail(email) != null) {
                return Reply.fail(1, r.t("该邮箱已注册", "This e-mail address is already registered."));
            }
            if (type == 2 && !own && st.byEmail(email) == null) {
                return Reply.fail(1, r.t("该邮箱未注册", "No account uses this e-mail address."));
            }
            String code = st.newMailCode(email, type);
            // In this stub no e-mail is sent: the code is only printed to standard output. The
            // real server mails it to the address.
            System.out.println("[cloudserver] mail to " + email + " (type " + type + "): verification code " + code);
            return Reply.ok(null, r.t("验证码已发送到 ", "A verification code was sent to ") + email);
        });

        s.open("visitingUser/checkCode", r -> st.codeMatches(r.q("email"), r.q("code"), r.qi("type", 0))
                ? Reply.ok(null, r.t("验证成功", "Code accepted."))
                : Reply.fail(1, r.t("验证码错误", "The verification code is wrong.")));

        s.open("visitingUser/register", r -> {
            String code = r.bs("code");
            String email = r.bs("email");
            String name = r.bs("userName");
            String pwd = r.bs("password");
            if (isEmpty(email) || isEmpty(name) || isEmpty(pwd)) {
                return Reply.fail(1, r.t("请填写完整的注册信息", "Please fill in all sign-up fields."));
            }
            if (!st.codeMatches(email, code, 1)) {
                return Reply.fail(1, r.t("验证码错误", "The verification code is wrong."));
            }
            if (st.byName(name) != null) {
                return Reply.fail(1, r.t("用户名已存在", "This user name is taken."));
            }
            if (st.byEmail(email) != null) {
                return Reply.fail(1, r.t("该邮箱已注册", "This e-mail address is already registered."));
            }
            st.useCode(email);
            CloudStore.Account a = st.createOwner(name, email.trim(), pwd);
            return Reply.ok(obj("userId", a.userId, "loginName", a.loginName), r.t("注册成功", "Your account was created."));
        });

        s.open("visitingUser/resetPwd", r -> {
            String code = r.bs("code");
            String email = r.bs("email");
            String pwd = r.bs("password");
            CloudStore.Account a = st.byEmail(email);
            if (a == null) {
                return Reply.fail(1, r.t("该邮箱未注册", "No account uses this e-mail address."));
            }
            if (!st.codeMatches(email, code, 2)) {
                return Reply.fail(1, r.t("验证码错误", "The verification code is wrong."));
            }
            if (isEmpty(pwd)) {
                return Reply.fail(1, r.t("请输入新密码", "Please enter a new password."));
            }
            st.useCode(email);
            a.password = pwd;
            st.endSessions(a);
            return Reply.ok(null, r.t("密码已重置", "Your password was reset."));
        });

        s.route("user/info", r -> Reply.ok(personalInfo(st, r.user)));

        s.route("user/saveApp", r -> {
            CloudStore.Account a = r.user;
            String field = r.bs("fieldName");
            String value = r.bs("value");
            value = value == null ? "" : value.trim();
            if ("username".equalsIgnoreCase(field) || "loginName".equalsIgnoreCase(field)) {
                Reply bad = rename(st, r, a, value);
                if (bad != null) {
                    return bad;
                }
            } else if ("realname".equalsIgnoreCase(field)) {
                a.realname = value;
            } else if ("address".equalsIgnoreCase(field)) {
                a.address = value;
            } else if ("email".equalsIgnoreCase(field)) {
                CloudStore.Account other = st.byEmail(value);
                if (other != null && other != a) {
                    return Reply.fail(1, r.t("该邮箱已注册", "This e-mail address is already registered."));
                }
                a.email = value;
            } else if ("phonenumber".equalsIgnoreCase(field) || "phone".equalsIgnoreCase(field)) {
                int bar = value.indexOf('|');
                a.codecountryid = bar < 0 ? a.codecountryid : value.substring(0, bar);
                a.phonenumber = bar < 0 ? value : value.substring(bar + 1);
            } else {
                return Reply.fail(1, r.t("不支持修改该项", "This field cannot be changed: ") + field);
            }
            return Reply.ok(null, r.t("保存成功", "Saved."));
        });

        s.route("user/modLoginName", r -> {
            Reply bad = rename(st, r, r.user, r.q("loginName", "").trim());
            return bad != null ? bad : Reply.ok(null, r.t("用户名已修改", "Your user name was changed."));
        });

        s.route("user/modPwd", r -> {
            String old = r.bs("currentPassword");
            String pwd = r.bs("newPassword");
            String confirm = r.bs("confirmPassword");
            if (old == null || !old.equals(r.user.password)) {
                return Reply.fail(1, r.t("当前密码错误", "The current password is wrong."));
            }
            if (isEmpty(pwd)) {
                return Reply.fail(1, r.t("请输入新密码", "Please enter a new password."));
            }
            if (confirm != null && !confirm.equals(pwd)) {
                return Reply.fail(1, r.t("两次输入的密码不一致", "The two new passwords differ."));
            }
            r.user.password = pwd;
            return Reply.ok(null, r.t("密码已修改", "Your password was changed."));
        });

        s.route("user/verifyPassword", r -> r.user.password.equals(r.q("password"))
                ? Reply.ok(null, "")
                : Reply.fail(1, r.t("密码错误", "The password is wrong.")));

        // the presenter sends the e-mail and the code under each other's names; accept both ways
        s.route("user/verifyCode", r -> {
            String a = r.q("code", "");
            String b = r.q("email", "");
            String email = a.contains("@") ? a : b;
            String code = a.contains("@") ? b : a;
            if (!email.contains("@")) {
                email = r.user.email;
            }
            return st.codeMatches(email, code, 0)
                    ? Reply.ok(null, r.t("验证成功", "Code accepted."))
                    : Reply.fail(1, r.t("验证码错误", "The verification code is wrong."));
        });

        s.route("user/delAccount", r -> {
            st.deleteAccount(r.user);
            return Reply.ok(null, r.t("账号已注销", "Your account was deleted."));
        });

        // ---- sub-accounts: 101 admin, 100 guest ----

        s.route("user/subAccountList", r -> {
            if (r.user.roleId != CloudStore.ROLE_OWNER) {
                return noRight(r);
            }
            int type = r.qi("type", 0);
            List<Object> out = new ArrayList<Object>();
            for (CloudStore.Account a : st.accounts.values()) {
                if (a.ownerId == r.user.userId && (type != CloudStore.ROLE_ADMIN && type != CloudStore.ROLE_GUEST || a.roleId == type)) {
                    out.add(subAccount(st, a));
                }
            }
            return Reply.ok(out);
        });

        s.route("user/registerSubAccount", r -> saveSub(st, r, null));
        s.route("user/modSubAccount", r -> {
            Integer id = r.bi("id");
            CloudStore.Account a = id == null ? null : st.accounts.get(id);
            if (a == null || a.ownerId != r.user.userId) {
                return Reply.fail(1, r.t("账号不存在", "No such account."));
            }
            return saveSub(st, r, a);
        });

        s.route("user/delSubAccount", r -> {
            CloudStore.Account a = st.accounts.get(r.qi("id", -1));
            if (a == null || a.ownerId != r.user.userId) {
                return Reply.fail(1, r.t("账号不存在", "No such account."));
            }
            st.deleteAccount(a);
            return Reply.ok(null, r.t("已删除", "Deleted."));
        });
    }

    static Map<String, Object> loginStatus(CloudStore st, Req r, CloudStore.Account a, String token) {
        Long end = st.expiry(a);
        String expiry = end == null ? "" : CloudStore.day(end);
        String days = end == null ? "-1" : String.valueOf(Math.max(0, (end - System.currentTimeMillis() + 86399999L) / 86400000L));
        Integer ver = r.qInt("ver");
        boolean newer = st.latestVersionCode > 0 && ver != null && ver < st.latestVersionCode;
        return obj("loginName", a.loginName, "token", token, "userEmail", a.email,
                "expiryTime", expiry, "hasNewVersion", newer, "isNewPhotoSort", a.newPhotoSort,
                "roleId", a.roleId, "isForceUpdate", newer && st.forceUpdate, "days", days,
                "upgradeUrl", newer ? st.latestVersionUrl : "", "userId", a.userId);
    }

    static Map<String, Object> personalInfo(CloudStore st, CloudStore.Account a) {
        String created = CloudStore.fmt(a.created);
        return obj("userId", a.userId, "loginName", a.loginName, "userEmail", a.email, "creationDate", created,
                "type", a.roleId, "roleId", a.roleId,
                "username", a.loginName, "realname", a.realname, "email", a.email, "phonenumber", a.phonenumber,
                "address", a.address, "codecountryid", a.codecountryid, "signuptime", created);
    }

    private static Map<String, Object> subAccount(CloudStore st, CloudStore.Account a) {
        List<Object> cams = new ArrayList<Object>();
        for (int id : a.sharedCams) {
            CloudStore.Camera c = st.cameras.get(id);
            if (c != null) {
                cams.add(obj("orderId", c.orderId, "deviceName", c.deviceName, "productName", SettingApi.productName(c.kernelProductId)));
            }
        }
        Long end = st.expiry(a);
        boolean valid = st.usable(a);
        return obj("userId", a.userId, "id", a.userId, "loginName", a.loginName, "name", a.loginName,
                "type", a.roleId, "accountValidity", a.accountValidity, "lastLoginDate", a.lastLoginDate,
                "pwd", a.password, "valid", valid, "isValid", valid,
                "expiryTime", end == null ? "" : CloudStore.day(end), "relateCamList", cams);
    }

    /** Creates (a == null) or changes a sub-account from a GuestModifyBean body. */
    private static Reply saveSub(CloudStore st, Req r, CloudStore.Account a) {
        if (r.user.roleId != CloudStore.ROLE_OWNER) {
            return noRight(r);
        }
        String name = r.bs("loginName");
        JsonElement camsEl = r.b("orderIds");
        Integer days = r.bi("accountValidity");
        Integer type = r.bi("type");
        Integer valid = r.bi("valid");
        if (a == null) {
            if (isEmpty(name)) {
                return Reply.fail(1, r.t("请输入账号名称", "Please enter an account name."));
            }
            if (st.byName(name) != null) {
                return Reply.fail(1, r.t("用户名已存在", "This user name is taken."));
            }
            a = st.createSub(r.user, name, type != null && type == CloudStore.ROLE_ADMIN ? CloudStore.ROLE_ADMIN : CloudStore.ROLE_GUEST);
        } else if (!isEmpty(name) && !name.trim().equalsIgnoreCase(a.loginName)) {
            Reply bad = rename(st, r, a, name.trim());
            if (bad != null) {
                return bad;
            }
        }
        if (type != null && (type == CloudStore.ROLE_ADMIN || type == CloudStore.ROLE_GUEST)) {
            a.roleId = type;
        }
        if (days != null && days != a.accountValidity) {
            a.accountValidity = days == 0 ? -1 : days;
            a.validFrom = System.currentTimeMillis();
        }
        if (valid != null) {
            a.valid = valid != 0;
        }
        if (camsEl != null) {
            a.sharedCams.clear();
            for (int id : Req.ints(camsEl)) {
                CloudStore.Camera c = st.cameras.get(id);
                if (c != null && c.ownerId == r.user.userId && !a.sharedCams.contains(id)) {
                    a.sharedCams.add(id);
                }
            }
        }
        if (!st.usable(a)) {
            st.endSessions(a);
        }
        return Reply.ok(subAccount(st, a), r.t("保存成功", "Saved."));
    }

    private static Reply nameFree(CloudStore st, Req r) {
        String name = r.q("name", "").trim();
        if (name.isEmpty()) {
            return Reply.fail(1, r.t("请输入用户名", "Please enter a user name."));
        }
        return st.byName(name) == null
                ? Reply.ok(null, r.t("用户名可用", "This user name is available."))
                : Reply.fail(1, r.t("用户名已存在", "This user name is taken."));
    }

    private static Reply rename(CloudStore st, Req r, CloudStore.Account a, String name) {
        if (name.isEmpty()) {
            return Reply.fail(1, r.t("请输入用户名", "Please enter a user name."));
        }
        CloudStore.Account other = st.byName(name);
        if (other != null && other != a) {
            return Reply.fail(1, r.t("用户名已存在", "This user name is taken."));
        }
        a.loginName = name;
        return null;
    }

    static Reply noRight(Req r) {
        return Reply.fail(1, r.t("当前账号无此权限", "This account is not allowed to do that."));
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
