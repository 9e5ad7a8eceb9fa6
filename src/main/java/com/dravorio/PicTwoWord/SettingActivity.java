/*
 * Mirrors the sound preference in a checkbox and writes each change straight back, so the next App
 * sound call already sees it.
 */
package com.dravorio.PicTwoWord;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** Settings: sound on or off, saved as "sound_off", which App's sound calls honour. */
public class SettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        CheckBox sound = (CheckBox) findViewById(R.id.check_sound);
        // Checked means sound on, the inverse of the stored flag; a never-saved flag reads 0, so
        // sound starts on.
        sound.setChecked(LoginPreferenceManager.GetIntData(getApplicationContext(), "sound_off") != 1);
        // Attached after setChecked, so showing the saved state writes nothing.
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                LoginPreferenceManager.SaveIntgData(getApplicationContext(), "sound_off", checked ? 0 : 1);
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right after sound is turned off this click stays silent, since App reads the
                // flag just written.
                App.play_click("click", getApplicationContext());
                finish();
            }
        });
    }
}
