/*
 * Gives packet classes a toString that lists each declared field as name=value by reflection,
 * starting at the runtime class and climbing its superclasses but never reaching Object.
 */
package com.selrilia.smartplaza.Network.Packet;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

/**
 * 모든 데이터 패킷들의 부모 클래스
 * 리플렉션으로 모든 변수를 하나의 스트링으로 만들어 리턴
 *
 */
public class BaseObject {

	//---------------------------------------------------------------------
	// 내부 함수
	//---------------------------------------------------------------------

	/**
	 * 패킷 데이터의 변수들을 하나의 String으로 만들어 리턴
	 */
	@Override
	public String toString() {
		StringBuilder _stringBuilder = new StringBuilder();
		toString( this, getClass(), _stringBuilder );
		// Example: a ResponseVersionCheck whose new_ver is "x" visits ResponseVersionCheck, then
		// BaseObject, and returns "ResponseVersionCheck [ new_ver=x ]".
		return new StringBuilder().append( getClass().getSimpleName() ).append( " [ " ).append( _stringBuilder.toString() ).append( " ]" ).toString();
	}
	/**
	 * Appends the fields of clazz, then recurses into its superclass only while that superclass is
	 * not Object.
	 */
	private void toString( Object instance, Class<?> clazz, StringBuilder _stringBuilder ) {
		Field[] _fields = clazz.getDeclaredFields();
		AccessibleObject.setAccessible( _fields, true );
		int _nTotal = _fields.length;
		if(0<_nTotal) {
			for( int index=0; index<_nTotal; ++index ) {
				Field _field = _fields[index];
				// Skips fields whose names start with "this", such as an inner class's reference
				// to its outer instance.
				if( ( null != _field ) && (!_field.getName().startsWith("this")) ) {
					try {
						_stringBuilder.append( _field.getName() ).append( "=" ).append( _field.get( instance ) );
						if( index+1 < _nTotal ) {
							_stringBuilder.append( ", " );
						}
					} catch( Exception e ) {
						// do nothing
					}
				}
			}
		}
		if( null != clazz.getSuperclass().getSuperclass() ) {
			toString( instance, clazz.getSuperclass(), _stringBuilder );
		}
	}

}
