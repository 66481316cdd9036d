/*
 * Holds a device's parameter set as String fields with getters and setters, plus a copy method.
 * clone makes a new instance whose fields point to the same strings as the source. Because String
 * is immutable and each setter only replaces a reference, editing the copy through its setters
 * never changes the source. For example, setting the copy's tzid leaves the original's tzid as it
 * was. No method validates or converts a value.
 */
package com.galmeto.firstcampro.china.bean;

public class RouterParameter implements Cloneable {
    private String id;
    private String productid;
    private String prmid;
    private String devicename1;
    private String remotecontrol;
    private String remoteControltype;
    private String overwrite;
    private String acquiresetting;
    private String formatsdccard;
    private String fwupdate;
    private String datetime;
    private String tzid;
    private String codecountryid;
    private String codecountryen;
    private String phonenumber;
    private String version;
    private String lastconnection;
    private String summertime;

    public String getSummertime() {
        return summertime;
    }

    public void setSummertime(String summertime) {
        this.summertime = summertime;
    }

    /**
     * The covariant return type spares callers a cast, and Object.clone builds the copy without
     * running a constructor.
     */
    @Override
    public RouterParameter clone() {
        // Starts as null so the method still has something to return if the copy step throws.
        RouterParameter object = null;
        try {
            // The cast holds because Object.clone returns an object of the runtime class, which is
            // a subclass if a subclass instance is cloned.
            object = (RouterParameter) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached in practice: the class implements Cloneable, so Object.clone does not
            // throw here. If it did, the trace would be printed and the method would return null.
            e.printStackTrace();
        }
        return object;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getPrmid() {
        return prmid;
    }

    public void setPrmid(String prmid) {
        this.prmid = prmid;
    }

    public String getDevicename1() {
        return devicename1;
    }

    public void setDevicename1(String devicename1) {
        this.devicename1 = devicename1;
    }

    public String getRemotecontrol() {
        return remotecontrol;
    }

    public void setRemotecontrol(String remotecontrol) {
        this.remotecontrol = remotecontrol;
    }

    public String getRemoteControltype() {
        return remoteControltype;
    }

    public void setRemoteControltype(String remoteControltype) {
        this.remoteControltype = remoteControltype;
    }

    public String getOverwrite() {
        return overwrite;
    }

    public void setOverwrite(String overwrite) {
        this.overwrite = overwrite;
    }

    public String getAcquiresetting() {
        return acquiresetting;
    }

    public void setAcquiresetting(String acquiresetting) {
        this.acquiresetting = acquiresetting;
    }

    public String getFormatsdccard() {
        return formatsdccard;
    }

    public void setFormatsdccard(String formatsdccard) {
        this.formatsdccard = formatsdccard;
    }

    public String getFwupdate() {
        return fwupdate;
    }

    public void setFwupdate(String fwupdate) {
        this.fwupdate = fwupdate;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getTzid() {
        return tzid;
    }

    public void setTzid(String tzid) {
        this.tzid = tzid;
    }

    public String getCodecountryid() {
        return codecountryid;
    }

    public void setCodecountryid(String codecountryid) {
        this.codecountryid = codecountryid;
    }

    public String getCodecountryen() {
        return codecountryen;
    }

    public void setCodecountryen(String codecountryen) {
        this.codecountryen = codecountryen;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLastconnection() {
        return lastconnection;
    }

    public void setLastconnection(String lastconnection) {
        this.lastconnection = lastconnection;
    }
}
