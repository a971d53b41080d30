/*
 * A reply handler that adds nothing, so all of its state comes from ReplyHandler.
 */
package authplugin;

import messages.MessageReply;

public final class ProfileHandler extends ReplyHandler {
    public ProfileHandler(MessageReply reply) {
        super(reply);
    }
}
