/*
 * A menu item with several constructors for different uses: a local icon with optional text and
 * background, a network icon with a link, or an entry with a time. Any field a constructor does
 * not set stays null or 0. There are getters only, no setters.
 */
package com.caldanor.vista.yn.module.main.main.activity.bean;

/**
 * 菜单项：名称、说明、本地图标/背景、网络图标与链接
 */
public class MainMenuBeanNew {
    private String moduleName;
    private String content;
    private String time;
    private int moduleIcon;
    private int bg;
    private String iconUrl;
    private String link;

    public MainMenuBeanNew(String moduleName) {
        this.moduleName = moduleName;
    }

    public MainMenuBeanNew(String moduleName, int moduleIcon) {
        this.moduleName = moduleName;
        this.moduleIcon = moduleIcon;
    }

    public MainMenuBeanNew(String moduleName, String content, int moduleIcon) {
        this(moduleName, moduleIcon);
        this.content = content;
    }

    public MainMenuBeanNew(String moduleName, String iconUrl, String link) {
        this.moduleName = moduleName;
        this.iconUrl = iconUrl;
        this.link = link;
    }

    public MainMenuBeanNew(String moduleName, String content, int moduleIcon, int bg) {
        this(moduleName, content, moduleIcon);
        this.bg = bg;
    }

    /**
     * The first argument here is the time. This constructor differs from the bg form only in its
     * third parameter type: (String, String, int, int) calls the bg form, and (String, String,
     * String, int) calls this one.
     */
    public MainMenuBeanNew(String time, String moduleName, String content, int moduleIcon) {
        this(moduleName, content, moduleIcon);
        this.time = time;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getModuleIcon() {
        return moduleIcon;
    }

    public int getBg() {
        return bg;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }
}
