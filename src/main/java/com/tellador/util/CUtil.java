/*
 * Starts other activities by intent and reads or writes one app-private SharedPreferences file.
 * LoadConfig must run before setFirstLoad, getFirstLoad or setSaveData, since they use the static
 * m_Pref it sets, which is null until then. Each access locks the instance, but m_Pref is static,
 * so two CUtil instances don't exclude each other.
 */
package com.tellador.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class CUtil {
	/**
	 * Static, so preferences loaded through any instance are seen by all.
	 */
	public static SharedPreferences m_Pref;
	
    /**
     * Starts the named component as a launcher entry; if it isn't installed, the caught
     * ActivityNotFoundException opens marketURL instead.
     */
    private void callOtherApp(Context context, String pkg, String clsname, String marketURL) 
    {
	    ComponentName compname = new ComponentName(pkg, clsname);
	    Intent intent = new Intent(Intent.ACTION_MAIN);
	    intent.addCategory(Intent.CATEGORY_LAUNCHER);
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    intent.setComponent(compname);
	    try {
	        context.startActivity(intent);
	    } catch (ActivityNotFoundException e) {
	    	Intent reintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL));
	    	context.startActivity(reintent);
	    }
    }
    
    public static void goMarket(Context context, String marketURL) 
    {
    	Intent reintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL));
    	// FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an activity.
    	reintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	context.startActivity(reintent);
    }
    
	public void LoadConfig(Context ctx)
	{
		synchronized(this)
        {
			m_Pref = ctx.getSharedPreferences("com.selrilia.smartplaza.customer.preference", Context.MODE_PRIVATE);
        }
	}
	
	public void setFirstLoad(String str){
		synchronized(this){
			SharedPreferences.Editor editor = m_Pref.edit();
			editor.putString("FIRST_LOAD", str);
			// commit writes synchronously and returns whether the write succeeded.
			editor.commit();
		}
	}
	
	public String getFirstLoad(){
		synchronized(this)
        {
			// Gives "" when FIRST_LOAD was never stored.
			String memberID = m_Pref.getString("FIRST_LOAD","");
			
			return memberID;
        }
		
	}
	public void setSaveData(String Key, String strData)
	{
		synchronized(this)
        {
            SharedPreferences.Editor editor = m_Pref.edit();
			editor.putString(Key, strData);
			editor.commit();
        }
	}
}
