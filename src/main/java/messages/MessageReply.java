package messages;

/**
 * Sends the reply to a message on a channel.
 */
public interface MessageReply {
    void reply(Object reply);
}
