/*
 * A reply handler that adds nothing, so all of its state comes from ReplyHandler.
 */
package authplugin;

import messages.MessageReply;

public final class EmailHandler extends ReplyHandler {
    public EmailHandler(MessageReply reply) {
        super(reply);
    }
}
