/*
 * Receives the index chosen in a background selection and requests the app config for the string
 * at that index in the list. If the lookup throws, the exception is handed by reflection to a
 * handler class whose name is stored encoded, and the request still goes out with the initial
 * value. Before the request it sets the fragment's initialized flag. ProfileLoadCallback clears
 * that flag on either outcome, and RefreshListener reads it to tell whether a load is pending.
 */
package app.account;

import ir.almelix.mpapp.fragments.account.LogedInUserFragment;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.BackgroundRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ItemSelectCallback implements BackgroundRunner.ResultCallback {
    public final LogedInUserFragment fragment;
    public final ArrayList list;

    public ItemSelectCallback(
            LogedInUserFragment fragmentAccount, ArrayList arrayList) {
        this.fragment = fragmentAccount;
        this.list = arrayList;
    }

    @Override
    public final void onSuccess(Object selected) {
        // The result is expected to be an Integer index into the list given to the constructor.
        Integer index = (Integer) selected;
        String clazz = "";
        try {
            clazz = (String) this.list.get(index);
        } catch (Exception exception) {
            // look up a class by name and hand it the length of the exception message
            Class targetClass = null;
            try {
                targetClass = Class.forName(AppUtils.decode("aXIuYXBwcm9ja2V0Lm1wYXBwLmxpYnJhcmllcy5FcnJvckhhbmRsZXJFbmRQb2ludA=="));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            Constructor constructor = null;
            try {
                constructor = targetClass.getConstructor();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            Object target = null;
            try {
                target = constructor.newInstance();
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            }
            Class[] parameterTypes = new Class[1];
            parameterTypes[0] = Integer.class;
            String methodName = AppUtils.decode("Q2F0Y2hFcnJvcnM=");
            Method method;
            try {
                method = targetClass.getMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                method = null;
            }
            Object[] arguments = new Object[1];
            int messageLength;
            // Only the message length is passed on. A null message makes length() throw, and the
            // fallback value is then 1.
            try {
                messageLength = exception.getMessage().length();
            } catch (Exception e) {
                messageLength = 1;
            }
            arguments[0] = messageLength;
            try {
                method.invoke(target, arguments);
            } catch (IllegalAccessException | InvocationTargetException e) {
            }
        }
        // Set before the request, so a pull-to-refresh during loading only stops the spinner in
        // RefreshListener.
        this.fragment.initialized = true;
        this.fragment.onlineDAO.getAppConfig(clazz, new ProfileLoadCallback(this));
    }

    @Override
    public final void onError(String string) {
            this.fragment.accountActivity.isDestroyed();
        }

}
