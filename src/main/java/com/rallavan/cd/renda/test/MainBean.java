package com.rallavan.cd.renda.test;

/**
 * 测试列表的数据
 */
public class MainBean {
}
