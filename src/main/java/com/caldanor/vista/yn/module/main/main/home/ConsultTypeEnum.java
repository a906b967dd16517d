package com.caldanor.vista.yn.module.main.main.home;

/**
 * Expert consultation types of an appointment (its consultType code) and their names.
 */
public enum ConsultTypeEnum {
    PSYCHOLOGY("心理咨询", 1), LAW("法律咨询", 2), ENTREPRENEURSHIP("创业咨询", 3);

    private final String name;
    private final int code;

    ConsultTypeEnum(String name, int code) {
        this.name = name;
        this.code = code;
    }

    /**
     * 根据类型编号得到类型名称
     */
    public static String getCode(int code) {
        for (ConsultTypeEnum c : values()) {
            if (c.code == code) {
                return c.name;
            }
        }
        return "";
    }
}
