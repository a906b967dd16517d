/*
 * Read-only holder of a status code and an untyped data payload kept as a plain Object.
 */
package com.caldanor.vista.yn.module.main.main.home;

/**
 * 就业培训意向（getWorkTrainIntention）：data 为空表示尚未填报
 */
public class MainWorkTrainBean {
    private int status;
    private Object data;

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}
