package ir.almelix.mpapp.models;

/**
 * A page of the intro walkthrough (RootConfig.introItems).
 */
public class IntroItemsItem {
}
