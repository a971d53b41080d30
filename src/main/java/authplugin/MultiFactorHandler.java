/*
 * Adds nothing to ReplyHandler; its constructor only passes the channel reply up.
 */
package authplugin;

import messages.MessageReply;

public final class MultiFactorHandler extends ReplyHandler {
    public MultiFactorHandler(MessageReply reply) {
        super(reply);
    }
}
