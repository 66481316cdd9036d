// Stand-in for the product's cloud server (the server that commands the cameras); not the real service.
package cloudserver;

/**
 * JSON key names read from request bodies whose Java classes are built only through constructors
 * ([ctor] in endpoints.md), so their key names are chosen by whoever writes those classes. Every
 * list is tried in order; the first name is the natural one. When no name matches, the reader
 * falls back to the value at the given position among the body's entries (Gson writes fields in
 * declaration order and skips nulls). Align the data classes with the first names here, or add
 * their names to the lists.
 */
final class Keys {

    private Keys() {
    }

    /** Position meaning "the last entry of the body". */
    static final int LAST = -2;

    /** A key choice: the names to try, then the position to fall back on (-1: none, LAST: the last entry). */
    static final class K {
        final String[] names;
        final int position;

        K(int position, String... names) {
            this.names = names;
            this.position = position;
        }
    }

    // LoginRequest(userName, password, account)
    static final K LOGIN_NAME = new K(0, "userName", "loginName", "username", "name", "account");
    static final K LOGIN_PASSWORD = new K(1, "password", "pwd", "passWord");

    // RegisterBean(code, email, userName, password); resetPwd passes null or the e-mail as userName
    static final K REG_CODE = new K(0, "code", "verifyCode", "checkCode");
    static final K REG_EMAIL = new K(1, "email", "userEmail", "mail");
    static final K REG_NAME = new K(-1, "userName", "loginName", "username", "name");
    static final K REG_PASSWORD = new K(LAST, "password", "pwd", "passWord", "newPassword");

    // UpdatePwd(oldPassword, newPassword, confirmPassword)
    static final K PWD_OLD = new K(0, "oldPassword", "currentPassword", "oldPwd", "password");
    static final K PWD_NEW = new K(1, "newPassword", "newPwd");
    static final K PWD_CONFIRM = new K(2, "confirmPassword", "confirmPwd", "rePassword");

    // SaveUserInfoBean(fieldName, value)
    static final K INFO_FIELD = new K(0, "fieldName", "filedName", "field", "key");
    static final K INFO_VALUE = new K(1, "value", "fieldValue", "val");

    // NewCam(location, groupId, imei, cameraName, sn)
    static final K CAM_LOCATION = new K(-1, "location", "description", "address");
    static final K CAM_GROUP = new K(-1, "groupId", "group");
    static final K CAM_IMEI = new K(-1, "imei", "deviceCode", "IMEI");
    static final K CAM_NAME = new K(-1, "cameraName", "deviceName", "name");
    static final K CAM_SN = new K(-1, "sn", "SN", "serialNumber");

    // base.GuestModifyBean(days, id, type, name, int[] orderIds, valid) and
    // (days, id, name, String relationOrderIds, valid), sent as orderIds with type 100
    static final K SUB_DAYS = new K(0, "days", "accountValidity", "validityDays");
    static final K SUB_ID = new K(1, "id", "userId");
    static final K SUB_TYPE = new K(-1, "type", "roleId");
    static final K SUB_NAME = new K(-1, "name", "loginName", "userName", "accountName");
    static final K SUB_CAMERAS = new K(-1, "orderIds", "relationOrderIds", "relationOrderId", "cameraIds", "relateCamIds");
    static final K SUB_VALID = new K(-1, "valid", "isValid");

    // MoveCamVO(nextCameraOrderId, previousCameraOrderId, targetGroupId, movedCameraOrderId, sourceGroupId)
    static final K MOVE_NEXT = new K(0, "desOrderIdLow", "nextOrderId", "nextCameraOrderId", "lowOrderId");
    static final K MOVE_PREV = new K(1, "desOrderIdUp", "previousOrderId", "previousCameraOrderId", "upOrderId");
    static final K MOVE_GROUP = new K(2, "desGroupId", "targetGroupId", "groupId");
    static final K MOVE_CAM = new K(3, "srcOrderId", "movedCameraOrderId", "orderId", "cameraId");
    static final K MOVE_SRC_GROUP = new K(4, "srcGroupId", "sourceGroupId");

    // model.MessageBean(int[] cameraIds, pageSize, page, type)
    static final K MSG_CAMERAS = new K(-1, "cameraIds");
    static final K MSG_PAGE_SIZE = new K(-1, "pageSize", "pagesize", "size", "rows");
    static final K MSG_PAGE = new K(-1, "page", "pageIndex", "pageNo", "pageNum");
    static final K MSG_TYPE = new K(-1, "type", "msgType");

    // MessageSettingBean(battery[], cameraIds[], cloud[], sd[], newPhotoRemind, temperatureAlarm,
    // temperatureLowerLimit, temperatureLowerLimitUnit) + receiveEmail, receiveSwitch;
    // also the older bean.MessageBean keys (battery, cameraids, cloudstorage, sd, ...)
    static final K SET_BATTERY = new K(-1, "batteryreminder", "batteryIds", "battery", "batterys", "batteryReminder");
    static final K SET_CAMERAS = new K(-1, "cameraIds", "cameraids");
    static final K SET_CLOUD = new K(-1, "cloudStoragereminder", "cloudIds", "cloud", "clouds", "cloudstorage", "cloudStorageReminder");
    static final K SET_SD = new K(-1, "sdstoragereminder", "sdIds", "sd", "sds", "sdStorageReminder");
    static final K SET_NEW_PHOTO = new K(-1, "newPhotoRemind", "newphotoremind");
    static final K SET_TEMP_ALARM = new K(-1, "temperatureAlarm", "temperaturealarm");
    static final K SET_TEMP_LIMIT = new K(-1, "temperatureLowerLimit", "temperaturelowerlimit");
    static final K SET_TEMP_UNIT = new K(-1, "temperatureLowerLimitUnit", "temperaturelowerlimitunit");
    static final K SET_EMAIL = new K(-1, "receiveEmail", "receiveemail");
    static final K SET_SWITCH = new K(-1, "receiveSwitch", "receiveswitch");

    // bean.FaqBean(comment, email, type, String[] images) and (comment, email, from, type, url)
    static final K FB_TEXT = new K(0, "question", "comment", "content");
    static final K FB_EMAIL = new K(-1, "email");
    static final K FB_TYPE = new K(-1, "type");
    static final K FB_IMAGES = new K(-1, "images", "imgs", "url", "urls", "imageUrls");

    // FaqProblemBean(cameraId, details, subject, imageUrls)
    static final K INQ_CAMERA = new K(0, "cameraId", "cameraid");
    static final K INQ_DETAILS = new K(1, "details", "content", "detail");
    static final K INQ_SUBJECT = new K(2, "subject", "title");
    static final K INQ_IMAGES = new K(3, "imageUrls", "url", "urls", "imgurl");

    // CommentBean(content, problemId, imageUrl)
    static final K COM_TEXT = new K(0, "content", "comment", "text");
    static final K COM_PROBLEM = new K(1, "problemId", "id");
    static final K COM_IMAGE = new K(2, "imageUrl", "imgurl", "url", "imageUrls");

    // LocationBean(cameraId, location) [decl in bean.LocationBean]
    static final K LOC_CAMERA = new K(0, "cameraId", "id");
    static final K LOC_TEXT = new K(1, "location", "label", "description");

    // UnReadBean (no constructor seen)
    static final K UNREAD_CAMERA = new K(-1, "cameraId", "orderId", "cameraIds");

    // BatchDelResVO [setters]
    static final K RES_IDS = new K(-1, "resIds");
    static final K RES_ID = new K(-1, "resId");
    static final K LABEL_IDS = new K(-1, "labelIds");
}
