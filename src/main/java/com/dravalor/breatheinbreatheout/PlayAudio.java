/*
 * Plays one audio URL on a loop while counting down 18 minutes 1 second, then returns to the
 * Chinese list. The name and URL arrive as intent extras from a tapped row; without extras, no
 * player or timer is created. Each second the timer writes the remaining time as m:ss. When the
 * timer ends, or on the back button or system back, the player is released and MainActivity is
 * opened. onDestroy cancels the timer and releases the player whichever way the screen closes.
 */
package com.dravalor.breatheinbreatheout;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class PlayAudio extends AppCompatActivity {

    private TextView mTextView_AudioNameNowPlaying, mTextView_Timer;
    private Button mButton_Back;
    private AdView madView;
    private MediaPlayer mediaPlayer;

    private CountDownTimer countDownTimer;
    private boolean TimerRunning;

    /**
     * Sets the timer's starting length, and after each tick holds the remaining time.
     */
    private long timeleftinMiliSecond = 1081000; //1081000 = 18 minutes 1 second
    private Bundle mBundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);

        mTextView_AudioNameNowPlaying = findViewById(R.id.TextView_AudioNameNowPlaying);
        mTextView_Timer = findViewById(R.id.TextView_Timer);
        mButton_Back = findViewById(R.id.Button_Back);


        madView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        // Without extras, mediaPlayer and countDownTimer stay null and only the back button below
        // is wired. The null checks in the exit paths rely on this.
        if (getIntent().getExtras() != null) {
            mBundle = getIntent().getExtras();
            String AudioName = mBundle.getString("AudioName");
            String AudioURL = mBundle.getString("AudioURL");
            mediaPlayer = new MediaPlayer();
            try {
                // If setDataSource throws, the listener and prepareAsync are skipped and nothing
                // plays, but the name and the countdown below still appear.
                mediaPlayer.setDataSource(AudioURL);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        mp.setLooping(true);
                    }
                });
                // prepareAsync() readies the source off the UI thread. Playback then starts in the
                // listener and loops until the player is released.
                mediaPlayer.prepareAsync();

            } catch (IOException e) {
                e.printStackTrace();
            }
            mTextView_AudioNameNowPlaying.setText(AudioName);

            // Ticks every 1000 ms. The timer is created on the main thread, so onTick can update
            // the text view directly.
            countDownTimer = new CountDownTimer(timeleftinMiliSecond, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeleftinMiliSecond = millisUntilFinished;//Here you will get Actual time in miliseconds.
                    // The cast applies before the division and fits in an int because the value
                    // never exceeds 1081000. For 65000 ms, min = 1 and sec = 65000 % 60000 / 1000
                    // = 5, shown as "1:05" after padding.
                    int min = (int) timeleftinMiliSecond / 60000;
                    int sec = (int) timeleftinMiliSecond % 60000 / 1000;
                    String timeLeftText = ""+min;
                    timeLeftText+= ":";
                    if(sec < 10) timeLeftText += "0";
                    timeLeftText += sec;
                    mTextView_Timer.setText(timeLeftText);
                }

                @Override
                public void onFinish() {
                    // Release and return to the list happen whether or not playback is running.
                    if(mediaPlayer != null){
                        mediaPlayer.release();

                        // Opens the Chinese list whichever list the audio was started from.
                        Intent intent = new Intent(PlayAudio.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }.start();
            }
        // Wired even without extras, so the button still leads back to the list.
        mButton_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops onFinish from later releasing a player this handler has
                // released and opening the list a second time.
                if (countDownTimer != null) countDownTimer.cancel();
                if(mediaPlayer != null){
                    mediaPlayer.release();
                }
                Intent intent = new Intent(PlayAudio.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super finishes this activity. The lines after it then stop the countdown, free the
        // player and open a new MainActivity.
        super.onBackPressed();
            if (countDownTimer != null) countDownTimer.cancel();
            if (mediaPlayer != null) mediaPlayer.release();
            startActivity(new Intent(this, MainActivity.class));
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also reached without the back paths, e.g. on a rotation.
        if (countDownTimer != null) countDownTimer.cancel();
        if (mediaPlayer != null) mediaPlayer.release();
    }

}
