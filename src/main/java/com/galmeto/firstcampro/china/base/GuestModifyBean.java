package com.galmeto.firstcampro.china.base;

/**
 * Request body that creates or changes a sub-account (type 101 admin, 100 guest): its validity in
 * days (-1 = no limit), login name, shared cameras (order ids) and whether it is enabled (1/0).
 * id is the sub-account's user id when it is changed, 0 when it is new.
 */
public class GuestModifyBean {

    private int accountValidity;
    private int id;
    private int type;
    private String loginName;
    private int[] orderIds;
    private int valid;

    public GuestModifyBean(int accountValidity, int id, int type, String loginName, int[] orderIds, int valid) {
        this.accountValidity = accountValidity;
        this.id = id;
        this.type = type;
        this.loginName = loginName;
        this.orderIds = orderIds;
        this.valid = valid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
