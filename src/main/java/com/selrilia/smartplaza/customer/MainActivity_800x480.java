package com.selrilia.smartplaza.customer;

/**
 * 높이 800px 이하 단말용 메인화면
 */
public class MainActivity_800x480 extends MainActivity {
}
