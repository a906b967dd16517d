/*
 * Lists five marquee categories, each pairing a display label with an integer index starting at 1
 * through 5, and looks labels up by index.
 */
package com.caldanor.vista.yn.module.main.main.home;

public enum MarqueeDataEnum {

    sbdt("省部动态", 1),
    tndt("厅内动态", 2),
    szyw("市政要闻", 3),
    jcdt("基层动态", 4),
    tzgg("通知公告", 5);


    //编码
    private final String pageCode;
    //标识
    private int index;

    //通过 index 取编码
    public static String getCode(int index) {
        // Linear scan in declaration order: index 3 gives the third label, and an unmatched index
        // such as 0 or 6 gives null. If setIndex creates a duplicate, the first match wins.
        for (MarqueeDataEnum c : MarqueeDataEnum.values()) {
            if (c.getIndex() == index) {
                return c.pageCode;
            }
        }
        return null;
    }

    MarqueeDataEnum(String pageCode, int index) {
        this.pageCode = pageCode;
        this.index = index;
    }

    //取字段的方法
    public String getPageCode() {
        return pageCode;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
