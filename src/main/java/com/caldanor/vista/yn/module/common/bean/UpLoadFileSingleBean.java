/*
 * Parsed single-file upload response: a code, and in data the stored file's path.
 */
package com.caldanor.vista.yn.module.common.bean;

/**
 * 单文件上传结果（tyjr-oss/mongoGridFs/file/path）：data 为文件地址
 */
public class UpLoadFileSingleBean {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
