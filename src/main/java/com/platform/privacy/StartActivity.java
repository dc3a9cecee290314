/*
 * Entry screen that gates launch on stored privacy consent. After the subclass sets up ads, it
 * reads a flag from private SharedPreferences and either goes straight to the game or shows the
 * agreement dialog. Agreeing stores the flag and calls the subclass's jump, declining closes the
 * activity, and tapping the policy link opens the policy page while the dialog stays up.
 */
package com.platform.privacy;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public abstract class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initADManager();
        // A missing key returns the empty default, so the first launch shows the dialog.
        String value = getLocalValue("privacy_flag");
        if("1".equals(value)){
            startGame();
        } else {
            showAgrDialog();
        }
    }

    protected void startGame(){
        // The flag is saved before jumping so that the next launch skips the dialog.
        saveLocalValue("privacy_flag","1");
        jump();
    }

    protected abstract void jump();

    protected abstract void initADManager();

    private String getLocalValue(String key){
        SharedPreferences share = getSharedPreferences("privacy_info", Activity.MODE_PRIVATE);
        return share.getString(key,"");
    }

    private void saveLocalValue(String key,String value){
        SharedPreferences share = getSharedPreferences("privacy_info", Activity.MODE_PRIVATE);
        share.edit().putString(key,value).apply();
    }

    private void showAgrDialog(){
        ShowAgrementDialog dialog = new ShowAgrementDialog(this);
        dialog.show();
        // The listener is attached after show, but the dialog calls it only on user taps, so it is
        // in place by then.
        dialog.setOnBtnClickListener(flag -> {
            switch (flag){
                case ShowAgrementDialog.ARGEE_BTN_CLICK:
                    dialog.dismiss();
                    startGame();
                    break;
                case ShowAgrementDialog.NOT_ARGEE_BTN_CLICK:
                    dialog.dismiss();
                    finish();
                    break;
                case ShowAgrementDialog.SECRET_TEXT_CLICK:
                    startPrivacyWeb();
                    break;
                case ShowAgrementDialog.ARGEE_TEXT_CLICK:
                    break;
            }
        });
    }

    private void startPrivacyWeb(){
        Intent it = new Intent(this, PrivacyWebActivity.class);
        startActivity(it);
    }
}
