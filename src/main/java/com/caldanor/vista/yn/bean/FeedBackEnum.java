/*
 * Maps the server's feedback type numbers to display names through a linear search in getCode.
 */
package com.caldanor.vista.yn.bean;

/**
 * 意见反馈类型：服务端的 feedbackType 对应的显示名称
 */
public enum FeedBackEnum {

    yw("业务", 1),
    cp("产品", 2),
    qt("其他", 3);

    //名称
    private final String code;
    //类型
    private final int type;

    //通过 type 取名称，未知类型返回 null
    public static String getCode(int type) {
        for (FeedBackEnum c : FeedBackEnum.values()) {
            // For example, getCode(2) matches cp on the second pass, while getCode(4) matches
            // nothing.
            if (c.type == type) {
                return c.code;
            }
        }
        return null;
    }

    FeedBackEnum(String code, int type) {
        this.code = code;
        this.type = type;
    }
}
