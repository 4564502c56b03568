/*
 * Loads the native library and asks its a3031 function to check AuthStr, returning AHNTRUE on a
 * positive result.
 */
package com.telsarix.a3030;

import android.util.Log;

public class a3030 {

    public static int AHNTRUE	= 1;
    public static int AHNFALSE	= 0;
    public static int AHNERROR	= -1;
    
    public static int check( String AuthStr ) {
        int nResult = AHNFALSE;
        
		try { 
		    System.loadLibrary( "a3030" ); 
		} catch( SecurityException e ) {
			Log.e( "AMS", e.toString() ); 
			nResult = AHNERROR;
		} catch( Exception e ) {
		    Log.e( "AMS", e.toString() ); 
			nResult = AHNERROR;
		}
		
        // check JNI
        int jniResult = a3031( AuthStr );
        // A positive native result replaces AHNERROR from a failed load; otherwise the earlier
        // value stands.
        if( jniResult > 0 ) {
            nResult = AHNTRUE;
        }
        return nResult;
    }
    
	public static native int a3031( String AuthStr );	
}
