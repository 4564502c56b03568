/*
 * Gson fills new_ver from the reply's JSON; BaseObject prints it in toString.
 */
package com.selrilia.smartplaza.Network.Packet;

import com.google.gson.annotations.SerializedName;

public class ResponseVersionCheck extends BaseObject {
    @SerializedName( "new_ver" )
    public String new_ver;
      
    /*
	 * 생성자 - 기본
	 * 
	 */
	public ResponseVersionCheck() {
    }
}
