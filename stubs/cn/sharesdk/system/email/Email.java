// Stand-in for ShareSDK's platform class Email (cn.sharesdk.system.email), which no registry
// serves. Only its name is used: the share itself goes through Platform.
package cn.sharesdk.system.email;

public class Email {

    public static final String NAME = "Email";
}
