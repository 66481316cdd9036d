package com.galmeto.firstcampro.china.bean;

import com.galmeto.firstcampro.china.model.MessageList;

/**
 * One notification of the older notification screens: the text of a message of the message list.
 */
public class Message extends MessageList {
}
