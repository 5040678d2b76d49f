/*
 * Shows the quiz start screen, with a toolbar whose up arrow acts as back, and opens QuizQuestions
 * when the start button is tapped.
 */
package com.brarovio.movies.vijayashanti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ActorQuiz extends AppCompatActivity
{

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.actor_quiz);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setTitle(getString(R.string.quiztitle));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		final Button quiz = findViewById(R.id.startquiz);
		quiz.setOnClickListener((new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent myintent = new Intent(ActorQuiz.this, QuizQuestions.class);
				startActivity(myintent);

			}
		}));
    }

	@Override
	public boolean onSupportNavigateUp()
	{
		// Up navigation behaves like the back key; returning true marks the event handled.
		onBackPressed();
		return true;
	}
	public void onBackPressed()
	{
		super.onBackPressed();
	}
}
