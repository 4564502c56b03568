/*
 * Feeds a list widget one row per string in a Vector, inflating the row layout the caller passes
 * in and writing each string into that row's TextView_Name view. The Vector is kept by reference,
 * so a caller's later edits show once the list is told to refresh.
 */
package com.selrilia.smartplaza.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Vector;

public class FinancialAdapter extends BaseAdapter {
	
	private Context					m_Context		= null;
	private Vector<String>			m_strData		= null;
	private LayoutInflater			m_Inflater		= null;
	private int						m_layout		= 0;
	
	public FinancialAdapter(Context context, int layout, Vector<String> arrStrData) {
		m_Context = context; 
		m_strData = arrStrData;
		m_layout = layout;
		m_Inflater = (LayoutInflater)m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return m_strData.size();
	}

	@Override
	public Object getItem(int position) {
		return m_strData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        
        View v = convertView;
        if (v == null) {
            // Inflating against parent without attaching lets the row take layout parameters from
            // the parent while the list view does the attaching itself.
            v = m_Inflater.inflate(m_layout, parent, false);
        }
        
        TextView nameTv = (TextView)v.findViewById(R.id.TextView_Name);
        // A layout without TextView_Name gets no text and is returned as inflated or recycled.
        if( nameTv != null ) {
        	nameTv.setText(m_strData.get(position));
        }
        
        return v;
	}

}
