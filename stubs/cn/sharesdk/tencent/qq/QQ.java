// Stand-in for ShareSDK's platform class QQ (cn.sharesdk.tencent.qq), which no registry
// serves. Only its name is used: the share itself goes through Platform.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
