/*
 * Shows an array of strings as rows of the listitem layout, with a Korean initial-consonant header
 * above the row at certain fixed positions. It uses the same view-holder recycling as
 * FundListAdapter, but its header table has twelve entries at different positions and none for
 * 'ㄹ', 'ㅋ' or '#'. Headers follow position numbers only, so the array's order and length decide
 * which entry each header sits over.
 */
package com.selrilia.smartplaza.customer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ListAdapter extends BaseAdapter {
	private Activity activity;
	private String[] data;
	private LayoutInflater inflater = null;
	/**
	 * Last text bound by getView, read through getText; it follows the most recently drawn row and
	 * is null until the first one is drawn.
	 */
	private String textStr;
	
	public ListAdapter(Activity a, String[] d){
		activity = a;
		data = d;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	public int getCount(){
		return data.length;
		
	}
	
	public Object getItem(int position){
		return data[position];
		
	}
	
	public long getItemId(int position){
		return position;
		
	}
	
	/**
	 * Header and text views of one inflated row, kept as that row's tag.
	 */
	public static class ViewHolder{
		public TextView header;
		public TextView text;
		
	}
	
	public String getText(){
		return textStr;
	}
	
	public View getView(int position, View convertView, ViewGroup parent){
		View vi = convertView;
		ViewHolder holder;
		// Only a fresh row needs inflating and lookup; a recycled one already carries its holder.
		if(convertView == null) {
			vi = inflater.inflate(R.layout.listitem, null);
            holder = new ViewHolder();
            holder.header = (TextView)vi.findViewById(R.id.header);
            holder.text = (TextView)vi.findViewById(R.id.text);
            vi.setTag(holder);
            
        }else
			holder=(ViewHolder)vi.getTag();
        
        if(position == 0){ // section header at the first item of each initial consonant group
        	holder.header.setVisibility(View.VISIBLE);
        	holder.header.setText("ㄱ");
        	holder.header.setEnabled(true);
        	holder.header.setFocusable(false);
        }
        else if(position == 21){
        	holder.header.setVisibility(View.VISIBLE);
        	holder.header.setText("ㄴ");
        	holder.header.setEnabled(true);
        }
        else if(position == 22){
        	holder.header.setVisibility(View.VISIBLE);
        	holder.header.setText("ㄷ");
        	holder.header.setEnabled(true);
        }
        else if(position == 26){
        	holder.header.setVisibility(View.VISIBLE);
        	holder.header.setText("ㅁ");
        	holder.header.setEnabled(true);
        }
        else if(position == 34){
        	holder.header.setVisibility(View.VISIBLE);
        	holder.header.setText("ㅂ");
        	holder.header.setEnabled(true);
        }
        else if(position == 78){
        	holder.header.setVisibility(View.VISIBLE);
        	holder.header.setText("ㅅ");
        	holder.header.setEnabled(true);
        }
        else if(position == 102){
        	holder.header.setVisibility(View.VISIBLE);
        	holder.header.setText("ㅇ");
        	holder.header.setEnabled(true);
        }
        else if(position == 119){
        	holder.header.setVisibility(View.VISIBLE);
        	holder.header.setText("ㅈ");
        	holder.header.setEnabled(true);
        }
        else if(position == 139){
        	holder.header.setVisibility(View.VISIBLE);
        	holder.header.setText("ㅊ");
        	holder.header.setEnabled(true);
        }
        else if(position == 147){
        	holder.header.setVisibility(View.VISIBLE);
        	holder.header.setText("ㅌ");
        	holder.header.setEnabled(true);
        }
        else if(position == 154){
        	holder.header.setVisibility(View.VISIBLE);
        	holder.header.setText("ㅍ");
        	holder.header.setEnabled(true);
        }
        else if(position == 158){
        	holder.header.setVisibility(View.VISIBLE);
        	holder.header.setText("ㅎ");
        	holder.header.setEnabled(true);
        }
        else
        	holder.header.setVisibility(View.GONE);
		
        
        holder.text.setText(data[position]);
        
        // getText reads this copy, so it reports the row bound last, not one the user picked.
        textStr = (String)holder.text.getText();
        
        return vi;
	}
}
