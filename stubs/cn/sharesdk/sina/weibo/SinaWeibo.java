// Stand-in for ShareSDK's platform class SinaWeibo (cn.sharesdk.sina.weibo), which no registry
// serves. Only its name is used: the share itself goes through Platform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
