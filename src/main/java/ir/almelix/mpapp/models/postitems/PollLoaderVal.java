package ir.almelix.mpapp.models.postitems;

/**
 * A poll item of a post: only the poll id, the poll itself comes from Poll/get.
 */
public class PollLoaderVal {

    private String id;

    public String getId() {
        return id;
    }
}
