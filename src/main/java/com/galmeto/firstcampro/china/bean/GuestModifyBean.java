package com.galmeto.firstcampro.china.bean;

/**
 * Request body creating or changing a guest account: validity in days (-1 unlimited), the account
 * id (0 for a new one), its name, the shared camera ids joined by commas and 1 for valid, 0 for
 * invalid.
 */
public class GuestModifyBean {

    private int accountValidity;
    private int id;
    private String loginName;
    private String relationOrderIds;
    private int valid;

    public GuestModifyBean(int accountValidity, int id, String loginName, String relationOrderIds,
            int valid) {
        this.accountValidity = accountValidity;
        this.id = id;
        this.loginName = loginName;
        this.relationOrderIds = relationOrderIds;
        this.valid = valid;
    }

    public int getAccountValidity() {
        return accountValidity;
    }

    public int getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getRelationOrderIds() {
        return relationOrderIds;
    }

    public int getValid() {
        return valid;
    }
}
