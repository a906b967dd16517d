package com.caldanor.vista.yn.module.main.my.login.bean;

/**
 * 用户资料（个人资料页持有，未读取字段）
 */
public class UserDataBean {
}
