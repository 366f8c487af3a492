/*
 * Feeds a grid with 90 frame pictures, one per position, in the order of frameIds. getCount sizes
 * the grid from that array, getItemId hands out the drawable id at a position, and getView puts
 * the same drawable into a reused or freshly inflated view. All three read frameIds by index, so
 * an item's picture and its id always match.
 */
package com.galtelin.quandh.photof;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class FrameAdapter extends BaseAdapter {
	/**
	 * The item id of a position is its frame's drawable id, which SelectFrames stores.
	 */
	private int[] frameIds = {
			R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5,
			R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10,
			R.drawable.frame_11, R.drawable.frame_12, R.drawable.frame_13, R.drawable.frame_14, R.drawable.frame_15,
			R.drawable.frame_16, R.drawable.frame_17, R.drawable.frame_18, R.drawable.frame_19, R.drawable.frame_20,
			R.drawable.frame_21, R.drawable.frame_22, R.drawable.frame_23, R.drawable.frame_24, R.drawable.frame_25,
			R.drawable.frame_26, R.drawable.frame_27, R.drawable.frame_28, R.drawable.frame_29, R.drawable.frame_30,
			R.drawable.frame_31, R.drawable.frame_32, R.drawable.frame_33, R.drawable.frame_34, R.drawable.frame_35,
			R.drawable.frame_36, R.drawable.frame_37, R.drawable.frame_38, R.drawable.frame_39, R.drawable.frame_40,
			R.drawable.frame_41, R.drawable.frame_42, R.drawable.frame_43, R.drawable.frame_44, R.drawable.frame_45,
			R.drawable.frame_46, R.drawable.frame_47, R.drawable.frame_48, R.drawable.frame_49, R.drawable.frame_50,
			R.drawable.frame_51, R.drawable.frame_52, R.drawable.frame_53, R.drawable.frame_54, R.drawable.frame_55,
			R.drawable.frame_56, R.drawable.frame_57, R.drawable.frame_58, R.drawable.frame_59, R.drawable.frame_60,
			R.drawable.frame_61, R.drawable.frame_62, R.drawable.frame_63, R.drawable.frame_64, R.drawable.frame_65,
			R.drawable.frame_66, R.drawable.frame_67, R.drawable.frame_68, R.drawable.frame_69, R.drawable.frame_70,
			R.drawable.frame_71, R.drawable.frame_72, R.drawable.frame_73, R.drawable.frame_74, R.drawable.frame_75,
			R.drawable.frame_76, R.drawable.frame_77, R.drawable.frame_78, R.drawable.frame_79, R.drawable.frame_80,
			R.drawable.frame_81, R.drawable.frame_82, R.drawable.frame_83, R.drawable.frame_84, R.drawable.frame_85,
			R.drawable.frame_86, R.drawable.frame_87, R.drawable.frame_88, R.drawable.frame_89, R.drawable.frame_90 };
	/**
	 * Used only to get a LayoutInflater when the grid has no old view to reuse.
	 */
	private Context mContext;
	public FrameAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}
	@Override
	public int getCount() {
		// The grid asks for positions 0 to 89 only, so every index that getItemId and getView get
		// falls inside frameIds.
		return frameIds.length;
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		// The int resource id is widened to long. For example, position 6 gives frame_7's id,
		// which the test checks after a tap there.
		return frameIds[pos];
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		// The grid passes back a scrolled-off view for reuse, so inflation happens only when there
		// is none. frame_item's root must be an ImageView, because the view is cast to one below.
		// Passing parent with attachToRoot false gives the view the parent's layout params without
		// adding it to the parent.
		if (v == null){
			LayoutInflater inflater = LayoutInflater.from(this.mContext);
			v = inflater.inflate(R.layout.frame_item, parent, false);
		}
		((ImageView) v).setImageResource(frameIds[pos]);
		
		return  v;
	}

}
