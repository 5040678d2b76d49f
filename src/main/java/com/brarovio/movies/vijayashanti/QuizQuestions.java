/*
 * Runs a 25-question movie quiz built from comma-separated lines that ArtistDataLoader returns for
 * a string resource. parseRows splits each line into five parallel column lists. showQuestion
 * picks a random question template and a random movie, then builds four distinct options that
 * include the right one and shuffles them. Each Next press runs checkAnswer and then either shows
 * another question or the report. Score counters are static, and an interstitial ad loaded at
 * creation is shown on back press; dismissing it finishes the screen.
 */
package com.brarovio.movies.vijayashanti;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class QuizQuestions extends AppCompatActivity{
    ArrayList<String> dataLines;

    /**
     * Parallel lists filled by addRow: the same index in each list belongs to the same data line,
     * which lets answerIndex pick the matching answer.
     */
    ArrayList<String> directors=new ArrayList<>();
    ArrayList<String> producers=new ArrayList<>();
    ArrayList<String> heroes=new ArrayList<>();
    ArrayList<String> releaseDates=new ArrayList<>();
    ArrayList<String> movieTitles=new ArrayList<>();
    TextView questionText;
    ImageView posterImage;
    TextView questionCount;
    TextView scoreText;
    RadioGroup answerGroup;
    RadioButton radioOptionA;
    RadioButton radioOptionB;
    RadioButton radioOptionC;
    RadioButton radioOptionD;
    String[][] rows;
    /**
     * showQuestion picks the column by comparing against these exact strings, so a change here
     * must be matched there.
     */
    String[] questionTemplates={"Who is the Director of","Who is the Producer of","Who is the Hero of","Release Date of"};
    /**
     * Zero-based number of the current question; the counter shows it plus one.
     */
    int questionIndex=0;
    int answerIndex;
    /**
     * The four texts shown in options A to D; the dedupe and shuffle steps replace the array
     * object, not just its contents.
     */
    String[] options;
    ArtistDataLoader loader;
    /**
     * Stored trimmed, and checkAnswer trims the radio text before comparing.
     */
    String correctAnswer="";

     /**
      * These counters are static, so they live on across instances of this screen in the same
      * process; onCreate resets them when a quiz starts.
      */
     static int wrongCount;
     static int score;
    static  int unanswered;
    /**
     * Holds an ad only while one is loaded and not yet dismissed; null otherwise.
     */
    private InterstitialAd interstitialAd;
    AdRequest adRequest;
     /**
      * Moves the first occurrence of each distinct value among arr[0..3] to the front, in order,
      * and returns a copy of just those values. Example: {"A","B","A","C"} gives {"A","B","C"}.
      * Needs at least four non-null elements.
      */
     static String[] removeDuplicates(String[] arr)
    {
       //Find  index of unique element
        int ind = 0;

        //Traverse through array elements
        for (int i = 0; i < 4; i++) {
            int j = 0;
            // Find unique occurrence of array elements
            for (j = 0; j < i; j++)
                if (arr[i].equals(arr[j]))
                    break;
                // If  occureence of array element not found
            // then assign to unique index
            if (j == i) {
                // ind never passes i, so this only overwrites a slot with a value already seen
                // before i, and later checks against arr[0..i-1] still see the same set of values.
                arr[ind] = arr[i];
                ind++;
            }
        }
        // Return the unique elements only
        return Arrays.copyOf(arr, ind);
    }


    public void showQuestion(){

        String questionName = randomTemplate();
        // A new Random is made on each call, and earlier picks are not excluded, so a movie can be
        // asked about again.
        answerIndex = randomMovieIndex();
        questionText.setText(questionName+" "+movieTitles.get(answerIndex)+" Movie");

        // A missing poster asset falls back to the noimage drawable instead of failing the load.
        boolean drawableExist=assetExists("posters/"+movieTitles.get(answerIndex).trim()+".webp");

        String path="file:///android_asset/"+"posters"+"/"+movieTitles.get(answerIndex).trim()+".webp";
        (drawableExist? Glide.with(getApplicationContext()).load(path): Glide.with(getApplicationContext()).load(R.drawable.noimage)).centerCrop().into(posterImage);

        // The 25 matches the limit checked in the Next handler.
        questionCount.setText((questionIndex+1)+" of 25");
        scoreText.setText((""+score));


        if(questionName.equals("Who is the Director of"))
        {
            // Distractor rows are random and can include answerIndex itself. Example: picks giving
            // {"X","Y","X","Z"} dedupe to {"X","Y","Z"}; those three are copied into slots 0 to 2,
            // and fillOptions(3, directors) puts a director not among them into slot 3.
            options[0] = directors.get(randomMovieIndex()).trim();
            options[1] = directors.get(randomMovieIndex()).trim();
            options[2] = directors.get(randomMovieIndex()).trim();
            // The correct answer always goes into slot 3 before the dedupe and shuffle. The
            // distractors are random rows; repeats are dropped and the freed slots refilled.
            options[3] = directors.get(answerIndex).trim();
            correctAnswer=directors.get(answerIndex).trim();

            String[] temp ={options[0],options[1],options[2],options[3]};
            temp = removeDuplicates(temp);
            // Four distinct values means no refill is needed, so the deduped copy becomes the
            // options array.
            if(temp.length==4)
                options = temp;
            else {
                for (int x = 0; x < temp.length; x++) {
                    options[x] = temp[x];
                }
                fillOptions(temp.length, directors);
            }

            // Dedupe keeps first occurrences in order, so without the shuffle the correct answer
            // would tend to sit in the later slots.
            shuffleOptions();
        }
        else if (questionName.equals("Who is the Producer of")) {
            options[0] = producers.get(randomMovieIndex()).trim();
            options[1] = producers.get(randomMovieIndex()).trim();
            options[2] = producers.get(randomMovieIndex()).trim();
            options[3] = producers.get(answerIndex).trim();
            correctAnswer=producers.get(answerIndex).trim();

            String[] temp ={options[0],options[1],options[2],options[3]};
            temp = removeDuplicates(temp);
            if(temp.length==4)
                options = temp;
            else {
                for (int x = 0; x < temp.length; x++) {
                    options[x] = temp[x];
                }
                fillOptions(temp.length, producers);
            }
            shuffleOptions();
        }
        else if (questionName.equals("Who is the Hero of")) {
            options[0] = heroes.get(randomMovieIndex()).trim();
            options[1] = heroes.get(randomMovieIndex()).trim();
            options[2] = heroes.get(randomMovieIndex()).trim();
            options[3] = heroes.get(answerIndex).trim();
            correctAnswer=heroes.get(answerIndex).trim();

            String[] temp ={options[0],options[1],options[2],options[3]};
            temp = removeDuplicates(temp);
            if(temp.length==4)
                options = temp;
            else {
                for (int x = 0; x < temp.length; x++) {
                    options[x] = temp[x];
                }
                fillOptions(temp.length, heroes);
            }
            shuffleOptions();
        }
        else if (questionName.equals("Release Date of")) {
            options[0] = releaseDates.get(randomMovieIndex()).trim();
            options[1] = releaseDates.get(randomMovieIndex()).trim();
            options[2] = releaseDates.get(randomMovieIndex()).trim();
            options[3] = releaseDates.get(answerIndex).trim();
            correctAnswer=releaseDates.get(answerIndex).trim();

            String[] temp ={options[0],options[1],options[2],options[3]};
            temp = removeDuplicates(temp);
            if(temp.length==4)
                options = temp;
            else {
                for (int x = 0; x < temp.length; x++) {
                    options[x] = temp[x];
                }
                fillOptions(temp.length, releaseDates);
            }
            shuffleOptions();
        }
        radioOptionA.setText(options[0]);
        radioOptionB.setText(options[1]);
        radioOptionC.setText(options[2]);
        radioOptionD.setText(options[3]);

    }

    public void checkAnswer()
    {
        // stays true unless a wrong option was chosen
        boolean result=true;
       // The else-if chain means one call adds exactly one to score, wrongCount or unanswered.
       if(radioOptionA.isChecked())
       {
           if(radioOptionA.getText().toString().trim().equals(correctAnswer))
           {   score++;
               showToast("Correct! Answer");
           }
           else
           {wrongCount++;
               // result only decides whether the wrong-answer toast is shown.
               result=false;}
       }
       else if(radioOptionB.isChecked())
       {
           if(radioOptionB.getText().toString().trim().equals(correctAnswer))
           {score++;
               showToast("Correct! Answer");
           }
           else
           {wrongCount++;
               result=false;}

       }
       else  if(radioOptionC.isChecked())
       {
           if(radioOptionC.getText().toString().trim().equals(correctAnswer))
           {score++;
               showToast("Correct! Answer");
           }
           else
           {wrongCount++;
               result=false;}
       }
       else  if(radioOptionD.isChecked())
       {
           if(radioOptionD.getText().toString().trim().equals(correctAnswer))
           {score++;
               showToast("Correct! Answer");
           }
           else
           {wrongCount++;
               result=false;}
       }
       else
        {
            unanswered++;
        }

        if(!result)
            showToast("Wrong Answer!..");


    }
    /**
     * Checks existence by trying to open the asset; the opened stream is closed at once.
     */
    public boolean assetExists(String imgName) {
        try {
            getResources().getAssets().open(imgName).close();
            return true;
        } catch (IOException e) {
            return false;
        }

    }

    public void loadInterstitialAd()
    {

        // The load is asynchronous and needs adRequest to be built first, which onCreate does. A
        // loaded ad clears itself and finishes the activity once dismissed.
        InterstitialAd.load(this, getString(R.string.adunitid),adRequest,new InterstitialAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                QuizQuestions.this.interstitialAd=null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                QuizQuestions.this.interstitialAd = interstitialAd;
                QuizQuestions.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        QuizQuestions.this.interstitialAd=null;
                        QuizQuestions.this.finish();
                    }
                });
            }
        });
    }


    /**
     * The dialog cannot be cancelled; Close goes through onBackPressed, so the ad shows if one is
     * loaded. Quit reaches here without checkAnswer, so the open question is not counted.
     */
    public void showReport(){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogCustomLayout = inflater.inflate(R.layout.quiz_custom_dialog, null);

        dialogBuilder.setView(dialogCustomLayout);
        dialogBuilder.setTitle("Report");
        dialogBuilder.setIcon(R.drawable.quizcompleted);
        dialogBuilder.setCancelable(false);

        TextView correctAnswer=dialogCustomLayout.findViewById(R.id.corect2);
        TextView wrongAnswer=dialogCustomLayout.findViewById(R.id.wrong2);
        TextView nonAnswer=dialogCustomLayout.findViewById(R.id.notanswer2);
        TextView totalScore=dialogCustomLayout.findViewById(R.id.totalscore);

        correctAnswer.setText(score+"");
        wrongAnswer.setText(wrongCount+"");
        nonAnswer.setText(unanswered+"");
        // Always shown out of 25, even when the quiz was quit early.
        totalScore.setText("Total Score       "+score+" / 25");

        dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                QuizQuestions.this.onBackPressed();
            }
        });

        dialogBuilder.show();


    }

    public void showToast(String s)
    {
        Toast.makeText(getApplicationContext(),s,Toast.LENGTH_SHORT).show();

    }
    public int randomMovieIndex()
    {
        Random random=new Random();
        // nextInt throws when the list is empty, so the data must load at least one row before any
        // question is shown.
        int index=random.nextInt(movieTitles.size());
        return index;
    }

    public String randomTemplate()
    {
        Random random=new Random();
        int index=random.nextInt(questionTemplates.length);
        return questionTemplates[index];
    }

    /**
     * Fills options from slot start to 3 with values of the column that no earlier slot holds,
     * picked at random; when the column runs out of such values, any of its values is taken.
     */
    void fillOptions(int start, ArrayList<String> column)
    {
        // The list is a view backed by options but covers only slots before start, and the writes
        // below go to start through 3. Example: start 2 with unused values {"P","Q","R"} shuffled
        // to {"Q","R","P"} gives slots 2 and 3 the values Q and R.
        List<String> shown = Arrays.asList(options).subList(0, start);
        ArrayList<String> others = new ArrayList<>();
        for (String value : column) {
            String trimmed = value.trim();
            if (!shown.contains(trimmed) && !others.contains(trimmed))
                others.add(trimmed);
        }
        Collections.shuffle(others);
        for (int x = start; x < 4; x++)
            options[x] = x - start < others.size() ? others.get(x - start) : column.get(randomMovieIndex()).trim();
    }

    public void shuffleOptions()
    {
           // Arrays.asList is backed by options, so the shuffle reorders options itself; toArray
           // then makes a new array.
           List<String> list  = Arrays.asList(options);
           Collections.shuffle(list);
           options=list.toArray(new String[list.size()]);
    }



    public void parseRows(ArrayList<String> dataLines)
    {
        // Each row is replaced by the split result, so its length is the field count of that line,
        // not 5.
        rows = new String[dataLines.size()][5];
        int r = 0;

        for (String line : dataLines) {
            // A field that contains a comma shifts the later columns, and a line with fewer than
            // five fields makes addRow throw.
            rows[r] = line.split(",");
            addRow(rows[r]);
            r++;
        }

    }

    public void addRow(String[] data)
    {
        // Values are stored untrimmed; every reader trims them.
        movieTitles.add(data[0]);
        releaseDates.add(data[1]);
        directors.add(data[2]);
        producers.add(data[3]);
        heroes.add(data[4]);

    }




    @Override
    public void onBackPressed() {

        // With a loaded ad, back shows it instead of leaving; its dismissal callback finishes the
        // activity.
        if(interstitialAd!=null)
        {
            interstitialAd.show(QuizQuestions.this);
        }
        else
            super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_questions);
        // Resets the shared static counters so a new quiz does not carry over earlier totals.
        score = wrongCount = unanswered = 0;

        // questionIndex is 0 in a new instance, so the ads are initialized and a load starts on
        // each creation.
        if(questionIndex==0) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adRequest = new AdRequest.Builder().build();
            loadInterstitialAd();
        }

        loader =new ArtistDataLoader();

        dataLines=loader.loadData(getString(R.string.artistdata), getApplicationContext());
        // Must run before showQuestion, because randomMovieIndex relies on movieTitles being
        // filled.
        parseRows(dataLines);

        options = new String[4];

        Button next = findViewById(R.id.nextquestion);
        Button quit=findViewById(R.id.buttonquit);
        questionText=findViewById(R.id.question);
        questionCount=findViewById(R.id.questioncount);
        scoreText=findViewById(R.id.bottomscore);
        posterImage=findViewById(R.id.movieposter);
        answerGroup=findViewById(R.id.answersgrp);
        radioOptionA=findViewById(R.id.optionA);
        radioOptionB=findViewById(R.id.optionB);
        radioOptionC=findViewById(R.id.optionC);
        radioOptionD=findViewById(R.id.optionD);

        // Runs only after options is allocated and the views are found, since showQuestion writes
        // to all of them.
        showQuestion();

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                checkAnswer();
                // On the last question questionIndex is 24, and 24 + 2 = 26 > 25, so the report is
                // shown instead of a 26th question.
                if((questionIndex+2)>25)
                {
                    questionIndex=0;
                    showReport();
                }
                else {
                    questionIndex++;
                    // Clears the previous choice so it does not count as an answer to the next
                    // question.
                    answerGroup.clearCheck();
                    showQuestion();
                }
            }
        });

        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReport();

            }
        });

    }

}
