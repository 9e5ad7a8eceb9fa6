/*
 * Runs one level of a picture word puzzle. It loads the level's picture from a cache folder and
 * its answer from a stored JSON list, then lays out an answer row (gv2) and a letter pool (gv3)
 * and lets the player move letters between them. Taps on either grid and the paid reveal all go
 * through onCheck. On a full match, onCheck records progress in preferences after a 500 ms delay,
 * may update a cached leaderboard and open the leaderboard screen, and otherwise shows the result
 * dialog. Depending on the stored level and the question_level intent extra, onCreate may also
 * start a leaderboard fetch, an interstitial ad, a rate dialog or a username screen.
 */
package com.dravorio.PicTwoWord.ui.fourpic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dravorio.PicTwoWord.Activity_Enter_UserName;
import com.dravorio.PicTwoWord.Activity_LeaderBoard_Static;
import com.dravorio.PicTwoWord.App;
import com.dravorio.PicTwoWord.LoginPreferenceManager;
import com.dravorio.PicTwoWord.MoreGameActivity;
import com.dravorio.PicTwoWord.R;
import com.dravorio.PicTwoWord.SettingActivity;
import com.dravorio.PicTwoWord.ToastAdListener;
import com.dravorio.PicTwoWord.model.ItemData;
import com.dravorio.PicTwoWord.model.Solution;
import com.dravorio.PicTwoWord.ui.levels.LevelActivity;
import com.dravorio.PicTwoWord.util.PrefUtils;
import com.dravorio.PicTwoWord.util.Utility;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The level number comes from the string extra question_level, which is parsed with
 * Integer.parseInt wherever it is needed, so a missing or non-numeric extra throws during
 * onCreate.
 */
public class FourPicActivity extends AppCompatActivity {
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private GridView gv2;
    private GridView gv3;
    private RelativeLayout linear_screenshot;
    /**
     * Set only inside the completion task, from the stored current_level; before a level is
     * completed it stays 0, which is what the print in onCreate shows.
     */
    private int current_level;
    private TextView text_level;
    private TextView text_coin;
    private SolutionAdapter solutionAdapter;
    private SuggestAdapter suggestAdapter;
    /**
     * Answers for all levels, decoded from PrefUtils.getSolution with the List<String> token; the
     * answer for level N sits at index N - 1 and is upper-cased before it reaches either adapter.
     */
    private ArrayList<String> strings;
    private Dialog dialog;
    private InterstitialAd interstitialAds;
    /**
     * Unlocked level numbers as strings, loaded from PrefUtils.getLevel when Continue is pressed
     * and written back with the next level added.
     */
    ArrayList<String> levels;
    Gson gson = new Gson();
    /**
     * The List<String> token built in onCreate; it decodes both the answer list and the
     * unlocked-levels list, so it must be assigned before the Continue handler runs.
     */
    Type type;
    /**
     * Paths of this level's picture files found in the cache folder; the scan stops after the
     * first match, so it holds at most one path.
     */
    ArrayList<String> level = new ArrayList<>();
    /**
     * emptyFile is set when the matched picture has zero bytes, which makes onCreate treat the
     * picture as missing.
     */
    boolean emptyFile, b1;
    int coin;
    /**
     * Coins added by Continue, but only the first time the next level is added to the unlocked
     * list.
     */
    static final int BONUS = 5;
    /**
     * Cost of revealing one correct letter; the dialog text quotes the same 15.
     */
    static final int COIN_REVEAL = 15;
    /**
     * Cost of removing the pool letters that are not in the answer; the dialog text quotes the
     * same 10.
     */
    static final int COIN_REMOVE = 10;
    /**
     * Stored current_level read once in onCreate; only the value 4 triggers the leaderboard fetch.
     */
    int current_level1;
    ImageView btn_setting;
    RelativeLayout rel_coin;
    /**
     * Main-thread handler used only for the delayed completion check, so
     * removeCallbacksAndMessages(null) in onCheck clears nothing else.
     */
    Handler handler = new Handler();
    /**
     * Stored level_no read when a level completes; the level-map keys and the new level_no and
     * current_level are all derived from it.
     */
    int pref_level;
    /**
     * Value of the stored special_thirteen flag, read once per onCreate; when it equals 1, the
     * completion task shifts the level keys it writes up by one.
     */
    int thirteen;
    ProgressDialog asyncDialog;
    Timer timer;
    /**
     * PACKAGE_NAME is sent as the package_name form field of the leaderboard request, and URL is
     * the endpoint that request is posted to.
     */
    public String PACKAGE_NAME,URL="http://leaderboard.example/leaderboard/Api_leaderboard/get_leaderboard_user_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourpic);

        thirteen=LoginPreferenceManager.GetIntData(getApplicationContext(),"special_thirteen");
        btn_setting = (ImageView) this.findViewById(R.id.button_setting);
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.play_click("click", getApplicationContext());
                Intent ii = new Intent(getApplicationContext(), SettingActivity.class);
                startActivity(ii);
            }
        });
        PACKAGE_NAME=getApplicationContext().getPackageName();// get package name
        current_level1 = LoginPreferenceManager.GetIntData(getApplicationContext(), "current_level");
        // Only a stored current_level of exactly 4 starts the fetch; at every other value the
        // completion task uses whatever board is already cached in preferences.
        if (current_level1 == 4) {
            ReciveData();// call api here
            System.out.println("=====>>>>> call");
        }
        System.out.println("--level-->" + current_level);
        // The branches are tried in order, so a level divisible by both 3 and 5 shows an ad, not
        // the rate dialog. Level 15 matches % 3 == 0 first, level 10 fails % 3 and reaches the
        // rate dialog, and level 2 fails the earlier tests and opens the username screen. Once the
        // player is marked as rated, none of these run.
        if (!PrefUtils.isRated(getApplicationContext())) {
            if(Integer.parseInt(getIntent().getStringExtra("question_level")) ==1){
                clickads();

            }
            else if (Integer.parseInt(getIntent().getStringExtra("question_level")) % 3 == 0) {
                clickads();
            }
            else if (Integer.parseInt(getIntent().getStringExtra("question_level")) > 1 &&  Integer.parseInt(getIntent().getStringExtra("question_level")) % 5 == 0) {
                showRateDialog();
            }
            else if (Integer.parseInt(getIntent().getStringExtra("question_level")) ==2) {
                Intent i=new Intent(getApplicationContext(),Activity_Enter_UserName.class);
                startActivity(i);
            }
        }

        type = new TypeToken<List<String>>() {
        }.getType();

        image1 = (ImageView) findViewById(R.id.image1);
        gv2 = (GridView) findViewById(R.id.gv2);
        gv3 = (GridView) findViewById(R.id.gv3);
        linear_screenshot = (RelativeLayout) findViewById(R.id.linear_screenshot);

        text_level = (TextView) findViewById(R.id.text_level);
        text_coin = (TextView) findViewById(R.id.text_coin);
        rel_coin = (RelativeLayout) findViewById(R.id.rel_coin);
        rel_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.play_click("click", getApplicationContext());
                startActivity(new Intent(getApplicationContext(), MoreGameActivity.class));
            }
        });
        text_level.setText("Level :  " + getIntent().getStringExtra("question_level"));
         text_coin.setText("" + PrefUtils.getCoins(getApplicationContext()));

        // coin is an in-memory copy taken here from the label and again in onResume, so coins
        // gained on another screen count. subCoin, the rate reward and the Continue bonus all work
        // from this copy and write it back to preferences.
        coin = Integer.parseInt(text_coin.getText().toString());

        // The reveal dialog opens only when the stored balance reaches 15. Its confirm button then
        // charges the in-memory copy through subCoin and places a letter only when that charge
        // succeeds; the dialog closes either way.
        findViewById(R.id.image_reveal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.play_click("click", getApplicationContext());
                // This check reads the stored coins.
                if (PrefUtils.getCoins(getApplicationContext()) < COIN_REVEAL) {
                    // not enough coins: open the coin screen
                    startActivity(new Intent(getApplicationContext(), MoreGameActivity.class));
                } else {


                    final Dialog dialog = new Dialog(FourPicActivity.this, R.style.AppTheme_NoActionBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ColorDrawable dialogColor = new ColorDrawable(Color.BLACK);
                    dialogColor.setAlpha(200);
                    dialog.getWindow().setBackgroundDrawable(dialogColor);
                    dialog.setContentView(R.layout.activity_remove_reveal);
                    TextView text_level_name = (TextView) dialog.findViewById(R.id.text_level_name);
                    text_level_name.setText("LEVEL " + getIntent().getStringExtra("question_level"));
                    Button button_remove_reveal = (Button) dialog.findViewById(R.id.button_remove_reveal);
                    ((TextView) dialog.findViewById(R.id.text_reveal_remove)).setText("Do you want to reveal a correct letter for 15 coins?");
                    button_remove_reveal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            App.play_click("click", getApplicationContext());
                            if (subCoin(COIN_REVEAL)) {
                                // With the row full, autoReplace swaps in a correct letter, and
                                // the returned Solution gives two pool positions: getTag is shown
                                // again and getQue_ans is hidden. With a free slot, autoInsert
                                // places a correct letter and returns the pool position to hide.
                                if (solutionAdapter.isFull()) {
                                    Solution so = solutionAdapter.autoReplace();
                                    suggestAdapter.show(so.getTag());
                                    suggestAdapter.hidden(so.getQue_ans());
                                } else {
                                    suggestAdapter.hidden(solutionAdapter.autoInsert());
                                }
                                // Checked after the reveal because the placed letter may complete
                                // the answer.
                                onCheck();
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.text_no_thanks).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            App.play_click("click", getApplicationContext());
                            dialog.dismiss();
                        }
                    });
                    // Not cancelable, so only the two buttons close it; back presses and taps
                    // outside are ignored.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }
        });

        findViewById(R.id.image_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike reveal, this path opens the dialog without a stored-coin check; a
                // shortfall is caught by subCoin on confirm, which then changes nothing and the
                // dialog just closes.
                App.play_click("click", getApplicationContext());

                final Dialog dialog = new Dialog(FourPicActivity.this, R.style.AppTheme_NoActionBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ColorDrawable dialogColor = new ColorDrawable(Color.BLACK);
                dialogColor.setAlpha(200);
                dialog.getWindow().setBackgroundDrawable(dialogColor);
                dialog.setContentView(R.layout.activity_remove_reveal);
                TextView text_level_name = (TextView) dialog.findViewById(R.id.text_level_name);
                text_level_name.setText("LEVEL " + getIntent().getStringExtra("question_level"));
                Button button_remove_reveal = (Button) dialog.findViewById(R.id.button_remove_reveal);
                ((TextView) dialog.findViewById(R.id.text_reveal_remove)).setText("Do you want to delete letters that isn't a part of the solution for 10 coins?");
                button_remove_reveal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // removable() is checked first, so no coins are taken when nothing is left
                        // to remove.
                        if (suggestAdapter.removable() && subCoin(COIN_REMOVE)) {
                            suggestAdapter.remove();
                        }

                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.text_no_thanks).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        App.play_click("click", getApplicationContext());
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();


            }
        });

        // shake the hint buttons every 5 seconds
        int delay = 0;
        int period = 5000;


        // The first run is immediate, then every 5000 ms. TimerTask runs on the timer's own
        // thread, so the view animations are posted to the UI thread. It is cancelled in onDestroy.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_vertical);
                        findViewById(R.id.image_remove).startAnimation(shake);

                        shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_vertical);
                        findViewById(R.id.image_reveal).startAnimation(shake);
                    }
                });

            }
        }, delay, period);

        gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                String text = ((TextView) view.findViewById(R.id.text_solution)).getText().toString();
                // Only filled cells not placed by a reveal can be tapped back. The tag is the pool
                // position the letter came from, so show returns it to the same pool slot. The tag
                // must be read before remove clears the cell.
                if (!text.isEmpty() && !solutionAdapter.isRevealed(i)) {
                    App.play_no("no", getApplicationContext());
                    int tag = solutionAdapter.getItem(i).getTag();
                    suggestAdapter.show(tag);
                    solutionAdapter.remove(i);
                }
            }
        });
        gv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                String s = ((TextView) view.findViewById(R.id.text_suggest)).getText().toString();
                // A letter moves only when the row has a free slot and the pool cell still shows a
                // letter; its pool position i is stored with it so the gv2 listener can return it.
                // onCheck runs on every tap, so tapping the pool while the row is full and wrong
                // shakes the row again.
                if (!solutionAdapter.isFull() && !s.isEmpty()) {
                    App.play_click("click", getApplicationContext());
                    solutionAdapter.add(s.charAt(0), i);
                    suggestAdapter.hidden(i);
                }
                onCheck();
            }
        });
        findViewById(R.id.image_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.play_click("click", getApplicationContext());
                // The screenshot is written first, and the intent is bound to a single messaging
                // package; when that app is absent, startActivity throws and the Throwable catch
                // turns it into the toast.
                try {
                    Uri imageUri = Uri.fromFile(getScreenShot());
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, can you help me? I'm stuck on this puzzle! \n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/png");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);
                } catch (Throwable e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Whatsapp is not installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.image_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.play_click("click", getApplicationContext());
                boolean found = false;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // Searches every activity that accepts an image share for one whose package or
                // class name contains the target package string, and takes the screenshot only
                // after a match. With no match it opens the store page for that package instead;
                // when no activity accepts image shares at all, nothing happens.
                List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
                if (!resInfo.isEmpty()) {
                    for (ResolveInfo info : resInfo) {
                        if (info.activityInfo.packageName.toLowerCase().contains("com.facebook.katana") || info.activityInfo.name.toLowerCase().contains("com.facebook.katana")) {
                            share.putExtra(Intent.EXTRA_SUBJECT, "Help");
                            share.putExtra(Intent.EXTRA_TEXT, "Hey, can you help me? I'm stuck on this puzzle! \n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(getScreenShot()));
                            share.setPackage(info.activityInfo.packageName);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=com.facebook.katana"));
                        startActivity(i);
                        Toast.makeText(getApplicationContext(), "App is not installed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A chooser wraps the intent even though it is already bound to one package.
                    startActivity(Intent.createChooser(share, "Select"));
                }
            }
        });

        // Decoded before the picture lookup; the answer at index question_level - 1 feeds both
        // adapters and the grid sizing below.
        strings = gson.fromJson(PrefUtils.getSolution(getApplicationContext()), type);
        // get solution and append in strings
        String path = getExternalCacheDir() + File.separator + ".FourPicOneWord";
        File f = new File(path);
        File file[] = f.listFiles();
        int count = 1;
        // count starts at 1 and the loop ends once it passes 1, so only the first file whose name
        // contains level<N>_1.png is taken; for level 7 that is a name containing level7_1.png.
        for (int i = 0; i < file.length && count <= 1; i++) {
            if (file[i].getName().contains("level" + Integer.parseInt(getIntent().getStringExtra("question_level")) + "_" + count + ".png")) {
                level.add(file[i].getAbsolutePath());
                if (file[i].length() == 0) {
                    emptyFile = true;
                }
                ++count;
            }
        }

        // A missing or zero-byte picture leaves image1 unset, and only when the device is also
        // offline does a dialog appear, whose Okay button finishes the activity. The adapters
        // below are built in either case.
        if (level.size() >= 1 && !emptyFile) {
            image1.setImageBitmap(BitmapFactory.decodeFile(level.get(0)));
        } else if (!Utility.isOnline(getApplicationContext())) {
            new AlertDialog.Builder(this)
                    .setTitle("Connection Error!")
                    .setMessage("You are not connected to Internet.")
                    .setIcon(R.mipmap.ic_launcher)
                    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }) .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .show();
        }
        // question_level must be between 1 and the size of the answer list, since level N reads
        // index N - 1.
        solutionAdapter = new SolutionAdapter(getApplicationContext(), strings.get(Integer.parseInt(getIntent().getStringExtra("question_level")) - 1).toUpperCase());
        gv2.setAdapter(solutionAdapter);

        Log.e("======>", strings.get(Integer.parseInt(getIntent().getStringExtra("question_level")) - 1).toUpperCase());

        // Set up the metrics
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Determine available size
        Rect p = new Rect();
        // Selector padding counts against the usable width both in the column count and in the
        // centering sum below.
        gv2.getSelector().getPadding(p);
        int selectorPadding = p.left + p.right;

        // Set default item size
        int mSizePx = 0;
        final boolean tabletSize = getResources().getBoolean(R.bool.isTablet);
        // Letter cells are 72 scaled dp on tablets and 36 on phones, with 4 scaled dp spacing; a
        // phone at scaledDensity 3 gets 108 px cells and 12 px spacing.
        if (tabletSize) {
            mSizePx = (int) Math.floor(72 * metrics.scaledDensity);
        } else {
            mSizePx = (int) Math.floor(36 * metrics.scaledDensity);
        }
        // Adding one spacing to the width before dividing by cell plus spacing counts n cells with
        // n - 1 gaps. On a 1080 px screen with no selector padding, (1080 + 12) / (108 + 12) =
        // 9.1, so 9 columns fit.
        int mSpacingPx = (int) Math.floor(4 * metrics.scaledDensity);
        // Correct columns to take spacing into account
        int mNumColumns = (int) Math.floor(1f * (metrics.widthPixels - selectorPadding + mSpacingPx) / (mSizePx + mSpacingPx));
        // number of letters in the answer
        int numbOfCol = strings.get(Integer.parseInt(getIntent().getStringExtra("question_level")) - 1).length();
        int array, leftover;

        // The row width used for centering is based on the answer length when it fits, otherwise
        // on the full column count. A 5-letter answer in 9 columns gives 5*108 + 4*12 = 588 px
        // with 492 px left over. A 12-letter answer is capped at 9 columns: 972 + 96 = 1068 px,
        // leaving 12 px.
        if (mNumColumns > numbOfCol) {

            array = numbOfCol * mSizePx;
            array += (numbOfCol - 1) * mSpacingPx;
            array += selectorPadding; //including selector padding
            // space leftover in the window or container
            leftover = metrics.widthPixels - array;

        } else {

            array = mNumColumns * mSizePx;
            array += (mNumColumns - 1) * mSpacingPx;
            array += selectorPadding; // including selector padding
            // space leftover in the window or container
            leftover = metrics.widthPixels - array;
        }

        // Set values
        gv2.setNumColumns(mNumColumns);
        gv2.setColumnWidth(mSizePx);
        gv2.setVerticalSpacing(mSpacingPx);
        gv2.setHorizontalSpacing(mSpacingPx);
        // Half the leftover goes on each side (246 px in the 5-letter example), which narrows the
        // grid to the letters and centers them; the spacing is also used as top and bottom
        // padding.
        gv2.setPadding(leftover / 2, mSpacingPx, leftover / 2, mSpacingPx);

        // The pool is built from the same upper-cased answer, so the pool positions the answer row
        // stores refer to this adapter.
        suggestAdapter = new SuggestAdapter(getApplicationContext(), strings.get(Integer.parseInt(getIntent().getStringExtra("question_level")) - 1).toUpperCase());
        gv3.setAdapter(suggestAdapter);
    }

    private void requestApiCall() {

    }

    /**
     * Captures linear_screenshot through its drawing cache, building the bitmap before the cache
     * is turned off. It encodes the bitmap as PNG and writes it to temporary_file.png in the
     * puzzle's cache folder, overwriting the previous shot. An IOException is only printed, and
     * the File is returned even when the write failed.
     */
    private File getScreenShot() {
        File f = new File(getExternalCacheDir() + File.separator + ".FourPicOneWord" + File.separator + "temporary_file.png");
        linear_screenshot.setDrawingCacheEnabled(true);
        Bitmap icon = Bitmap.createBitmap(linear_screenshot.getDrawingCache());
        linear_screenshot.setDrawingCacheEnabled(false);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Charges the in-memory count rather than the stored one, then writes the result to
     * preferences and the label. With 20 coins, subCoin(15) leaves 5 and returns true; a following
     * subCoin(10) returns false and changes nothing. The parameter shadows the field, hence
     * this.coin.
     */
    private boolean subCoin(int coin) {
        if (this.coin < coin) {
            return false;
        }
        this.coin -= coin;
        PrefUtils.setCoins(getApplicationContext(), this.coin);
        text_coin.setText("" + this.coin);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard skips the reload if the label has not been bound.
        if (text_coin != null) {
            coin = PrefUtils.getCoins(getApplicationContext());
            text_coin.setText("" + coin);
        }
    }

    private void onCheck() {
        if (solutionAdapter.isMatch()) {
            // The check is posted 500 ms later on the main handler, so the completed row stays on
            // screen before any dialog or screen change. A tap within that time replaces the
            // pending check, so the level completes once.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The level-map keys come from the stored level_no, not from the
                    // question_level extra. With level_no 7 and the flag off, level7 is set to 3
                    // and level8 to -1, then level_no becomes 8 and current_level 9. With thirteen
                    // equal to 1, the same completion writes level8 and level9 instead and also
                    // stores thir as 1.
                    pref_level =  LoginPreferenceManager.GetIntData(getApplicationContext(), "level_no");
                    System.out.println("=====>>-->>==>>" +pref_level+ "===>>  "+(pref_level+ 1));
                    Type type1=new TypeToken<HashMap<String, Integer>>(){}.getType();
                    // The map is decoded from the stored level string and must already exist
                    // there, since put is called on it directly.
                    HashMap<String,Integer> levelStars=gson.fromJson(LoginPreferenceManager.GetStringData(getApplicationContext(),"level"),type1);
                    if (thirteen==1) {
                        levelStars.put("level" + (pref_level+1), 3);
                        levelStars.put("level" + (pref_level +2), -1);
                        LoginPreferenceManager.SaveIntgData(getApplicationContext(),"thir",1);
                    }
                    else {
                        levelStars.put("level" + (pref_level), 3);
                        levelStars.put("level" + (pref_level + 1), -1);
                    }
                    LoginPreferenceManager.SaveStringData(getApplicationContext(),"level",gson.toJson(levelStars));// store the level completion map in preferences
                    LoginPreferenceManager.SaveIntgData(getApplicationContext(),"level_no",pref_level+1);// put question level+1 and store into preference
                    LoginPreferenceManager.SaveIntgData(getApplicationContext(),"current_level",pref_level+2);// put user current level

                    // Both values are read back from preferences, and current_level always ends up
                    // level_no + 1: 9 and 8 in the example.
                    current_level = LoginPreferenceManager.GetIntData(getApplicationContext(), "current_level");// get user current level from preferences
                    int levels=LoginPreferenceManager.GetIntData(getApplicationContext(), "level_no");// get user question level
                    System.out.println("====>>>>>====>>> levels " + current_level+ "===="+"> level"+levels);
                    // Offline, or with current_level of 2 or lower, the leaderboard step is
                    // skipped and the result dialog shows at once.
                    if (Utility.isOnline(getApplicationContext())) {
                        if (current_level> 2) {
                            Type type2=new TypeToken<HashMap<Integer, ItemData>>(){}.getType();
                            Gson gson = new Gson();
                            HashMap<Integer, ItemData>board= gson.fromJson(LoginPreferenceManager.GetStringData(getApplicationContext(),"static_board"),type2);
                            String user_id=LoginPreferenceManager.GetStringData(getApplicationContext(),"uniq_user_id");
                            // The board map is keyed by array position 0..size()-1, as written by
                            // Data1; a board never fetched counts as empty. The player's entry is
                            // found by matching uniq_user_id, unset before the player registers,
                            // against lb_auto_id.
                            if (board == null) board = new HashMap<>();
                            for (int i = 0; i < board.size(); i++) {
                                ItemData itemData = board.get(i);
                                // Every entry with this id gets lb_level set to the new level_no,
                                // and the whole board is saved again after each match.
                                if (itemData.lb_auto_id.equals(user_id)) {
                                    itemData.lb_level =String.valueOf(levels);

                                    board.put(i, itemData);
                                    LoginPreferenceManager.SaveStringData(getApplicationContext(),"static_board",gson.toJson(board));
                                }

                            }
                            int pos = 0;
                            boolean temp = false;
                            // Copies each entry into the shared mHashmap under c_level/<id> with
                            // its level string. pos records the first index whose level is below
                            // current_level; with levels 20, 12 and 5 and current_level 15, pos is
                            // 1. Each lb_level must parse as an int.
                            for (int i = 0; i < board.size(); i++) {
                                System.out.println("  "+board.get(i).lb_auto_id);
                                mHashmap.put("c_level/"+board.get(i).lb_auto_id,""+board.get(i).lb_level);

                                if (current_level>Integer.parseInt(board.get(i).lb_level) && temp == false) {
                                    pos = i;
                                    temp = true;
                                }
                            }

                            // The leaderboard screen opens only when mHashmap holds more than one
                            // entry, some entry is below the player, and current_level is a
                            // multiple of 10. The player's key is first inserted at pos, ahead of
                            // that entry, and the screen's result returns through onActivityResult
                            // with request code 58.
                            if (mHashmap.size() > 1 && temp &&current_level%10==0) {
                                FourPicActivity.put(mHashmap, pos, "c_level/"+user_id,levels+"");
                                System.out.println("===>>><<<>>>> :" + mHashmap.toString() + "pos:" + pos+"user_id:"+user_id+"curent_level:"+levels);
                                Intent i=new Intent(getApplicationContext(),Activity_LeaderBoard_Static.class);
                                startActivityForResult(i,58);
                            } else {
                                showContinueDialog();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, 500);
                            }
                            // Runs after either branch, once current_level holds the new value.
                            setPageNo();
                        }
                        else {
                            showContinueDialog();
                        }
                    } else {
                        showContinueDialog();
                    }

                }
            }, 500);


        } else if (solutionAdapter.isFull()) {
            // A full row that does not match shakes the answer grid; a partial row does nothing.
            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
            gv2.startAnimation(shake);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the leaderboard screen leads to the result dialog, so that path
        // ends the same way as the direct one.
        if(requestCode==58){
            showContinueDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);
        }

    }
    /**
     * Insertion-ordered map of c_level/<id> keys to level strings, filled by the completion task
     * and reordered by put. Being static and never cleared in this class, it keeps entries across
     * levels and activity instances within one process.
     */
    public static LinkedHashMap<String,String> mHashmap=new LinkedHashMap<>();

    /**
     * Rebuilds the map so a new key lands at position index. Entries are copied into a fresh
     * LinkedHashMap, the new pair is written when the copy reaches index, and the result replaces
     * the input's contents. Valid indexes run from 0 to size inclusive: {a, b, c} with index 1
     * gives {a, k, b, c}, while index 3 passes through the loop and is appended by the size check.
     */
    public static void put(LinkedHashMap<String, String> input, int index, String key, String value) {
        if (index < 0 || index > input.size()) {
            throw new IndexOutOfBoundsException(
                    "index " + index + " must be equal or greater than zero and less than size of the map");
        }

        LinkedHashMap<String, String> output = new LinkedHashMap<String, String>();
        int i = 0;
        if (index == 0) {
            output.put(key, value);
            output.putAll(input);
        } else {
            for (Map.Entry<String, String> entry : input.entrySet()) {
                if (i == index) {
                    output.put(key, value);
                }
                output.put(entry.getKey(), entry.getValue());
                i++;
            }
        }
        if (index == input.size()) {
            output.put(key, value);
        }

        input.clear();
        input.putAll(output);
        output.clear();
    }

    /**
     * Builds the full-screen result dialog and keeps it in the dialog field, which its listeners
     * dismiss. Close returns to the level list without recording anything; Continue unlocks the
     * next level and may grant the bonus; both finish this activity.
     */
    private void showContinueDialog() {
        App.play_applause("applause", getApplicationContext());
        dialog = new Dialog(this, R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable dialogColor = new ColorDrawable(Color.BLACK);
        dialogColor.setAlpha(200);
        dialog.getWindow().setBackgroundDrawable(dialogColor);
        dialog.setContentView(R.layout.activity_result);

        TextView text_level = (TextView) dialog.findViewById(R.id.text_level);
        text_level.setText("LEVEL " + getIntent().getStringExtra("question_level"));

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.play_click("click", getApplicationContext());

                Intent i = new Intent(getApplicationContext(), LevelActivity.class);
                startActivity(i);
                dialog.dismiss();
                finish();
            }
        });

        dialog.findViewById(R.id.button_continue).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                App.play_click("click", getApplicationContext());
                // An empty stored level string leaves whatever list the field already holds.
                if (!PrefUtils.getLevel(getApplicationContext()).equals("")) {
                    // get list of levels
                    levels = gson.fromJson(PrefUtils.getLevel(getApplicationContext()), type);
                }
                // The bonus depends on the next level being new to the unlocked list, so replaying
                // a level earns nothing extra. Finishing level 7 with 1 to 7 unlocked adds "8" and
                // 5 coins; finishing level 3 again finds "4" already present.
                if (!levels.contains(String.valueOf(Integer.parseInt(getIntent().getStringExtra("question_level")) + 1))) {
                    // add question_level + 1 to array and store in preferences
                    levels.add(String.valueOf(Integer.parseInt(getIntent().getStringExtra("question_level")) + 1));
                    PrefUtils.setLevel(getApplicationContext(), gson.toJson(levels));

                    coin += BONUS;
                    PrefUtils.setCoins(getApplicationContext(), coin);


                }

                // Disabled before leaving, so a second tap cannot run this handler again while the
                // activity finishes.
                dialog.findViewById(R.id.button_continue).setEnabled(false);
                Intent i = new Intent(getApplicationContext(), LevelActivity.class);
                startActivity(i);
                dialog.dismiss();
                finish();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog1) {
                // A cancel is treated as Continue, so the next level is still unlocked; with
                // setCancelable(false) below, back presses and outside taps do not cancel.
                dialog.findViewById(R.id.button_continue).performClick();
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Back always opens the level list and finishes, rather than returning to whatever screen lies
     * underneath.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), LevelActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops the shake task, which would otherwise keep posting animations
        // after the activity is destroyed.
        super.onDestroy();
        App.stop();
        timer.cancel();
    }

    /**
     * Shown from onCreate on every fifth level while the player is not rated. No thanks records
     * markRated(false). Rate now is guarded by isRated, so its reward is paid once: it marks the
     * player rated, adds 30 coins to the in-memory count, saves and shows it, and opens the store
     * page for this package.
     */
    public void showRateDialog() {


        final Dialog dialog = new Dialog(FourPicActivity.this, R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable dialogColor = new ColorDrawable(Color.BLACK);
        dialogColor.setAlpha(200);
        dialog.getWindow().setBackgroundDrawable(dialogColor);
        dialog.setContentView(R.layout.activity_rate_me);

        ImageView text_no_thanks = (ImageView) dialog.findViewById(R.id.text_no_thanks);
        TextView text_app_name = (TextView) dialog.findViewById(R.id.text_app_name);
        Button button_rate_now = (Button) dialog.findViewById(R.id.button_rate_now);

        text_app_name.setText(getString(R.string.app_name));


        text_no_thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                App.play_click("click", getApplicationContext());
                PrefUtils.markRated(getApplicationContext(), false);
                dialog.dismiss();
            }
        });

        button_rate_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.play_click("click", getApplicationContext());
                if (!PrefUtils.isRated(getApplicationContext())) {
                    PrefUtils.markRated(getApplicationContext(), true);

                    // With 40 coins the balance becomes 70, and the label is refreshed from
                    // preferences rather than from the field.
                    coin += 30;
                    PrefUtils.setCoins(getApplicationContext(), coin);
                    text_coin.setText("" + PrefUtils.getCoins(getApplicationContext()));

                    Intent viewIntent =new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ getPackageName()));
                    startActivity(viewIntent);
                }
                dialog.dismiss();

            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Posts this app's package name as package_name to the leaderboard endpoint with a 60-second
     * timeout; the call returns at once, and Data1 handles the reply when it arrives.
     */
    public void ReciveData()
    {
        RequestParams params = new RequestParams();
        AsyncHttpClient client=new AsyncHttpClient();
        client.setTimeout(60000);
        params.put("package_name",PACKAGE_NAME);
        Log.e("===>>>",params.toString());
        client.post(URL,params,new Data1());

    }
    /**
     * Turns the leaderboard reply into the static_board cache that the completion task reads. Only
     * a status_code of 1 with a non-empty leaderboar_info array writes anything; each element
     * becomes an ItemData from lb_username, lb_level, lb_rank and lb_auto_id. A missing field or
     * malformed JSON is printed and leaves the earlier board in place, and onFailure does nothing.
     */
    class Data1 extends AsyncHttpResponseHandler {
        ArrayList<String> installedpkglist = null;
        @Override
        public void onStart() {
            super.onStart();
            installedpkglist = new ArrayList<String>();

        }
        @Override
        public void onSuccess(int statusCode,Header[] headers,byte[] responseBody)
        {
            String response=new String(responseBody);
            System.out.println("=>>>"+response);
            try {
                JSONObject jsonObject=new JSONObject(response);
                // status code 1 means success
                if(jsonObject.getInt("status_code")==1){
                    JSONArray jsonArray=jsonObject.getJSONArray("leaderboar_info");
                    HashMap<Integer,ItemData> board=new HashMap<>();
                    if(jsonArray.length()>0){

                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject data=jsonArray.getJSONObject(i);
                            ItemData itemData=new ItemData( data.getString("lb_username"), data.getString("lb_level"),data.getString("lb_rank"),data.getString("lb_auto_id"));
                            // Keys run 0 to n - 1, matching the board.get(i) loops in the
                            // completion task; Gson writes them as string keys, and the Integer
                            // type token there turns them back.
                            board.put(i,itemData);
                            System.out.println(">>>>>====1"+jsonObject.toString());

                        }
                        Gson gson=new Gson();
                        LoginPreferenceManager.SaveStringData(getApplicationContext(),"static_board",gson.toJson(board));
                    }
                }

            } catch (Exception e1) {

                e1.printStackTrace();
            }

        }
        @Override
        public void onFailure(int statusCode,Header[] headers,byte[] responseBody,Throwable error)
        {

        }
    }
    /**
     * Stores page_value from current_level in bands of 13: 14 to 26 gives 1, 27 to 39 gives 2, and
     * each further 13 adds one, which is (current_level - 1) / 13 in integer division. From 521
     * upward the value stays 40. At 13 or below nothing is written, so the previous page_value
     * remains.
     */
    public void setPageNo() {

        // Tests run from the highest bound down, so the first true condition picks the band;
        // current_level 30 fails every test above 26 and stores 2.
        if(current_level>520){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",40);


        }
        else if(current_level>507){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",39);


        }
        else if(current_level>494){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",38);


        }
        else if(current_level>481){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",37);


        }
        else if(current_level>468){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",36);


        }
        else if(current_level>455){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",35);


        }
        else if(current_level>442){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",34);


        }
        else if(current_level>429){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",33);


        }
        else if(current_level>416){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",32);


        }
        else if(current_level>403){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",31);


        }
        else if(current_level>390){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",30);


        }
        else if(current_level>377){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",29);


        }
        else if(current_level>364){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",28);


        }
        else if(current_level>351){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",27);


        }
        else if(current_level>338){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",26);


        }
        else if(current_level>325){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",25);


        }
        else if(current_level>312){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",24);


        }
        else if(current_level>299){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",23);


        }
        else if(current_level>286){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",22);


        }
        else if(current_level>273){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",21);


        }
        else if(current_level>260){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",20);


        }
        else if(current_level>247){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",19);


        }
        else if(current_level>234){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",18);


        }
        else if(current_level>221){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",17);


        }
        else if(current_level>208){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",16);


        }
        else if(current_level>195){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",15);


        }
        else if(current_level>182){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",14);


        }
        else if(current_level>169){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",13);


        }
        else if(current_level>156){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",12);


        }
        else if(current_level>143){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",11);


        }
        else if(current_level>130){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",10);


        }
        else if(current_level>117){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",9);


        }
        else if(current_level>104){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",8);


        }
        else if(current_level>91){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",7);


        }
        else if(current_level>78){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",6);


        }
        else if(current_level>65){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",5);


        }
        else if(current_level>52){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",4);


        }
        else if(current_level>39){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",3);


        }
        else if(current_level>26){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",2);


        }
        else if(current_level>13){
            LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"page_value",1);


        }
    }

    /**
     * Creates a new interstitial on each call, requests an ad and shows it from onAdLoaded once
     * loaded; a failed load is only passed to the base listener, so the level carries on without
     * an ad.
     */
    public void clickads() {
        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));
        AdRequest adRequestInter = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequestInter);
        interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAds.isLoaded()) {

                    interstitialAds.show();

                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

}
