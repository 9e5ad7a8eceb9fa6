/*
 * Runs the startup screen: it sends the app's package name to a leaderboard service and saves the
 * returned entries in preferences, seeds the unlocked-level list and a per-level star map on first
 * use, and settles storage permission before setting up game data. accessData then either opens
 * MainActivity after two seconds when the cache folder already exists, or first builds the
 * built-in level, stores its answer, a coin count and a page number, and writes its picture into
 * that folder as a PNG. The list type set in onCreate is reused for the answer list, which is
 * shared with AsyncClass under a lock on PrefUtils.
 */
package com.dravorio.PicTwoWord;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dravorio.PicTwoWord.model.AESHelper;
import com.dravorio.PicTwoWord.model.ItemData;
import com.dravorio.PicTwoWord.model.Level_quention;
import com.dravorio.PicTwoWord.model.ResponseQuestion;
import com.dravorio.PicTwoWord.model.RowItem;
import com.dravorio.PicTwoWord.util.PrefUtils;
import com.dravorio.PicTwoWord.util.Utility;
import com.dravorio.PicTwoWord.widget.AsyncClass;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    Handler handler = new Handler();
    /**
     * Key passed to AESHelper.encrypt in onCreate; the result is only logged.
     */
    String seedValue = "YOUR_SEED_VALUE";
    ArrayList<RowItem> rowItems;
    Gson gson = new Gson();
    ArrayList<String> levels, solutionArrayList;
    /**
     * Gson type for List<String>, assigned in onCreate and used for both the level list and the
     * answer list in accessData, so it must be set before accessData runs.
     */
    Type type;
    Activity activity;
    public String PACKAGE_NAME, URL = "http://api.example/leaderboard/Api_leaderboard/get_leaderboard_user_list";

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // AsyncClass starts only when the stored one_time_add value isn't 1.
        int oneTimeAdd= LoginPreferenceManager.GetIntData(getApplicationContext(),"one_time_add");
        System.out.println("=====>>---->>"+oneTimeAdd);
        if(oneTimeAdd!=1) {

            AsyncClass mAsyncClass=new AsyncClass(SplashActivity.this);
            mAsyncClass.execute();

        }
        // Must come before ReciveData, which sends this value as the package_name parameter.
        PACKAGE_NAME = getApplicationContext().getPackageName();

        String ss = "BurgerKing";
        // The encrypted and Base64 forms are only logged; any exception is printed and startup
        // goes on.
        try {
            System.out.println("====>" + AESHelper.encrypt(seedValue, ss));
            byte[] data = ss.getBytes("UTF-8");
            String base64_s = Base64.encodeToString(data, Base64.DEFAULT);
            Log.e("====>", base64_s + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asynchronous: the reply arrives in Data1 later, possibly after this activity has moved
        // on.
        ReciveData();

        type = new TypeToken<List<String>>() {
        }.getType();
        // An empty stored string means no level list yet, so it starts as just level "1"; the list
        // is written back either way, so the next launch finds JSON.
        if (!PrefUtils.getLevel(getApplicationContext()).equals("")) {
            levels = gson.fromJson(PrefUtils.getLevel(getApplicationContext()), type);
        } else {
            levels = new ArrayList<>();
            levels.add("1");
        }
        PrefUtils.setLevel(getApplicationContext(), gson.toJson(levels));
        // When permission is missing a request is shown instead, and accessData runs from
        // onRequestPermissionsResult once the player answers.
        if (isStoragePermissionGranted()) {
            accessData();
        }

        // Runs only while no "level" entry is stored: builds keys "level0" to "level530", 531 in
        // all, each with 0 stars, and saves them as one JSON object.
        if (LoginPreferenceManager.GetStringData(getApplicationContext(), "level") == null) {
            HashMap<String, Integer> levelStars = new HashMap<>();

            for (int i = 0; i <= 530; i++) {
                levelStars.put("level" + i, 0);
            }
            Gson gson = new Gson();
            LoginPreferenceManager.SaveStringData(getApplicationContext(), "level", gson.toJson(levelStars));
        }

    }

    private void accessData() {

        // Presence of this folder marks setup as done; the same path is checked again before
        // pictures are written.
        String path = getExternalCacheDir() + File.separator + ".FourPicOneWord";

        final File f = new File(path);
        if (f.exists() && f.isDirectory()) {
            // Setup already ran: MainActivity opens after 2000 ms, and finish drops the splash
            // from the back stack.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }
            }, 2000);
        } else {
            // First run: the level data is built on the handler's thread, the one that created
            // this activity, after a 100 ms delay.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    // Parallel one-entry arrays: index i pairs a Base64-encoded answer with the
                    // drawable for its picture.
                    String[] ques_ans = new String[1];
                    int[] images = new int[1];
                    ResponseQuestion responseQuestion = new ResponseQuestion();
                    ArrayList<Level_quention> level_quentions = new ArrayList<>();

                    ques_ans[0] = "QnVyZ2VyS2luZw==";

                    images[0] = R.mipmap.level1_1;

                    for (int i = 0; i < ques_ans.length; i++) {
                        Level_quention level_quention = new Level_quention();

                        try {
                            // Decoded as UTF-8; if that throws, the answer stays unset and the
                            // question is still added.
                            byte[] data1 = Base64.decode(ques_ans[i], Base64.DEFAULT);

                            String text = new String(data1, "UTF-8");
                            level_quention.setQue_ans(text);

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }


                        // Level and id both take the loop index, so the first question is level
                        // "0"; the picture is kept as its resource id in text and parsed back at
                        // the bitmap step.
                        level_quention.setQue_level(String.valueOf(i));
                        level_quention.setQue_created("");
                        level_quention.setQue_id(String.valueOf(i));
                        level_quention.setQue_img1(String.valueOf(images[i]));
                        level_quentions.add(level_quention);
                    }
                    responseQuestion.setLevel_quention(level_quentions);
                    responseQuestion.setPage_no("1");
                    responseQuestion.setStatus_code("1");


                    // Both tests hold for the response filled in just above.
                    if (responseQuestion.getStatus_code().equals("1") && responseQuestion.getLevel_quention() != null) {
                        PrefUtils.setPageNumber(getApplicationContext(), responseQuestion.getPage_no());
                        // 30 coins and page "1" are written only on this first-run path.
                        PrefUtils.setCoins(getApplicationContext(), 30);
                        try {
                            Utility.CreateDirIfNotExists(getApplicationContext(), ".FourPicOneWord");
                            for (int i = 0; i < responseQuestion.getLevel_quention().size(); i++) {
                                System.out.println("=====----->>>>>" + responseQuestion.getLevel_quention().get(i).getQue_level().toString());
                                // The solution list is reread from prefs on each question. An
                                // answer already present is not added again, so repeated runs keep
                                // one copy.
                                // Locked with AsyncClass, which rewrites the same list at the same time.
                                synchronized (PrefUtils.class) {
                                    if (!PrefUtils.getSolution(getApplicationContext()).equals("")) {
                                        solutionArrayList = gson.fromJson(PrefUtils.getSolution(getApplicationContext()), type);
                                    } else {
                                        solutionArrayList = new ArrayList<>();
                                    }
                                    if (!solutionArrayList.contains(responseQuestion.getLevel_quention().get(i).getQue_ans())) {
                                        solutionArrayList.add(responseQuestion.getLevel_quention().get(i).getQue_ans());
                                    }
                                    PrefUtils.setSolution(getApplicationContext(), gson.toJson(solutionArrayList));
                                }
                                // The folder is checked again for each question; the PNG is
                                // written, and the final launch made, only when it exists and the
                                // question has a picture.
                                File f = new File(getExternalCacheDir() + File.separator + ".FourPicOneWord");
                                if (f.exists() && f.isDirectory() && responseQuestion.getLevel_quention().get(i).getQue_img1() != null) {
                                    rowItems = new ArrayList<>();
                                    Bitmap bm;
                                    // Turns the stored text back into the drawable id; a
                                    // non-numeric value throws NumberFormatException, which the
                                    // outer Throwable handler catches, ending the loop.
                                    bm = BitmapFactory.decodeResource(getResources(), Integer.parseInt(level_quentions.get(i).getQue_img1()));
                                    RowItem item = new RowItem(bm);
                                    rowItems.add(item);


                                    for (int j = 0; j < rowItems.size(); j++) {
                                        try {
                                            // i = 0 and j = 0 give "level1_1.png".
                                            File file = new File(f, "level" + (i + 1) + "_" + (j + 1) + ".png");
                                            System.out.println("=====------>" + file.toString());

                                            // try-with-resources closes the stream even when
                                            // compress fails; PNG is lossless, so the quality of
                                            // 100 is ignored.
                                            try (FileOutputStream out = new FileOutputStream(file)) {
                                                rowItems.get(j).getBitmapImage().compress(Bitmap.CompressFormat.PNG, 100, out);
                                                out.flush();
                                            }


                                        } catch (Exception e) {
                                            // A failed write is printed and the loop moves to the
                                            // next picture.
                                            e.printStackTrace();

                                        }
                                    }
                                    // Launches once, after the last question: with one question, i
                                    // = 0 equals size - 1 = 0.
                                    if (i == responseQuestion.getLevel_quention().size() - 1) {
                                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                        System.out.println("=======>>>" + (responseQuestion.getLevel_quention().size() - 1));
                                        finish();
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            // Any error, including an OutOfMemoryError from decoding, is printed,
                            // and the remaining questions and the launch are skipped.
                            throwable.printStackTrace();
                        }


                    }
                }
            }, 100);
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        Log.e("requestcode", String.valueOf(grantResults));

        // The pictures go to the app's own external cache, which needs no permission where
        // permissions are asked at run time, so a denial goes on too. Empty results mean the
        // request was cancelled.
        if (grantResults.length > 0) {
            accessData();
        }
    }

    /**
     * On API 23 and up, returns true only when both permissions are held; otherwise it starts the
     * request and returns false, so onCreate leaves accessData to the permission callback. Below
     * 23 it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("sdcard", "Permission is granted");
                return true;
            } else {

                Log.v("sdcard", "Permission is revoked");
                Get_Storage_Permission();
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("sdcard", "Permission is granted");
            return true;
        }

    }

    @TargetApi(23)
    private void Get_Storage_Permission() {
        Log.e("enterout", "enter");

        Log.e("enterin", "enter");

        List<String> permissionsNeeded = new ArrayList<String>();

        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Write Storage");
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_NETWORK_STATE))
            permissionsNeeded.add("Access network State");

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                for (int i = 0; i < 1; i++) {
                    requestPermissions(
                            permissionsList.toArray(new String[permissionsList
                                    .size()]), 1);
                }

                return;
            }
            requestPermissions(
                    permissionsList.toArray(new String[permissionsList.size()]),
                    1);

            return;
        }
    }

    public void ReciveData() {

        // Posts package_name as a form parameter with a 60 s timeout (60 * 1000 ms); Data1 handles
        // the reply outside this call.
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);

        params.put("package_name", PACKAGE_NAME);
        Log.e("===>>>", params.toString());

        client.post(URL, params, new SplashActivity.Data1());
    }

    @TargetApi(23)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    class Data1 extends AsyncHttpResponseHandler {


        ArrayList<String> installedpkglist = null;


        @Override
        public void onStart() {
            super.onStart();

            installedpkglist = new ArrayList<String>();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decodes with the platform's default charset.
            String response = new String(responseBody);
            System.out.println("=>>>" + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                // Only status_code 1 is read further; any other value, or malformed JSON, stores
                // nothing.
                if (jsonObject.getInt("status_code") == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("leaderboar_info");
                    // Entries are keyed by their index, so Gson writes them as a JSON object with
                    // keys "0", "1" and so on, not as an array.
                    HashMap<Integer, ItemData> board = new HashMap<>();
                    // An empty array saves nothing, so any earlier "static_board" stays in place.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            // A missing field throws JSONException, caught below before the save,
                            // so a partial board is never stored.
                            ItemData itemData = new ItemData(data.getString("lb_username"), data.getString("lb_level"), data.getString("lb_rank"), data.getString("lb_auto_id"));
                            board.put(i, itemData);

                            System.out.println(">>>>>====1" + jsonObject.toString());

                        }

                        Gson gson = new Gson();
                        LoginPreferenceManager.SaveStringData(getApplicationContext(), "static_board", gson.toJson(board));
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    }
}
