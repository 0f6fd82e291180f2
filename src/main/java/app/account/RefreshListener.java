/*
 * Pull-to-refresh handler for the logged-in screen.
 */
package app.account;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LogedInUserFragment fragment;

    public RefreshListener(LogedInUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        LogedInUserFragment frag = fragment;
        // initialized is true while a config load started by ItemSelectCallback is pending. In
        // that case the refresh only stops the spinner; otherwise the fragment's static logout
        // method is called.
        if (frag.initialized) {
            frag.binding.swipeLayout.setRefreshing(false);
        } else {
            LogedInUserFragment.logout(frag);
        }
    }
}
