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

    /**
     * The older guest screens' form: a guest (type 100) sharing the cameras of the comma-separated
     * order ids.
     */
    public GuestModifyBean(int accountValidity, int id, String loginName, String relationOrderIds, int valid) {
        this(accountValidity, id, 100, loginName, orderIdsOf(relationOrderIds), valid);
    }

    private static int[] orderIdsOf(String ids) {
        String[] parts = ids == null || ids.isEmpty() ? new String[0] : ids.split(",");
        int[] orderIds = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            orderIds[i] = Integer.parseInt(parts[i].trim());
        }
        return orderIds;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
