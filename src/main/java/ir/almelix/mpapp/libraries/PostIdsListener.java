package ir.almelix.mpapp.libraries;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

/**
 * Listener of a post list asked for by ids; OnlineDAO keeps it in its post-list slot.
 */
public interface PostIdsListener extends OnlineDAO.PostListListener {
}
