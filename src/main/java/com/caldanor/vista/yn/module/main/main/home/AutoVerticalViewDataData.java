/*
 * One ticker entry for AutoVerticalViewView, holding only the title it shows.
 */
package com.caldanor.vista.yn.module.main.main.home;

/**
 * 跑马灯的一条标题
 */
public class AutoVerticalViewDataData {
    private String title;

    public AutoVerticalViewDataData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
