package unnamed;

/** Posted on the SDK event bus to ask for a MenuRefreshEvent. */
public class RequestRefreshEvent {
}
