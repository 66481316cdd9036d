// Stand-in for ShareSDK's platform class Wechat (cn.sharesdk.wechat.friends), which no registry
// serves. Only its name is used: the share itself goes through Platform.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
