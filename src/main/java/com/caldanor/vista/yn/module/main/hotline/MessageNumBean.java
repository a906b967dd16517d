/*
 * A Serializable holder whose nested DataBean pairs a message type with a count.
 */
package com.caldanor.vista.yn.module.main.hotline;

import java.io.Serializable;

/**
 * 消息数量；DataBean 由 NoticeDeleteStatusBean 保存（Hawk），故可序列化
 */
public class MessageNumBean implements Serializable {

    public static class DataBean implements Serializable {
        private String type;
        private int count;
    }
}
