// Stand-in for GDT ads (not served by any registry): a reward-video ad (the app only declares one).
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
