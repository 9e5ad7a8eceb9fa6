/*
 * Registers the typed leaderboard name with the server and closes once the reply confirms it. The
 * submit listener trims the text and refuses an empty result with a toast. Any other text goes to
 * SendData, which posts it with the app's package name. The loopj callbacks arrive later: only a
 * reply whose status_code is 1 stores the three values and finishes the screen, and any other
 * outcome leaves the screen open for another try.
 */
package com.dravorio.PicTwoWord;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Asks the player for a leaderboard name and registers it. The server's id and token are saved as
 * "uniq_user_id" and "token", the name as "lb_user_Name", and the screen closes; on a failure it
 * stays open.
 */
public class Activity_Enter_UserName extends AppCompatActivity {
    /**
     * Endpoint for the add_user call; every submit posts here.
     */
    public String URL = "http://leaderboard.example/leaderboard/Api_leaderboard/add_user";
    EditText edit_username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_username);
        edit_username = (EditText) findViewById(R.id.edit_username);
        findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.play_click("click", getApplicationContext());
                // Trimming first means a name of only spaces counts as empty, and the trimmed form
                // is what gets sent and saved.
                String name = edit_username.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter your name.", Toast.LENGTH_SHORT).show();
                } else {
                    SendData(name);
                }
            }
        });
    }

    public void SendData(final String name) {
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        // 60000 ms, so a silent server holds the request for up to a minute before onFailure runs.
        client.setTimeout(60000);
        params.put("package_name", getApplicationContext().getPackageName());
        params.put("username", name);
        client.post(URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // A body that is not a JSON object, or that lacks status_code, throws here and
                    // drops to the failure toast below.
                    JSONObject jsonObject = new JSONObject(new String(responseBody, "UTF-8"));
                    if (jsonObject.getInt("status_code") == 1) {
                        // The name is written before the two server fields, so a reply missing
                        // lb_auto_id or token still leaves the name saved when the toast appears.
                        LoginPreferenceManager.SaveStringData(getApplicationContext(), "lb_user_Name", name);
                        LoginPreferenceManager.SaveStringData(getApplicationContext(), "uniq_user_id", jsonObject.getString("lb_auto_id"));
                        LoginPreferenceManager.SaveStringData(getApplicationContext(), "token", jsonObject.getString("token"));
                        // Returning skips the toast, which is reached only when the status differs
                        // from 1 or the try throws.
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(getApplicationContext(), "The name could not be registered.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Runs for connection errors, the timeout and non-success HTTP statuses; nothing
                // is saved.
                Log.e("===>>>", "add_user failed", error);
                Toast.makeText(getApplicationContext(), "The leaderboard could not be reached.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
