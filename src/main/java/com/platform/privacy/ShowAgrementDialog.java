/*
 * Builds an agreement dialog whose text comes from a string resource, with the privacy-policy
 * marker inside it styled blue, underlined and clickable. Taps on that marker and on the agree and
 * not-agree buttons go to a single OnBtnClickListener as integer codes. The layout is inflated and
 * the spans are applied in onCreate, so the views exist only once the dialog has been shown. The
 * dialog cannot be dismissed by back or outside touch, so the user has to pick one of the buttons.
 */
package com.platform.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

public class ShowAgrementDialog extends AlertDialog {

    /**
     * Codes passed to OnBtnClickListener.onClick to say which control was tapped.
     */
    public static final int ARGEE_TEXT_CLICK = 1;
    public static final int SECRET_TEXT_CLICK = 2;
    public static final int ARGEE_BTN_CLICK = 3;
    public static final int NOT_ARGEE_BTN_CLICK = 4;

    private Context context;
    private TextView agreeTv;
    private OnBtnClickListener listener;

    public ShowAgrementDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must be set before the user taps a button or the link, because each tap handler calls this
     * listener directly.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_user_agreement);
        initView();
    }

    private void initView(){
        agreeTv = findViewById(R.id.userArgTv);
        String userArgContent = context.getResources().getString(R.string.user_arg_content);
        // The resource text must contain this marker, because its index becomes the start of every
        // span below.
        START_SECRET = userArgContent.indexOf("《隐私政策》");
        // The marker is six characters including its brackets. For example, a marker at index 10
        // gives color and click spans over [10,16) and an underline over [11,15), which covers
        // only the four inner characters.
        END_SECRET = START_SECRET + 6;
        SpannableString spanableInfo = new SpannableString(userArgContent);

        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.btntextcolor_blue));
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.btntextcolor_blue));

        UnderlineSpan underlineSpan = new UnderlineSpan();
        UnderlineSpan underlineSpan2 = new UnderlineSpan();

        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setUnderlineText(false);
                tp.setColor(context.getResources().getColor(R.color.btntextcolor_blue));
                tp.clearShadowLayer();
            }
        };

        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Reports a tap on the policy marker so the owner can open the policy page.
                listener.onClick(SECRET_TEXT_CLICK);
            }

            @Override
            public void updateDrawState(TextPaint tp) {
                // Sets the link color itself and turns off the default link underline, so the
                // separate UnderlineSpan decides which characters are underlined.
                tp.setColor(context.getResources().getColor(R.color.btntextcolor_blue));
                tp.setUnderlineText(false);
                tp.clearShadowLayer();
            }
        };

        View agreeBtn = findViewById(R.id.agreeBtn);
        agreeBtn.setOnClickListener(view -> listener.onClick(ARGEE_BTN_CLICK));

        View notAgreeBtn = findViewById(R.id.notAgreeBtn);
        notAgreeBtn.setOnClickListener(view -> listener.onClick(NOT_ARGEE_BTN_CLICK));

        spanableInfo.setSpan(blueSpan, START_SECRET, END_SECRET,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(underlineSpan, START_SECRET + 1, END_SECRET - 1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(clickSpan2, START_SECRET, END_SECRET,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
        agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the link from flashing a colored background when pressed.
        agreeTv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        agreeTv.setText(spanableInfo);
        // Together with setCancelable(false), outside touches and the back key cannot close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Callback supplied by the owner; it receives one of the click codes defined above.
     */
    public interface OnBtnClickListener{
        public void onClick(int flag);
    }

    /**
     * These are static, so all instances share them; initView recomputes both before applying any
     * span.
     */
    private static int START_SECRET = 0;
    private static int END_SECRET = 0;

}
