/*
 * Holds the session state returned after login: the user's name, email, id and role, the cached
 * token and its expiry, and app-update details. The update details say whether a newer version
 * exists, whether updating is forced, and the upgrade URL. It has a fixed serialVersionUID, so
 * stored instances stay readable across builds as long as the fields remain compatible.
 */
package com.galmeto.firstcampro.china.model;

import java.io.Serializable;

public class LoginStatus implements Serializable {

    /**
     * Fixed value. Changing it makes data serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4430541551709194371L;

    /**
     * 登录名
     */
    private String loginName;
    /**
     * 缓存用户的token
     */
    private String token;

    /**
     * 用户邮箱
     */
    private String userEmail;

    /**
     * 登录到期时间
     */
    private String expiryTime;

    /**
     * app是否有最新版本
     */
    private boolean hasNewVersion;

    /**
     * The field name starts with "is", but its accessors are isNewPhotoSort and setNewPhotoSort.
     * Bean tools therefore see a property named newPhotoSort.
     */
    private boolean isNewPhotoSort;

    /**
     * 角色id
     */
    private int roleId;

    /**
     * 是否强制更新
     */
    private boolean isForceUpdate;

    /**
     * 有效天数
     */
    private String days;

    /**
     * 升级的地址
     */
    private String upgradeUrl;

    /**
     * 用户ID
     */
    private int userId;

    public String getLoginName() {
        return loginName;
    }


    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }


    public String getToken() {
        return token;
    }


    public void setToken(String token) {
        this.token = token;
    }


    public String getUserEmail() {
        return userEmail;
    }


    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }


    public String getExpiryTime() {
        return expiryTime;
    }


    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public boolean isNewPhotoSort() {
        return isNewPhotoSort;
    }

    public void setNewPhotoSort(boolean newPhotoSort) {
        isNewPhotoSort = newPhotoSort;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    /**
     * Paired with setForceUpdate, so bean tools see the property as forceUpdate, not
     * isForceUpdate.
     */
    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    /**
     * Returns 0 when never set, because the field is a primitive int. The same holds for roleId.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * A static method, so it exposes the constant without being treated as an instance bean
     * property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
