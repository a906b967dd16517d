/*
 * Mutable holder for one page-visit record in which every field is a String; only longTime and
 * pageCode have getters, while deviceId, role, userId and organId can only be written through this
 * class.
 */
package com.caldanor.vista.yn.bean;

/**
 * One visit record of a page (DataBaseCURD.chaXun): when, which page, and who.
 */
public class UlDataBean {

    /**
     * A time held as text; this class neither parses nor checks it.
     */
    private String longTime;
    private String pageCode;
    private String deviceId;
    private String role;
    private String userId;
    private String organId;

    public String getLongTime() {
        return longTime;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }
}
