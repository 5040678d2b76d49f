/*
 * Plays a full 25-question quiz, answering from moviedata.txt. It gives one wrong answer and skips
 * one question, then checks the report dialog's counts and that its button finishes the quiz. A
 * second quiz answers one question and quits, showing that its report counts only its own answers
 * and not the first quiz's totals.
 */
package com.brarovio.movies.vijayashanti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizTest
{
	/**
	 * Question prefixes listed in the order of a data line's fields after the title, so template t
	 * is answered by field t + 1.
	 */
	private static final String[] TEMPLATES = {"Release Date of", "Who is the Director of",
			"Who is the Producer of", "Who is the Hero of"};
	private static final int[] OPTIONS = {R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD};

	private static QuizQuestions start()
	{
		ActorQuiz start = Robolectric.buildActivity(ActorQuiz.class).setup().get();
		assertEquals("Movie Quiz", start.getTitle());
		start.findViewById(R.id.startquiz).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(QuizQuestions.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(QuizQuestions.class, intent).setup().get();
	}

	/** The data file's value that answers the question on screen. */
	private static String rightAnswer(QuizQuestions quiz) throws Exception
	{
		String question = ((TextView) quiz.findViewById(R.id.question)).getText().toString();
		for (String line : Screens.assetLines("moviedata.txt"))
		{
			String[] fields = line.split(",");
			for (int t = 0; t < TEMPLATES.length; t++)
			{
				// For a line Title,Year,Director,Producer,Hero and the question Who is the
				// Producer of Title Movie, the match is at t = 2 and the answer is field 3.
				if (question.equals(TEMPLATES[t] + " " + fields[0] + " Movie"))
				{
					return fields[t + 1];
				}
			}
		}
		throw new AssertionError("no film for " + question);
	}

	/** Checks the option whose text is (or, when right is false, is not) the answer; false if none. */
	private static boolean check(QuizQuestions quiz, boolean right) throws Exception
	{
		String answer = rightAnswer(quiz);
		for (int id : OPTIONS)
		{
			RadioButton option = quiz.findViewById(id);
			// Comparing the equality result with right lets one loop find either the right option
			// or the first wrong one.
			if (option.getText().toString().equals(answer) == right)
			{
				option.performClick();
				return true;
			}
		}
		return false;
	}

	private static AlertDialog assertReport(int right, int wrong, int unanswered)
	{
		AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(report.isShowing());
		// The report's count fields hold bare numbers, and the total-score line must end with the
		// right count over 25.
		assertEquals(right + "", ((TextView) report.findViewById(R.id.corect2)).getText().toString());
		assertEquals(wrong + "", ((TextView) report.findViewById(R.id.wrong2)).getText().toString());
		assertEquals(unanswered + "", ((TextView) report.findViewById(R.id.notanswer2)).getText().toString());
		assertTrue(((TextView) report.findViewById(R.id.totalscore)).getText().toString()
				.endsWith(" " + right + " / 25"));
		return report;
	}

	@Test
	public void wholeQuizReportsItsCountsAndASecondQuizOnlyItsOwn() throws Exception
	{
		QuizQuestions quiz = start();
		Button next = quiz.findViewById(R.id.nextquestion);
		boolean wrongGiven = false;
		boolean skipped = false;
		for (int i = 1; i <= 25; i++)
		{
			assertEquals(i + " of 25", ((TextView) quiz.findViewById(R.id.questioncount)).getText().toString());
			Set<String> shown = new HashSet<>();
			for (int id : OPTIONS)
			{
				shown.add(((RadioButton) quiz.findViewById(id)).getText().toString());
			}
			assertEquals(4, shown.size());
			// The first question offering a wrong option gets that wrong answer, the next one is
			// left unanswered, and every other question must offer the right answer among its four
			// options.
			if (!wrongGiven && check(quiz, false))
			{
				wrongGiven = true;
			}
			else if (wrongGiven && !skipped)
			{
				skipped = true;
			}
			else
			{
				assertTrue(check(quiz, true));
			}
			next.performClick();
		}
		assertTrue(wrongGiven && skipped);
		// With one wrong answer and one skip out of 25, the report must show 23 right.
		assertReport(23, 1, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(quiz.isFinishing());

		QuizQuestions second = start();
		assertTrue(check(second, true));
		second.findViewById(R.id.nextquestion).performClick();
		// Quitting after moving on from the first question is expected to report only the one
		// answer given, with the unvisited questions not counted as unanswered.
		second.findViewById(R.id.buttonquit).performClick();
		assertReport(1, 0, 0);
	}
}
