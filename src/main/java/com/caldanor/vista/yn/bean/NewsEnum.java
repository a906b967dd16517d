/*
 * Maps the server's message type numbers to display names, which getCode finds by scanning the
 * constants in order.
 */
package com.caldanor.vista.yn.bean;

/**
 * 消息类型：服务端的 type 对应的显示名称
 */
public enum NewsEnum {

    tzgg("通知公告", 1),
    fwzx("服务资讯", 2),
    qt("其他", 3);

    //名称
    private final String code;
    //类型
    private final int type;

    //通过 type 取名称，未知类型返回 null
    public static String getCode(int type) {
        for (NewsEnum c : NewsEnum.values()) {
            // The types are distinct, so at most one constant matches; getCode(3) returns qt's
            // name.
            if (c.type == type) {
                return c.code;
            }
        }
        return null;
    }

    NewsEnum(String code, int type) {
        this.code = code;
        this.type = type;
    }
}
