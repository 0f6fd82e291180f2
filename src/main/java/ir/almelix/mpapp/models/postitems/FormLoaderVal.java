package ir.almelix.mpapp.models.postitems;

/**
 * A form item of a post: only the form id, the form itself comes from Form/get.
 */
public class FormLoaderVal {

    private String id;

    public String getId() {
        return id;
    }
}
