package app.shell;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import e.q.a.a.c.b.Reporter;
import e.q.b.a.ConsentResult;
import e.q.b.b.AppStrings;
import e.q.b.b.g.SdkCore;
import e.q.b.b.j.AdManager;

import o.c.a.c.Logger;

/**
 * SDK 隐私同意交互基类。
 */

public abstract class ConsentActivity extends AppCompatActivity {


    public static final int DEFAULT_STATE = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        showPrivacyDialog();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (SdkApplication.getInstance().isAgreementRequired()) {
            Reporter.release(SdkApplication.getInstance());
            SdkCore.HostSettings.apply();
        }

    }

    public abstract int getContentId();

    public abstract void setupContent();

    public abstract void initViews();

    public abstract String getPolicyText();

    public int getDefaultState()
    {
        return DEFAULT_STATE;
    }

    public abstract int getLayoutId();

    public boolean isBackAllowed()
    {
        return true;
    }

    /**
     * 挂载广告管理器，并在 SDK 就绪时通过
     * {@link #requestConsent(boolean, ConsentCallback)} 启动同意流程。
     */
    public void showPrivacyDialog()
    {
        AdManager.getInstance().attach(this);

        SdkApplication.getInstance().runWhenReady(() -> {
            Boolean isAccepted = SdkApplication.getInstance().getPrivacyAccepted();
            boolean shouldAsk = SdkApplication.getInstance().getSdkMode() == 1;
            Logger.debug(AppStrings.a(""), shouldAsk);
            Logger.debug(AppStrings.a(""), isAccepted);
            if (isAccepted != null && isAccepted) {
                Logger.debug(AppStrings.a(""));
                shouldAsk = !isAccepted;
            }
            Logger.debug(AppStrings.a(""), shouldAsk);
            requestConsent(shouldAsk, new ConsentResult(ConsentActivity.this, shouldAsk));
        });
    }
    public abstract void requestConsent(boolean shouldAsk, ConsentCallback onConsent);

    /** 隐私同意结果回调。 */
    public interface ConsentCallback
    {
        void onAccept();

        void onRefuse();
    }
}
