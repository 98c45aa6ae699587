package unnamed;

/** Posted on the SDK event bus when the personal-centre menu should be rebuilt. */
public class MenuRefreshEvent {
}
