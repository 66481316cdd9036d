// Stand-in for ShareSDK's platform class WechatMoments (cn.sharesdk.wechat.moments), which no registry
// serves. Only its name is used: the share itself goes through Platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
