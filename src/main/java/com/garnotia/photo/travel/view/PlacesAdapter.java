/*
 * Lists the entries of Place.PLACE_COORDINATES as single-line text rows, each showing a place name
 * and tagged with the Place built from that entry.
 */
package com.garnotia.photo.travel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garnotia.photo.travel.data.Place;

public class PlacesAdapter extends ArrayAdapter<Object[]> {

	public PlacesAdapter(Context context) {
		// Resource id 0 works here only because getView inflates its own row layout.
		super(context, 0, Place.PLACE_COORDINATES);

	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		TextView row;
		if (convertView == null) {
			row = (TextView) LayoutInflater.from(getContext()).inflate(
					android.R.layout.simple_list_item_1, null);
		} else {
			row = (TextView) convertView;

		}

		Place p = new Place(Place.PLACE_COORDINATES[pos]);
		row.setText(p.getName());
		// The tag lets code holding a row read its Place back with getTag.
		row.setTag(p);
		return row;
	}

}
