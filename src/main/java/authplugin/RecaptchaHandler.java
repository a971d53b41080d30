/*
 * Adds nothing to ReplyHandler; its constructor only passes the channel reply up.
 */
package authplugin;

import messages.MessageReply;

public final class RecaptchaHandler extends ReplyHandler {
    public RecaptchaHandler(MessageReply reply) {
        super(reply);
    }
}
