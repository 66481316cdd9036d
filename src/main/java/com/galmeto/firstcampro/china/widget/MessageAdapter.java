/*
 * Exposes the message package's MessageAdapter under this package's name, passing the context and
 * list straight to it.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;

import com.galmeto.firstcampro.china.bean.Message;

import java.util.List;

/**
 * 描述: 通知中心消息列表
 */
public class MessageAdapter extends com.galmeto.firstcampro.china.message.MessageAdapter {

    public MessageAdapter(Context context, List<Message> list) {
        super(context, list);
    }
}
