/*
 * Presents a themed feedback form and, on submit, passes the text to an email app instead of
 * sending it itself. onCreate sets the theme, binds views, assigns context and then calls
 * applyColors, which stores theme colours and a typeface in fields that styleEditText reads for
 * each input. onSubmit requires a non-blank name and then a non-blank message before it builds a
 * mailto SENDTO intent whose body comes from buildEmailBody. Feedback is counted through the
 * application's analytics tracker only when some app can handle that intent.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.SoloMusicPlayerPro;
import com.drasarix.solomusicplayerpro.customviews.FontCache;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.AnalyticsTracker;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.crashlytics.android.Crashlytics;
import com.rengwuxian.materialedittext.MaterialEditText;

public class FeedbackActivity extends android.support.v7.app.AppCompatActivity{

    @Bind(R.id.feedback_layout) RelativeLayout mainLayout;
    @Bind(R.id.title)MyTextView title;
    @Bind(R.id.name) MaterialEditText name;
    @Bind(R.id.subject) MaterialEditText subject;
    @Bind(R.id.message) MaterialEditText message;
    @Bind(R.id.cancel_button) MyTextView cancel;
    @Bind(R.id.submit_button) MyTextView submit;
    @Bind(R.id.terms) MyTextView feedbackTerms;

    /**
     * Filled by applyColors and read by styleEditText, so styling is only correct after
     * applyColors has set them; errorColor holds the theme's highlight colour.
     */
    int primaryColor,secondaryColor,errorColor,accentColor;
    Typeface typeface;
    private com.google.android.gms.analytics.Tracker tracker;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Crashlytics.log(0,"FeedbackActivity","onCreate()");
        ButterKnife.bind(this);
        // Assigned before applyColors because the typeface load there needs a context.
        context = this;
        applyColors();
        tracker = ((SoloMusicPlayerPro) getApplication()).getTracker();
    }

    public void applyTheme() {
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    public void applyColors() {
        primaryColor = ThemeHelper.currentTheme.getTextColor();
        secondaryColor = ThemeHelper.currentTheme.getSecondaryTextColor();
        errorColor = ThemeHelper.currentTheme.getHighlightColor();
        accentColor = ThemeHelper.currentTheme.getAccentColor();
        typeface = FontCache.loadTypeface(context, "Lato-Light.ttf");
        mainLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResId());
        title.setTextColor(primaryColor);
        styleEditText(name);
        styleEditText(subject);
        styleEditText(message);
        cancel.setTextColor(secondaryColor);
        submit.setTextColor(errorColor);
        feedbackTerms.setTextColor(secondaryColor);
    }

    public void styleEditText(MaterialEditText editText){
        editText.setBaseColor(primaryColor);
        editText.setPrimaryColor(primaryColor);
        editText.setMetTextColor(primaryColor);
        editText.setMetHintTextColor(secondaryColor);
        editText.setFloatingLabelTextColor(secondaryColor);
        editText.setErrorColor(errorColor);
        // If no typeface was loaded, the inputs keep their default font.
        if(typeface != null) {
            editText.setTypeface(typeface);
            editText.setAccentTypeface(typeface);
        }
    }
    public void onSubmit(View v){
        // This default subject is kept whenever the subject field is blank.
        String subjectText = "Feedback - Solo Music Player Pro";
        // Only the first failing check is reported: a blank name hides any message error until the
        // name is filled in.
        if(isEmpty(name)){
            name.setError(getResources().getString(R.string.name_error));
            Toast.makeText(context, R.string.name_error_toast, Toast.LENGTH_LONG).show();
        }
        else if(isEmpty(message)){
            message.setError(getResources().getString(R.string.message_error));
            Toast.makeText(context, R.string.message_error_toast, Toast.LENGTH_LONG).show();
        }
        else{
            if(!isEmpty(subject)) subjectText = subject.getText().toString();
            Intent intentEmail = new Intent(Intent.ACTION_SENDTO);
            // A SENDTO intent with a bare mailto: URI limits handlers to email apps, and the
            // recipient is supplied through EXTRA_EMAIL.
            intentEmail.setData(Uri.parse("mailto:"));
            intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
            intentEmail.putExtra(Intent.EXTRA_SUBJECT, subjectText);
            intentEmail.putExtra(Intent.EXTRA_TEXT, buildEmailBody());
            // With no email app installed, a tap on submit does nothing visible and nothing is
            // tracked.
            if (intentEmail.resolveActivity(getPackageManager()) != null) {
                AnalyticsTracker.trackFeedback(tracker);
                startActivity(intentEmail);
            }
        }
    }

    public String buildEmailBody(){
        StringBuilder bodyBuilder = new StringBuilder();
        // For example, a message "M" and a name "N" produce the body "M\n\n--\nN".
        bodyBuilder.append(message.getText())
                .append("\n\n")
                .append("--\n")
                .append(name.getText());
        return  bodyBuilder.toString();
    }
    private boolean isEmpty(MaterialEditText editText) {
        // Text made only of whitespace counts as empty because of the trim.
        return editText.getText().toString().trim().length() <= 0;
    }


    public void onCancel(View v){
        finish();
    }
    public void onBack(View v){
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the hardware menu key; all other keys get the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        Crashlytics.log(0,"FeedbackActivity","onDestroy()");
        super.onDestroy();
    }
}
