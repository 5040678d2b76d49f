/*
 * Builds list rows for movie names, pairing the name at each position with the icon resource at
 * the same index of a parallel array, and reuses a recycled row instead of inflating a new one.
 */
package com.brarovio.movies.vijayashanti;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row a movie: its icon and its name.
 */
public class MovieListAdapter extends ArrayAdapter<String>
{
	private final Activity context;
	private final Integer[] icons;

	public MovieListAdapter(Activity context, String[] names, Integer[] icons)
	{
		super(context, R.layout.movielist_row, names);
		this.context = context;
		this.icons = icons;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		if (view == null)
		{
			view = context.getLayoutInflater().inflate(R.layout.movielist_row, parent, false);
		}
		((ImageView) view.findViewById(R.id.icon)).setImageResource(icons[position]);
		((TextView) view.findViewById(R.id.name)).setText(getItem(position));
		return view;
	}
}
