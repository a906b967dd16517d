package com.caldanor.vista.yn.module.main.main.home;

/**
 * 首页资讯标签；首页只声明此类型的字段，未读取任何成员
 */
public class NewsLableBean {
}
