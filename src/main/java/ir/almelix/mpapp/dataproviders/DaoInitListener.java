package ir.almelix.mpapp.dataproviders;

import ir.almelix.mpapp.libraries.BackgroundRunner;

/**
 * Receives the app key from the native EngineAK: stores it as the DAO's authToken, then tells the
 * screen that the DAO is ready.
 */
public final class DaoInitListener implements BackgroundRunner.ResultCallback {

    public final OnlineDAO.OnlineDAORef ref;

    public DaoInitListener(OnlineDAO.OnlineDAORef ref) {
        this.ref = ref;
    }

    @Override
    public void onSuccess(Object key) {
        ref.get().authToken = (String) key;
        ref.completionListener.onComplete();
    }

    @Override
    public void onError(String error) {
        ref.completionListener.onError(error);
    }
}
