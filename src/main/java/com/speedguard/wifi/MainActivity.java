/*
 * Runs the launcher screen on top of ConsentActivity, supplying the layout and container ids and
 * the policy text, and showing that text in a dialog. After consent, it fills the container with a
 * RubbishCard. The start tests show the dialog up at launch, the card only after Agree, and the
 * activity finishing after Refuse.
 */
package com.speedguard.wifi;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.obleria.cleananimlibrary.help.CleanAnimHelp;

import app.shell.ConsentActivity;
import main.client.core.ui.card.RubbishCard;

/**
 * The launcher: asks for the privacy consent, then shows the home card.
 */
public class MainActivity extends ConsentActivity {

    public RubbishCard rubbishCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getContentId() {
        return R.id.main_content;
    }

    @Override
    public void initViews() {
        // Hands this activity to the clean library's interstitial ad helper; the pages test shows
        // destroyAdHelper later clearing the helper's activity.
        CleanAnimHelp.getInstance().initAdHelper(this, true);
    }

    @Override
    public String getPolicyText() {
        return getString(R.string.privacy_policy);
    }

    @Override
    public void requestConsent(boolean shouldAsk, ConsentCallback onConsent) {
        // With no need to ask, consent counts as given at once and no dialog is built.
        if (!shouldAsk) {
            onConsent.onAccept();
            return;
        }
        // Not cancelable, so the dialog closes only through a button and each answer reaches
        // onAccept or onRefuse.
        new AlertDialog.Builder(this)
                .setMessage(getPolicyText())
                .setCancelable(false)
                .setPositiveButton(R.string.consent_agree, (dialog, which) -> onConsent.onAccept())
                .setNegativeButton(R.string.consent_refuse, (dialog, which) -> onConsent.onRefuse())
                .show();
    }

    @Override
    public void setupContent() {
        ViewGroup content = findViewById(getContentId());
        rubbishCard = new RubbishCard(this, false);
        // Emptying the container first keeps a repeated call from stacking a second card.
        content.removeAllViews();
        content.addView(rubbishCard.getRootView());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the clean library open a rubbish page that waited for storage
        // permission; the pages test feeds a granted REQUEST_CODE_CLEAN result in here.
        CleanAnimHelp.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
