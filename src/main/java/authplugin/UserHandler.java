/*
 * Adds nothing to ReplyHandler; its constructor only passes the channel reply up to it.
 */
package authplugin;

import messages.MessageReply;

public final class UserHandler extends ReplyHandler {
    public UserHandler(MessageReply reply) {
        super(reply);
    }
}
