/*
 * Maps five int values onto the SystemNotification table through the Table and Column annotations,
 * with each field naming its column explicitly. The accessors only read and write their own field.
 */
package com.galmeto.firstcampro.china.bean;

import com.galmeto.base.db.annotation.Column;
import com.galmeto.base.db.annotation.Table;

@Table(name = "SystemNotification")
public class SystemNotification {

    /**
     * Primitive ints default to 0, so every column of a new instance reads 0 until it is set.
     */
    @Column(name = "SetMessage")
    private int setMessage;

    public int getSetMessage() {
        return setMessage;
    }

    public void setSetMessage(int setMessage) {
        this.setMessage = setMessage;
    }

    public int getNewPicture() {
        return newPicture;
    }

    public void setNewPicture(int newPicture) {
        this.newPicture = newPicture;
    }

    public int getCustomerReply() {
        return customerReply;
    }

    public void setCustomerReply(int customerReply) {
        this.customerReply = customerReply;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    /**
     * total is stored like the others: nothing here recomputes it from the four other counts, so
     * it keeps whatever was last set even when they change.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Column(name = "NewPicture")
    private int newPicture;
    @Column(name = "CustomerReply")
    private int customerReply;
    @Column(name = "System")
    private int system;
    @Column(name = "Total")
    private int total;

}
