package app.splash;

/**
 * 开屏广告的监听事件
 *
 */
public interface WinSplashListener extends AdListener {
    /**
     * 开始显示
     */
    void onDisplayed();

    /**
     * 错误消息
     *
     * @param error 错误消息
     */
    void onDisplayError(AdError error);

    /**
     * 用户关闭广告
     */
    void onSkip();

    /**
     * 时间结束
     */
    void onTimeOver();

}
