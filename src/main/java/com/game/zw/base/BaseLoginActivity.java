/*
 * Runs a game login screen: text watchers copy the account and password fields into mAccountTxt
 * and mPassWordTxt. The login button sends them, with the password MD5-hashed by MD5Utils.md5, to
 * a servlet through SendRequestHelper, passing mHandler for the result. mHandler hides the loading
 * dialog. On success it saves the form to SharedPreferences and builds a launch Intent for the
 * subclass's startToApp; otherwise it shows an error dialog. Subclasses supply startToApp and
 * onLoginCreate, which runs after views, listeners, remembered values and the handler are set up.
 */
package com.game.zw.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.zw.ads.XuanleAdManager;
import com.game.zw.common.R;
import com.game.zw.network.NetworkRequest;

import java.net.URLEncoder;

import org.json.JSONObject;

public abstract class BaseLoginActivity extends Activity {

    private static String TAG = "BaseLoginActivity";

    /**
     * Endpoint that onLogin hands to SendRequestHelper together with the encoded parameters.
     */
    private static String urlPath = "http://login.example/hx/ServiceServlet";

    /**
     * Used twice: passed as SendRequestHelper's action argument and appended after "$" to build
     * the actionName parameter.
     */
    private static String action = "gameLogin";

    private EditText mAccount;
    private EditText mPassWord;
    private ImageButton mClearAccountBtn;
    private ImageButton mClearPasswordBtn;
    private ImageButton mSeeBtn;

    private ImageButton mRememberBtn;
    private ImageView mRememberImg;

    private Button mLoginBtn;

    /**
     * Copies of the two fields' text kept by the TextWatchers; onLogin, updateClearBtn and
     * saveData read these instead of the views, and the "" start lets updateClearBtn run before
     * any typing.
     */
    private String mAccountTxt = "";
    private String mPassWordTxt = "";

    /**
     * True while the password is shown as plain text; toggled only by mSeeBtn.
     */
    private boolean mIsSeePw;
    /**
     * Read from the stored "isRemember" flag and toggled by mRememberBtn, but written back to
     * storage only by saveData after a successful login.
     */
    private boolean mIsRemember;
    private Handler mHandler;

    /**
     * Created on first use by showLoading and reused for later attempts; hideLoading allows it to
     * still be null.
     */
    private AlertDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mAccount = findViewById(R.id.zhanghao_input);
        mPassWord = findViewById(R.id.mima_input);

        mLoginBtn = findViewById(R.id.login_btn);

        mRememberBtn = findViewById(R.id.jizhu_btn);
        mRememberImg = findViewById(R.id.jizhu_img);

        mClearAccountBtn = findViewById(R.id.clear_zhanghao);
        mClearPasswordBtn = findViewById(R.id.clear_mima);
        mSeeBtn = findViewById(R.id.see_mima);
        mIsSeePw = false;

        // initListener must run before initRemember so the setText calls there fire the
        // TextWatchers and fill mAccountTxt and mPassWordTxt.
        initListener();
        initRemember();
        initHandler();
        updateClearBtn();

        onLoginCreate();
    }


    /**
     * Leaving the screen for any reason dismisses the loading dialog and finishes the activity, so
     * a reply can arrive after finish; showAlertDialog checks isFinishing for that case.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideLoading();
        finish();
    }

    /**
     * Receives the Intent filled by startGame with the user's profile extras; the subclass chooses
     * what to launch with it.
     */
    public abstract void startToApp(Intent _intent);

    public abstract void onLoginCreate();




    /**
     * The account is always restored, the password only when the stored flag is "1"; on a first
     * run every key reads as "", so both fields stay empty and remember is off.
     */
    private void initRemember() {
        mIsRemember = "1".equals(getLocalValue("isRemember"));
        updateRememberBtn();
        mAccount.setText(getLocalValue("account"));
        if (mIsRemember) {
            mPassWordTxt = getLocalValue("password");
            mPassWord.setText(mPassWordTxt);
        }

    }

    private void initHandler() {
        // Built in onCreate on the main thread's looper, so these callbacks run on the UI thread;
        // msg.obj is cast to String and logged before the switch.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                hideLoading();
                String message = (String) msg.obj;
                Log.e(TAG, message);
                switch (msg.what) {
                    case NetworkRequest.GET_NETWORK_SUCCESS:
                        // Saving happens before the reply is parsed, so the entered values are
                        // stored even if startGame then rejects the version.
                        saveData();
                        startGame(message);
                        break;
                    case NetworkRequest.GET_NETWORK_FAIL:
                    // Both failure kinds show the server's text in the two-button dialog, where OK
                    // ends the process and cancel only closes the dialog.
                    case NetworkRequest.GET_NETWORK_LOGIN_ERROR:
                        showAlertDialog(message, 0);
                        break;
                    default:
                        showAlertDialog("系统错误", 0);
                        break;
                }
                return false;
            }
        });
    }

    private void initListener() {

        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mAccountTxt = s.toString();
                // Moves the cursor to the end after every change, including setText from
                // initRemember and the clear buttons.
                mAccount.setSelection(mAccountTxt.length());
                updateClearBtn();
            }
        });

        mPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPassWordTxt = s.toString();
                mPassWord.setSelection(mPassWordTxt.length());
                updateClearBtn();
            }
        });

        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog goes up before validation; onLogin takes it down again on
                // empty input, otherwise the handler does when a reply arrives.
                showLoading();
                onLogin();
            }
        });

        mClearAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccount.setText("");
            }
        });

        mClearPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPassWord.setText("");
            }
        });

        mRememberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsRemember = !mIsRemember;
                updateRememberBtn();
            }
        });

        mSeeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsSeePw = !mIsSeePw;
                if (mIsSeePw) {
                    mSeeBtn.setBackgroundResource(R.mipmap.login_public_password_icon);
                    mPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mSeeBtn.setBackgroundResource(R.mipmap.login_hide_password_icon);
                    mPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the password after switching between shown
                // and hidden text.
                mPassWord.setSelection(mPassWordTxt.length());

            }
        });
    }

    private void updateClearBtn() {
        // The clear button is hidden, keeping its layout space, whenever the copied text is null
        // or empty; e.g. tapping clear sets "", the watcher updates mPassWordTxt and the button
        // disappears.
        if (TextUtils.isEmpty(mPassWordTxt) || (!TextUtils.isEmpty(mPassWordTxt) && mPassWordTxt.length() <= 0)) {
            mClearPasswordBtn.setVisibility(View.INVISIBLE);
        } else {
            mClearPasswordBtn.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mAccountTxt) || (!TextUtils.isEmpty(mAccountTxt) && mAccountTxt.length() <= 0)) {
            mClearAccountBtn.setVisibility(View.INVISIBLE);
        } else {
            mClearAccountBtn.setVisibility(View.VISIBLE);
        }
    }

    private void updateRememberBtn() {
        if (mIsRemember) {
            mRememberImg.setImageResource(R.mipmap.login_btn_selected);
        } else {
            mRememberImg.setImageResource(R.mipmap.login_is_nomal_icon);
        }
    }

    private void onLogin() {
        // Checks the copied text by length only, so input made only of spaces passes.
        if (TextUtils.isEmpty(mAccountTxt) || TextUtils.isEmpty(mPassWordTxt)) {
            showToast("账号或密码不能为空，请重新输入");
            hideLoading();
        } else {
            Log.e("账号", mAccountTxt);
            // The class path and action are joined with "$", so the value ends in "$gameLogin".
            String actionName = "com.xguanjia.client.action.zw.GameLoginAction" + "$" + action;
            JSONObject object = new JSONObject();
            try {
                object.put("loginName", mAccountTxt);
                // The password is sent as the lowercase hex MD5 of its default-charset bytes,
                // never as typed.
                object.put("password", MD5Utils.md5(mPassWordTxt));
                object.put("gameId", XuanleAdManager.gameId + "");

                // Both parameters are URL-encoded as UTF-8 into one string of the form
                // actionName=...&parameters=<encoded JSON>.
                String urlParameters = "actionName=" + URLEncoder.encode(actionName, "UTF-8") + "&parameters=" + URLEncoder.encode(object.toString(), "UTF-8");


                SendRequestHelper client = new SendRequestHelper(urlPath, action, urlParameters, mHandler);
                client.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startGame(String jsonMessage) {
        try {
            // Expects a "data" object holding every key read below; getString throws on any
            // missing key and the catch only prints it, leaving the screen unchanged.
            JSONObject jsonObject = new JSONObject(jsonMessage);
            JSONObject data = jsonObject.getJSONObject("data");
            String user_id = data.getString("UserId");
            String user_name = data.getString("Name");
            String score = data.getString("Score");
            String game_id = data.getString("gameId");
            String vip_grade = data.getString("VipLevel");
            String user_icon = data.getString("Icon");
            String local = data.getString("Local");
            String local_id = data.getString("UserChannel");
            String user_sex = data.getString("Sex");
            String user_grade = data.getString("Level");
            String version = data.getString("version");

            // The server's version must equal this app's versionName exactly; otherwise the
            // one-button dialog appears and its button exits the process.
            if (!getVersionName().equals(version)) {
                showAlertDialog("请到玄乐app升级游戏", 1);
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("user_id", user_id);
            intent.putExtra("user_name", user_name);
            intent.putExtra("user_grade", user_grade);
            intent.putExtra("score", score);
            intent.putExtra("game_id", game_id);
            intent.putExtra("vip_grade", vip_grade);
            intent.putExtra("user_icon", user_icon);
            intent.putExtra("loacl", local);
            intent.putExtra("local_id", local_id);
            intent.putExtra("user_sex", user_sex);
            // Hall id and rank are fixed strings, not taken from the reply.
            intent.putExtra("game_hall_id", "TestHallId");
            intent.putExtra("game_rank", "TestRank");
            // The login name is the account text as typed, not a value from the reply.
            intent.putExtra("loginname", mAccountTxt);

            startToApp(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * runOnUiThread runs the Runnable at once when already on the UI thread, as it is when onLogin
     * calls this.
     */
    private void showToast(final String _content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseLoginActivity.this, _content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * _type 0 shows the OK/cancel layout and any other value the single know button;
     * setCancelable(false) keeps the back key from closing it.
     */
    private void showAlertDialog(String _content, int _type) {
        if (isFinishing()) {
            return;
        }
        final AlertDialog dialog;

        dialog = new AlertDialog.Builder(BaseLoginActivity.this).setCancelable(false).create();

        final View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        TextView content_tip = dialog_view.findViewById(R.id.content_tip);
        content_tip.setText(_content);

        if (_type == 0) {
            dialog_view.findViewById(R.id.quit_layout).setVisibility(View.GONE);
            dialog_view.findViewById(R.id.yes_no_layout).setVisibility(View.VISIBLE);

            dialog_view.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseLoginActivity.this.finish();
                    System.exit(0);
                }
            });

            dialog_view.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog_view.findViewById(R.id.quit_layout).setVisibility(View.VISIBLE);
            dialog_view.findViewById(R.id.yes_no_layout).setVisibility(View.GONE);

            dialog_view.findViewById(R.id.know_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseLoginActivity.this.finish();
                    System.exit(0);
                }
            });
        }

        dialog.show();
        // The custom view is set after show() because the AlertDialog installs its own layout on
        // first show and would replace a view set earlier.
        dialog.getWindow().setContentView(dialog_view);

    }

    private void showLoading() {
        if (loading == null) {
            loading = new AlertDialog.Builder(BaseLoginActivity.this).setCancelable(false).create();
        }

        // A fresh loading view is inflated on each call and replaces the previous one in the
        // reused dialog.
        final View dialog_view = LayoutInflater.from(this).inflate(R.layout.loading_layout, null);

        loading.show();
        loading.getWindow().setContentView(dialog_view);
    }

    private void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * 获取版本名称
     *
     * @return 当前应用的版本名称
     */
    public String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // Null when the manifest declares no versionName; startGame's equals call then throws and
        // its catch prints the exception.
        return packInfo.versionName;
    }


    private String getLocalValue(String key) {
        // All keys live in the private preferences file "longin_info"; a missing key reads as the
        // empty string.
        return getSharedPreferences("longin_info", Context.MODE_PRIVATE).getString(key, "");
    }

    private void saveLocalValue(String key, String value) {
        // apply() writes in the background, so saveData returns before the values reach disk.
        getSharedPreferences("longin_info", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    private void saveData() {
        saveLocalValue("isRemember", mIsRemember ? "1" : "0");
        saveLocalValue("account", mAccountTxt);
        // With remember off the stored password is overwritten with "", so no password is kept
        // once remember is cleared.
        saveLocalValue("password", mIsRemember ? mPassWordTxt : "");
    }
}
