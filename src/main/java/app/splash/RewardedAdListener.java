package app.splash;

/**
 * Callbacks for the rewarded video ad's lifecycle and for the reward.
 */
public interface RewardedAdListener extends AdListener {

    /**
     * 当激励视频成功观看到时的回调，给用户奖励
     *
     * @param rewarded 是否观看完成
     * @param amount   奖励次数
     */
    void onUserEarnedReward(boolean rewarded, long amount);

    /**
     * 当激励视频打开时的回调方法
     */
    void onRewardedAdOpened();

    /**
     * 当激励视频关闭之后的方法回调
     */
    void onRewardedAdClosed();

    /**
     * 当激励视频播放异常时的回调方法
     *
     * @param error 错误信息
     */
    void onRewardedShowFail(String error);

}
