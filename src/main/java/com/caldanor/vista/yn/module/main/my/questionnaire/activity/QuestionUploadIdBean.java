package com.caldanor.vista.yn.module.main.my.questionnaire.activity;

/**
 * 上传文件的返回：getUploadId 的 data 为上传 id，fileUpload 的 data 为文件在服务器上的路径；status 为 0 时成功
 */
public class QuestionUploadIdBean {
    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
