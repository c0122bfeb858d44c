// Stand-in for Pangle's reward item (an ad service, not rebuilt here); no member of it is called.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {}
