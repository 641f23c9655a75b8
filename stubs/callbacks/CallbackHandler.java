package callbacks;

// Stand-in for the Facebook SDK's callback manager type; nothing calls into it.
public interface CallbackHandler {
}
