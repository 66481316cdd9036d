// Stand-in for ShareSDK's platform class QZone (cn.sharesdk.tencent.qzone), which no registry
// serves. Only its name is used: the share itself goes through Platform.
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
