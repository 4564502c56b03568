package com.selrilia.smartplaza.customer;

/**
 * 높이 1500px 초과 단말용 메인화면
 */
public class MainActivity_FullHd extends MainActivity {
}
