/*
 * Feeds the eleven colour-filter names to a list view, one row per name, inflating a row layout
 * only when no recycled view is passed in. The row position equals the array index, and the
 * editing activity's switch maps that same index to a filter.
 */
package com.galtelin.quandh.photof;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ColorAdapter extends BaseAdapter {
	/**
	 * The order is a contract: index 0 clears the filter and indices 1 to 10 select matrices in
	 * this exact order, so reordering names changes which filter a tap applies.
	 */
	private String[] colorNames  = {"Original",
												   "Autumn", "Contrast", 
												   "Desert", "Displace", 
												   "G & B", "Hue", 
												   "R & B", "R & G", 
												   "Saturation", "ThePast"};
	private Context mContext;
	public ColorAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}
	@Override
	public int getCount() {
		return colorNames.length;
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		if (v == null){
			LayoutInflater inflater = LayoutInflater.from(this.mContext);
			// Inflated without a parent, so the row layout's root layout parameters are not
			// applied.
			v = inflater.inflate(R.layout.color_item, null);			
		}
		TextView colorName = (TextView) v.findViewById(R.id.colorName);
		colorName.setText(colorNames[pos]);
		
		return  v;
	}

}
