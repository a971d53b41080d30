/*
 * A ReplyHandler with no extra members; its wrapped list and reply are inherited.
 */
package authplugin;

import messages.MessageReply;

public final class TokenHandler extends ReplyHandler {
    public TokenHandler(MessageReply reply) {
        super(reply);
    }
}
