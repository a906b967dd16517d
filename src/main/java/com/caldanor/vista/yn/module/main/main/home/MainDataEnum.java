/*
 * Maps six fixed indices, 0 through 5, to notice-page links, and getLink(int) finds a link by its
 * index.
 */
package com.caldanor.vista.yn.module.main.main.home;

public enum MainDataEnum
{
    one("https://dva.ah.gov.cn/gk/tzgg/8482112.html",0),two("https://dva.ah.gov.cn/gk/tzgg/8481433.html",1), three("https://dva.ah.gov.cn/gk/tzgg/8481067.html",2),
    four("https://dva.ah.gov.cn/gk/tzgg/8480654.html",3),five("https://dva.ah.gov.cn/gk/tzgg/8480458.html",4),six("https://dva.ah.gov.cn/gk/tzgg/8480255.html",5);
    private final String link;
    private int index;

    /**
     * 根据给定的index，得到对应的链接
     */
    public static String getLink(int index) {
        // Scans the constants in declaration order and returns the first whose current index
        // matches. For example, getLink(2) returns the link of three, and 6 or -1 returns null.
        for (MainDataEnum c : MainDataEnum.values()) {
            if (c.getIndex() == index) {
                return c.link;
            }
        }
        return null;
    }

    MainDataEnum(String link, int index) {
        this.link = link;
        this.index = index;
    }

    public String getLink() {
        return link;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Enum constants are single shared instances, so changing an index here changes what
     * getLink(int) finds everywhere; if two constants share an index, the first one declared wins.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
