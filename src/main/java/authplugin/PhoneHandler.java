/*
 * A ReplyHandler with no extra members; its wrapped list and reply are inherited.
 */
package authplugin;

import messages.MessageReply;

public final class PhoneHandler extends ReplyHandler {
    public PhoneHandler(MessageReply reply) {
        super(reply);
    }
}
