package com.brarovio.movies.vijayashanti;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads an asset text file line by line. Each line of the movie data file is one movie: title,
 * release date, director, producer and hero, separated by commas.
 */
public class ArtistDataLoader
{
	/**
	 * Returns the lines of the asset file in order; the lines read before an error, if one occurs.
	 */
	public ArrayList<String> loadData(String fileName, Context context)
	{
		ArrayList<String> lines = new ArrayList<String>();
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets()
					.open(fileName)));
			String line;
			// readLine drops the line terminator, so no entry ends with a newline character.
			while ((line = reader.readLine()) != null)
			{
				lines.add(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A missing or unreadable asset gives an empty list, never null.
		return lines;
	}
}
