/*
 * Gson target for the score total: a string code and the count as int data, which is 0 when
 * absent.
 */
package com.caldanor.vista.yn.module.main.my.score.bean;

/**
 * 积分总数（application/sce/sum）
 */
public class MyScoreCardCountBean {
    private String code;
    private int data;

    public String getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
