package authplugin;

import java.util.ArrayList;

import messages.MessageReply;

/**
 * Answers a sign-in call over a channel: wrapped is the reply's list, sent through reply.
 */
public abstract class ReplyHandler {
    public final ArrayList<Object> wrapped = new ArrayList<>();
    public final MessageReply reply;

    protected ReplyHandler(MessageReply reply) {
        this.reply = reply;
    }
}
