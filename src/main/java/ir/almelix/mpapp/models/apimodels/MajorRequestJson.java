package ir.almelix.mpapp.models.apimodels;

import java.util.HashMap;

/**
 * The body of every request to the server: the app key, the controller and action to call and
 * the action's parameters, sent as {"token", "controller", "action", "params"}.
 */
public class MajorRequestJson {

    private String token;
    private String controller;
    private String action;
    private HashMap<String, String> params;

    public MajorRequestJson(String token, String controller, String action, HashMap<String, String> params) {
        this.token = token;
        this.controller = controller;
        this.action = action;
        this.params = params;
    }
}
