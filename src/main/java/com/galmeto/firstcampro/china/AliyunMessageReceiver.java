package com.galmeto.firstcampro.china;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galmeto.firstcampro.china.bean.PushMsgList;
import com.google.gson.Gson;

/**
 * Receives the messages of the Aliyun push channel. The title is the text shown to the user, the
 * content a PushMsgList in JSON whose body names the camera (orderid) and the message type (1
 * settings, 2 new pictures, 4 system). Each push is handed on in the in-app broadcast
 * com.galmeto.firstcampro.china.ali_push, so badges and lists reload, and shown as a notification
 * on channel "1" (created by LogoActivity) that opens LogoActivity with FROM=Notification and the
 * type, which routes to that type's message list.
 */
public class AliyunMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PushServiceFactory.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String title = intent.getStringExtra(PushServiceFactory.EXTRA_TITLE);
        String content = intent.getStringExtra(PushServiceFactory.EXTRA_CONTENT);
        PushMsgList pushMsgList = null;
        int type = 0;
        try {
            pushMsgList = new Gson().fromJson(content, PushMsgList.class);
            type = Integer.parseInt(pushMsgList.getBody().getType());
        } catch (Exception e) {
            // no type the lists know: the notification opens the home screen
        }

        Intent push = new Intent("com.galmeto.firstcampro.china.ali_push");
        push.setPackage(context.getPackageName());
        if (pushMsgList != null) {
            push.putExtra("pushlist", pushMsgList);
        }
        context.sendBroadcast(push);

        Intent open = new Intent(context, LogoActivity.class);
        open.putExtra("FROM", "Notification");
        open.putExtra("type", type);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, type, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1")
                .setSmallIcon(R.mipmap.icon_message_menu)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(title)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
