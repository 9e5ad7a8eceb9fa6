/*
 * Shows the coin count read once from PrefUtils and closes on the close button.
 */
package com.dravorio.PicTwoWord;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dravorio.PicTwoWord.util.PrefUtils;

/** The coin screen: shows the player's coins and closes back to the puzzle. */
public class MoreGameActivity extends AppCompatActivity {
    /**
     * The coin text is set only here, so coins changed while the screen is open are not shown
     * until it is reopened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_game);
        ((TextView) findViewById(R.id.text_coin)).setText("Coins: " + PrefUtils.getCoins(getApplicationContext()));
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click sound plays before finishing, subject to the sound setting.
                App.play_click("click", getApplicationContext());
                finish();
            }
        });
    }
}
