package app.cart.shipping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ResponseHandlerD;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import util.MapBuilder;

import java.util.HashMap;

/**
 * The confirm step's "confirm order and create the bill": the cart becomes an order
 * (Order/submit_order with the chosen shipping method and the order note; the server takes the
 * items from the cart and the receiver from the profile). While it is sent the button spins and
 * the cart's back is locked. The reply's data is the new order's id: its page (OrderActivity)
 * opens with auto_redirect "1", which creates the bill at once, and the cart closes.
 */
public final class NextStepClickListener extends DebouncedClickListener {
    public final CartVerifyFragment fragment;

    public NextStepClickListener(CartVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        CartActivity cartActivity = fragment.cartActivity;
        OnlineDAO onlineDao = fragment.onlineDao;
        fragment.views.gotoNextText.setVisibility(View.GONE);
        fragment.views.gotoNextLoading.setVisibility(View.VISIBLE);
        cartActivity.locked = true;

        String shippingMethod = cartActivity.shippingCost == null ? "" : cartActivity.shippingCost.getShippingCode();
        String orderNote = fragment.views.orderNoteRow.getVisibility() == View.VISIBLE
                ? fragment.views.orderNoteEt.getText().toString().trim() : "";

        onlineDao.bs5Listener = new OnlineDAO.Bs5Listener() {
            @Override
            public void onError(SimpleError error) {
                if (cartActivity.isDestroyed()) return;
                cartActivity.locked = false;
                fragment.views.gotoNextLoading.setVisibility(View.GONE);
                fragment.views.gotoNextText.setVisibility(View.VISIBLE);
                AppUtils.showMessage(0, fragment.appConfig, cartActivity, fragment.views.rootLayout, error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                if (cartActivity.isDestroyed()) return;
                cartActivity.locked = false;
                Intent intent = new Intent(cartActivity, OrderActivity.class);
                intent.putExtra("order_id", response.getData());
                intent.putExtra("auto_redirect", "1");
                cartActivity.startActivity(intent);
                cartActivity.setResult(Activity.RESULT_OK);
                cartActivity.finish();
            }
        };
        HashMap<String, String> params = MapBuilder.of("packagename", "eferdowsi.app", "user_id", fragment.sessionManager.getUserId());
        params.put("shipping_method", shippingMethod);
        params.put("order_note", orderNote);
        MajorRequestJson requestJson = new MajorRequestJson(onlineDao.authToken, "Order", "submit_order", params);
        onlineDao.api.request(requestJson).enqueue(new ResponseHandlerD(onlineDao));
    }
}
