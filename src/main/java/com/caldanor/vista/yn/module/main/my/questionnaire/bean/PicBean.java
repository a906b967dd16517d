/*
 * Mutable item for the picture grid. The adapter switches on type and hands file to Glide, so an
 * add cell can leave file unset.
 */
package com.caldanor.vista.yn.module.main.my.questionnaire.bean;

import java.io.File;

/**
 * 意见反馈图片格子的一项：type 为 "normal" 的是添加图片的格子，其余是选中的图片 file
 */
public class PicBean {
    private String type;
    private File file;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
